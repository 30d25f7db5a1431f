/*
 * Runs on IntentService's worker thread and forwards the extras bundle of an anomaly-log intent to
 * EventLogger.logBundle. Intents with any other action, or an anomaly-log intent that carries no
 * extras, are dropped after a log line.
 */
package com.samsung.android.sm.battery.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.sm.power.logging.EventLogger;

public class AnomalyLogService extends IntentService {

    private static final String TAG = "AnomalyLogService";

    public AnomalyLogService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;

        // The action is compared with a constant string, so any other or missing action does
        // nothing.
        if (intent.getAction() != null
                && "com.sec.android.settings.action.ACTION_ANOMALY_LOG".equals(intent.getAction())) {
            handleAnomalyLog(intent);
        }
    }

    void handleAnomalyLog(Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.i(TAG, "handleAnomalyLog bundle= " + bundle);

        if (bundle != null) {
            EventLogger.logBundle(bundle);
        } else {
            Log.e(TAG, "handleAnomalyLog : We got anomaly intent from setting " +
                    "but the data(bundle) is null, so we do nothing");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY keeps the system from restarting the service to redeliver work if the
        // process is killed.
        return START_NOT_STICKY;
    }
}
