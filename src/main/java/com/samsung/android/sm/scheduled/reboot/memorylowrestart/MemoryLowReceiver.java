/*
 * Forwards two broadcasts to MemoryLowService as explicit service intents, so the work runs
 * outside the receiver. Each service intent carries the whole original broadcast as a parcelable
 * extra. A reboot-for-memory-low broadcast becomes the service's reboot action. A critical-memory
 * status broadcast is first reported to analytics and then becomes the service's system-memory-low
 * action.
 */
package com.samsung.android.sm.scheduled.reboot.memorylowrestart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.lool.R;

import analytics.SALogger;

public class MemoryLowReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("MemoryLowReceiver", "Received : " + action);
        if ("com.samsung.android.sm.ACTION_REBOOT_FOR_MEM_LOW".equals(action)) {
            final Intent serviceIntent = new Intent();
            serviceIntent.setClass(context, MemoryLowService.class);
            serviceIntent.setAction("com.samsung.android.sm.ACTION_SVC_REBOOT_MEM_LOW");
            // The whole broadcast is wrapped so the service can read its reset_type and resetType
            // extras.
            serviceIntent.putExtra("intent_reboot_with_reboot_type", intent);
            context.startService(serviceIntent);
        } else if ("com.samsung.KPM_CRITICAL_MEMORY_STATUS".equals(action)) {
            String resetType = intent.getStringExtra("resetType");
            // A missing or empty resetType falls back to "LEGACY" when a "res" extra exists, and
            // to "UNKNOWN" otherwise. For example, a broadcast with only res=3 reports type LEGACY
            // and result "3", and a broadcast with neither extra reports UNKNOWN and "-1".
            if (resetType == null || resetType.isEmpty()) {
                resetType = intent.hasExtra("res") ? "LEGACY" : "UNKNOWN";
            }

            SALogger.sendEventWithDimensions(context.getString(R.string.screenID_WelvoLio),
                    context.getString(R.string.eventID_WelvoLio_MemoryLowReceived),
                    new String[] {"type", "result"},
                    new String[] {resetType, String.valueOf(intent.getIntExtra("res", -1))});

            final Intent serviceIntent = new Intent();
            serviceIntent.setClass(context, MemoryLowService.class);
            serviceIntent.setAction("com.samsung.android.sm.ACTION_SVC_HANDLE_SYSTEM_MEM_LOW_BR");
            serviceIntent.putExtra("intent_critical_memory", intent);
            context.startService(serviceIntent);
        }
    }
}
