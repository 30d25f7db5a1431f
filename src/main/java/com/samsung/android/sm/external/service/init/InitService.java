/*
 * Runs one-shot maintenance work for three actions on the IntentService worker thread. A reset
 * path puts a set of settings back to defaults, then records a timestamp and checks for a pending
 * battery deterioration broadcast. An init path seeds preferences, schedules periodic workers,
 * normalizes a global setting and applies device-specific setup. An update path only refreshes
 * component states. onHandleIntent first maps the action string to a small integer code and then
 * switches on that code, so a new action needs a case in both switches. All three paths call
 * SizeCategory.componentUpdater.updateComponentStates, and shared state is written to PrefsHelper
 * preferences and Settings.Global.
 */
package com.samsung.android.sm.external.service.init;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import app.analytics.util.AppIconManager;
import app.analytics.util.AppLabelProvider;
import app.analytics.util.AppUtils;
import app.analytics.util.DeviceInfoUtils;
import app.analytics.util.DesktopModeHelper;
import app.devicesecurity.DeviceSecurityDbUtils;
import app.util2.SharedUtils;
import app.work2.LongIntervalWorkerSpec;

import autoreset.AutoRebootAlarmScheduler;
import autoreset.AutoRebootConfig;

import com.samsung.android.sm.external.periodicwork.DailyWorker;
import com.samsung.android.sm.external.periodicwork.WeeklyWorker;
import com.samsung.android.sm.external.service.BatteryDeteriorationService;
import com.samsung.android.sm.priridex.service.PririDexTimerService;
import com.samsung.android.util.SemLog;

import platform.AdRestrictionHelper;
import platform.AdRestrictionSetting;
import app.compat.DcFeatureConfig;

import locale.LocaleUpdateHelper;

import priridex.PririDexChecker;

import app.performance.PrefsHelper;

import scheduler.AccessibilityHelper;

import settingsreset.SettingsCleaner;
import settingsreset.SizeCategory;
import settingsreset.SizeKey;

/**
 * IntentService handles queued intents one at a time on a single background thread, so the long
 * reset and init paths never run at the same time as each other.
 */
public class InitService extends IntentService {

    private static final String TAG = "DC.InitService";

    /**
     * Redelivery is requested in the constructor so it is in effect before the first intent
     * arrives; with it, an intent whose handling was cut off by process death is delivered again.
     */
    public InitService() {
        super(TAG);
        setIntentRedelivery(true);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        setIntentRedelivery(true);
        // A null intent is ignored entirely; a null action is logged as a start and then dropped
        // without the finish log.
        if (intent != null) {
            String action = intent.getAction();
            Log.i(TAG, "start action : " + action);
            if (action != null) {
                // c stays -1 for any unknown action, which reaches the default branch below and is
                // only logged as an error. For example, UPDATE_COMPONENT maps to 2, which
                // refreshes component states and nothing else.
                int c = -1;
                switch (action) {
                    case "com.samsung.android.sm.external.service.action.RESET_SERVICE":
                        c = 0;
                        break;
                    case "com.samsung.android.sm.external.service.action.INIT_SERVICE":
                        c = 1;
                        break;
                    case "com.samsung.android.sm.external.service.action.UPDATE_COMPONENT":
                        c = 2;
                        break;
                    default:
                        break;
                }

                switch (c) {
                    case 0:
                        Context context = getApplicationContext();
                        SizeCategory.componentUpdater.updateComponentStates(context);
                        Log.i("DC.SettingClearHelper", "START clearSettings");
                        // One try covers the whole settings reset, so the first step that throws
                        // skips every later step in this block. The timestamp write and the
                        // battery check after the block still run.
                        try {
                            SizeKey.resetDarkModeSettings(context);

                            AutoRebootAlarmScheduler alarmScheduler = new 
                            AutoRebootAlarmScheduler(context);
                            // The reboot alarm is cancelled and its scheduled flag cleared only
                            // when auto reboot is allowed; otherwise the alarm state is left as it
                            // is.
                            if (AutoRebootConfig.isAutoRebootAllowed()) {
                                alarmScheduler.alarmController.cancel();
                                alarmScheduler.setAlarmScheduled(false);
                            }

                            SizeKey.resetKeyguardGuide(context);
                            SizeKey.resetLockScreenGuide(context);

                            SizeKey.resetDataSecurity(context);

                            AppIconManager iconManager = new 
                            AppIconManager(context.getApplicationContext());
                            // Icon status is refreshed only when AppLabelProvider reports
                            // availability for the manager's context.
                            if (AppLabelProvider.isAvailable(iconManager.context)) {
                                 iconManager.updateAppIconStatus();
                            }

                            // Unless the antimalware-disable property is set, the auto-scan
                            // consent value is forced to "true".
                            if (!DcFeatureConfig.isPropertyEnabled("security.antimalware.disable")) {

                                DeviceSecurityDbUtils dbUtils = new 
                                DeviceSecurityDbUtils(context);
                                String res = "permission_function_auto_scan_agreed";

                                // The comparison ignores case, so a stored "TRUE" is left
                                // unchanged. equalsIgnoreCase returns false for a null argument,
                                // so a missing value gets written.
                                if (!"true".equalsIgnoreCase(dbUtils.getValue(res))) {

                                    dbUtils.putValue(res, "true");
                                }

                            }

                            // Turn off PririDex Timer
                            if (DcFeatureConfig.isPropertyEnabled("power.share.wirless")) {

                                PririDexChecker checker = new 
                                PririDexChecker(context);
                                
                                // The stop request only sends an intent with extra_start false.
                                // The running flag is cleared as soon as startService returns,
                                // without waiting for the timer service to act on it.
                                if (checker.isTimerRunning()) {

                                    Intent timerIntent = new Intent(context, 
                                    PririDexTimerService.class);
                                    timerIntent.setAction
                                    ("com.samsung.android.sm.ACTION_POWER_SHARE_TIMER_SERVICE");
                                    timerIntent.putExtra
                                    ("extra_start", false);
                                    
                                    context.startService(timerIntent);
                                    checker.setTimerRunning(false);
                                }
                            }

                            SizeKey.disableQuickView(context);
                            // When background ad restriction is supported, restriction value 0 is
                            // written for the user ids of the current profiles.
                            if (AppUtils.isBgAdRestrictionSupported(context)) {
                                AdRestrictionSetting.putRestriction(context.getContentResolver(), 0, 
                                AdRestrictionHelper.getCurrentProfileUserIds(context));
                            }

                            new SettingsCleaner(context).clear();

                        } catch (Exception e) {
                            Log.e("DC.SettingClearHelper", "Thread run error", e);
                        }
                        Log.i("DC.SettingClearHelper", "END clearSettings");
                        // Written after the reset attempt whether or not it threw. apply() queues
                        // the disk write and returns at once.
                        PrefsHelper prefs = PrefsHelper.getInstance(context);
                        SharedPreferences.Editor editor = prefs.editor;
                        editor.putLong("sdhms_latest_integ_time", System.currentTimeMillis());
                        editor.apply();

                        try {
                            // With a null receiver the call
                            // returns the current sticky intent, or null when none was sent.
                            IntentFilter filter2 = new IntentFilter
                            ("com.samsung.server.BatteryService.action.ACTION_POPUP_BATTERY_DETERIORATION");

                            // Read the sticky broadcast without registering a receiver
                            Intent stickyIntent = context.registerReceiver(null, filter2, Context.RECEIVER_EXPORTED);

                            // When no deterioration broadcast is currently sticky, no check is
                            // started.
                            if (stickyIntent != null) {
                                BatteryDeteriorationService.startDeteriorationCheck(context, stickyIntent);
                            }

                        } catch (IllegalStateException | SecurityException | IllegalArgumentException 
                        e) {
                            // Only these three exception types are caught. A failure here is
                            // logged and does not undo the settings reset, but any other exception
                            // type leaves onHandleIntent.
                            Log.e(TAG, "handleReset: battery deterioration recovery failed", e);
                        }
                        break;
                    case 1:
                        // Each preference write in this case is applied on its own, so a failure
                        // later in the case leaves the earlier writes in place.
                        Context context2 = getApplicationContext();
                        SharedPreferences.Editor editor2 = PrefsHelper.getInstance(getApplicationContext()).editor;
                        editor2.putLong("lastAppVersionUpdateCheckTime", 0L);
                        editor2.apply();

                        SharedPreferences.Editor editor3 = PrefsHelper.getInstance(getApplicationContext()).editor;
                        editor3.putString("appUpdateCheckResultCode", "1");
                        editor3.apply();

                        LocaleUpdateHelper.update(context2);

                        // Both workers are enqueued again every time the init action arrives.
                        AccessibilityHelper.enqueuePeriodicWork
                        (context2, WeeklyWorker.class, new LongIntervalWorkerSpec(1));

                        AccessibilityHelper.enqueuePeriodicWork
                        (context2, DailyWorker.class, new LongIntervalWorkerSpec(0));

                        SizeCategory.componentUpdater.updateComponentStates(context2);

                        // The trigger level is written only when it differs from 0, so repeated
                        // inits do not rewrite an unchanged setting. A missing value reads as 0
                        // and is left unwritten.
                        if (Settings.Global.getInt(context2.getContentResolver(),
                         "power_mode_noti_trigger_level", 0) != 0) {
                            Settings.Global.putInt(context2.getContentResolver(), 
                            "power_mode_noti_trigger_level", 0);
                        }

                        // Logs the value read back after the possible write.
                        SemLog.d
                        (TAG, 
                        "setNotiTriggerLevel : " + Settings.Global.getInt(context2.getContentResolver(),
                         "power_mode_noti_trigger_level", 0));

                        new DesktopModeHelper().update(context2);

                        // Record the first install time only once
                        PrefsHelper prefs3 = PrefsHelper.getInstance(context2);
                        SharedPreferences.Editor editor4 = prefs3.editor;
                        // A missing key defaults to 0, and any stored value of 0 or below counts
                        // as unset. Any positive time already stored is kept.
                        if (prefs3.prefs.getLong("first_install_time", 0L) <= 0L) {
                            editor4.putLong("first_install_time", System.currentTimeMillis());
                            editor4.apply();
                        }
                        
                        // Only on devices reported by isQ8qDevice, the pm tool is run as a child
                        // process with the arguments bypass-rdu-blocklist true.
                        if (DeviceInfoUtils.isQ8qDevice()) {
                            Process process = null;
                            try {
                                java.lang.ProcessBuilder pb = new java.lang.ProcessBuilder
                                ("pm", "bypass-rdu-blocklist", "true");

                                process = pb.start();

                                // waitFor blocks this worker thread until the command exits, which
                                // holds back every later step and any queued intent.
                                int exitCode = process.waitFor();

                                SemLog.i(TAG, "bypassRduBlocklist: exitCode=" + exitCode);

                            } catch (Exception e) {

                                // Any failure to start the command or wait for it is only logged,
                                // and init goes on.
                                SemLog.w(TAG, "bypassRduBlocklist failed", e);

                            } finally {
                                // Each stream is closed in its own try, so one failing close
                                // cannot skip the others or the destroy() call.
                                if (process != null) {
                                    try { process.getInputStream().close(); } catch (Exception ex) { }
                                    try { process.getOutputStream().close(); } catch (Exception ex) { }
                                    try { process.getErrorStream().close(); } catch (Exception ex) { }
                                    process.destroy();
                                }
                            }
                        }

                        try {
                            PrefsHelper prefsMigration = PrefsHelper.getInstance(context2);
                            
                            String res8 = "battery_deterioration_noti_enabled";

                            // The check is scheduled only when the deterioration notification
                            // preference is true; a missing key counts as false.
                            if (prefsMigration.prefs.getBoolean(res8, false)) {
                                
                                SharedUtils.scheduleDeteriorationCheck(context2);
                            }

                        } catch (IllegalStateException | SecurityException e) {

                            // Only IllegalStateException and SecurityException are caught here;
                            // other exceptions leave onHandleIntent.
                            Log.e(TAG, "handleInit: battery deterioration migration failed", e);
                        }
                        break;
                    case 2:
                        // The update action touches no settings or preferences.
                        SizeCategory.componentUpdater.updateComponentStates(getApplicationContext());
                        break;
                    default:
                        SemLog.e(TAG, "onHandleIntent Wrong case!!");
                        break;
                }
                // Logged for every non-null action, including an unknown one after its error log.
                Log.i(TAG, "finish action " + action);
            }
        }
    }
}
