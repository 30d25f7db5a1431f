package notification;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.samsung.android.lool.R;

/**
 * Fills a compat notification builder on one channel; {@link #build()} gives the notification to
 * post under an id.
 */
public final class NotificationBuilder {
    public final NotificationCompat.Builder builder;
    public final NotificationCompat.Builder compatBuilder;
    /** Holds the color already applied; 0 means none yet. */
    public int colorApplied = 0;
    public final int iconColor;

    public NotificationBuilder(Context context, String channelId) {
        builder = new NotificationCompat.Builder(context, channelId);
        compatBuilder = builder;
        iconColor = context.getColor(R.color.noti_icon_color);
    }

    public final void addAction(NotificationCompat.Action action) {
        builder.addAction(action);
    }

    /** Marks the notification local-only and showing its time. */
    public final NotificationCanceller build() {
        builder.setLocalOnly(true);
        builder.setShowWhen(true);
        return new NotificationCanceller(builder);
    }

    public final void setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
    }

    public final void setBigTextStyle(String title, String text) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        if (title != null) {
            bigTextStyle.setBigContentTitle(title);
        }
        if (text != null) {
            bigTextStyle.bigText(text);
        }
        builder.setStyle(bigTextStyle);
    }

    public final void setBigText(String title, String text) {
        setBigTextStyle(title, text);
    }

    public final void setStyle(String title, String text) {
        setBigTextStyle(title, text);
    }

    public final void setContentIntent(PendingIntent pendingIntent) {
        builder.setContentIntent(pendingIntent);
    }

    public final void setContentText(String text) {
        builder.setContentText(text);
    }

    public final void setContentTitle(String title) {
        builder.setContentTitle(title);
    }

    public final void setTitle(String title) {
        setContentTitle(title);
    }

    /** The ticker reads "title: text"; without a text it is the title alone. */
    public final void setTicker(String title, String text) {
        builder.setTicker(text == null ? title : title + ": " + text);
    }

    public final void setOngoing(boolean ongoing) {
        builder.setOngoing(ongoing);
    }

    public final void setSilent(boolean silent) {
        builder.setSilent(silent);
    }

    /** Only the first call also sets the icon color; later calls change the icon alone. */
    public final void setSmallIcon(int icon) {
        builder.setSmallIcon(icon);
        if (this.colorApplied == 0) {
            builder.setColor(this.iconColor);
            this.colorApplied = this.iconColor;
        }
    }
}
