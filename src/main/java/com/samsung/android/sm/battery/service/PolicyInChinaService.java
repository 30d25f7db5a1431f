/*
 * Decides, on boot, setup completion, SIM changes, a reminder alarm or a test action, whether to
 * open a regional or global app power saving policy dialog. onStartCommand fills mContext and
 * policySwitch before handing the intent to the IntentService worker, where onHandleIntent maps
 * the "action" extra to checkAndStart2. checkAndStart2 filters by region, provisioning, the static
 * dialogLaunched flag, the switch value and the SIM, then calls launchDialog2. launchDialog2
 * updates the shown-count preference, sets an alarm or restores the global policy, and opens the
 * dialog directly or through a delayed main-thread message. The database value
 * china_policy_broadcast_state links the steps: triggers set it to "1", launchDialog2 resets it to
 * "0", and SIM changes only re-check while it is "1".
 */
package com.samsung.android.sm.battery.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Log;

import app.service.messages.ServiceMessageHandler;

import com.samsung.android.util.SemLog;

import debug.test.TestPreferenceHandler;

import app.battery2.FasObservableHolder;

import app.compat.DcFeatureConfig;

import power.AppPowerHelper;
import app.battery.BatteryDBUtils;

import anomaly.display.SwitchPreferenceHelper;

public class PolicyInChinaService extends IntentService {
    public Context mContext;

    /**
     * Read in checkAndStart2 to choose between the delayed message and a direct launch; once the
     * LOOL check action clears it, it stays false for this service instance.
     */
    public boolean useHandler = true;
    public SwitchPreferenceHelper policySwitch;
    /**
     * Static, so after one launch it stays true for the rest of the process and makes every later
     * checkAndStart2 call on a provisioned device return early.
     */
    public static boolean dialogLaunched = false;

    /**
     * Bound to the main looper, so messages sent from launchDialog2 on the worker thread are
     * handled on the main thread by ServiceMessageHandler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(),
            new ServiceMessageHandler(this, 0));

    public PolicyInChinaService() {
        super(PolicyInChinaService.class.getSimpleName());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set before super.onStartCommand queues the intent, so onHandleIntent and checkAndStart2
        // on the worker thread find mContext and policySwitch ready.
        mContext = getBaseContext();
        policySwitch = new SwitchPreferenceHelper(mContext, 2);
        init();

        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY means the system does not restart the service to redeliver work if the
        // process is killed.
        return START_NOT_STICKY;
    }

    private void init() {
        Log.i("PolicyInChinaService", "init()");
    }

    public final void launchDialog2(Context context, boolean isChina, boolean isUseHandler) {
        Log.i("PolicyInChinaService", "launchDialog() : " + isChina);

        TestPreferenceHandler handler = new TestPreferenceHandler(context);
        long curTime = System.currentTimeMillis();
        AppPowerHelper.prepare(context);

        SharedPreferences sharedPrefs = context.getSharedPreferences("sm_setting", Context.MODE_PRIVATE);
        int dialogCount = sharedPrefs.getInt("key_dialog_showing_count", 0);

        // Count example: a stored count of 4 gives 5, which is over 4, so the fifth request is
        // only recorded in the dump and returns; a stored 0 gives 1, which is saved and followed
        // by a reminder alarm one week of elapsed time later.
        if (isChina) {
            int newDialogCount = dialogCount + 1;
            if (newDialogCount > 4) {
                SemLog.i("PolicyInChinaService", "already show dialog over 4 times. Skip.");
                handler.saveDump("AppSleepInChina", "TooManyRequested", curTime);
                return;
            }
            AppPowerHelper.setDialogShowingCount(context, newDialogCount);
            Intent alarmIntent = new Intent();
            alarmIntent.setAction("com.samsung.android.sm.battery.appsleepinchina.REMIND_ALARM");
            alarmIntent.setPackage(context.getPackageName());
            PendingIntent alarmPi = PendingIntent.getBroadcast(context, 4103, alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarm = (AlarmManager) context.getSystemService(ALARM_SERVICE);
            // ELAPSED_REALTIME does not wake the device; the alarm's action string is also one of
            // the trigger cases in onHandleIntent, which runs checkAndStart2 again.
            alarm.setExact(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + DateUtils.WEEK_IN_MILLIS, alarmPi);
        } else {
            // Leaving the regional policy resets the count to zero, so a later return starts again
            // from the first of four dialogs; restrictions are updated with "0" before the global
            // policy is restored.
            handler.saveDump("AppSleepInChina", "BackToGlobal", curTime);
            AppPowerHelper.setDialogShowingCount(context, 0);
            FasObservableHolder.observable.updateAllRestrictions(mContext, "0");
            AppPowerHelper.restoreGlobalPolicy(context);
        }

        // Reset on both branches, so a later SIM_STATE_CHANGED does not re-run the check until
        // another trigger sets the state back to "1".
        BatteryDBUtils.putValue(context.getContentResolver(),
                "china_policy_broadcast_state", "0");
        dialogLaunched = true;

        if (isUseHandler) {
            // Message what 0, with arg1 1 for the regional dialog or 0 for the global one,
            // delivered after 2.5 seconds on the main thread.
            this.handler.sendMessageDelayed(this.handler.obtainMessage(0, isChina ? 1 : 0, 0), 2500L);
        } else {
            launchPolicyDialog(isChina);
        }
    }

    /**
     * Starts the dialog activity inside this package, passing isChina as the extra that selects
     * the regional or global dialog; NEW_TASK is required because mContext is a service context,
     * not an activity.
     */
    public final void launchPolicyDialog(boolean isChina) {
        Intent regularIntent = new Intent();
        regularIntent.putExtra("extra_key_is_local_sepcific_dialog", isChina);
        regularIntent.setAction("com.samsung.android.sm.ACTION_LAUNCH_POLICY_IN_CHINA_DIALOG");
        regularIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        regularIntent.setPackage(mContext.getPackageName());
        mContext.startActivity(regularIntent);
        TestPreferenceHandler handler = new TestPreferenceHandler(mContext);
        handler.saveDump("AppSleepInChina", "launchDlg", System.currentTimeMillis());
    }

    public final void checkAndStart2(Context context) {
        SemLog.i("PolicyInChinaService", "checkAndStart()");

        TestPreferenceHandler handler = new TestPreferenceHandler(context);
        long curTime = System.currentTimeMillis();

        // Region builds and devices with the autorun property never get the dialog; each case is
        // recorded in the dump before returning.
        if (DcFeatureConfig.isChinaRegion()) {
            Log.i("PolicyInChinaService", "China region");
            handler.saveDump("AppSleepInChina", "China region : Psv feature off", curTime);
            return;
        } else if (DcFeatureConfig.isPropertyEnabled("chn.autorun")) {
            Log.i("PolicyInChinaService", "China model");
            handler.saveDump("AppSleepInChina", "China model", curTime);
            return;
        }

        // A missing setting reads as 0 and is treated like an unfinished setup wizard.
        int deviceProvisioned = Settings.Global.getInt(mContext.getContentResolver(),
                "device_provisioned", 0);
        if (deviceProvisioned == 1) {
            if (dialogLaunched) {
                Log.i("PolicyInChinaService", "already launched Activity");
                handler.saveDump("AppSleepInChina", "Already launched", curTime);
                return;
            }

            // The switch value picks the case below together with the SIM: "1" with a regional SIM
            // asks for the regional dialog, "3" with another SIM asks for the global one, and "0"
            // or "1" with another SIM only clears a nonzero shown count. Any other value is logged
            // and skipped.
            String switchState = policySwitch.getSpcmSwitchValue();
            Log.i("PolicyInChinaService", "App power saving switch : " + switchState);
            final long startTime = System.currentTimeMillis();
            final boolean isCNSim = AppPowerHelper.isChinaSim(context);
            new TestPreferenceHandler(context).saveDump("AppSleepInChina",
                    "switch : " + switchState + ", isCnSim : " + isCNSim, startTime);

            switch (switchState) {
                case "0":
                    if (!isCNSim) {
                        Log.i("PolicyInChinaService", "NON CHN SIM");
                        SharedPreferences prefs = context.getSharedPreferences("sm_setting", Context.MODE_PRIVATE);
                        // Clearing the count lets the four-dialog limit start over if a regional
                        // SIM comes back later.
                        if (prefs.getInt("key_dialog_showing_count", 0) > 0) {
                            AppPowerHelper.setDialogShowingCount(context, 0);
                        }
                    }
                    break;
                case "1":
                    boolean isUseHandler = useHandler;
                    if (isCNSim) {
                        Log.i("PolicyInChinaService", "CHN SIM");
                        launchDialog2(context, true, isUseHandler);
                    } else {
                        Log.i("PolicyInChinaService", "NON CHN SIM");
                        SharedPreferences prefs = context.getSharedPreferences("sm_setting", Context.MODE_PRIVATE);
                        if (prefs.getInt("key_dialog_showing_count", 0) > 0) {
                            AppPowerHelper.setDialogShowingCount(context, 0);
                        }
                    }
                    break;
                case "3": {
                    // Value "3" with a regional SIM needs no change, so only a log line is
                    // written.
                    if (isCNSim) {
                        Log.i("PolicyInChinaService", "CHN SIM");
                    } else {
                        Log.i("PolicyInChinaService", "NON CHN SIM");
                        boolean isUseHandler2 = useHandler;
                        launchDialog2(context, false, isUseHandler2);
                    }
                    break;
                }
                default:
                    SemLog.i("PolicyInChinaService", "Skip app power saving policy trigger");
                    break;
            }
        } else {
            Log.i("PolicyInChinaService", "setup wizard is running");
            handler.saveDump("AppSleepInChina", "SetupWizard not finished", curTime);
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Log.i("PolicyInChinaService", "onHandleIntent - " + intent);
        Context context = mContext;
        // A null intent or a missing "action" extra ends processing without touching the stored
        // state.
        if (intent == null) return;

        String action = intent.getStringExtra("action");
        Log.i("PolicyInChinaService", "action = " + action);
        if (action == null) return;
        switch (action) {
            // The test action skips the region, provisioning and dialogLaunched checks and always
            // opens the dialog directly; the extra defaults to the regional policy.
            case "com.samsung.android.sm.ACTION_TEST_POLICY_IN_CHINA":
                launchDialog2(context, intent.getBooleanExtra("to_china_policy", true), false);
                return;
            case "android.intent.action.SIM_STATE_CHANGED":
                // Re-checks only when an earlier trigger left the state at "1", meaning no dialog
                // has been launched since.
                if ("1".equals(BatteryDBUtils.getValue(context.getContentResolver(),
                        "china_policy_broadcast_state", "0"))) {
                    Log.i("PolicyInChinaService", "APPSLEEP_IN_CHINA_BROADCAST_STATE = 1");
                    checkAndStart2(context);
                }
                return;
            case "com.samsung.android.sm.ACTION_CHECK_POLICY_FROM_LOOL":
                // Falls through on purpose: this caller turns off the delayed launch, then runs
                // the same steps as the other triggers.
                useHandler = false;
                // fallthrough
            case "com.sec.android.app.secsetupwizard.SETUPWIZARD_COMPLETE":
            case "com.sec.android.app.setupwizard.SETUPWIZARD_COMPLETE":
            case "android.intent.action.BOOT_COMPLETED":
            case "com.samsung.android.sm.battery.appsleepinchina.REMIND_ALARM":
            case "com.samsung.intent.action.SIMHOTSWAP":
            case "com.samsung.intent.action.QCOMHOTSWAP":
                // Marks a pending check before running it; if checkAndStart2 returns early, the
                // "1" remains and a later SIM change retries.
                BatteryDBUtils.putValue(context.getContentResolver(),
                        "china_policy_broadcast_state", "1");
                checkAndStart2(context);
                return;
        }
        // Reached only for an action string not matched above, because every case returns.
        SemLog.e("PolicyInChinaService", "receiveBroadcast Wrong case!!");
    }
}
