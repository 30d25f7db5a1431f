/*
 * Handles every memory-low action in one onHandleIntent, on a worker thread. It builds a fresh
 * MemoryLowRepo for each intent. A critical-memory broadcast forwarded by MemoryLowReceiver either
 * carries a system resetType, which leads to a dump and an alarm, or lacks one, which leads to
 * recording the event and possibly posting the abnormal-reset notification. A reboot intent is
 * checked against RebootCondition and the state holder's readiness, and the alarm is rescheduled
 * when either check fails. The notification's reboot button goes through a delayed-reboot action
 * on this same service, which calls PowerManager.reboot. Clock changes and a job-service action
 * reschedule alarms.
 */
package com.samsung.android.sm.scheduled.reboot.memorylowrestart;

import app.excepted.ui.ActionTask;

import app.menu.util.SharedStateHolder;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import app.powermode.RebootEventLogger;

import java.util.Calendar;

import app.analytics.util.AppUtils;
import analytics.SALogger;

import app.format.FormatUtils;

import device.scpm.PrefsStore;

import memorylow.MemoryLowRepo;

import memorylow.RebootCondition;

import base.NamedIntentService;

import app.compat.DcFeatureConfig;

import hqm.HqmPackageProvider;

import text.DebugInfoFormatter;

import reboot.history.WelvoLioDbHelper;

import app.notification.NotificationBuilder;
import notification.NotificationCanceller;

public class MemoryLowService extends NamedIntentService {

    public MemoryLowService() {
        super("MemoryLowService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        SemLog.d("MemoryLowService", "Received");

        Context context;
        MemoryLowRepo repo;
        if (intent != null) {
            context = getApplicationContext();
            repo = new MemoryLowRepo();
            // The repo gets the application context through its field right after construction,
            // before any repo method below runs.
            repo.context = context;

            // This screen ID is used only for the two execution events in the reboot branch.
            String screenID = context.getString(R.string.screenID_MelvoTia);
            Log.i("MemoryLowService", "Received action " + intent.getAction());

            if ("com.samsung.android.sm.ACTION_SVC_HANDLE_SYSTEM_MEM_LOW_BR".equals(intent.getAction())) {
                // This unwraps the original broadcast that MemoryLowReceiver stored. When it is
                // absent, the action does nothing.
                Intent malloc = (Intent) intent.getParcelableExtra("intent_critical_memory");
                if (malloc != null) {
                    // The raw value decides the branch at the null check below. The copy with the
                    // LEGACY/UNKNOWN fallback goes to alarms and the notification. For example, a
                    // broadcast with res but no resetType gives null and "LEGACY", so the event is
                    // recorded and any alarm uses "LEGACY".
                    String detectedResetType = malloc.getStringExtra("resetType");
                    String resetType = malloc.getStringExtra("resetType");
                    if (resetType == null || resetType.isEmpty()) {
                        resetType = malloc.hasExtra("res") ? "LEGACY" : "UNKNOWN";
                    }

                    if (detectedResetType != null) {
                        Log.i("MemoryLowService", "Get intent from system. resetType : " +  detectedResetType);

                        new RebootEventLogger(context, 5).saveDump("MemoryLowReboot",
                                "Get intent from system. resetType : " + detectedResetType, System.currentTimeMillis());

                        // Each count or time missing from the broadcast is logged as -1.
                        int nativeStart = malloc.getIntExtra("nativeStart", -1);
                        int nativeEnd = malloc.getIntExtra("nativeEnd", -1);
                        int sysPersStart = malloc.getIntExtra("sysPersStart", -1);
                        int sysPersEnd = malloc.getIntExtra("sysPersEnd", -1);
                        int pmmCyclePlatform = malloc.getIntExtra("pmmCyclePlatform", -1);
                        int pmmCycleKernel = malloc.getIntExtra("pmmCycleKernel", -1);
                        long systemBootUpTime = malloc.getLongExtra("uptimeSystemBoot", -1L);

                        new RebootEventLogger(context, 7).addEvent("RebootInfoDump",
                                DebugInfoFormatter.formatCounts(nativeStart, nativeEnd,
                                        "nativeStart : ", " nativeEnd : ", " sysPersStart : ")
                                        .append(sysPersStart)
                                        .append(" sysPersEnd : ")
                                        .append(sysPersEnd)
                                        .append(" pmmCyclePlatform : ")
                                        .append(pmmCyclePlatform)
                                        .append(" pmmCycleKernel : ")
                                        .append(pmmCycleKernel)
                                        .append(" uptimeSystemBoot : ")
                                        .append(systemBootUpTime)
                                        .toString()
                                , System.currentTimeMillis());

                        // The match is by substring and "PLATFORM" is tested first. A value
                        // containing both words takes the platform path, and a value containing
                        // neither schedules nothing but is still saved below.
                        if (detectedResetType.contains("PLATFORM")) {
                            repo.scheduleAlarm(1, resetType);
                        } else if (detectedResetType.contains("KERNEL")) {
                            SharedPreferences melvoTiaPrefs = context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE);
                            // A kernel reset schedules alarm type 2 only when the auto-care switch
                            // is on, and the switch defaults to off. Otherwise a notification
                            // request is broadcast to the package that HqmPackageProvider names.
                            if (melvoTiaPrefs.getBoolean("key_auto_care_switch", false)) {
                                repo.scheduleAlarm(2, resetType);
                            } else {
                                Intent melvoTiaIntent = new Intent("com.samsung.android.sm.ACTION_AUTO_CARE_NOTIFICATION_FROM_SYSTEM");
                                melvoTiaIntent.setPackage(HqmPackageProvider.getPackage());
                                sendBroadcast(melvoTiaIntent);
                            }
                        }

                        // The raw reset type is saved for both system paths and for an unmatched
                        // value.
                        repo.saveResetType(detectedResetType);
                    } else {
                        // This receives the outer service intent, which holds the original
                        // broadcast under "intent_critical_memory", not the unwrapped one.
                        repo.recordMemoryLow(intent);
                        // Only an abnormal reset schedules alarm type 1 and posts the
                        // notification. A normal one is just recorded.
                        if (repo.checkAbnormalReset()) {
                            repo.scheduleAlarm(1, resetType);

                            // The dismiss intent is handled by this service's dismiss branch,
                            // which cancels notification 1000.
                            Intent notiIntent = new Intent();
                            notiIntent.setAction("com.samsung.android.sm.ACTION_SVC_NOTI_DISMISS_MEMORYLOW_NOTI");
                            notiIntent.setPackage(context.getPackageName());

                            Intent rebootIntent = new Intent();
                            rebootIntent.setAction("com.samsung.android.sm.ACTION_SVC_NOTI_REBOOT_NOW");
                            // The reset type travels with the reboot-now intent so it reaches the
                            // delayed reboot and its log entry.
                            rebootIntent.putExtra("resetType", resetType);
                            rebootIntent.setPackage(context.getPackageName());

                            // The phone or tablet wording is chosen by a device property.
                            String contentMessage = context.getString(DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
                                    ? R.string.abnormal_reset_notification_content_tablet
                                    : R.string.abnormal_reset_notification_content_phone);

                            NotificationBuilder builder = new NotificationBuilder(context, "GENERAL");
                            int unused = AppUtils.ZERO_VALUE;
                            builder.setSmallIcon(R.drawable.stat_notify_device_care);
                            builder.setContentTitle(context.getString(R.string.abnormal_reset_notification_title));
                            builder.setContentText(contentMessage);
                            builder.setAutoCancel(true);
                            builder.setBigText(context.getString(R.string.abnormal_reset_notification_title), contentMessage);
                            // A tap on the body
                            // and the "restart overnight" button share request code 2359 and the
                            // same intent, so both only dismiss. The reboot button uses 2360,
                            // which keeps its PendingIntent separate.
                            builder.setContentIntent(PendingIntent.getService(context, 2359, notiIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                            builder.addAction(new NotificationCompat.Action.Builder(0,
                                    context.getString(R.string.abnormal_reset_notification_restart_overnight_button),
                                    PendingIntent.getService(context, 2359, notiIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build());
                            builder.addAction(new NotificationCompat.Action.Builder(0,
                                    context.getString(R.string.kap_reboot_now),
                                    PendingIntent.getService(context, 2360, rebootIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build());

                            // Id 1000 is the id that the dismiss branch cancels.
                            builder.build().notify(context, 1000);

                            PrefsStore prefsStore = repo.getPrefs();
                            // The posting time is stored under abnormal_reset_time. apply() writes
                            // it asynchronously.
                            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                            SharedPreferences.Editor editor = prefsStore.editor;
                            editor.putLong("abnormal_reset_time", currentTimeMillis);
                            editor.apply();

                            SALogger.sendSimpleEvent(context.getString(R.string.screenID_AbnormalReset),
                                    context.getString(R.string.eventID_AbnormalReset_Noti));

                            new RebootEventLogger(context, 5).saveDump("MemoryLowReboot",
                                    "Register memory low noti", System.currentTimeMillis());

                            Log.v("MemoryLowRepo", "Register memory low noti");
                        }
                    }
                }
            } else if ("com.samsung.android.sm.ACTION_SVC_REBOOT_MEM_LOW".equals(intent.getAction())) {
                // This unwraps the broadcast that MemoryLowReceiver forwarded for a reboot
                // request.
                Intent malloc = (Intent) intent.getParcelableExtra("intent_reboot_with_reboot_type");
                if (malloc != null) {
                    // Type 1 is the platform path and type 2 the kernel path, matching the alarms
                    // scheduled above. A missing extra gives -1.
                    final int intExtra = malloc.getIntExtra("reset_type", -1);
                    String resetType = malloc.getStringExtra("resetType");

                    // When a reboot is not allowed now, the same type and reset string are
                    // rescheduled and nothing else runs.
                    if (!RebootCondition.canReboot(context, intExtra)) {
                        repo.scheduleAlarm(intExtra, resetType);
                        return;
                    }

                    if (intExtra == 1) {
                        SALogger.sendSimpleEvent(context.getString(R.string.screenID_WelvoLio),
                                context.getString(R.string.eventID_WelvoLio_GetPlatformRebootIntent));
                    } else if (intExtra == 2) {
                        SALogger.sendSimpleEvent(context.getString(R.string.screenID_WelvoLio),
                                context.getString(R.string.eventID_WelvoLio_GetKernelRebootIntent));
                    }

                    final SharedStateHolder stateHolder = new SharedStateHolder(context,
                            new ActionTask(repo, resetType, intExtra, 4));

                    context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
                    // The reboot type is stored through the content resolver before the readiness
                    // check, so it is kept even when the alarm is rescheduled.
                    WelvoLioDbHelper.setValue(context.getContentResolver(), "key_reboot_type", intExtra);

                    // When ready, type 1 triggers the platform reboot and type 2 starts the kernel
                    // reset flow. Any other type only writes the dump.
                    if (stateHolder.isWelvoLioReady()) {
                        new RebootEventLogger(context, 5).saveDump("MemoryLowReboot",
                                FormatUtils.concatStringInt("MemoryLowReboot reboot Type : ", intExtra), System.currentTimeMillis());

                        if (intExtra == 1) {
                            SALogger.sendSimpleEvent(screenID, context.getString(R.string.eventID_MelvoTia_Execute_Platform));
                            stateHolder.triggerWelvoLio();
                        } else if (intExtra == 2) {
                            SALogger.sendSimpleEvent(screenID, context.getString(R.string.eventID_MelvoTia_Execute_Kernel));
                            // The holder's container is cast to a wake lock and acquired before
                            // the "full_reset.dc" reboot check is scheduled.
                            stateHolder.resetMelvoTiaTime(false);
                            ((PowerManager.WakeLock) stateHolder.container).acquire();
                            stateHolder.scheduleRebootCheck("full_reset.dc");
                        }
                    } else {
                        // When the holder is not ready, the alarm is rescheduled with the same
                        // type.
                        repo.scheduleAlarm(intExtra, resetType);
                    }
                }
            } else if ("com.samsung.android.sm.ACTION_SVC_NOTI_REBOOT_NOW".equals(intent.getAction())) {
                String resetType = intent.getStringExtra("resetType");
                SALogger.sendSimpleEvent(context.getString(R.string.screenID_AbnormalReset),
                        context.getString(R.string.eventID_AbnormalReset_Restart_Now));

                // The request goes to the delayed-reboot action in this package, which this
                // service handles below.
                Intent delayedRebootIntent = new Intent("com.samsung.android.sm.ACTION_SVC_DELAYED_REBOOT");
                delayedRebootIntent.putExtra("dc.delayed.time", 300L);
                delayedRebootIntent.putExtra("resetType", resetType);
                delayedRebootIntent.setPackage(context.getPackageName());
                context.startService(delayedRebootIntent);
            } else if ("com.samsung.android.sm.ACTION_SVC_DELAYED_REBOOT".equals(intent.getAction())) {
                String resetType = intent.getStringExtra("resetType");
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // The request is logged with type 2 and source "NOTIFICATION" before reboot,
                // because a successful reboot does not return.
                repo.logRebootRequested(2, resetType, "NOTIFICATION");
                pm.reboot("MemoryLowReboot");
            } else if ("com.samsung.android.sm.ACTION_SVC_NOTI_DISMISS_MEMORYLOW_NOTI".equals(intent.getAction())) {
                SALogger.sendSimpleEvent(context.getString(R.string.screenID_AbnormalReset),
                        context.getString(R.string.eventID_AbnormalReset_Restart_Overnight));
                NotificationCanceller.cancel(context, 1000);
            } else if ("android.intent.action.TIME_SET".equals(intent.getAction())) {
                // After a clock change, the repo restores its alarms.
                repo.restoreAlarm();
            } else if ("com.samsung.android.sm.ACTION_KERNEL_REBOOT_FROM_JOB_SERVICE".equals(intent.getAction())) {
                // A job-service request schedules a kernel-type alarm with no reset string.
                repo.scheduleAlarm(2, null);
            }
        }
    }
}
