/*
 * Exposes the low heat mode setting to the UI through a content observer on the global
 * sem_low_heat_mode setting, run on the main looper. refreshHeatMode posts the mode read by
 * LowHeatModeSupport to resultData. Registration happens in the constructor and is undone in n().
 */
package app.battery2;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import app.observers.SwitchContentObserver;
import performance.LowHeatModeSupport;
import v3.a_2;
import v3.b0_2;

public class LowHeatModeViewModel extends a_2 {
    public final LowHeatModeSupport heatModeReader;
    public final b0_2 resultData;
    public final SwitchContentObserver lowHeatObserver = new SwitchContentObserver(this, new Handler(Looper.getMainLooper()), 11);

    public LowHeatModeViewModel(Application application) {
        super(application);
        heatModeReader = new LowHeatModeSupport(application.getApplicationContext());
        resultData = new b0_2();
        // Passing true also reports changes to URIs below this one.
        o().getContentResolver().registerContentObserver(Settings.Global.getUriFor("sem_low_heat_mode"), true, lowHeatObserver);
    }

    public final void refreshHeatMode() {
        resultData.k(heatModeReader.getMode());
    }

    @Override
    public final void n() {
        o().getContentResolver().unregisterContentObserver(lowHeatObserver);
    }
}
