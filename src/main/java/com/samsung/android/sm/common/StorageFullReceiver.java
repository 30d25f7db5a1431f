/*
 * Reacts to the device-storage full and not-full broadcasts by starting or stopping
 * StorageLowHandleService. Full starts the service with ACTION_HANDLE_STORAGE_FULL; not-full stops
 * it, and any other action is ignored.
 */
package com.samsung.android.sm.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sm.ui.notification.StorageLowHandleService;

/**
 * Starts or stops the storage-low handling service when the device storage
 * becomes full or is no longer full.
 */
public class StorageFullReceiver extends BroadcastReceiver {

    private final String logTag = "StorageFullReceiver";

    public StorageFullReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        Intent serviceIntent;

        Log.i(logTag, "Received : " + action);

        if ("com.samsung.intent.action.DEVICE_STORAGE_FULL".equals(action)) {
            serviceIntent = new Intent(context, StorageLowHandleService.class);
            serviceIntent.setAction("com.samsung.android.sm.ACTION_HANDLE_STORAGE_FULL");
            context.startService(serviceIntent);
        } else if ("com.samsung.intent.action.DEVICE_STORAGE_NOT_FULL".equals(action)) {
            serviceIntent = new Intent(context, StorageLowHandleService.class);
            serviceIntent.setAction("com.samsung.android.sm.ACTION_HANDLE_STORAGE_NOT_FULL");
            // stopService matches the service by component, so the not-full action set above is
            // not delivered to the service.
            context.stopService(serviceIntent);
        }
    }
}
