/*
 * Memory and app-launch helpers based on ActivityManager memory info, a global setting and a
 * feature flag.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.util.SemLog;

public abstract class RamUtils {
    public static long getAvailableMemory(Context context) {
        ActivityManager actManager = (ActivityManager) context.getSystemService("activity");
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        // availMem is the available memory in bytes, read at the time of the call.
        return memInfo.availMem;
    }

    public static boolean isZlaEnabled(Context context) {
        try {
            // getInt without a default throws when the setting was never written; any stored value
            // other than 1 counts as off.
            return Settings.Global.getInt(context.getContentResolver(), "zla_enabled") == 1;
        } catch (Settings.SettingNotFoundException e) {
            // An unwritten setting falls back to the enhanced-app-launch feature flag.
            if (isEnhancedAppLaunchSupported()) {
                SemLog.i("DC.RamUtils", "ZLA has never been set but this device supports ZLA, so the initial value is true");
                return true;
            }
            return false;
        }
    }

    public static boolean isEnhancedAppLaunchSupported() {
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_SYSTEM_SUPPORT_ENHANCED_APP_LAUNCH_RESPONSIVENESS");
    }
}
