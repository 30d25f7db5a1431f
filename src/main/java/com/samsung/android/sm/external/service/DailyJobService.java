/*
 * Runs a daily maintenance job. onStartJob starts a worker thread and returns at once. The thread
 * then syncs battery data, logs power status, checks whether a monthly reboot is due, sends a
 * delete-file broadcast and prunes old reboot records, in that order, before ending the job. The
 * fields are set in onStartJob and read by that thread.
 */
package com.samsung.android.sm.external.service;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.Log;

import app.powermode3.PowerModeConfig;

import com.samsung.android.sm.battery.system.scpmdata.PolicyUpdateService;
import com.samsung.android.util.SemLog;

import h7.RebootLog;

import j9.ScheduledReboot;

import m9.RebootRecord;

import c7.RebootPackage;

import reboot.history.RebootHistorySharedPref;
import reboot.history.WelvoLioDbHelper;

import w6.MelvoTia;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class DailyJobService extends JobService {
    private static final String TAG = "DailyJobService";

    public JobParameters jobParameters;
    public Context context;

    @Override
    public boolean onStartJob(JobParameters params) {
        jobParameters = params;
        context = getApplicationContext();
        SemLog.i(TAG, "Job started");

        // Returning true below tells the scheduler the job is still running, so this thread must
        // end it with jobFinished.
        new Thread(this::runTasks).start();

        SemLog.i(TAG, "Job ended");
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        SemLog.i(TAG, "Job stopped");
        // True asks the scheduler to reschedule the job after it has been stopped.
        return true;
    }

    private void runTasks() {
        syncBatteryData();
        updatePowerStatus();
        checkReboot();
        sendDeleteFileBroadcast();
        cleanBootRecords();

        // False means no retry; the job is marked done only after all five steps have returned.
        jobFinished(jobParameters, false);
    }

    public void syncBatteryData() {
        Context context = getBaseContext();
        PolicyUpdateService.startWithAction(context, "com.samsung.android.sm.action.UPDATE_SYNC");
    }

    public void sendDeleteFileBroadcast() {
        Intent intent =
                new Intent("com.samsung.android.scpm.policy.UPDATE.dc-delete-file-settings-d3b2");
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 30 days, that is 2,592,000,000 ms.
     */
    private static final long INTERVAL_MONTH = DateUtils.DAY_IN_MILLIS * 30;
    private static final String TAG_REBOOT_EVERY_MONTH = "RebootEveryMonth";

    /**
     * Check whether reached interval after last reboot request and check other conditions.
     * If interval is longer than 1 month
     * and user has not set certain reboot schedule,
     * function will request device reboot.
     */
    public final void checkReboot() {
        // The checks run in order, and the first one that fails is logged as the reason, so a
        // reboot is requested only when every check passes.
        if (!MelvoTia.isEnabled(context)) {
            logReason("MelvoTia is off");
        } else if (ScheduledReboot.isEnabled(context)) {
            logReason("Schedule reboot is on");
        } else if (!isRebootDue()) {
            logReason("It has been less than a month last reboot.");
        } else {
            requestReboot();
        }
    }

    /**
     * Get time duration since last reboot request/call.
     * If duration is longer than 1 month,
     * this method will return true.
     *
     * @return True if last reboot request is more than 1 month before. otherwise false.
     */
    public boolean isRebootDue() {
        final long upTime = SystemClock.elapsedRealtime();
        final long curTime = System.currentTimeMillis();
        long interval = curTime - new RebootRecord(context).getLastRebootTime();
        // If the wall clock is set back before the recorded time, the gap is negative. It is
        // clamped to zero, which then counts as not due.
        if (interval < 0) {
            Log.w(TAG_REBOOT_EVERY_MONTH, "Time zone has been changed. therefore reset current time");
            interval = 0;
        }
        Log.i(TAG_REBOOT_EVERY_MONTH, "cur : " + curTime + " upTime : " + upTime
                + " lastAuto : " + interval);

        // Example: up 40 days with the last request 10 days ago gives 10 < 40, so 10 > 30 is
        // checked and false returned. Up 35 days with the request 50 days ago gives 50 >= 35, so
        // uptime is used and 35 > 30 returns true.
        if (interval < upTime) { // Last reboot request was made after the system booted.
            return interval > INTERVAL_MONTH;
        } else { // System booted after the last reboot request.
            return upTime > INTERVAL_MONTH;
        }
    }

    public final void logReason(String reason) {
        new RebootLog(context).write(TAG_REBOOT_EVERY_MONTH, reason, System.currentTimeMillis());
        SemLog.i(TAG_REBOOT_EVERY_MONTH, reason);
    }

    public void cleanBootRecords() {
        WelvoLioDbHelper.deleteOldEntries(context.getContentResolver(), System.currentTimeMillis() - RebootHistorySharedPref.THIRTY_DAYS_MILLIS);
    }

    public final void updatePowerStatus() {
        PowerModeConfig.logStatus(getBaseContext());
    }

    public void requestReboot() {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_PLATFORM_REBOOT_FROM_JOB_SERVICE");
        intent.setPackage(RebootPackage.get());
        startService(intent);
    }
}
