/*
 * Content observer that re-reads whether power saving is on from the view model's power mode
 * manager whenever the watched setting changes. It publishes the result to the view model's
 * powerModeState, and callbacks run on the handler passed to the constructor.
 */
package app.powermode3;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.samsung.android.util.SemLog;

public final class PowerModeObserver extends ContentObserver {
    public final PowerModeViewModel viewModel;

    public PowerModeObserver(PowerModeViewModel viewModel, Handler handler) {
        super(handler);
        this.viewModel = viewModel;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange);
        SemLog.d("PowerModeViewModel", "onChange low_power or mpsm_mode");
        this.viewModel.powerModeState.setValue(this.viewModel.powerModeManager.isPowerSavingOn());
    }
}
