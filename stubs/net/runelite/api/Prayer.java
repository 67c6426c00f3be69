// Stand-in for the game client: the prayers the plugin uses.
package net.runelite.api;

public enum Prayer
{
	PROTECT_FROM_MAGIC,
	PIETY
}
