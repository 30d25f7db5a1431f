/*
 * Relays two broadcast actions to DisplayIssueService by starting it with an explicit intent whose
 * action names the service-side task; any other action is only logged.
 */
package com.samsung.android.sm.scheduled.reboot.displayissuerestart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DisplayIssueReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("DisplayIssueReceiver", "Received : " + action);
        // Comparing from the constant side means a null action cannot throw; it is logged and
        // matches neither branch.
        if ("com.samsung.android.sm.ACTION_REBOOT_FOR_DISPLAY_ISSUE".equals(action)) {
            Intent rebootIntent = new Intent();
            rebootIntent.setClass(context, DisplayIssueService.class);
            rebootIntent.setAction("com.samsung.android.sm.ACTION_SVC_REBOOT_DISPLAY_ISSUE");
            context.startService(rebootIntent);
        } else if ("com.samsung.android.sm.ACTION_ABC_SOLUTION".equals(action)) {
            // Same hand-off as the reboot branch, but the service receives the handling action
            // instead.
            Intent handleIntent = new Intent();
            handleIntent.setClass(context, DisplayIssueService.class);
            handleIntent.setAction("com.samsung.android.sm.ACTION_SVC_HANDLE_DISPLAY_ISSUE_BR");
            context.startService(handleIntent);
        }
    }
}
