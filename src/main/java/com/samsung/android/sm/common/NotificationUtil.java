package com.samsung.android.sm.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.samsung.android.util.SemLog;

/**
 * One built notification of the app, posted under an id; and cancelling the app's notifications
 * by id.
 */
public class NotificationUtil {
    private static final String TAG = "NotificationUtil";

    Context context;
    Notification notification;

    public NotificationUtil() {
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Cancels the notification with this id; -1 cancels all of the app's notifications. */
    public static void cancel(int notiId, Context context) {
        if (notiId == -1) {
            manager(context).cancelAll();
        } else {
            manager(context).cancel(notiId);
        }
    }

    public static void cancelNotification(int notiId, Context context) {
        cancel(notiId, context);
    }

    /** The screen that the notification opened takes its place: the notification goes. */
    public static void postNotification(int notiId, Context context) {
        cancel(notiId, context);
    }

    /** Cancels the notification posted under this tag and id. */
    public static void cancel(String tag, int notiId, Context context) {
        manager(context).cancel(tag, notiId);
    }

    /** Posts the built notification under the id. */
    public void post(int notiId, NotificationUtil built) {
        post(null, notiId, built);
    }

    public void post(String tag, int notiId, NotificationUtil built) {
        if (built.notification == null) {
            SemLog.w(TAG, "nothing built for " + notiId);
            return;
        }
        manager(built.context).notify(tag, notiId, built.notification);
    }

    public void postNotification(int notiId, NotificationUtil built) {
        post(notiId, built);
    }

    public void show(int notiId, NotificationUtil built) {
        post(notiId, built);
    }

    /** Builds a notification on the app's channel, with the app's icon unless set. */
    public static class NotificationBuilder {
        final Context context;
        final Notification.Builder builder;
        private boolean iconSet;

        public NotificationBuilder(Context context) {
            this.context = context;
            this.builder = new Notification.Builder(context, CommonUtils.getNotificationChannel());
        }

        public void setChannelId(String channelId) {
            builder.setChannelId(channelId);
        }

        public void setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            iconSet = true;
        }

        public void setTitle(CharSequence title) {
            builder.setContentTitle(title);
        }

        public void setContentText(CharSequence text) {
            builder.setContentText(text);
        }

        public void setText(CharSequence text) {
            builder.setContentText(text);
        }

        public void setPriority(int priority) {
            builder.setPriority(priority);
        }

        public void setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
        }

        public void setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
        }

        public void setLocalOnly(boolean localOnly) {
            builder.setLocalOnly(localOnly);
        }

        public void setShowWhen(boolean showWhen) {
            builder.setShowWhen(showWhen);
        }

        public void setOnlyAlertOnce(boolean onlyOnce) {
            builder.setOnlyAlertOnce(onlyOnce);
        }

        public void setColor(int color) {
            builder.setColor(color);
        }

        /** Alerts while an app is in front: sound and vibration by default. */
        public void setAlertForeground(boolean alert) {
            if (alert) {
                builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            }
        }

        /** Heads-up shows as a high-priority alert. */
        public void setHeadsUp(boolean headsUp) {
            if (headsUp) {
                builder.setPriority(Notification.PRIORITY_HIGH);
                builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            }
        }

        /** The style, with its text for the ticker when given. */
        public void setStyle(Notification.Style style, CharSequence title, CharSequence ticker) {
            builder.setStyle(style);
            if (ticker != null) {
                builder.setTicker(ticker);
            }
        }

        public void setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
        }

        public void addAction(Notification.Action action) {
            builder.addAction(action);
        }

        /** The holder the built notification goes into. */
        protected NotificationUtil create() {
            return new NotificationUtil();
        }

        public NotificationUtil build() {
            if (!iconSet) {
                builder.setSmallIcon(CommonUtils.getNotificationSmallIcon());
            }
            NotificationUtil util = create();
            util.context = context;
            util.notification = builder.build();
            return util;
        }
    }
}
