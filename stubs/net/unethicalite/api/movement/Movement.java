// Stand-in for the game client's scripting API: walking and running.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * walkTo and setDestination only record the call and never move the player, unlike in the client.
 */
public final class Movement
{
	private Movement()
	{
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.runEnabled = !client.runEnabled;
		client.record("toggleRun");
	}

	public static void walkTo(WorldArea area)
	{
		Static.getClient().record("walkTo " + area);
	}

	public static void setDestination(WorldPoint point)
	{
		Static.getClient().record("setDestination " + point);
	}
}
