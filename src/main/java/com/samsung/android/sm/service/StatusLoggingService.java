/*
 * Stores one boolean into AppVersionPrefs per intent: onHandleIntent reads a "key" string and a
 * "value" boolean from the extras and writes them. Intents without extras are ignored, and a
 * missing "value" extra reads as false.
 */
package com.samsung.android.sm.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.sm.common.AppVersionPrefs;
import com.samsung.android.util.SemLog;

public class StatusLoggingService extends IntentService {

    private Context appContext;

    public StatusLoggingService() {
        super(StatusLoggingService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Captured in onCreate, which the service lifecycle runs before any onHandleIntent call,
        // so the handler can rely on it.
        appContext = getApplicationContext();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            Bundle data = intent.getExtras();

            if (data != null) {
                String key = data.getString("key");
                boolean value = data.getBoolean("value");

                SemLog.d(StatusLoggingService.class.getSimpleName(), "key : " + key + " value: " + value);
                AppVersionPrefs.getInstance(appContext).putBoolean(key, value);
            }
        }
    }
}
