/*
 * Records a notification message in two places, both tagged MelvoTiaNotificationUtils: a dump
 * record through PowerModeHandler stamped with the current time, and an info log.
 */
package app.reboot;

import android.content.Context;

import com.samsung.android.util.SemLog;

import app.powermode3.PowerModeHandler;

public abstract class MelvoTiaNotifier {
    public static void recordNotification(Context context, String message) {
        new PowerModeHandler(context).insertDumpRecord(
                "MelvoTiaNotificationUtils", message, System.currentTimeMillis());
        SemLog.i("MelvoTiaNotificationUtils", message);
    }
}
