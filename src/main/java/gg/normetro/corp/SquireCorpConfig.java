/*
 * Declares the settings kept under the config group squirecorp: five loadout selections and three
 * numbers. Each default method gives the value used until a setting with its keyName is stored,
 * and the tests set these same keys through the host's ConfigManager.
 */
package gg.normetro.corp;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.LoadoutSelection;

@ConfigGroup("squirecorp")
public interface SquireCorpConfig extends Config
{
    @ConfigItem(keyName = "fightLoadout", name = "Fight loadout", description = "Equipment worn to fight the boss")
    default LoadoutSelection fightLoadout()
    {
        // Every loadout defaults to a LoadoutSelection built from null, while a chosen one, as in
        // the banking test, wraps a BankLoadout.
        return new LoadoutSelection(null);
    }

    @ConfigItem(keyName = "dwhLoadout", name = "DWH loadout", description = "Equipment for the dragon warhammer specials")
    default LoadoutSelection dwhLoadout()
    {
        return new LoadoutSelection(null);
    }

    @ConfigItem(keyName = "arcLightLoadout", name = "Arclight loadout", description = "Equipment for the arclight specials")
    default LoadoutSelection arcLightLoadout()
    {
        return new LoadoutSelection(null);
    }

    @ConfigItem(keyName = "bgsLoadout", name = "BGS loadout", description = "Equipment for the bandos godsword specials")
    default LoadoutSelection bgsLoadout()
    {
        return new LoadoutSelection(null);
    }

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "Items to withdraw when banking")
    default LoadoutSelection bankLoadout()
    {
        return new LoadoutSelection(null);
    }

    @ConfigItem(keyName = "eatAt", name = "Eat at", description = "Eat when health is at or below this")
    default int eatAt()
    {
        return 50;
    }

    @ConfigItem(keyName = "boostPercentage", name = "Boost percentage", description = "Percentage at which a boosting potion is drunk")
    default int boostPercentage()
    {
        // The tests show this number passed on unchanged: when it is set to 60, the plugin records
        // drinkBoostingPotion 60.
        return 10;
    }

    @ConfigItem(keyName = "lootThreshold", name = "Loot threshold", description = "Pick up ground items worth more than this")
    default int lootThreshold()
    {
        // This is compared with a whole stack's value. At 5000, six fish at 900 each (5400) are
        // taken and five (4500) are not.
        return 10000;
    }
}
