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
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Killing core", priority = 500, blocking = true, register = true)
public class KillingCoreTask extends NpcRegionTask {
    /**
     * Decrypts a string using Base64 decoding followed by XOR with a security key.
     *
     * @param encryptedData The Base64 encoded and XOR-encrypted string
     * @param securityKey The key used for XOR encryption
     * @return The decrypted string
     */
    private static String decodeXor(String encryptedData, String securityKey) {
        encryptedData = new String(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);

        StringBuilder decodedObject = new StringBuilder();
        char[] keyChars = securityKey.toCharArray();
        int keyIndex = intConstants[0];

        for (char c : encryptedData.toCharArray()) {
            decodedObject.append(
                    (char) (c ^ keyChars[keyIndex++ % keyChars.length])
            );
        }

        return String.valueOf(decodedObject);
    }
    /**
     * Decrypts a DES-encrypted string.
     *
     * @param encryptedString The encrypted string
     * @param secretKey The DES secret key
     * @return The decrypted string
     */
    private static String decryptDes(String encryptedString, String secretKey) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(
                            secretKey.getBytes(StandardCharsets.UTF_8)),
                            intConstants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(
                    encryptedString.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Decrypts a Cipher-encrypted string.
     *
     * @param encryptedString The encrypted string
     * @param secretKey The Cipher secret key
     * @return The decrypted string
     */
    private static String decryptCipher(String encryptedString, String secretKey) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(
                            secretKey.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(
                    encryptedString.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static final int projectileId;
    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
        projectileId = intConstants[2];
    }

    /**
     * Initializes string array with decrypted or decoded values.
     */
    private static void initStringConstants() {
        stringConstants = new String[intConstants[9]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decodeXor("", "");
        stringConstants[intConstants[5]] = decryptCipher("", "");
        stringConstants[intConstants[6]] = decryptCipher("", "");
        stringConstants[intConstants[7]] = decodeXor("", "");
        stringConstants[intConstants[8]] = decryptDes("", "");
    }
    /**
     * Initializes integer array with mathematical operations.
     */
    private static void initIntConstants() {
        intConstants = new int[11];
        // [0]: 0
        intConstants[0] = (0x56 ^ 0x77) & ~(0x94 ^ 0xb5);
        // [1]: 1
        intConstants[1] = " ".length();
        // [2]: Projectile ID (319)
        intConstants[2] = ~0x38c0 & 0x39ff;
        // [3]: Item ID (11804)
        intConstants[3] = ~0x1040 & 0x3e5c;
        // [4]: Health threshold (45)
        intConstants[4] = 0xc ^ 0x26 ^ (0x42 ^ 0x45);
        // [5]: 2
        intConstants[5] = "  ".length();
        // [6]: 3
        intConstants[6] = "   ".length();
        // [7]: 4
        intConstants[7] = 0xed ^ 0xc2 ^ (0xd ^ 0x26);
        // [8]: 5
        intConstants[8] = 0xa8 ^ 0xad;
        // [9]: String array size (6)
        intConstants[9] = 0xe1 ^ 0x89 ^ (0x6f ^ 1);
        // [10]: DES key length (8)
        intConstants[10] = 9 + 65 - -1 + 53 ^ 105 + 114 - 98 + 15;
    }
    /**
     * Runs a method when an NPC spawns in the game world.
     * @param event the event object containing the spawned NPC
     */
    @Subscribe
    public void onNpcSpawned(NpcSpawned event) {
        NPC corp = event.getNpc();
        if (isNonZero(corp.getName().equals(
                stringConstants[intConstants[6]]) ? intConstants[1] : intConstants[0])) return;
        if (isZero(corp.getWorldLocation().equals(Players.getLocal().getWorldLocation()) ?
                intConstants[1] : intConstants[0])) return;

        Item deflector = Inventory.getFirst(intConstants[3]);
        if (isNotNull(deflector)) {
            deflector.interact(stringConstants[intConstants[7]]);
        }
        corp.interact(stringConstants[intConstants[8]]);
    }
    /**
     * Method to process npc.
     *
     * @return true if success or false otherwise.
     */
    public boolean run() {
        NPC desiredNpc = findNearestNpc();
        if (isNull(desiredNpc)) return intConstants[0] != 0; // no valid npcs found

        NPC core = NPCs.getNearest(stringConstants[intConstants[0]]);
        if ((isNotNull(core)) && (!isZero(Reachable.isInteractable(core)
                ? intConstants[1] : intConstants[0]))) {
            if (Combat.getCurrentHealth() < intConstants[4]) {
                TeleportLoader.enterHouse();
                return intConstants[0] != 0;
            }

            if ((core.getWorldLocation().distanceTo(Players.getLocal())) == (intConstants[0])) {
                core.interact(stringConstants[intConstants[5]]);
            } else if ((core.getWorldLocation().distanceTo(Players.getLocal()))
                    <= (intConstants[1])) {
                // Step to the closest walkable tile at least two tiles from the core and outside the npc's area
                WorldArea adjCore = Players.getLocal()
                        .getWorldLocation()
                        .createWorldArea(intConstants[5]);
                WorldPoint nextTile = adjCore.toWorldPointList().stream().filter(x ->
                        ((x.distanceTo(core.getWorldLocation()) >= intConstants[5])
                                ? intConstants[1] : intConstants[0])
                                != intConstants[0]).filter(x ->
                        (!(desiredNpc.getWorldArea().contains(x))
                                ? intConstants[1] : intConstants[0])
                                != intConstants[0]).filter(Reachable::isWalkable)
                        .min(Comparator.comparingInt(x -> x.distanceTo(Players.getLocal())))
                        .orElse(null);
                if (isNull(nextTile)) return intConstants[0] != 0;

                Movement.setDestination(nextTile); // adjust position
            }
            return intConstants[1] != 0;
        }

        // Use the item while the projectile is nearby
        Projectile spear = Projectiles.getNearest(intConstants[2]);
        if (isNotNull(spear)) {
            Item deflector = Inventory.getFirst(intConstants[3]);
            if (isNotNull(deflector)) {
                deflector.interact(stringConstants[intConstants[1]]);
            }
            return intConstants[1] != 0;
        }
        return intConstants[0] != 0;
    }

    private static boolean isAtLeast(int x, int y) {
        return x >= y;
    }

    private static boolean isNull(Object x) {
        return x == null;
    }

    private static boolean isNonZero(int x) {
        return x != 0;
    }

    private static boolean isAtMost(int x, int y) {
        return x <= y;
    }

    private static boolean isZero(int x) {
        return x == 0;
    }

    private static boolean isNotNull(Object x) {
        return x != null;
    }

    private static boolean isLessThan(int x, int y) {
        return x < y;
    }
}
