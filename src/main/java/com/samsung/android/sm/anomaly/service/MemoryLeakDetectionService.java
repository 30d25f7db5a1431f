/*
 * Forwards memory-leak reports. For the start action it copies the package-name and uid list
 * extras into an HQM_UPDATE_REQ broadcast addressed to the package HqmPackageProvider returns.
 */
package com.samsung.android.sm.anomaly.service;

import android.app.IntentService;
import android.content.Intent;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;

import hqm.HqmPackageProvider;

public class MemoryLeakDetectionService extends IntentService {

    private static final String TAG = "DC.MemoryLeakDetectionService";

    public MemoryLeakDetectionService() {
        super(TAG);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null) {
            SemLog.e(TAG, "intent is wrong, so we ignore this intent");
            return;
        }

        String action = intent.getAction();
        if (action != null && "com.samsung.android.sm.ACTION_START_MEMORY_LEAK_DETECTION_SERVICE".equals(action)) {
            ArrayList<String> pkgNameList = intent.getStringArrayListExtra("package_name");
            ArrayList<Integer> uidList = intent.getIntegerArrayListExtra("uid");
            // Both lists must exist and be the same length; two empty lists pass this check and
            // are still forwarded.
            if (pkgNameList == null || uidList == null || pkgNameList.size() != uidList.size()) {
                SemLog.e(TAG, "extra data is wrong, so we ignore this intent");
                return;
            }
            Intent sendIntent = new Intent();
            // Setting the package makes the broadcast explicit, so only that package's receivers
            // get it.
            sendIntent.setPackage(HqmPackageProvider.getPackageName());
            sendIntent.setAction("com.sec.android.intent.action.HQM_UPDATE_REQ");
            sendIntent.putStringArrayListExtra("package_name", pkgNameList);
            sendIntent.putIntegerArrayListExtra("uid", uidList);
            sendBroadcast(sendIntent);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Not restarted after being killed, so a pending report is dropped.
        return START_NOT_STICKY;
    }
}
