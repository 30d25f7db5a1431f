/*
 * Controls the screen-timeout part of a power-saving mode through system and global settings.
 * applyOn saves the current screen-off timeout into a backup setting and then forces 30000 ms.
 * applyOff goes through every user the user manager lists, puts back each user's backup if that
 * user's timeout still equals 30000, and then clears the backup. A global flag under the tag key
 * records whether the option is selected, and getCurrentValue, isForced, getValueString and status
 * logging all read it.
 */
package app.powermode3;

import android.content.Context;
import android.content.pm.SemUserInfo;
import android.net.Uri;
import android.os.UserManager;
import android.provider.Settings;
import android.text.TextUtils;

import app.compat.GlobalCompat;
import app.log.LogUtil;
import app.logging2.SALogger;
import app.powermode2.SettingsHelper;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import java.util.Iterator;
import com.samsung.android.compat.SemUserManager;

public final class ScreenTimeOutPowerMode extends PowerModeSetting {
    /**
     * Used for the user manager service, string resources and per-user settings writes in
     * applyOff.
     */
    public final Context context2;
    /**
     * Current-context reads and writes of system and global settings go through this helper.
     * applyOff goes around it to write per-user values.
     */
    public final SettingsHelper settings;

    public ScreenTimeOutPowerMode(Context context) {
        super(context);
        this.context2 = context;
        this.settings = new SettingsHelper(context);
    }

    @Override // app.powermode3.PowerModeSetting
    public final String getTag() {
        return "screen_time_out_tag";
    }

    @Override // app.powermode3.PowerModeSetting
    public final int getCategory() {
        return 1;
    }

    @Override // app.powermode3.PowerModeSetting
    public final int getCurrentValue() {
        int value;
        int globalInt = this.settings.getGlobalInt("screen_time_out_tag");
        // A -1 flag is reported as 1, so isForced then returns true.
        if (globalInt == -1) {
            SemLog.d("PowerModeScreenTimeOut", "getSettingValue : -1");
            value = 1;
        } else {
            value = globalInt;
        }
        return value;
    }

    @Override // app.powermode3.PowerModeSetting
    public final Uri getSettingUri() {
        return Settings.Global.getUriFor("screen_time_out_tag");
    }

    @Override // app.powermode3.PowerModeSetting
    public final int getOrder() {
        // Returns the saved backup timeout, the same setting that setLevel and applyOn write.
        return this.settings.getSystemInt("backup_screen_off_timeout");
    }

    @Override // app.powermode3.PowerModeSetting
    public final void applyOff() {
        SemLog.d("PowerModeScreenTimeOut", "internalTurnOff");
        SettingsHelper settingsHelper = this.settings;
        int currentTimeout = settingsHelper.getSystemInt("screen_off_timeout");
        int backupTimeout = 30000;
        // Non-positive readings fall back to 30000 ms. These two values are only logged; the loop
        // below reads each user's own settings.
        if (currentTimeout <= 0) {
            currentTimeout = 30000;
        }
        int storedBackup = settingsHelper.getSystemInt("backup_screen_off_timeout");
        if (storedBackup > 0) {
            backupTimeout = storedBackup;
        }
        SemLog.d("PowerModeScreenTimeOut", "internalTurnOff, currentTime:" + currentTimeout + ", backupTime:" + backupTimeout + ", user:" + GlobalCompat.getMyUserId());
        Context context = this.context2;
        // For example, a user with backup 60000 and timeout 30000 gets 60000 back. A user whose
        // timeout is 45000 keeps it, because it no longer matches the forced value. A missing
        // setting reads as -1, which is never restored.
        for (Iterator userIterator = SemUserManager.semGetUsers(((UserManager) context.getSystemService("user"))).iterator(); userIterator.hasNext();) {
            SemUserInfo semUserInfo = (SemUserInfo) userIterator.next();
            int userId = semUserInfo.getUserHandle().getIdentifier();
            int userBackupTimeout = Settings.System.getIntForUser(context.getContentResolver(), "backup_screen_off_timeout", -1, userId);
            int userTimeout = Settings.System.getIntForUser(context.getContentResolver(), "screen_off_timeout", -1, userId);
            SemLog.d("PowerModeScreenTimeOut", "userId:" + userId + ", backupScreenTimeout:" + userBackupTimeout + ", featureValue:" + userTimeout);
            // Restore the user's backed-up timeout only if it is still the power-saving value
            if (userBackupTimeout > 0 && userBackupTimeout != userTimeout && userTimeout == 30000) {
                Settings.System.putIntForUser(context.getContentResolver(), "screen_off_timeout", userBackupTimeout, userId);
            }
            // The backup is zeroed for every user, even when nothing was restored, so a repeated
            // applyOff finds no positive backup and leaves timeouts alone.
            Settings.System.putIntForUser(context.getContentResolver(), "backup_screen_off_timeout", 0, userId);
        }
        // Clears the marker that applyOn sets to 30000.
        settingsHelper.putGlobalInt(0, "pms_settings_screen_time_out_enabled");
    }

    @Override // app.powermode3.PowerModeSetting
    public final void applyOn() {
        SemLog.d("PowerModeScreenTimeOut", "internalTurnOn");
        SettingsHelper settingsHelper = this.settings;
        int currentTimeout = settingsHelper.getSystemInt("screen_off_timeout");
        // A non-positive timeout is backed up as 30000.
        if (currentTimeout <= 0) {
            currentTimeout = 30000;
        }
        // The backup must be written before the timeout is overwritten; swapping these writes
        // would store 30000 as the backup and applyOff could not restore the real value.
        settingsHelper.putSystemInt(currentTimeout, "backup_screen_off_timeout");
        SemLog.d("PowerModeScreenTimeOut", "internalTurnOn, lastTime:" + currentTimeout + ", user:" + GlobalCompat.getMyUserId());
        settingsHelper.putSystemInt(30000, "screen_off_timeout");
        SemLog.d("PowerModeScreenTimeOut", "setSelectedValue, selectedValue:30000");
        settingsHelper.putGlobalInt(30000, "pms_settings_screen_time_out_enabled");
    }

    @Override // app.powermode3.PowerModeSetting
    public final boolean isForced() {
        // True when the tag flag reads 1, including the case where -1 is mapped to 1.
        return getCurrentValue() == 1;
    }

    @Override // app.powermode3.PowerModeSetting
    public final boolean isEnabledByDevice() {
        return true;
    }

    @Override // app.powermode3.PowerModeSetting
    public final boolean isPersistent() {
        return true;
    }

    @Override // app.powermode3.PowerModeSetting
    public final String getValueString() {
        // Produces the decimal text of getCurrentValue, for example 1 becomes "1".
        String num = Integer.toString(getCurrentValue());
        SemLog.d("PowerModeScreenTimeOut", "makeSettingsValueForRut : ".concat(num));
        if (!TextUtils.isEmpty(num) && num != "-1") {
            return num;
        }
        return "0";
    }

    @Override // app.powermode3.PowerModeSetting
    public final void restoreDefaults() {
        SemLog.d("PowerModeScreenTimeOut", "resetToDefaultOptionStatus");
        // The default state selects the option by writing 1 to the tag flag.
        onPowerSaving(true);
    }

    @Override // app.powermode3.PowerModeSetting
    public final void onPowerLevel(int level) {
        int statusIdRes;
        // Levels 1 and 2 log under different status IDs, and any other level logs nothing. The
        // logged value is "1" when isForced holds and "0" otherwise.
        if (level == 1) {
            statusIdRes = R.string.statusID_psm_screen_timeout;
        } else if (level != 2) {
            statusIdRes = -1;
        } else {
            statusIdRes = R.string.statusID_mpsm_screen_timeout;
        }
        if (statusIdRes >= 0) {
            SALogger.insertStatusLog(this.context2.getString(statusIdRes), isForced() ? "1" : "0");
        }
    }

    @Override // app.powermode3.PowerModeSetting
    public final void onPowerSaving(boolean enabled) {
        LogUtil.logWithPrefix(enabled ? 1 : 0, "setSettingValue : ", "PowerModeScreenTimeOut");
        // Writes 1 or 0 to the global tag flag that getCurrentValue reads.
        this.settings.putGlobalInt(enabled ? 1 : 0, "screen_time_out_tag");
    }

    @Override // app.powermode3.PowerModeSetting
    public final void setLevel(int backupTimeout) {
        // Zero or negative values are ignored, so they never replace a stored backup; applyOff
        // treats a non-positive backup as absent anyway.
        if (backupTimeout <= 0) {
            return;
        }
        this.settings.putSystemInt(backupTimeout, "backup_screen_off_timeout");
    }
}
