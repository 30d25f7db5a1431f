package com.samsung.android.sm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;

import com.samsung.android.sm.database.scpmdata.sysabnormal.SysAbnormalUpdateService;
import com.samsung.android.sm.opt.scpmdata.PolicyUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyBgJobServiceTest {

    /** The daily job asks for the policy sync, which, with the policy provider installed, updates the system-abnormal policy. */
    @Test
    public void dailyJobSyncsThePolicies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.samsung.android.sm.policy";
        info.name = "com.example.PolicyProvider";
        info.packageName = "com.example";
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);

        DailyBgJobService job = Robolectric.setupService(DailyBgJobService.class);
        job.onStartJob(null);
        Intent sync = null;
        for (int i = 0; i < 200 && sync == null; i++) {
            Thread.sleep(20);
            sync = shadowOf(app).getNextStartedService();
        }
        assertNotNull(sync);
        assertEquals(PolicyUpdateService.class.getName(), sync.getComponent().getClassName());
        assertEquals("com.samsung.android.sm.action.UPDATE_SYNC", sync.getAction());

        Robolectric.buildIntentService(PolicyUpdateService.class, sync).create().handleIntent();
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(SysAbnormalUpdateService.class.getName(), update.getComponent().getClassName());
        assertEquals("com.samsung.android.sm.action.UPDATE_SYS_ABNORMAL", update.getAction());
    }
}
