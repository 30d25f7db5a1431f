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

    public void notify(int notiId, NotificationUtil built) {
        post(notiId, built);
    }

    /** Posts this built notification under the id. */
    public void show(Context context, int notiId) {
        post(notiId, this);
    }

    /** Builds a notification on the app's channel, with the app's icon unless set. */
    @SuppressWarnings("unchecked")
    public static class NotificationBuilder<B extends NotificationBuilder<B>> {
        protected final Context context;
        protected final Notification.Builder builder;
        private boolean iconSet;

        public NotificationBuilder(Context context) {
            this.context = context;
            this.builder = new Notification.Builder(context, CommonUtils.getNotificationChannel());
        }

        public B setChannelId(String channelId) {
            builder.setChannelId(channelId);
            return (B) this;
        }

        public B setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            iconSet = true;
            return (B) this;
        }

        public B setTitle(CharSequence title) {
            builder.setContentTitle(title);
            return (B) this;
        }

        public B setContentText(CharSequence text) {
            builder.setContentText(text);
            return (B) this;
        }

        public B setText(CharSequence text) {
            builder.setContentText(text);
            return (B) this;
        }

        public B setPriority(int priority) {
            builder.setPriority(priority);
            return (B) this;
        }

        public B setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return (B) this;
        }

        public B setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return (B) this;
        }

        public B setLocalOnly(boolean localOnly) {
            builder.setLocalOnly(localOnly);
            return (B) this;
        }

        public B setShowWhen(boolean showWhen) {
            builder.setShowWhen(showWhen);
            return (B) this;
        }

        public B setOnlyAlertOnce(boolean onlyOnce) {
            builder.setOnlyAlertOnce(onlyOnce);
            return (B) this;
        }

        public B setColor(int color) {
            builder.setColor(color);
            return (B) this;
        }

        /** Alerts while an app is in front: sound and vibration by default. */
        public B setAlertForeground(boolean alert) {
            if (alert) {
                builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            }
            return (B) this;
        }

        /** Heads-up shows as a high-priority alert. */
        public B setHeadsUp(boolean headsUp) {
            if (headsUp) {
                builder.setPriority(Notification.PRIORITY_HIGH);
                builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            }
            return (B) this;
        }

        /** The style, with its text for the ticker when given. */
        public B setStyle(Notification.Style style, CharSequence title, CharSequence ticker) {
            builder.setStyle(style);
            if (ticker != null) {
                builder.setTicker(ticker);
            }
            return (B) this;
        }

        public B setDefaults(int defaults) {
            builder.setDefaults(defaults);
            return (B) this;
        }

        /** The launcher badge shows this notification, or not. */
        public B setShowBadge(boolean show) {
            builder.setBadgeIconType(show ? Notification.BADGE_ICON_SMALL : Notification.BADGE_ICON_NONE);
            return (B) this;
        }

        public B setCategory(String category) {
            builder.setCategory(category);
            return (B) this;
        }

        public B setSubText(CharSequence subText) {
            builder.setSubText(subText);
            return (B) this;
        }

        public B setWhen(long when) {
            builder.setWhen(when);
            return (B) this;
        }

        /** A progress bar in the notification: max 0 shows none. */
        public B setProgress(int max, int progress, boolean indeterminate) {
            builder.setProgress(max, progress, indeterminate);
            return (B) this;
        }

        /** The style and ticker as setStyle; a title or text given also becomes the content's. */
        public B setStyleAndText(Notification.Style style, CharSequence title, CharSequence text) {
            if (title != null) {
                builder.setContentTitle(title);
            }
            if (text != null) {
                builder.setContentText(text);
            }
            return setStyle(style, title, text);
        }

        public B setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return (B) this;
        }

        public B addAction(Notification.Action action) {
            builder.addAction(action);
            return (B) this;
        }

        public B setIcon(int icon) {
            return setSmallIcon(icon);
        }

        public B setNumber(int number) {
            builder.setNumber(number);
            return (B) this;
        }

        public B setVisibility(int visibility) {
            builder.setVisibility(visibility);
            return (B) this;
        }

        public B setContent(CharSequence text) {
            return setContentText(text);
        }

        public B setContentTitle(CharSequence title) {
            return setTitle(title);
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

        /** The notification itself, for callers that post it on their own (startForeground). */
        public Notification buildNotification() {
            return build().notification;
        }
    }
}
