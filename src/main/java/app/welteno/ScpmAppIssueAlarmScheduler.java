/*
 * Keeps one exact alarm that starts the app-issue update service at the earliest reminder time
 * among an issue's records, or cancels it when no record has a reminder. Both methods build the
 * same explicit service intent with the same request code and flags, so they refer to the same
 * PendingIntent and a new schedule replaces the pending one. Last-notified times and policy checks
 * come from IssuePrefs.
 */
package app.welteno;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.util.SemLog;

import app.welteno.data.AppIssueRecord;
import app.welteno.data.IssueInfo;

import app.velmelin.utils.VelmelinUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class ScpmAppIssueAlarmScheduler implements anomaly.display.RangeUtils.IssueAlarms {

    public final Context context;
    public final IssuePrefs prefs;

    public ScpmAppIssueAlarmScheduler(Context context) {
        // The application context is kept when there is one, so the scheduler does not hold a
        // short-lived context.
        Context ctx = context.getApplicationContext();
        ctx = ctx != null ? ctx : context;
        this.context = ctx;
        this.prefs = new IssuePrefs(ctx);
    }

    @Override
    public void cancelScheduledUpdate() {
        Context ctx = this.context;
        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService("alarm");
        if (alarmManager != null) {
            Intent intent = new Intent("com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_UPDATE_SERVICE");
            intent.setPackage(ctx.getPackageName());
            alarmManager.cancel(PendingIntent.getService(ctx, 38685, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            SemLog.i("DC.ScpmAppIssueAlarm", "cancelAlarm");
        }
    }

    public void scheduleNextUpdate(IssueInfo issueInfo) {
        // -1 means no record has produced a trigger time yet, so the first one is always taken.
        long earliestTrigger = -1L;

        ArrayList records = issueInfo.getAppRecordList();
        Iterator it = records.iterator();
        while (it.hasNext()) {
            AppIssueRecord record = (AppIssueRecord) it.next();
            IssueInfo recordState = issueInfo.forRecord(record);
            // Records without a reminder interval are not scheduled
            if (recordState.getReminderHours() <= 0) {
                continue;
            }
            long now = System.currentTimeMillis();
            IssuePrefs issuePrefs = this.prefs;
            long lastNotifiedAt = issuePrefs.prefs.getLong(IssuePrefs.buildKey("last_notified_at", VelmelinUtils.buildIssueKey(recordState)), 0L);
            long triggerAt;
            // A record with an unchanged policy that was notified before fires one interval after
            // its last notice, but not in the past: with 24 hours and a notice 2 hours ago it
            // fires in 22 hours, and with a notice 30 hours ago it fires now. Otherwise the
            // interval counts from now.
            if (issuePrefs.isPolicyUnchanged(recordState) && lastNotifiedAt > 0L) {
                long intervalMs = TimeUnit.HOURS.toMillis(Math.max(1, recordState.getReminderHours()));
                triggerAt = Math.max(now, intervalMs + lastNotifiedAt);
            } else {
                triggerAt = now + TimeUnit.HOURS.toMillis(Math.max(1, recordState.getReminderHours()));
            }
            if (earliestTrigger < 0L || triggerAt < earliestTrigger) {
                earliestTrigger = triggerAt;
            }
        }
        // No record had a positive reminder interval, so any pending alarm is removed instead of
        // set.
        if (earliestTrigger <= 0L) {
            cancelScheduledUpdate();
            return;
        }
        Context ctx = this.context;
        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService("alarm");
        if (alarmManager == null) {
            SemLog.w("DC.ScpmAppIssueAlarm", "scheduleNext skip: alarmManager is null");
        } else {
            Intent intent = new Intent("com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_UPDATE_SERVICE");
            intent.setPackage(ctx.getPackageName());
            PendingIntent pendingIntent = PendingIntent.getService(ctx, 38685, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Fires even while the device is idle; the trigger is wall-clock milliseconds taken
            // from System.currentTimeMillis.
            alarmManager.setExactAndAllowWhileIdle(0, earliestTrigger, pendingIntent);
            SemLog.i("DC.ScpmAppIssueAlarm", "scheduleNext: triggerAt=" + earliestTrigger);
        }
    }
}
