package app.squire.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.corp.SquireCorp;

import net.runelite.api.GameState;
import net.runelite.api.World;
import net.runelite.api.events.GameStateChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.game.Worlds;

@TaskDesc(name = "Hopping for free world", priority = Integer.MAX_VALUE, blocking = true, register = true)
public class FreeWorldHopTask extends CorpTaskBase
{
    // Encoded constant table
    private static int[] intConstants; static { intConstants = new int[2]; intConstants[0] = (9 ^ 0x31) & ~(0x4A ^ 0x72); intConstants[1] = " ".length(); }

    @Inject
    private SquireCorp corp;

    @Override
    public boolean run()
    {
        if (isZero(corp.isCrowded() ? 1 : 0))
        {
            return intConstants[0] != 0;
        }

        if (isZero(hasNearbyPortal() ? 1 : 0))
        {
            return intConstants[0] != 0;
        }

        World world = Worlds.getRandom(
                candidate ->
                        isNonZero(candidate.isNormal() ? 1 : 0) && isNonZero(candidate.isMembers() ? 1 : 0)
        );

        if (isNull(world))
        {
            return intConstants[0] != 0;
        }

        if (isZero(Worlds.isHopperOpen() ? 1 : 0))
        {
            Worlds.openHopper();
            return intConstants[1] != 0;
        }

        Worlds.hopTo(world);

        return intConstants[1] != 0;
    }

    @Subscribe
    public void onGameStateChanged(GameStateChanged event)
    {
        if (isSame(event.getGameState(), GameState.HOPPING))
        {
            corp.setCrowded(intConstants[0] != 0);
        }
    }

    private static boolean isNonZero(int c)
    {
        return c != 0;
    }

    private static boolean isNull(Object c)
    {
        return c == null;
    }

    private static boolean isSame(Object c, Object i)
    {
        return c == i;
    }

    private static boolean isZero(int c)
    {
        return c == 0;
    }
}
