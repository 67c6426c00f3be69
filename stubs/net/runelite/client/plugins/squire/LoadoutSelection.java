// Stand-in for the game client: the task framework's loadout chosen in a plugin's config, or none.
package net.runelite.client.plugins.squire;

public class LoadoutSelection
{
	private final Object loadout;

	public LoadoutSelection(Object loadout)
	{
		this.loadout = loadout;
	}

	// The chosen loadout if it is of this type, else null.
	public <T> T selected(Class<T> type)
	{
		return type.isInstance(loadout) ? type.cast(loadout) : null;
	}
}
