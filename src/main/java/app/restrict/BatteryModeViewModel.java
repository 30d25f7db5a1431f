/*
 * Watches the global low_power setting and the system minimal_battery_use setting through one
 * SettingsChangeObserver on the main thread, and exposes the shared MultiDelegate instance. A
 * single unregister call in onCleared removes the observer from both URIs.
 */
package app.restrict;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import app.dashboard.SettingsChangeObserver;
import lifecycle.WidgetViewModelBase;

public class BatteryModeViewModel extends WidgetViewModelBase {

    public final MultiDelegate batteryMonitor;
    /**
     * Built on the main looper, so its callbacks arrive on the main thread whichever thread
     * creates the view model.
     */
    public final SettingsChangeObserver observer = new SettingsChangeObserver(this, new Handler(Looper.getMainLooper()), 5);

    public BatteryModeViewModel(Application application) {
        super(application);
        this.batteryMonitor = MultiDelegate.getInstance(application.getApplicationContext());
        Uri lowPowerUri = Settings.Global.getUriFor("low_power");
        Uri minimalBatteryUri = Settings.System.getUriFor("minimal_battery_use");

        // Both URIs share one observer instance, which is why onCleared needs only one unregister
        // call.
        getApplication().getContentResolver().registerContentObserver(lowPowerUri, true, observer);
        getApplication().getContentResolver().registerContentObserver(minimalBatteryUri, true, observer);
    }

    @Override
    public final void onCleared() {
        getApplication().getContentResolver().unregisterContentObserver(observer);
    }

}
