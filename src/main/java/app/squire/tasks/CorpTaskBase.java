package app.squire.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Skill;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Prayers;

public abstract class CorpTaskBase extends NpcRegionTask
{
    // Encoded constant tables, decoded once at class load
    private static String[] stringConstants; private static int[] intConstants; static { intConstants = new int[6]; intConstants[0] = " ".length(); intConstants[1] = (0x10 ^ 3) & ~(0xA0 ^ 0xB3); intConstants[2] = 0xC7 ^ 0x82 ^ (0xE ^ 0x2F); intConstants[3] = 0x54 ^ 0x66; intConstants[4] = "  ".length(); intConstants[5] = 0x9D ^ 0x95; stringConstants = new String[intConstants[4]]; stringConstants[intConstants[1]] = decodeXor("", ""); stringConstants[intConstants[0]] = decryptDes("", ""); }

    public boolean hasNearbyPortal()
    {
        return isNotNull
                (
                        TileObjects.getNearest
                                (
                                        object ->
                                                isNonZero(object.getName().equals(stringConstants[intConstants[1]]) ? 1 : 0)
                                                        &&
                                                        object.hasAction(stringConstants[intConstants[0]])
                                )
                );
    }

    public boolean needsRecovery()
    {
        if (isLessThan(Combat.getSpecEnergy(), intConstants[2]))
        {
            return intConstants[0] != 0;
        }

        if (isPositive(Combat.getMissingHealth()))
        {
            return intConstants[0] != 0;
        }

        if (isLessThan(Prayers.getPoints(), Skills.getLevel(Skill.PRAYER)))
        {
            return intConstants[0] != 0;
        }

        if (isLessThan(Movement.getRunEnergy(), intConstants[3]))
        {
            return intConstants[0] != 0;
        }

        return intConstants[1] != 0;
    }

    private static boolean isNonZero(int c)
    {
        return c != 0;
    }

    private static boolean isNotNull(Object c)
    {
        return c != null;
    }

    private static boolean isLessThan(int c, int i)
    {
        return c < i;
    }

    private static boolean isPositive(int c)
    {
        return c > 0;
    }

    private static String decodeXor(String s, String k)
    {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] key = k.toCharArray();
        int ki = intConstants[1];
        for (char c : s.toCharArray())
        {
            sb.append((char)(c ^ key[ki % key.length]));
            ki++;
        }
        return String.valueOf(sb);
    }

    private static String decryptDes(String t, String k)
    {
        try
        {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(t.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
