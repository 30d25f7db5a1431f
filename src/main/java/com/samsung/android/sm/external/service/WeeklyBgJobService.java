/*
 * Runs a weekly background job. onStartJob starts a thread that calls runAll with the application
 * context and then ends the job without retry. runAll makes a fixed sequence of calls: it writes
 * setting, security, protection and widget status into StatusReport, cleans apps, temp files, logs
 * and data, refreshes data, and copies the current battery level and state into storage. Boolean
 * flags are reported as the strings "1" or "0". onStopJob reads and clears an auto-running flag to
 * decide whether the job is rescheduled.
 */
package com.samsung.android.sm.external.service;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import c5.BatteryPolicyHelper;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import f5.SleepingAppsCounter;

import i7.ProtectionStatusReporter;
import i7.SecurityStatusReporter;

import i9.AppCleaner;

import j9.DataRefresher;

import v5.UnusedAppsPolicy;
import v5.UsageReporter;
import v5.MemoryReporter;
import v5.LocalBatteryPolicy;
import v5.ScreenPowerManager;

import w6.FastLaunchHelper;

import r6.PermissionStore;
import i6.RemainingUsageTime;
import d7.StatusReport;
import h8.HealthReporter;
import l8.LogCleaner;
import i8.CacheCleaner;
import c9.TempCleaner;
import a9.TempFileCleaner;
import y6.WidgetReporter;
import b6.BatteryDataLoader;
import a6.BatteryDataSnapshot;
import e6.BatteryDataWriter;
import z6.SettingsManager;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class WeeklyBgJobService extends JobService {
    private static final String TAG = "WeeklyBgJobService";

    public JobParameters jobParameters;

    @Override
    public boolean onStartJob(JobParameters params) {
        jobParameters = params;
        SemLog.i(TAG, "Job started");

        // Returning true keeps the job open until runTasks calls jobFinished.
        new Thread(this::runTasks).start();

        SemLog.i(TAG, "Job ended");
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        SemLog.i(TAG, "Job stopped");
        // If the auto-running flag is set, it is cleared and false is returned, so the stopped job
        // is not rescheduled; otherwise true asks for a reschedule.
        if (SettingsManager.get(getApplicationContext()).isAutoRunning()) {
            SettingsManager.get(getApplicationContext()).setAutoRunning(false);
            return false;
        }
        return true;
    }

    private void runTasks() {
        // Runs on the worker thread started in onStartJob, so none of the steps block the main
        // thread.
        runAll(getApplicationContext());
        jobFinished(jobParameters, false);
    }

    public void reportBatteryPolicy(Context context) {
        BatteryPolicyHelper.report(context);
    }

    public void cleanApps(Context context) {
        AppCleaner.clean(context);
    }

    public void refreshData(DataRefresher refresher) {
        refresher.refresh();
    }

    public void reportBatterySettingStatus(Context context) {
        SemLog.i(TAG, "reportBatterySettingStatus");
        // The counter's array is read by position: index 0 is sleeping apps, 1 deep-sleeping apps
        // and 2 unmonitored apps, so it must hold at least three entries.
        final int[] counts = new SleepingAppsCounter(context).count();
        StatusReport.put(context.getString(R.string.statusID_SleepingAppsCount), String.valueOf(counts[0]));
        StatusReport.put(context.getString(R.string.statusID_DeepSleepingAppsCount), String.valueOf(counts[1]));
        StatusReport.put(context.getString(R.string.statusID_UnMonitoredAppsCount), String.valueOf(counts[2]));
        // The unused-apps status is reported as whatever string the policy object returns, not
        // mapped to "1" or "0".
        StatusReport.put(context.getString(R.string.statusID_AppPowerManagement_Put_Unused_Apps_To_Sleep), new UnusedAppsPolicy(context).getStatus());
        StatusReport.put(context.getString(R.string.statusID_AppPowerManagement_Local_Battery_Policy), LocalBatteryPolicy.isEnabled(context) ? "1" : "0");
        StatusReport.put(context.getString(R.string.statusID_RemaningUsageTime), String.valueOf(RemainingUsageTime.get(context)));
        ProtectionStatusReporter.report(context);
        SecurityStatusReporter.report(context);
        HealthReporter.report(context);
        MemoryReporter.report(context);
        UsageReporter.report(context);
        ScreenPowerManager.update(context);
    }

    public void clearData(Context context) {
        TempCleaner.clean(context);
    }

    public void clearLogs(Context context) {
        LogCleaner.clean(context);
        CacheCleaner.update(context);
    }

    public void clearTemp(Context context) {
        TempFileCleaner.clean(context);
    }

    public void reportSecurityStatus(Context context) {
        String status = new PermissionStore(context).get("permission_function_auto_scan_agreed");
        StatusReport.put(context.getString(R.string.statusID_AutoScanForMalware),
                (status == null || "true".equals(status)) ? "1" : "0");

        StatusReport.put(context.getString(R.string.statusID_FastAppLaunching),
                FastLaunchHelper.isEnabled(context) ? "1" : "0");
    }

    public void reportProtectionStatus(Context context) {
        String backgroundScan = new PermissionStore(context).get("permission_function_background_auto_scan_agreed");
        String installScan = new PermissionStore(context).get("permission_function_install_auto_scan_agreed");
        String usage = new PermissionStore(context).get("permission_function_usage");

        // Unlike the auto-scan flag, only the exact string "true" yields "1" here; a missing value
        // yields "0".
        StatusReport.put(context.getString(R.string.statusID_Device_Protection_Master), "true".equals(usage) ? "1" : "0");
        StatusReport.put(context.getString(R.string.statusID_Device_Protection_Scan_Daily), "true".equals(backgroundScan) ? "1" : "0");
        StatusReport.put(context.getString(R.string.statusID_Device_Protection_Scan_Installing), "true".equals(installScan) ? "1" : "0");
    }

    public void saveBatteryData(Context context) {
        // Loads one snapshot and copies its level and state through a new writer.
        BatteryDataSnapshot data = new BatteryDataLoader(context).load();

        BatteryDataWriter writer = new BatteryDataWriter(context);
        writer.setLevel(data.getLevel());
        writer.setState(data.getState());
    }

    public void reportWidgetStatus(Context context) {
        SemLog.i(TAG, "reportWidgetStatus");
        WidgetReporter.report(context);
    }

    /**
     * Each step runs in the listed order on the calling thread with the same context. A step that
     * throws skips every step after it, including the battery data save at the end.
     */
    public void runAll(Context context) {
        reportBatterySettingStatus(context);
        cleanApps(context);
        refreshData(new DataRefresher(context));
        reportSecurityStatus(context);
        reportWidgetStatus(context);
        clearTemp(context);
        clearLogs(context);
        reportBatteryPolicy(context);
        clearData(context);
        reportProtectionStatus(context);
        saveBatteryData(context);
    }
}
