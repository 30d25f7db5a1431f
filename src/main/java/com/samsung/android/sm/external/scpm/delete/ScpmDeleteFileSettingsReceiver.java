/*
 * Relays two policy broadcasts to ScpmDeleteFileSettingsService by action. The clear-data
 * broadcast becomes the service's clear action, which calls registerPolicy. The
 * delete-file-settings update broadcast becomes its update action, which reloads the policy and
 * deletes matching log files. A null intent, a null action or any other action does nothing beyond
 * logging.
 */
package com.samsung.android.sm.external.scpm.delete;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.util.SemLog;

import debuginfo.DebugInfoFormatter;

public class ScpmDeleteFileSettingsReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A null action is logged as a warning and stops here, since the equals calls below
            // would throw on null.
            if (intent.getAction() == null) {
                Log.w("ScpmDeleteFileSettingsReceiver", "action : null");
                return;
            }
            String action2 = intent.getAction();
            SemLog.i("ScpmDeleteFileSettingsReceiver", "action : " + action2);
            if (action2.equals("com.samsung.android.scpm.policy.CLEAR_DATA")) {
                Intent clearIntent = new Intent("com.samsung.android.sm.ACTION_SCPM_DELETE_FILE_SETTINGS_CLEAR_SERVICE");
                // Only the clear request carries dc.delayed.time, set to 60000; the update request
                // has no extras.
                clearIntent.putExtra("dc.delayed.time", 60000L);
                DebugInfoFormatter.startServiceCompat(context, clearIntent, clearIntent);
            } else if (action2.equals("com.samsung.android.scpm.policy.UPDATE.dc-delete-file-settings-d3b2")) {
                Intent updateIntent = new Intent("com.samsung.android.sm.ACTION_SCPM_DELETE_FILE_SETTINGS_UPDATE_SERVICE");
                DebugInfoFormatter.startServiceCompat(context, updateIntent, updateIntent);
            }
        }
    }
}
