package notification;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.samsung.android.util.SemLog;

/**
 * Checks whether one of the app's notifications is showing (by id and channel) and cancels it,
 * as app.notification.NotificationHelper does.
 */
public final class NotificationCanceller {
    private NotificationCanceller() {
    }

    public static void cancelNotification(Context context, int notiId) {
        SemLog.i("SM.NotificationHelper", "cancelNotification  notificationID = " + notiId);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notiId);
        }
    }

    public static void cancel(Context context, int notiId) {
        cancelNotification(context, notiId);
    }

    /** True only for a notification of this app with the id, posted on the channel. */
    public static boolean isNotificationActive(Context context, String channelId, int notiId) {
        if (context == null) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] active = manager == null ? null : manager.getActiveNotifications();
        if (active == null) {
            return false;
        }
        for (StatusBarNotification notification : active) {
            if (notification != null && notification.getNotification() != null
                    && context.getPackageName().equals(notification.getPackageName())
                    && notification.getId() == notiId
                    && channelId.equals(notification.getNotification().getChannelId())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNotificationShown(Context context, String channelId, int notiId) {
        return isNotificationActive(context, channelId, notiId);
    }

    public static boolean isShowing(Context context, String channelId, int notiId) {
        return isNotificationActive(context, channelId, notiId);
    }
}
