/*
 * Runs one pass of post-boot setup on the IntentService worker thread when started with the
 * BOOT_COMPLETED_SERVICE action. The steps run in a fixed order. They show or skip the boost mode
 * notification, queue FOTA and long-term-charge work, and start the China policy, battery
 * protection and suspicious-optimize services. They also run post-reboot items after a silent
 * reboot, schedule auto optimization, forward the sticky battery deterioration broadcast to
 * BatteryDeteriorationService, and reset status bar icons. Finally they write first-boot defaults
 * into "pref_sm_security" and "pref_auto_care", refresh the widget and PSM RUT data, and check
 * lock screen failures. Only the PSM RUT update catches its own exceptions, so an exception thrown
 * out of any earlier step skips every step after it.
 */
package com.samsung.android.sm.external.service;

import android.app.IntentService;
import android.app.StatusBarManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import androidx.work.WorkRequest;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.longtermcharge.LtcWorker;
import com.samsung.android.sm.battery.service.PolicyInChinaService;
import com.samsung.android.sm.external.fota.ProtectBatteryEventWorker;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import alarm.AutoOptimizationJob;

import app.caution.MelvoTiaHandler;

import autoreset.AutoRebootConfig;
import com.samsung.android.sm.common.util.AutoRestartHelper;

import app.battery.JalviBexHelper;

import app.compat.DcFeatureConfig;
import app.compat.HiddenApiCompat;

import app.request.queue.AlreToConfig;

import reboot.history.RebootHistorySharedPref;
import reboot.history.WelvoLioDbHelper;

import app.dashboard3.LockScreenFailManager;

import app.log.LtcExecutor;

import performance.PerformanceOptimization;

import processing.tile.EnhancedCpuManager;
import processing.tile.ProcessingSpeedManager;

import app.provider.contract.PsmRutUri;

import app.reboot2.BatteryStatsRebootItem;
import app.reboot2.ConfigFileRebootItem;
import app.reboot2.MobileDataRebootItem;
import app.reboot2.RebootItem;
import app.reboot2.RebootNotiSound;

import app.scheduler.SettingsScheduler;

import app.util.DesktopModeUtils;
import app.util.DeviceInfoUtils;
import app.util.RebootUtils;
import app.util.SmUtils;

import app.widget2.SmWidgetUtils;

import work.PeriodicRequest;
import work.PeriodicRequestBuilder;
import work.WorkRequestBuilder;

import workqueue.WorkScheduler;

public class BootCompletedService extends IntentService {

    public BootCompletedService() {
        super("BootCompletedService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        final String action = intent.getAction();
        SemLog.i("BootCompletedSvc", "action : " + action);

        if (!"com.samsung.android.sm.external.service.action.BOOT_COMPLETED_SERVICE".equals(action)) {
            return;
        }

        Context context = getApplicationContext();

        if (DcFeatureConfig.isPropertyEnabled("setting.performance.mode")) {
            // With the default-high property set, a missing "first_boot" reads as true. The first
            // boot therefore only clears the flag, and the boost mode broadcast starts on later
            // boots, unless an external display is connected.
            if (DcFeatureConfig.isPropertyEnabled("setting.performance.mode.defhigh")
                    && context.getSharedPreferences("performancemode", Context.MODE_PRIVATE).getBoolean("first_boot", true)) {
                SharedPreferences.Editor editor = context.getSharedPreferences("performancemode", Context.MODE_PRIVATE).edit();
                editor.putBoolean("first_boot", false);
                editor.apply();

            } else if (!DesktopModeUtils.isExternalDisplayConnected(context)) {
                Intent boostModeIntent = new Intent("com.samsung.android.settings.boostmode.action.BOOST_MODE_NOTIFICATION");
                boostModeIntent.setPackage("com.android.settings");
                context.sendBroadcast(boostModeIntent);
            }
        }

        PackageManager packageManager = context.getPackageManager();
        // isDeviceUpgrading is true on the first boot after a system update, so the
        // ProtectBatteryEventWorker job is queued only then.
        boolean isUpGrade = packageManager.isDeviceUpgrading();
        if (isUpGrade) {
            WorkRequest job = new WorkRequestBuilder(ProtectBatteryEventWorker.class, 0)
                    .addTag("FotaEventManager")
                    .build();
            WorkScheduler.getInstance(context).enqueue(job);
        }

        // Started on every boot, with the boot action passed as the "action" extra.
        Intent policyIntent = new Intent();
        policyIntent.setClass(context, PolicyInChinaService.class);
        policyIntent.setAction("com.samsung.android.sm.ACTION_START_POLICY_IN_CHINA_SERVICE");
        policyIntent.putExtra("action", "android.intent.action.BOOT_COMPLETED");
        context.startService(policyIntent);
        Log.i("BootCompletedSvc", "launchPolicyInChinaService");

        // Three outcomes. Without battery protection support, only an error is logged. On a
        // non-demo device, notifications are reset and a daily job is queued. On a demo device,
        // only an info line is logged.
        if (!JalviBexHelper.isProtectionAvailable()) {
            SemLog.e("BootCompletedSvc", "This model does not support new protect battery, so we do not support long term charge concept!!");
        }
        else if (!DeviceInfoUtils.isDemoDevice(context)) {
            LtcExecutor ltcExecutor = new LtcExecutor(context);
            ltcExecutor.resetNotifications();
            // Queued under the unique name "LTC-Executor", so the periodic job is registered by
            // name on each boot. It is first delayed by 15 minutes.
            PeriodicRequest job = new PeriodicRequestBuilder(LtcWorker.class, 1, TimeUnit.DAYS)
                    .setInitialDelay(15, TimeUnit.MINUTES)
                    .addTag("LTC-Executor-LONG")
                    .build();
            WorkScheduler.getInstance(context).enqueueUniquePeriodic("LTC-Executor", 3, job);
            Log.d("LTC-Executor", "Executed");
        } else {
            Log.i("BootCompletedSvc", "LDU no LTC run");
        }

        boolean isOwner = DcFeatureConfig.isPropertyEnabled("user.owner");
        int protectionMode = JalviBexHelper.getAdaptiveProtectionSwitch(context);
        // Needed only for a non-owner user whose adaptive protection switch reads 1; the init
        // service goes to the package from resolveConfigPackageName.
        boolean needsInitForMultiUser = !isOwner && protectionMode == 1;
        Log.i("BootCompletedSvc", "launchJalviBexInitService, needsInitForMultiUser : " + needsInitForMultiUser);
        if (needsInitForMultiUser) {
            SemLog.d("BootCompletedSvc", "launchJalviBexInitService: Starting service");
            Intent i = new Intent();
            i.setPackage(AlreToConfig.resolveConfigPackageName());
            i.setAction("com.samsung.android.sm.service.action.ACTION_BATTERY_PROTECTION_INIT_SERVICE");
            context.startService(i);
        }

        Log.i("BootCompletedSvc", "handleWelvoLio");
        AutoRestartHelper autoRestartHelper = new AutoRestartHelper(context.getApplicationContext());
        autoRestartHelper.run();

        Context applicationContext = context.getApplicationContext();
        // These items run afterReboot in the order they were added, and only after a boot flagged
        // as a silent reboot.
        ArrayList rebootItems = new ArrayList();
        rebootItems.add(new ConfigFileRebootItem(applicationContext));
        rebootItems.add(new RebootNotiSound(applicationContext));
        rebootItems.add(new MobileDataRebootItem(applicationContext));
        rebootItems.add(new BatteryStatsRebootItem(applicationContext));

        PowerManager powerManager = (PowerManager) applicationContext.getSystemService(Context.POWER_SERVICE);
        powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WelvoLioManager:BeforeReboot");

        applicationContext.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
        boolean isRebootLevelValidRebootLevel = WelvoLioDbHelper.getBoolean(applicationContext.getContentResolver(), "key_silent_reboot", false);
        if (isRebootLevelValidRebootLevel) {
            applicationContext.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
            // The flag is cleared before the items run, so if an item throws, the items are not
            // run again on the next boot.
            WelvoLioDbHelper.setValue(applicationContext.getContentResolver(), "key_silent_reboot", Boolean.FALSE);
            Iterator<RebootItem> it = rebootItems.iterator();
            while (it.hasNext()) {
                it.next().afterReboot();
            }
        }

        Log.i("BootCompletedSvc", "handleAutoOptimize");
        SharedPreferences prefs = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE);
        SharedPreferences.Editor cyleViaPrefEditor = prefs.edit();
        Random random = new Random();
        Random minuteRandom = new Random();
        // A missing key reads as true. On the very first boot, the job is therefore scheduled
        // before the first-boot defaults further down are written.
        if (prefs.getBoolean("auto_opt_enabled", true)) {
            AutoOptimizationJob autoOptimizationJob = new AutoOptimizationJob(11, context,
                    new SettingsScheduler(context, 7));
            autoOptimizationJob.schedule();
        }

        IntentFilter intentFilter = new IntentFilter("com.samsung.server.BatteryService.action.ACTION_POPUP_BATTERY_DETERIORATION");
        int permission = SmUtils.MODE_NONE;
        // With a null receiver, registerReceiver registers nothing and returns the current sticky
        // broadcast for this action, or null if there is none.
        Intent batteryIntent = context.registerReceiver(null, intentFilter, Context.RECEIVER_EXPORTED);
        if (batteryIntent != null) {
            Log.i("BootCompletedSvc", "Deterioration value : " + batteryIntent.getIntExtra("deterioration", 1));
            BatteryDeteriorationService.startDeteriorationCheck(context, batteryIntent);
        }

        ProcessingSpeedManager psm = new ProcessingSpeedManager(context);
        // Three branches, each keyed by a different setting. In every branch the icon is removed
        // first and re-added only when its mode is on.
        if (PerformanceOptimization.isAvailable()) {
            boolean entered = Settings.Global.getInt(context.getContentResolver(), "sem_low_heat_mode", 0) == 1;
            StatusBarManager statusBarManager = (StatusBarManager) context.getSystemService("statusbar");

            if (entered) {
                HiddenApiCompat.removeStatusBarIcon(statusBarManager, "performance_profile");
                HiddenApiCompat.setStatusBarIcon(statusBarManager, "performance_profile",
                        R.drawable.ic_stat_sys_performance_profile,
                        context.getString(R.string.performance_optimization));
            } else {
                HiddenApiCompat.removeStatusBarIcon(statusBarManager, "performance_profile");
            }
        } else if (ProcessingSpeedManager.isFeatureSupported()) {
            // A value of -1 means the newer setting was never written. The legacy responsiveness
            // flag is migrated: 1 gives mode 2 and anything else gives mode 0.
            if (Settings.Global.getInt(context.getContentResolver(), "enhanced_processing", -1) == -1) {
                if (Settings.Global.getInt(context.getContentResolver(), "sem_enhanced_cpu_responsiveness", 0) == 1) {
                    SemLog.i("BootCompletedSvc", "First booting for new UX , now enhanced mode , so we set MAXIMUM");
                    psm.setMode(2);
                } else {
                    SemLog.i("BootCompletedSvc", "First booting for new UX , now no enhanced mode , so we set OPTIMIZED");
                    psm.setMode(0);
                }
            }

            boolean entered = false;
            // The icon shows only with enhanced CPU support and a positive mode. Mode 2 from the
            // migration above shows it; mode 0 removes it.
            if (EnhancedCpuManager.isFeatureSupported() && psm.getMode() > 0) {
                entered = true;
            }

            StatusBarManager statusBarManager = (StatusBarManager) context.getSystemService("statusbar");
            if (entered) {
                HiddenApiCompat.removeStatusBarIcon(statusBarManager, "enhanced_processing");
                HiddenApiCompat.setStatusBarIcon(statusBarManager, "enhanced_processing",
                        R.drawable.ic_stat_sys_enhanced_processing,
                        context.getString(R.string.enhanced_cpu_title));
            } else {
                HiddenApiCompat.removeStatusBarIcon(statusBarManager, "enhanced_processing");
            }
        } else {
            boolean entered = false;
            // Without either newer feature, the icon follows the legacy responsiveness setting
            // directly.
            if (EnhancedCpuManager.isFeatureSupported()) {
                entered = 1 == Settings.Global.getInt(context.getContentResolver(), "sem_enhanced_cpu_responsiveness", 0);
            }

            StatusBarManager statusBarManager = (StatusBarManager) context.getSystemService("statusbar");
            if (entered) {
                HiddenApiCompat.removeStatusBarIcon(statusBarManager, "enhanced_processing");
                HiddenApiCompat.setStatusBarIcon(statusBarManager, "enhanced_processing",
                        R.drawable.ic_stat_sys_enhanced_processing,
                        context.getString(R.string.enhanced_cpu_title));
            } else {
                HiddenApiCompat.removeStatusBarIcon(statusBarManager, "enhanced_processing");
            }
        }

        SharedPreferences pref = context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE);
        // A missing key reads as true, so this block runs until the flag is set false through
        // MelvoTiaHandler.putBooleanPref just below.
        boolean first_booted = pref.getBoolean("key_auto_care_first_booted", true);

        if (first_booted) {
            Log.i("BootCompletedSvc", "handleMelvoTia");
            MelvoTiaHandler.putBooleanPref(context, "key_auto_care_first_booted", false);
            context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE).edit().remove("key_auto_care_first_booting").apply();

            boolean autoResetAvailable = AutoRebootConfig.isAutoRebootAllowed();
            // Forces auto reset off on devices where auto reboot is not allowed.
            if (!autoResetAvailable) {
                RebootUtils.setAutoResetEnabled(context, Boolean.FALSE);
            }

            SharedPreferences cyleViaPrefs = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE);
            SharedPreferences.Editor cyleViaEditor = cyleViaPrefs.edit();

            Random randomHourAC = new Random();
            // nextInt(2) gives 0 or 1, so the stored hour is 3 or 4; the minute is 0 to 59. For
            // example, 1 and 42 give 4:42.
            int randomHourACValue = randomHourAC.nextInt(2);
            Random minuteRandomAC = new Random();
            int randomMinuteAC = minuteRandomAC.nextInt(60);

            cyleViaEditor.putBoolean("auto_opt_enabled", true);
            cyleViaEditor.apply();
            // The same editor is reused for all four values. Each apply or commit writes the
            // changes made since the previous call, and commit writes synchronously.
            cyleViaEditor.putInt("auto_opt_advanced_cleanup_memory", 1);
            cyleViaEditor.apply();
            cyleViaEditor.putInt("auto_opt_random_time_hour", randomHourACValue + 3);
            cyleViaEditor.commit();
            cyleViaEditor.putInt("auto_opt_time_min", randomMinuteAC);
            cyleViaEditor.commit();

            RebootHistorySharedPref rebootHistoryPref = new RebootHistorySharedPref(context);
            SharedPreferences.Editor rebootEditor = rebootHistoryPref.editor;
            // Removes the last auto reset time from the reboot history preferences.
            rebootEditor.remove("key_auto_reset_last_time");
            rebootEditor.commit();

            long criteriaTime = MelvoTiaHandler.getLongPref(context, "key_auto_care_criteria_time");
            // Only a missing or non-positive value is replaced with the current time; an existing
            // criteria time is kept.
            if (criteriaTime <= 0) {
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences.Editor melvoTiaPrefEditor = context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE).edit();
                melvoTiaPrefEditor.putLong("key_auto_care_criteria_time", currentTimeMillis);
                melvoTiaPrefEditor.commit();
            }
        }

        Log.i("BootCompletedSvc", "handleSuspicious");
        Intent suspiciousIntent = new Intent("com.samsung.android.sm.ACTION_SUSPICIOUS_OPTIMIZE_SERVICE");
        suspiciousIntent.setPackage(context.getPackageName());
        context.startService(suspiciousIntent);

        SmWidgetUtils.updateWidgetPreview(context);

        Log.i("BootCompletedSvc", "handlePsmRutUpdate");
        try {
            // The update is sent with empty values. A failure is logged and swallowed so the lock
            // screen check still runs.
            context.getContentResolver().update(PsmRutUri.CONTENT_URI, new ContentValues(), null, null);
        } catch (Exception e) {
            Log.e("BootCompletedSvc", "Failed to update PSM RUT on boot", e);
        }

        Log.i("BootCompletedSvc", "handleLockScreenFail");
        LockScreenFailManager.checkStickyLockScreenFail(context);
    }
}
