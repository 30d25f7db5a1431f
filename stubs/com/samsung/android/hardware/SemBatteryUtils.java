// Stand-in for the phone platform's battery estimate: the framework's battery-life estimate from
// PowerManager, in minutes (-1 when none is known).
package com.samsung.android.hardware;

import android.content.Context;
import android.os.PowerManager;

import java.time.Duration;

public final class SemBatteryUtils {
    private SemBatteryUtils() {}

    public static long getBatteryRemainingUsageTime(Context context, int powerMode) {
        PowerManager pm = context.getSystemService(PowerManager.class);
        if (pm == null) return -1L;
        Duration d = pm.getBatteryDischargePrediction();
        return d == null ? -1L : d.toMinutes();
    }
}
