/*
 * Keeps AdvancedSettingsFragment's auto reset switch in line with the auto reset setting. On each
 * change it reads the current value through AutoRestartHelper, using the auto reset manager's
 * context, and compares it with the switch's m0. When autoResetPref is null, the change is
 * ignored.
 */
package app.settings.advanced;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.samsung.android.util.SemLog;

import com.samsung.android.sm.common.util.AutoRestartHelper;

public final class AutoResetObserver extends ContentObserver {
    public final AdvancedSettingsFragment fragment;

    public AutoResetObserver(AdvancedSettingsFragment advancedSettingsFragment, Handler handler) {
        super(handler);
        this.fragment = advancedSettingsFragment;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        if (this.fragment.autoResetPref != null) {
            boolean autoResetEnabled = AutoRestartHelper.isAutoResetEnabled(this.fragment.autoResetManager.context);
            boolean switchChecked = this.fragment.autoResetPref.m0;
            SemLog.i("AdvancedSettingsFragment", "onChanged::isAutoResetEnabled? " + autoResetEnabled + ", isSwitchChecked : " + switchChecked);
            // Only a mismatch reaches O. For example, a setting of true while m0 is already true
            // leaves the switch untouched.
            if (autoResetEnabled != switchChecked) {
                this.fragment.autoResetPref.O(autoResetEnabled);
            }
        }
    }
}
