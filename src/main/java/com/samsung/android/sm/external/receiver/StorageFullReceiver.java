/*
 * Relays storage-full and storage-not-full broadcasts to a service in this app: the full signal
 * starts a service, the not-full signal stops one, and any other action is only logged.
 */
package com.samsung.android.sm.external.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.util.SemLog;

public class StorageFullReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        SemLog.d("StorageFullReceiver", "Receiver triggered");
        // A null intent is ignored after the first log line.
        if (intent != null) {
            String action = intent.getAction();
            SemLog.d("StorageFullReceiver", "Received : " + action);
            if ("com.samsung.intent.action.DEVICE_STORAGE_FULL".equals(action)) {
                Intent fullIntent = new Intent();
                // Limiting the intent to this package means only this app's services can resolve
                // it.
                fullIntent.setPackage(context.getPackageName());
                fullIntent.setAction("com.samsung.android.sm.ACTION_HANDLE_STORAGE_FULL");
                context.startService(fullIntent);
            } else if ("com.samsung.intent.action.DEVICE_STORAGE_NOT_FULL".equals(action)) {
                Intent notFullIntent = new Intent();
                notFullIntent.setPackage(context.getPackageName());
                notFullIntent.setAction("com.samsung.android.sm.ACTION_HANDLE_STORAGE_NOT_FULL");
                // Stops, rather than starts, the service in this package that resolves this
                // action.
                context.stopService(notFullIntent);
            }
        }
    }
}
