/*
 * Relays reboot broadcasts to RebootAtExternalRequestService. Each of two recognised broadcast
 * actions maps to its own service action, and the reason extra is copied along.
 */
package com.samsung.android.sm.scheduled.reboot.rebootatexternalrequest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RebootAtExternalRequestReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String reason = intent.getStringExtra("reason");
        // A broadcast whose reason is null or empty is dropped, and no service is started.
        if (reason != null && !reason.isEmpty()) {
            Intent serviceIntent = new Intent();
            serviceIntent.setClass(context, RebootAtExternalRequestService.class);
            if ("com.samsung.android.sm.ACTION_REBOOT_AT_EXTERNAL_REQUEST".equals(action)) {
                serviceIntent.setAction("com.samsung.android.sm.ACTION_SVC_HANDLE_REBOOT_AT_EXTERNAL_REQUEST_BR");
                serviceIntent.putExtra("reason", reason);
            } else if ("com.samsung.android.sm.ACTION_SILENT_REBOOT_FROM_EXTERNAL_REQUEST".equals(action)) {
                serviceIntent.setAction("com.samsung.android.sm.ACTION_SVC_REBOOT_REBOOT_AT_EXTERNAL_REQUEST");
                serviceIntent.putExtra("reason", reason);
            }
            // This runs for any action once a reason is present, so an unrecognised action starts
            // the service with an intent carrying no action and no reason.
            context.startService(serviceIntent);
        }
    }
}
