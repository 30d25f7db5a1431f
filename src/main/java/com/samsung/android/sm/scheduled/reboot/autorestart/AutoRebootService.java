/*
 * Started service that reacts to the scheduled auto-reboot alarm and to system clock changes. For
 * the reboot action it checks that auto reboot is allowed and that silent auto reset is enabled,
 * then confirms the alarm is scheduled. It then records the reboot time and a flag before calling
 * triggerWelvoLio on a SharedStateHolder. When a check fails, it reschedules through
 * AutoRebootAlarmScheduler instead. Each start ends with stopSelf.
 */
package com.samsung.android.sm.scheduled.reboot.autorestart;

import app.excepted.ui.ActionTask;

import app.menu.util.SharedStateHolder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;

import app.melvotia.MelvoTiaPrefs;
import reboot.history.WelvoLioDbHelper;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import app.powermode.RebootEventLogger;

import app.analytics.util.RebootUtils;

import autoreset.AlarmScheduleChecker;
import autoreset.AutoRebootAlarmScheduler;
import autoreset.AutoRebootConfig;

import app.performance.PrefsHelper;

import analytics.SALogger;

public class AutoRebootService extends Service {
    private static final String TAG = "AutoRebootService";

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated like an empty action, so only a warning is logged before the
        // service stops.
        String action = intent == null ? "" : intent.getAction();
        if (TextUtils.isEmpty(action)) {
            SemLog.w(TAG, "no action");
        } else {
            SemLog.i(TAG, "action : " + action);
            Context context = getApplicationContext();
            AutoRebootAlarmScheduler scheduler = new AutoRebootAlarmScheduler(context);
            if ("com.samsung.android.sm.ACTION_AUTO_REBOOT".equals(action)) {
                // Both the config gate and the user setting must hold; if either fails, only a
                // warning is logged and nothing is rescheduled.
                if (AutoRebootConfig.isAutoRebootAllowed() && RebootUtils.isSilentAutoResetEnabled(
                        context)) {
                    // When the alarm state check fails, the alarm is rescheduled as enabled and no
                    // reboot is attempted.
                    if (AlarmScheduleChecker.isAlarmScheduled(context, scheduler.alarmState)) {
                        SALogger.sendSimpleEvent(getApplicationContext().getString(R.string.screenID_WelvoLio), getApplicationContext().getString(R.string.eventID_WelvoLio_GetPlatformRebootIntent));
                        SemLog.i(TAG, "Reboot");
                        SharedStateHolder holder = new SharedStateHolder(context, (ActionTask) null);
                        // If the holder is not ready, no reboot is triggered and the schedule is
                        // refreshed from the current setting.
                        if (holder.isWelvoLioReady()) {
                            new RebootEventLogger(context, 3).logEvent("AutoReboot");
                            MelvoTiaPrefs melvoTiaPrefs = new MelvoTiaPrefs(context);
                            // The last reset time is stored as epoch milliseconds in text form.
                            String lastTime = Long.toString(System.currentTimeMillis());
                            WelvoLioDbHelper.insertValue(melvoTiaPrefs.store,
                                    "key_auto_care_reset_last_time", lastTime);
                            // The time record and the updated flag are both written before
                            // triggerWelvoLio is called.
                            SharedPreferences.Editor editor = PrefsHelper.getInstance(context).editor;
                            editor.putBoolean("key_auto_reset_time_updated", true);
                            editor.apply();
                            SALogger.sendSimpleEvent(context.getString(R.string.screenID_WelvoLio), context.getString(R.string.eventID_WelvoLio_RunScheduledReboot));
                            holder.triggerWelvoLio();
                        } else {
                            scheduler.updateAlarmSchedule(
                                    RebootUtils.isSilentAutoResetEnabled(context));
                        }
                    } else {
                        SemLog.i(TAG, "updateAlarmSchedule to true");
                        scheduler.updateAlarmSchedule(true);
                    }
                } else {
                    SemLog.w(TAG, "Stop reboot. It's not on");
                }
            } else if (Intent.ACTION_TIME_CHANGED.equals(action)) {
                scheduler.updateAlarmSchedule(
                        RebootUtils.isSilentAutoResetEnabled(context));
            } else {
                SemLog.w(TAG, "Wrong action");
            }
        }
        // Every path ends here, and START_NOT_STICKY keeps the system from restarting the service
        // after it is killed.
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is used only through start
        // commands.
        return null;
    }
}
