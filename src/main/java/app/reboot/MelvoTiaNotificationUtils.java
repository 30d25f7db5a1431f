/*
 * Records a notification message in two places: saved with the current time through
 * TestPreferenceHandler's dump, then written to the info log.
 */
package app.reboot;

import android.content.Context;

import com.samsung.android.util.SemLog;

import debug.test.TestPreferenceHandler;

public abstract class MelvoTiaNotificationUtils {
    public static void logNotification(Context context, String message) {
        new TestPreferenceHandler(context).saveDump("MelvoTiaNotificationUtils", message, System.currentTimeMillis());
        SemLog.i("MelvoTiaNotificationUtils", message);
    }
}
