/*
 * Eats food when health is low, but only while the loadout selector reports index -1. run picks
 * the first inventory item offering action strings[1]. It returns false when there is no such item
 * or when current health is above config.eatAt(). Otherwise it interacts with the item using
 * action strings[0] and returns true.
 */
package app.squire.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 100, blocking = true)
public class EatFoodTask extends NpcRegionTask {
    @Inject private LoadoutSelector loadoutSelector;

    @Override
    public boolean run() {
        // Any loadout index other than -1 skips eating and returns false.
        if (notEqual(loadoutSelector.getLoadoutIndex(), constants[0])) {
            return constants[1] != 0;
        }
        Item food = Inventory.getFirst(item -> item.hasAction(strings[constants[2]]));
        if (isNull(food)) {
            return constants[1] != 0;
        }
        // Eats at or below the threshold: with eatAt 50, health 51 skips and health 50 eats.
        if (greaterThan(Combat.getCurrentHealth(), config.eatAt())) {
            return constants[1] != 0;
        }
        food.interact(strings[constants[1]]);
        // True only after an interaction was issued.
        return constants[2] != 0;
    }

    private static String[] strings;
    private static int[] constants;

    static {
        EatFoodTask.initConstants();
        // initConstants runs first because decryptDes reads constants[3] and constants[4].
        EatFoodTask.initStrings();
    }

    private static void initStrings() {
        EatFoodTask.strings = new String[2];
        EatFoodTask.strings[0] = EatFoodTask.decryptDes("JWqQh5txqfk=", "jSiUX");
        EatFoodTask.strings[1] = EatFoodTask.decryptDes("U2E2WCepVqg=", "TVuwn");
    }

    private static void initConstants() {
        EatFoodTask.constants = new int[5];
        EatFoodTask.constants[0] = -" ".length();
        // Evaluates to 0 (0x12 & ~0x12), used both as false and as index 0.
        EatFoodTask.constants[1] = (0x34 ^ 0x26) & ~(0xF ^ 0x1D);
        EatFoodTask.constants[2] = " ".length();
        EatFoodTask.constants[3] = "  ".length();
        // Evaluates to 8, the DES key length in bytes; constants[3] is 2, Cipher.DECRYPT_MODE.
        EatFoodTask.constants[4] = 0xD9 ^ 0x8B ^ 0x9 ^ 0x53;
    }

    private static boolean notEqual(int n, int n2) {
        return n != n2;
    }

    private static boolean greaterThan(int n, int n2) {
        return n > n2;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static String decryptDes(String string, String string2) {
        try {
            // The key is the first 8 bytes of the MD5 digest of the second argument; on any
            // failure the stack trace is printed and null is returned.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(string2.getBytes(StandardCharsets.UTF_8)), EatFoodTask.constants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(EatFoodTask.constants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
