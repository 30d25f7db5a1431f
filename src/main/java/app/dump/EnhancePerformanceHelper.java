package app.dump;

import android.app.StatusBarManager;
import android.content.Context;
import android.provider.Settings;

import com.samsung.android.lool.R;

import platform.InstalledPackageUtils;
import processing.tile.EnhancedCpuManager;

/**
 * Enhanced processing (the faster CPU response setting) under the names its callers use; made with
 * a context, it reads the setting and shows or hides its status bar icon.
 */
public final class EnhancePerformanceHelper {
    private final Context context;

    private EnhancePerformanceHelper() {
        this.context = null;
    }

    public EnhancePerformanceHelper(Context context) {
        this.context = context;
    }

    /** Whether the faster CPU response setting is on. */
    public boolean isEnabled() {
        return Settings.Global.getInt(context.getContentResolver(), "sem_enhanced_cpu_responsiveness", 0) == 1;
    }

    /** Shows or hides the performance icon in the status bar. */
    public void setIconVisible(boolean visible) {
        StatusBarManager statusBarManager = (StatusBarManager) context.getSystemService("statusbar");
        InstalledPackageUtils.removeIcon(statusBarManager, "performance_profile");
        if (visible) {
            InstalledPackageUtils.setIcon(statusBarManager, "performance_profile",
                    R.drawable.ic_stat_sys_performance_profile, context.getString(R.string.performance_optimization));
        }
    }

    public static boolean isSupported() {
        return EnhancedCpuManager.isFeatureSupported();
    }

    public static boolean isEnhancedCpuSupported() {
        return isSupported();
    }

    public static boolean isEnhancedProcessingAvailable() {
        return isSupported();
    }
}
