/*
 * Restocks the inventory from the bank to match the selected bank loadout. run first asks
 * hasLoadoutItems whether any loadout item is short. If none is, it clears the corp bank flag and
 * yields. When items are short and the flag is set, it opens the bank, or otherwise uses an
 * inventory item or walks to the nearest bank. It then drives an asynchronous withdrawal whose
 * future and start tick persist across calls, so one withdrawal can span several runs.
 */
package app.squire.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;
import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Banking", priority = Integer.MAX_VALUE, blocking = true)
public class BankingTask extends Task {
    @Inject private Client client;

    @Inject private SquireCorp corp;

    @Inject private SquireCorpConfig config;

    @Inject private LoadoutSelector loadoutSelector;

    /**
     * Nearest common bank, looked up on the first walk and reused for every later walk.
     */
    private BankLocation bankLocation;

    /**
     * Game tick when the current withdrawal started; run restarts the withdrawal once more than 30
     * ticks have passed.
     */
    private int lastWithdrawTick;

    /**
     * Pending withdrawal carried across run calls; null means none is in flight.
     */
    private CompletableFuture<Boolean> withdrawFuture;

    // True when the inventory holds fewer of some loadout item than the selected loadout asks for.
    protected boolean hasLoadoutItems() {
        // With no loadout selected the check reports false, so run stops banking.
        BankLoadout loadout = config.bankLoadout().selected(BankLoadout.class);
        if (isNull(loadout)) {
            return constants[0] != 0;
        }
        InventorySetup inventorySetup = loadout.getInventorySetup();
        // Counts how often each id appears in the setup, so an id listed three times needs three
        // in the inventory; e.g. ids 385, 385, 385 give 385→3, and an inventory holding 2 makes
        // the method return true.
        Map<Integer, Integer> seen = new HashMap<>();
        for (int id : inventorySetup.getIds()) {
            int count = seen.getOrDefault(id, constants[0]);
            seen.put(id, count + constants[2]);
        }
        for (int itemId : seen.keySet()) {
            // Entries with id -1 are skipped and never count as missing.
            if (equal(itemId, constants[4])) {
                continue;
            }
            int count = seen.get(itemId);
            if (lessThan(Inventory.getCount(itemId), count)) {
                return constants[2] != 0;
            }
        }
        return constants[0] != 0;
    }

    @Override
    public boolean run() {
        // Nothing is missing, so the bank flag is cleared and the task yields by returning false.
        if (isFalse(hasLoadoutItems() ? 1 : 0)) {
            corp.setShouldBank(constants[0] != 0);
            return constants[0] != 0;
        }
        // Items are short but corp has not asked for banking, so nothing happens.
        if (isFalse(corp.shouldBank() ? 1 : 0)) {
            return constants[0] != 0;
        }
        // Non-null here, because hasLoadoutItems returns false for a null loadout and run would
        // already have exited.
        BankLoadout loadout = config.bankLoadout().selected(BankLoadout.class);
        // While Bank.open reports false, the helper tries to reach a bank and the task reports
        // true.
        if (isFalse(Bank.open() ? 1 : 0)) {
            return interactOrWalkToBank();
        }
        loadoutSelector.reset();
        // The first call sees lastWithdrawTick 0, so the gap exceeds 30 and a fresh withdrawal
        // starts; later, a withdrawal started at tick 100 is dropped at tick 131, since 31 > 30,
        // and restarted.
        if (greaterThan(client.getTickCount() - lastWithdrawTick, constants[1])) {
            withdrawFuture = null;
        }
        if (isNull(withdrawFuture)) {
            // The start tick is recorded so the 30-tick timeout above can measure from it.
            withdrawFuture = BankLoadouts.withdraw(loadout, constants[2] != 0);
            lastWithdrawTick = client.getTickCount();
        }
        // join does not block because the future is already done; clearing it lets the next run
        // start another withdrawal if items are still short.
        if (isTrue(withdrawFuture.isDone() ? 1 : 0)) {
            int result = withdrawFuture.join() ? 1 : 0;
            withdrawFuture = null;
            if (isTrue(result)) {
                // Pauses for 20 only after a withdrawal that reported true.
                sleep(constants[3]);
            }
        }
        // Returns true on every path past the open bank, whether or not the withdrawal has
        // finished.
        return constants[2] != 0;
    }

    /**
     * Interacts with the first inventory item whose name contains strings[1], using action
     * strings[0]; without such an item it walks toward the cached bank. Returns true in both
     * cases.
     */
    private boolean interactOrWalkToBank() {
        Item item = Inventory.getFirst(it -> it.getName().contains(strings[constants[2]]));
        if (isNotNull(item)) {
            item.interact(strings[constants[0]]);
            return constants[2] != 0;
        }
        if (isNull(bankLocation)) {
            bankLocation = BankLocation.getNearestCommon();
        }
        Movement.walkTo(bankLocation.getArea());
        return constants[2] != 0;
    }

    /**
     * True when mapRegionId is among the client's loaded map regions; false otherwise, including
     * for an empty array.
     */
    protected boolean inMapRegion(int mapRegionId) {
        for (int i : client.getMapRegions()) {
            if (equal(i, mapRegionId)) {
                return constants[2] != 0;
            }
        }
        return constants[0] != 0;
    }

    /**
     * Text values filled by initStrings at class load and read by index through constants.
     */
    private static String[] strings;
    /**
     * Holds 0 and 1 used as false and true, the 30-tick timeout, the pause of 20, the skipped id
     * -1, the cipher mode 2 and the 8-byte DES key length.
     */
    private static int[] constants;

    static {
        // Constants must come first because the decrypt helpers read constants[5] and
        // constants[6].
        BankingTask.initConstants();
        BankingTask.initStrings();
    }

    private static void initStrings() {
        BankingTask.strings = new String[2];
        BankingTask.strings[0] = BankingTask.decryptBlowfish("j2XMA89IaO5QvVDvtyRi3A==", "nwMFP");
        BankingTask.strings[1] = BankingTask.decryptDes("LfgEhAgdE2lnABffJSnyYg==", "gTkJW");
    }

    private static void initConstants() {
        BankingTask.constants = new int[7];
        // Evaluates to 0: both XOR chains give 0x62, and 0x62 & ~0x62 is 0.
        BankingTask.constants[0] = (0x1E ^ 0x27 ^ 0xD ^ 0x56) & (0x6E ^ 0x12 ^ 0x2A ^ 0x34 ^ -" ".length());
        BankingTask.constants[1] = 0xDD ^ 0xC3;
        BankingTask.constants[2] = " ".length();
        BankingTask.constants[3] = 0xB7 ^ 0xA4 ^ 0x7C ^ 0x7B;
        BankingTask.constants[4] = -" ".length();
        BankingTask.constants[5] = "  ".length();
        BankingTask.constants[6] = 0x45 ^ 0x4D;
    }

    private static boolean equal(int n, int n2) {
        return n == n2;
    }

    private static boolean lessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isFalse(int n) {
        return n == 0;
    }

    private static boolean greaterThan(int n, int n2) {
        return n > n2;
    }

    private static boolean isTrue(int n) {
        return n != 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static String decryptDes(String string, String string2) {
        try {
            // The DES key is the MD5 digest of the second argument cut to its first 8 bytes, and
            // mode 2 is Cipher.DECRYPT_MODE. Any failure prints the stack trace and returns null,
            // which then lands in strings.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(string2.getBytes(StandardCharsets.UTF_8)), BankingTask.constants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(BankingTask.constants[5], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish(String string, String string2) {
        try {
            // Blowfish takes the full 16-byte MD5 digest as its key, with the same Base64 decode,
            // decryption and null-on-failure handling as decryptDes.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(string2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(BankingTask.constants[5], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
