/*
 * Calls JalviBexViewModel.refreshProtection on every change to a watched battery protection
 * setting. The view model then rereads the protection state on its own executor.
 */
package app.restrict;

import android.database.ContentObserver;
import android.os.Handler;

import com.samsung.android.util.SemLog;

public final class JalviBexContentObserver extends ContentObserver {
    public final JalviBexViewModel viewModel;

    public JalviBexContentObserver(JalviBexViewModel viewModel, Handler handler) {
        super(handler);
        this.viewModel = viewModel;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        SemLog.d("DC.JalviBexViewModel", "Detect change battery protection option");
        viewModel.refreshProtection();
    }
}
