// Stand-in for the game client: a non-player character, one tile in size.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor
{
	public NPC(String name, WorldPoint location)
	{
		super(name, location);
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(location.getX(), location.getY(), 1, 1, location.getPlane());
	}
}
