/*
 * Posts a warning notification naming one app when started with an action equal to this class's
 * full name; any other action does nothing. onHandleIntent stores the notification manager and the
 * package from the "appWidgetPackageName" extra, prepares channel 12, then calls
 * showFdofNotification, which reads that package field.
 */
package com.samsung.android.sm.ui.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

public class FDOFNotificationService extends IntentService {
    private Context context;
    private NotificationManager notificationManager;
    private String pkgName;

    public FDOFNotificationService() {
        super("FDOFNotificationService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        this.context = this;
        switch (intent.getAction()) {
            case "com.samsung.android.sm.ui.notification.FDOFNotificationService":
                this.notificationManager = (NotificationManager) getSystemService("notification");
                NotificationHelper.prepareChannel(12, this.context);
                this.pkgName = intent.getStringExtra("appWidgetPackageName");
                showFdofNotification();
                return;
            default:
                return;
        }
    }

    private void showFdofNotification() {
        // Starts as the package name, which is what the notification shows if the package manager
        // cannot find it.
        String AppName = this.pkgName;
        try {
            AppName = this.context.getPackageManager().getPackageInfo(this.pkgName, 0).applicationInfo.loadLabel(this.context.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            SemLog.secD("FDOFNotificationService", "NameNotFoundException : " + this.pkgName);
        }
        String title = this.context.getResources().getString(R.string.notification_fdof_title);
        // The app label fills the content string's format argument.
        String contentText = this.context.getResources().getString(R.string.notification_fdof_content, new Object[]{AppName});
        // The notification has no content intent, so tapping it opens nothing.
        NotificationHelper noti = new NotificationHelper.NotificationBuilder(this.context).setSmallIcon(R.drawable.stat_notify_smart_manager).setTitle(title).setContent(contentText).setPriority(1).setColor(this.context.getColor(R.color.score_state_bad_color))
                .setStyleAndText(new Notification.BigTextStyle().bigText(contentText), null, contentText).setAutoCancel(true).setOngoing(true).setShowWhen(true).build();
        // Uses id 12, the same channel prepared in onHandleIntent.
        noti.postNotification(12, noti);
    }
}
