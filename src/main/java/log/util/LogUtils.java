/*
 * Static helpers for the user id, tablet detection and event logging. Each logging helper
 * broadcasts an intent carrying screenId and eventId, plus value in sendLogWithValue. setPackage
 * limits delivery to the caller's own package.
 */
package log.util;

import android.content.Context;
import android.content.Intent;
import android.os.SemSystemProperties;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.Log;

public abstract class LogUtils {
    public static int getCurrentUserId() {
        try {
            return UserHandle.myUserId();
        } catch (NoSuchMethodError unused) {
            return 0;
        }
    }

    public static void sendLog(Context context, String screenId, String eventId) {
        try {
            // A null or empty eventId is logged and not sent; sendLogWithValue has no such check.
            if (TextUtils.isEmpty(eventId)) {
                Log.e("Utils", "eventId is empty");
                return;
            }
            Intent intent = new Intent("com.samsung.android.sm.iafd.ACTION_SEND_LOGGING");
            intent.putExtra("screenId", screenId);
            intent.putExtra("eventId", eventId);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void sendLogWithValue(Context context, String screenId, String eventId, String value) {
        try {
            Intent intent = new Intent("com.samsung.android.sm.iafd.ACTION_SEND_LOGGING");
            intent.putExtra("screenId", screenId);
            intent.putExtra("eventId", eventId);
            intent.putExtra("value", value);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static boolean isTablet() {
        String characteristics = SemSystemProperties.get("ro.build.characteristics");
        // True only if the build characteristics property is present and contains "tablet".
        return characteristics != null && characteristics.contains("tablet");
    }
}
