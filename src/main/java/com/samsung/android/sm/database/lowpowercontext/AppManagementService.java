/*
 * Runs an app-optimization update for one package off the main thread. startUpdate puts the
 * package name into an intent with a private action and starts this IntentService. Its worker
 * thread then calls onHandleIntent, which checks the action and hands the name and the application
 * context to a new AppOptimizationUpdater.
 */
package com.samsung.android.sm.database.lowpowercontext;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public class AppManagementService extends IntentService {
    private static final String ACTION_UPDATE_APPOPTIMIZATION_TYPE = "com.samsung.android.sm.action.UPDATE_APPOPTIMIZATION_TYPE";
    private static final String PACKAGE_NAME = "PACKAGE_NAME";

    public AppManagementService() {
        super("AppManagementService");
    }

    public static void startUpdate(Context context, String packageName) {
        Intent intent = new Intent(context, AppManagementService.class);
        intent.setAction(ACTION_UPDATE_APPOPTIMIZATION_TYPE);
        intent.putExtra(PACKAGE_NAME, packageName);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or any other action, is ignored.
        if (intent != null && ACTION_UPDATE_APPOPTIMIZATION_TYPE.equals(intent.getAction())) {
            // The extra is forwarded as given, so it is null if startUpdate was called with null.
            applyUpdate(intent.getStringExtra(PACKAGE_NAME));
        }
    }

    private void applyUpdate(String packageName) {
        Context context = getApplicationContext();
        (new AppOptimizationUpdater()).update(context, packageName);
    }
}
