package com.samsung.android.sm.common.helper;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.samsung.android.sm.common.NotificationUtil;

/**
 * The app's notifications under the name the power share code uses: a builder on a given channel
 * (the app's NotificationUtil builder with the extras, big text, group and action members it
 * sets) and cancelling by id.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void cancelNotification(Context context, int notiId) {
        NotificationUtil.cancel(notiId, context);
    }

    public static class NotificationBuilder extends NotificationUtil.NotificationBuilder<NotificationBuilder> {
        public NotificationBuilder(Context context, String channelId) {
            super(context);
            setChannelId(channelId);
        }

        public NotificationBuilder addExtras(Bundle extras) {
            builder.addExtras(extras);
            return this;
        }

        /** Big text style: the title shown when expanded and the full text. */
        public NotificationBuilder setBigTextStyle(CharSequence title, CharSequence text) {
            Notification.BigTextStyle style = new Notification.BigTextStyle().bigText(text);
            if (title != null) {
                style.setBigContentTitle(title);
            }
            builder.setStyle(style);
            return this;
        }

        public NotificationBuilder setGroup(String group) {
            builder.setGroup(group);
            return this;
        }

        public NotificationBuilder setOnlyAlertOnce() {
            return setOnlyAlertOnce(true);
        }

        public NotificationBuilder addAction(NotificationCompat.Action action) {
            builder.addAction(new Notification.Action.Builder(
                    action.getIcon() == 0 ? null : Icon.createWithResource(context, action.getIcon()),
                    action.getTitle(), action.getActionIntent()).addExtras(action.getExtras()).build());
            return this;
        }
    }
}
