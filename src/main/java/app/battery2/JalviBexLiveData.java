/*
 * Ties the protection-setting observer to whether this holder has active observers. Each
 * activation queues a reload. An activation with no observer in place creates one on the main
 * looper and registers it for the protect_battery and battery_protection_threshold global
 * settings. Deactivation unregisters the observer and clears the field, so the next activation
 * registers again.
 */
package app.battery2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import viewmodel.ConfigHelper;

public final class JalviBexLiveData extends ConfigHelper<Integer> {
    public final JalviBexViewModel owner;

    public JalviBexLiveData(JalviBexViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onActive() {
        JalviBexViewModel viewModel = this.owner;
        JalviBexViewModel.scheduleReload(viewModel);

        Context context = viewModel.context;
        // With an observer already in place, this activation only reloads and avoids a second
        // registration.
        if (viewModel.protectionObserver != null) {
            return;
        }

        viewModel.protectionObserver = new JalviBexContentObserver(viewModel, new Handler(Looper.getMainLooper()));
        try {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = Settings.Global.getUriFor("protect_battery");
            JalviBexContentObserver observer = viewModel.protectionObserver;
            resolver.registerContentObserver(uri, true, observer);
            ContentResolver resolver2 = context.getContentResolver();
            Uri uri2 = Settings.Global.getUriFor("battery_protection_threshold");
            JalviBexContentObserver observer2 = viewModel.protectionObserver;
            resolver2.registerContentObserver(uri2, true, observer2);
        } catch (RuntimeException e) {
            Log.e("DC.JalviBexViewModel", "observer register err : " + e);
        }
    }

    @Override
    public final void onInactive() {
        owner.unregisterObserver();
    }
}
