/*
 * Background intent service that, for each intent with a non-null action, checks whether a content
 * provider with the policy authority is installed and, only if one is, runs a policy update task
 * through the task runner. Callers start it with startWithAction, which builds the explicit
 * intent; the action value is not inspected beyond being non-null.
 */
package com.samsung.android.sm.battery.system.scpmdata;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;

import com.samsung.android.util.SemLog;

public class PolicyUpdateService extends IntentService {
    private Context context;

    public PolicyUpdateService() {
        super(PolicyUpdateService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here so that onHandleIntent, which runs after onCreate, has a context to resolve the
        // provider and build the task.
        context = this;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        ProviderInfo resolveContentProvider = context.getPackageManager().resolveContentProvider("com.samsung.android.sm.policy", 0);
        boolean z = false;
        if (resolveContentProvider != null) {
            z = true;
        }
        SemLog.secD("DMT-PolicyUpdateService", " is SCPM Client existed ? " + z);
        if (z) {
            PolicyTaskRunner.create(new PolicyUpdateTask(context)).execute();
        }
    }

    public static void startWithAction(Context context, String str) {
        Intent intent = new Intent(context, PolicyUpdateService.class);
        intent.setAction(str);
        context.startService(intent);
    }
}
