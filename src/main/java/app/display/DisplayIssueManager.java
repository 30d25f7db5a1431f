/*
 * Runs the display-issue reboot flow for one context. registerNotification posts a notification
 * that offers to dismiss or reboot now, records the posting in a restart log, and logs the stored
 * reset time. checkRebootRegistration looks for an existing broadcast PendingIntent for the
 * display-issue reboot action, and only when one exists it calls scheduleReboot. scheduleReboot
 * builds a SettingsScheduler, trims it with removeRange and runs an AutoOptimizationJob with it.
 * The methods share only the context and the display_reboot preferences file.
 */
package app.display;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import alarm.AutoOptimizationJob;
import app.notification.NotificationBuilder;
import app.restart.RestartLogStore;
import app.scheduler.SettingsScheduler;
import app.util.SmUtils;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import java.util.Random;

public final class DisplayIssueManager {
    public final Context context;

    public DisplayIssueManager(Context context) {
        this.context = context;
    }

    public final void scheduleReboot() {
        SettingsScheduler schedule = new SettingsScheduler(this.context, 8);
        schedule.removeRange(3, 0);
        new AutoOptimizationJob(11, this.context, schedule).execute();
    }

    public final void checkRebootRegistration() {
        this.context.getSharedPreferences("display_reboot", Context.MODE_PRIVATE).edit();

        Random random = new Random();
        Intent intent = new Intent("com.samsung.android.sm.ACTION_REBOOT_FOR_DISPLAY_ISSUE");
        intent.setPackage(this.context.getPackageName());
        // FLAG_NO_CREATE makes getBroadcast return null instead of creating an entry, so a
        // non-null result means a matching PendingIntent with request code 2355 was already
        // registered; nothing is sent from here.
        PendingIntent service = PendingIntent.getBroadcast(this.context, 2355, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (service != null) {
            scheduleReboot();
        } else {
            SemLog.i("DisplayIssueManager", "Not registered. Do nothing");
        }
    }

    public final void registerNotification() {
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.sm.ACTION_SVC_NOTI_DISMISS_DISPLAY_NOTI");
        intent.setPackage(this.context.getPackageName());

        Intent intent2 = new Intent();
        intent2.setAction("com.samsung.android.sm.ACTION_SVC_NOTI_REBOOT_NOW");
        intent2.setPackage(this.context.getPackageName());

        Context context = this.context;
        String description = context.getString(R.string.display_issue_reset_notification_content);
        NotificationBuilder notificationBuilder = new NotificationBuilder(context, "GENERAL");
        int mode = SmUtils.MODE_NONE;
        notificationBuilder.setSmallIcon(R.drawable.stat_notify_device_care);
        notificationBuilder.setContentTitle(context.getString(R.string.display_issue_reset_notification_title));
        notificationBuilder.setContentText(description);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setBigTextStyle(context.getString(R.string.display_issue_reset_notification_title), description);
        // The body tap and the first action use the same service intent and request code 2361, so
        // they resolve to one PendingIntent and both send the dismiss action.
        notificationBuilder.setContentIntent(PendingIntent.getService(context, 2361, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        notificationBuilder.addAction(new NotificationCompat.Action.Builder(0, context.getString(R.string.abnormal_reset_notification_restart_overnight_button), PendingIntent.getService(context, 2361, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build());
        // A separate request code, 2368, and intent keep the reboot-now action apart from the
        // dismiss PendingIntent.
        notificationBuilder.addAction(new NotificationCompat.Action.Builder(0, context.getString(R.string.kap_reboot_now), PendingIntent.getService(context, 2368, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build());
        notificationBuilder.getHelper().notify(context, 1001);

        // Logs the posting with the current wall-clock time, so each call of this method adds one
        // entry.
        new RestartLogStore(this.context, 5).addLog("DisplayIssueReboot", "Register display issue noti", System.currentTimeMillis());

        SharedPreferences preferences = this.context.getSharedPreferences("display_reboot", Context.MODE_PRIVATE);
        preferences.edit();
        new Random();
        // When the keys are absent the defaults 3, 30 and 20 apply; the parts are joined without
        // padding, so hour 3, minute 5 and second 7 log as 3:5:7, and an empty file logs 3:30:20.
        int hour = preferences.getInt("key_display_issue_reset_random_time_hour", 3);
        int min = preferences.getInt("key_display_issue_reset_random_time_min", 30);
        int second = preferences.getInt("key_display_issue_reset_random_time_second", 20);
        String time = hour + ":" + min + ":" + second;
        SemLog.d("DisplayIssueManager", "Display issue reset time :  " + time);
        Log.v("DisplayIssueManager", "Register display issue noti");
    }
}
