/*
 * Clears all of this app's user data when a demo-reset broadcast arrives on a demo-mode device
 * running platform level 29 or later. A null context, null intent or missing action is only
 * logged.
 */
package com.samsung.android.sm.external.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.util.SemLog;

import app.analytics.util.DeviceInfoUtils;

import app.compat.BuildVersion;

public class AlreToDemoReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null) {
            SemLog.e("AlreToDemoReceiver", "Context is null");
        } else if (intent == null || intent.getAction() == null) {
            SemLog.e("AlreToDemoReceiver", "Intent or it's action is null");
        } else {
            String action = intent.getAction();
            // All three checks must pass. A demo-reset action on a non-demo device, or on a
            // platform level below 29, is ignored without logging.
            if (BuildVersion.getPlatformInt() >= 29 && DeviceInfoUtils.isDemoMode(context) && "com.samsung.sea.rm.DEMO_RESET_STARTED".equals(action)) {
                SemLog.v("AlreToDemoReceiver", "Demo rest started");
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                if (activityManager != null) {
                    // clearApplicationUserData wipes this app's data and the system kills the app
                    // process, so nothing should be placed after this call.
                    activityManager.clearApplicationUserData();
                }
            }
        }
    }
}
