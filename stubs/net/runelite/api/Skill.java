// Stand-in for the game client: the skills the plugin reads.
package net.runelite.api;

public enum Skill
{
	PRAYER
}
