/*
 * When its job runs, schedules an alarm that broadcasts the battery deterioration notification
 * action at the time AlarmScheduler computes, then logs the scheduled time through EventLogger.
 */
package com.samsung.android.sm.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.sm.logging.EventLogger;
import com.samsung.android.util.SemLog;

import java.util.Calendar;

public class BatteryDeteriorationJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        SemLog.i("BatteryDeteriorationJobService", "job started : " + params.getJobId());
        registerBatteryNotiAlarm(getApplicationContext());
        // False tells JobScheduler the work finished synchronously, so the job is treated as done.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        SemLog.i("BatteryDeteriorationJobService", "job stopped");
        // True asks JobScheduler to reschedule the job when it is stopped early.
        return true;
    }

    private void registerBatteryNotiAlarm(Context context) {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_BATTERY_DETERIORATION_NOTI");
        Calendar calendar = AlarmScheduler.getCalendar(context);
        AlarmScheduler.setAlarm(context, calendar, intent, 2357);
        new EventLogger(context).log("BatteryDeteriorationJobService",
                "registerBatteryNotiAlarm : " + calendar.getTime(), System.currentTimeMillis());
    }
}
