/*
 * Maps the clear-data broadcast and the "dc-app-restriction-6a2d" policy update broadcast to the
 * restriction service's clear and update intents. The clear intent carries "dc.delayed.time" of
 * 60000, computed as 60 * 1000, while the update intent carries no extras. A null action is logged
 * at warning level and ignored, and unmatched actions are ignored.
 */
package com.samsung.android.sm.external.scpm.restriction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.util.SemLog;

import servicecompat.DebugInfoFormatter;

public class ScpmRestrictionReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (intent.getAction() == null) {
                Log.w("ScpmRestrictionReceiver", "action : null");
                return;
            }
            String action = intent.getAction();
            SemLog.i("ScpmRestrictionReceiver", "action : " + action);
            if (action.equals("com.samsung.android.scpm.policy.CLEAR_DATA")) {
                Intent serviceIntent = new Intent("com.samsung.android.sm.ACTION_SCPM_RESTRICTION_CLEAR_SERVICE");
                serviceIntent.putExtra("dc.delayed.time", 60 * 1000L);
                DebugInfoFormatter.startService(context, serviceIntent, serviceIntent);
            } else if (action.equals("com.samsung.android.scpm.policy.UPDATE.dc-app-restriction-6a2d")) {
                Intent serviceIntent = new Intent("com.samsung.android.sm.ACTION_SCPM_RESTRICTION_UPDATE_SERVICE");
                DebugInfoFormatter.startService(context, serviceIntent, serviceIntent);
            }
        }
    }
}
