package app.squire.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import net.runelite.api.Prayer;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Handling Prayers", priority = Integer.MAX_VALUE)
public class PrayerHandler extends Task {
    private static String[] stringTable;
    private static int[] intTable;

    static {
        initInts();

        initStrings();
    }

    private static void initStrings() {
        (stringTable = new String[1])[0] = decodeXor("", "");
    }

    private static boolean isLessThan(final int int1, final int int2) {
        return int1 < int2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static String decodeXor(String str, final String secretKey) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder stringBuilder = new StringBuilder();
        int n = PrayerHandler.intTable[1];
        final char[] charArray = secretKey.toCharArray();
        for (char c : str.toCharArray()) {
            stringBuilder.append((char)(c ^ charArray[n++ % charArray.length]));
        }
        return String.valueOf(stringBuilder);
    }

    private static void initInts() {
        (intTable = new int[2])[0] = 1;
        PrayerHandler.intTable[1] = 0;
    }

    @Override
    public boolean run() {
        if (isNull(NPCs.getNearest(stringTable[0]))) {
            Prayers.disableAll();
            return false;
        }
        final List<Prayer> list = new ArrayList<Prayer>(List.of(Prayer.PROTECT_FROM_MAGIC));
        list.addAll(Prayers.getMeleePrayer());
        if (isNonZero(Prayers.flick(list) ? 1 : 0)) {
            sleep(PrayerHandler.intTable[0]);
        }
        return true;
    }

    private static boolean isNonZero(final int int1) {
        return int1 != 0;
    }
}
