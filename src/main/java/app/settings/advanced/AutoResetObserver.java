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
    public final void onChange(boolean z, Uri uri) {
        // Changes that arrive while the preference is null are ignored.
        if (this.fragment.autoResetPref != null) {
            boolean z11 = AutoRestartHelper.isAutoResetEnabled(this.fragment.autoResetManager.context);
            boolean z12 = this.fragment.autoResetPref.m0;
            SemLog.i("AdvancedSettingsFragment", "onChanged::isAutoResetEnabled? " + z11 + ", isSwitchChecked : " + z12);
            // The switch is touched only when the stored setting and the switch disagree, so an
            // outside change is mirrored without a redundant update.
            if (z11 != z12) {
                this.fragment.autoResetPref.O(z11);
            }
        }
    }
}
