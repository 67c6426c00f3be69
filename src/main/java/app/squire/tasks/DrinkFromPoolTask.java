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
    private static String decodeXor(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];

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
    private static String decryptDes(String encrypted, String password) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(password.getBytes(StandardCharsets.UTF_8)), intConstants[3]),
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

    private static String[] stringConstants;
    private static int[] intConstants;

    /**
     * Initializes string constants by decrypting and decoding them.
     */
    private static void initStringConstants() {
        stringConstants = new String[intConstants[2]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decodeXor("", "");
    }
    /**
     * Initializes integer constants by calculating their values.
     */
    private static void initIntConstants() {
        intConstants = new int[4];
        intConstants[0] = (0xaa ^ 0xb2 ^ (0x9c ^ 0x82)) & (19 + 37 - -84 + 10 ^ 103 + 119 - 115 + 37 ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = 89 + 23 - 91 + 115 ^ 53 + 28 - 67 + 114;
    }
    static {
        initIntConstants();
        initStringConstants();
    }

    @Override
    public boolean run() {
        if (isZero(hasNearbyPortal() ? intConstants[1] : intConstants[0]))
            return intConstants[0] != 0;

        if (isZero(needsRecovery() ? intConstants[1] : intConstants[0]))
            return intConstants[0] != 0;

        TileObject obj = TileObjects.getNearest(stringConstants[intConstants[0]]);
        if (isNull(obj)) return intConstants[0] != 0;

        obj.interact(stringConstants[intConstants[1]]);
        return intConstants[1] != 0;
    }
    /**
     * Checks if the given value equals 0.
     *
     * @param x The value to check
     * @return true if x equals 0
     */
	private static boolean isZero(int x) {
		return x == (intConstants[0]);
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
