/*
 * IntentService that decides whether to show the app-sleep dialog when boot, SIM, setup-wizard or
 * reminder events arrive. dispatchAction routes the forwarded action to checkAndStart.
 * checkAndStart stops on feature flags, an unfinished setup wizard or an already launched dialog,
 * then picks a branch from the "spcm_switch" setting and the SIM country code. launchDialog
 * applies the user block value and a show count kept in shared preferences, arms a weekly reminder
 * for the local variant, and starts the dialog activity through an action intent. State is shared
 * through the "appsleep_in_other_country" and "appsleep_in_china_broadcast_state" settings and the
 * static isDialogLaunched flag.
 */
package com.samsung.android.sm.ui.battery.appsleepinchina;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SemSystemProperties;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.sm.base.DbContract;
import com.samsung.android.sm.base.ExcludeList;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.logging.EventLogger;
import com.samsung.android.util.SemLog;

public class AppSleepInChinaManager extends IntentService {
    /**
     * Static, so it holds only within one process. launchDialog sets it,
     * AppSleepInChinaActivity.onDestroy clears it, and checkAndStart returns early while it is
     * true.
     */
    public static boolean isDialogLaunched = false;
    private final String offValue = "0";
    private final String onValue = "1";
    /**
     * Defaults to true, which makes launchDialog sleep 2.5 s before starting the dialog. Only the
     * check-local-appsleep action turns it off.
     */
    private boolean shouldDelay = true;

    public AppSleepInChinaManager() {
        super(AppSleepInChinaManager.class.getSimpleName());
        SemLog.secI("AppSleepInChinaManager", "init()");
    }

    /**
     * Runs on the IntentService worker thread, so the sleep in launchDialog does not block the
     * main thread.
     */
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            stopSelf();
        } else {
            dispatchAction(this, intent);
        }
    }

    public void dispatchAction(Context context, Intent intent) {
        // AppSleepInChinaReceiver puts the broadcast's own action into this extra.
        String action = intent.getStringExtra("action");
        SemLog.secI("AppSleepInChinaManager", "action = " + action);
        switch (action) {
            case "android.intent.action.BOOT_COMPLETED":
            case "com.samsung.intent.action.QCOMHOTSWAP":
            case "com.samsung.intent.action.SIMHOTSWAP":
            case "com.sec.android.app.setupwizard.SETUPWIZARD_COMPLETE":
            case "com.sec.android.app.secsetupwizard.SETUPWIZARD_COMPLETE":
            case "com.samsung.android.sm.ui.battery.appsleepinchina.REMIND_ALARM":
            case "com.samsung.android.sm.ACTION_CHECK_LOCAL_APPSLEEP":
                if ("com.samsung.android.sm.ACTION_CHECK_LOCAL_APPSLEEP".equals(action)) {
                    this.shouldDelay = false;
                }
                // Setting the broadcast state to "1" lets later SIM_STATE_CHANGED events run the
                // check again. launchDialog resets it to "0".
                ExcludeList.setSetting(context.getContentResolver(), "appsleep_in_china_broadcast_state", "1");
                checkAndStart(context);
                return;
            // A SIM state change alone runs the check only while an earlier listed event has left
            // the state at "1". For example, boot sets "1" and a dialog launch sets "0". After
            // that, SIM changes are ignored until a reminder or hot-swap sets it again.
            case "android.intent.action.SIM_STATE_CHANGED":
                if ("1".equals(ExcludeList.getSetting(context.getContentResolver(), "appsleep_in_china_broadcast_state", "0"))) {
                    SemLog.secI("AppSleepInChinaManager", "APPSLEEP_IN_CHINA_BROADCAST_STATE = 1");
                    checkAndStart(context);
                    return;
                }
                return;
            default:
                return;
        }
    }

    private void checkAndStart(Context context) {
        SemLog.secI("AppSleepInChinaManager", "checkAndStart()");
        EventLogger logger = new EventLogger(context);
        long currentTime = System.currentTimeMillis();
        // The feature flag is tested first. When it is off, control falls through to the "Psv
        // feature off" log at the end.
        if (SmApplication.isPropertyEnabled("battery.app.powersavingInChina")) {
            if (SmApplication.isPropertyEnabled("chn.autorun")) {
                SemLog.secI("AppSleepInChinaManager", "China model");
                logger.logEvent("AppSleepInChina", "China model", currentTime);
                return;
            } else if (isSetupWizardFinished()) {
                if (isDialogLaunched) {
                    SemLog.secI("AppSleepInChinaManager", "already launched Activity");
                    logger.logEvent("AppSleepInChina", "Already launched", currentTime);
                    return;
                }
                // "spcm_switch" defaults to "1". "0" acts only on a non-China SIM. "1" and "2"
                // show the local dialog on a China SIM. "3" shows the global dialog on a non-China
                // SIM. Any other value is skipped.
                String policySwitch = ExcludeList.getSetting(context.getContentResolver(), "spcm_switch", "1");
                SemLog.secI("AppSleepInChinaManager", "App power saving switch : " + policySwitch);
                currentTime = System.currentTimeMillis();
                boolean isCnSim = isChinaSim(context);
                boolean isNotCnSim = isNonChinaSim(context);
                // Both flags are false when no SIM country code is available, and only that case
                // is written to the event log.
                if (!(isCnSim || isNotCnSim)) {
                    logger.logEvent("AppSleepInChina", "switch : " + policySwitch + ", isCnSim : " + isCnSim + ", isNotCnSim : " + isNotCnSim, currentTime);
                }
                switch (policySwitch) {
                    case "0":
                        if (isNotCnSim) {
                            SemLog.secI("AppSleepInChinaManager", "NON CHN SIM");
                            // On a foreign SIM the stored choice returns to "-1" and the show
                            // count resets to 0, so the limit in launchDialog starts again from
                            // zero.
                            if (!isOtherCountryValue(context, "-1")) {
                                setOtherCountryValue(context, "-1");
                            }
                            if (getDialogShowingCount(context) > 0) {
                                setDialogShowingCount(context, 0);
                                return;
                            }
                            return;
                        }
                        return;
                    case "1":
                    case "2":
                        if (isCnSim) {
                            SemLog.secI("AppSleepInChinaManager", "CHN SIM");
                            launchDialog(context, true, this.shouldDelay);
                            return;
                        } else if (isNotCnSim) {
                            SemLog.secI("AppSleepInChinaManager", "NON CHN SIM");
                            if (!isOtherCountryValue(context, "-1")) {
                                setOtherCountryValue(context, "-1");
                            }
                            if (getDialogShowingCount(context) > 0) {
                                setDialogShowingCount(context, 0);
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    case "3":
                        if (isNotCnSim) {
                            SemLog.secI("AppSleepInChinaManager", "NON CHN SIM");
                            launchDialog(context, false, this.shouldDelay);
                            return;
                        } else if (isCnSim) {
                            SemLog.secI("AppSleepInChinaManager", "CHN SIM");
                            return;
                        } else {
                            return;
                        }
                    default:
                        SemLog.secI("AppSleepInChinaManager", "Skip app power saving policy trigger");
                        return;
                }
            } else {
                SemLog.secI("AppSleepInChinaManager", "setup wizard is running");
                logger.logEvent("AppSleepInChina", "SetupWizard not finished", currentTime);
                return;
            }
        }
        SemLog.secI("AppSleepInChinaManager", "Psv feature off");
        logger.logEvent("AppSleepInChina", "Psv feature off", currentTime);
    }

    /**
     * Compared after the increment. A stored count of 4 becomes 5 and is rejected, so the local
     * dialog is shown at most four times between resets.
     */
    private boolean exceedsMaxDialogCount(int currentDialogCount) {
        return currentDialogCount > 4;
    }

    /**
     * A missing property gives null, which counts as not finished.
     */
    private boolean isSetupWizardFinished() {
        String m = SemSystemProperties.get("persist.sys.setupwizard", null);
        SemLog.secI("AppSleepInChinaManager", "mode : " + m);
        return "FINISH".equals(m);
    }

    private boolean isChinaSim(Context context) {
        // Only an exact "460" from getSimMcc counts here.
        return "460".equals(CommonUtils.getSimMcc(context));
    }

    private boolean isNonChinaSim(Context context) {
        String mcc = CommonUtils.getSimMcc(context);
        // A null or empty code returns false, so with no code both SIM helpers are false.
        return (TextUtils.isEmpty(mcc) || "460".equals(mcc)) ? false : true;
    }

    public void launchDialog(Context context, boolean isLocalSpecific, boolean needDelay) {
        Log.i("AppSleepInChinaManager", "launchDialog() : " + isLocalSpecific);
        EventLogger eventLogger = new EventLogger(context);
        long eventTime = System.currentTimeMillis();
        // Any pending reminder is cancelled first. Only the local branch re-arms it, so at most
        // one reminder is pending.
        cancelRemindAlarm(context);
        int dialogShowingCount = getDialogShowingCount(context);
        // "-2" in appsleep_in_other_country blocks both variants before the count is touched.
        if (isOtherCountryValue(context, "-2")) {
            SemLog.secI("AppSleepInChinaManager", "CHN App sleep is restricted by user. skip.");
            eventLogger.logEvent("AppSleepInChina", "restrictedByUser", eventTime);
            return;
        }
        if (isLocalSpecific) {
            dialogShowingCount++;
            if (exceedsMaxDialogCount(dialogShowingCount)) {
                SemLog.secI("AppSleepInChinaManager", "already show dialog over 4 times. Skip.");
                eventLogger.logEvent("AppSleepInChina", "TooManyRequestedx", eventTime);
                return;
            }
            setDialogShowingCount(context, dialogShowingCount);
            // 604800000 ms is 7 × 24 × 3600 × 1000, so the reminder fires after one week of
            // elapsed time. It comes back here through the receiver as REMIND_ALARM.
            scheduleRemindAlarm(context, 604800000L);
        } else {
            // adjustGlobalPolicy writes "0" and the next call overwrites it, so the global branch
            // ends with "-1" and a count of 0.
            eventLogger.logEvent("AppSleepInChina", "BackToGlobal", eventTime);
            adjustGlobalPolicy(context);
            setOtherCountryValue(context, "-1");
            setDialogShowingCount(context, 0);
        }
        // Cleared so that SIM_STATE_CHANGED events stop triggering checks until another listed
        // action sets the state again.
        ExcludeList.setSetting(context.getContentResolver(), "appsleep_in_china_broadcast_state", "0");
        isDialogLaunched = true;
        // Sleeping holds the service's worker thread for 2.5 s. An interrupt is only logged, and
        // the launch continues.
        if (needDelay) {
            try {
                Thread.sleep(2500);
            } catch (InterruptedException e) {
                Log.i("AppSleepInChinaManager", "launchDialog() : InterruptedException");
            }
        }
        Intent dialogIntent = new Intent();
        dialogIntent.putExtra("extra_key_is_local_sepcific_dialog", isLocalSpecific);
        dialogIntent.setAction("com.samsung.android.sm.ACTION_APP_SLEEP_IN_CHINA");
        // NEW_TASK is needed because the context here is a service, not an activity. CLEAR_TOP
        // closes anything above an existing instance of the target in its task.
        dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        eventLogger.logEvent("AppSleepInChina", "launchDlg", System.currentTimeMillis());
        context.startActivity(dialogIntent);
    }

    private int getDialogShowingCount(Context context) {
        // Kept in the private "sm_setting" preferences. A missing key reads as 0.
        return context.getSharedPreferences("sm_setting", Context.MODE_PRIVATE).getInt("key_dialog_showing_count", 0);
    }

    public void setDialogShowingCount(Context context, int cnt) {
        SharedPreferences.Editor editor = context.getSharedPreferences("sm_setting", Context.MODE_PRIVATE).edit();
        editor.putInt("key_dialog_showing_count", cnt);
        // apply() writes to disk asynchronously, but the next read in this process already sees
        // the new value.
        editor.apply();
    }

    /**
     * Cancels the reminder, marks the choice "1" and sends the "china" policy to the AutoRun
     * provider, both as a query parameter and as the updated value.
     */
    public void adjustLocalSpecificPolicy(Context context) {
        SemLog.secI("AppSleepInChinaManager", "adjustLocalSpecificPolicy()");
        cancelRemindAlarm(context);
        setOtherCountryValue(context, "1");
        Uri uri = DbContract.AutoRunTable.CONTENT_URI.buildUpon().appendQueryParameter("policy", "china").build();
        ContentValues values = new ContentValues();
        values.put("policy", "china");
        context.getContentResolver().update(uri, values, null, null);
    }

    /**
     * Marks the choice "0" and sends the "global" policy to the same provider URI. It leaves the
     * reminder alarm untouched.
     */
    public void adjustGlobalPolicy(Context context) {
        SemLog.secI("AppSleepInChinaManager", "adjustGlobalPolicy()");
        setOtherCountryValue(context, "0");
        Uri uri = DbContract.AutoRunTable.CONTENT_URI.buildUpon().appendQueryParameter("policy", "global").build();
        ContentValues values = new ContentValues();
        values.put("policy", "global");
        context.getContentResolver().update(uri, values, null, null);
    }

    public boolean isOtherCountryAppSleepOn(Context context) {
        return "1".equals(ExcludeList.getSetting(context.getContentResolver(), "appsleep_in_other_country", "-1"));
    }

    public boolean isOtherCountryAppSleepOff(Context context) {
        return "0".equals(ExcludeList.getSetting(context.getContentResolver(), "appsleep_in_other_country", "-1"));
    }

    /**
     * The setting reads as "-1" when unset, so asking for "-1" is true before any value is stored.
     */
    public boolean isOtherCountryValue(Context context, String value) {
        return ExcludeList.getSetting(context.getContentResolver(), "appsleep_in_other_country", "-1").equals(value);
    }

    public void setOtherCountryValue(Context context, String value) {
        ExcludeList.setSetting(context.getContentResolver(), "appsleep_in_other_country", value);
    }

    public void scheduleRemindAlarm(Context context, long triggerGap) {
        Intent receiverIntent = new Intent(context, AppSleepInChinaReceiver.class);
        receiverIntent.setAction("com.samsung.android.sm.ui.battery.appsleepinchina.REMIND_ALARM");
        // Request code 0 with the same explicit receiver and action gives a matching
        // PendingIntent. That match lets cancelRemindAlarm find the alarm, and a new schedule
        // replaces the old one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, receiverIntent, 0);
        AlarmManager am = (AlarmManager) context.getSystemService("alarm");
        // ELAPSED_REALTIME counts time spent asleep but does not wake the device, so a reminder
        // that falls due waits until the device wakes.
        am.setExact(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + triggerGap, pendingIntent);
    }

    public void cancelRemindAlarm(Context context) {
        Intent receiverIntent = new Intent(context, AppSleepInChinaReceiver.class);
        receiverIntent.setAction("com.samsung.android.sm.ui.battery.appsleepinchina.REMIND_ALARM");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, receiverIntent, 0);
        ((AlarmManager) context.getSystemService("alarm")).cancel(pendingIntent);
    }
}
