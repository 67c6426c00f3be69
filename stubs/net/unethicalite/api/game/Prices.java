// Stand-in for the game client's scripting API: an item's price, from its definition.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public final class Prices
{
	private Prices()
	{
	}

	public static int getItemPrice(int id)
	{
		return Static.getClient().getItemDefinition(id).getPrice();
	}
}
