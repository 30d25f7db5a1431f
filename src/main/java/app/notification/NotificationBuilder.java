package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.samsung.android.lool.R;

import java.util.List;

import notification.NotificationCanceller;

public final class NotificationBuilder {
    public final NotificationCompat.Builder builder2;
    /**
     * Holds the color already applied; 0 means none yet. An icon color of 0 therefore never counts
     * as applied and is set again on each call.
     */
    public int colorApplied = 0;
    public final int iconColor;
    /**
     * The helper is linked back to this builder in the constructor so that its notify can build
     * from builder2.
     */
    public final NotificationHelper helper = new NotificationHelper();

    public NotificationBuilder(Context context, String str) {
        this.helper.builder = this;
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels();
        // If the channel list is empty or lacks the requested id, all channels are recreated
        // before the builder is tied to that id.
        if (notificationChannels == null || notificationChannels.isEmpty() || notificationManager.getNotificationChannel(str) == null) {
            NotificationChannels.createAllChannels(context);
        }
        builder2 = new NotificationCompat.Builder(context, str);
        iconColor = context.getColor(R.color.noti_icon_color);
    }

    public final NotificationBuilder addAction(NotificationCompat.Action action) {
        NotificationCompat.Builder builder = builder2;
        if (builder != null) {
            builder.addAction(action);
        }
        return this;
    }

    /**
     * Marks the notification local-only and showing its time on every call. It must be called
     * before the helper posts for these flags to apply.
     */
    public final NotificationHelper getHelper() {
        NotificationCompat.Builder builder = this.builder2;
        builder.setLocalOnly(true);
        builder.setShowWhen(true);
        return this.helper;
    }

    /** The notification as set so far, ready to post under an id. */
    public final NotificationCanceller build() {
        return new NotificationCanceller(builder2);
    }

    public final void setAutoCancel(boolean z) {
        NotificationCompat.Builder builder = builder2;
        if (builder != null) {
            builder.setAutoCancel(z);
        }
    }

    public final void setBigText(String title, String text) {
        setBigTextStyle(title, text);
    }

    public final NotificationBuilder setBigTextStyle(String str, String str2) {
        NotificationCompat.Builder builder = builder2;
        if (builder != null) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            if (str != null) {
                bigTextStyle.setBigContentTitle(str);
            }
            if (str2 != null) {
                bigTextStyle.bigText(str2);
            }
            builder.setStyle(bigTextStyle);
        }
        return this;
    }

    public final NotificationBuilder setContentIntent(PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = builder2;
        if (builder != null) {
            builder.setContentIntent(pendingIntent);
        }
        return this;
    }

    public final NotificationBuilder setContentText(String str) {
        NotificationCompat.Builder builder = builder2;
        if (builder != null) {
            builder.setContentText(str);
        }
        return this;
    }

    public final NotificationBuilder setContentTitle(String str) {
        NotificationCompat.Builder builder = builder2;
        if (builder != null) {
            builder.setContentTitle(str);
        }
        return this;
    }

    public final NotificationBuilder setOngoing(boolean z) {
        NotificationCompat.Builder builder = builder2;
        if (builder != null) {
            builder.setOngoing(z);
        }
        return this;
    }

    /** The compat builder under the name callers read it by. */
    public final NotificationCompat.Builder getBuilder() {
        return builder2;
    }

    public final NotificationBuilder setColor(int color) {
        NotificationCompat.Builder builder = builder2;
        if (builder != null) {
            builder.setColor(color);
        }
        return this;
    }

    public final NotificationBuilder setSmallIcon(int i) {
        NotificationCompat.Builder builder = builder2;
        if (builder != null) {
            // Only the first setSmallIcon call also sets the color; later calls change the icon
            // alone.
            builder.setSmallIcon(i);
            // Apply the icon color only once
            if (this.colorApplied == 0 && builder != null) {
                int i2 = this.iconColor;
                builder.setColor(i2);
                this.colorApplied = i2;
            }
        }
        return this;
    }
}
