/*
 * Runs dark mode as one power-saving option, keeping its selected state in the global key
 * dark_mode_state_tag, where an unset value reads as 1. applyOn saves the current night mode, dark
 * theme flag, theme schedule and time of day into system and secure settings, clears the schedule
 * and forces night mode on. applyOff reads those backups to restore the earlier mode, its
 * activated state and the schedule, then marks the night-mode backups -1. If applyOff runs without
 * a prior applyOn, it falls back to the secure ui_night_mode value, or MODE_NIGHT_NO.
 */
package app.powermode3;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import app.logging2.SALogger;
import app.performance.PrefsHelper;
import app.powermode2.SettingsHelper;
import app.settings.advanced.TextLogger;
import app.util3.MiscUtils;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import java.lang.reflect.Method;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;

public final class DarkModeSetting extends PowerModeSetting {
    public final Context context;
    public final UiModeManager uiModeManager;
    /**
     * Reads and writes the global, system and secure integer settings used here; callers below
     * treat -1 from its getters as unset.
     */
    public final SettingsHelper settingsStore;
    /**
     * Consulted only by getValueString, where its forced-and-supported state overrides this
     * option's reported value.
     */
    public final ClearDataAction4 limitedAppsHelper;

    @Override
    public final void onPowerSaving(boolean enabled) {
        // Stores the selection as 1 or 0 in the same global key that getCurrentValue and isForced
        // read back.
        SemLog.i("PowerModeDarkMode", "setChecked : " + enabled);
        SemLog.d("PowerModeDarkMode", "setSettingValue : " + (enabled ? 1 : 0));
        this.settingsStore.putGlobalInt(enabled ? 1 : 0, "dark_mode_state_tag");
    }

    @Override
    public final boolean isEnabledByDevice() {
        return true;
    }

    @Override
    public final boolean isForced() {
        // True for a stored 1 and also when unset, because getCurrentValue maps -1 to 1.
        return getCurrentValue() == 1;
    }

    @Override
    public final boolean isPersistent() {
        return true;
    }

    @Override
    public final String getTag() {
        return "dark_mode_state_tag";
    }

    @Override
    public final void onPowerLevel(int level) {
        // Level 1 and level 2 use different status IDs, and any other level logs nothing; the
        // logged value is "1" or "0" from isForced.
        String statusId;
        switch (level) {
            case 1:
                statusId = this.context.getString(R.string.statusID_psm_dark_mode);
                break;
            case 2:
                statusId = this.context.getString(R.string.statusID_mpsm_dark_mode);
                break;
            default:
                statusId = null;
                break;
        }
        if (statusId != null) {
            SALogger.insertStatusLog(statusId, isForced() ? "1" : "0");
        }
    }

    @Override
    public final String getValueString() {
        // While the limited-apps option is both forced and supported, 0 is reported whatever the
        // stored flag says; otherwise the stored flag is reported, so an unset flag gives "1".
        if (this.limitedAppsHelper.isForced() && this.limitedAppsHelper.isEnabledByDevice()) {
            SemLog.d("PowerModeDarkMode", "makeSettingsValueForRut(PowerModeLimitedApps is on) : Off");
            return Integer.toString(0);
        }
        String value = Integer.toString(getCurrentValue());
        TextLogger.logWithText("makeSettingsValueForRut : ", value, "PowerModeDarkMode");
        return value;
    }

    @Override
    public final Uri getSettingUri() {
        return Settings.Global.getUriFor("dark_mode_state_tag");
    }

    @Override
    public final int getCurrentValue() {
        int storedValue = this.settingsStore.getGlobalInt("dark_mode_state_tag");
        // -1 means the flag was never written, so a fresh device reads the option as selected.
        if (storedValue == -1) {
            SemLog.d("PowerModeDarkMode", "getSettingValue : -1");
            return 1;
        }
        return storedValue;
    }

    @Override
    public final void restoreDefaults() {
        SemLog.d("PowerModeDarkMode", "resetToDefaultOptionStatus");
        // The default is the selected state, so 1 is written to the flag.
        onPowerSaving(true);
    }

    public static void logBackupStatus(int backupDarkMode, int backupDarkTheme, int backupDarkThemeSchedule, boolean turnOn) {
        Log.i("PowerModeDarkMode", "Backup Status - turnOn:" + turnOn + ", backupDarkMode: " + backupDarkMode + ", backupDarkTheme: " + backupDarkTheme + ", backupDarkThemeSchedule: " + backupDarkThemeSchedule);
    }

    public SettingsHelper getSettings() {
        return this.settingsStore;
    }

    public DarkModeSetting(Context context) {
        super(context);
        this.context = context;
        this.uiModeManager = (UiModeManager) context.getSystemService("uimode");
        this.settingsStore = new SettingsHelper(context);
        this.limitedAppsHelper = new ClearDataAction4(context);
    }

    @Override
    public final int getCategory() {
        return 1;
    }

    @Override
    public final void applyOn() {
        Context context = this.context;
        SemLog.d("PowerModeDarkMode", "internalTurnOn()");
        int secureNightMode = this.uiModeManager.getNightMode();
        // The night mode is saved twice: this secure copy is exposed by getBackupValue, while the
        // system copy below is what applyOff restores from.
        this.settingsStore.putSecureInt(secureNightMode, "last_secure_ui_night_mode_power_mode");
        int backupDarkMode = this.uiModeManager.getNightMode();
        int backupDarkTheme = this.settingsStore.getSystemInt("display_night_theme");
        int backupThemeSchedule = this.settingsStore.getSystemInt("display_night_theme_scheduled");
        this.settingsStore.putSystemInt(backupDarkMode, "backup_dark_mode");
        this.settingsStore.putSystemInt(backupDarkTheme, "backup_dark_theme");
        this.settingsStore.putSystemInt(backupThemeSchedule, "backup_dark_theme_scheduled");
        // The switch-on time is stored as a LocalTime string so applyOff can tell whether the
        // custom schedule was in its dark period at that moment; a failed write is only logged.
        LocalTime now = LocalTime.now();
        String timeString = now.toString();
        try {
            Log.i("PowerModeDarkMode", "saveCurrentTimeToSettings timeString:" + timeString);
            Settings.System.putString(context.getContentResolver(), "backup_dark_mode_settings_time", timeString);
        } catch (Exception e) {
            com.samsung.android.rubin.sdk.module.fence.a_2.r(e, new StringBuilder("Failed to save time: "), "NightModeChecker");
        }
        logBackupStatus(backupDarkMode, backupDarkTheme, backupThemeSchedule, true);
        SemLog.d("PowerModeDarkMode", "isDarkModeEnabled:" + this.uiModeManager.getNightMode());
        // Dark is already showing for MODE_NIGHT_YES, or for auto and custom modes when the
        // current configuration has the night bit set; for example, MODE_NIGHT_AUTO in daytime
        // gives false.
        int nightModeNow = this.uiModeManager.getNightMode();
        boolean isDarkModeEnabled;
        if (nightModeNow == UiModeManager.MODE_NIGHT_YES) {
            isDarkModeEnabled = true;
        } else if (nightModeNow == UiModeManager.MODE_NIGHT_AUTO || nightModeNow == UiModeManager.MODE_NIGHT_CUSTOM) {
            // Auto and custom modes: check whether the current configuration is already dark
            int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            SemLog.d("PowerModeDarkMode", "currentNightMode:" + currentNightMode + ", 32");
            isDarkModeEnabled = currentNightMode == Configuration.UI_MODE_NIGHT_YES;
        } else {
            isDarkModeEnabled = false;
        }
        if (!isDarkModeEnabled) {
            SemLog.d("PowerModeDarkMode", "Internal Turn on - !isDarkModeEnabled()");
            // The toast goes out only the first time power saving darkens a light screen; the flag
            // is cleared before sending, so a failed service start is not retried later.
            if (PrefsHelper.getInstance(context).prefs.getBoolean("power_saving_and_dark_mode_first_time_user", true)) {
                SharedPreferences.Editor editor = PrefsHelper.getInstance(context).editor;
                editor.putBoolean("power_saving_and_dark_mode_first_time_user", false);
                editor.apply();
                try {
                    Intent intent = new Intent("com.samsung.android.sm.ACTION_SHOW_TOAST");
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("EXTRA_TOAST_MSG_STR_ID", R.string.power_saving_mode_first_time_using_toast_message);
                    context.startService(intent);
                } catch (Exception e2) {
                    Log.w("PowerModeDarkMode", "err", e2);
                }
            }
        }
        // The schedule is cleared before night mode is forced; its earlier value was backed up
        // above, and applyOff writes it back if it is still 0.
        if (this.settingsStore.getSystemInt("display_night_theme_scheduled") != 0) {
            this.settingsStore.putSystemInt(0, "display_night_theme_scheduled");
        }
        this.uiModeManager.setNightMode(UiModeManager.MODE_NIGHT_YES);
        // Marks dark mode as applied by power saving; applyOff sets this back to 0.
        this.settingsStore.putGlobalInt(1, "pms_settings_dark_mode_enabled");
    }

    @Override
    public final void applyOff() {
        boolean decision;
        SemLog.d("PowerModeDarkMode", "internalTurnOff()");
        int backupValue = this.settingsStore.getSystemInt("backup_dark_mode");
        // Restore source order: the system backup, then the secure ui_night_mode value, then
        // MODE_NIGHT_NO when both read -1.
        if (backupValue == -1 && (backupValue = this.settingsStore.getSecureInt("ui_night_mode")) == -1) {
            Log.e("PowerModeDarkMode", "getBackupDarkMode == -1");
            backupValue = UiModeManager.MODE_NIGHT_NO;
        }
        int backupDarkTheme = this.settingsStore.getSystemInt("backup_dark_theme");
        int backupThemeSchedule = this.settingsStore.getSystemInt("backup_dark_theme_scheduled");
        logBackupStatus(backupValue, backupDarkTheme, backupThemeSchedule, false);
        // Restores only when night mode is still forced to YES and the backup differs; if the mode
        // was changed in the meantime, or the backup was YES, nothing is restored.
        decision = (this.uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES) && (backupValue != UiModeManager.MODE_NIGHT_YES);
        Log.i("PowerModeDarkMode", "Should restore previous dark mode: " + decision);
        if (decision) {
            this.uiModeManager.setNightMode(backupValue);
            Log.i("PowerModeDarkMode", "Restored dark mode to: " + backupValue);
            // For auto and custom modes, the activated state is also set, computed from the
            // backups and the clock and passed to a setNightModeActivated method found by
            // reflection.
            if (backupValue == UiModeManager.MODE_NIGHT_AUTO || backupValue == UiModeManager.MODE_NIGHT_CUSTOM) {
                boolean backupThemeEnabled = backupDarkTheme == 1;
                if (backupValue == UiModeManager.MODE_NIGHT_CUSTOM) {
                    LocalTime now = LocalTime.now();
                    LocalTime storedLocalTime = null;
                    try {
                        String storedTime = Settings.System.getString(this.context.getContentResolver(), "backup_dark_mode_settings_time");
                        if (!TextUtils.isEmpty(storedTime)) {
                            Log.i("PowerModeDarkMode", "getTimeFromSettings storedTimeString:" + storedTime);
                            storedLocalTime = LocalTime.parse(storedTime);
                        }
                    } catch (DateTimeParseException e) {
                        Log.e("NightModeChecker", "Failed to parse stored time: " + e.getMessage());
                    } catch (Exception e2) {
                        com.samsung.android.rubin.sdk.module.fence.a_2.r(e2, new StringBuilder("Failed to retrieve stored time: "), "NightModeChecker");
                    }
                    // Both the switch-on time and the current time are checked against the custom
                    // period; a missing or unparsable stored time counts as outside it.
                    boolean nowInDarkMode = isTimeInDarkMode(now);
                    boolean storedTimeInDarkMode = isTimeInDarkMode(storedLocalTime);
                    // Activate only if the current time is inside the custom dark period
                    if (!storedTimeInDarkMode || nowInDarkMode) {
                        // Switched on outside the period and now inside gives true; inside both
                        // times keeps the backed-up theme flag, where 1 means true; outside both
                        // times gives false. Example: period 22:00–06:00, switched on at 20:00,
                        // now 23:00 gives true.
                        decision = (storedTimeInDarkMode && nowInDarkMode) ? backupThemeEnabled : (storedTimeInDarkMode || !nowInDarkMode) ? (storedTimeInDarkMode && !nowInDarkMode) : true;
                    } else {
                        // Switched on inside the period but now outside it, so dark mode is not
                        // activated.
                        decision = false;
                    }
                    Log.i("PowerModeDarkMode", "Custom Dark Mode - isCurrentTimeInDarkMode: " + nowInDarkMode + ", wasStoredTimeInDarkMode: " + storedTimeInDarkMode + ", isBackupThemeEnabled: " + backupThemeEnabled + ", shouldActivateDarkMode: " + decision);
                } else if (backupValue == UiModeManager.MODE_NIGHT_AUTO) {
                    Log.i("PowerModeDarkMode", "Auto Dark Mode activation decision: " + backupThemeEnabled);
                    // Auto mode just follows the backed-up theme flag.
                    decision = backupThemeEnabled;
                } else {
                    decision = false;
                }
                Method setActivatedMethod = MiscUtils.findMethod(UiModeManager.class, "setNightModeActivated", new Class[]{Boolean.TYPE});
                try {
                    // A failed invoke is only logged and does not stop the schedule restore below.
                    setActivatedMethod.invoke(this.uiModeManager, Boolean.valueOf(decision));
                } catch (Exception e3) {
                    Log.e("DC.GoogleCompat", "Error on setNightModeActivated e=", e3);
                }
                Log.i("PowerModeDarkMode", "Dark mode activation state set to: " + decision);
            }
        } else {
            Log.i("PowerModeDarkMode", "Dark mode restore not required");
        }
        int currentSchedule = this.settingsStore.getSystemInt("display_night_theme_scheduled");
        // The schedule backup is written back only when it was positive and the current schedule
        // is still 0, so a schedule set in the meantime is kept.
        if (backupThemeSchedule <= 0 || currentSchedule != 0) {
            Log.i("PowerModeDarkMode", "Dark Theme Schedule restoration not required");
        } else {
            this.settingsStore.putSystemInt(backupThemeSchedule, "display_night_theme_scheduled");
            Log.i("PowerModeDarkMode", "Restored Dark Theme Schedule: " + backupThemeSchedule);
        }
        // Clears the applied flag and marks both night-mode backups -1; the theme and schedule
        // backups and the saved time are left as they are.
        this.settingsStore.putGlobalInt(0, "pms_settings_dark_mode_enabled");
        this.settingsStore.putSystemInt(-1, "backup_dark_mode");
        this.settingsStore.putSecureInt(-1, "last_secure_ui_night_mode_power_mode");
        Log.i("PowerModeDarkMode", "Backup settings reset completed");
    }

    /**
     * A null time or unset custom bounds give false. Bounds are exclusive, so a time equal to
     * start or end is outside. When start is not before end the period wraps past midnight:
     * 22:00–06:00 contains 23:00 and 05:00, and equal bounds cover every time except that instant.
     */
    public final boolean isTimeInDarkMode(LocalTime time) {
        if (time == null) {
            Log.e("PowerModeDarkMode", "Time provided is null");
            return false;
        }
        LocalTime customNightModeStart = this.uiModeManager.getCustomNightModeStart();
        LocalTime customNightModeEnd = this.uiModeManager.getCustomNightModeEnd();
        if (customNightModeStart == null || customNightModeEnd == null) {
            Log.e("PowerModeDarkMode", "Custom dark mode times are not set properly");
            return false;
        }
        boolean withinDarkPeriod = customNightModeStart.isBefore(customNightModeEnd);
        if (withinDarkPeriod) {
            withinDarkPeriod = time.isAfter(customNightModeStart) && time.isBefore(customNightModeEnd);
        } else {
            // The dark period wraps around midnight
            withinDarkPeriod = time.isAfter(customNightModeStart) || time.isBefore(customNightModeEnd);
        }
        Log.i("PowerModeDarkMode", "Time: " + time + ", DarkStart: " + customNightModeStart + ", DarkEnd: " + customNightModeEnd + ", withinDarkMode: " + withinDarkPeriod);
        return withinDarkPeriod;
    }

    /**
     * Maps external backup key names to the stored settings; an unknown name gives -1, the same
     * value that marks an empty backup.
     */
    public final int getBackupValue(final String name) {
        switch (name) {
            case "power_mode_last_secure_ui_night_mode_backup":
                return this.settingsStore.getSecureInt("last_secure_ui_night_mode_power_mode");
            case "power_mode_night_mode_backup":
                return this.settingsStore.getSystemInt("backup_dark_mode");
            case "power_mode_night_theme_scheduled_backup":
                return this.settingsStore.getSystemInt("backup_dark_theme_scheduled");
            case "power_mode_night_theme_backup":
                return this.settingsStore.getSystemInt("backup_dark_theme");
            default:
                return -1;
        }
    }
}
