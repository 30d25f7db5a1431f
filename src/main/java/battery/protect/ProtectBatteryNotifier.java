/*
 * Posts the protect battery update notification. It cancels any notification with id 2008, builds
 * one on the "BATTERY" channel with a title, content text, big text and a tap action that opens
 * ProtectBatteryEventDialog, then shows it under the same id 2008. The notification can be
 * dismissed by the user.
 */
package battery.protect;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.analytics.util.AppUtils;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.notification.ProtectBatteryEventDialog;
import com.samsung.android.util.SemLog;

import app.notification.NotificationBuilder;
import notification.NotificationCanceller;

public final class ProtectBatteryNotifier {
    public final Context context;

    public ProtectBatteryNotifier(Context context) {
        this.context = context;
    }

    public final void showNotification() {
        SemLog.d("ProtectBatteryEventManager", "Execute Event");
        SemLog.d("ProtectBatteryEventManager", "createNotification");
        Context context = this.context;
        // Cancelling first means a repeated event re-posts the notification fresh rather than only
        // updating one already shown.
        NotificationCanceller.cancel(context, 2008);
        String string = context.getResources().getString(R.string.protect_battery_update_title);
        String string2 = context.getResources().getString(R.string.protect_battery_update_content);
        SemLog.d("ProtectBatteryEventManager", "getContentIntent");
        Intent intent = new Intent(context, ProtectBatteryEventDialog.class);
        // Setting the package limits the intent to this app.
        intent.setPackage(context.getPackageName());
        // NEW_TASK is needed to start an activity from a context that may not be an activity;
        // CLEAR_TASK clears any existing task for the dialog first.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_CANCEL_CURRENT drops an earlier PendingIntent with request code 4104, so the tap
        // uses this intent, and FLAG_IMMUTABLE stops the sender from altering it.
        PendingIntent activity = PendingIntent.getActivity(context, 4104, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationBuilder notificationBuilder = new NotificationBuilder(context, "BATTERY");
        int iconVariant = AppUtils.ZERO_VALUE;
        notificationBuilder.setSmallIcon(R.drawable.stat_notify_device_care);
        notificationBuilder.setContentTitle(string);
        notificationBuilder.setContentText(string2);
        notificationBuilder.setContentIntent(activity);
        notificationBuilder.setBigText(string, string2);
        notificationBuilder.setOngoing(false);
        notificationBuilder.build().show(context, 2008);
    }
}
