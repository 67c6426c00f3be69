// Stand-in for the game client's scripting API: finds NPCs in the game world.
package net.unethicalite.api.entities;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public final class NPCs
{
	private NPCs()
	{
	}

	// A null name matches nothing.
	public static NPC getNearest(String name)
	{
		Client client = Static.getClient();
		return client.nearest(client.npcs, npc -> name != null && name.equals(npc.getName()));
	}
}
