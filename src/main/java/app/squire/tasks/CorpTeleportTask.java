package app.squire.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Teleporting to corp")
public class CorpTeleportTask extends CorpTaskBase
{
    // Encoded constant tables, decoded once at class load
    private static String[] stringConstants3; private static int[] intConstants4; static { intConstants4 = new int[7]; intConstants4[0] = (0x16 ^ 0xB) & ~(0x20 ^ 0x3D); intConstants4[1] = -(~0x6004 & 0x7595) & (~0x2820 & 0x3FFE); intConstants4[2] = 0x30 ^ 7; intConstants4[3] = " ".length(); intConstants4[4] = "  ".length(); intConstants4[5] = "   ".length(); intConstants4[6] = 0x1F ^ 0x1B; stringConstants3 = new String[intConstants4[6]]; stringConstants3[intConstants4[0]] = decryptAes("", ""); stringConstants3[intConstants4[3]] = decodeXor3("", ""); stringConstants3[intConstants4[4]] = decryptAes("", ""); stringConstants3[intConstants4[5]] = decodeXor3("", ""); }

    @Override
    public boolean run()
    {
        if (isZero(hasNearbyPortal() ? 1 : 0))
        {
            return intConstants4[0] != 0;
        }

        if (isNonZero3(needsRecovery() ? 1 : 0))
        {
            return intConstants4[0] != 0;
        }

        TileObject obj = TileObjects.getNearest
                (
                        object ->
                                object.getName().toLowerCase().contains
                                        (
                                                stringConstants3[intConstants4[5]]
                                        )
                );
        if (isNull(obj))
        {
            return intConstants4[0] != 0;
        }

        if (isNonZero3(Widgets.isVisible(Widgets.get(intConstants4[1], intConstants4[0])) ? 1 : 0))
        {
            Keyboard.type((char) intConstants4[2]);
            return intConstants4[3] != 0;
        }

        if (isZero(obj.hasAction(stringConstants3[intConstants4[0]]) ? 1 : 0))
        {
            obj.interact(stringConstants3[intConstants4[3]]);
            return intConstants4[3] != 0;
        }

        obj.interact(stringConstants3[intConstants4[4]]);
        return intConstants4[3] != 0;
    }

    private static boolean isNull(Object c)
    {
        return c == null;
    }

    private static boolean isLessThan5(int c, int i)
    {
        return c < i;
    }

    private static boolean isZero(int c)
    {
        return c == 0;
    }

    private static boolean isNonZero3(int c)
    {
        return c != 0;
    }

    private static String decodeXor3(String s, String k)
    {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] key = k.toCharArray();
        int ki = intConstants4[0];
        for (char c : s.toCharArray())
        {
            sb.append((char)(c ^ key[ki % key.length]));
            ki++;
        }
        return String.valueOf(sb);
    }

    private static String decryptAes(String t, String k)
    {
        try
        {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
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
