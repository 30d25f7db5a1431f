package com.samsung.android.sm.external.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.samsung.android.sm.battery.system.scpmdata.PolicyUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyJobServiceTest {

    /** A run of the daily job asks for the policy sync and the delete-file settings update, then finishes. */
    @Test
    public void dailyRunSyncsPolicyAndUpdatesDeleteFileSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("android.permission.BIND_JOB_SERVICE", app.getPackageManager()
                .getServiceInfo(new ComponentName(app, DailyJobService.class), 0).permission);
        DailyJobService service = Robolectric.buildService(DailyJobService.class).create().get();

        assertTrue(service.onStartJob(null));
        for (long end = System.currentTimeMillis() + 5000;
                !shadowOf(service).getIsJobFinished() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }

        assertTrue(shadowOf(service).getIsJobFinished());
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(PolicyUpdateService.class.getName(), sync.getComponent().getClassName());
        assertEquals("com.samsung.android.sm.action.UPDATE_SYNC", sync.getAction());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(sent ->
                "com.samsung.android.scpm.policy.UPDATE.dc-delete-file-settings-d3b2".equals(sent.getAction())));
    }
}
