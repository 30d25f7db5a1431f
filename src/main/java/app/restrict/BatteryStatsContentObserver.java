/*
 * Debounces setting-change callbacks for BatteryStatsViewModel by restarting a 500 ms delay on its
 * handler. Only the last change in a burst triggers powerModeRunnable.
 */
package app.restrict;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.samsung.android.util.SemLog;

public final class BatteryStatsContentObserver extends ContentObserver {
    public final BatteryStatsViewModel viewModel;

    public BatteryStatsContentObserver(final BatteryStatsViewModel viewModel, final Handler handler) {
        super(handler);
        this.viewModel = viewModel;
    }

    @Override
    public final void onChange(final boolean selfChange, final Uri uri) {
        super.onChange(selfChange, uri);
        SemLog.d("DC.BatteryStatsViewModel", "Power mode state changed. Debouncing UI update.");

        final BatteryStatsViewModel viewModel = this.viewModel;
        // Example: changes at 0 ms and 300 ms cancel the first post, so the runnable runs once, at
        // 800 ms.
        viewModel.handler.removeCallbacks(viewModel.powerModeRunnable);
        viewModel.handler.postDelayed(viewModel.powerModeRunnable, 500L);

    }
}
