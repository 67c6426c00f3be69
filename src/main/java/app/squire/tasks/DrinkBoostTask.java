/*
 * Drinks a boosting potion during a fight. run returns false outside the corp area or when the
 * local player is interacting with nothing; otherwise it returns whatever
 * Combat.drinkBoostingPotion reports for the configured boost percentage.
 */
package app.squire.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost")
public class DrinkBoostTask extends NpcRegionTask {
    @Override
    public boolean run() {
        if (isFalse(isInCorpArea() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isNull(Players.getLocal().getInteracting())) {
            return constants[0] != 0;
        }
        return Combat.drinkBoostingPotion(config.boostPercentage());
    }

    private static int[] constants;

    static {
        DrinkBoostTask.initConstants();
    }

    private static void initConstants() {
        DrinkBoostTask.constants = new int[1];
        // Evaluates to 0, so constants[0] != 0 is false.
        DrinkBoostTask.constants[0] = (0x63 ^ 0x44) & ~(0xA9 ^ 0x8E);
    }

    private static boolean isFalse(int n) {
        return n == 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }
}
