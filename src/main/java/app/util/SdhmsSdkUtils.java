/*
 * Sends a battery-stats value to SemDeviceHealthManager, but only on platform level 150500 or
 * later. A failed call is logged and never reaches the caller.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import app.compat.BuildVersion;
import com.samsung.android.sdhms.SemDeviceHealthManager;
import com.samsung.android.util.SemLog;

public abstract class SdhmsSdkUtils {
    private static final String TAG = "DC.SdhmsSdkUtil";

    /**
     * Below platform 150500 this returns without creating the manager or making any call.
     */
    public static void updateBatteryStatsInfo2(Context context, int value) {
        if (BuildVersion.getPlatformInt() < 150500) {
            return;
        }
        SemDeviceHealthManager healthServiceHolder = new SemDeviceHealthManager();
        context.getApplicationContext();
        try {
            // Exception and Error are both caught, so even a linkage failure in the health-manager
            // call is only logged under the tag.
            SemLog.i(TAG, "updateBatteryStatsInfo(), result : " + healthServiceHolder.updateBatteryStats(value));
        } catch (Exception | Error e) {
            Log.e(TAG, "error", e);
        }
    }
}
