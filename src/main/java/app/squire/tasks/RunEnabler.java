package app.squire.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Enabling run")
public class RunEnabler extends Task {
    private static int[] intTable;

    static {
        initInts();
    }

    @Override
    public boolean run() {
        if (isZero(Movement.isRunEnabled() ? 1 : 0) && !isLessThan(Movement.getRunEnergy(), RunEnabler.intTable[0])) {
            Movement.toggleRun();
            return true;
        }
        return false;
    }

    private static boolean isZero(final int int1) {
        return int1 == 0;
    }

    private static boolean isLessThan(final int int1, final int int2) {
        return int1 < int2;
    }

    private static void initInts() {
        // minimum run energy before enabling run
        (intTable = new int[3])[0] = 10;
        RunEnabler.intTable[1] = 0;
        RunEnabler.intTable[2] = 1;
    }
}
