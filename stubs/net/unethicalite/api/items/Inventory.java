// Stand-in for the game client's scripting API: the local player's inventory of 28 slots.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Inventory
{
	private Inventory()
	{
	}

	public static boolean isFull()
	{
		return Static.getClient().inventory.size() >= 28;
	}

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).collect(Collectors.toList());
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(int id)
	{
		return getFirst(item -> item.getId() == id);
	}

	// A null name matches nothing.
	public static Item getFirst(String name)
	{
		return getFirst(item -> name != null && name.equals(item.getName()));
	}

	public static boolean contains(String name)
	{
		return getFirst(name) != null;
	}

	// The number of slots that hold the item.
	public static int getCount(int id)
	{
		return getAll(item -> item.getId() == id).size();
	}
}
