/*
 * Posts a battery-protection notification on the "BATTERY" channel; tapping it opens
 * ProtectBatteryEventDialog. showNotification cancels notification id 2008, loads the title and
 * body from resources, and builds a PendingIntent for the dialog. It then passes these to the
 * app's notification builder, and the builder's helper posts the result under the same id.
 */
package notify;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.notification.ProtectBatteryEventDialog;
import com.samsung.android.util.SemLog;

import app.util.SmUtils;

import app.notification.NotificationBuilder;
import app.notification.NotificationHelper;

public final class ProtectBatteryNotification {
    public final Context context;

    public ProtectBatteryNotification(Context context) {
        this.context = context;
    }

    public final void showNotification() {
        SemLog.d("ProtectBatteryEventManager", "Execute Event");
        String title;
        String content;
        Context context = this.context;
        SemLog.d("ProtectBatteryEventManager", "createNotification");
        // Uses the same id as the notify call at the end, so any earlier copy is removed before
        // the new one is built.
        NotificationHelper.cancelNotification(context, 2008);
        Resources resources = context.getResources();
        title = resources.getString(R.string.protect_battery_update_title);
        resources = context.getResources();
        content = resources.getString(R.string.protect_battery_update_content);
        SemLog.d("ProtectBatteryEventManager", "getContentIntent");
        // The dialog opens in a fresh task, and each call replaces the previous intent for
        // request code 4104.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 4104, new Intent(context, ProtectBatteryEventDialog.class).setPackage(context.getPackageName()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationBuilder builder = new NotificationBuilder(context, "BATTERY");
        int notificationMode = SmUtils.MODE_NONE;
        builder.setSmallIcon(R.drawable.stat_notify_device_care);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setContentIntent(contentIntent);
        // Title and content are also given to the big-text style, so the full text shows when the
        // notification is expanded.
        builder.setBigTextStyle(title, content);
        // Not ongoing, so the user can dismiss it.
        builder.setOngoing(false);
        NotificationHelper helper = builder.getHelper();
        // Posted under id 2008, the id cancelled at the start of this method.
        helper.notify(context, 2008);
    }
}
