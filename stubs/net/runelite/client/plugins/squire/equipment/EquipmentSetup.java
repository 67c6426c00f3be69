// Stand-in for the game client: a named set of items to wear, by slot.
package net.runelite.client.plugins.squire.equipment;

import java.util.Map;
import net.runelite.api.EquipmentInventorySlot;

public class EquipmentSetup
{
	private final String name;
	private final Map<EquipmentInventorySlot, Integer> items;

	public EquipmentSetup(String name, Map<EquipmentInventorySlot, Integer> items)
	{
		this.name = name;
		this.items = items;
	}

	public String getName()
	{
		return name;
	}

	public Map<EquipmentInventorySlot, Integer> getItems()
	{
		return items;
	}

	public int[] getIds()
	{
		return items.values().stream().mapToInt(Integer::intValue).toArray();
	}
}
