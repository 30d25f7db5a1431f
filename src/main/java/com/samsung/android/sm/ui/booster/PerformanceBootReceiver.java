/*
 * Starts BootOptimizeTask on a new background thread with the application context on
 * BOOT_COMPLETED. Other actions are only logged, and exceptions are logged rather than thrown.
 */
package com.samsung.android.sm.ui.booster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.util.SemLog;

public class PerformanceBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("PerformanceBootReceiver", "action : " + action);
        // The application context stays valid after onReceive returns, which the background thread
        // may need.
        final Context appContext = context.getApplicationContext();
        try {
            if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
                new Thread(new BootOptimizeTask(this, appContext)).start();
            }
        } catch (Exception e) {
            SemLog.secW("PerformanceBootReceiver", "error", e);
        }

    }
}
