// Stand-in for the game client's scripting API: what the local player wears.
package net.unethicalite.api.items;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Equipment
{
	private Equipment()
	{
	}

	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return Static.getClient().equipment.get(slot);
	}

	// A null name matches nothing.
	public static boolean contains(String name)
	{
		return name != null && Static.getClient().equipment.values().stream().anyMatch(item -> name.equals(item.getName()));
	}
}
