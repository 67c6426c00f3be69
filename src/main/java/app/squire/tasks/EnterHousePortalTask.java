package app.squire.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Entering house portal", priority = 100, blocking = true)
public class EnterHousePortalTask extends Task
{
    // Encoded constant tables, decoded once at class load
    private static String[] stringConstants; private static int[] intConstants; static { intConstants = new int[4]; intConstants[0] = (0xF1 ^ 0xA0) & ~(0xF4 ^ 0xA5); intConstants[1] = " ".length(); intConstants[2] = "  ".length(); intConstants[3] = "   ".length(); stringConstants = new String[intConstants[3]]; stringConstants[intConstants[0]] = decryptAes("", ""); stringConstants[intConstants[1]] = decodeXor("", ""); stringConstants[intConstants[2]] = decodeXor("", ""); }

    @Override
    public boolean run()
    {
        TileObject portal = TileObjects.getNearest
                (
                        object ->
                                stringConstants[intConstants[1]].equals(object.getName())
                                        &&
                                        object.hasAction(stringConstants[intConstants[2]])
                );

        if (isNull(portal))
        {
            return intConstants[0] != 0;
        }

        portal.interact(stringConstants[intConstants[0]]);

        return intConstants[1] != 0;
    }

    private static boolean isNonZero(int c)
    {
        return c != 0;
    }

    private static boolean isNull(Object c)
    {
        return c == null;
    }

    private static boolean isLessThan(int c, int i)
    {
        return c < i;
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
