// Stand-in for the game client: a player, the local one or another.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor
{
	public boolean friend;

	public Player(String name, WorldPoint location)
	{
		super(name, location);
	}

	public boolean isFriend()
	{
		return friend;
	}
}
