// Stand-in for the game client's scripting API: the local player's skill levels.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public final class Skills
{
	private Skills()
	{
	}

	// PRAYER is the one skill the plugin reads.
	public static int getLevel(Skill skill)
	{
		return Static.getClient().prayerLevel;
	}
}
