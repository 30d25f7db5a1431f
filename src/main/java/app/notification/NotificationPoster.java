/*
 * Builds a notification on a given channel and posts it under notificationId. The constructor
 * makes sure the channel exists and stamps the current time and the icon color; callers then
 * configure builder directly, set notificationId and call post.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import java.util.List;

public final class NotificationPoster {
    public final NotificationCompat.Builder builder;
    public final Context context;
    /**
     * Stays 0 unless set before post, and two posts with the same id replace each other.
     */
    public int notificationId;

    public NotificationPoster(Context context, String str) {
        this.context = context.getApplicationContext();
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels();
        // An empty channel list or a missing channel id triggers creation of every channel, not
        // just this one.
        if (notificationChannels == null || notificationChannels.isEmpty() || notificationManager.getNotificationChannel(str) == null) {
            NotificationChannels.createAllChannels(context);
        }
        this.builder = new NotificationCompat.Builder(context, str);
        this.builder.setWhen(System.currentTimeMillis());
        this.builder.setColor(context.getColor(R.color.noti_icon_color));
    }

    public final void post() {
        SemLog.i("SM.SmNotificationHelper", "postNotification : notificationID = " + this.notificationId);
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService("notification");
        if (notificationManager != null) {
            // Builds from the builder at post time, so any change made to builder before post is
            // included.
            notificationManager.notify(this.notificationId, this.builder.build());
        }
    }
}
