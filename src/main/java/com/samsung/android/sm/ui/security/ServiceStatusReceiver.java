package com.samsung.android.sm.ui.security;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.util.SemLog;

/** When the foreground scan service reports it has completed, the screen's scan ends. */
class ServiceStatusReceiver extends BroadcastReceiver {
    private final SecurityCleanAnimActivity activity;

    ServiceStatusReceiver(SecurityCleanAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String serviceName = intent.getStringExtra("com.samsung.android.sm.security.service.EXTRA_SERVICE_NAME");
        String serviceStatus = intent.getStringExtra("com.samsung.android.sm.security.service.EXTRA_SERVICE_STATUS");
        if ("foreground_scan".equals(serviceName) && "completed".equals(serviceStatus)) {
            SemLog.i("SecurityCleanAnim ", "foreground scan completed");
            activity.mScanHandler.sendEmptyMessage(6);
        }
    }
}
