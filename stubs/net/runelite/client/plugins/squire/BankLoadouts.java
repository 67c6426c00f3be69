// Stand-in for the game client: the task framework's withdrawal of a loadout from the bank.
package net.runelite.client.plugins.squire;

import java.util.concurrent.CompletableFuture;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public final class BankLoadouts
{
	private BankLoadouts()
	{
	}

	// Puts the loadout's items into the inventory; the future answers whether it was done.
	public static CompletableFuture<Boolean> withdraw(BankLoadout loadout, boolean wait)
	{
		Client client = Static.getClient();
		client.record("withdraw " + loadout.getName());
		for (int id : loadout.getInventorySetup().getIds())
		{
			client.inventory.add(new Item(id, 1));
		}
		return CompletableFuture.completedFuture(true);
	}
}
