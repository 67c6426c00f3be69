// Stand-in for the game client: a player or NPC in the game world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Actor implements Locatable
{
	public String name;
	public WorldPoint location;
	public Actor interacting;
	public int healthRatio = -1;
	public boolean dead;

	protected Actor(String name, WorldPoint location)
	{
		this.name = name;
		this.location = location;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public Actor getInteracting()
	{
		return interacting;
	}

	public int getHealthRatio()
	{
		return healthRatio;
	}

	public boolean isDead()
	{
		return dead;
	}

	// The local player turns to this actor; the action's text is never recorded.
	public void interact(String action)
	{
		Client client = Static.getClient();
		client.record("interact " + name);
		client.localPlayer.interacting = this;
	}
}
