package com.samsung.android.sm.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.samsung.android.sdhms.SemAppRestrictionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WeeklyBgJobServiceTest {

    @After
    public void forgetRestrictions() {
        SemAppRestrictionManager.clearAll();
    }

    /** The weekly job reports how many apps sleep, then ends. */
    @Test
    public void weeklyJobReportsTheSleepingAppsCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SemAppRestrictionManager restrictions = new SemAppRestrictionManager(app);
        restrictions.restrict(1, 1, true, "com.example.first", 10100);
        restrictions.restrict(1, 1, true, "com.example.second", 10101);

        WeeklyBgJobService service = Robolectric.setupService(WeeklyBgJobService.class);
        service.onStartJob(null);

        for (int i = 0; i < 200 && !shadowOf(service).getIsJobFinished(); i++) {
            Thread.sleep(20);
        }
        assertTrue(shadowOf(service).getIsJobFinished());
        assertTrue(ShadowLog.getLogsForTag("DC.SALogging").stream().anyMatch(log ->
                log.msg.equals("insertStatusLog key : statusID_SleepingAppsCount / value : 2")));
    }
}
