/*
 * Receiver that switches on the action of many broadcasts and sends each to a small handler. These
 * dismiss notifications, open the uninstall dialog or start the autorun-blocking service, ask the
 * forced-app-standby provider to dump, set navigation state on boot and package replacement,
 * record setup-wizard completion time, forward a security broadcast to the device security bridge,
 * and manage the battery deterioration alert. That alert keeps its state in AppVersionPrefs and
 * drives a persisted periodic job with id 3000 that runs BatteryDeteriorationJobService. Actions
 * not listed are ignored.
 */
package com.samsung.android.sm.receiver;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import shared.lib.app.core.power.data.CountrySupport;
import shared.lib.app.core.power.data.VerifyForcedAppStandby;
import shared.lib.app.core.device.MediaStateUtil;
import com.samsung.android.sm.logging.EventLogger;

import com.samsung.android.sm.battery.service.BatteryDeteriorationJobService;
import com.samsung.android.sm.common.AppVersionPrefs;
import com.samsung.android.sm.common.LocaleRefresher;
import com.samsung.android.sm.common.NotificationUtil;
import app.devicesecurity.DeviceSecurityUris;
import com.samsung.android.sm.common.util.ActivityNavigationUtils;
import com.samsung.android.sm.common.util.AutoRestartHelper;
import com.samsung.android.sm.data.BcsRequestHandler;
import com.samsung.android.util.SemLog;

public class AlreToReceiver extends BroadcastReceiver {
    /**
     * Registered on the application context when the setup wizard completes, so it keeps listening
     * for network timezone changes after that onReceive returns.
     */
    BroadcastReceiver timezoneReceiver = new TimezoneReceiver(this);

    private void dismissNotification(Context context) {
        // Notification id 15 is the one dismissed at the end of the deterioration-cleared path.
        NotificationUtil.cancel(15, context);
    }

    private void cancelBatteryDeteriorationNotice(Context context) {
        // Cancels the AutoRestartHelper alarm identified by the deterioration notice action and
        // request code 2357.
        AutoRestartHelper.cancelAlarm(context, "com.samsung.android.sm.ACTION_BATTERY_DETERIORATION_NOTI", 2357);
    }

    private void prepareDump(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put("dump", 1);
        try {
            // Writing dump=1 to the forced-app-standby URI is the request itself. An
            // IllegalArgumentException from the resolver is logged instead of propagating out of
            // onReceive.
            contentResolver.update(VerifyForcedAppStandby.Uris.CONTENT_URI, contentValues, (String) null, (String[]) null);
        } catch (IllegalArgumentException e) {
            Log.e("DC-SMReceiver", "update VerifyForcedAppStandby occur the exception " + e.getMessage());
        }
    }

    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // The application context is used for state that must outlive this broadcast:
            // navigation state, preferences and the timezone receiver registration.
            Context applicationContext = context.getApplicationContext();
            String action = intent.getAction();
            Log.i("DC-SMReceiver", "Received : " + action);
            switch (action) {
                case "com.samsung.android.sm.ACTION_UNINSTALL_BUTTON":
                    showUninstallDialog(context, intent);
                    return;
                case "com.samsung.intent.action.EMERGENCY_STATE_CHANGED":
                    int intExtra = intent.getIntExtra("reason", 0);
                    SemLog.i("DC-SMReceiver", "Emergency mode changed : state = " + intExtra);
                    // Only reason 2 cancels notifications, passing id -1 to
                    // NotificationUtil.cancel. Any other reason, including the default 0 when the
                    // extra is absent, only logs.
                    if (2 == intExtra) {
                        NotificationUtil.cancel(-1, context);
                        return;
                    }
                    return;
                case "com.samsung.android.sm.ACTION_DISABLE_AUTORUN":
                    blockAutorun(intent, context);
                    return;
                case "com.samsung.intent.action.PREPARE_DUMP":
                    Log.i("DC-SMReceiver", "ACTION_PREPARE_DUMP");
                    prepareDump(context);
                    return;
                case "android.intent.action.MY_PACKAGE_REPLACED":
                    ActivityNavigationUtils.setNavigationState(applicationContext, true);
                    return;
                // Boot sets navigation state to false, while package replacement sets it to true.
                // Here the setter runs after startService, so if the start throws, the state is
                // left unchanged and the exception is logged.
                case "android.intent.action.BOOT_COMPLETED":
                    try {
                        context.startService(new BcsRequestHandler().createIntent(context));
                        ActivityNavigationUtils.setNavigationState(applicationContext, false);
                        return;
                    } catch (Exception e) {
                        SemLog.w("DC-SMReceiver", "error", e);
                        return;
                    }
                case "com.sec.android.app.secsetupwizard.SETUPWIZARD_COMPLETE":
                case "com.sec.android.app.setupwizard.SETUPWIZARD_COMPLETE":
                    try {
                        // The completion time is stored before the timezone receiver is
                        // registered; an exception from either step is logged.
                        long currentTimeMillis = System.currentTimeMillis();
                        AppVersionPrefs.getInstance(applicationContext).setSetupWizardTime(currentTimeMillis);
                        Log.i("DC-SMReceiver", "SetupWizard Complete Time : " + currentTimeMillis);
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("android.intent.action.NETWORK_SET_TIMEZONE");
                        context.getApplicationContext().registerReceiver(this.timezoneReceiver, intentFilter);
                        return;
                    } catch (Exception e2) {
                        SemLog.w("DC-SMReceiver", "error", e2);
                        return;
                    }
                case "android.app.action.EXIT_KNOX_DESKTOP_MODE":
                    new LocaleRefresher().refresh(context);
                    return;
                case "samsung.intent.action.knox.TIMA_APPLICATION":
                    // Same hand-off as SecurityBridgeReceiver: the intent travels in the Bundle
                    // under "fwdedIntent" with its action as the method, here to
                    // DeviceSecurityUris.bridgeUri.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("fwdedIntent", intent);
                    context.getContentResolver().call(DeviceSecurityUris.bridgeUri, action, (String) null, bundle);
                    return;
                case "com.samsung.server.BatteryService.action.ACTION_POPUP_BATTERY_DETERIORATION":
                    // In unsupported countries the event is only logged, so no prefs, job or
                    // notification are touched.
                    if (!CountrySupport.isDeteriorationSupported()) {
                        Log.e("DC-SMReceiver", "This country does not support Battery Deterioration !!");
                        new EventLogger(context).log("ACTION_BATTERY_DETERIORATION", "This country does not support Battery Deterioration !!", System.currentTimeMillis());
                        return;
                    }
                    int intExtra2 = intent.getIntExtra("deterioration", 0);
                    Log.i("DC-SMReceiver", "ACTION_BATTERY_DETERIORATION with extra : " + intExtra2);
                    boolean isBatteryBadState = AppVersionPrefs.getInstance(context).isBatteryBadState();
                    SemLog.i("DC-SMReceiver", "battery deterioration isBadState : " + isBatteryBadState);
                    new EventLogger(context).log("ACTION_BATTERY_DETERIORATION", "We get ACTION_BATTERY_DETERIORATION extra = " + intExtra2, System.currentTimeMillis());
                    // Only extra value 15 raises an alert. Every other value, including 0 when the
                    // extra is missing, takes the clearing path below.
                    if (15 == intExtra2) {
                        // An alert is set up only once. If one is already recorded or the battery
                        // is already flagged bad, nothing more happens.
                        if (!AppVersionPrefs.getInstance(context).isDeteriorationAlerted() && !isBatteryBadState) {
                            setBatteryDeteriorationState(context, true);
                            // With the test pref on, the job period is 600000 ms, ten minutes;
                            // otherwise it is 604800000 ms, seven days.
                            if (AppVersionPrefs.getInstance(context).isDeteriorationTestOn()) {
                                SemLog.d("DC-SMReceiver", "deteriorationtest on");
                                scheduleDeteriorationJob(context, 600000);
                                return;
                            }
                            SemLog.d("DC-SMReceiver", "deteriorationtest off");
                            scheduleDeteriorationJob(context, 604800000);
                            return;
                        }
                        return;
                    }
                    // Clears the stored alert state and cancels the periodic job and the notice
                    // alarm before notification 15 is dismissed.
                    setBatteryDeteriorationState(context, false);
                    cancelDeteriorationJob(context);
                    cancelBatteryDeteriorationNotice(context);
                    dismissNotification(context);
                    return;
                case "com.samsung.intent.action.BCS_REQUEST":
                    context.startService(new BcsRequestHandler().createIntent(applicationContext, intent));
                    return;
                default:
                    return;
            }
        }
    }

    private void showUninstallDialog(Context context, Intent intent) {
        // The notification named by the extra is cancelled first; a missing extra cancels id 0.
        NotificationUtil.cancel(intent.getIntExtra("notification_id", 0), context);
        MediaStateUtil.clearState(context);
        Intent intent2 = new Intent();
        intent2.setAction("com.samsung.android.sm.ACTION_UNINSTALL_DIALOG");
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed because a receiver's context has no
        // activity task to start into.
        intent2.addFlags(268435456);
        intent2.putExtra("problematic_packages", intent.getCharSequenceArrayExtra("problematic_packages"));
        intent2.putExtra("uninstall_dialog_msg", intent.getStringExtra("uninstall_dialog_msg"));
        try {
            context.startActivity(intent2);
        } catch (ActivityNotFoundException e) {
            SemLog.e("DC-SMReceiver", "Unable to start activity : " + e.getMessage());
        }
    }

    private void blockAutorun(Intent intent, Context context) {
        NotificationUtil.cancel(intent.getIntExtra("notification_id", 0), context);
        MediaStateUtil.clearState(context);
        Intent intent2 = new Intent("com.samsung.android.sm.ACTION_BLOCK_AUTORUN");
        // setPackage limits resolution to this app, since startService rejects an implicit intent
        // that has neither package nor component.
        intent2.setPackage(context.getPackageName());
        intent2.putExtra("problematic_packages", intent.getCharSequenceArrayExtra("problematic_packages"));
        context.startService(intent2);
    }

    private void setBatteryDeteriorationState(Context context, boolean z) {
        AppVersionPrefs instance = AppVersionPrefs.getInstance(context);
        instance.setDeteriorationAlert(z);
        // Passing true keeps the stored count and sets pending to whatever isDeteriorationAlerted
        // reports after the alert flag is written. Passing false zeroes the count and clears
        // pending.
        instance.setDeteriorationCount(z ? instance.getDeteriorationCount() : 0);
        instance.setDeteriorationPending(z ? instance.isDeteriorationAlerted() : z);
    }

    private void scheduleDeteriorationJob(Context context, long j) {
        SemLog.i("DC-SMReceiver", "scheduleBatteryDeteriorationJob");
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        JobInfo.Builder builder = new JobInfo.Builder(3000, new ComponentName(context, BatteryDeteriorationJobService.class));
        // setPersisted keeps the job across reboots, and scheduling again with id 3000 replaces
        // any job already holding that id.
        builder.setPeriodic(j).setPersisted(true);
        try {
            jobScheduler.schedule(builder.build());
        } catch (IllegalStateException e) {
            new EventLogger(context).log("JobScheduler", "JOB_ID_BATTERY_DETERIORATION_BG fail", System.currentTimeMillis());
            Log.i("DC-SMReceiver", "JobScheduler, JOB_ID_BATTERY_DETERIORATION_BG fail. e : " + e.toString());
        }
    }

    private void cancelDeteriorationJob(Context context) {
        ((JobScheduler) context.getSystemService("jobscheduler")).cancel(3000);
    }
}
