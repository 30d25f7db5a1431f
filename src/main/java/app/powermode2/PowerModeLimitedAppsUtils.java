/*
 * Reports whether the device's floating feature table enables ultra power saving. Any Exception or
 * Error while reading it is logged and treated as unsupported.
 */
package app.powermode2;

import android.util.Log;

import com.samsung.android.feature.SemFloatingFeature;

public abstract class PowerModeLimitedAppsUtils {
    private static final String TAG = "PowerModeLimitedAppsUtils";

    public static boolean isUltraPowerSavingModeSupported() {
        try {
            return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_ULTRA_POWER_SAVING");
        } catch (Exception | Error e) {
            Log.e(TAG, "isUltraPowerSavingModeSupported", e);
            return false;
        }
    }
}
