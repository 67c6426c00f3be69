// Stand-in for the game client's scripting API: the world list and hopping.
package net.unethicalite.api.game;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Client;
import net.runelite.api.World;
import net.unethicalite.client.Static;

public final class Worlds
{
	private static final Random RANDOM = new Random();

	private Worlds()
	{
	}

	public static World getRandom(Predicate<World> filter)
	{
		List<World> matches = Static.getClient().worlds.stream().filter(filter).collect(Collectors.toList());
		return matches.isEmpty() ? null : matches.get(RANDOM.nextInt(matches.size()));
	}

	public static boolean isHopperOpen()
	{
		return Static.getClient().hopperOpen;
	}

	public static void openHopper()
	{
		Client client = Static.getClient();
		client.hopperOpen = true;
		client.record("openHopper");
	}

	public static void hopTo(World world)
	{
		Client client = Static.getClient();
		// The world changes at once here, whereas in the client a hop takes time and passes
		// through a hopping game state.
		client.world = world.getId();
		client.record("hopTo " + world.getId());
	}
}
