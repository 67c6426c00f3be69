// Stand-in for the game client's scripting API: a tile is walkable, and what stands on it interactable, unless it is blocked.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class Reachable
{
	private Reachable()
	{
	}

	public static boolean isWalkable(WorldPoint point)
	{
		return !Static.getClient().blockedTiles.contains(point);
	}

	public static boolean isInteractable(Locatable entity)
	{
		return isWalkable(entity.getWorldLocation());
	}
}
