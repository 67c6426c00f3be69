// Stand-in for the game client: an item in the inventory or equipment.
package net.runelite.api;

import java.util.Arrays;
import net.unethicalite.client.Static;

public class Item
{
	private final int id;
	private final int quantity;

	public Item(int id, int quantity)
	{
		this.id = id;
		this.quantity = quantity;
	}

	public int getId()
	{
		return id;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public String getName()
	{
		return Static.getClient().getItemDefinition(id).getName();
	}

	public boolean isTradable()
	{
		return Static.getClient().getItemDefinition(id).isTradable();
	}

	public boolean hasAction(String action)
	{
		return action != null && Arrays.asList(Static.getClient().getItemDefinition(id).getInventoryActions()).contains(action);
	}

	public void interact(String action)
	{
		// The action is ignored and only the name is recorded, while unethicalite's Item.interact
		// performs the named menu action.
		Static.getClient().record("interact " + getName());
	}
}
