/*
 * Posts a one-shot notification with a title, text, optional tap and dismiss intents and actions,
 * then records the post. notify drops any notification under the same id, configures a
 * NotificationPoster step by step and posts it. Afterwards it writes a dump record through
 * PowerModeHandler with the channel, the id and the current time.
 */
package app.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.samsung.android.lool.R;

import app.powermode3.PowerModeHandler;

public final class NotificationManagerHelper {
    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationManagerHelper(Context context) {
        // Keeps the application context so this helper can outlive the component passed in.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        this.notificationManager = (NotificationManager) applicationContext.getSystemService("notification");
    }

    public final void notify(int i, String str, String str2, String str3, PendingIntent pendingIntent, PendingIntent pendingIntent2, boolean z, NotificationCompat.Action... actionArr) {
        // Replaces any notification already posted under id i instead of updating it in place.
        this.notificationManager.cancel(i);
        Context context = this.context;
        NotificationPoster notificationPoster = new NotificationPoster(context, str);
        notificationPoster.builder.setSmallIcon(R.drawable.stat_notify_device_care);
        notificationPoster.builder.setColor(notificationPoster.context.getColor(R.color.noti_icon_color));
        notificationPoster.builder.setContentTitle(str2);
        notificationPoster.builder.setContentText(str3);
        notificationPoster.builder.setAutoCancel(true);
        // When z is true the notification posts silently, without sound or vibration.
        notificationPoster.builder.setSilent(z);
        notificationPoster.notificationId = i;
        // The big text style repeats the title and text so the expanded view shows the full text.
        notificationPoster.builder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(str2).bigText(str3));
        if (pendingIntent != null) {
            notificationPoster.builder.setContentIntent(pendingIntent);
        } else {
            notificationPoster.builder.setContentIntent(null);
        }
        if (pendingIntent2 != null) {
            notificationPoster.builder.setDeleteIntent(pendingIntent2);
        }
        // actionArr is null only when a caller passes null explicitly; calling with no actions
        // gives an empty array and adds nothing.
        if (actionArr != null) {
            for (NotificationCompat.Action action : actionArr) {
                notificationPoster.builder.addAction(action);
            }
        }
        notificationPoster.post();
        // Recorded after the post attempt, even when post found no manager and posted nothing.
        new PowerModeHandler(context).insertDumpRecord("NotificationManagerHelper", "[notify] channelId:" + str + ", notificationId:" + i, System.currentTimeMillis());
    }
}
