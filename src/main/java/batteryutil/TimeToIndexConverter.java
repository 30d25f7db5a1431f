package batteryutil;

import android.content.Context;

import java.util.TimeZone;

import batterymodel.BatteryUsageEntry;

/** Puts times into hour slots of the local day, so two times in one hour share an index. */
public final class TimeToIndexConverter {
    private static final long HOUR_MILLIS = 3600000L;

    private TimeToIndexConverter() {
    }

    /** The local hour of the day (0 to 23) the time falls in. */
    public static int toIndex(long timeMillis) {
        long local = timeMillis + TimeZone.getDefault().getOffset(timeMillis);
        return (int) (Math.floorMod(local, 24 * HOUR_MILLIS) / HOUR_MILLIS);
    }

    /** The usage of the current hour; none is recorded here, so this is null. */
    public static BatteryUsageEntry getCurrentEntry(Context context) {
        return null;
    }
}
