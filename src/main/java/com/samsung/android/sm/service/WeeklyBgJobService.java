/*
 * Runs a periodic job that reports device and app settings as analytics status values. onStartJob
 * keeps the job parameters and starts a WeeklyReportTask on a new thread, returning at once.
 * reportAllStatus runs four reporters in turn, each reading prefs, system settings or helper
 * classes and passing status-ID and value string pairs to SamsungAnalyticsLogger.logStatus, with
 * booleans sent as "1" or "0". onStopJob decides from a stored flag whether the job should be
 * rescheduled.
 */
package com.samsung.android.sm.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;

import shared.sm.battery.core.power.sleeping.data.SleepingAppsStats;
import base.common.shared.core.powermode.settings.ModeSettingsUtil;
import lib.sm.app.core.battery.util.SleepAppsChecker;
import shared.sm.battery.core.power.utils.UsageTimeEstimator;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.AppVersionPrefs;
import com.samsung.android.sm.common.utils.ActivityNavigationUtils;
import com.samsung.android.sm.common.util.AutoRestartHelper;
import com.samsung.android.sm.common.samsunganalytics.SamsungAnalyticsLogger;
import com.samsung.android.sm.opt.manager.AbusingAppManager;
import com.samsung.android.util.SemLog;

public class WeeklyBgJobService extends JobService {
    /**
     * Assigned on each onStartJob call and not otherwise changed in this class; package-visible,
     * it holds the parameters of the latest start.
     */
    JobParameters jobParams;
    /**
     * Optimizes only when the AbusingAppManager reports that optimization is needed; otherwise it
     * does nothing.
     */
    final void runAutoOptimization(Context context) {
        AbusingAppManager manager = new AbusingAppManager(context);

        if (manager.isOptimizationNeeded()) {
            manager.optimize(context);
        }
    }

    private void reportCyleViaStatus(Context context) {
        SemLog.i(WeeklyBgJobService.class.getSimpleName(), "reportCyleViaStatus");
        // The auto-optimization switch is logged as "1" or "0", followed by the set time exactly
        // as the prefs return it.
        boolean switchOn = AppVersionPrefs.getInstance(context).isAutoOptimizationEnabled();

        SamsungAnalyticsLogger.logStatus(context.getResources().getString(R.string.statusID_AutoOptimization_Switch), switchOn ? "1" : "0");
        SamsungAnalyticsLogger.logStatus(context.getResources().getString(R.string.statusID_AutoOptimization_SetTime), AppVersionPrefs.getInstance(context).getAutoOptimizationTime(context));
    }

    private void reportAutoRestartStatus(Context context) {
        // Returns before any logging when auto restart is unsupported, so none of the three
        // auto-restart status IDs are sent.
        if (ActivityNavigationUtils.isAutoRestartUnsupported()) {
            SemLog.i(WeeklyBgJobService.class.getSimpleName(), "This model does not support auto restart function, so we should not logging anything related with auto restart");
            return;
        }
        boolean switchOn = AutoRestartHelper.isAutoRestartEnabled(context);

        SemLog.i(WeeklyBgJobService.class.getSimpleName(), "context ReSTart option : " + switchOn);
        SamsungAnalyticsLogger.logStatus(context.getResources().getString(R.string.statusID_AutoRestart_Switch), switchOn ? "1" : "0");
        SamsungAnalyticsLogger.logStatus(context.getResources().getString(R.string.statusID_AutoRestart_SetDays), AutoRestartHelper.getAutoRestartDays(context));
        SamsungAnalyticsLogger.logStatus(context.getResources().getString(R.string.statusID_AutoRestart_SetTime), AppVersionPrefs.getInstance(context).getAutoRestartTime(context));
    }

    private void reportBatterySettingStatus(Context context) {
        SemLog.i(WeeklyBgJobService.class.getSimpleName(), "reportBatterySettingStatus");
        // The counts array is read by position: index 0 is reported as sleeping apps, 1 as deep
        // sleeping apps and 2 as unmonitored apps, so it must hold at least three entries.
        int[] sleepingAppsCount = new SleepingAppsStats(context).getCounts();

        SamsungAnalyticsLogger.logStatus(context.getString(R.string.statusID_SleepingAppsCount), String.valueOf(sleepingAppsCount[0]));
        SamsungAnalyticsLogger.logStatus(context.getString(R.string.statusID_DeepSleepingAppsCount), String.valueOf(sleepingAppsCount[1]));
        SamsungAnalyticsLogger.logStatus(context.getString(R.string.statusID_UnMonitoredAppsCount), String.valueOf(sleepingAppsCount[2]));

        SamsungAnalyticsLogger.logStatus(context.getString(R.string.statusID_PowerMode_PowerModeType), ModeSettingsUtil.getPowerModeType(context));
        SamsungAnalyticsLogger.logStatus(context.getString(R.string.statusID_PowerMode_AdaptivePowerSaving), ModeSettingsUtil.isAdaptivePowerSavingEnabled(context)? "1" : "0");

        // This settings read defaults to 1, so a setting that was never written is reported as
        // "1".
        SamsungAnalyticsLogger.logStatus(context.getString(R.string.statusID_AppPowerManagement_Adaptive_Battery), Settings.Global.getInt(context.getContentResolver(),
                "adaptive_battery_management_enabled", 1) == 1? "1" : "0");
        SamsungAnalyticsLogger.logStatus(context.getString(R.string.statusID_AppPowerManagement_Put_Unused_Apps_To_Sleep), new SleepAppsChecker(context).isEnabled() ? "1" : "0");

        // The four charging settings are read from Settings.System rather than Settings.Global and
        // likewise default to 1 when absent.
        SamsungAnalyticsLogger.logStatus(context.getString(R.string.statusID_Charging_Fast_Cable_Charging), Settings.System.getInt(context.getContentResolver(),
                "adaptive_fast_charging", 1) == 1? "1" : "0");
        SamsungAnalyticsLogger.logStatus(context.getString(R.string.statusID_Charging_Super_Fast_Cable_Charging), Settings.System.getInt(context.getContentResolver(),
                "super_fast_charging", 1) == 1? "1" : "0");
        SamsungAnalyticsLogger.logStatus(context.getString(R.string.statusID_Charging_Fast_Wireless_Charging), Settings.System.getInt(context.getContentResolver(),
                "wireless_fast_charging", 1) == 1? "1" : "0");
        SamsungAnalyticsLogger.logStatus(context.getString(R.string.statusID_Charging_Protect_Battery), Settings.System.getInt(context.getContentResolver(),
                "protect_battery", 1) == 1? "1" : "0");

        SamsungAnalyticsLogger.logStatus(context.getString(R.string.statusID_RemaningUsageTime), String.valueOf(UsageTimeEstimator.getRemainingTime(context, 5)));
    }

    private void reportWidgetStatus(Context context) {
        SemLog.i(WeeklyBgJobService.class.getSimpleName(), "reportWidgetStatus");
        boolean widgetAdded = AppVersionPrefs.getInstance(context).getBoolean("sm_widget_added");
        // Widget type code is "3" when prefs record the first widget as added, else "0"; the
        // second widget below uses "2" or "0".
        String widgetType = widgetAdded? "3" : "0";
        final ComponentName compWidget = new ComponentName(context.getPackageName(),
                "com.samsung.android.sm.widgetapp.SMWidgetOneButton");
        boolean widget2Added = AppVersionPrefs.getInstance(context).getBoolean("sm_widget2_added");
        String widget2Type = widget2Added? "2" : "0";
        final ComponentName compWidget2 = new ComponentName(context.getPackageName(),
                "com.samsung.android.sm.widgetapp.SMWidgetComplex");

        try {
            // A status is logged only for a widget receiver that exists and is enabled; both
            // widgets use the same status ID, so with both enabled two values are sent under it.
            ActivityInfo activityInfo = context.getPackageManager().getReceiverInfo(compWidget, 0);

            if (activityInfo != null && activityInfo.enabled) {
                SemLog.d(WeeklyBgJobService.class.getSimpleName(), "widget status : " + widgetType);
                SamsungAnalyticsLogger.logStatus(context.getString(R.string.statusID_Widgets_Type), widgetType);
            }

            activityInfo = context.getPackageManager().getReceiverInfo(compWidget2, 0);
            if (activityInfo != null && activityInfo.enabled) {
                SemLog.d(WeeklyBgJobService.class.getSimpleName(), "widget2 status : " + widget2Type);
                SamsungAnalyticsLogger.logStatus(context.getString(R.string.statusID_Widgets_Type), widget2Type);
            }
        } catch (Exception e) {
            // getReceiverInfo throws when the component is not found; since one try covers both
            // lookups, a failure on the first widget also skips the second.
            SemLog.d(WeeklyBgJobService.class.getSimpleName(), "reportWidgetStatus ", e);
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        jobParams = params;
        SemLog.i(WeeklyBgJobService.class.getSimpleName(), "Job started");
        // The work runs on a separate thread so this callback returns immediately; the "Job ended"
        // log therefore marks only the return, not the end of the work.
        new Thread(new WeeklyReportTask(this)).start();
        SemLog.i(WeeklyBgJobService.class.getSimpleName(), "Job ended");
        // Returning true tells JobScheduler the job is still running after this method returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        SemLog.i(WeeklyBgJobService.class.getSimpleName(), "Job stopped");
        // When the flag is set, it is cleared and the job is not rescheduled
        if (AppVersionPrefs.getInstance(getApplicationContext()).isJobStopFlagSet()) {
            AppVersionPrefs.getInstance(getApplicationContext()).setJobStopFlag(false);
            return false;
        }
        // Returning true asks JobScheduler to reschedule the stopped job.
        return true;
    }

    public void reportAllStatus(Context context) {
        // Reporters run in this fixed order on the caller's thread; an uncaught exception in one
        // stops the later ones, though the widget reporter catches its own.
        reportBatterySettingStatus(context);
        reportCyleViaStatus(context);
        reportAutoRestartStatus(context);
        reportWidgetStatus(context);
    }
}
