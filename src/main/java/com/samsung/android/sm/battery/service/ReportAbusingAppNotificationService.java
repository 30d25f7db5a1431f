/*
 * Posts one high-priority heads-up notification that reports how many apps AbusingAppManager marks
 * as notifiable, opening UninstallDialog when tapped. onCreate builds the manager and context
 * before IntentService hands any intent to onHandleIntent. Both recognised actions go through
 * reportAbusingApps, which shows the notification only for a non-empty list. It then always calls
 * updateReportedApps.
 */
package com.samsung.android.sm.battery.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.notification.UninstallDialog;
import com.samsung.android.sm.common.NotificationUtil;
import com.samsung.android.sm.common.utils.ActivityNavigationUtils;
import com.samsung.android.sm.data.model.AbusingAppInfo;
import com.samsung.android.sm.opt.abusing.AbusingAppManager;

import java.util.ArrayList;
import java.util.List;

public class ReportAbusingAppNotificationService extends IntentService {
    private Context context;
    private AbusingAppManager abusingAppManager;

    public ReportAbusingAppNotificationService() {
        super("ReportAbusingAppNotificationService Service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        abusingAppManager = new AbusingAppManager(context);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        int actionIndex = -1;
        int hashCode = action.hashCode();
        // The hash is a pre-filter and equals confirms the action. Both the start action and the
        // test action end in the same reportAbusingApps call.
        if (hashCode != -1679681996) {
            if (hashCode == 1420496402 && action.equals("com.samsung.android.sm.ACTION_TEST_REPORT_ABUSING_APP")) {
                actionIndex = 1;
            }
        } else if (action.equals("com.samsung.android.sm.ACTION_START_REPORT_ABUSING_APP_NOTIFICATION_SERVICE")) {
            actionIndex = 0;
        }
        if (actionIndex == 0 || actionIndex == 1) {
            reportAbusingApps();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    public void reportAbusingApps() {
        ArrayList<AbusingAppInfo> listManualSet = abusingAppManager.getNotifiableApps();
        Log.v("ReportAbusingService", "notiable app size = " + listManualSet.size());
        if (listManualSet.isEmpty() == false) {
            showAbusingAppNotification(listManualSet);
        }
        // Runs even when the list is empty, so the manager updates its reported state on every
        // request.
        abusingAppManager.updateReportedApps(context);
    }

    public void showAbusingAppNotification(List<AbusingAppInfo> abusingApps) {
        // Id 1003 is cancelled first and reposted below, so at most one of these notifications is
        // shown.
        NotificationUtil.cancel(1003, context);
        int appCount = abusingApps.size();
        Resources res = context.getResources();
        Intent intent = new Intent(this, UninstallDialog.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The extra carries only the number of apps, not the apps themselves.
        intent.putExtra("report_abusing_app_list", abusingApps.size());
        intent.setPackage(getPackageName());
        // FLAG_CANCEL_CURRENT discards any existing PendingIntent with request code 4099, so the
        // new intent and its extras take effect.
        PendingIntent pendingUninstallDialog = PendingIntent.getActivity(context, 4099, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationUtil.NotificationBuilder builder = new NotificationUtil.NotificationBuilder(context);
        builder.setChannelId(ActivityNavigationUtils.getNotificationChannel());
        builder.setTitle(res.getString(R.string.notification_sysabnormal_title));
        // getQuantityString picks the plural form for appCount and also formats appCount into the
        // text. Example: 3 gives the "other" form filled with 3.
        builder.setContentText(res.getQuantityString(R.plurals.notification_sysabnormal_description, appCount, appCount));
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setContentIntent(pendingUninstallDialog);
        builder.setColor(context.getColor(R.color.score_state_bad_color));
        builder.setStyle(new Notification.BigTextStyle().
                        bigText(res.getQuantityString(R.plurals.notification_sysabnormal_description, appCount, appCount)),
                null, res.getQuantityString(R.plurals.notification_sysabnormal_description, appCount, appCount));
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(true);
        builder.setHeadsUp(true);
        NotificationUtil nu = builder.build();
        // Posted under the same id 1003 that was cancelled above.
        nu.post(1003, nu);
        Log.v("ReportAbusingService","trigger abusive app notification");
    }
}
