package app.analytics.util;

import android.app.ActivityManager;
import android.content.Context;

/** Memory (RAM) figures of the device. */
public final class RamInfo {
    private RamInfo() {
    }

    /** Bytes of RAM the system counts as available now. */
    public static long getAvailableBytes(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
        }
        return memoryInfo.availMem;
    }

    public static long getAvailableMemory(Context context) {
        return getAvailableBytes(context);
    }

    /** Whether this is a low-RAM device, as the platform reports it. */
    public static boolean isLowRam() {
        return ActivityManager.isLowRamDeviceStatic();
    }

    public static boolean isLowRam(Context context) {
        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
        return activityManager != null && activityManager.isLowRamDevice();
    }

    /** Whether the device supports fast app launching (see RamUtils). */
    public static boolean isFastAppLaunchingSupported() {
        return app.util.RamUtils.isEnhancedAppLaunchSupported();
    }

    /** Whether fast app launching is on (the "zla_enabled" setting, see RamUtils). */
    public static boolean isFastAppLaunchingEnabled(Context context) {
        return app.util.RamUtils.isZlaEnabled(context);
    }
}
