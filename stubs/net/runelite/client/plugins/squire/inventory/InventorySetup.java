// Stand-in for the game client: the item ids of an inventory, one a slot.
package net.runelite.client.plugins.squire.inventory;

public class InventorySetup
{
	private final int[] ids;

	public InventorySetup(int... ids)
	{
		this.ids = ids;
	}

	public int[] getIds()
	{
		return ids;
	}
}
