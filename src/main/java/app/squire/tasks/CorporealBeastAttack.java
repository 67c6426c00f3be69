package app.squire.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.NPC;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@Singleton
@TaskDesc(name = "Attacking corporeal beast")
public class CorporealBeastAttack extends NpcRegionTask
{

    // Encoded string table, decoded once when the class is loaded
    private static String[] strings;

    @Inject
    private SquireCorp squireCorp;

    @Inject
    private LoadoutSelector loadoutSelector;

    static
    {
        strings = new String[6];
        strings[0] = decodeXor("", "");
        strings[1] = decryptWithDigestKey("", "");
        strings[2] = decodeXor("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptDes("", "");
        strings[5] = decodeXor("", "");
    }

    private boolean shouldUseSpec(NPC boss)
    {
        if (!Inventory.contains(strings[4]) && !Equipment.contains(strings[5]))
        {
            return false;
        }

        return boss.getHealthRatio() < 200 && boss.getHealthRatio() > 1;
    }

    @Override
    public boolean run()
    {
        if (loadoutSelector.getLoadoutIndex() != -1)
        {
            return false;
        }

        NPC boss = findNearestNpc();
        if (boss == null || !Reachable.isInteractable(boss) || boss.isDead())
        {
            return false;
        }

        if (Players.getNearest(player -> player != Players.getLocal() &&
            player.getInteracting() == boss && player.isFriend() == false) != null)
        {
            squireCorp.setCrowded(true);
            return false;
        }

        // Check if health is low to pull out
        if (Combat.getCurrentHealth() < 45) {
            TeleportLoader.enterHouse();
            return false;
        }

        if (Combat.getSpecEnergy() >= 30 && shouldUseSpec(boss))
        {
            Item spec = Inventory.getFirst(strings[0]);
            if (spec != null)
            {
                spec.interact(strings[1]);
            }
            if(!Combat.isSpecEnabled())
            {
                Combat.toggleSpec();
            }
        } else if (Combat.getSpecEnergy() >= 50 && !shouldUseSpec(boss))
        {
            Item spec = Inventory.getFirst(ItemID.BANDOS_GODSWORD);
            if (spec != null)
            {
                spec.interact(strings[2]);
            }
            if(!Combat.isSpecEnabled())
            {
                Combat.toggleSpec();
            }
        } else {
            EquipmentSetup setup = config.fightLoadout().selected(EquipmentSetup.class);
            if (!Gear.isEquipped(setup.getIds()))
            {
                Gear.swapTo(setup);
            }
        }

        if (Players.getLocal().getInteracting() == boss)
        {
            return false;
        }

        boss.interact(strings[3]);
        return true;
    }

    private static String decryptWithDigestKey(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder()
            .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray())
        {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }
}
