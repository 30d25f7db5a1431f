/*
 * Handles the alarm for the burn-in solution reset. Each delivery schedules the next alarm through
 * AutoRestartHelper, stores the current time as the last reset time in AppVersionPrefs, and posts
 * an ongoing notification that offers to reboot now or later. Both buttons, and a tap on the
 * notification itself, start ExternalRequestResetNotificationActionService. That service cancels
 * notification 19 for "later" and reboots the device for "now". ContextAgentReceiver starts this
 * service when it receives ACTION_ABC_SOLUTION.
 */
package com.samsung.android.sm.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sm.logging.EventLogger;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.AppVersionPrefs;
import com.samsung.android.sm.common.NotificationUtil;
import com.samsung.android.sm.common.util.ActivityNavigationUtils;
import com.samsung.android.sm.common.util.AutoRestartHelper;
import com.samsung.android.sm.data.BcsRequestHandler;
import com.samsung.android.util.SemLog;

import java.util.Calendar;

public class BurnInSolutionHandleService extends IntentService {
    private Context appContext;

    public BurnInSolutionHandleService() {
        super(BurnInSolutionHandleService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SemLog.d("BurnInSolutionHandleService", "Receiver triggered");
        // The field is set on each intent before any helper runs, because the other methods read
        // it instead of taking a context parameter.
        appContext = this.getBaseContext();

        // A null intent, which IntentService can deliver, skips everything: no alarm is scheduled
        // and no notification is shown.
        if (intent == null) {
            return;
        }

        handleBurnInSolutionReset();
    }
    private void showBurnInSolutionNotification() {
        Intent actionNotiDismissIntent = new Intent(appContext, ExternalRequestResetNotificationActionService.class);
        actionNotiDismissIntent.setAction("burn_in_solution_notification_action_dismiss");
        actionNotiDismissIntent.setPackage(BcsRequestHandler.getTargetPackage());
        Intent actionNotiNowIntent = new Intent(appContext, ExternalRequestResetNotificationActionService.class);
        actionNotiNowIntent.setAction("burn_in_solution_notification_action_now");
        actionNotiNowIntent.setPackage(BcsRequestHandler.getTargetPackage());

        String content = appContext.getString(R.string.burn_in_solution_reset_notification_content);

        NotificationUtil.NotificationBuilder builder = new NotificationUtil.NotificationBuilder(appContext);
        builder.setSmallIcon(ActivityNavigationUtils.getNotificationSmallIcon()); //small icon
        builder.setTitle(appContext.getString(R.string.burn_in_solution_reset_notification_title)); //title
        builder.setText((CharSequence) content); //text
        builder.setPriority(1); // priority
        builder.setOngoing(true); //ongoing
        builder.setAutoCancel(true); //auto cancel
        builder.setLocalOnly(true); //local only
        builder.setStyle(new Notification.BigTextStyle().bigText(content), null, content);

        // The content tap and the "later" button share request code 2361 and the same dismiss
        // intent, so both resolve to one PendingIntent and either one cancels the notification.
        // FLAG_UPDATE_CURRENT updates an existing matching PendingIntent instead of creating a new
        // one.
        PendingIntent actionNotiIntent = PendingIntent.getService(appContext, 2361,
                actionNotiDismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(actionNotiIntent);
        final Notification.Action actionDismiss = new Notification.Action.Builder(null,
                getString(R.string.abnormal_reset_notification_later_button,
                        getString(R.string.abnormal_reset_notification_later_button_sub)),
                PendingIntent.getService(appContext,
                        2361, actionNotiDismissIntent, PendingIntent.FLAG_UPDATE_CURRENT)).build();
        final Notification.Action actionNow = new Notification.Action.Builder(null,
                getString(R.string.kap_reboot_now),
                PendingIntent.getService(appContext,
                        2368, actionNotiNowIntent, PendingIntent.FLAG_UPDATE_CURRENT)).build();
        builder.addAction(actionDismiss);
        builder.addAction(actionNow);

        NotificationUtil mNotiManager = builder.build();
        // ID 19 is the value that ExternalRequestResetNotificationActionService cancels on
        // dismiss, so the two must stay equal.
        mNotiManager.show(19, mNotiManager);

        Log.v("BurnInSolutionHandleService", "trigger burn in solution notification");
        EventLogger eventLogger = new EventLogger(appContext);
        eventLogger.log("BurnInSolutionHandleService", "trigger burn in solution notification",
                        System.currentTimeMillis());
    }

    private void handleBurnInSolutionReset() {
        AutoRestartHelper.registerBurnInSolutionAlarm(appContext);

        Calendar cal = Calendar.getInstance();
        // The stored value is the moment this handler runs, in epoch milliseconds.
        AppVersionPrefs.getInstance(appContext).setBurnInSolutionResetTime(cal.getTimeInMillis());

        showBurnInSolutionNotification();
    }
}
