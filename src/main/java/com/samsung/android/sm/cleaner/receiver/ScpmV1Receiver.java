/*
 * Logs every broadcast's action and reacts only to the suspicious-apps settings policy update. On
 * that action it records the current time through EventLogger and then starts the app's
 * suspicious-notification service.
 */
package com.samsung.android.sm.cleaner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sm.logging.EventLogger;

public class ScpmV1Receiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            Log.i("ScpmV1Receiver", "ScpmV1Receiver action : " + action);
            // Checking action for null first avoids a NullPointerException from equals when the
            // broadcast carries no action.
            if (action != null && action.equals("sec.app.policy.UPDATE.SuspiciousAppsSettingsPolicy")) {
                // record the V1 policy update time
                new EventLogger(context).log("ScpmV1Receiver", "scpm_updated_v1", System.currentTimeMillis());
                // start the suspicious notification service
                Intent serviceIntent2 = new Intent("com.samsung.android.sm.ACTION_SUSPICIOUS_NOTIFICATION_SERVICE");
                // Limiting the intent to this app's own package keeps the action string from
                // resolving to another app's service.
                serviceIntent2.setPackage(context.getPackageName());
                context.startService(serviceIntent2);
            }
        }
    }
}
