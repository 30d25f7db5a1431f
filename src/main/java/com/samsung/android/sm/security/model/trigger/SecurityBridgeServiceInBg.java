/*
 * An IntentService that passes each intent with an action to a new SmHelper, whose primary field
 * is set to the application context before handleSecurityIntent runs. IntentService runs
 * onHandleIntent on one worker thread, one intent at a time, and stops itself when its queue is
 * empty.
 */
package com.samsung.android.sm.security.model.trigger;

import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.battery.SmHelper;

public class SecurityBridgeServiceInBg extends IntentService {
    public Context context;

    public SecurityBridgeServiceInBg() {
        super("SB_Service");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // onCreate runs before any onHandleIntent, so context is set by the time intents are
        // handled.
        this.context = getApplicationContext();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            Log.w("SB_Service", "invalid intent");
        } else {
            SmHelper helper = new SmHelper();
            helper.primary = this.context.getApplicationContext();
            helper.handleSecurityIntent(intent);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The super call is what queues the intent for the worker thread; without it
        // onHandleIntent would never run.
        super.onStartCommand(intent, flags, startId);
        // START_REDELIVER_INTENT: if killed, the service is restarted with the pending intent
        // delivered again.
        return Service.START_REDELIVER_INTENT;
    }
}
