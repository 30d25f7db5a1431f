package settingsreset;

import android.content.Context;

import app.battery6.SettingClearHelper;

/**
 * Puts the battery, charging and power saving settings that live outside this app's data back to
 * their defaults, through the program's own reset list (SettingClearHelper), step by step.
 */
public final class SettingsCleaner {
    private final Context context;

    public SettingsCleaner(Context context) {
        this.context = context;
    }

    public void clear() {
        SettingClearHelper.resetFastCableCharging(context);
        SettingClearHelper.resetFastWirelessCharging(context);
        SettingClearHelper.resetBatterySettings(context);
        SettingClearHelper.resetBatteryLimit(context);
        SettingClearHelper.resetPowerSavingSettings(context);
    }
}
