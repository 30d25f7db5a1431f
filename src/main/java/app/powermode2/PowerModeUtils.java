/*
 * Reads the current power saving mode from system settings and two device feature flags; each call
 * queries the platform afresh.
 */
package app.powermode2;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.util.SemLog;

public abstract class PowerModeUtils {
    private static final String TAG = "PowerModeUtils";

    /**
     * Settings that are missing read as -1 and count as off.
     */
    public static int getPowerMode(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        boolean lowPowerOn = Settings.Global.getInt(contentResolver, "low_power", -1) == 1;
        // 2: maximum power saving, 1: power saving, 0: off
        int mode = Settings.System.getInt(contentResolver, "minimal_battery_use", -1) == 1 ? 2 : (lowPowerOn && Settings.Global.getInt(contentResolver, "sem_power_mode_limited_apps_and_home_screen", -1) == 1) ? 2 : lowPowerOn ? 1 : 0;
        SemLog.i(TAG, "current mode : " + mode);
        return mode;
    }

    public static boolean isCpuLimitDefaultOff() {
        boolean cpuLimitOff = SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_SYSTEM_SUPPORT_CPU_LIMIT_DISABLE_PSM");
        Log.i(TAG, "isModelPowerModeCpuLimitDefaultOff : " + cpuLimitOff);
        return cpuLimitOff;
    }

    public static boolean isEdgeConfigPresent() {
        // A missing or empty feature string both give false.
        return !TextUtils.isEmpty(SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_EDGE"));
    }
}
