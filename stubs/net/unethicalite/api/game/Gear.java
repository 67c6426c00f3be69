// Stand-in for the game client's scripting API: compares and swaps what the local player wears.
package net.unethicalite.api.game;

import java.util.Arrays;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.client.Static;

public final class Gear
{
	private Gear()
	{
	}

	public static boolean isEquipped(int... ids)
	{
		Client client = Static.getClient();
		return Arrays.stream(ids).allMatch(id -> client.equipment.values().stream().anyMatch(item -> item.getId() == id));
	}

	public static void swapTo(EquipmentSetup setup)
	{
		Client client = Static.getClient();
		client.record("swapTo " + setup.getName());
		setup.getItems().forEach((slot, id) -> client.equipment.put(slot, new Item(id, 1)));
	}
}
