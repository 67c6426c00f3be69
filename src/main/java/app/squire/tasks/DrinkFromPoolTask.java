package app.squire.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Drinking from pool")
public class DrinkFromPoolTask extends CorpTaskBase {
    /**
     * Decrypts a string that was XOR encrypted.
     *
     * @param input The encrypted string
     * @param key The encryption key
     * @return The decrypted string
     */
    private static String decodeXor2(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants2[0];

        for (char c : input.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        }

        return String.valueOf(result);
    }
    /**
     * Decrypts a string that was DES encrypted.
     *
     * @param encrypted The encrypted string
     * @param password The decryption password
     * @return The decrypted string
     */
    private static String decryptDes6(String encrypted, String password) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(password.getBytes(StandardCharsets.UTF_8)), intConstants2[3]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(
                    encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String[] stringConstants2;
    private static int[] intConstants2;

    /**
     * Initializes string constants by decrypting and decoding them.
     */
    private static void initStringConstants() {
        stringConstants2 = new String[intConstants2[2]];
        stringConstants2[intConstants2[0]] = decryptDes6("", "");
        stringConstants2[intConstants2[1]] = decodeXor2("", "");
    }
    /**
     * Initializes integer constants by calculating their values.
     */
    private static void initIntConstants() {
        intConstants2 = new int[4];
        intConstants2[0] = (0xaa ^ 0xb2 ^ (0x9c ^ 0x82)) & (19 + 37 - -84 + 10 ^ 103 + 119 - 115 + 37 ^ -" ".length());
        intConstants2[1] = " ".length();
        intConstants2[2] = "  ".length();
        intConstants2[3] = 89 + 23 - 91 + 115 ^ 53 + 28 - 67 + 114;
    }
    static {
        initIntConstants();
        initStringConstants();
    }

    @Override
    public boolean run() {
        if (isZero(hasNearbyPortal() ? intConstants2[1] : intConstants2[0]))
            return intConstants2[0] != 0;

        if (isZero(needsRecovery() ? intConstants2[1] : intConstants2[0]))
            return intConstants2[0] != 0;

        TileObject obj = TileObjects.getNearest(stringConstants2[intConstants2[0]]);
        if (isNull(obj)) return intConstants2[0] != 0;

        obj.interact(stringConstants2[intConstants2[1]]);
        return intConstants2[1] != 0;
    }
    /**
     * Checks if the given value equals 0.
     *
     * @param x The value to check
     * @return true if x equals 0
     */
	private static boolean isZero(int x) {
		return x == (intConstants2[0]);
	}
    /**
     * Checks if the given object is null.
     *
     * @param x The object to check
     * @return true if x is null
     */
    private static boolean isNull(Object x) {
        return (x == null);
    }
    /**
     * Checks if x is less than y.
     *
     * @param x The value to check
     * @param y The bound
     * @return true if x is less than y
     */
    private static boolean isLessThan(int x, int y) {
        return (x < y);
    }
}
