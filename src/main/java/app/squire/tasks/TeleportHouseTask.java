package app.squire.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Teleporting to house")
public class TeleportHouseTask extends CorpTaskBase
{

	@Inject
	private SquireCorp corp;

	public boolean run()
	{
		if (!corp.isCrowded())
		{
			if (isInCorpArea()) return false;
			if (corp.isEnabled() || corp.shouldBank()) return false;
		}


		if (hasNearbyPortal()) return false;

		TeleportLoader.enterHouse();
		return true;
	}
}
