// Stand-in for the game client's scripting API: the local player's prayers.
package net.unethicalite.api.widgets;

import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public final class Prayers
{
	private Prayers()
	{
	}

	public static int getPoints()
	{
		return Static.getClient().prayerPoints;
	}

	// The melee prayers to keep on.
	public static List<Prayer> getMeleePrayer()
	{
		return List.of(Prayer.PIETY);
	}

	// Turns the prayers on; answers whether any was switched.
	public static boolean flick(List<Prayer> prayers)
	{
		Client client = Static.getClient();
		client.record("flick " + prayers);
		return client.activePrayers.addAll(prayers);
	}

	public static void disableAll()
	{
		Client client = Static.getClient();
		client.activePrayers.clear();
		client.record("disableAll");
	}
}
