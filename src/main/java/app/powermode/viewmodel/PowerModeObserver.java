/*
 * On any watched content change, reads the current power mode state from the view model's helper
 * and hands it to its liveData.
 */
package app.powermode.viewmodel;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.samsung.android.util.SemLog;

public final class PowerModeObserver extends ContentObserver {
    public final PowerModeViewModel viewModel;

    public PowerModeObserver(final PowerModeViewModel powerModeViewModel, final Handler handler) {
        super(handler);
        this.viewModel = powerModeViewModel;
    }

    @Override
    public void onChange(final boolean selfChange, final Uri uri) {
        // Only the boolean overload of super is called, so the uri is not passed on.
        super.onChange(selfChange);
        SemLog.d("PowerModeViewModel", "onChange low_power or mpsm_mode");
        final PowerModeViewModel viewModel = this.viewModel;
        viewModel.liveData.i(viewModel.getHelper().getPowerModeState());
    }
}
