/*
 * Handles the clear, update and execute actions for app-issue notifications on the service's
 * worker, with all seven collaborators created lazily on the first intent. Update reads the stored
 * policy text and parses it into an IssueInfo. It then gates on the master switch and on the
 * policy version against "applied_policy_version". For each record it decides whether to show a
 * notification, cancels any active notification whose key is no longer targeted, reschedules or
 * cancels the next update, and saves the applied version. Execute rebuilds an issue from intent
 * extras, runs it through policyFilter and, on success, queues a fresh update. Notification state
 * is shared through IssuePrefs, and its multi-step reads and writes happen under IssuePrefs.lock.
 */
package com.samsung.android.sm.external.scpm.issue;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.util.SemLog;

import app.welteno.IssueNotifier;
import app.welteno.IssueParser;
import app.welteno.IssuePrefs;
import app.welteno.ScpmAppIssueAlarmScheduler;
import app.welteno.WelteNoExecutor;

import base.NamedIntentService;

import app.runner.IssueExtras;

import app.velmelin.utils.VelmelinUtils;

import app.welteno.data.AppIssueRecord;
import app.welteno.data.IssueInfo;

import anomaly.display.RangeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import app.notification.NotificationHelper;

import dashboard.status.StatusPresenter;

import servicecompat.DebugInfoFormatter;

public class ScpmAppIssueService extends NamedIntentService {

    private static final String TAG = "DC.ScpmAppIssueService";

    /**
     * Holds this service itself once the first intent arrives, and is passed as the Context to
     * every collaborator created below.
     */
    public ScpmAppIssueService service;

    /**
     * Each of these is created only while still null, so a value assigned before the first intent
     * is kept; note that notificationHelper holds the IssueNotifier and issueNotifier holds the
     * alarm scheduler.
     */
    public StatusPresenter issueStore;
    public IssueParser policyParser;
    public WelteNoExecutor policyFilter;
    public IssueNotifier notificationHelper;
    public ScpmAppIssueAlarmScheduler issueNotifier;
    public IssuePrefs issuePrefs;

    public ScpmAppIssueService() {
        super(TAG);
    }

    /**
     * The same intent is passed as both arguments; the execute branch also calls this so that a
     * successful execution is followed by a full update pass.
     */
    public static void startUpdate(Context context) {
        Intent serviceIntent = new Intent("com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_UPDATE_SERVICE");
        DebugInfoFormatter.startService(context, serviceIntent, serviceIntent);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        SemLog.d(TAG, "onHandleIntent");
        if (intent == null) {
            return;
        }

        // Initialization runs before the action dispatch so that every branch, including clear,
        // finds all collaborators present.
        if (this.service == null) {
            this.service = this;
        }
        if (this.issueStore == null) {
            this.issueStore = new StatusPresenter(this.service, "dc-app-issue-info-971c");
        }
        if (this.policyParser == null) {
            this.policyParser = new IssueParser();
        }
        if (this.policyFilter == null) {
            this.policyFilter = new WelteNoExecutor(this.service);
        }
        if (this.notificationHelper == null) {
            this.notificationHelper = new IssueNotifier(this.service);
        }
        if (this.issueNotifier == null) {
            this.issueNotifier = new ScpmAppIssueAlarmScheduler(this.service);
        }
        if (this.issuePrefs == null) {
            this.issuePrefs = new IssuePrefs(this.service);
        }

        String action = intent.getAction();
        SemLog.d(TAG, "action:" + action);
        if ("com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_CLEAR_SERVICE".equals(action)) {
            RangeUtils.clearIssues(this.notificationHelper, this.issueNotifier, this.issuePrefs, null);
            this.issueStore.registerPolicy();
        } else if ("com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_UPDATE_SERVICE".equals(action)) {
            String scpmData = this.issueStore.getScpmData();
            // Missing or unparsable policy data is treated as "no policy": clearIssues is given
            // null and every shown issue is cleared.
            if (TextUtils.isEmpty(scpmData)) {
                SemLog.i(TAG, "handleIssueNotification skip: empty scpm data");
                RangeUtils.clearIssues(this.notificationHelper, this.issueNotifier, this.issuePrefs, null);
                return;
            }

            IssueInfo issues = this.policyParser.parse(scpmData);
            if (issues == null) {
                SemLog.i(TAG, "handleIssueNotification skip: parse failed");
                RangeUtils.clearIssues(this.notificationHelper, this.issueNotifier, this.issuePrefs, null);
                return;
            }

            int incomingPolicyVersion = issues.getPolicyVersion();
            boolean masterSwitch;
            // The master switch is read while holding the monitor of the parsed issues object.
            synchronized (issues) {
                masterSwitch = issues.masterSwitch;
            }
            if (!masterSwitch) {
                SemLog.i(TAG, "handleIssueNotification skip: master_switch is false");
                // Unlike the empty and parse-failure cases, this clear receives the parsed issues.
                RangeUtils.clearIssues(this.notificationHelper, this.issueNotifier, this.issuePrefs, issues);
                return;
            }

            IssuePrefs issuePrefs = this.issuePrefs;
            // A negative version is always rejected, and an equal version is accepted. For
            // example, with 5 applied, an incoming 5 proceeds and 4 returns without clearing
            // anything. With nothing applied the default is -1, so version 0 passes.
            boolean isNewerPolicy = incomingPolicyVersion >= 0
                    && incomingPolicyVersion >= issuePrefs.prefs.getInt("applied_policy_version", -1);
            if (!isNewerPolicy) {
                SemLog.i(TAG, "handleIssueNotification skip: outdated policy version=" + incomingPolicyVersion
                        + ", applied=" + issuePrefs.prefs.getInt("applied_policy_version", -1));
                return;
            }

            // updatedApps gathers the records that still need scheduling, and targetIds gathers
            // the notification keys that must stay visible after this pass.
            ArrayList<AppIssueRecord> updatedApps = new ArrayList<>();
            HashSet<String> targetIds = new HashSet<>();

            for (AppIssueRecord packageName : issues.getRecords()) {
                IssueInfo singleIssue = issues.forRecord(packageName);

                IssuePrefs issuePrefs2 = this.issuePrefs;
                String notificationKey = VelmelinUtils.getNotificationKey(singleIssue);
                // A record is skipped only when both the resolved version matches and its key is
                // in the resolved set; a skipped record's key stays out of targetIds, so its
                // notification is cancelled further down.
                synchronized (IssuePrefs.lock) {
                    boolean alreadyResolved = issuePrefs2.prefs.getInt("resolved_policy_version", -1) == singleIssue.getPolicyVersion()
                            && issuePrefs2.getStringSet("resolved_notification_keys").contains(notificationKey);
                    if (alreadyResolved) {
                        continue;
                    }
                }
                // A null result also drops the record from targetIds and from scheduling.
                IssueInfo resolvedIssue = this.policyFilter.prepareIssueTargets(singleIssue);
                if (resolvedIssue == null) {
                    continue;
                }

                updatedApps.addAll(resolvedIssue.getRecords());
                targetIds.add(VelmelinUtils.getNotificationKey(resolvedIssue));
                IssuePrefs prefs = this.issueNotifier.prefs;
                boolean isPolicyUnchanged = prefs.isPolicyUnchanged(resolvedIssue);
                boolean shouldNotify;
                // With a positive reminder interval, an unchanged policy re-notifies only once the
                // interval has elapsed since the stored time. For example, with 6 hours, a
                // notification 7 hours ago shows again and one 5 hours ago does not. A stored time
                // of 0 always notifies.
                if (resolvedIssue.getReminderHours() > 0) {
                    if (isPolicyUnchanged) {
                        String key = VelmelinUtils.getNotificationKey(resolvedIssue);
                        long storedTime = prefs.prefs.getLong(IssuePrefs.buildKey("last_notified_at", key), 0L);
                        if (storedTime > 0) {
                            long elapsed = System.currentTimeMillis() - storedTime;
                            long threshold = TimeUnit.HOURS.toMillis(Math.max(1, resolvedIssue.getReminderHours()));
                            shouldNotify = false;
                            if (elapsed >= threshold) {
                                shouldNotify = true;
                            }
                        } else {
                            shouldNotify = true;
                        }
                    } else {
                        shouldNotify = true;
                    }
                } else if (isPolicyUnchanged) {
                    String key = VelmelinUtils.getNotificationKey(resolvedIssue);
                    if (prefs.prefs.getLong(IssuePrefs.buildKey("last_notified_at", key), 0L) > 0) {
                        shouldNotify = false;
                    } else {
                        shouldNotify = true;
                    }
                } else {
                    shouldNotify = true;
                }

                if (shouldNotify) {
                    this.notificationHelper.showNotification(resolvedIssue);
                    IssuePrefs issuePrefs3 = this.issuePrefs;
                    String notifiedKey = VelmelinUtils.getNotificationKey(resolvedIssue);
                    // The active-key set, timestamp, policy signature and last key are written in
                    // one edit under the lock, so a concurrent reader never sees the key without
                    // its timestamp.
                    synchronized (IssuePrefs.lock) {
                        HashSet<String> activeKeys = issuePrefs3.getStringSet("active_notification_keys");
                        activeKeys.add(notifiedKey);
                        issuePrefs3.prefs.edit().putStringSet("active_notification_keys", activeKeys)
                                .putLong(IssuePrefs.buildKey("last_notified_at", notifiedKey), System.currentTimeMillis())
                                .putString(IssuePrefs.buildKey("last_policy_key", notifiedKey), IssuePrefs.policySignature(resolvedIssue))
                                .putString("last_notification_key", notifiedKey).apply();
                    }
                }
            }

            HashSet<String> activeIds = this.issuePrefs.getActiveNotificationKeys();
            IssueNotifier notifier = this.notificationHelper;
            for (String staleId : activeIds) {
                // The id formula matches the one used when cancelling in the execute branch. An
                // empty key maps to 38684, and other keys map to their hashCode masked to a
                // non-negative int, so a hashCode of -5 gives 2147483643.
                if (!targetIds.contains(staleId)) {
                    // notification id is derived from the notification key
                    NotificationHelper.cancelNotification(notifier.context,
                            TextUtils.isEmpty(staleId) ? 38684 : staleId.hashCode() & 0x7fffffff);
                    this.issuePrefs.clearNotification(staleId);
                }
            }

            // When no record survived, the pending update is cancelled; otherwise only the
            // surviving records are passed on for scheduling.
            if (updatedApps.isEmpty()) {
                this.issueNotifier.cancelScheduledUpdate();
            } else {
                this.issueNotifier.scheduleNextUpdate(IssueInfo.copyWithRecords(issues, updatedApps));
            }

            // The version is recorded even when nothing was shown, so the same or an older version
            // is judged against it next time.
            this.issuePrefs.prefs.edit().putInt("applied_policy_version", incomingPolicyVersion).apply();
        } else if ("com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_EXECUTE_SERVICE".equals(action)) {
            IssueInfo issues = IssueExtras.fromIntent(intent);
            // Extras that cannot be turned into an issue clear everything, just as unreadable
            // policy data does.
            if (issues == null) {
                SemLog.i(TAG, "handleIssueExecution skip: invalid extras");
                RangeUtils.clearIssues(this.notificationHelper, this.issueNotifier, this.issuePrefs, null);
                return;
            }

            IssuePrefs prefs = this.issuePrefs;
            int incomingPolicyVersion = issues.getPolicyVersion();
            boolean isNewerPolicy;
            // This is the same version rule as the update branch: negative versions are refused
            // and equal versions pass.
            if (incomingPolicyVersion >= 0) {
                isNewerPolicy = incomingPolicyVersion >= prefs.prefs.getInt("applied_policy_version", -1);
            } else {
                isNewerPolicy = false;
            }
            if (!isNewerPolicy) {
                SemLog.i(TAG, "handleIssueExecution skip: outdated policy version=" + issues.getPolicyVersion());
                IssueNotifier notifier = this.notificationHelper;
                String key = VelmelinUtils.getNotificationKey(issues);
                NotificationHelper.cancelNotification(notifier.context,
                        TextUtils.isEmpty(key) ? 38684 : key.hashCode() & 0x7fffffff);
                return;
            }

            // If execute returns false, only this issue's notification is removed and prefs are
            // left untouched.
            if (this.policyFilter.execute(issues)) {
                RangeUtils.onIssueExecuted(this.notificationHelper, this.issuePrefs, issues);
                startUpdate(this.service);
            } else {
                IssueNotifier notifier = this.notificationHelper;
                String key = VelmelinUtils.getNotificationKey(issues);
                NotificationHelper.cancelNotification(notifier.context,
                        TextUtils.isEmpty(key) ? 38684 : key.hashCode() & 0x7fffffff);
            }
        }
    }
}
