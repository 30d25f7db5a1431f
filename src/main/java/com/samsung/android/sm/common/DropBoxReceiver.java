/*
 * Watches for new system dropbox entries and forwards those whose tag ends in "crash" or "anr" to
 * CrashAppNotificationService, together with the entry time. onReceive filters on the action, and
 * handleDropBoxEntry filters on the tag.
 */
package com.samsung.android.sm.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.DropBoxManager;
import android.util.Log;

import com.samsung.android.sm.ui.notification.CrashAppNotificationService;
import com.samsung.android.util.SemLog;

public class DropBoxReceiver extends BroadcastReceiver {
    private final String logTag = "DMT-DropBoxReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        Log.i(logTag, "Received : " + intent.getAction());

        String action = intent.getAction();
        if (DropBoxManager.ACTION_DROPBOX_ENTRY_ADDED.equals(action)) {
            handleDropBoxEntry(context, intent);
        }
    }

    private void handleDropBoxEntry(Context context, Intent intent) {
        String eventName = intent.getStringExtra(DropBoxManager.EXTRA_TAG);
        // The time defaults to -1 when the extra is missing and is forwarded as it is.
        long timestamp = intent.getLongExtra(DropBoxManager.EXTRA_TIME, -1);
        SemLog.secD(logTag, "received DropBoxManager \"" + eventName + "\" event");

        // A null tag is dropped; for example "data_app_crash" passes, while "SYSTEM_BOOT" is
        // dropped.
        if (eventName == null || (!eventName.endsWith("crash") && !eventName.endsWith("anr"))) {
            return;
        }

        Intent eventIntent = new Intent(context, CrashAppNotificationService.class);
        eventIntent.putExtra(DropBoxManager.EXTRA_TAG, eventName);
        eventIntent.putExtra(DropBoxManager.EXTRA_TIME, timestamp);
        // A failure to start the service is printed and swallowed.
        try {
            context.startService(eventIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
