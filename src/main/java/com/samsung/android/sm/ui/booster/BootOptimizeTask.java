package com.samsung.android.sm.ui.booster;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.opt.performance.OptMonitor;
import com.samsung.android.sm.ui.notification.NotificationHelper;

/**
 * The first boot after an OS update (the pre-boot receiver enabled the boot receiver for it): with
 * boot optimization on, the user is told of the performance mode in a notification (tag
 * "PerformanceOs", id 9335) that opens the OS update dialog; then the boot receiver is disabled
 * again.
 */
public class BootOptimizeTask implements Runnable {
    private final BroadcastReceiver receiver;
    private final Context context;

    public BootOptimizeTask(BroadcastReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        OptMonitor monitor = new OptMonitor(context, null);
        if (monitor.isBootOptimizeEnabled()) {
            Intent intent = new Intent(context, PerformanceBoosterOsUpdateDialog.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NotificationHelper.prepareChannel(9335, context);
            Notification notification = new Notification.Builder(context, CommonUtils.getNotificationChannel())
                    .setSmallIcon(R.drawable.stat_notify_smart_manager)
                    .setContentTitle(context.getString(R.string.performance_mode_os_update_dlg_title))
                    .setContentText(context.getString(R.string.performance_mode_os_update_dlg_body))
                    .setContentIntent(PendingIntent.getActivity(context, 9335, intent, PendingIntent.FLAG_IMMUTABLE))
                    .setAutoCancel(true)
                    .build();
            context.getSystemService(NotificationManager.class).notify("PerformanceOs", 9335, notification);
        }
        monitor.setReceiverEnabled(receiver.getClass(), false);
    }
}
