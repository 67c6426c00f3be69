// Stand-in for the game client's scripting API: types on the keyboard.
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

public final class Keyboard
{
	private Keyboard()
	{
	}

	public static void type(char key)
	{
		Static.getClient().record("type " + key);
	}
}
