/*
 * A scheduled job that starts a background thread, which asks PolicyUpdateService to run an
 * update-sync action and then reports the job finished without rescheduling. onStartJob stores the
 * application context and job parameters in fields so the thread can use them after onStartJob has
 * returned.
 */
package com.samsung.android.sm.external.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.samsung.android.sm.battery.system.scpmdata.PolicyUpdateService;
import com.samsung.android.util.SemLog;

public class DailyBgJobService extends JobService {
    private Context context;
    private JobParameters jobParams;

    private void updatePolicy() {
        PolicyUpdateService.startWithAction(this.context, "com.samsung.android.sm.action.UPDATE_SYNC");
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        this.context = getApplicationContext();
        this.jobParams = params;
        SemLog.i("DailyBgJobService", "Job started");
        new Thread(new Runnable() {
            @Override
            public void run() {
                DailyBgJobService.this.updatePolicy();
                SemLog.d("DailyBgJobService", "update Junk DB in every 3 days");
                DailyBgJobService dailyBgJobService = DailyBgJobService.this;
                dailyBgJobService.jobFinished(dailyBgJobService.jobParams, false);
            }
        }).start();
        SemLog.i("DailyBgJobService", "Job ended");
        // Returning true tells the JobScheduler the work goes on in the thread above and ends only
        // when jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        SemLog.i("DailyBgJobService", "Job stopped");
        jobFinished(this.jobParams, false);
        // Returning true from onStopJob asks the scheduler to retry the job later.
        return true;
    }
}
