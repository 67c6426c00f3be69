// Stand-in for the game client's scripting API: finds objects on tiles.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public final class TileObjects
{
	private TileObjects()
	{
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		Client client = Static.getClient();
		return client.nearest(client.objects, filter);
	}

	public static TileObject getNearest(int id)
	{
		return getNearest(object -> object.getId() == id);
	}

	// A null name matches nothing.
	public static TileObject getNearest(String name)
	{
		return getNearest(object -> name != null && name.equals(object.getName()));
	}
}
