package com.samsung.android.sm.widgetapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetUpdateReceiverTest {

    private Intent broadcastAndGetStartedActivity(String action) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void widgetBroadcastsOpenTheirScreensInAFreshTask() {
        Intent dashboard = broadcastAndGetStartedActivity("com.samsung.android.sm.ACTION_DASHBOARD");
        assertEquals("com.samsung.android.sm.ACTION_DASHBOARD", dashboard.getAction());
        assertTrue(dashboard.getBooleanExtra("fromWidget", false));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, dashboard.getFlags());

        Intent ram = broadcastAndGetStartedActivity("com.samsung.android.sm.ACTION_RAM_BR");
        assertEquals("com.samsung.android.sm.ACTION_RAM", ram.getAction());
        assertTrue(ram.getBooleanExtra("fromWidget", false));
    }
}
