package com.samsung.android.sm.ui.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.common.NotificationUtil;

/**
 * The notification helper of the app's notification services: the app's notification util under
 * the name these services use, with their tag and id forms.
 */
public class NotificationHelper extends NotificationUtil {
    public static void cancelById(int notiId, Context context) {
        cancel(notiId, context);
    }

    /** The notification that opened this screen goes; its tag is the posting service's. */
    public static void postNotification(String tag, int notiId, Context context) {
        cancel(tag, notiId, context);
    }

    public static void showNotification(int notiId, Context context) {
        postNotification(notiId, context);
    }

    /** The app's channel exists before a notification is posted on it. */
    public static void prepareChannel(int notiId, Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String id = CommonUtils.getNotificationChannel();
        if (nm.getNotificationChannel(id) == null) {
            nm.createNotificationChannel(new NotificationChannel(id,
                    context.getString(R.string.general_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public static class NotificationBuilder extends NotificationUtil.NotificationBuilder<NotificationBuilder> {
        public NotificationBuilder(Context context) {
            super(context);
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
