/*
 * Relays two policy broadcasts to the app issue service actions. Clear-data becomes the clear
 * action with a dc.delayed.time extra of 60000. The dc-app-issue-info-971c update becomes the
 * update action, the same action that parseIssue in ScpmAppIssueActivity sends. A null intent, a
 * null action or any other action starts nothing.
 */
package com.samsung.android.sm.external.scpm.issue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.util.SemLog;

import debuginfo.DebugInfoFormatter;

public class ScpmAppIssueReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // Checked before concat, which would throw on a null argument.
            if (action == null) {
                Log.w("DC.ScpmAppIssueReceiver", "action : null");
                return;
            }
            SemLog.i("DC.ScpmAppIssueReceiver", "action : ".concat(action));
            if (action.equals("com.samsung.android.scpm.policy.CLEAR_DATA")) {
                Intent clearIntent = new Intent("com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_CLEAR_SERVICE");
                // Only the clear request carries the delay extra; the update request has no
                // extras.
                clearIntent.putExtra("dc.delayed.time", 60000L);
                DebugInfoFormatter.startServiceCompat(context, clearIntent, clearIntent);
            } else if (action.equals("com.samsung.android.scpm.policy.UPDATE.dc-app-issue-info-971c")) {
                Intent updateIntent = new Intent("com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_UPDATE_SERVICE");
                DebugInfoFormatter.startServiceCompat(context, updateIntent, updateIntent);
            }
        }
    }
}
