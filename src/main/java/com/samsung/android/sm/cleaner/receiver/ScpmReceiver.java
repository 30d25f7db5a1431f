/*
 * Handles two policy broadcasts for suspicious-app detection. A clear-data broadcast wipes the
 * stored detection lists and app count from "pref_suspicious" and resets the stored token. It then
 * starts ScpmRegisterService with a delay extra so registration runs again. An update broadcast
 * records a timestamped event and starts the suspicious notification service. Other actions are
 * only logged.
 */
package com.samsung.android.sm.cleaner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.samsung.android.sm.cleaner.service.ScpmRegisterService;
import com.samsung.android.sm.logging.EventLogger;

import intents.DebugInfoFormatter;

public class ScpmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        // A null action is logged and then ignored.
        String action = intent.getAction();
        Log.i("ScpmReceiver", "action : " + action);
        if (action != null) {
            if (action.equals("com.samsung.android.scpm.policy.CLEAR_DATA")) {
                SharedPreferences.Editor edit = context.getSharedPreferences("pref_suspicious", Context.MODE_PRIVATE).edit();
                edit.remove("suspicious_notification_detection_list");
                edit.remove("suspicious_daily_detection_list");
                edit.remove("suspicious_members_detection_list");
                edit.remove("suspicious_members_detection_list_v1");
                edit.remove("suspicious_daily_detection_list_v1");
                edit.remove("suspicious_apps_count");
                // Both apply calls reuse the same editor: the first commits the removals and the
                // second commits the token write.
                edit.apply();

                // The token key is overwritten rather than removed, so it stays present in the
                // preferences.
                edit.putString("suspicious_scpm_token", "");
                edit.apply();

                Intent reInstallDevCntIntent = new Intent();
                reInstallDevCntIntent.setClass(context, ScpmRegisterService.class);
                reInstallDevCntIntent.setAction("com.samsung.android.sm.ACTION_SVC_SCPM_REGISTER");
                // The service receives 60000 under dc.delayed.time; how that value is used is up
                // to the service.
                reInstallDevCntIntent.putExtra("dc.delayed.time", 60000L);
                context.startService(reInstallDevCntIntent);

            } else if (action.equals("com.samsung.android.scpm.policy.UPDATE.DC_SUSPICIOUS_APPS_SETTINGS")) {
                long currentTimeInMillis = System.currentTimeMillis();
                new EventLogger(context).log("ScpmReceiver", "scpm_updated_v2", currentTimeInMillis);
                Intent notificationIntent = new Intent("com.samsung.android.sm.ACTION_SUSPICIOUS_NOTIFICATION_SERVICE");
                // The same intent is passed in both argument positions, as in the other starts of
                // this service.
                DebugInfoFormatter.startServiceIntent(context, notificationIntent, notificationIntent);
            }
        }
    }
}
