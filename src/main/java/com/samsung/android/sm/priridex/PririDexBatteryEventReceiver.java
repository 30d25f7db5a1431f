/*
 * Forwards wireless power sharing TX events from the battery service to
 * PririDexBatteryEventService, copying the tx_event code unchanged. Other broadcast actions are
 * ignored.
 */
package com.samsung.android.sm.priridex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PririDexBatteryEventReceiver extends BroadcastReceiver {
    /**
     * Only the TX event action is forwarded. A missing tx_event is passed on as -1, which
     * PririDexBatteryEventService drops.
     */
    public void onReceive(Context context, Intent intent) {
        Log.d("PririDexBatteryEventReceiver", "onReceive");
        if ("com.samsung.server.BatteryService.action.WIRELESS_POWER_SHARING_TX_EVENT".equals(intent.getAction())) {
            int intExtra = intent.getIntExtra("tx_event", -1);
            Log.d("PririDexBatteryEventReceiver", "tx event:" + intExtra);
            // The explicit class sends the intent to that service whatever its action string is.
            Intent serviceIntent = new Intent("com.samsung.android.sm.ACTION_SERVICE_BATTERY_EVENT");
            serviceIntent.setClass(context, PririDexBatteryEventService.class);
            serviceIntent.putExtra("tx_event", intExtra);
            context.startService(serviceIntent);
        }
    }
}
