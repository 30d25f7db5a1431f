package com.samsung.android.sm.service;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.samsung.android.sm.common.AppVersionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WeeklyReportServiceTest {

    /** The auto optimization report sends the switch's status: on, when the user turned it on. */
    @Test
    public void autoOptimizationReportSendsTheSwitchStatus() {
        Application app = RuntimeEnvironment.getApplication();
        AppVersionPrefs.getInstance(app).putBoolean("auto_optimization", true);

        WeeklyReportService service = Robolectric.buildIntentService(WeeklyReportService.class).create().get();
        service.onHandleIntent(new Intent("com.samsung.android.sm.ACTION_REPORT_AUTOOPTIMIZATION"));

        assertTrue(ShadowLog.getLogsForTag("DC.SALogging").stream().anyMatch(log ->
                log.msg.equals("insertStatusLog key : statusID_AutoOptimization_Switch / value : 1")));
    }
}
