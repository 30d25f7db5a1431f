/*
 * On any watched content change, refreshes the settings view model's preference and then its rut,
 * on the handler given to the constructor.
 */
package app.powermode.viewmodel;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.samsung.android.util.SemLog;

public final class PowerSubOptionsObserver extends ContentObserver {
    public final PowerModeSettingViewModel viewModel;

    public PowerSubOptionsObserver(final PowerModeSettingViewModel powerModeSettingViewModel, final Handler handler) {
        super(handler);
        this.viewModel = powerModeSettingViewModel;
    }

    @Override
    public void onChange(final boolean selfChange, final Uri uri) {
        super.onChange(selfChange);
        SemLog.d("PowerModeSettingViewModel", "onChange power saving sub options");
        final PowerModeSettingViewModel viewModel = this.viewModel;
        // updatePreference runs before updateRut on each change; the uri is ignored, so every
        // watched change triggers both.
        viewModel.updatePreference();
        viewModel.updateRut();
    }
}
