package app.squire.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Entering corp lair")
public class EnterCorpLairTask extends NpcRegionTask
{

	private static final int lairObjectId = 676, portalObjectId = 677;

	@Inject
	private SquireCorp corp;

	public boolean run()
	{
		if (!isInCorpArea()) return false;

		NPC boss = findNearestNpc();

		if (boss != null && Reachable.isInteractable(boss))
		{
			if (boss.isDead())
			{
				this.corp.setEnabled(false);
				sleep(10);
			}
			return false;
		}

		if (Dialog.isViewingOptions())
		{
			Dialog.chooseOption(1);
			sleep(2);
			return true;
		}

		TileObject lair = TileObjects.getNearest(lairObjectId);

		if (lair != null && !Reachable.isInteractable(lair))
		{
			TileObject enterOrb = TileObjects.getNearest(portalObjectId);

			if (enterOrb == null) return false;

			enterOrb.interact(decodeXor("", ""));
			return true;
		}

		if (lair == null) return false;

		if (Players.getLocal().getWorldLocation().equals(lair.getWorldLocation()))
		{
			// teleport out when health or special attack energy is not full
			if (Combat.getMissingHealth() <= 0
				&& Combat.getSpecEnergy() >= 100) return false;

			TeleportLoader.enterHouse();
			return false;
		}

		Movement.setDestination(lair.getWorldLocation());

		return true;
	}

	private static String decodeXor(String b64, String key) {

		// perform base64 decode first
		b64 = new String(Base64.getDecoder().decode(b64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		// perform xor decrypt
		StringBuilder stringBuilder = new StringBuilder();
		char[] encryptedCharArray = b64.toCharArray();
		char[] keyCharArray = key.toCharArray();
		int keyPos = 0;
		for (char c: encryptedCharArray) {
			stringBuilder.append((char) (c ^ keyCharArray[keyPos % keyCharArray.length]));
			keyPos++;
		}
		return String.valueOf(stringBuilder);
	}

}
