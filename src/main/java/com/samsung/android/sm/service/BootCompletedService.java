/*
 * Runs the app's one-time work after the device boots. start() sends an explicit intent to this
 * IntentService, onHandleIntent accepts only that intent's action, and runBootTasks then calls
 * each step in turn on the service's worker thread. Most steps restore alarms that a reboot drops,
 * and each is guarded by a preference or feature check. State shared with other services passes
 * through AppVersionPrefs: ExternalRequestResetService sets the auto-restart-shared flag before a
 * silent reboot, and handleAutoRestart consumes and clears it here. The battery deterioration week
 * count is checked with the same modulo-4 rule that ContextAgentReceiver applies.
 */
package com.samsung.android.sm.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import base.sm.app.core.battery.util.BatteryStateUtil;
import base.sm.app.core.battery.util.FeatureSwitchUtil;
import base.sm.lib.core.system.AudioStateUtil;
import shared.lib.app.core.device.SemDeviceUtil;
import com.samsung.android.sm.logging.EventLogger;

import com.samsung.android.sm.battery.service.PolicyInChinaService;
import com.samsung.android.sm.battery.ui.fastwirelesscharging.FastWirelessManager;
import com.samsung.android.sm.common.AppVersionPrefs;
import com.samsung.android.sm.common.util.AutoRestartHelper;
import com.samsung.android.sm.common.util.DexModeUtil;
import com.samsung.android.util.SemLog;

public class BootCompletedService extends IntentService {
    public BootCompletedService() {
        super(BootCompletedService.class.getSimpleName());
    }

    /** Starts the boot tasks: the boot broadcast's receiver calls this. */
    public static void start(Context context) {
        // Both the class and the action are set, so the intent reaches this service and passes the
        // action check in onHandleIntent. An intent with any other action is logged and then
        // ignored.
        Intent intent = new Intent("com.samsung.android.sm.service.action.BOOT_COMPLETED_SERVICE");
        intent.setClass(context, BootCompletedService.class);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService may deliver a null intent, and in that case nothing runs.
        if (intent != null) {
            String action = intent.getAction();
            SemLog.i("BootCompletedSvc", "action : " + action);
            if ("com.samsung.android.sm.service.action.BOOT_COMPLETED_SERVICE".equals(action)) {
                runBootTasks();
            }
        }
    }

    private void runBootTasks() {
        Context context = getApplicationContext();
        //Check performance mode value on booting
        if(SemDeviceUtil.isFeatureEnabled("setting.performance.mode")) {
            // The boost-mode notice is skipped on the first boot of a device whose default
            // performance mode is high, and that boot only records that the first boot happened.
            // Later boots, and devices without the defhigh feature, fall through to the notice
            // unless DeX mode is on. Example: on the first boot no flag is stored, so isFirstBoot
            // is true and the flag is set to false; on the next boot it reads false and the notice
            // is sent if DeX is off.
            if(SemDeviceUtil.isFeatureEnabled("setting.performance.mode.defhigh") && isFirstBoot(context)) {
                markFirstBootDone(context);
            } else if(!DexModeUtil.isDexMode(context)) {
                sendBoostModeNotification(context);
            }
        }
        //Update the Policy when the device is in CHINA
        launchPolicyInChinaService(context);
        //Set Battery Optimization Alarm
        registerBatteryOptimizeSettingsAlarm(context);
        //Register Automatic Restart
        handleAutoRestart(context);
        //Register Automatic Optimize
        handleAutoOptimize(context);
        //Register fast wireless charging alarm
        handleFastWirelessAlarm(context);
        // If the device turn on the battery deterioration notification, set the alarm when the boot completed.
        restoreBatteryDeteriorationAlarm(context);
        //If the device already turn on the Battery Life Optimize Notification, Set alarm when the boot completed.
        handleBatteryLifeOptimizeAlarm(context);
    }

    private void handleAutoOptimize(Context context) {
        Log.i("BootCompletedSvc", "handleAutoOptimize");
        if (AppVersionPrefs.getInstance(context).isAutoOptimizeEnabled()) {
            AutoRestartHelper.registerAutoOptimizeAlarm(context);
        }
    }

    private void handleAutoRestart(Context context) {
        Log.i("BootCompletedSvc", "handleAutoRestart");
        // A non-zero block reason ends the whole method. Neither the auto-reset alarm nor the
        // post-silent-reset cleanup below runs on that boot, and the shared flag stays set.
        if (AudioStateUtil.getAutoResetBlockReason() != 0) {
            return;
        }
        // This is the flag ExternalRequestResetService sets to true just before its silent reboot,
        // and it is read before any cleanup so the logged value is that one.
        boolean autoRestartShared = AppVersionPrefs.getInstance(context).isAutoRestartShared();
        EventLogger eventLogger = new EventLogger(context);
        eventLogger.log("BootCompletedSvc", "boot_complete,   isExistAutoRestartShared : " + autoRestartShared,
                        System.currentTimeMillis());
        if (AutoRestartHelper.isAutoResetEnabled(context)) {
            Log.i("BootCompletedSvc", "handleAutoRestart registerAutoResetAlarm");
            AutoRestartHelper.registerAutoResetAlarm(context);
        }
        // This block runs once per silent reset. It schedules the alarm that ContextAgentReceiver
        // handles to restore notification volume and vibration. The flag is cleared last, so the
        // next ordinary boot skips this block.
        if (autoRestartShared) {
            Log.i("BootCompletedSvc", "handleAutoRestart isAutoRestartBootCompleted");
            AutoRestartHelper.clearSilentResetState();
            registerSilentNotiConfigAlarm(context);
            setMobileDataQuestion(context);
            AppVersionPrefs.getInstance(context).setAutoRestartShared(false);
        }
    }

    private void restoreBatteryDeteriorationAlarm(Context context){
        if(AppVersionPrefs.getInstance(context).isBatteryDeteriorationNotiEnabled()){
            Log.i("BootCompletedSvc", "restore battery deterioration alarm after boom completed");
            // This matches ContextAgentReceiver, which starts the notification only when the week
            // count modulo 4 is 1 (weeks 1, 5, 9 and so on). For any other count no alarm is
            // restored.
            if(AppVersionPrefs.getInstance(context).getBatteryDeteriorationWeekCount() % 4 == 1) {
                AutoRestartHelper.registerBatteryDeteriorationAlarm(context);
            }
        }
    }

    private void handleBatteryLifeOptimizeAlarm(Context context){
    Log.i("BootCompletedSvc", "handleBatteryLifeOptimizeAlarm");
        if(AppVersionPrefs.getInstance(context).isBatteryLifeOptimizeAlarmRegistered()){
            Log.d("BootCompletedSvc", "handleBatteryLifeOptimizeAlarm Noti alarm was registered, so restore that alarm !!");
            // Test mode registers the test alarm instead of the regular one, so only one of the
            // two is registered here.
            if(AppVersionPrefs.getInstance(context).isBatteryLifeOptimizeTestMode()) {
                Log.d("BootCompletedSvc", "handleBatteryLifeOptimizeAlarm : Now test mode, so register 1 minute alarm");
                BatteryStateUtil.registerBatteryLifeOptimizeTestAlarm(context);
            } else {
                BatteryStateUtil.registerBatteryLifeOptimizeAlarm(context);
            }
        }
    }

    private void handleFastWirelessAlarm(Context context){
        Log.i("BootCompletedSvc", "handleFastWirelessAlarm");
        FastWirelessManager fastWirelessManager = new FastWirelessManager(context);
        fastWirelessManager.restoreAlarm();
    }

    private void launchPolicyInChinaService(Context context) {
        Intent i = new Intent();
        i.setClass(context, PolicyInChinaService.class);
        // This runs on every boot with no check in this class. The extra tells
        // PolicyInChinaService that the trigger was boot completed.
        i.setAction("com.samsung.android.sm.ACTION_START_POLICY_IN_CHINA_SERVICE");
        i.putExtra("action", "android.intent.action.BOOT_COMPLETED");
        context.startService(i);
        Log.i("BootCompletedSvc", "launchPolicyInChinaService");
    }

    private void registerBatteryOptimizeSettingsAlarm(Context context){
        if (FeatureSwitchUtil.isSwitchOn(context, "switch_battery_optimize_settings")) {
            // The alarm is reset before it is registered again, and both steps happen only while
            // the feature switch is on. The log line runs either way.
            BatteryStateUtil.resetBatteryOptimizeSettingsAlarm(context);
            BatteryStateUtil.registerBatteryOptimizeSettingsAlarm(context);
        }
        Log.i("BootCompletedSvc","registerBatteryOptimizeSettingsAlarm");

    }

    private void setMobileDataQuestion(Context context) {
        // The saved answer is copied into the global mobile_data_question setting only when the
        // CSC feature reads true, with false as the default. Any exception from the write is
        // logged and swallowed, so handleAutoRestart still goes on to clear the shared flag.
        if (AudioStateUtil.getCscBoolean("CscFeature_RIL_ShowDataSelectPopupOnBootup", Boolean.valueOf(false))) {
            try {
                int mobileDataQuestion = AppVersionPrefs.getInstance(context).getMobileDataQuestion();
                Settings.Global.putInt(context.getContentResolver(), "mobile_data_question", mobileDataQuestion);
            } catch (Exception e) {
                SemLog.w("err ", e);
            }
        }
    }

    private void registerSilentNotiConfigAlarm(Context context) {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_SILENT_NOTI_CONFIG");
        intent.setPackage(context.getPackageName());
        // setPackage keeps the broadcast inside this app, where ContextAgentReceiver handles
        // ACTION_SILENT_NOTI_CONFIG. The number 2353 differs from the 2345 and 2352 that
        // ContextAgentReceiver passes when it cancels the auto-reset and auto-optimize alarms.
        AutoRestartHelper.registerAlarm(context, AutoRestartHelper.getSilentNotiRestoreTime(), intent, 2353);
    }

    private void sendBoostModeNotification(Context context) {
        Intent i = new Intent("com.samsung.android.settings.boostmode.action.BOOST_MODE_NOTIFICATION");
        i.setPackage("com.android.settings");
        context.sendBroadcast(i);
    }

    private boolean isFirstBoot(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("performancemode", Context.MODE_PRIVATE);
        // A missing key counts as a first boot, so this returns true until markFirstBootDone
        // writes false.
        return preferences.getBoolean("first_boot", true);
    }

    private void markFirstBootDone(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("performancemode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("first_boot", false);
        // apply writes to disk asynchronously, but later reads of these preferences see the new
        // value at once.
        editor.apply();
    }
}
