package format;

import java.util.LinkedHashMap;

import app.glance2.GlanceHelper;

/** Puts battery status values into the extras of a simulated battery event. */
public final class AnomalyMessageFormatter {
    private AnomalyMessageFormatter() {
    }

    /** Puts {@code firstValue} under {@code firstKey} and {@code secondValue} under {@code secondKey}. */
    public static void putBatteryStatus(int firstValue, LinkedHashMap map, String firstKey, int secondValue, String secondKey) {
        GlanceHelper.putInts(firstValue, map, firstKey, secondValue, secondKey);
    }
}
