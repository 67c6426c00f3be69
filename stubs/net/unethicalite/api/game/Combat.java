// Stand-in for the game client's scripting API: the local player's health and special attack.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public final class Combat
{
	private Combat()
	{
	}

	public static int getCurrentHealth()
	{
		return Static.getClient().health;
	}

	public static int getMissingHealth()
	{
		Client client = Static.getClient();
		return client.maxHealth - client.health;
	}

	public static int getSpecEnergy()
	{
		return Static.getClient().specEnergy;
	}

	public static boolean isSpecEnabled()
	{
		return Static.getClient().specEnabled;
	}

	public static void toggleSpec()
	{
		Client client = Static.getClient();
		client.specEnabled = !client.specEnabled;
		client.record("toggleSpec");
	}

	// Drinks a boosting potion at the given percentage; answers whether one was drunk.
	public static boolean drinkBoostingPotion(int percentage)
	{
		Static.getClient().record("drinkBoostingPotion " + percentage);
		return true;
	}
}
