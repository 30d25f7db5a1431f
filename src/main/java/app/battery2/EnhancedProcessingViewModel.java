/*
 * Watches the global enhanced_processing setting for the life of the view model: the constructor
 * registers the observer, including descendant URIs, and onCleared unregisters it, so an instance
 * keeps receiving changes until it is cleared.
 */
package app.battery2;

import android.app.Application;
import android.os.Handler;
import android.provider.Settings;

import app.observers.SwitchContentObserver;
import app.dump.AppContextHelper;
import v3.AppViewModel;
import v3.ConfigHelper;

public class EnhancedProcessingViewModel extends AppViewModel {
    public final AppContextHelper helper;
    public final ConfigHelper configHelper;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view model.
     */
    public final SwitchContentObserver settingObserver = new SwitchContentObserver(this, new Handler(), 10);

    public EnhancedProcessingViewModel(Application application) {
        super(application);
        this.helper = new AppContextHelper(application.getApplicationContext());
        this.configHelper = new ConfigHelper();
        getApp().getContentResolver().registerContentObserver(Settings.Global.getUriFor("enhanced_processing"), true, this.settingObserver);
    }

    @Override
    public final void onCleared() {
        getApp().getContentResolver().unregisterContentObserver(this.settingObserver);
    }
}
