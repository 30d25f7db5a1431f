/*
 * Watches the global sem_low_heat_mode setting through a SettingsChangeObserver on the main
 * looper. refreshLowHeat reads the current mode from PerformanceOptimization into lowHeatData. The
 * observer is registered in the constructor and removed in onCleared.
 */
package app.restrict;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import app.dashboard.SettingsChangeObserver;
import lifecycle.ConfigLiveData;
import lifecycle.WidgetViewModelBase;
import performance.PerformanceOptimization;

public class LowHeatModeViewModel extends WidgetViewModelBase {
    public final PerformanceOptimization lowHeatSetting;
    /**
     * Built on the main looper, so setting changes are reported on the main thread.
     */
    public final SettingsChangeObserver lowHeatObserver = new SettingsChangeObserver(this, new Handler(Looper.getMainLooper()), 8);
    public final ConfigLiveData lowHeatData;

    public LowHeatModeViewModel(Application application) {
        super(application);
        this.lowHeatSetting = new PerformanceOptimization(application.getApplicationContext());
        this.lowHeatData = new ConfigLiveData();
        getApplication().getContentResolver().registerContentObserver(Settings.Global.getUriFor("sem_low_heat_mode"), true, this.lowHeatObserver);
    }

    @Override
    public final void onCleared() {
        getApplication().getContentResolver().unregisterContentObserver(this.lowHeatObserver);
    }

    /**
     * Uses setValue, so it must run on the main thread; the main-looper observer above satisfies
     * this for callbacks made from it.
     */
    public final void refreshLowHeat() {
        Integer valueOf = this.lowHeatSetting.currentMode();
        this.lowHeatData.setValue(valueOf);
    }
}
