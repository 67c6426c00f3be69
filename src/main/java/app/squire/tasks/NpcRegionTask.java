package app.squire.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.client.Static;

public abstract class NpcRegionTask extends Task {
    @Inject
    protected SquireCorpConfig config;

    private static final int corpRegionA;
    private static final int corpRegionB;
    private static String[] stringTable;
    private static int[] intTable;

    static {
        initInts();

        initStrings();

        corpRegionA = intTable[2];
        corpRegionB = intTable[3];
    }

    public NPC findNearestNpc() {
        return NPCs.getNearest(
                stringTable[0]);
    }

    private static boolean intEquals(final int int1, final int int2) {
        return int1 == int2;
    }

    private static boolean isLessThan(final int int1, final int int2) {
        return int1 < int2;
    }

    private static String decryptDes(final String str, final String secretKey) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), intTable[4]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[5], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean intNotEquals(final int int1, final int int2) {
        return int1 != int2;
    }

    private static void initInts() {
        intTable = new int[6];
        intTable[0] = 1;
        intTable[1] = 0;
        // map region ids
        intTable[2] = 11842;
        intTable[3] = 11844;
        intTable[4] = (5 ^ 13);
        intTable[5] = 2;
    }

    private static void initStrings() {
        (stringTable = new String[1])[0] = decryptDes("", "");
    }

    public boolean isInCorpArea() {
        for (final int i : Static.getClient().getMapRegions()) {
            if (!intNotEquals(i, corpRegionA) || intEquals(i, corpRegionB)) {
                return true;
            }
        }
        return false;
    }
}
