/*
 * Handles anomaly-log intents on an IntentService worker thread, passing the extras bundle to
 * LogActionHelper when the intent has the expected settings action.
 */
package com.samsung.android.sm.anomaly.service;

import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import anomaly.LogActionHelper;

public class AnomalyLogService extends IntentService {
    public AnomalyLogService() {
        // The name passed to super labels the worker thread that runs onHandleIntent.
        super("AnomalyLogService");
    }

    @Override // android.app.IntentService, android.app.Service
    public final int onStartCommand(Intent intent, int i, int i2) {
        // Calling super queues the intent for onHandleIntent; its return value is replaced below.
        super.onStartCommand(intent, i, i2);
        // START_NOT_STICKY, so the system does not recreate this service after killing it
        // unless new start requests are pending.
        return Service.START_NOT_STICKY;
    }

    @Override // android.app.IntentService
    public final void onHandleIntent(Intent intent) {
        // Intents with any other action, or none, are ignored without logging.
        if (intent != null && intent.getAction() != null && "com.sec.android.settings.action.ACTION_ANOMALY_LOG".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Log.i("AnomalyLogService", "handleAnomalyLog bundle= " + extras);
            // A missing bundle is only logged as an error, never forwarded.
            if (extras != null) {
                LogActionHelper.logAnomalyBundle(extras);
            } else {
                Log.e("AnomalyLogService", "handleAnomalyLog : We got anomaly intent from setting but the data(bundle) is null, so we do nothing");
            }
        }
    }
}
