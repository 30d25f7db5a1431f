package app.powermode3;

import android.content.Context;
import android.util.SparseArray;

/**
 * The power-mode settings keyed by their ids (0 brightness, 1 CPU limit, 2 always-on display, 3 5G,
 * 4 limit apps, 6 refresh rate, 7 cover refresh rate, 10 screen timeout, 11 dark mode, 12 maximum
 * saving, 14 animations, 15 blur). A setting counts as on when the device offers it and it is
 * chosen.
 */
public class ClearDataResultFactory {
    public final SparseArray settings;

    public ClearDataResultFactory(SparseArray settings) {
        this.settings = settings;
    }

    public DebugIntentSender getAction(int key) {
        Object setting = settings == null ? null : settings.get(key);
        return setting instanceof DebugIntentSender ? (DebugIntentSender) setting : null;
    }

    public boolean isEnabled(int key) {
        DebugIntentSender setting = getAction(key);
        return setting != null && setting.isEnabledByDevice() && setting.isForced();
    }

    public DebugIntentSender getOption(int key) {
        return getAction(key);
    }

    public boolean isOptionEnabled(int key) {
        return isEnabled(key);
    }

    public boolean isSettingOn(int key) {
        return isEnabled(key);
    }

    public boolean isChecked(int key) {
        return isEnabled(key);
    }

    public boolean isModeEnabled(int key) {
        return isEnabled(key);
    }

    public boolean isActive(int key) {
        return isEnabled(key);
    }

    public boolean supports(int key) {
        return isEnabled(key);
    }

    public boolean isSupported(int key) {
        return isEnabled(key);
    }

    /** Chooses or drops one setting; applying it is left to the caller. */
    public void setOption(Context context, int key, boolean on) {
        DebugIntentSender setting = getAction(key);
        if (setting != null) {
            setting.onPowerSaving(on);
        }
    }

    public void setChecked(Context context, int key, boolean on) {
        setOption(context, key, on);
    }

    public void setSettingOn(Context context, int key, boolean on) {
        setOption(context, key, on);
    }
}
