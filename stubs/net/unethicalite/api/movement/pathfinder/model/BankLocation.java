// Stand-in for the game client's scripting API: a bank of the game world, kept in the world's list.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Comparator;
import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class BankLocation
{
	private final WorldArea area;
	private final WorldPoint center;
	private final boolean common;

	public BankLocation(WorldArea area, WorldPoint center, boolean common)
	{
		this.area = area;
		this.center = center;
		this.common = common;
	}

	public WorldArea getArea()
	{
		return area;
	}

	// The common bank nearest the local player, or null.
	public static BankLocation getNearestCommon()
	{
		Client client = Static.getClient();
		WorldPoint here = client.getLocalPlayer().getWorldLocation();
		return client.banks.stream().filter(bank -> bank.common)
			.min(Comparator.comparingInt(bank -> here.distanceTo(bank.center)))
			.orElse(null);
	}
}
