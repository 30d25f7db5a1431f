package com.samsung.android.sm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.samsung.android.sm.battery.service.PolicyInChinaService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootCompletedServiceTest {

    @Test
    public void bootTasksAskThePolicyServiceForItsBootUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        BootCompletedService.start(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.samsung.android.sm.service.action.BOOT_COMPLETED_SERVICE", started.getAction());
        Intent byAction = new Intent(started.getAction()).setPackage(app.getPackageName());
        assertEquals(BootCompletedService.class.getName(),
                app.getPackageManager().resolveService(byAction, 0).serviceInfo.name);

        BootCompletedService service = Robolectric.buildIntentService(BootCompletedService.class, started)
                .create().get();
        service.onHandleIntent(started);

        Intent policy = null;
        for (Intent next = shadowOf(app).getNextStartedService(); next != null;
                next = shadowOf(app).getNextStartedService()) {
            if (next.getComponent() != null
                    && PolicyInChinaService.class.getName().equals(next.getComponent().getClassName())) {
                policy = next;
            }
        }
        assertNotNull(policy);
        assertEquals("com.samsung.android.sm.ACTION_START_POLICY_IN_CHINA_SERVICE", policy.getAction());
        assertEquals("android.intent.action.BOOT_COMPLETED", policy.getStringExtra("action"));
    }
}
