/*
 * Bootstraps the app when started with its init action: start() sends the intent, onHandleIntent
 * checks the action on the IntentService worker thread, and initialize() runs a fixed sequence of
 * steps. That sequence resets stored version prefs, replaces three persisted periodic JobScheduler
 * jobs (ids 1000, 2000 and 4000), initializes app-wide helpers, forces a global power-mode
 * notification setting to 0 and refreshes locale state. Each scheduling step cancels its job id
 * before scheduling, so a failed schedule leaves no job under that id, and scheduling failures are
 * logged rather than thrown.
 */
package com.samsung.android.sm.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import app.performance.PrefsHelper;
import com.samsung.android.sm.logging.EventLogger;

import com.samsung.android.sm.battery.service.BatteryLifeOptimizeJobService;
import com.samsung.android.sm.common.AppManagers;
import com.samsung.android.sm.common.AppVersionPrefs;
import com.samsung.android.sm.common.LocaleRefresher;
import com.samsung.android.sm.common.utils.ActivityNavigationUtils;
import com.samsung.android.util.SemLog;

public class InitService extends IntentService {

    /**
     * Redelivery is enabled so that if the process is killed before onHandleIntent returns, the
     * system restarts the service and redelivers the init intent.
     */
    public InitService() {
        super(InitService.class.getSimpleName());
        setIntentRedelivery(true);
    }

    /** Starts the app's initialization: this service with its init action. */
    public static void start(Context context) {
        Intent intent = new Intent(context, InitService.class);
        // The action must equal the string compared in onHandleIntent; an intent with any other
        // action is logged and otherwise ignored.
        intent.setAction("com.samsung.android.sm.service.action.INIT_SERVICE");
        context.startService(intent);
    }

    private void initialize() {
        SemLog.i(InitService.class.getSimpleName(), "start init , " + this);
        Context context = getApplicationContext();
        // Steps run once each, in this order, on the worker thread; an uncaught exception from any
        // step ends the sequence and leaves the later steps undone.
        resetSettings();
        scheduleDailyBgJob(context);
        scheduleWeeklyBgJob(context);
        scheduleBatteryLifeOptimizeJob(context);
        AppManagers.getInstance().init(context);
        ActivityNavigationUtils.init(context);
        setNotiTriggerLevel(context);
        new LocaleRefresher().refresh(context);
        SemLog.i(InitService.class.getSimpleName(), "finish init , " + this);
    }

    private void resetSettings() {
        AppVersionPrefs prefs = AppVersionPrefs.getInstance(getApplicationContext());
        // This runs on every init, so the stored update time always returns to 0 and the app
        // version to "1", whatever they held before.
        prefs.setUpdateTime(0L);
        AppVersionPrefs.getInstance(getApplicationContext()).setAppVersion("1");
    }

    private void scheduleDailyBgJob(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Job 1000 runs about once a day, only while the device is charging and idle, needs no
        // network, and is persisted across reboots.
        JobInfo build = new JobInfo.Builder(1000, new ComponentName(context, DailyBgJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                .setRequiresCharging(true)
                .setRequiresDeviceIdle(true)
                .setPeriodic(AlarmManager.INTERVAL_DAY)
                .setPersisted(true)
                .build();

        // Cancelling first means that if schedule() throws below, no stale job 1000 remains; a
        // successful schedule puts the new definition under the same id.
        jobScheduler.cancel(1000);
        try {
            jobScheduler.schedule(build);
        } catch (IllegalStateException | IllegalArgumentException e) {
            new EventLogger(context).log("JobScheduler", "JOB_ID_DAILY_BG fail", System.currentTimeMillis());
            Log.i(InitService.class.getSimpleName(), "JobScheduler, JOB_ID_DAILY_BG job fail. e : " + e.toString());
        }
    }

    private void scheduleWeeklyBgJob(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // AlarmManager.INTERVAL_HOUR is 3,600,000 ms, so the period below is 3,600,000 × 24 × 7 =
        // 604,800,000 ms, one week; the other constraints match the daily job.
        JobInfo build = new JobInfo.Builder(2000, new ComponentName(context, WeeklyBgJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                .setRequiresCharging(true)
                .setRequiresDeviceIdle(true)
                .setPeriodic(AlarmManager.INTERVAL_HOUR * 24 * 7)
                .setPersisted(true)
                .build();

        jobScheduler.cancel(2000);
        try {
            jobScheduler.schedule(build);
        } catch (IllegalStateException | IllegalArgumentException e) {
            new EventLogger(context).log("JobScheduler", "JOB_ID_WEEKLY_BG fail", System.currentTimeMillis());
            Log.i(InitService.class.getSimpleName(), "JobScheduler, JOB_ID_WEEKLY_BG job fail. e : " + e.toString());
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Redelivery is set again here, matching the constructor.
        setIntentRedelivery(true);
        if (intent != null) {
            String action = intent.getAction();
            SemLog.i(InitService.class.getSimpleName(), "action : " + action);
            if ("com.samsung.android.sm.service.action.INIT_SERVICE".equals(action)) {
                initialize();
            }
        }
    }

    /**
     * Skipped when context is null; otherwise the global setting is written only when it differs
     * from 0, and the value read back afterwards is logged, so the log shows whether the write
     * took effect.
     */
    private void setNotiTriggerLevel(Context context) {
        if (context != null) {
            int notiTriggerLevel = Settings.Global.getInt(context.getContentResolver(),
                    "power_mode_noti_trigger_level", 0);
            if (notiTriggerLevel != 0) {
                Settings.Global.putInt(context.getContentResolver(),
                        "power_mode_noti_trigger_level", 0);
            }
            SemLog.d(InitService.class.getSimpleName(), "setNotiTriggerLevel : "
                    + Settings.Global.getInt(context.getContentResolver(),
                    "power_mode_noti_trigger_level", 0));
        }
    }

    void scheduleBatteryLifeOptimizeJob(Context context) {
        Log.i(InitService.class.getSimpleName(), "try to scheduleBatteryLifeOptimizeJob");
        // Number of battery-optimize notifications already shown, read from prefs; the job is only
        // scheduled while fewer than 3 have been shown.
        int notifiedCount = PrefsHelper.getInstance(context).getInt("key_battery_optimize_noti_count");

        // For example, a count of 2 schedules job 4000, while a count of 3 or more skips
        // scheduling and records an event with timestamp -1 instead of the current time.
        if (notifiedCount < 3) {
            Log.i(InitService.class.getSimpleName(), "scheduleBatteryLifeOptimizeJob notified count = " + notifiedCount + " so we schedule BLO job service");
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancel(4000);
            // Unlike the daily and weekly jobs, job 4000 has no charging, idle or network
            // constraints, only a daily period and persistence.
            JobInfo job = new JobInfo.Builder(4000, new ComponentName(context, BatteryLifeOptimizeJobService.class))
                    .setPeriodic(AlarmManager.INTERVAL_DAY)
                    .setPersisted(true)
                    .build();
            try {
                jobScheduler.schedule(job);
            } catch (IllegalStateException e) {
                new EventLogger(context).log("JobScheduler",
                        "JOB_ID_BATTERY_LIFE_OPTIMIZE_BG fail", System.currentTimeMillis());
                Log.i(InitService.class.getSimpleName(), "JobScheduler, JOB_ID_BATTERY_LIFE_OPTIMIZE_BG fail. e : " + e.toString());
            }
        } else {
            Log.i(InitService.class.getSimpleName(), "scheduleBatteryLifeOptimizeJob notified count = " + notifiedCount + ", so noti count is over maximum ,  " +
                    "so we do not schedule BLO job service");
            new EventLogger(context).log("JobScheduler",
                    notifiedCount + "times notified, so we do not register job id : JOB_ID_BATTERY_LIFE_OPTIMIZE_BG", -1L);
        }
    }
}
