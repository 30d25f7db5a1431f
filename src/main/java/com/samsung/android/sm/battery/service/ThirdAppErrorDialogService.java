/*
 * Relays a request to show a third-party app error dialog. On the relay action it starts an
 * ACTION_START_APP_ERROR_DIALOG activity with four extras copied over, and then stops itself for
 * that start id. Binding is not supported.
 */
package com.samsung.android.sm.battery.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Starts the app error dialog for an error reported through an intent.
 */

public class ThirdAppErrorDialogService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        try {
            // A null intent throws NullPointerException here; the catch below logs it and calls
            // stopSelf without a start id.
            final String action = intent.getAction();
            Log.i("ThirdAppErrorDialogService", "onStartCommand : " + action);
            if ("com.samsung.android.sm.ACTION_START_THIRD_APP_ERROR_DIALOG".equals(action)) {
                final Intent dialogIntent = new Intent("com.samsung.android.sm.ACTION_START_APP_ERROR_DIALOG");
                dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Absent extras fall back to defaults: userId 0, type -1 and repeat false; pkgName
                // stays null.
                dialogIntent.putExtra("pkgName", intent.getStringExtra("pkgName"));
                dialogIntent.putExtra("userId", intent.getIntExtra("userId", 0));
                dialogIntent.putExtra("type", intent.getIntExtra("type", -1));
                dialogIntent.putExtra("repeat", intent.getBooleanExtra("repeat", false));
                startActivity(dialogIntent);
            }
            // stopSelf(startId) stops the service only if this is the most recent start, so a
            // later pending start keeps it running.
            stopSelf(startId);
        } catch (NullPointerException e) {
            Log.e("ThirdAppErrorDialogService", "start command has npe", e);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
