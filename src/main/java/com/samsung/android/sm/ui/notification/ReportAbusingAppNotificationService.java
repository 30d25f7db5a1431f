/*
 * On the report action, asks AbnormalAppManager for apps to flag. When any exist, it posts
 * notification id 13 opening an uninstall dialog and then turns off the
 * "noti_sysabnormal_uninstall" setting. The manager is built in onCreate and used by each later
 * intent on the worker thread.
 */
package com.samsung.android.sm.ui.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.database.NotiSettings;
import com.samsung.android.sm.database.scpmdata.SysAbnormalPolicyItem;
import com.samsung.android.sm.opt.abnormal.AbnormalAppManager;
import com.samsung.android.sm.ui.dialog.UninstallDialog;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class ReportAbusingAppNotificationService extends IntentService {

    private static final String TAG = "ReportAbusingService";
    private Context appContext;
    /**
     * Created in onCreate from the application context, so it exists before any intent is handled.
     */
    public AbnormalAppManager abnormalAppProvider;

    public ReportAbusingAppNotificationService() {
        super("ReportAbusingAppNotificationService Service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        abnormalAppProvider = new AbnormalAppManager(appContext);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null action or any other action does nothing.
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "com.samsung.android.sm.ACTION_REPORT_ABUSINGAPP_TO_UNINSTALL":
                    reportAbusingApps();
                    break;
            }
        }

    }

    public void reportAbusingApps() {
        ArrayList<SysAbnormalPolicyItem> appList;
        appList = abnormalAppProvider.getNotifiableApps();

        Log.v(TAG, "notiable app size = " + appList.size());

        // The setting is turned off only after a post, so an empty list leaves it on for a later
        // run.
        if (appList.size() > 0) {
            postAbusingAppNotification(appList);
            NotiSettings.setNotiEnabled(appContext, "noti_sysabnormal_uninstall", false);
        } else {
            SemLog.secV(TAG, "data.size()<=0");
        }
    }


    public void postAbusingAppNotification(ArrayList<SysAbnormalPolicyItem> abnormalApps) {

        // Cancelling id 13 first lets the post below replace any earlier one.
        NotificationHelper.cancelNotification(13, appContext);

        int abnormalAppSize = abnormalApps.size();
        Intent intent = new Intent(this, UninstallDialog.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra carries only the count, not the apps; e.g. three items give 3.
        intent.putExtra("report_abusing_app_list", abnormalApps.size());
        // Request code 3 with FLAG_CANCEL_CURRENT replaces an earlier matching PendingIntent, so
        // the dialog gets the current count.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 3, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        final NotificationHelper notificationBuilder =
                new NotificationHelper.NotificationBuilder(appContext)
                        .setIcon(R.drawable.stat_notify_smart_manager)
                        .setTitle(appContext.getResources().getString(R.string.notification_sysabnormal_title))
                        .setContentText(appContext.getResources().getQuantityString(R.plurals.notification_sysabnormal_description, abnormalAppSize, abnormalAppSize))
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setContentIntent(pendingIntent)
                        .setColor(appContext.getColor(R.color.score_state_bad_color))
                        .setStyle(new Notification.BigTextStyle().bigText(appContext.getResources().getQuantityString(R.plurals.notification_sysabnormal_description, abnormalAppSize, abnormalAppSize)),
                                null, appContext.getResources().getQuantityString(R.plurals.notification_sysabnormal_description, abnormalAppSize, abnormalAppSize))
                        .setOngoing(true)
                        .setAutoCancel(true)
                        .setOnlyAlertOnce(true)
                        .build();

        notificationBuilder.postNotification(13, notificationBuilder);
    }
}
