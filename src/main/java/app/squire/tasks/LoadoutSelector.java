/*
 * Tracks qualifying special-attack hits per weapon and chooses which configured equipment setup
 * should be worn next. Each game tick, onGameTick records the local player's target, the weapon
 * item id and the special-attack toggle. onHitsplatApplied then credits a hit count and a damage
 * total to that weapon id. getLoadout and getLoadoutIndex check, in a fixed order, thresholds read
 * from the static constants table and return the first setup (or index) whose threshold is not yet
 * reached. The counters are cleared by reset, by login-screen or connection-lost state changes,
 * and by the death of a named actor.
 */
package app.squire.tasks;

import gg.normetro.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Actor;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.events.ActorDeath;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

/**
 * Determines when to switch loadouts based on current state.
 *
 * @see SquireCorpConfig#arcLightLoadout()
 * @see SquireCorpConfig#bgsLoadout()
 * @see SquireCorpConfig#dwhLoadout()
 */
@Singleton
public class LoadoutSelector
{
    /**
     * Number of qualifying hits, keyed by the weapon item id that was equipped when each hit
     * landed.
     */
    private final Map<Integer, Integer> hitCounts = new HashMap<>();

    /**
     * Shared lookup table built once in the static block; map keys, thresholds and array indices
     * throughout the class are read from it.
     */
    private static int[] constants;
    private static String[] strings;

    static
    {
        // The constants must be filled first, because initStrings indexes the strings array with
        // them and decryptBlowfish reads one of them.
        initIntConstants();
        initStrings();
    }

    /**
     * Sum of hitsplat amounts for qualifying hits, keyed by the same weapon id as hitCounts.
     */
    private final Map<Integer, Integer> damageTotals = new HashMap<>();
    /**
     * Holds the special-attack toggle as read on the tick before the latest one, so hitsplats are
     * judged against the earlier state.
     */
    private boolean wasSpecEnabled;

    @Inject
    SquireCorpConfig config;
    /**
     * Item id of the equipped weapon, or -1 when the weapon slot is empty.
     */
    private int weaponId;

    private boolean specEnabled;

    private static boolean isLessThan(int current, int required)
    {
        return current < required;
    }

    public boolean isArcLightReady()
    {
        // Adds the counts stored under two separate weapon ids, treating a missing id as the
        // default, and stays true while that sum is below the threshold in constants[6].
        return (isLessThan(
                hitCounts.getOrDefault(constants[4], constants[1])
                        + hitCounts.getOrDefault(constants[5], constants[1]),
                constants[6]) ? constants[3] : constants[1]) == constants[3];
    }

    public boolean isDwhReady()
    {
        // Stays true while the hit count for a single weapon id is below constants[2]; once enough
        // qualifying hits land, the next check in the selection order takes over.
        return (isLessThan(hitCounts.getOrDefault(constants[0], constants[1]), constants[2]) ? constants[3] : constants[1]) == constants[3];
    }

    @Subscribe
    public void onGameTick(GameTick event)
    {
        // Refreshed every tick so that hitsplat handling compares against the current target by
        // reference.
        target = Players.getLocal().getInteracting();
        // Shift the old toggle value before reading the new one; reversing these two lines would
        // make both fields hold the same value.
        wasSpecEnabled = specEnabled;
        specEnabled = Combat.isSpecEnabled();
        Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        weaponId = isNull(weapon) ? constants[10] : weapon.getId();

    }

    public int getLoadoutIndex()
    {
        // Looks up the nearest NPC by a name from the strings table. If its health ratio is
        // positive but under constants[9], -1 is returned and no further checks run.
        NPC vulnerabilityTarget = NPCs.getNearest(strings[constants[3]]);
        if (isNotNull(vulnerabilityTarget) && isLessThan(vulnerabilityTarget.getHealthRatio(), constants[9]) && isPositive(vulnerabilityTarget.getHealthRatio()))
        {
            return constants[10];
        }
        // The order sets the priority: the first weapon still under its threshold wins, so a later
        // setup is only picked after every earlier one has been satisfied.
        if (isNonZero(isDwhReady() ? constants[3] : constants[1]))
        {
            return constants[0];
        }
        else if (isNonZero(isArcLightReady() ? constants[3] : constants[1]))
        {
            return constants[4];
        }
        else if (isNonZero(isBgsReady() ? constants[3] : constants[1]))
        {
            return constants[7];
        }

        return constants[10];
    }

    private static void initIntConstants()
    {
        // Sized for indices 0 through 12; every slot is assigned below.
        constants = new int[13];
        constants[0] = -(~0x1606 & 0x5e97) & (~0x27 & 0x7dbf);
        constants[1] = (0x76 ^ 0x34) & ~(0x10 ^ 0x52);
        constants[2] = 62 + 1 - 49 + 149 ^ 145 + 51 - 102 + 73;
        constants[3] = " ".length();
        constants[4] = -(~0x48f0 & 0x79f1) & (~0x224 & 0x7fff);
        constants[5] = -(~0x145a & 0x35db) & (~0x4424 & 0x7ffe);
        constants[6] = 0xd ^ 0xa;
        constants[7] = -(~0x2748 & 0x77cc) & (~0x160 & 0x7fff);
        constants[8] = -(~0x1c1 & 0x77eb) & (~0x842 & 0x7ffb);
        constants[9] = 9 + 17 - -2 + 122;
        constants[10] = -" ".length();
        constants[11] = "  ".length();
        constants[12] = "   ".length();
    }

    /**
     * Clears both maps together so that hit counts and damage totals always describe the same set
     * of hits.
     */
    public void reset()
    {
        hitCounts.clear();
        damageTotals.clear();
    }

    private static boolean isPositive(int i)
    {
        return i > 0;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    public int getDwhHits()
    {
        return hitCounts.getOrDefault(constants[0], constants[1]);
    }

    private static boolean isNull(Object object)
    {
        return object == null;
    }

    public EquipmentSetup getLoadout()
    {
        // Same checks and order as getLoadoutIndex, but this returns the selected setup from the
        // config, or null where the index method returns -1.
        NPC vulnerabilityTarget = NPCs.getNearest(strings[constants[1]]);
        if (isNotNull(vulnerabilityTarget) && isLessThan(vulnerabilityTarget.getHealthRatio(), constants[9]) && isPositive(vulnerabilityTarget.getHealthRatio()))
        {
            return null;
        }
        if (isNonZero(isDwhReady() ? constants[3] : constants[1]))
        {
            return config.dwhLoadout().selected(EquipmentSetup.class);
        }
        else if (isNonZero(isArcLightReady() ? constants[3] : constants[1]))
        {
            return config.arcLightLoadout().selected(EquipmentSetup.class);
        }
        else if (isNonZero(isBgsReady() ? constants[3] : constants[1]))
        {
            return config.bgsLoadout().selected(EquipmentSetup.class);
        }

        return null;
    }

    private static void initStrings()
    {
        strings = new String[constants[12]];
        strings[constants[1]] = decryptBlowfish("wSKvWjgr6JWh9Lh8kIM3xw==", "DdeUY");
        strings[constants[3]] = decryptBlowfish("NjiI2Ul5Jj1PWhDkFehRLA==", "wZAEX");
        strings[constants[11]] = decodeXor("GiozPCYrICAgaRsgID89", "YEALI");
    }

    private Actor target;

    @Subscribe
    public void onHitsplatApplied(HitsplatApplied event)
    {
        // Compared by reference, so only hits on the actor stored at the last tick are counted.
        if (isDifferent(event.getActor(), target))
        {
            return;
        }

        if (isZero(event.getHitsplat().getAmount()))
        {
            return;
        }

        if (isZero(event.getHitsplat().isMine() ? constants[3] : constants[1]))
        {
            return;
        }

        // Uses the toggle state from the previous tick rather than the current one.
        if (isZero(wasSpecEnabled ? constants[3] : constants[1]))
        {
            return;
        }

        // Credits the weapon worn at the last tick. The first hit creates an entry of 1, and later
        // hits add 1 each.
        hitCounts.compute(weaponId, (w, h) -> isNull(h) ? constants[3] : h + constants[3]);
        // For example, hits of 20 and then 35 on the same weapon id leave a total of 55 for that
        // id.
        damageTotals.compute(weaponId, (w, h) -> isNull(h) ? event.getHitsplat().getAmount() : h + event.getHitsplat().getAmount());
    }

    private static boolean isNotNull(Object object)
    {
        return object != null;
    }

    @Subscribe
    public void onGameStateChanged(GameStateChanged event)
    {
        // Enum constants are singletons, so identity comparison works here; a reset happens when
        // the state is either CONNECTION_LOST or LOGIN_SCREEN.
        if (!isDifferent(event.getGameState(), GameState.CONNECTION_LOST) || isSame(event.getGameState(), GameState.LOGIN_SCREEN))
        {

            reset();
        }
    }

    private static String decryptBlowfish(String data, String password)
    {
        try
        {
            // Hash the password to get a 16-byte key
            MessageDigest md = MessageDigest.getInstance("MD5");
            // MD5 always gives 16 bytes, whatever the length of the password.
            byte[] keyBytes = md.digest(password.getBytes(StandardCharsets.UTF_8));

            // Create a secret key for Blowfish
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "Blowfish");

            // Initialize the cipher for Blowfish decryption
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[11], secretKey);

            // Decrypt the data
            byte[] decoded = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(decoded);
            return new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // On any failure the stack trace is printed and null is returned, and that null is
            // then stored in the strings table.
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String data, String key)
    {
        // Decode the Base64 encoded data
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        // Build the decrypted string
        StringBuilder decryptedCharacters = new StringBuilder();
        char[] keyCharacters = key.toCharArray();
        int keyIndex = constants[1];

        for (char encryptedChar : data.toCharArray())
        {
            // Each character is XORed with the key character at the running index modulo the key
            // length, so a five-character key repeats every five characters.
            decryptedCharacters.append((char) (encryptedChar ^ keyCharacters[keyIndex % keyCharacters.length]));
            keyIndex++;
        }

        return String.valueOf(decryptedCharacters);
    }


    @Subscribe
    public void onActorDeath(ActorDeath event)
    {
        // Only the death of an actor whose name equals the third table string clears the counters;
        // any other death is ignored.
        if (isZero(event.getActor().getName().equals(strings[constants[11]]) ? constants[3] : constants[1]))
        {
            return;
        }

        hitCounts.clear();
        damageTotals.clear();

    }

    public int getBgsDamage()
    {
        return damageTotals.getOrDefault(constants[7], constants[1]);
    }

    private static boolean isSame(Object o, Object other)
    {
        return o == other;
    }

    private static boolean isDifferent(Object o, Object target)
    {
        return o != target;
    }


    public boolean isBgsReady()
    {
        // True while the damage total for that weapon id is still below constants[8]. The decision
        // rests on damage dealt, not on the number of hits.
        return (isLessThan(damageTotals.getOrDefault(constants[7], constants[1]), constants[8]) ? constants[3] : constants[1]) == constants[3];
    }

    public int getArcLightHits()
    {
        // Returns the same sum that isArcLightReady compares with its threshold.
        return hitCounts.getOrDefault(constants[4], constants[1]) + hitCounts.getOrDefault(constants[5], constants[1]);
    }

    private static boolean isNonZero(int i)
    {
        return i != 0;
    }
}
