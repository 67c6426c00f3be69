// Stand-in for the game client: an interface widget, named by its group and child.
package net.runelite.api.widgets;

public final class Widget
{
	private final int group;
	private final int child;

	public Widget(int group, int child)
	{
		this.group = group;
		this.child = child;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof Widget && ((Widget) o).group == group && ((Widget) o).child == child;
	}

	@Override
	public int hashCode()
	{
		return group * 65536 + child;
	}
}
