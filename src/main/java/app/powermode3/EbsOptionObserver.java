/*
 * Content observer that logs each change of the setting it is registered for and asks the
 * power-mode setting view model to refresh its EBS state. Callbacks run on the handler passed to
 * the constructor.
 */
package app.powermode3;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.samsung.android.util.SemLog;

public final class EbsOptionObserver extends ContentObserver {
    public final PowerModeSettingViewModel viewModel;

    public EbsOptionObserver(PowerModeSettingViewModel viewModel, Handler handler) {
        super(handler);
        this.viewModel = viewModel;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        SemLog.i("PowerModeSettingViewModel", "onChange EBS option (SEM_POWER_MODE_EBS_OPTION)");
        this.viewModel.updateEbsState();
    }
}
