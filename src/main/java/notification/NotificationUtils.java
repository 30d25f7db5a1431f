package notification;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.samsung.android.util.SemLog;

/**
 * Clears this app's posted notifications of one feature, found by the feature key they were posted
 * under as their tag.
 */
public final class NotificationUtils {
    private static final String TAG = "SM.NotificationUtils";

    private NotificationUtils() {
    }

    /** Cancels every active notification tagged with [key]; does nothing without the notification service. */
    public static void clearNotification(Context context, String key) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (notificationManager == null) {
            return;
        }
        StatusBarNotification[] active = notificationManager.getActiveNotifications();
        if (active == null) {
            return;
        }
        for (StatusBarNotification sbn : active) {
            if (sbn != null && key.equals(sbn.getTag())) {
                SemLog.i(TAG, "clear " + key + " notification " + sbn.getId());
                notificationManager.cancel(key, sbn.getId());
            }
        }
    }
}
