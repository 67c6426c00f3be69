// Stand-in for the game client: a projectile in flight.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Projectile implements Locatable
{
	private final int id;
	private final WorldPoint location;

	public Projectile(int id, WorldPoint location)
	{
		this.id = id;
		this.location = location;
	}

	public int getId()
	{
		return id;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}
}
