/*
 * Watches the global enhanced_processing setting through a SettingsChangeObserver, and holds a
 * ProcessingSpeedManager and an empty ConfigLiveData for that state. The observer is registered in
 * the constructor and removed in onCleared.
 */
package app.restrict;

import android.app.Application;
import android.os.Handler;
import android.provider.Settings;

import app.dashboard.SettingsChangeObserver;
import lifecycle.ConfigLiveData;
import lifecycle.WidgetViewModelBase;
import processing.tile.ProcessingSpeedManager;

public class EnhancedProcessingViewModel extends WidgetViewModelBase {
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this field initializer
     * requires a thread that has one.
     */
    public final SettingsChangeObserver enhancedProcessingObserver = new SettingsChangeObserver(this, new Handler(), 7);
    public final ProcessingSpeedManager enhancedProcessing;
    public final ConfigLiveData enhancedProcessingData;

    public EnhancedProcessingViewModel(Application application) {
        super(application);
        this.enhancedProcessing = new ProcessingSpeedManager(application.getApplicationContext());
        this.enhancedProcessingData = new ConfigLiveData();
        getApplication().getContentResolver().registerContentObserver(Settings.Global.getUriFor("enhanced_processing"), true, this.enhancedProcessingObserver);
    }

    @Override
    public final void onCleared() {
        getApplication().getContentResolver().unregisterContentObserver(this.enhancedProcessingObserver);
    }
}
