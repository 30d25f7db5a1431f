/*
 * Wraps a NotificationCompat.Builder with chainable setters and pairs it with a NotificationHelper
 * that posts the result. The constructor makes sure the requested channel exists before the
 * builder is made, and later setters fill in the content. getHelper marks the notification
 * local-only with its time shown and hands back the helper, whose notify builds from this same
 * builder, so every setter must run before notify. The small icon and the color share state
 * through colorApplied.
 */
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
     * Holds the color written by setSmallIcon, or 0 before that; a nonzero value stops later
     * setSmallIcon calls from writing it again.
     */
    public int colorApplied = 0;
    public final int iconColor;
    /**
     * Linked back to this builder in the constructor so its notify can read builder2.
     */
    public final NotificationHelper helper = new NotificationHelper();

    public NotificationBuilder(Context context, String channelId) {
        // Without this back-link NotificationHelper.notify would fail on a null builder.
        this.helper.builder = this;
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels();
        // If the manager has no channels at all or lacks channelId, every channel is created again
        // rather than just the missing one; the list of disabled ids that comes back is not needed
        // here. A channelId that createAllChannels never makes stays missing.
        if (notificationChannels == null || notificationChannels.isEmpty() || notificationManager.getNotificationChannel(channelId) == null) {
            NotificationChannels.createAllChannels(context);
        }
        builder2 = new NotificationCompat.Builder(context, channelId);
        iconColor = context.getColor(R.color.noti_icon_color);
    }

    public final NotificationBuilder addAction(NotificationCompat.Action action) {
        NotificationCompat.Builder builder = builder2;
        if (builder != null) {
            builder.addAction(action);
        }
        return this;
    }

    public final NotificationHelper getHelper() {
        NotificationCompat.Builder builder = this.builder2;
        // Changes the builder as a side effect, so calling getHelper is what adds these two flags.
        builder.setLocalOnly(true);
        builder.setShowWhen(true);
        return this.helper;
    }

    /** The notification as set so far, ready to post under an id. */
    public final NotificationCanceller build() {
        return new NotificationCanceller(builder2);
    }

    public final void setAutoCancel(boolean autoCancel) {
        NotificationCompat.Builder builder = builder2;
        if (builder != null) {
            builder.setAutoCancel(autoCancel);
        }
    }

    /**
     * Returns nothing, unlike setBigTextStyle, so it cannot be chained.
     */
    public final void setBigText(String title, String text) {
        setBigTextStyle(title, text);
    }

    /**
     * A null title or text leaves that part of the style unset, but the style still replaces any
     * earlier style.
     */
    public final NotificationBuilder setBigTextStyle(String title, String text) {
        NotificationCompat.Builder builder = builder2;
        if (builder != null) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            if (title != null) {
                bigTextStyle.setBigContentTitle(title);
            }
            if (text != null) {
                bigTextStyle.bigText(text);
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

    public final NotificationBuilder setContentText(String text) {
        NotificationCompat.Builder builder = builder2;
        if (builder != null) {
            builder.setContentText(text);
        }
        return this;
    }

    public final NotificationBuilder setContentTitle(String title) {
        NotificationCompat.Builder builder = builder2;
        if (builder != null) {
            builder.setContentTitle(title);
        }
        return this;
    }

    public final NotificationBuilder setOngoing(boolean ongoing) {
        NotificationCompat.Builder builder = builder2;
        if (builder != null) {
            builder.setOngoing(ongoing);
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

    /**
     * The first call also sets the color from noti_icon_color, overwriting a color from an earlier
     * setColor; to keep a custom color, call setColor after setSmallIcon.
     */
    public final NotificationBuilder setSmallIcon(int iconResId) {
        NotificationCompat.Builder builder = builder2;
        if (builder != null) {
            builder.setSmallIcon(iconResId);
            // Apply the icon color only once
            if (this.colorApplied == 0 && builder != null) {
                int iconColor = this.iconColor;
                builder.setColor(iconColor);
                this.colorApplied = iconColor;
            }
        }
        return this;
    }
}
