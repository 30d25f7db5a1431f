/*
 * Decides on PRE_BOOT_COMPLETED, when the "setting.performance.mode" property is enabled, which
 * boot receiver stays active. With boot optimisation enabled it turns on PerformanceBootReceiver
 * so that it runs on BOOT_COMPLETED; otherwise this receiver disables itself. Exceptions are
 * logged, not thrown.
 */
package com.samsung.android.sm.ui.booster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.opt.performance.OptMonitor;
import com.samsung.android.util.SemLog;

public class PerformancePreBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("PerfPreBootReceiver", "action : " + action);
        final Context appContext = context.getApplicationContext();
        try {
            if ("android.intent.action.PRE_BOOT_COMPLETED".equals(action)
                    && SmApplication.isPropertyEnabled("setting.performance.mode")) {
                OptMonitor perfManager = new OptMonitor(appContext, null);
                // The else branch only disables this receiver and leaves the enabled state of
                // PerformanceBootReceiver as it was.
                if (perfManager.isBootOptimizeEnabled()) {
                    perfManager.setReceiverEnabled(PerformanceBootReceiver.class, true);
                } else {
                    perfManager.setReceiverEnabled(PerformancePreBootReceiver.class, false);
                }
            }
        } catch (Exception e) {
            SemLog.secW("PerfPreBootReceiver", "error", e);
        }
    }
}
