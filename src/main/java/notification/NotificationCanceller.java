package notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import com.samsung.android.util.SemLog;

/**
 * A notification built by {@link NotificationBuilder}, posted under an id, and the static helpers
 * that look up and cancel this app's posted notifications by id.
 */
public final class NotificationCanceller {
    private static final String TAG = "SM.NotificationCanceller";

    public final NotificationCompat.Builder builder;

    public NotificationCanceller(NotificationCompat.Builder builder) {
        this.builder = builder;
    }

    /** Cancels by id only, without a tag. Does nothing when the notification service is unavailable. */
    public static void cancel(Context context, int id) {
        SemLog.i(TAG, "cancel notificationID = " + id);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (notificationManager != null) {
            notificationManager.cancel(id);
        }
    }

    public static void cancelNotification(Context context, int id) {
        cancel(context, id);
    }

    /**
     * True only for a notification of this package with the same id on the given channel. False
     * when the context, the manager or the active list is missing.
     */
    public static boolean isShowing(Context context, String channelId, int id) {
        NotificationManager notificationManager;
        StatusBarNotification[] active;
        if (context == null || (notificationManager = (NotificationManager) context.getSystemService("notification")) == null || (active = notificationManager.getActiveNotifications()) == null) {
            return false;
        }
        for (StatusBarNotification sbn : active) {
            if (sbn != null && sbn.getNotification() != null && context.getPackageName().equals(sbn.getPackageName()) && sbn.getId() == id && channelId.equals(sbn.getNotification().getChannelId())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isActive(Context context, String channelId, int id) {
        return isShowing(context, channelId, id);
    }

    public static boolean isNotificationActive(Context context, String channelId, int id) {
        return isShowing(context, channelId, id);
    }

    public static boolean isNotificationShown(Context context, String channelId, int id) {
        return isShowing(context, channelId, id);
    }

    /** Posts the notification under the id, as {@link #post} does. */
    public void notify(Context context, int id) {
        post(context, id);
    }

    /** Builds the notification anew from the builder and posts it under the id. */
    public void post(Context context, int id) {
        SemLog.i(TAG, "notify : notificationID = " + id);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (notificationManager != null && builder != null) {
            Notification notification = builder.build();
            notificationManager.notify(id, notification);
        }
    }

    public void show(Context context, int id) {
        post(context, id);
    }
}
