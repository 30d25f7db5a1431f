/*
 * Runs on an IntentService worker thread and handles one intent at a time, choosing work by action
 * string. A display-issue broadcast clears the reboot handler's pending state and schedules a new
 * check. The reboot action holds a partial wake lock while it checks the reboot condition and the
 * state holder's readiness, and either triggers the reboot or clears the pending state. Further
 * actions reboot at once from the notification, dismiss notification 1001, or reset the handler's
 * timer after a clock change.
 */
package com.samsung.android.sm.scheduled.reboot.displayissuerestart;

import app.excepted.ui.ActionTask;

import app.menu.util.SharedStateHolder;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import com.samsung.android.lool.R;

import app.powermode.RebootEventLogger;

import java.util.ArrayList;

import displayissue.DisplayIssueRebootHandler;

import welvolio.WelvoLioCondition;
import welvolio.BatteryStatsItem;
import welvolio.ConfigFileItem;
import welvolio.DataConfirmItem;
import welvolio.NotiSoundRebootItem;

import notification.NotificationCanceller;

import analytics.SALogger;

public class DisplayIssueService extends IntentService {

    public DisplayIssueService() {
        super("DisplayIssueService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // IntentService may deliver a null intent, and such a call does nothing.
        if (intent != null) {
            Context context = getApplicationContext();
            DisplayIssueRebootHandler displayIssueRebootHandler = new DisplayIssueRebootHandler(context);

            Log.i("DisplayIssueService", "Received action " + intent.getAction());

            if ("com.samsung.android.sm.ACTION_SVC_HANDLE_DISPLAY_ISSUE_BR".equals(intent.getAction())) {
                // The pending state is cleared before the new check is scheduled, so each
                // broadcast restarts the check.
                displayIssueRebootHandler.clearPendingState();
                displayIssueRebootHandler.scheduleCheck();
            } else if ("com.samsung.android.sm.ACTION_SVC_REBOOT_DISPLAY_ISSUE".equals(intent.getAction())) {
                ArrayList list = new ArrayList<>();
                list.add(new ConfigFileItem(context));
                list.add(new NotiSoundRebootItem(context));
                list.add(new DataConfirmItem(context));
                list.add(new BatteryStatsItem(context));
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // The lock has no timeout. It covers the condition check and the trigger, and
                // every branch below falls through to the release that follows them.
                PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WelvoLioManager:BeforeReboot");
                wakeLock.acquire();
                // If either the condition or the readiness check fails, no reboot is attempted and
                // the handler's pending state is cleared.
                if (WelvoLioCondition.checkRebootCondition(context)) {
                    SALogger.sendSimpleEvent(getApplicationContext().getString(R.string.screenID_WelvoLio),
                            getApplicationContext().getString(R.string.eventID_WelvoLio_GetPlatformRebootIntent));

                    SharedStateHolder stateHolder = new SharedStateHolder(context, (ActionTask) null);
                    if (stateHolder.isWelvoLioReady()) {
                        // The event is recorded with the current time before the trigger runs.
                        new RebootEventLogger(context, 4).
                                addEvent("DisplayIssueReboot", "DisplayIssueReboot", System.currentTimeMillis());
                        stateHolder.triggerWelvoLio();
                    } else {
                        displayIssueRebootHandler.clearPendingState();
                    }
                } else {
                    displayIssueRebootHandler.clearPendingState();
                }
                // triggerWelvoLio holds its own wake lock until the delayed reboot check.
                wakeLock.release();
            } else if ("com.samsung.android.sm.ACTION_SVC_NOTI_REBOOT_NOW".equals(intent.getAction())) {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // PowerManager.reboot needs the REBOOT permission and does not return when it
                // succeeds.
                powerManager.reboot("DisplayIssueReboot");
            } else if ("com.samsung.android.sm.ACTION_SVC_NOTI_DISMISS_DISPLAY_NOTI".equals(intent.getAction())) {
                NotificationCanceller.cancel(context, 1001);
            } else if ("android.intent.action.TIME_SET".equals(intent.getAction())) {
                // A change to the wall clock resets the handler's timer.
                displayIssueRebootHandler.resetTimer();
            }
        }
    }
}
