package app.squire.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Looting item", priority = 100, blocking = true)
public class LootItemTask extends NpcRegionTask
{

	private static final String groundItemAction;

	public boolean run()
	{
		if (!isInCorpArea()) return false;

		TileItem toPickup = TileItems.getNearest(
			x -> x.getQuantity() * Prices.getItemPrice(x.getId()) > config.lootThreshold()
				&& Reachable.isInteractable(x));

		if (toPickup == null) return false;

		if (Inventory.isFull())
		{
			// the least valuable tradable item makes room, unless it is worth more than the loot
			Item toDrop = Inventory.getAll(Item::isTradable).stream()
				.min(Comparator.comparingInt(x -> x.getQuantity() * Prices.getItemPrice(x.getId())))
				.orElse(null);

			if (toDrop == null) return false;
			if (Prices.getItemPrice(toDrop.getId()) * toDrop.getQuantity() > Prices.getItemPrice(toPickup.getId()) * toPickup.getQuantity())
			{
				return false;
			}

			toDrop.interact(decodeXor("", ""));
		}

		toPickup.interact(groundItemAction);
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

static
{
	String encrypted = "";
	String password = "";
	String decrypted;

	try {
		final MessageDigest digest = MessageDigest.getInstance("");
		final byte[] hashBytes = digest.digest(password.getBytes(StandardCharsets.UTF_8));
		final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(hashBytes, 8), "DES");
		final Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

		final byte[] encryptedBytes = encrypted.getBytes(StandardCharsets.UTF_8);
		final byte[] inputBytes = Base64.getDecoder().decode(encryptedBytes);

		byte[] decryptResult = cipher.doFinal(inputBytes);

		decrypted = new String(decryptResult, StandardCharsets.UTF_8);
	} catch (Exception e) {
		e.printStackTrace();
		decrypted = null;
	}

	groundItemAction = decrypted;

}
}
