/*
 * Handles weekly reporting intents by reading app optimization state, usage statistics, settings
 * and preferences, then writing the results to the log or to analytics status logs. onCreate
 * caches the context, package manager and usage stats manager that the handlers use, and
 * onHandleIntent maps each action string to one or more report methods. For the per-app report,
 * gatherUsageStats fills the last-used map first and then sorts provider rows into two unused-day
 * maps through getUnusedDays, which logSpcmUnusedPackages prints afterwards. The other reports
 * each read a single setting, preference or query count.
 */
package com.samsung.android.sm.service;

import android.app.IntentService;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;

import lib.shared.app.core.battery.report.BatteryDataReport;
import lib.shared.app.core.data.provider.AppFeatureContract;
import shared.lib.app.core.device.SemDeviceUtil;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.AppVersionPrefs;
import com.samsung.android.sm.common.SettingsUtil;
import com.samsung.android.sm.common.samsunganalytics.SamsungAnalyticsLogger;
import com.samsung.android.sm.common.util.AutoRestartHelper;
import com.samsung.android.sm.common.util.UsageAccessUtil;
import com.samsung.android.sm.opt.status.OptimizerStatus;
import com.samsung.android.util.SemLog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class WeeklyReportService extends IntentService
{
    /**
     * Set in onCreate; the handlers read it, so none of them can run before the service is
     * created.
     */
    private Context context;
    private PackageManager packageManager;
    private UsageStatsManager usageStatsManager;
    /**
     * Package name to whole days unused, for provider rows with isSMFreezed 0 and extras 9.
     * Nothing in this class clears it, so entries stay for as long as this instance lives.
     */
    private HashMap<String, Integer> spcmUnusedDays;
    /**
     * Package name to whole days unused, for provider rows with isSMFreezed 1.
     */
    private  HashMap<String, Integer> appFreezerUnusedDays;
    /**
     * Package name to last-used time in epoch milliseconds. getUnusedDays reads it, so it must be
     * filled before that method is called.
     */
    private HashMap<String, Long> lastTimeUsed;
    
    public WeeklyReportService()
    {
        // IntentService uses this name for its worker thread.
        super("WeeklyReportService");
        spcmUnusedDays = new HashMap<String, Integer>();
        appFreezerUnusedDays = new HashMap<String, Integer>();
        lastTimeUsed = new HashMap<String, Long>();
    }
    
    private void gatherUsageStats()
    {
        // The query starts three days back and ends now, using the yearly interval buckets.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -3);
        List<UsageStats> statList = usageStatsManager.queryUsageStats(
                UsageStatsManager.INTERVAL_YEARLY, cal.getTimeInMillis(),
                System.currentTimeMillis());
        if (statList == null)
            return;
        // When a package appears in more than one bucket, the last entry returned overwrites the
        // earlier ones.
        for (UsageStats stats: statList) {
            lastTimeUsed.put(stats.getPackageName(), stats.getLastTimeUsed());
            SemLog.d("WeeklyReportService", "sortedMap package = " + stats.getPackageName() + " time = " + stats.getLastTimeUsed());
        }
        
        ContentResolver r = context.getContentResolver();
        Cursor spcmCursor = null;
        try {
            spcmCursor = r.query(AppFeatureContract.CONTENT_URI, null, null, null, null);
            // A null cursor or a failed query leaves both unused-day maps unchanged, though
            // lastTimeUsed is already filled.
            if (spcmCursor == null)
                return;
        } catch (Exception ex) {
            SemLog.d("SmLog", "gatherUsageStats ", ex);
            return;
        }
            
        spcmCursor.moveToFirst();
        while (!spcmCursor.isAfterLast()) {
            String pkgName = spcmCursor.getString(spcmCursor.getColumnIndex("package_name"));
            
            int isSMFreezed = spcmCursor.getInt(spcmCursor.getColumnIndex("isSMFreezed"));
            
            int isChnAppOpt = spcmCursor.getInt(spcmCursor.getColumnIndex("extras"));
            
            // The first branch takes rows that are not frozen and have extras 9. Any other row
            // with isSMFreezed 1 goes to the app freezer map. Rows matching neither are skipped.
            if (isSMFreezed == 0 && isChnAppOpt == 9)
                spcmUnusedDays.put(pkgName, getUnusedDays(pkgName));
                
            else if (isSMFreezed == 1)
                appFreezerUnusedDays.put(pkgName, getUnusedDays(pkgName));
            
            spcmCursor.moveToNext();
        }
        spcmCursor.close();
    }
    
    @Override
    protected void onHandleIntent(Intent intent)
    {
        // IntentService passes intents to this method one at a time on its worker thread. A null
        // intent or a null action does nothing.
        if (intent != null) {
            String action = intent.getAction();
            SemLog.i("WeeklyReportService", "action : " + action);
            if (action != null) {
                switch (action) {
                    case "com.samsung.android.sm.ACTION_REPORT_AUTORUNLIST":
                        // The autorun report runs only when the chn.autorun feature is enabled. On
                        // other devices the action is silently consumed.
                        if (SemDeviceUtil.isFeatureEnabled("chn.autorun"))
                            reportAutorunList();
                        break;
                    case "com.samsung.android.sm.ACTION_REPORT_SPCMLIST":
                        reportSpcmList();
                        break;
                    case "com.samsung.android.sm.ACTION_REPORT_AUTOOPTIMIZATION":
                        reportAutoOptimization();
                        break;
                    case "com.samsung.android.sm.ACTION_REPORT_AUTORESET":
                        reportAutoRestart();
                        break;
                    case "com.samsung.android.sm.ACTION_REPORT_BATTERYDATA":
                        new BatteryDataReport(context).report();
                        break;
                    case "com.samsung.android.sm.ACTION_REPORT_ETC":
                        // One action triggers five independent reports in this fixed order.
                        reportFastCableCharging();
                        reportSdCardStatus();
                        reportWidgetStatus();
                        reportSmVersion();
                        reportOptimizerStatus();
                        break;
                    default:
                        SemLog.w("WeeklyReportService", "Ignored action : " + action);
                }
            }
        }
    }
    
    @Override
    public void onCreate()
    {
        super.onCreate();
        context = this;
        packageManager = context.getPackageManager();
        usageStatsManager = (UsageStatsManager)getSystemService(Context.USAGE_STATS_SERVICE);
    }
    
    /**
     * Returns false when the storage service, the SD card volume or its state is missing. Any
     * state other than mounted also returns false.
     */
    public boolean isSdCardMounted(Context context)
    {
        StorageManager mStorageManager = (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);
        if (mStorageManager == null) {
            SemLog.d("WeeklyReportService", "mStorageManager null");
            return false;
        }
        
        StorageVolume mSDStorageVolume;
        mSDStorageVolume = UsageAccessUtil.getSdCardVolume(context);
        if (mSDStorageVolume == null) {
            SemLog.d("WeeklyReportService", "mSDStorageVolume null");
            return false;
        }
        
        String sdCardStatus = mSDStorageVolume.getState();
        if (sdCardStatus == null) {
            SemLog.d("WeeklyReportService", "mStorageManager.getVolumeState() null");
            return false;
        }
        
        return Environment.MEDIA_MOUNTED.equals(sdCardStatus);
    }
    
    private void reportSpcmList()
    {
        // The setting counts as on when it is absent, because the default is "1". Any other stored
        // value counts as off.
        boolean spcmOn = "1".equals(SettingsUtil.getString(context.getContentResolver(),
                        "spcm_switch", "1"));
        
        if (spcmOn) {
            // gatherUsageStats must run first, because the logging step reads the maps it fills.
            gatherUsageStats();
            logSpcmUnusedPackages();
            reportPowerSavingRatio();
        }
        // The master setting is logged whether the feature is on or off.
        logSpcmMasterSetting(spcmOn);
    }
    
    /**
     * Runs three counting queries over optimization targets: power-saving apps (frozen or extras
     * 1), excluded apps (neither), and always-sleeping apps (frozen with extras 9).
     */
    private void reportPowerSavingRatio()
    {
        Cursor cursor1 = null, cursor2 = null, cursor3 = null;
        try {
            ContentResolver r = context.getContentResolver();
            cursor1 = r.query(AppFeatureContract.CONTENT_URI,
                    new String[] {"_id"},
                    "isAppOptTarget=1 AND (isSMFreezed=1 OR extras=1) ",
                    null,
                    null);
            
            cursor2 = r.query(AppFeatureContract.CONTENT_URI,
                    new String[] {"_id"},
                    "isAppOptTarget=1 AND (isSMFreezed!=1 AND (extras!=1 OR extras IS NULL)) ",
                    null,
                    null);
            
            cursor3 = r.query(AppFeatureContract.CONTENT_URI,
                    new String[] {"_id"},
                    "isAppOptTarget=1 AND (isSMFreezed=1 AND extras=9) ",
                    null,
                    null);
            
            if (cursor1 != null && cursor2 != null && cursor3 != null) {
                SemLog.d("SmLog", "Power Saving apps Count : " + cursor1.getCount());
                SemLog.d("SmLog", "Power Saving Excluded apps Count : " + cursor2.getCount());
                SemLog.d("SmLog", "Always Power Saving apps Count : " + cursor3.getCount());
                                    
                float autoOnPowerRatio = 0.0F;
                float autoOffPowerRatio = 0.0F;
                // Both ratios are percentages of power-saving plus excluded apps, and both stay 0
                // when there are no power-saving apps, which also avoids dividing by zero.
                // Example: counts 3, 1 and 2 give 100 × 3/4 = 75 and 100 × 2/4 = 50.
                if (cursor1.getCount() != 0) {
                    autoOnPowerRatio = 100.0F *
                            ((float)cursor1.getCount() / (cursor2.getCount() + cursor1.getCount()));
                autoOffPowerRatio = 100.0F *
                        ((float)cursor3.getCount() / (cursor2.getCount() + cursor1.getCount()));
                }
                // The "##" pattern formats the ratio with no fraction digits, using half-even
                // rounding, so 62.5 prints as 62. Long.valueOf then parses that text back into a
                // number.
                DecimalFormat df = new DecimalFormat("##");
                SemLog.d("SmLog",
                        "Power Saving apps Ratio : " + Long.valueOf(df.format(autoOnPowerRatio)));
                SemLog.d("SmLog",
                        "Always sleep apps Ratio : " + Long.valueOf(df.format(autoOffPowerRatio)));
            }
        } catch (Exception ex) {
            SemLog.e("WeeklyReportService", "Exception during appfreezer query", ex);
        } finally {
            if (cursor1 != null)
                cursor1.close();
            if (cursor2 != null)
                cursor2.close();
            if (cursor3 != null)
                cursor3.close();
        }
    }
    
    /**
     * Logs two counts: all optimization targets, then targets with autoRun=1. Each allowed package
     * name is then logged one by one.
     */
    private void reportAutorunList()
    {
        Cursor allAppsCursor = context.getContentResolver().query(AppFeatureContract.CONTENT_URI,
                new String[] {"package_name"},
                "isAppOptTarget=1",
                null,
                null);
        if (allAppsCursor != null) {
            SemLog.d("SmLog", "AuTorun target apps count : " + allAppsCursor.getCount());
            allAppsCursor.close();
        }
        Cursor allAllowedAppsCursor = context.getContentResolver().query(AppFeatureContract.CONTENT_URI,
                new String[] {"package_name"},
                "isAppOptTarget=1 AND autoRun=1",
                null, null);
        if (allAllowedAppsCursor != null) {
            SemLog.d("SmLog", "AUTOrun allowed apps count : " + allAllowedAppsCursor.getCount());
            while (allAllowedAppsCursor.moveToNext()) {
                String pkgName = allAllowedAppsCursor.getString(allAllowedAppsCursor.getColumnIndex("package_name"));
                SemLog.i("SmLog", "autorun allowed list pkg : " + pkgName);
            }
            allAllowedAppsCursor.close();
        }
    }
    
    private void reportOptimizerStatus()
    {
        OptimizerStatus optStatus = new OptimizerStatus(context);
        optStatus.report();
    }
    
    /**
     * Converts elapsed milliseconds to whole days by integer division. Example: last used 50 hours
     * ago gives 180,000,000 / 86,400,000 = 2.
     */
    private int getUnusedDays(String pkgName)
    {
        long current = System.currentTimeMillis();
        if (lastTimeUsed.containsKey(pkgName)) {
            // Anything used within the last 24 hours counts as zero days.
            if (current - lastTimeUsed.get(pkgName) < 86400000L)
                return 0;
            return (int)((current - lastTimeUsed.get(pkgName)) / 86400000L);
        } else {
            // Without usage stats, fall back to the age of the installed package file
            long diff;
            try {
                // The fallback uses the time since the APK at sourceDir was last modified. An
                // uninstalled package returns 0.
                String sourceDir = packageManager.getApplicationInfo(pkgName, 0).sourceDir;
                File file = new File(sourceDir);
                diff = current - file.lastModified();
                diff /= 86400000L;
            } catch (PackageManager.NameNotFoundException ex) {
                SemLog.d("WeeklyReportService", "NameNotFoundException ");
                return 0;
            }
            return (int)diff;
        }
        
    }
    
    private void reportSmVersion()
    {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            if (pi != null) {
                SemLog.d("SmLog", "sm ver : " + pi.versionCode);
            }
        } catch(Exception e) {
            SemLog.d("SmLog", "reportSmVersion ", e);
        }
    }
    
    /**
     * Widget values are "3" or "0" for the one-button widget and "2" or "0" for the complex
     * widget, based on the added flags. A value is logged only when its receiver is enabled.
     */
    private void reportWidgetStatus()
    {
        String w1 = AppVersionPrefs.getInstance(context).getBoolean("sm_widget_added") ? "3" : "0";
        String w2 = "0";
        ComponentName widget1 = new ComponentName(context.getPackageName(), "com.samsung.android.sm.widgetapp.SMWidgetOneButton");
        if (AppVersionPrefs.getInstance(context).getBoolean("sm_widget2_added"))
            w2 = "2";
        ComponentName widget2 = new ComponentName(context.getPackageName(), "com.samsung.android.sm.widgetapp.SMWidgetComplex");
        
        // getReceiverInfo throws when a component is not found. If the first lookup fails, the
        // second widget is not reported either.
        try {
            ActivityInfo w1Info = context.getPackageManager().getReceiverInfo(widget1, 0);
            if (w1Info != null) {
                if (w1Info.enabled)
                    SemLog.d("SmLog", "widget status : " + w1);
            }
            ActivityInfo w2Info = context.getPackageManager().getReceiverInfo(widget2, 0);
            if (w2Info != null) {
                if (w2Info.enabled)
                    SemLog.d("SmLog", "widget2 status : " + w2);
            }
        }
        catch (Exception e) {
            SemLog.d("SmLog", "reportWidgetStatus ", e);
        }
        
    }
    
    private void logSpcmMasterSetting(boolean enabled)
    {
        String value = SettingsUtil.getString(context.getContentResolver(),
                "spcm_locking_time", "72");
        
        // Both branches read the same setting; only the default differs, 168 with chn.autorun and
        // 72 without.
        SemLog.i("WeeklyReportService", "Spcm master setting : " + enabled + ", period : " + (
        SemDeviceUtil.isFeatureEnabled("chn.autorun") ? SettingsUtil.getString(
                        context.getContentResolver(), "spcm_locking_time", "168")
                : value));
    }
    
    private void logSpcmUnusedPackages()
    {
        for (String item : spcmUnusedDays.keySet()) {
            SemLog.i("SmLog", "spcm off pkg : " + item + " unusedday = " + spcmUnusedDays.get(item));
        }
        
        for (String item : appFreezerUnusedDays.keySet()) {
            SemLog.i("SmLog", "appfreezer pkg : " + item + " unusedday = " + appFreezerUnusedDays.get(item));
        }
    }
    
    private void reportSdCardStatus()
    {
        boolean mounted = isSdCardMounted(context);
        // The mounted state is encoded as 1000, and anything else as 0.
        SemLog.d("SmLog", "sd card status : " + (mounted ? 1000L : 0L));
    }
    
    private void reportFastCableCharging()
    {
        boolean fccEnabled = true;
        
        // A missing setting reads as 0. Any nonzero value is reported as 1000, the same encoding
        // used for the SD card status.
        int value = Settings.System.getInt(context.getContentResolver(), "adaptive_fast_charging", 0);
        if (value == 0)
            fccEnabled = false;
        
        long data;
        if (fccEnabled)
            data = 1000L;
        else
            data = 0L;
        SemLog.d("SmLog", "fast cable charging status : " + data);
    }
    
    /**
     * Sends three status logs: the switch as "1" or "0", then the configured days and the
     * configured time, as returned by the helpers.
     */
    private void reportAutoRestart()
    {
        boolean autoRestart = AutoRestartHelper.isAutoRestartEnabled(context);
        SemLog.d("SmLog", "Auto ReSTart option : " + autoRestart);
        
        SamsungAnalyticsLogger.sendStatusLog(context.getResources()
                .getString(R.string.statusID_AutoRestart_Switch),
                autoRestart ? "1" : "0");
        
        String dayFilter = AutoRestartHelper.getAutoRestartDays(context);
        SamsungAnalyticsLogger.sendStatusLog(
                context.getResources().getString(R.string.statusID_AutoRestart_SetDays), dayFilter);
        
        String timeFilter = AppVersionPrefs.getInstance(context).getAutoRestartTime(context);
        SamsungAnalyticsLogger.sendStatusLog(
                context.getResources()
                        .getString(R.string.statusID_AutoRestart_SetTime), timeFilter);
        
    }
    
    /**
     * Sends the auto-optimization switch as "1" or "0", then the configured time string.
     */
    private void reportAutoOptimization()
    {
        boolean enabled = AppVersionPrefs.getInstance(context).isAutoOptimizationEnabled();
        
        SamsungAnalyticsLogger.sendStatusLog(context.getResources()
                .getString(R.string.statusID_AutoOptimization_Switch),
                (enabled ? "1" : "0"));
        
        String optTime = AppVersionPrefs.getInstance(context).getAutoOptimizationTime(context);
        SamsungAnalyticsLogger.sendStatusLog(context.getResources()
                .getString(R.string.statusID_AutoOptimization_SetTime), optTime);
    }
    
    
}
