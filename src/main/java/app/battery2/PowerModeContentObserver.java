/*
 * Debounces power mode setting changes for BatteryStatsViewModel. Each change removes the pending
 * update and posts it again 500 ms later, so a burst of changes runs it once. Example: changes at
 * 0, 200 and 400 ms run the update once, at 900 ms.
 */
package app.battery2;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.samsung.android.util.SemLog;

import app.dispatch.DispatchRunnable;

public final class PowerModeContentObserver extends ContentObserver {
    public final BatteryStatsViewModel owner;

    public PowerModeContentObserver(BatteryStatsViewModel batteryStatsViewModel, Handler handler) {
        super(handler);
        this.owner = batteryStatsViewModel;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        SemLog.d("DC.BatteryStatsViewModel", "Power mode state changed. Debouncing UI update.");
        BatteryStatsViewModel owner = this.owner;
        Handler handler = owner.handler;
        DispatchRunnable runnable = owner.powerModeUpdateRunnable;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 500L);
    }
}
