package settingsreset;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import app.powermode3.DarkModeSetting;

/**
 * The single setting resets of a settings reset. Each writes its setting back to the default only
 * when it differs.
 */
public abstract class SizeKey {
    private static final String TAG = "DC.SettingClearHelper";

    /** The power mode's dark mode option goes back to its default. */
    public static void resetDarkModeSettings(Context context) {
        new DarkModeSetting(context).restoreDefaults();
    }

    /** The keyguard guide shows again (0: not shown yet). */
    public static void resetKeyguardGuide(Context context) {
        resetSecureInt(context, "keyguard_guide_shown", 0);
    }

    /** The lock screen guide shows again (0: not shown yet). */
    public static void resetLockScreenGuide(Context context) {
        resetSecureInt(context, "lock_screen_guide_shown", 0);
    }

    /** The data security option goes back to off. */
    public static void resetDataSecurity(Context context) {
        resetSecureInt(context, "data_security_enabled", 0);
    }

    /** The quick view is turned off. */
    public static void disableQuickView(Context context) {
        resetSecureInt(context, "quick_view_enabled", 0);
    }

    private static void resetSecureInt(Context context, String key, int defaultValue) {
        if (Settings.Secure.getInt(context.getContentResolver(), key, defaultValue) == defaultValue) {
            Log.i(TAG, "Current " + key + " is already default value. Do nothing.");
            return;
        }
        Settings.Secure.putInt(context.getContentResolver(), key, defaultValue);
        Log.i(TAG, "Reset " + key + " to default value");
    }
}
