// Stand-in for the game client: a tile of the game world.
package net.runelite.api.coords;

import net.runelite.api.Locatable;

public final class WorldPoint
{
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	// In tiles: the larger of the x and y offsets; another plane is out of reach.
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	public int distanceTo(Locatable other)
	{
		return distanceTo(other.getWorldLocation());
	}

	// The square of tiles within the given distance of this one.
	public WorldArea createWorldArea(int radius)
	{
		return new WorldArea(x - radius, y - radius, 2 * radius + 1, 2 * radius + 1, plane);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof WorldPoint && ((WorldPoint) o).x == x && ((WorldPoint) o).y == y && ((WorldPoint) o).plane == plane;
	}

	@Override
	public int hashCode()
	{
		return (x * 31 + y) * 31 + plane;
	}

	@Override
	public String toString()
	{
		return "(" + x + ", " + y + ", " + plane + ")";
	}
}
