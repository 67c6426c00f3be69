// Stand-in for the game client's scripting API: teleports.
package net.unethicalite.api.movement.pathfinder;

import net.unethicalite.client.Static;

public final class TeleportLoader
{
	private TeleportLoader()
	{
	}

	// Teleports to the player-owned house.
	public static void enterHouse()
	{
		Static.getClient().record("enterHouse");
	}
}
