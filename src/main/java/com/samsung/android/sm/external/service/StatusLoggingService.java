/*
 * Stores one boolean preference per request on the IntentService worker thread. The key and value
 * come from the intent extras, are logged, and are written through AppVersionPrefs with the
 * application context.
 */
package com.samsung.android.sm.external.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.sm.common.AppVersionPrefs;
import com.samsung.android.util.SemLog;

public class StatusLoggingService extends IntentService {
    private Context appContext;

    public StatusLoggingService() {
        super("StatusLoggingService");
    }

    public void onCreate() {
        super.onCreate();
        this.appContext = getApplicationContext();
    }

    /**
     * Requests without extras are ignored, and a missing "value" extra is stored as false.
     */
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String string = extras.getString("key");
                boolean z = extras.getBoolean("value");
                SemLog.d("StatusLoggingService", "key : " + string + " value: " + z);
                AppVersionPrefs.getInstance(this.appContext).putBoolean(string, z);
            }
        }
    }
}
