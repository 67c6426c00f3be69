// Stand-in for the game client: an item stack lying on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem implements Locatable
{
	private final int id;
	private final int quantity;
	private final WorldPoint location;

	public TileItem(int id, int quantity, WorldPoint location)
	{
		this.id = id;
		this.quantity = quantity;
		this.location = location;
	}

	public int getId()
	{
		return id;
	}

	public int getQuantity()
	{
		return quantity;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	// A ground item's one interaction is taking it, into the inventory while there is room.
	public void interact(String action)
	{
		Client client = Static.getClient();
		client.record("interact " + client.getItemDefinition(id).getName());
		if (client.inventory.size() < 28 && client.groundItems.remove(this))
		{
			client.inventory.add(new Item(id, quantity));
		}
	}
}
