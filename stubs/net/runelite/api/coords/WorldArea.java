// Stand-in for the game client: a rectangle of tiles.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

public final class WorldArea
{
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final int plane;

	/**
	 * Width or height below one is accepted here, unlike RuneLite's WorldArea, which throws
	 * IllegalArgumentException.
	 */
	public WorldArea(int x, int y, int width, int height, int plane)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.plane = plane;
	}

	public boolean contains(WorldPoint point)
	{
		return point.getPlane() == plane && point.getX() >= x && point.getX() < x + width
			&& point.getY() >= y && point.getY() < y + height;
	}

	public List<WorldPoint> toWorldPointList()
	{
		List<WorldPoint> points = new ArrayList<>();
		for (int dx = 0; dx < width; dx++)
		{
			for (int dy = 0; dy < height; dy++)
			{
				points.add(new WorldPoint(x + dx, y + dy, plane));
			}
		}
		return points;
	}

	@Override
	public String toString()
	{
		return "(" + x + ", " + y + ", " + plane + ") " + width + "x" + height;
	}
}
