// Stand-in for the game client's scripting API: the options of an open dialog.
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public final class Dialog
{
	private Dialog()
	{
	}

	public static boolean isViewingOptions()
	{
		return !Static.getClient().dialogOptions.isEmpty();
	}

	// Chooses an option by its number, counted from 1; the dialog closes.
	public static void chooseOption(int option)
	{
		Client client = Static.getClient();
		client.record("chooseOption " + option);
		client.dialogOptions.clear();
	}
}
