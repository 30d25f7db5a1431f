/*
 * Reads the sticky battery-deterioration broadcast and posts notification 2004 when it reports the
 * bad-health value, or whenever the intent carries the test flag. When the value is not the bad
 * one, the deterioration jobs and alarms are cancelled instead. Unsupported devices return before
 * any check, even in test mode. Each check and each post is written to the test dump.
 */
package com.samsung.android.sm.battery.service;

import app.format.FormatUtils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.deterioration.BatteryDeteriorationDialog;

import app.battery.deterioration.BatteryDeteriorationUtils;

import base.NamedIntentService;

import debug.test.TestPreferenceHandler;

import app.notification.NotificationBuilder;
import notification.NotificationCanceller;

import analytics.SALogger;

/**
 * Posts the battery deterioration notification.
 */

public class BatteryDeteriorationNotificationService extends NamedIntentService {

    public BatteryDeteriorationNotificationService() {
        super("DC.DeteriorationNotiService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        boolean isForTest = false;
        if (intent != null) {
            isForTest = intent.getBooleanExtra("battery_deterioration_notification_test", false);
        }

        // The support check runs after the test flag is read, so test mode cannot post on an
        // unsupported device.
        if (!analytics.events.AppUtils.isBatteryDeteriorationSupported(context)) {
            return;
        }
        boolean isBatteryHealthBad = false;

        final IntentFilter ifilter = new IntentFilter("com.samsung.server.BatteryService.action.ACTION_POPUP_BATTERY_DETERIORATION");
        // Registering a null receiver subscribes to nothing and only returns the last sticky
        // broadcast for this action. A null result means none has been sent, so neither branch
        // below runs and the jobs are kept.
        Intent batteryHealthInfo = context.registerReceiver(null, ifilter,
                Context.RECEIVER_EXPORTED);
        if (batteryHealthInfo != null) {
            // A missing extra reads as 0, which counts as not bad and leads to cancelling the
            // jobs.
            int batteryHealth = batteryHealthInfo.getIntExtra("deterioration", 0);
            TestPreferenceHandler testPreferenceHandler = new TestPreferenceHandler(context);
            testPreferenceHandler.saveDump("Deterioration Noti Service",
                    FormatUtils.concatStringInt("last check : battery health status = ", batteryHealth), System.currentTimeMillis());

            // Only the exact value 15 counts as bad health; any other value takes the cancel path.
            if (batteryHealth != 15) {
                String logMsg = FormatUtils.concatStringInt("The current battery health is NOT bad, but the job service has been registered, so we release all job,alarms. / batteryHealth : ", batteryHealth);

                testPreferenceHandler.saveDump("DC.DeteriorationNotiService", logMsg, System.currentTimeMillis());
                //the current battery health is not bad, but we have already register the job service or alarm,  so we release the job, alarm
                analytics.events.AppUtils.cancelBatteryDeteriorationJobs(context);
            } else {
                isBatteryHealthBad = true;
                Log.i("DC.DeteriorationNotiService", "The current battery health is bad , so we register notification");
            }
        }

        if (isBatteryHealthBad || isForTest) {
            // The returned array holds two string resource ids: the title at index 0 and the
            // description at index 1.
            int[] contents = BatteryDeteriorationUtils.getNotificationContents(0);
            String notiMsg = context.getResources().getString(contents[0]);
            String notiDesMsg = context.getResources().getString(contents[1]);

            Intent intentDialog = new Intent();
            intentDialog.setClass(context, BatteryDeteriorationDialog.class);
            intentDialog.setPackage(context.getPackageName());
            intentDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Tapping opens BatteryDeteriorationDialog in a new task. Request code 0 with
            // FLAG_UPDATE_CURRENT reuses one PendingIntent across posts.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentDialog, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationBuilder builder = new NotificationBuilder(context, "DETER");
            builder.setContentTitle(notiMsg);
            builder.setContentText(notiDesMsg);
            builder.setContentIntent(pendingIntent);
            builder.setBigTextStyle(notiMsg, notiDesMsg);
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.stat_notify_device_care);

            NotificationCanceller n = builder.build();

            // The analytics event is sent on every post, test posts included, and before the
            // notification itself is posted.
            SALogger.sendEventWithValue(context.getString(R.string.screenID_BatteryDeteriorationNoti),
                    context.getString(R.string.eventID_BatteryDeteriorationNoti), 0L);
            n.post(context, 2004);
            new TestPreferenceHandler(context).saveDump("Deterioration Noti Service", "register battery deterioration notification ", System.currentTimeMillis());
        }
    }
}
