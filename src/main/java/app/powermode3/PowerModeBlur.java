/*
 * Forces accessibility_reduce_transparency to 1 while the mode is on, and restores the earlier
 * value when it is off. applyOn saves a value other than 1 under
 * dc_backup_accessibility_reduce_transparency before forcing 1. applyOff writes that backup back
 * and resets the backup to -1, which marks it empty. Both hooks also set pms_settings_blur_enabled
 * to 1 or 0.
 */
package app.powermode3;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import app.backup.SupportUtils;
import app.powermode2.SettingsHelper;

import com.samsung.android.util.SemLog;

public final class PowerModeBlur extends DebugIntentSender {
    public final SettingsHelper settings;

    public PowerModeBlur(Context context) {
        super(context);
        this.settings = new SettingsHelper(context);
    }

    @Override 
    public final String getTag() {
        return "blur_tag";
    }

    @Override 
    public final int getCategory() {
        return 0;
    }

    @Override 
    public final int getCurrentValue() {
        // A -1 reading is reported as 0.
        int blurValue = settings.getGlobalInt("blur_tag");
        if (blurValue == -1) {
             SemLog.d("PowerModeBlur", "getSettingValue : -1");
             blurValue = 0;
        }
        return blurValue;
    }

    @Override 
    public final Uri getSettingUri() {
        return Settings.Global.getUriFor("blur_tag");
    }

    @Override 
    public final void applyOff() {
        settings.putGlobalInt(0, "pms_settings_blur_enabled");
        
        // The backup is read before being overwritten with -1 on the next line, or the value to
        // restore would be lost.
        int originalBlurSetting =  settings.getGlobalInt("dc_backup_accessibility_reduce_transparency");
        settings.putGlobalInt(-1, "dc_backup_accessibility_reduce_transparency");

        // -1 means no backup was stored
        if (originalBlurSetting != -1) {
            settings.putGlobalInt(originalBlurSetting, "accessibility_reduce_transparency");
        }
    }

    @Override 
    public final void applyOn() {
        settings.putGlobalInt(1, "pms_settings_blur_enabled");
        int backupSetting = settings.getGlobalInt("accessibility_reduce_transparency");
        // An unset setting counts as 0, so it is saved as 0 and later restored as 0.
        if (backupSetting == -1) backupSetting = 0;

        // If the setting is already 1, no backup is written. The backup keeps its earlier value,
        // such as -1 after applyOff, so applyOff then leaves the setting at 1. For example, a
        // current 0 gives backup 0 and setting 1, and turning off sets it back to 0.
        if (backupSetting != 1) {
             settings.putGlobalInt(backupSetting, "dc_backup_accessibility_reduce_transparency");

             settings.putGlobalInt(1, "accessibility_reduce_transparency");
        }
    }

    @Override 
    public final boolean isForced() {
        return false;
    }

    @Override 
    public final boolean isEnabledByDevice() {
        return SupportUtils.isVersionAtLeast170500();
    }

    @Override 
    public final boolean isPersistent() {
        return false;
    }

    @Override 
    public final String getValueString() {
        return String.valueOf(getCurrentValue());
    }

    @Override 
    public final void restoreDefaults() {
        // Writes 0 without touching the backup key.
        settings.putGlobalInt(0, "accessibility_reduce_transparency");
    }

    @Override 
    public final void onPowerSaving(boolean flag) {}

    @Override 
    public final void onPowerLevel(int i) {}
}
