/*
 * Receives the app's alarm and system broadcasts and routes each action to the service or setting
 * change it needs. Each onReceive call handles one action and then returns. Reset requests go to
 * AutoResetService, ExternalRequestResetService or AbnormalResetHandleService, and a clock change
 * re-registers the enabled auto-reset and auto-optimize alarms. The silent-notification action
 * restores the notification volume and vibration strength saved in AppVersionPrefs, using the
 * saved ringer mode as one of its conditions. The battery deterioration action advances a week
 * counter in AppVersionPrefs that BootCompletedService reads with the same modulo-4 rule.
 */
package com.samsung.android.sm.service;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.Log;

import base.sm.lib.core.system.AudioStateUtil;
import base.sm.lib.core.system.VolumeFlagUtil;
import com.samsung.android.sm.logging.EventLogger;

import com.samsung.android.sm.battery.service.BatteryDeteriorationNotificationService;
import com.samsung.android.sm.common.AppVersionPrefs;
import com.samsung.android.sm.common.util.AutoRestartHelper;
import com.samsung.android.util.SemLog;

public class ContextAgentReceiver extends BroadcastReceiver {
    private Context appContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context is stored for the branches that register alarms, read
        // preferences or start activities, since the receiver's own context is meant only for the
        // duration of onReceive.
        appContext = context.getApplicationContext();
        String action = intent.getAction();
        Log.i("ContextAgentReceiver", "action : " + action);
        if (Intent.ACTION_TIME_CHANGED.equals(action)) {
            // After a clock change each enabled alarm is cancelled by its action and number (2345
            // for auto reset, 2352 for auto optimize) and then registered again. Features that are
            // turned off are left untouched.
            if (AutoRestartHelper.isAutoResetEnabled(appContext)) {
                AutoRestartHelper.cancelAlarm(appContext, "com.samsung.android.sm.ACTION_AUTO_RESET", 2345);
                AutoRestartHelper.registerAutoResetAlarm(appContext);
            }
            if (AppVersionPrefs.getInstance(appContext).isAutoOptimizeEnabled()) {
                AutoRestartHelper.cancelAlarm(appContext, "com.samsung.android.sm.service.ACTION_AUTO_OPT_SERVICE", 2352);
                AutoRestartHelper.registerAutoOptimizeAlarm(appContext);
            }
        } else if ("com.samsung.android.sm.ACTION_AUTO_RESET".equals(action)) {
            // This is the same block check used at boot: a non-zero reason drops the alarm without
            // starting AutoResetService.
            if (AudioStateUtil.getAutoResetBlockReason() != 0) {
                return;
            }
            Intent serviceIntent = new Intent(context, AutoResetService.class);
            context.startService(serviceIntent);
        } else if ("com.samsung.android.sm.ACTION_ABNORMAL_RESET".equals(action)
                || "com.samsung.android.sm.ACTION_BURN_IN_SOLUTION_RESET".equals(action)) {

            // The clone keeps the original action, which ExternalRequestResetService maps to its
            // reset reason. Only the target class changes.
            Intent serviceIntent = (Intent)intent.clone();
            serviceIntent.setClass(context, ExternalRequestResetService.class);
            context.startService(serviceIntent);
        } else if ("com.samsung.KPM_CRITICAL_MEMORY_STATUS".equals(action)) {
            Intent serviceIntent = (Intent)intent.clone();
            serviceIntent.setClass(context, AbnormalResetHandleService.class);
            context.startService(serviceIntent);
        } else if ("com.samsung.android.sm.ACTION_ABC_SOLUTION".equals(action)) {
            Intent bcsRequestIntent = new Intent(context, BurnInSolutionHandleService.class);
            context.startService(bcsRequestIntent);
        } else if ("com.samsung.android.sm.ACTION_SILENT_NOTI_CONFIG".equals(action)) {
            AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            // Stream 5 is AudioManager's notification stream. All three values are logged before
            // any change, so the event log shows the state the decision was based on.
            int currentNotiVolume = audioManager.getStreamVolume(5);
            int originalNotiVol = AppVersionPrefs.getInstance(appContext).getOriginalNotiVolume();
            int originalRingerMode = AppVersionPrefs.getInstance(appContext).getOriginalRingerMode();
            EventLogger eventLogger = new EventLogger(appContext);
            eventLogger.log("ContextAgentReceiver",
                            "ContextAgentReceiver | try to restore noti sound : currentNotiVolume = "
                                            + currentNotiVolume,
                            System.currentTimeMillis());
            eventLogger.log("ContextAgentReceiver",
                            "ContextAgentReceiver | try to restore noti sound : originalNotiVol = " + originalNotiVol,
                            System.currentTimeMillis());
            eventLogger.log("ContextAgentReceiver",
                            "ContextAgentReceiver | try to restore noti sound : originalRingerMode = "
                                            + originalRingerMode,
                            System.currentTimeMillis());
            // Volume is restored only when the stream is muted now, a non-zero volume was saved,
            // and the saved ringer mode is 2 (AudioManager.RINGER_MODE_NORMAL). Example: current
            // 0, saved 7 and mode 2 sets the stream to 7 and then stores 0, so a second delivery
            // finds a saved value of 0 and restores nothing.
            if (currentNotiVolume == 0 && originalNotiVol != 0 && originalRingerMode == 2) {
                audioManager.setStreamVolume(5, originalNotiVol, VolumeFlagUtil.getVolumeChangeFlags());
                AppVersionPrefs.getInstance(appContext).setOriginalNotiVolume(0);
                eventLogger.log("ContextAgentReceiver",
                                "ContextAgentReceiver | noti sound restored !! originalNotiVol : " + originalNotiVol,
                                System.currentTimeMillis());
            } else {
                eventLogger.log("ContextAgentReceiver", "ContextAgentReceiver | NO RESTORE NOTI SOUND !!!!!",
                                System.currentTimeMillis());
            }

            int currentVibrationPower = 0;
            // If the setting does not exist, the exception is logged and the current strength
            // stays 0, which the check below treats as muted.
            try {
                currentVibrationPower = android.provider.Settings.System.getInt(appContext.getContentResolver(),
                                "SEM_VIBRATION_NOTIFICATION_INTENSITY");
            } catch (Settings.SettingNotFoundException e) {
                Log.e("ContextAgentReceiver", "There is no settings value " + e.getMessage());
            }

            int origVibrationPower = AppVersionPrefs.getInstance(appContext).getOriginalNotiVibration();
            // Vibration is restored only when the current strength is 0 and a non-zero strength
            // was saved. The ringer mode plays no part here.
            if (currentVibrationPower == 0 && origVibrationPower != 0) {
                android.provider.Settings.System.putInt(appContext.getContentResolver(),
                                "SEM_VIBRATION_NOTIFICATION_INTENSITY", origVibrationPower);
                Log.i("ContextAgentReceiver", "Restore notification vibration power : " + origVibrationPower);
            }
            eventLogger = new EventLogger(appContext);
            eventLogger.log("ContextAgentReceiver",
                            "restore noti vib/vol, originalRingerMode : " + originalRingerMode,
                            System.currentTimeMillis());

        } else if ("com.samsung.android.providers.context.WEEKLY_BROADCAST".equals(action)) {

            // One intent is reused, and its action is changed before each of the six startService
            // calls, one per report type.
            Intent reportIntent = new Intent(appContext, WeeklyReportService.class);
            reportIntent.setAction("com.samsung.android.sm.ACTION_REPORT_SPCMLIST");
            context.startService(reportIntent);
            reportIntent.setAction("com.samsung.android.sm.ACTION_REPORT_AUTOOPTIMIZATION");
            context.startService(reportIntent);
            reportIntent.setAction("com.samsung.android.sm.ACTION_REPORT_AUTORESET");
            context.startService(reportIntent);
            reportIntent.setAction("com.samsung.android.sm.ACTION_REPORT_AUTORUNLIST");
            context.startService(reportIntent);
            reportIntent.setAction("com.samsung.android.sm.ACTION_REPORT_BATTERYDATA");
            context.startService(reportIntent);
            reportIntent.setAction("com.samsung.android.sm.ACTION_REPORT_ETC");
            context.startService(reportIntent);
        } else if ("com.samsung.android.APP_LOCKING".equals(action)) {
            Intent viewIntent = new Intent();
            try {
                // This is an implicit start with no package or class, so whichever activity
                // declares this action opens. FLAG_ACTIVITY_NEW_TASK is required when starting an
                // activity from a non-activity context. A missing handler is logged instead of
                // crashing the receiver.
                viewIntent.setAction("com.samsung.android.sm.ACTION_APPLOCKING_VIEW");
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                SemLog.e("ContextAgentReceiver", "There is no activity to start " + e.getMessage());
            }
        }else if("com.samsung.android.sm.ACTION_BATTERY_DETERIORATION_NOTI".equals(action)){
            AppVersionPrefs prefs = AppVersionPrefs.getInstance(context);
            int week = prefs.getBatteryDeteriorationWeekCount();
            EventLogger eventLogger = new EventLogger(context);
            eventLogger.log("ContextAgentReceiver", "ACTION_BATTERY_DETERIORATION_NOTI, Week : " + week, System.currentTimeMillis());
            SemLog.d("ContextAgentReceiver", "ACTION_BATTERY_DETERIORATION_NOTI week_count : " + week);
            // The notification service starts only in weeks whose count modulo 4 is 1, while the
            // count is incremented on every delivery. Example: count 5 gives 5 % 4 = 1, so the
            // service starts and 6 is stored. Counts 6, 7 and 8 start nothing, and 9 starts it
            // again.
            if (week % 4 == 1) {
                Intent serviceIntent = new Intent(appContext, BatteryDeteriorationNotificationService.class);
                context.startService(serviceIntent);
            }
            prefs.setBatteryDeteriorationWeekCount(week + 1);
        }
    }
}
