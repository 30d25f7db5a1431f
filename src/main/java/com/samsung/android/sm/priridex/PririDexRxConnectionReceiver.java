/*
 * Handles the battery service's wireless power sharing connection broadcast, but only while
 * PririDexStatus reports transmit mode on. On a connect it asks PririDexNotification for the
 * transmit-mode notification unless an HRM sensor is present. On a disconnect it stores state 1
 * through RxConnectionHandler. In both cases it then starts the retry dialog activity with the
 * connection flag.
 */
package com.samsung.android.sm.priridex;

import priridex.RxConnectionHandler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PririDexRxConnectionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("PririDexRxConnectionReceiver", "onReceive");
        boolean connection;
        String action = intent.getAction();
        if ("com.samsung.server.BatteryService.action.WIRELESS_POWER_SHARING_CONNECTED".equals(action)) {
            PririDexStatus pss = new PririDexStatus(context);
            // When transmit is off the broadcast is dropped: there is no notification, state
            // change or dialog.
            if (!pss.isTxOn()) {
                return;
            }
            // A missing extra counts as disconnected and takes the setState(1) branch.
            connection = intent.getBooleanExtra("connected", false);
            Log.d(PririDexRxConnectionReceiver.class.getSimpleName(), "Connection:" + connection);
            if (connection) {
                PririDexUtils psu = new PririDexUtils();
                // On devices with an HRM sensor no notification is requested here.
                // PririDexSensorService posts id 4000 itself through startForeground.
                if (!(psu.hasHrmSensor(context))) {
                    Intent i = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_TX_MODE_ON_NOTIFICATION");
                    i.setClass(context, PririDexNotification.class);
                    context.startService(i);
                }
            } else {
                RxConnectionHandler pss1 = new RxConnectionHandler(context);
                pss1.setState(1);
            }
            Intent retryIntent = new Intent();
            retryIntent.setAction("com.samsung.android.sm.ACTION_POWER_SHARE_DIALOG_RETRY");
            retryIntent.putExtra("connected", connection);
            retryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A receiver context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required to
            // start the dialog.
            context.startActivity(retryIntent);
        }
    }
}
