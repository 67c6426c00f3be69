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
    private static String[] stringConstants; private static int[] intConstants; static { intConstants = new int[7]; intConstants[0] = (0x16 ^ 0xB) & ~(0x20 ^ 0x3D); intConstants[1] = -(~0x6004 & 0x7595) & (~0x2820 & 0x3FFE); intConstants[2] = 0x30 ^ 7; intConstants[3] = " ".length(); intConstants[4] = "  ".length(); intConstants[5] = "   ".length(); intConstants[6] = 0x1F ^ 0x1B; stringConstants = new String[intConstants[6]]; stringConstants[intConstants[0]] = decryptAes("", ""); stringConstants[intConstants[3]] = decodeXor("", ""); stringConstants[intConstants[4]] = decryptAes("", ""); stringConstants[intConstants[5]] = decodeXor("", ""); }

    @Override
    public boolean run()
    {
        if (isZero(hasNearbyPortal() ? 1 : 0))
        {
            return intConstants[0] != 0;
        }

        if (isNonZero(needsRecovery() ? 1 : 0))
        {
            return intConstants[0] != 0;
        }

        TileObject obj = TileObjects.getNearest
                (
                        object ->
                                object.getName().toLowerCase().contains
                                        (
                                                stringConstants[intConstants[5]]
                                        )
                );
        if (isNull(obj))
        {
            return intConstants[0] != 0;
        }

        if (isNonZero(Widgets.isVisible(Widgets.get(intConstants[1], intConstants[0])) ? 1 : 0))
        {
            Keyboard.type((char) intConstants[2]);
            return intConstants[3] != 0;
        }

        if (isZero(obj.hasAction(stringConstants[intConstants[0]]) ? 1 : 0))
        {
            obj.interact(stringConstants[intConstants[3]]);
            return intConstants[3] != 0;
        }

        obj.interact(stringConstants[intConstants[4]]);
        return intConstants[3] != 0;
    }

    private static boolean isNull(Object c)
    {
        return c == null;
    }

    private static boolean isLessThan(int c, int i)
    {
        return c < i;
    }

    private static boolean isZero(int c)
    {
        return c == 0;
    }

    private static boolean isNonZero(int c)
    {
        return c != 0;
    }

    private static String decodeXor(String s, String k)
    {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] key = k.toCharArray();
        int ki = intConstants[0];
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
