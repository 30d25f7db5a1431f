/*
 * Starts VelmelinStateService when a state-changed broadcast arrives and the battery protection
 * property is enabled. A null intent or a disabled property is logged and ignored.
 */
package com.samsung.android.sm.battery.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sm.battery.service.VelmelinStateService;

import app.compat.DcFeatureConfig;

public class VelmelinStateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || !DcFeatureConfig.isPropertyEnabled("support.battery.protection")) {
            Log.w("DC.VelmelinStateReceiver", "intent is null : " + intent + ", or oneUI version failed");
            return;
        }

        String action = intent.getAction();
        // The action is compared case-insensitively, and no extras are passed to the service.
        if (action != null && "com.samsung.android.rubin.STATE_CHANGED".equalsIgnoreCase(action)) {
            Intent serviceIntent = new Intent(context, VelmelinStateService.class);
            context.startService(serviceIntent);
        }
    }
}
