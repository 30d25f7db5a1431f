/*
 * Content observer for the power-saving sub-option settings that logs each change and refreshes
 * the power-mode setting view model.
 */
package app.powermode3;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.samsung.android.util.SemLog;

public final class PowerSavingSubOptionObserver extends ContentObserver {
    public final PowerModeSettingViewModel viewModel;

    public PowerSavingSubOptionObserver(PowerModeSettingViewModel viewModel, Handler handler) {
        super(handler);
        this.viewModel = viewModel;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange);
        SemLog.d("PowerModeSettingViewModel", "onChange power saving sub options");
        // All three refreshes run in this order on every change, whichever sub-option changed and
        // whatever URI is reported.
        this.viewModel.updatePreference();
        this.viewModel.updateRut();
        this.viewModel.updateEbsState();
    }
}
