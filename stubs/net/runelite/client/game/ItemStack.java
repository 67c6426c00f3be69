// Stand-in for the game client: a quantity of one item, as dropped.
package net.runelite.client.game;

public class ItemStack
{
	private final int id;
	private final int quantity;

	public ItemStack(int id, int quantity)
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
}
