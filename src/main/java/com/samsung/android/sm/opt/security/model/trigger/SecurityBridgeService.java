/*
 * IntentService that takes intents forwarded by SecurityBridgeProvider. On its single worker
 * thread, it passes each one that has an action to a new SecurityBridgeHandler built on the
 * application context.
 */
package com.samsung.android.sm.opt.security.model.trigger;

import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class SecurityBridgeService extends IntentService {
    private Context appContext;

    public SecurityBridgeService() {
        super("SB_Service");
    }

    public void onCreate() {
        super.onCreate();
        // Each handler gets the application context rather than the service, so it holds a context
        // that outlives this service instance.
        this.appContext = getApplicationContext();
    }

    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            Log.w("SB_Service", "invalid intent");
        } else {
            new SecurityBridgeHandler(this.appContext).handle(intent);
        }
    }

    public int onStartCommand(Intent intent, int i, int i2) {
        super.onStartCommand(intent, i, i2);
        // START_REDELIVER_INTENT. If the process dies before onHandleIntent finishes, the
        // system restarts the service and redelivers that intent.
        return Service.START_REDELIVER_INTENT;
    }
}
