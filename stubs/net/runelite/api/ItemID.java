// Stand-in for the game client: the item ids the plugin names.
package net.runelite.api;

public final class ItemID
{
	public static final int BANDOS_GODSWORD = 11804;

	private ItemID()
	{
	}
}
