// Stand-in for the game client's scripting API: the local player and the others in the game world.
package net.unethicalite.api.entities;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.Client;
import net.runelite.api.Player;
import net.unethicalite.client.Static;

public final class Players
{
	private Players()
	{
	}

	public static Player getLocal()
	{
		return Static.getClient().getLocalPlayer();
	}

	public static Player getNearest(Predicate<Player> filter)
	{
		Client client = Static.getClient();
		List<Player> all = new ArrayList<>(client.players);
		all.add(client.getLocalPlayer());
		return client.nearest(all, filter);
	}
}
