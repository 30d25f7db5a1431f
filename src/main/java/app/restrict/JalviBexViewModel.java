/*
 * Publishes the battery protection state to protectionData, reading it on a private single-thread
 * executor. Reads happen once at construction and again whenever the protect_battery or
 * battery_protection_threshold global setting changes. onCleared marks the view model destroyed,
 * unregisters the observer and shuts the executor down, and refreshProtection checks both
 * conditions before queuing a read.
 */
package app.restrict;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import lifecycle.ConfigLiveData;
import lifecycle.WidgetViewModelBase;

public class JalviBexViewModel extends WidgetViewModelBase {
    public final ConfigLiveData protectionData;
    public final Context context;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Volatile so a refresh triggered on the main looper sees onCleared's write at once.
     */
    public volatile boolean destroyed;
    public JalviBexContentObserver protectionObserver;

    public JalviBexViewModel(Application application) {
        super(application);
        this.context = application.getApplicationContext();
        this.protectionData = new ConfigLiveData();
        // Runs before the observer exists, so the first state is read even if observer
        // registration fails.
        refreshProtection();

        if (this.protectionObserver == null) {
            this.protectionObserver = new JalviBexContentObserver(this, new Handler(Looper.getMainLooper()));
        }
        try {
            this.context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("protect_battery"), true, this.protectionObserver);
            this.context.getContentResolver().registerContentObserver(Settings.Global.getUriFor("battery_protection_threshold"), true, this.protectionObserver);
        } catch (RuntimeException e) {
            Log.e("DC.JalviBexViewModel", "observer register err : " + e);
        }
    }

    @Override
    public final void onCleared() {
        // Set first so refreshes arriving during teardown are dropped before the executor is shut
        // down.
        this.destroyed = true;
        if (this.protectionObserver != null) {
            try {
                this.context.getContentResolver().unregisterContentObserver(this.protectionObserver);
            } catch (RuntimeException e) {
                Log.e("DC.JalviBexViewModel", "observer unregister err : " + e);
            }
            this.protectionObserver = null;
        }
        // shutdown lets an already queued read finish, so one more postValue can still happen
        // after onCleared.
        this.executor.shutdown();
    }

    public final void refreshProtection() {
        // Checking the flags does not rule out shutdown happening just before execute, so a
        // rejection is also caught and logged below.
        if (!this.destroyed && !this.executor.isShutdown()) {
            try {
                // postValue lets the background thread hand the state to LiveData observers on the
                // main thread.
                this.executor.execute(() -> protectionData.postValue(settings.JalviBexSettings.getProtectionState(context)));
            } catch (RejectedExecutionException e) {
                Log.e("DC.JalviBexViewModel", "Executor exception occur", e);
            }
        }
    }
}
