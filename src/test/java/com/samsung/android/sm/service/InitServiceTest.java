package com.samsung.android.sm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitServiceTest {

    /** Start-up initialisation schedules the daily and weekly jobs and resets the power mode notice level. */
    @Test
    public void initSchedulesTheBackgroundJobs() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), "power_mode_noti_trigger_level", 15);

        Robolectric.buildIntentService(InitService.class,
                new Intent("com.samsung.android.sm.service.action.INIT_SERVICE")).create().handleIntent();

        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo daily = scheduler.getPendingJob(1000);
        JobInfo weekly = scheduler.getPendingJob(2000);
        assertNotNull(daily);
        assertNotNull(weekly);
        assertEquals(DailyBgJobService.class.getName(), daily.getService().getClassName());
        assertEquals(WeeklyBgJobService.class.getName(), weekly.getService().getClassName());
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "power_mode_noti_trigger_level", -1));
    }
}
