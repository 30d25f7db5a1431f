package shared.sm.battery.core.power.utils;

import android.content.Context;

import com.samsung.android.hardware.SemBatteryUtils;

/** The platform's estimate of the battery's remaining usage time. */
public final class UsageTimeEstimator {
    private UsageTimeEstimator() {
    }

    /** The remaining usage time in the given power mode, in minutes; negative when the platform has none. */
    public static long getRemainingTime(Context context, int powerMode) {
        return SemBatteryUtils.getBatteryRemainingUsageTime(context, powerMode);
    }
}
