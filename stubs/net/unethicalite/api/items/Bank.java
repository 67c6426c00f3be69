// Stand-in for the game client's scripting API: the bank.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public final class Bank
{
	private Bank()
	{
	}

	// Asks for the bank; answers whether it is open.
	public static boolean open()
	{
		Static.getClient().record("Bank.open");
		return Static.getClient().bankOpen;
	}
}
