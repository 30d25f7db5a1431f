/*
 * Picks a random early-afternoon moment and sets an exact wakeup alarm that broadcasts a
 * suspicious-apps action to this package. A scheduled job starts the work on a new thread, which
 * computes the time, registers the alarm, saves the time as text in SuspiciousPrefs and then
 * reports the job finished.
 */
package com.samsung.android.sm.cleaner.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sm.logging.EventLogger;
import com.samsung.android.util.SemLog;

import java.util.Calendar;
import java.util.Random;

import suspicious.SuspiciousPrefs;

@SuppressLint("SpecifyJobSchedulerIdRange")
public class DailySuspiciousAppsJobService extends JobService {
    private void checkSuspiciousApps() {
        SemLog.d("DailySearchCleanerAppJobService", "checkSuspiciousApps");
        scheduleAlarm();
    }

    private void runJobAndFinish(JobParameters jobParameters) {
        checkSuspiciousApps();
        // Passing false tells the system not to reschedule this run.
        jobFinished(jobParameters, false);
    }

    // Random time between 12:00:00 and 16:59:59, moved to the next day if already passed
    Calendar computeAlarmTime() {
        long currentTimeMillis = System.currentTimeMillis();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(currentTimeMillis);
        instance.set(11, new Random().nextInt(5) + 12);
        instance.set(12, new Random().nextInt(60));
        instance.set(13, new Random().nextInt(60));
        // Fields 11, 12 and 13 are hour of day, minute and second, and milliseconds keep their
        // current value. Example: at 14:30:00 a draw of 13:05:10 is not after now, so field 5 (day
        // of month) gets one added and the alarm lands on 13:05:10 the next day.
        if (instance.getTimeInMillis() <= currentTimeMillis) {
            instance.add(5, 1);
        }
        new EventLogger(getApplicationContext()).logEvent("DailySearchCleanerAppJobService", "Suspicious apps noti alarm registered at " + instance.getTime(), System.currentTimeMillis());
        return instance;
    }

    public PendingIntent createNotificationIntent() {
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.sm.ACTION_SUSPICIOUS_APPS_NOTI");
        intent.setPackage(getApplicationContext().getPackageName());
        // FLAG_CANCEL_CURRENT with request code 2369 cancels any earlier matching PendingIntent,
        // so an alarm still holding the old one no longer delivers it.
        return PendingIntent.getBroadcast(getApplicationContext(), 2369, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @SuppressLint({"MissingPermission"})
    public void scheduleAlarm() {
        Calendar calendarComputeAlarmTime = computeAlarmTime();
        ((AlarmManager) getApplicationContext().getSystemService("alarm")).setExact(AlarmManager.RTC_WAKEUP, calendarComputeAlarmTime.getTimeInMillis(), createNotificationIntent());
        new SuspiciousPrefs(getApplicationContext()).setSuspiciousAppsAlarmTime(calendarComputeAlarmTime.getTime().toString());
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.i("DailySearchCleanerAppJobService", "Job started");
        new Thread(() -> runJobAndFinish(jobParameters)).start();
        SemLog.i("DailySearchCleanerAppJobService", "Job ended");
        // Returning true tells the system the job is still running on the new thread until
        // runJobAndFinish calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Log.i("DailySearchCleanerAppJobService", "Job stopped");
        // Returning true asks the system to reschedule the job if it is stopped early.
        return true;
    }
}
