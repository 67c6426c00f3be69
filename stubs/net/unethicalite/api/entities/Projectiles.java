// Stand-in for the game client's scripting API: finds projectiles in flight.
package net.unethicalite.api.entities;

import net.runelite.api.Client;
import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public final class Projectiles
{
	private Projectiles()
	{
	}

	public static Projectile getNearest(int id)
	{
		Client client = Static.getClient();
		return client.nearest(client.projectiles, projectile -> projectile.getId() == id);
	}
}
