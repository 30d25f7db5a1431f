package com.samsung.android.sm.opt.performance;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

/**
 * The performance mode: 0 off, 1 game, 2 entertainment, 3 high. The mode lives in a system
 * setting; a registered monitor tells its callback when the setting changes.
 */
public class OptMonitor {
    private static final String TAG = "OptMonitor";
    static final String KEY_MODE = "performance_mode";
    static final String KEY_LAST_MODE = "performance_mode_last";
    static final String KEY_BOOT_OPTIMIZE = "performance_boot_optimize";

    private static final int[] ITEM_ROOT_IDS = {R.id.performance_item_off, R.id.performance_item_game,
            R.id.performance_item_entertainment, R.id.performance_item_high};
    private static final int[] CHECKBOX_IDS = {R.id.performance_checkbox_off, R.id.performance_checkbox_game,
            R.id.performance_checkbox_entertainment, R.id.performance_checkbox_high};
    private static final int[] BUTTON_IDS = {R.id.performance_button_off, R.id.performance_button_game,
            R.id.performance_button_entertainment, R.id.performance_button_high};
    private static final int[] LABEL_RES = {R.string.performance_mode_off, R.string.performance_mode_game,
            R.string.performance_mode_entertainment, R.string.performance_mode_high};

    private final Context context;
    private final PerformanceModeCallback callback;
    private ContentObserver observer;

    public OptMonitor(Context context, PerformanceModeCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public boolean isSupported() {
        // The flag the application sets at start (as SmApplication.isPropertyEnabled reads it).
        return "1".equals(System.getProperty("setting.performance.mode", "0"));
    }

    public boolean isGameSupported() {
        return isSupported();
    }

    public boolean isEntertainmentSupported() {
        return isSupported();
    }

    public int getPerformanceMode() {
        int mode = Settings.System.getInt(context.getContentResolver(), KEY_MODE, 0);
        return mode >= 0 && mode < ITEM_ROOT_IDS.length ? mode : 0;
    }

    public boolean isOff() {
        return getPerformanceMode() == 0;
    }

    /** The last mode other than off that was applied; game mode before any. */
    public int getLastMode() {
        return Settings.System.getInt(context.getContentResolver(), KEY_LAST_MODE, 1);
    }

    /** Writes the mode; with {@code keepLast} a mode other than off is kept as the last mode. */
    public void applyPerformanceMode(int mode, boolean keepLast) {
        SemLog.i(TAG, "applyPerformanceMode " + mode);
        Settings.System.putInt(context.getContentResolver(), KEY_MODE, mode);
        if (keepLast && mode != 0) {
            Settings.System.putInt(context.getContentResolver(), KEY_LAST_MODE, mode);
        }
    }

    /** Power saving allows no performance mode: the mode goes off and the user is told why. */
    public void applyPowerSavingMode() {
        applyPerformanceMode(0, false);
        Toast.makeText(context, R.string.performance_mode_power_saving_notice, Toast.LENGTH_SHORT).show();
    }

    public void showRestrictedNotice() {
        Toast.makeText(context, R.string.performance_mode_restricted_notice, Toast.LENGTH_SHORT).show();
    }

    public boolean isBootOptimizeEnabled() {
        return Settings.System.getInt(context.getContentResolver(), KEY_BOOT_OPTIMIZE, 0) == 1;
    }

    public void setReceiverEnabled(Class<?> receiver, boolean enabled) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, receiver),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    public int getModeIconRes(int mode) {
        return R.drawable.ic_stat_sys_performance_profile;
    }

    public int getModeLabelRes(int mode) {
        return LABEL_RES[mode];
    }

    public int getItemRootId(int mode) {
        return ITEM_ROOT_IDS[mode];
    }

    public int getCheckboxId(int mode) {
        return CHECKBOX_IDS[mode];
    }

    public int getButtonId(int mode) {
        return BUTTON_IDS[mode];
    }

    public void register(Handler handler) {
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                if (callback == null) {
                    return;
                }
                int mode = getPerformanceMode();
                if (mode == 0) {
                    callback.onPerformanceModeDisabled();
                } else {
                    callback.onPerformanceModeChanged(mode);
                }
            }
        };
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor(KEY_MODE), false, observer);
    }

    public void registerCallback(Handler handler) {
        register(handler);
    }

    public void unregister() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    public void release() {
        unregister();
    }
}
