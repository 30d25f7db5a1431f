/*
 * Runs a daily background job that asks PolicyUpdateService to sync policy data on a separate
 * thread, and tells JobScheduler the job is done once that request returns.
 */
package com.samsung.android.sm.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.samsung.android.sm.opt.scpmdata.PolicyUpdateService;
import com.samsung.android.util.SemLog;

public class DailyBgJobService extends JobService {
    private Context appContext;
    JobParameters jobParams;
    @Override
    public boolean onStartJob(JobParameters params) {
        appContext = getApplicationContext();
        jobParams = params;
        SemLog.i("DailyBgJobService", "Job started");
        // Run the policy update off the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                syncPolicyUpdate();
                jobFinished(jobParams, false);
            }
        }).start();
        SemLog.i("DailyBgJobService", "Job ended");
        // Returning true tells JobScheduler the work goes on after this method returns. The worker
        // thread's jobFinished call ends the job, and false there means no reschedule.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        SemLog.i("DailyBgJobService", "Job stopped");
        jobFinished(jobParams, false);
        return true;
    }

    final void syncPolicyUpdate() {
        PolicyUpdateService.startAction(appContext, "com.samsung.android.sm.action.UPDATE_SYNC");
    }
}
