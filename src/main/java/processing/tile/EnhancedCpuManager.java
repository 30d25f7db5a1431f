/*
 * Reads and reflects the enhanced CPU responsiveness setting. The global setting
 * sem_enhanced_cpu_responsiveness holds the state, and updateStatusBarIcon shows or hides the
 * matching status-bar icon. isFeatureSupported is a static device-feature lookup that needs no
 * instance.
 */
package processing.tile;

import android.app.StatusBarManager;
import android.content.Context;
import android.provider.Settings;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.lool.R;

import app.compat.HiddenApiCompat;

public final class EnhancedCpuManager {
    public final Context context;

    public EnhancedCpuManager(Context context) {
        this.context = context;
    }

    public static boolean isFeatureSupported() {
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_SYSTEM_SUPPORT_ENHANCED_CPU_RESPONSIVENESS");
    }

    public boolean isEnabled() {
        // Only the value 1 counts as enabled, and a missing setting reads as 0, so it counts as
        // disabled.
        return Settings.Global.getInt(this.context.getContentResolver(), "sem_enhanced_cpu_responsiveness", 0) == 1;
    }

    public void updateStatusBarIcon(boolean z) {
        Context context = this.context;
        StatusBarManager statusBarManager = (StatusBarManager) context.getSystemService("statusbar");
        if (z) {
            // The slot is removed and then set again, the same sequence
            // ProcessingSpeedManager.setMode uses for this slot name.
            HiddenApiCompat.removeStatusBarIcon(statusBarManager, "enhanced_processing");
            HiddenApiCompat.setStatusBarIcon(statusBarManager, "enhanced_processing", R.drawable.ic_stat_sys_enhanced_processing, context.getString(R.string.enhanced_cpu_title));
        } else {
            HiddenApiCompat.removeStatusBarIcon(statusBarManager, "enhanced_processing");
        }
    }
}
