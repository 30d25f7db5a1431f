/*
 * An IntentService that maps each incoming action string to a report: auto-optimization settings,
 * auto-restart settings, battery data, or a group of fast-charging, widget and app-version checks.
 * Intents are handled one at a time on the IntentService worker thread. onCreate stores the
 * service as the context that each report method uses. Settings values go to
 * AnalyticsLogger.insertStatusLog under status IDs read from string resources. The fast-charging,
 * widget and version checks only write debug log lines.
 */
package com.samsung.android.sm.external.service;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import smlib.common.app.device.battery.data.ResetDataHandler;
import smlib.common.app.device.settings.SettingsHelper;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.samsunganalytics.AnalyticsLogger;
import com.samsung.android.sm.scheduled.reboot.autorestart.AutoRestartManager;
import com.samsung.android.util.SemLog;

public class WeeklyReportService extends IntentService {
    private Context context;

    public WeeklyReportService() {
        super("WeeklyReportService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // Starts at -1 so an unrecognized action falls through every branch below to the
            // warning.
            int action = -1;
            String act = intent.getAction();
            SemLog.i("WeeklyReportService", "action : " + act);
            // A null intent or null action is ignored without a log line; a switch on a null
            // String would throw.
            if (act != null) {
                switch (act) {
                    case "com.samsung.android.sm.ACTION_REPORT_AUTOOPTIMIZATION":
                        action = 0;
                        break;
                    case "com.samsung.android.sm.ACTION_REPORT_AUTORESET":
                        action = 1;
                        break;
                    case "com.samsung.android.sm.ACTION_REPORT_BATTERYDATA":
                        action = 2;
                        break;
                    case "com.samsung.android.sm.ACTION_REPORT_ETC":
                        action = 3;
                        break;
                    default:
                        break;
                }
                if (action == 0) {
                    reportAutoOptimization();
                } else if (action == 1) {
                    reportAutoRestart();
                } else if (action == 2) {
                    new ResetDataHandler(this.context).reportBatteryData();
                } else if (action != 3) {
                    SemLog.w("WeeklyReportService", "Ignored action : " + act);
                } else {
                    reportFastCharging();
                    reportWidgetStatus();
                    reportSmVersion();
                }
            }
        }
    }

    private void reportAutoOptimization() {
        boolean isSwitchOn = SettingsHelper.getInstance(this.context).isAutoOptimizationEnabled();
        // Switch states are sent as the strings "1" and "0".
        AnalyticsLogger.insertStatusLog(this.context.getResources().getString(R.string.statusID_AutoOptimization_Switch), isSwitchOn ? "1" : "0");
        AnalyticsLogger.insertStatusLog(this.context.getResources().getString(R.string.statusID_AutoOptimization_SetTime), SettingsHelper.getInstance(this.context).getAutoOptimizationTime(this.context));
    }

    private void reportAutoRestart() {
        AutoRestartManager restartManager = new AutoRestartManager(this.context);
        boolean enabled = restartManager.isAutoRestartEnabled();
        SemLog.d("SmLog", "Auto ReSTart option : " + enabled);
        AnalyticsLogger.insertStatusLog(this.context.getResources().getString(R.string.statusID_AutoRestart_Switch), enabled ? "1" : "0");
        // Restart days and time are passed on exactly as AutoRestartManager returns them.
        AnalyticsLogger.insertStatusLog(this.context.getResources().getString(R.string.statusID_AutoRestart_SetDays), restartManager.getRestartDays());
        AnalyticsLogger.insertStatusLog(this.context.getResources().getString(R.string.statusID_AutoRestart_SetTime), restartManager.getRestartTime());
    }

    private void reportFastCharging() {
        int enabled = 0;
        // The setting is read with a default of 0, so a missing key counts as disabled; any
        // nonzero value sets enabled to 1000, which is only logged.
        if (Settings.System.getInt(this.context.getContentResolver(), "adaptive_fast_charging", 0) != 0) {
            enabled = 1000;
        }
        SemLog.d("SmLog", "fast cable charging status : " + ((long) enabled));
    }

    private void reportWidgetStatus() {
        // Each added flag maps to its widget's own code, 3 for the one-button widget and 2 for the
        // complex widget, or 0 when not added; a code is logged only if the matching receiver
        // component is enabled.
        String smWidgetOneButton = SettingsHelper.getInstance(this.context).getBoolean("sm_widget_added") ? "3" : "0";
        ComponentName widgetOneButton = new ComponentName(this.context.getPackageName(), "com.samsung.android.sm.widgetapp.SMWidgetOneButton");
        String smWidgetComplex = SettingsHelper.getInstance(this.context).getBoolean("sm_widget2_added") ? "2" : "0";
        ComponentName widgetComplex = new ComponentName(this.context.getPackageName(), "com.samsung.android.sm.widgetapp.SMWidgetComplex");
        try {
            if (this.context.getPackageManager().getReceiverInfo(widgetOneButton, 0).enabled) {
                SemLog.d("SmLog", "widget status : " + smWidgetOneButton);
            }
            if (this.context.getPackageManager().getReceiverInfo(widgetComplex, 0).enabled) {
                SemLog.d("SmLog", "widget2 status : " + smWidgetComplex);
            }
        } catch (Exception e) {
            SemLog.d("SmLog", "reportWidgetStatus ", e);
        }
    }

    private void reportSmVersion() {
        try {
            PackageInfo pkgInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            if (pkgInfo != null) {
                // getLongVersionCode combines the major and minor version codes into one long.
                SemLog.d("SmLog", "sm ver : " + pkgInfo.getLongVersionCode());
            }
        } catch (Exception e) {
            SemLog.d("SmLog", "reportSmVersion ", e);
        }
    }
}
