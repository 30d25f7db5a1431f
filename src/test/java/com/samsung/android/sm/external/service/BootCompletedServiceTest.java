package com.samsung.android.sm.external.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootCompletedServiceTest {

    @Test
    public void theFirstBootTurnsAutoOptimizationOn() {
        Application app = RuntimeEnvironment.getApplication();

        app.sendBroadcast(new Intent("com.samsung.intent.action.LAZY_BOOT_COMPLETE"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if ("com.samsung.android.sm.external.service.action.BOOT_COMPLETED_SERVICE".equals(next.getAction())) started = next;
        }
        assertNotNull(started);
        assertEquals(BootCompletedService.class.getName(),
                app.getPackageManager().resolveService(started, 0).serviceInfo.name);
        Robolectric.buildIntentService(BootCompletedService.class, started).create().handleIntent();

        assertFalse(app.getSharedPreferences("pref_auto_care", 0).getBoolean("key_auto_care_first_booted", true));
        assertTrue(app.getSharedPreferences("pref_sm_security", 0).getBoolean("auto_opt_enabled", false));
    }
}
