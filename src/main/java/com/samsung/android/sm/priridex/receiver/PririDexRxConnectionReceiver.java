/*
 * Passes the battery service's wireless power sharing connection broadcast to RxConnectionHandler,
 * but only while PowerShareChecker reports sharing as enabled. Other actions are dropped after the
 * log line.
 */
package com.samsung.android.sm.priridex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import priridex.RxConnectionHandler;

import txmode.PowerShareChecker;

public class PririDexRxConnectionReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Log.d("PririDexRxConnectionReceiver", "onReceive");
        if (!"com.samsung.server.BatteryService.action.WIRELESS_POWER_SHARING_CONNECTED".equals(intent.getAction()) || !new PowerShareChecker(context).isEnabled()) {
            return;
        }
        boolean booleanExtra = intent.getBooleanExtra("connected", false);
        // "connected" true sets state 0. False, or a missing extra, sets state 1, the same value
        // PririDexNotification sets after a TX-off notice.
        if (booleanExtra) {
            new RxConnectionHandler(context).setState(0);
        } else {
            new RxConnectionHandler(context).setState(1);
        }
    }
}
