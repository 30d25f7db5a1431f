/*
 * Owns the processing speed mode, stored in the global setting enhanced_processing. It keeps two
 * dependent pieces in step with that mode: the setting sem_enhanced_cpu_responsiveness and the
 * status-bar icon slot enhanced_processing. Among these methods, setMode is the only writer, while
 * getMode and getModeLabel only read or format. After each accepted write, it notifies
 * GradientHelper under "processing_speed".
 */
package processing.tile;

import android.app.StatusBarManager;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.lool.R;

import app.compat.HiddenApiCompat;
import app.graphics.GradientHelper;
import app.log.LogUtil;

public final class ProcessingSpeedManager {
    public final Context context;

    public ProcessingSpeedManager(Context context) {
        this.context = context;
    }

    public static boolean isFeatureSupported() {
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_SYSTEM_SUPPORT_ENHANCED_PROCESSING");
    }

    public int getMode() {
        // A missing setting reads as 0.
        return Settings.Global.getInt(this.context.getContentResolver(), "enhanced_processing", 0);
    }

    public void setMode(int mode) {
        LogUtil.logWithPrefix(mode, "updateMode : ", "ProcessingSpeedManager");
        // Values outside 0..2 are logged and dropped before any setting is touched, so nothing is
        // written or notified.
        if (mode < 0 || mode > 2) {
            Log.e("ProcessingSpeedManager", "invalid state request : " + mode);
            return;
        }
        Context context = this.context;
        Settings.Global.putInt(context.getContentResolver(), "enhanced_processing", mode);
        // The icon is shown for modes 1 and 2 and hidden for 0.
        boolean showIcon = mode > 0;
        if (mode == 0 || mode == 1) {
            // Modes 0 and 1 force responsiveness off. For example, setMode(1) writes
            // enhanced_processing=1 and responsiveness=0, then shows the icon.
            Settings.Global.putInt(context.getContentResolver(), "sem_enhanced_cpu_responsiveness", 0);
            StatusBarManager statusBarManager = (StatusBarManager) context.getSystemService("statusbar");
            if (showIcon) {
                HiddenApiCompat.removeStatusBarIcon(statusBarManager, "enhanced_processing");
                HiddenApiCompat.setStatusBarIcon(statusBarManager, "enhanced_processing", R.drawable.ic_stat_sys_enhanced_processing, context.getString(R.string.enhanced_cpu_title));
            } else {
                HiddenApiCompat.removeStatusBarIcon(statusBarManager, "enhanced_processing");
            }
        } else if (mode == 2) {
            // Only mode 2 turns responsiveness on: setMode(2) writes 2 and 1, then shows the icon.
            Settings.Global.putInt(context.getContentResolver(), "sem_enhanced_cpu_responsiveness", 1);
            StatusBarManager statusBarManager = (StatusBarManager) context.getSystemService("statusbar");
            if (showIcon) {
                HiddenApiCompat.removeStatusBarIcon(statusBarManager, "enhanced_processing");
                HiddenApiCompat.setStatusBarIcon(statusBarManager, "enhanced_processing", R.drawable.ic_stat_sys_enhanced_processing, context.getString(R.string.enhanced_cpu_title));
            } else {
                HiddenApiCompat.removeStatusBarIcon(statusBarManager, "enhanced_processing");
            }
        }
        // The notification is sent for every accepted mode, after both settings have been written.
        GradientHelper.notifySettingChanged(context, "processing_speed");
    }

    /**
     * Any value other than 1 or 2 gets the optimized label, the same as 0.
     */
    public final String getModeLabel(int mode) {
        Context context = this.context;
        if (mode == 0) {
            return context.getString(R.string.processing_speed_optimized);
        }
        if (mode == 1) {
            return context.getString(R.string.processing_speed_high);
        }
        if (mode != 2) {
            return context.getString(R.string.processing_speed_optimized);
        }
        return context.getString(R.string.processing_speed_max);
    }
}
