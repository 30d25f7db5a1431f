/*
 * Routes an alarm broadcast to one of two suspicious-app services based on its alarm_type extra. A
 * value of 1 starts the notification service, and 2 starts the optimize service with a delay
 * extra. Any other action or type does nothing.
 */
package com.samsung.android.sm.cleaner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.util.SemLog;

import intents.DebugInfoFormatter;

public class SuspiciousAppsReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        SemLog.d("SuspiciousAppsReceiver", "action = " + action);
        if ("com.samsung.android.sm.ACTION_SUSPICIOUS_APPS_NOTI".equals(action)) {
            // -1 is returned when the extra is missing, and it matches neither branch.
            int extraValue = intent.getIntExtra("alarm_type", -1);
            SemLog.i("SuspiciousAppsReceiver", "extraValue = " + extraValue);
            if (1 == extraValue) {
                Intent suspiciousNotiService = new Intent("com.samsung.android.sm.ACTION_SUSPICIOUS_NOTIFICATION_SERVICE");
                DebugInfoFormatter.startServiceIntent(context, suspiciousNotiService, suspiciousNotiService);
            } else if (2 == extraValue) {
                Intent suspiciousAlarmService = new Intent("com.samsung.android.sm.ACTION_SUSPICIOUS_OPTIMIZE_SERVICE");
                // Only the optimize branch sends 5000 under dc.delayed.time; the notification
                // branch sends no such extra.
                suspiciousAlarmService.putExtra("dc.delayed.time", 5000L);
                DebugInfoFormatter.startServiceIntent(context, suspiciousAlarmService, suspiciousAlarmService);
            }
        }
    }
}
