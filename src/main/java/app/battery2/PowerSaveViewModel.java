/*
 * Watches the low_power global setting and the minimal_battery_use system setting through one
 * SwitchContentObserver of kind 8 on the main looper, and keeps the shared BatteryInfoManager
 * instance.
 */
package app.battery2;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import app.observers.SwitchContentObserver;
import com.samsung.android.sm.battery.BatteryInfoManager;
import viewmodel.AppViewModel;

public class PowerSaveViewModel extends AppViewModel {
    public final BatteryInfoManager powerStateHolder;
    public final SwitchContentObserver settingsObserver;

    public PowerSaveViewModel(Application application) {
        super(application);
        this.settingsObserver = new SwitchContentObserver(this, new Handler(Looper.getMainLooper()), 8);
        this.powerStateHolder = BatteryInfoManager.getInstance(application.getApplicationContext());
        Uri uriFor = Settings.Global.getUriFor("low_power");
        Uri uriFor2 = Settings.System.getUriFor("minimal_battery_use");
        // The same observer is registered for both URIs, so a change to either one reaches a
        // single callback.
        getApplication().getContentResolver().registerContentObserver(uriFor, true, this.settingsObserver);
        getApplication().getContentResolver().registerContentObserver(uriFor2, true, this.settingsObserver);
    }

    @Override
    public final void onCleared() {
        // One unregister call removes the observer from every URI it was registered for.
        getApplication().getContentResolver().unregisterContentObserver(this.settingsObserver);
    }
}
