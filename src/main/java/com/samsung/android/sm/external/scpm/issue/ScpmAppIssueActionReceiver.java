/*
 * Handles the notification action that runs a fix for an app issue. onReceive accepts only the
 * execute action, keeps the broadcast open with goAsync, and hands the application context, the
 * intent and the pending result to a task on an executor shared by all instances.
 * handleIssueExecution reads the issue from the intent extras and clears stored issue state when
 * they are invalid. Otherwise it logs one event per package, then either cancels the issue's
 * notification or runs WelteNoExecutor. A successful run records the execution and asks
 * ScpmAppIssueService for an update; a failed one cancels the notification.
 */
package com.samsung.android.sm.external.scpm.issue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import analytics.SALogger;

import executor.TaskExecutor;

import app.runner.IssueExtras;

import app.welteno.data.IssueInfo;

import app.notification.NotificationHelper;

import anomaly.display.RangeUtils;

import app.velmelin.utils.VelmelinUtils;

import app.welteno.IssueNotifier;
import app.welteno.IssuePrefs;
import app.welteno.ScpmAppIssueAlarmScheduler;
import app.welteno.WelteNoExecutor;

import java.util.ArrayList;
import java.util.Iterator;

public class ScpmAppIssueActionReceiver extends BroadcastReceiver {
    /**
     * Static so that work from every receiver instance goes to the same executor; the instance
     * field below only points at it.
     */
    public static final TaskExecutor sharedExecutor = new TaskExecutor(1);
    public final TaskExecutor executor = ScpmAppIssueActionReceiver.sharedExecutor;

    public static void handleIssueExecution(Context context, Intent intent) {
        IssueInfo issueInfo = IssueExtras.fromIntent(intent);
        // Missing or unreadable extras pass a new notifier, alarm scheduler and prefs to
        // RangeUtils.clearIssues instead of running anything.
        if (issueInfo == null) {
            SemLog.i("DC.WelteNoActionRcvr", "handleIssueExecution skip: invalid extras");
            RangeUtils.clearIssues(new IssueNotifier(context), new ScpmAppIssueAlarmScheduler(context), new IssuePrefs(context), null);
            return;
        }
        String string = context.getString(R.string.screenID_ScpmAppIssueNotification);
        String string2 = context.getString(R.string.eventID_ScpmAppIssue_NotificationAction);
        Iterator it = ((ArrayList) issueInfo.getPackageNames()).iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            SALogger.sendEventWithValueAndDetail(string, string2, issueInfo.getIssueType(), str);
        }
        IssueNotifier issueNotifier = new IssueNotifier(context);
        IssuePrefs issuePrefs = new IssuePrefs(context);
        int policyVersion = issueInfo.getPolicyVersion();
        Context notifierContext = issueNotifier.context;
        // The issue counts as stale when its version is negative or below applied_policy_version,
        // which reads -1 when unset. Example: with 5 stored, issue version 3 only cancels the
        // notification, while version 5 or higher goes on to execute.
        if (policyVersion < 0 || policyVersion < issuePrefs.prefs.getInt("applied_policy_version", -1)) {
            // Masking with Integer.MAX_VALUE clears the sign bit, so a hashCode of -5 becomes
            // 2147483643 and the id is never negative.
            String issueKey = VelmelinUtils.buildIssueKey(issueInfo);
            // Notification id is derived from the issue key, 38684 when there is none
            NotificationHelper.cancelNotification(notifierContext, !TextUtils.isEmpty(issueKey) ? issueKey.hashCode() & Integer.MAX_VALUE : 38684);
        } else if (new WelteNoExecutor(context).execute(issueInfo)) {
            RangeUtils.onIssueExecuted(issueNotifier, issuePrefs, issueInfo);
            ScpmAppIssueService.startUpdate(context);
        } else {
            String issueKey = VelmelinUtils.buildIssueKey(issueInfo);
            // A failed execution cancels the notification with the same id rule as a stale issue.
            NotificationHelper.cancelNotification(notifierContext, !TextUtils.isEmpty(issueKey) ? issueKey.hashCode() & Integer.MAX_VALUE : 38684);
        }
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // Any other action is logged and ignored without calling goAsync.
        if ("com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_EXECUTE".equals(action)) {
            SemLog.i("DC.WelteNoActionRcvr", "action : " + action);
            // goAsync keeps the broadcast pending after onReceive returns; the PendingResult goes
            // along with the task.
            PendingResult goAsync = goAsync();
            // The application context is preferred, with the receiver's context as the fallback.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext == null) {
                applicationContext = context;
            }
            this.executor.execute(new androidx.fragment.app.d_2(this, applicationContext, intent, goAsync));
            return;
        }
        Log.w("DC.WelteNoActionRcvr", "unexpected action : " + action);
    }
}
