/*
 * Builds the auto care notifications and handles their buttons on the IntentService worker thread,
 * one intent at a time, dispatching on the action. Alarms from MelvoTiaReceiver post a suggested
 * notification (ID 5000) or a caution notification (5001 for the alarm source, 5003 for the
 * vibrator issue). The caution buttons start this service again with dismiss or reboot actions.
 * Those actions log the choice and cancel the matching notification, and reboot also turns the
 * switch on and queues MaintenanceRunnable. Another action posts a restart suggestion (5002).
 * State shared with the receiver lives in the pref_auto_care preferences.
 */
package com.samsung.android.sm.melvotia.service;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.UserManager;

import androidx.core.app.NotificationCompat;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import app.powermode3.PowerModeHandler;

import app.util.SmUtils;

import app.caution.MelvoTiaHandler;

import app.logging2.SALogger;

import app.notification.NotificationBuilder;
import app.notification.NotificationHelper;

import app.compat.DcFeatureConfig;

import app.request.queue.AlreToConfig;

import system.maintenance.MaintenanceRunnable;

public class MelvoTiaNotificationService extends IntentService {

    public static final int DEFAULT_ID = 0;

    /**
     * Recreated for every handled intent and used only to write dump records.
     */
    public PowerModeHandler eventLogger;

    public MelvoTiaNotificationService() {
        super("MelvoTiaNotificationService");
    }

    /**
     * Cancels 5003 when from is vibrator_issue and 5001 for any other value, matching the IDs the
     * caution branch posts under. from must not be null, since concat throws on null.
     */
    public static void dismissCautionNotification(Context context, String from) {
        SemLog.d("MelvoTiaNotificationService", "dismissCautionNotification source=".concat(from));
        NotificationHelper.cancelNotification(context, "vibrator_issue".equals(from) ? 5003 : 5001);
    }

    /**
     * Returns true only when the current user is not a profile. Profile users therefore get
     * neither the suggested nor the caution notification from this service.
     */
    public static boolean isSuggestedNotiAllowed(Context context) {
        boolean shouldShowSuggestedNotiForUser;
        UserManager userManager = (UserManager) context.getSystemService("user");
        if (!userManager.isProfile()) {
            shouldShowSuggestedNotiForUser = true;
        } else {
            shouldShowSuggestedNotiForUser = false;
        }
        SemLog.d("MelvoTiaNotificationService", "isShowSuggestedNotiForUser: " + shouldShowSuggestedNotiForUser);
        return shouldShowSuggestedNotiForUser;
    }

    public static void turnOnMelvoTiaAndReboot(Context context) {
        SemLog.d("MelvoTiaNotificationService", "turnOnMelvoTiaAndRebootWithDelay");
        MelvoTiaHandler.putBooleanPref(context, "key_auto_care_switch", true);
        // The task is posted to the main looper rather than to this worker thread. IntentService
        // quits the worker's looper once it stops, so a delayed post there could be lost after
        // onHandleIntent returns. The switch preference is written before the task is queued.
        new Handler(Looper.getMainLooper()).postDelayed(new MaintenanceRunnable(context, 0), 500L);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // A null intent returns at once. A null action returns after the debug log, before any
        // notification work.
        if (intent == null) {
            return;
        }

        SemLog.d("MelvoTiaNotificationService", "get action :" + intent.getAction());
        Context context = getApplicationContext();

        eventLogger = new PowerModeHandler(context);

        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals("com.samsung.android.sm.ACTION_AUTO_CARE_SHOW_SUGGESTED_NOTIFICATION") && isSuggestedNotiAllowed(context)) {
            Resources resources = context.getResources();
            SALogger.insertBackgroundEventLog(resources.getString(R.string.screenID_MelvoTiaSuggestionNotification), context.getString(R.string.eventID_MelvoTia_Suggestion_Notification_Generate));

            SemLog.d("MelvoTiaNotificationService", "showSuggestedNotification");
            NotificationHelper.cancelNotification(context, 5000);
            Intent bodyIntent = new Intent("com.samsung.android.sm.ACTION_START_AUTO_CARE_ACTIVITY_FROM_SUGGESTED_NOTI_BODY");
            bodyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Intent learnMoreIntent = new Intent("com.samsung.android.sm.ACTION_START_AUTO_CARE_ACTIVITY_FROM_SUGGESTED_NOTI_LEARN_MORE");
            learnMoreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The body and Learn more PendingIntents share request code 36960 but carry different
            // actions, so they are separate entries and neither overwrites the other.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 36960, bodyIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Resources resources2 = context.getResources();
            String notificationTitle = resources2.getString(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.auto_care_suggested_notification_title_tablet : R.string.auto_care_suggested_notification_title_phone);
            String notificationContent = resources2.getString(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.auto_care_suggested_notification_content_tablet : R.string.auto_care_suggested_notification_content_phone);
            NotificationBuilder builder = new NotificationBuilder(context, "GENERAL");
            int i = SmUtils.MODE_NONE;
            builder.setSmallIcon(R.drawable.stat_notify_device_care);
            builder.setContentTitle(notificationTitle);
            builder.setContentText(notificationContent);
            builder.setContentIntent(pendingIntent);
            builder.setBigTextStyle(notificationTitle, notificationContent);
            builder.addAction(new NotificationCompat.Action.Builder(0, context.getString(R.string.security_link_learn_info), PendingIntent.getActivity(context, 36960, learnMoreIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build());
            builder.setAutoCancel(true);
            NotificationHelper helper = builder.getHelper();
            helper.notify(context, 5000);
            eventLogger.insertDumpRecord("MelvoTiaNotificationService", "Suggested Notified", System.currentTimeMillis());
            SemLog.i("MelvoTiaNotificationService", "triggered");
            // The first-shown time is written only once. When a positive value is already stored,
            // the method returns here after posting, and the earlier time is kept.
            if (MelvoTiaHandler.getLongPref(context, "key_auto_care_first_suggested_notification") > 0) return;

            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences.Editor editor = context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE).edit();
            // commit writes synchronously, so the value is stored before the intent handling ends.
            editor.putLong("key_auto_care_first_suggested_notification", currentTimeMillis);
            editor.commit();
        } else {
            boolean isCautionAlarm = "com.samsung.android.sm.ACTION_AUTO_CARE_SHOW_CAUTION_NOTIFICATION_ALARM".equals(action);
            String vibrator = "com.samsung.android.sm.ACTION_HANDLE_CAUTION_NOTI_REBOOT_VIBRATOR";
            String dismiss_vibrator = "com.samsung.android.sm.ACTION_HANDLE_CAUTION_NOTI_DISMISS_VIBRATOR";
            // The alarm action and the vibrator issue action build the same caution notification.
            // Only the source string differs.
            if (isCautionAlarm || "com.samsung.android.sm.ACTION_AUTO_CARE_SHOW_CAUTION_NOTIFICATION_VIBRATOR_ISSUE".equals(action)) {
                String configPackageName = AlreToConfig.configPackageName;
                String source;

                // The source chosen here selects the event name, the button actions and the
                // notification ID, so the later button handling can find the same notification.
                if ("com.samsung.android.sm.ACTION_AUTO_CARE_SHOW_CAUTION_NOTIFICATION_VIBRATOR_ISSUE".equals(action)) {
                    source = "vibrator_issue";
                } else {
                    source = "alarm";
                }

                // Skips when the last caution is at most 86400000 ms (24 hours) old, or when the
                // user is a profile. Example: last shown yesterday at 10:00, so 09:59 today gives
                // 23h59m and is skipped, while 10:01 gives 24h01m and is shown. A stored value of
                // zero or less means no earlier caution.
                if ((MelvoTiaHandler.getLongPref(context, "key_auto_care_latest_caution_notification_time") > 0 && System.currentTimeMillis() - MelvoTiaHandler.getLongPref(context, "key_auto_care_latest_caution_notification_time") <= 86400000) || !isSuggestedNotiAllowed(context)) {
                    SemLog.d("MelvoTiaNotificationService", "It's been less than one day since Noti took place.");
                    eventLogger.insertDumpRecord("MelvoTiaNotificationService", "It's been less than one day since Noti took place.", System.currentTimeMillis());
                    return;
                }
                // Once true, this flag stops MelvoTiaReceiver from scheduling suggested
                // notifications from the job service. Nothing here resets it.
                MelvoTiaHandler.putBooleanPref(context, "key_auto_care_have_ever_changed_state", true);
                // The time is stored before posting, so this run already counts toward the next
                // 24-hour check.
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences.Editor editor = context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE).edit();
                editor.putLong("key_auto_care_latest_caution_notification_time", currentTimeMillis);
                editor.commit();

                // The event name depends on the source, and the source itself is attached as the
                // detail.
                SALogger.insertBackgroundEventWithDetail(context.getResources().getString(R.string.screenID_MelvoTiaCautionNotification), "vibrator_issue".equals(source) ? context.getString(R.string.eventID_MelvoTia_Caution_Vib_Notification_Generate) : context.getString(R.string.eventID_MelvoTia_Caution_Notification_Generate), source);

                SemLog.d("MelvoTiaNotificationService", "showCautionNotification source=" + source);
                // Both caution IDs are cleared, so only the notification about to be posted is
                // left visible, whichever source posted earlier.
                NotificationHelper.cancelNotification(context, 5001);
                NotificationHelper.cancelNotification(context, 5003);
                Intent bodyIntent = new Intent("com.samsung.android.sm.ACTION_START_AUTO_CARE_ACTIVITY_FROM_CAUTION_NOTI_BODY");
                bodyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // The dismiss and reboot handlers derive their source back from these actions, so
                // they log the matching event and cancel this notification's ID.
                String dismissAction = "vibrator_issue".equals(source) ? dismiss_vibrator : "com.samsung.android.sm.ACTION_HANDLE_CAUTION_NOTI_DISMISS_ALARM";
                String rebootAction = "vibrator_issue".equals(source) ? vibrator : "com.samsung.android.sm.ACTION_HANDLE_CAUTION_NOTI_REBOOT_ALARM";
                Intent dismissIntent = new Intent(dismissAction);
                dismissIntent.setPackage(context.getPackageName());
                Intent rebootIntent = new Intent(rebootAction);
                rebootIntent.setPackage(context.getPackageName());
                // Tapping the body starts an activity for the caution body action in a new task
                // that clears any existing one.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 36960, bodyIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Resources resources = context.getResources();
                String notificationTitle = resources.getString(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.auto_care_caution_notification_title_tablet : R.string.auto_care_caution_notification_title_phone);
                String notificationContent = resources.getString(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.auto_care_caution_notification_content_tablet : R.string.auto_care_caution_notification_content_phone);
                NotificationBuilder builder = new NotificationBuilder(context, "GENERAL");
                int i2 = SmUtils.MODE_NONE;
                builder.setSmallIcon(R.drawable.stat_notify_device_care);
                builder.setContentTitle(notificationTitle);
                builder.setContentText(notificationContent);
                builder.setContentIntent(pendingIntent);
                builder.setBigTextStyle(notificationTitle, notificationContent);
                // Both buttons start this service. They share request code 36961 but differ by
                // action, so each keeps its own PendingIntent.
                builder.addAction(new NotificationCompat.Action.Builder(0, context.getString(R.string.auto_care_caution_notification_button_not_now), PendingIntent.getService(context, 36961, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build());
                builder.addAction(new NotificationCompat.Action.Builder(0, context.getString(R.string.restart), PendingIntent.getService(context, 36961, rebootIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build());
                builder.setAutoCancel(true);
                NotificationHelper helper = builder.getHelper();
                helper.notify(context, "vibrator_issue".equals(source) ? 5003 : 5001);

                this.eventLogger.insertDumpRecord("MelvoTiaNotificationService", "Caution Notified source=" + source, System.currentTimeMillis());
                SemLog.i("MelvoTiaNotificationService", "triggered");
                return;
            } else if ("com.samsung.android.sm.ACTION_HANDLE_CAUTION_NOTI_DISMISS_ALARM".equals(action) || "com.samsung.android.sm.ACTION_HANDLE_CAUTION_NOTI_DISMISS_VIBRATOR".equals(action)) {
                String configPackageName = AlreToConfig.configPackageName;
                boolean isDismissVibrator = "com.samsung.android.sm.ACTION_HANDLE_CAUTION_NOTI_DISMISS_VIBRATOR".equals(action);
                boolean isRebootVibrator = "com.samsung.android.sm.ACTION_HANDLE_CAUTION_NOTI_REBOOT_VIBRATOR".equals(action);
                // In this branch only the dismiss-vibrator action yields vibrator_issue; the other
                // dismiss action yields alarm. That choice picks the event name and makes
                // dismissCautionNotification cancel 5001 rather than 5003.
                String source = isDismissVibrator || isRebootVibrator ? "vibrator_issue" : "alarm";

                String allianceLogString = getString(R.string.screenID_MelvoTiaCautionNotification);

                String event;
                if ("vibrator_issue".equals(source)) {
                    event = getString(R.string.eventID_MelvoTia_Caution_Vib_Notification_NotNow);
                } else {
                    event = getString(R.string.eventID_MelvoTia_Caution_Notification_NotNow);
                }

                SALogger.insertEventLogWithDetail(allianceLogString, event, source);
                dismissCautionNotification(context, source);
                return;
            } else if ("com.samsung.android.sm.ACTION_HANDLE_CAUTION_NOTI_REBOOT_ALARM".equals(action) || "com.samsung.android.sm.ACTION_HANDLE_CAUTION_NOTI_REBOOT_VIBRATOR".equals(action)) {
                String configPackageName = AlreToConfig.configPackageName;
                boolean isDismissVibrator = "com.samsung.android.sm.ACTION_HANDLE_CAUTION_NOTI_DISMISS_VIBRATOR".equals(action);
                boolean isRebootVibrator = "com.samsung.android.sm.ACTION_HANDLE_CAUTION_NOTI_REBOOT_VIBRATOR".equals(action);
                // As in the dismiss branch, the reboot-vibrator action yields vibrator_issue and
                // the reboot-alarm action yields alarm. That choice selects the logged event and
                // which notification is cancelled.
                String source = isDismissVibrator || isRebootVibrator ? "vibrator_issue" : "alarm";

                String allianceLogString = getString(R.string.screenID_MelvoTiaCautionNotification);

                String event;
                if ("vibrator_issue".equals(source)) {
                    event = getString(R.string.eventID_MelvoTia_Caution_Vib_Notification_Restart);
                } else {
                    event = getString(R.string.eventID_MelvoTia_Caution_Notification_Restart);
                }
                SALogger.insertEventLogWithDetail(allianceLogString, event, source);
                dismissCautionNotification(context, source);
                // Cancelling comes first, so the notification is already gone when the switch is
                // set and the delayed reboot task is queued.
                turnOnMelvoTiaAndReboot(context);
                return;
            } else if (action.equals("com.samsung.android.sm.ACTION_HANDLE_CAUTION_DASHBOARD_REBOOT")) {
                // The dashboard path sets the switch and queues the task directly, with no event
                // logged and no notification cancelled.
                turnOnMelvoTiaAndReboot(context);
                return;
            } else if (action.equals("com.samsung.android.sm.ACTION_LONG_TERM_REBOOT_SHOW_SUGGESTED_NOTIFICATION")) {
                // Unlike the suggested branch, this one neither checks isSuggestedNotiAllowed nor
                // records a first-shown time.
                SALogger.insertBackgroundEventLog(context.getResources().getString(R.string.screenID_MelvoTiaSuggestionNotification), context.getString(R.string.eventID_MelvoTia_Auto_Restart));
                Context appContext = getApplicationContext();
                SemLog.d("MelvoTiaNotificationService", "showRestartSuggestedNotification");
                NotificationHelper.cancelNotification(appContext, 5002);
                Intent bodyIntent = new Intent("com.samsung.android.sm.ACTION_START_AUTO_CARE_ACTIVITY_FROM_SUGGESTED_NOTI_BODY");
                bodyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Intent learnMoreIntent = new Intent("com.samsung.android.sm.ACTION_START_AUTO_CARE_ACTIVITY_FROM_SUGGESTED_NOTI_LEARN_MORE");
                learnMoreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Body and Learn more reuse the suggested notification's actions and request code,
                // with the same separate-entry split by action.
                PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 36960, bodyIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Resources resources = appContext.getResources();
                String restartTitle = resources.getString(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.auto_restart_suggested_notification_title_tablet : R.string.auto_restart_suggested_notification_title_phone);
                String restartContent = resources.getString(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.auto_restart_suggested_notification_content_tablet : R.string.auto_restart_suggested_notification_content_phone);
                NotificationBuilder builder = new NotificationBuilder(appContext, "GENERAL");
                int i3 = SmUtils.MODE_NONE;
                builder.setSmallIcon(R.drawable.stat_notify_device_care);
                builder.setContentTitle(restartTitle);
                builder.setContentText(restartContent);
                builder.setContentIntent(pendingIntent);
                builder.setBigTextStyle(restartTitle, restartContent);
                builder.addAction(new NotificationCompat.Action.Builder(0, appContext.getString(R.string.security_link_learn_info), PendingIntent.getActivity(appContext, 36960, learnMoreIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build());
                builder.setAutoCancel(true);
                NotificationHelper helper = builder.getHelper();
                // Here the dump record is written before the notification is posted, the reverse
                // of the order in the other two notification branches.
                this.eventLogger.insertDumpRecord("MelvoTiaNotificationService", "Long Term Reboot Notified", System.currentTimeMillis());
                helper.notify(appContext, 5002);
                return;
            } else {
                return;
            }

        }

    }
}
