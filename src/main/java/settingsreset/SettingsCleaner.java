package settingsreset;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

/**
 * Puts the battery settings that live outside this app's data back to their defaults: the power
 * sharing battery limit (30), adaptive battery (on) and auto dim screen (on). Each is written only
 * when it differs.
 */
public final class SettingsCleaner {
    private static final String TAG = "DC.SettingClearHelper";

    private final Context context;

    public SettingsCleaner(Context context) {
        this.context = context;
    }

    public void clear() {
        if (Settings.System.getInt(context.getContentResolver(), "tx_battery_limit", 30) != 30) {
            Settings.System.putInt(context.getContentResolver(), "tx_battery_limit", 30);
            Log.i(TAG, "clearBatteryLimit = 30");
        }
        if (Settings.Global.getInt(context.getContentResolver(), "adaptive_battery_management_enabled", 1) != 1) {
            Settings.Global.putInt(context.getContentResolver(), "adaptive_battery_management_enabled", 1);
            Log.i(TAG, "reset aab setting.");
        }
        if (Settings.Global.getInt(context.getContentResolver(), "auto_dim_screen", 1) != 1) {
            Settings.Global.putInt(context.getContentResolver(), "auto_dim_screen", 1);
        }
    }
}
