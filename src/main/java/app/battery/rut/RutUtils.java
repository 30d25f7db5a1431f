package app.battery.rut;

import android.content.Context;

import app.util.BatteryIntentUtils;
import app.util.TimeFormatUtils;

import com.samsung.android.hardware.SemBatteryUtils;

/**
 * Remaining usage time (RUT) of the battery, in minutes, from the platform's estimate; -1 when
 * the platform has none.
 */
public final class RutUtils {
    private RutUtils() {
    }

    /** Minutes the battery lasts at its current level in the normal power mode; -1 if unknown. */
    public static long getRemainingUsageTime(Context context) {
        long minutes = SemBatteryUtils.getBatteryRemainingUsageTime(context, 0);
        return minutes < 0 ? -1L : minutes;
    }

    public static int getRUT(Context context) {
        return (int) getRemainingUsageTime(context);
    }

    /** The remaining time as the screens show a duration; empty when it is unknown. */
    public static String getRemainingTimeText(Context context, long minutes) {
        return minutes < 0 ? "" : TimeFormatUtils.formatDuration(context, minutes);
    }

    /** Minutes a charge up to level percent lasts, at the current rate of use; 0 if unknown. */
    public static long getRemainingTimeForLevel(Context context, int level) {
        long remaining = getRemainingUsageTime(context);
        int current = (int) Math.round(BatteryIntentUtils.batteryPercentage(context));
        if (remaining < 0 || current <= 0) {
            return 0L;
        }
        return remaining * level / current;
    }

    /** Minutes a full charge lasts, at the current rate of use; 0 if unknown. */
    public static long getDefaultRemainingTime(Context context) {
        return getRemainingTimeForLevel(context, 100);
    }

    /** Remaining usage time with maximum power saving, as text of its minutes. */
    public static String getResolutionSettings(Context context) {
        return Long.toString(SemBatteryUtils.getBatteryRemainingUsageTime(context, 2));
    }
}
