/*
 * Posts, cancels and looks up notifications through the system NotificationManager. The two static
 * methods work from an id alone, while notify posts whatever its linked NotificationBuilder has
 * set up.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.samsung.android.util.SemLog;

public final class NotificationHelper {
    /**
     * Set by NotificationBuilder's constructor; notify reads builder2 through it.
     */
    public NotificationBuilder builder;

    public static void cancelNotification(Context context, int i) {
        SemLog.i("SM.NotificationHelper", "cancelNotification  notificationID = " + i);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (notificationManager != null) {
            notificationManager.cancel(i);
        }
    }

    public static boolean isNotificationActive(Context context, String str, int i) {
        NotificationManager notificationManager;
        StatusBarNotification[] statusBarNotificationArr;
        // A null context, a missing manager or a null array all count as not active.
        if (context == null || (notificationManager = (NotificationManager) context.getSystemService("notification")) == null || (statusBarNotificationArr = notificationManager.getActiveNotifications()) == null) {
            return false;
        }
        for (StatusBarNotification statusBarNotification : statusBarNotificationArr) {
            // A match needs this app's package, the same id and the same channel id; str is read
            // only after the id matches, so it must not be null when such a notification exists.
            if (statusBarNotification != null && statusBarNotification.getNotification() != null && context.getPackageName().equals(statusBarNotification.getPackageName()) && statusBarNotification.getId() == i && str.equals(statusBarNotification.getNotification().getChannelId())) {
                return true;
            }
        }
        return false;
    }

    public final void notify(Context context, int i) {
        SemLog.i("SM.NotificationHelper", "notify : notificationID = " + i);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (notificationManager != null) {
            // Builds a fresh Notification from the builder on each call, so setters called between
            // two notify calls show up in the second.
            notificationManager.notify(i, this.builder.builder2.build());
        }
    }
}
