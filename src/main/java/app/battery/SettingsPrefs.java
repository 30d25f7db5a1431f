package app.battery;

import android.content.Context;
import android.content.SharedPreferences;

import app.performance.PrefsHelper;

/**
 * Wraps one SharedPreferences file, chosen by type, together with a single editor created up front
 * and reused for every write.
 */
public final class SettingsPrefs {
    /**
     * Created lazily under a class lock. Because it is volatile, other threads see the finished
     * object. Only the first caller's context is used; later contexts are ignored.
     */
    public static volatile SettingsPrefs mInstance = null;
    public final SharedPreferences mPrefs;
    public final SharedPreferences.Editor mEditor;

    /**
     * Type 1 selects the security file and type 2 the battery file. Every other value falls
     * through to the power saving nudge file.
     */
    public SettingsPrefs(Context context, int type) {
        switch (type) {
            case 1:
                SharedPreferences securityPrefs = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE);
                this.mPrefs = securityPrefs;
                this.mEditor = securityPrefs.edit();
                break;
            case 2:
                SharedPreferences batteryPrefs = context.getSharedPreferences("pref_battery", Context.MODE_PRIVATE);
                this.mPrefs = batteryPrefs;
                this.mEditor = batteryPrefs.edit();
                break;
            default:
                SharedPreferences nudgePrefs = context.getSharedPreferences("pref_power_saving_nudge", Context.MODE_PRIVATE);
                this.mPrefs = nudgePrefs;
                this.mEditor = nudgePrefs.edit();
                break;
        }
    }

    /**
     * Always builds the type 2 battery file, so the other files are reachable only through the
     * constructor.
     */
    public static SettingsPrefs getInstance(Context context) {
        synchronized (PrefsHelper.class) {
            if (mInstance == null) {
                mInstance = new SettingsPrefs(context, 2);
            }
        }
        return mInstance;
    }

    public boolean getBoolean(String key) {
        // Missing keys read as false.
        return this.mPrefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        this.mEditor.putBoolean(key, value);
        // apply updates memory at once and writes to disk asynchronously without reporting
        // failure.
        this.mEditor.apply();
    }
}
