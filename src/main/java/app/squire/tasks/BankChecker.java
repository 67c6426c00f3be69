package app.squire.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.corp.SquireCorp;
import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Checking if we should bank")
public class BankChecker extends Task {
    @Inject
    private SquireCorp corp;
    private static String[] stringTable;
    private static int[] intTable;


    @Inject
    private SquireCorpConfig config;


    static {
        initInts();

        initStrings();
    }

    private static boolean isNonZero(final int int1) {
        return int1 != 0;
    }

    private boolean matchesBankItem(final String str) {
        return ((isZero(str.toLowerCase().contains(BankChecker.stringTable[4]) ? 1 : 0) && !isNonZero(str.toLowerCase().contains(BankChecker.stringTable[5]) ? 1 : 0)) ? 0 : 1) != 0;
    }

    private static String decodeXor(String str, final String secretKey) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder stringBuilder = new StringBuilder();
        int n = BankChecker.intTable[1];
        final char[] charArray = secretKey.toCharArray();
        for (char c : str.toCharArray()) {
            stringBuilder.append((char)(c ^ charArray[n++ % charArray.length]));
        }
        return String.valueOf(stringBuilder);
    }

    private boolean hasBankAction() {
        final String action = stringTable[3];
        return Arrays.stream(config.bankLoadout().selected(BankLoadout.class).getInventorySetup().getIds())
                .mapToObj(id -> Static.getClient().getItemDefinition(id))
                .flatMap(comp -> Arrays.stream(comp.getInventoryActions())).anyMatch(given -> action.equals(given));
    }

    private static String decryptRaw(final String str, final String secretKey) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(final String str, final String secretKey) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), intTable[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        (stringTable = new String[7])[0] = decryptDes("", "");

        BankChecker.stringTable[1] = decryptRaw("", "");
        BankChecker.stringTable[2] = decryptDes("", "");
        BankChecker.stringTable[3] = decodeXor("", "");
        BankChecker.stringTable[4] = decryptDes("", "");
        BankChecker.stringTable[5] = decryptRaw("", "");
        BankChecker.stringTable[6] = decodeXor("", "");
    }

    private boolean anyLoadoutItemMatches() {
        return Arrays.stream(config.bankLoadout().selected(BankLoadout.class).getInventorySetup().getIds())
                .mapToObj(id -> Static.getClient().getItemDefinition(id))
                .anyMatch(comp -> matchesBankItem(comp.getName()));
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static void initInts() {
        (intTable = new int[10])[0] = 1;
        BankChecker.intTable[1] = 0;
        BankChecker.intTable[2] = 10;
        BankChecker.intTable[3] = 2;
        BankChecker.intTable[4] = 3;
        BankChecker.intTable[5] = 4;
        BankChecker.intTable[6] = 5;
        BankChecker.intTable[7] = 6;
        BankChecker.intTable[8] = 7;
        BankChecker.intTable[9] = 8;
    }

    @Override
    public boolean run() {
        if (isNotNull(NPCs.getNearest(stringTable[0]))) {
            sleep(intTable[2]);
            return false;
        }
        if (isNonZero(corp.shouldBank() ? 1 : 0)) {
            return false;
        }
        if (isNonZero(corp.shouldBank() ? 1 : 0)) {
            return false;
        }
        if (isNonZero(Inventory.isFull() ? 1 : 0)) {
            Log.info(stringTable[1]);
            corp.setShouldBank(true);
        }
        if (isNull(Inventory.getFirst(item -> matchesBankItem(item.getName()))) && isNonZero(anyLoadoutItemMatches() ? 1 : 0)) {
            corp.setShouldBank(true);
        }
        if (isNull(Inventory.getFirst(item -> item.hasAction(BankChecker.stringTable[6])))
                && isNonZero(hasBankAction() ? 1 : 0)) {
            Log.info(stringTable[2]);
            corp.setShouldBank(true);
        }
        return false;
    }

    private static boolean isLessThan(final int int1, final int int2) {
        return int1 < int2;
    }

    private static boolean isZero(final int int1) {
        return int1 == 0;
    }
}
