/*
 * Runs a one-time power mode initialization when started with the ACTION_POWER_SAVING_INIT action,
 * then stops itself. A null intent, an unknown action and a finished run each call
 * stopSelf(startId) and return START_NOT_STICKY. onBind returns null, so the service cannot be
 * bound.
 */
package com.samsung.android.sm.powermode.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.powermode2.PowerModeInitializer;

public final class PowerSavingInitService extends Service {
    private static final String TAG = "PowerSavingInitService";

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            Log.w(TAG, "Null intent received");
            stopSelf(startId);
            // START_NOT_STICKY, so the system does not restart the service after it is
            // killed.
            return Service.START_NOT_STICKY;
        }
        String action = intent.getAction();
        Log.d(TAG, "PowerMode initialization service started with action: " + action);
        // Any other action, including a null one, is logged and dropped without running
        // initialization.
        if (!"com.samsung.android.sm.ACTION_POWER_SAVING_INIT".equals(action)) {
            Log.w(TAG, "Unknown action received: " + action);
            stopSelf(startId);
            return Service.START_NOT_STICKY;
        }
        try {
            boolean runInitOnce = PowerModeInitializer.runInitOnce(getApplicationContext());
            // runInitOnce reports whether initialization ran or was skipped; exceptions are logged
            // and not rethrown.
            Log.d(TAG, "PowerMode initialization " + (runInitOnce ? "completed" : "skipped"));
        } catch (Exception e) {
            Log.e(TAG, "PowerMode initialization failed", e);
        } finally {
            // In finally so the service stops even when initialization throws; stopSelf(startId)
            // only stops it if no newer start request has arrived.
            stopSelf(startId);
        }
        return Service.START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
