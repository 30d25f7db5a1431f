package app.battery.deterioration;

import java.util.HashMap;
import java.util.Map;

/**
 * Size limits of analytics log fields: keys are cut to 100 characters, values to 1024, as the
 * setting logs do.
 */
public final class BatteryDeteriorationUtils {
    private BatteryDeteriorationUtils() {
    }

    /** Returns text cut to at most limit characters; null stays null. */
    public static String truncateString(int limit, String text) {
        if (text == null || text.length() <= limit) {
            return text;
        }
        return text.substring(0, limit);
    }

    /** Copies the map with every key and value cut to the field limits. */
    public static Map<String, String> truncateMapEntries(Map<String, String> map) {
        HashMap<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            result.put(truncateString(100, entry.getKey()), truncateString(1024, entry.getValue()));
        }
        return result;
    }
}
