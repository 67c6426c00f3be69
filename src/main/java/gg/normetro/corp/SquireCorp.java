/*
 * Keeps the session counters and flags that the corp tasks and the info overlay read, and lists
 * the task classes that the SquirePlugin base runs. Any chat message containing a fixed phrase
 * raises a counter, and each NPC loot drop adds its priced value to a running total. The overlay
 * reads both through getters. onStart resets the loadout selector, the counter and the bank flag,
 * subscribes the selector to the event bus and shows the overlay. onStop undoes the subscription
 * and the overlay.
 */
package gg.normetro.corp;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.corp.overlay.CorpInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.squire.tasks.BankChecker;
import app.squire.tasks.BankingTask;
import app.squire.tasks.RunEnabler;
import app.squire.tasks.CorpTeleportTask;
import app.squire.tasks.CorporealBeastAttack;
import app.squire.tasks.DrinkBoostTask;
import app.squire.tasks.DrinkFromPoolTask;
import app.squire.tasks.EatFoodTask;
import app.squire.tasks.EnterCorpLairTask;
import app.squire.tasks.EnterHousePortalTask;
import app.squire.tasks.FreeWorldHopTask;
import app.squire.tasks.KillingCoreTask;
import app.squire.tasks.LoadoutSelector;
import app.squire.tasks.LootItemTask;
import app.squire.tasks.PrayerHandler;
import app.squire.tasks.TeleportHouseTask;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Prices;

@PluginDescriptor(
        name = "Squire Corporeal Beast",
        description = "Kills the corporeal beast",
        enabledByDefault = false
)
@SquireUtil
public class SquireCorp extends SquirePlugin
{
    /**
     * Overlay that draws this plugin's stats; it is added in onStart and removed in onStop.
     */
    @Inject
    private CorpInfoBox infoBox;

    /**
     * Reset on each start and subscribed to the event bus only between onStart and onStop, so its
     * hit and damage figures cover the current run.
     */
    @Inject
    private LoadoutSelector loadoutSelector;

    /**
     * Filled once by the static initializer; index 0 is the phrase that onChatMessage looks for.
     */
    private static String[] strings;

    /**
     * Sum of quantity times price over all loot drops; onStart does not clear it, so it covers the
     * whole life of this instance.
     */
    private int lootValue;

    /**
     * Changed only through setCrowded; the overlay shows it as true or false.
     */
    private boolean crowded;

    /**
     * Number of chat messages that contained the phrase; set back to zero on every onStart.
     */
    private int messageCount = 0;

    private boolean enabled;

    private boolean shouldBank;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private EventBus eventBus;

    static
    {
        strings = new String[1];
        // Runs once at class load, so the phrase is ready before any chat event arrives.
        strings[0] = decrypt("", "seqLX");
    }

    public SquireCorp()
    {
        this.shouldBank = false;
        this.enabled = false;
        this.crowded = false;
    }

    @Override
    protected void onStart()
    {
        this.loadoutSelector.reset();
        this.messageCount = 0;
        this.shouldBank = false;
        // Registering makes the selector's @Subscribe handlers receive events; onStop must
        // unregister it, or a stopped plugin would keep feeding it.
        this.eventBus.register(this.loadoutSelector);
        this.overlayManager.add(this.infoBox);
    }

    @Override
    protected void onStop()
    {
        this.eventBus.unregister(this.loadoutSelector);
        this.overlayManager.remove(this.infoBox);
    }

    /**
     * Guice provider, so injecting SquireCorpConfig yields the proxy that ConfigManager builds for
     * that interface.
     */
    @Provides
    SquireCorpConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(SquireCorpConfig.class);
    }

    @Subscribe
    public void onChatMessage(ChatMessage event)
    {
        // Substring test, so a message counts once even if it holds the phrase twice.
        if (event.getMessage().contains(strings[0]))
        {
            this.messageCount += 1;
        }
    }

    @Subscribe
    public void onNpcLootReceived(NpcLootReceived event)
    {
        Iterator<ItemStack> iterator = event.getItems().iterator();

        while (iterator.hasNext())
        {
            ItemStack item = iterator.next();
            // Adds quantity times unit price per stack; for example, a stack of 3 at 100 each adds
            // 300.
            this.lootValue += item.getQuantity() * Prices.getItemPrice(item.getId());
        }

    }

    public int getLootValue()
    {
        return this.lootValue;
    }

    public int getMessageCount()
    {
        return this.messageCount;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean shouldBank()
    {
        return this.shouldBank;
    }

    public void setShouldBank(boolean shouldBank)
    {
        this.shouldBank = shouldBank;
    }

    public boolean isCrowded()
    {
        return this.crowded;
    }

    public void setCrowded(boolean crowded)
    {
        this.crowded = crowded;
    }

    @Override
    protected Class<?>[] tasks()
    {
        // Task classes that the base plugin uses for this run; adding a task means adding its
        // class here.
        return new Class<?>[] {PrayerHandler.class, LootItemTask.class, CorporealBeastAttack.class, KillingCoreTask.class, EatFoodTask.class, RunEnabler.class, DrinkBoostTask.class, BankChecker.class, BankingTask.class, EnterHousePortalTask.class, FreeWorldHopTask.class, DrinkFromPoolTask.class, CorpTeleportTask.class, EnterCorpLairTask.class, TeleportHouseTask.class};
    }

    // Decodes a Base64 string encrypted with Blowfish under a digest of the key
    private static String decrypt(String encoded, String key)
    {
        try
        {
            // The key is the digest of the UTF-8 bytes of the key string, not those bytes
            // themselves.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // Undoes the Base64 first, then decrypts, then reads the plain bytes as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // Any failure is caught here and yields null, so class loading goes on instead of
            // failing.
            e.printStackTrace();
            return null;
        }
    }
}
