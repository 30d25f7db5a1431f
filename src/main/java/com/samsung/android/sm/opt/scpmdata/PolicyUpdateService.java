/*
 * Background worker that, for any intent carrying an action, checks whether the policy content
 * provider authority resolves on the device and, only then, sends and executes a new ScpmRequest
 * through ScpmClient. Callers start it with startAction, and IntentService handles queued intents
 * one at a time on a single worker thread.
 */
package com.samsung.android.sm.opt.scpmdata;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.samsung.android.util.SemLog;

public class PolicyUpdateService extends IntentService {
    private Context appContext;

    public PolicyUpdateService() {
        super("PolicyUpdateService");
    }

    public static void startAction(Context context, String str) {
        Intent intent = new Intent(context, PolicyUpdateService.class);
        intent.setAction(str);
        context.startService(intent);
    }

    public void onCreate() {
        super.onCreate();
        // appContext is the service itself, set here so it is ready before onHandleIntent runs on
        // the worker thread.
        this.appContext = this;
    }

    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            PackageManager packageManager = this.appContext.getPackageManager();
            // A null result means no installed provider holds that authority, so no request is
            // sent and only the log line is written.
            boolean z = packageManager.resolveContentProvider("com.samsung.android.sm.policy", 0) != null;
            SemLog.secD("DMT-PolicyUpdateService", " is SCPM Client existed ? " + z);
            if (z) {
                ScpmClient.send(new ScpmRequest(this.appContext)).execute();
            }
        }
    }
}
