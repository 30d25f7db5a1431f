package com.samsung.android.sm.common.notification;

import android.app.Notification;
import android.content.Context;

import com.samsung.android.sm.common.NotificationUtil;

/**
 * Posts and cancels the app's notifications by id; its builder puts the notification on the
 * channel it is given.
 */
public class NotificationHelper extends NotificationUtil {

    /** Cancels the notification with this id; -1 cancels all of the app's notifications. */
    public static void cancel(Context context, int notiId) {
        NotificationUtil.cancel(notiId, context);
    }

    public static void cancelNotification(Context context, int notiId) {
        NotificationUtil.cancel(notiId, context);
    }

    public static class NotificationBuilder extends NotificationUtil.NotificationBuilder<NotificationBuilder> {
        public NotificationBuilder(Context context, String channelId) {
            super(context);
            setChannelId(channelId);
        }

        /** Expanded, the notification shows the title over the whole text. */
        public NotificationBuilder setBigText(CharSequence title, CharSequence text) {
            return setStyle(new Notification.BigTextStyle().setBigContentTitle(title).bigText(text), title, null);
        }

        @Override
        protected NotificationUtil create() {
            return new NotificationHelper();
        }

        @Override
        public NotificationHelper build() {
            return (NotificationHelper) super.build();
        }
    }
}
