// Stand-in for the game client: an object on a tile, such as a door or a portal.
package net.runelite.api;

import java.util.Arrays;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject implements Locatable
{
	private final int id;
	private final String name;
	private final WorldPoint location;
	private final String[] actions;

	public TileObject(int id, String name, WorldPoint location, String... actions)
	{
		this.id = id;
		this.name = name;
		this.location = location;
		this.actions = actions;
	}

	public int getId()
	{
		return id;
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

	public boolean hasAction(String action)
	{
		return action != null && Arrays.asList(actions).contains(action);
	}

	public void interact(String action)
	{
		Static.getClient().record("interact " + name);
	}
}
