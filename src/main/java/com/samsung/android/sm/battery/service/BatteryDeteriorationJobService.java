/*
 * Runs the battery deterioration check as a scheduled job by passing the application context to
 * the checker, then tells the scheduler the work is done as soon as that call returns.
 */
package com.samsung.android.sm.battery.service;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;

import com.samsung.android.util.SemLog;

import deterioration.BatteryDeteriorationChecker;

/**
 * JobService implementation for {@link BatteryDeteriorationChecker}
 */
@SuppressLint("SpecifyJobSchedulerIdRange")
public class BatteryDeteriorationJobService extends JobService {

    @Override
    public final boolean onStartJob(JobParameters params) {
        SemLog.i("BatteryDeteriorationJobService", "job started");
        BatteryDeteriorationChecker.checkDeterioration(getApplicationContext());

        // False reports the job as already finished, so the scheduler expects no later jobFinished
        // call.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        SemLog.i("BatteryDeteriorationJobService", "job stopped");
        // True asks the scheduler to reschedule the job when the system stops it early.
        return true;
    }
}
