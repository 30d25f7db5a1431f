package bh;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.samsung.android.sm.powermode.viewmodel.PowerModeSettingViewModel;
import com.samsung.android.util.SemLog;

/**
 * Watches the power saving sub-option settings and refreshes the settings view model on each
 * change.
 */
public final class PowerModeSubSettingDbObserver extends ContentObserver {
    public final PowerModeSettingViewModel viewModel;

    public PowerModeSubSettingDbObserver(PowerModeSettingViewModel viewModel, Handler handler) {
        super(handler);
        this.viewModel = viewModel;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange);
        SemLog.d("PowerModeSettingViewModel", "onChange power saving sub options");
        // The preferences are refreshed on every change, whichever URI fired.
        viewModel.updatePreference();
        viewModel.updateRut();
    }
}
