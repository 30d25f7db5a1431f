/*
 * Posts notification 10 when apps are using a lot of CPU, but only for the
 * ACTION_SHOW_HIGH_CPU_CONSUMING action. The handler gets the notification manager and the app
 * list, records id 10, and calls showNotification. That method first calls
 * prepareNotificationContent to set the title, text and tap intent in fields. Which dialog opens
 * depends on HighCpuProcessUtils.needReboot: the reboot dialog if it returns true, the kill dialog
 * otherwise. Nothing is posted when the list is empty.
 */
package com.samsung.android.sm.ui.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.HighCPUConsumingInfo;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.opt.anomaly.HighCpuProcessUtils;
import com.samsung.android.sm.battery.ui.notification.HighCPUAppKillDialog;
import com.samsung.android.sm.ui.dialog.HighCPUAppRebootDialog;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class HighCPUConsumingNotificationService extends IntentService {
    private Context context;
    /**
     * title, text and contentIntent are written only by prepareNotificationContent and read by
     * showNotification right after.
     */
    private String title;
    private String text;
    /**
     * Set only on the show action, just before showNotification, which is its only user.
     */
    private NotificationManager notificationManager;
    private PendingIntent contentIntent;
    private ArrayList<HighCPUConsumingInfo> highCpuApps = new ArrayList<>();

    public HighCPUConsumingNotificationService() {
        super("HighCPUConsumingNotificationService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        context = this;
        String action = intent.getAction();

        // A null action maps to "" so the switch cannot throw and falls to the default branch,
        // which does nothing.
        switch (action == null ? "" : action) {
            case "com.samsung.android.sm.ACTION_SHOW_HIGH_CPU_CONSUMING":
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Replaces the list on every show request, so earlier results are never carried
                // over.
                highCpuApps = HighCpuProcessUtils.getHighCpuApps(context);
                // Recorded before the size check, so it is counted even when no notification is
                // posted.
                CommonUtils.recordNotification(10, context);
                showNotification();
                break;
            default:
                break;
        }
    }

    private void showNotification() {
        // Fields are filled before the size check, so an empty list still overwrites title, text
        // and intent but posts nothing.
        if (prepareNotificationContent() > 0) {
            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.stat_notify_smart_manager)
                    .setContentIntent(contentIntent)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setColor(context.getColor(R.color.score_state_bad_color))
                    .setStyle(new Notification.BigTextStyle().bigText(text))
                    .build();

            notification.flags |= Notification.FLAG_LOCAL_ONLY
                    | Notification.FLAG_AUTO_CANCEL;

            // Reusing id 10 replaces an earlier high-CPU notification.
            notificationManager.notify(10, notification);

        }
    }

    /**
     * Returns the list size, which its caller uses as the only condition for posting.
     */
    private int prepareNotificationContent() {
        title = context.getResources().getString(com.alterel.sdk.R.string.app_name);
        Intent intent;

        // This choice decides both the dialog opened on tap and the message text.
        if (HighCpuProcessUtils.needReboot(highCpuApps)) {
            SemLog.secD("HighCPUConsumingNotificationService", "High CPU Consuming App Reboot");
            intent = new Intent(HighCPUConsumingNotificationService.this, HighCPUAppRebootDialog.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            contentIntent = PendingIntent.getActivity(context, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
            text = context.getResources().getString(R.string.notification_cpu_consuming_reboot_dialog_description);

        } else {
            SemLog.secD("HighCPUConsumingNotificationService", "High CPU Consuming App Kill");
            intent = new Intent(HighCPUConsumingNotificationService.this, HighCPUAppKillDialog.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            contentIntent = PendingIntent.getActivity(context, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
            text = context.getResources().getString(R.string.notification_cpu_consuming_kill_dialog_description);

        }
        return highCpuApps.size();
    }
}
