package com.samsung.android.sm.smartmanageredge.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.util.SemLog;

/** Counts the malware apps removed during a malware fix; when the last one is gone the wait is counted down. */
final class UninstallReceiver extends BroadcastReceiver {
    private final SMEdgeScoreManagerService service;

    UninstallReceiver(SMEdgeScoreManagerService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        service.malwareAppCount--;
        SemLog.d("SmEdgeScoreManagerService", "removed " + intent.getData() + ", left " + service.malwareAppCount);
        if (service.malwareAppCount <= 0 && service.fixLatch != null) {
            service.fixLatch.countDown();
        }
    }
}
