/*
 * Top-left overlay panel that rebuilds its rows on each frame. It shows the current task, the time
 * since the plugin started, the chat-message count and the loot value with a per-hour rate for
 * each, the bank and crowded flags, and three loadout stats. Labels and format strings are decoded
 * once into a static array by three private decoders. When the plugin's paint is disabled, render
 * returns null and draws nothing.
 */
package gg.normetro.corp.overlay;

import com.google.inject.Inject;

import app.squire.tasks.LoadoutSelector;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.corp.SquireCorp;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class CorpInfoBox extends OverlayPanel
{

    private final LoadoutSelector stats;

    /**
     * Taken from the plugin when this is built, so it is the manager that existed at construction.
     */
    private final TaskManager taskManager;

    private final SquireCorp plugin;

    /**
     * Twelve entries: entries 0 to 9 are the title and row labels, entry 10 is the rate format and
     * entry 11 is the text used when no time has passed.
     */
    private static String[] strings;

    static
    {
        // The size must cover the highest index used, 11.
        strings = new String[12];
        strings[0] = decryptDes("", "");
        strings[1] = decryptDigestKey("", "");
        strings[2] = decodeXor("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptDigestKey("", "");
        strings[5] = decryptDigestKey("", "");
        strings[6] = decryptDigestKey("", "");
        strings[7] = decodeXor("", "");
        strings[8] = decodeXor("", "");
        strings[9] = decodeXor("", "");
        strings[10] = decodeXor("", "");
        strings[11] = decryptDes("", "");
    }

    @Inject
    public CorpInfoBox(SquireCorp plugin, LoadoutSelector stats)
    {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.stats = stats;
        // Fixes the panel to the top-left anchor; the layout code uses this position.
        setPosition(OverlayPosition.TOP_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        // Returning null skips this frame completely, and no rows are added.
        if (plugin.isPaintDisabled()) return null;

        // Ten pixels of padding on every side of the panel content.
        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));

        // Rows are added again on every frame; OverlayPanel clears its children after rendering,
        // so they do not pile up.
        panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(strings[0]).build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[1])
                .right(taskManager.getCurrentTask())
                .build());

        // Elapsed time since the plugin's start instant; getRatePerHour measures it again on its
        // own.
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[2])
                .right(Time.format(duration))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[3])
                .right(plugin.getMessageCount() + "" + getRatePerHour(plugin.getMessageCount()) + "")
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[4])
                .right(plugin.getLootValue() + "" + getRatePerHour(plugin.getLootValue()) + "")
                .build());


        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[5])
                .right(String.valueOf(plugin.shouldBank()))
                .build());


        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[6])
                .right(String.valueOf(plugin.isCrowded()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[7])
                .right(String.valueOf(stats.getDwhHits()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[8])
                .right(String.valueOf(stats.getArcLightHits()))
                .build());


        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[9])
                .right(String.valueOf(stats.getBgsDamage()))
                .build());

        return super.render(graphics);
    }

    /**
     * Scales a count to one hour: count times 3,600,000 divided by elapsed milliseconds. For
     * example, 30 after 15 minutes (900,000 ms) gives 30 × 3,600,000 / 900,000 = 120.0, formatted
     * with strings[10]. With zero elapsed time it returns strings[11] and does no division.
     */
    public String getRatePerHour(final int count)
    {
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        if (!duration.isZero())
        {
            // The cast to double comes before the multiply, so count × 3,600,000 cannot overflow
            // int and the division keeps its fraction.
            return String.format(strings[10], count * (double) Duration.ofHours(1L)
                    .toMillis() / duration.toMillis());
        }
        return strings[11];
    }

    // Decodes a Base64 string, then XORs it with the repeating key
    private static String decodeXor(String encoded, String key)
    {
        // The XOR acts on the chars of the Base64-decoded text read as UTF-8, not on the raw
        // bytes.
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length)
        {
            char current = chars[index];
            // The key repeats by modulo; with a 3-char key, the fifth char (index 4) uses key
            // index 4 % 3 = 1.
            builder.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            index++;
        }
        return String.valueOf(builder);
    }

    // Decodes a Base64 string encrypted with DES under a truncated digest of the key
    private static String decryptDes(String encoded, String key)
    {
        try
        {
            // Only the first 8 digest bytes are kept, because a DES key is 8 bytes long.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // Failure prints the trace and yields null, so the static initializer keeps running.
            e.printStackTrace();
            return null;
        }
    }

    // Decodes a Base64 string encrypted under a digest of the key
    private static String decryptDigestKey(String encoded, String key)
    {
        try
        {
            // Uses the full digest as the key, with the algorithm given by the argument.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // Failure prints the trace and yields null instead of throwing.
            e.printStackTrace();
            return null;
        }
    }
}
