package com.samsung.android.sm.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContextAgentReceiverTest {

    /** The platform's abnormal reset broadcast goes on, with its extras, to the external reset service. */
    @Test
    public void abnormalResetBroadcastReachesTheResetService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent broadcast = new Intent("com.samsung.android.sm.ACTION_ABNORMAL_RESET").putExtra("reason", 3);

        app.sendBroadcast(broadcast);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ExternalRequestResetService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.samsung.android.sm.ACTION_ABNORMAL_RESET", started.getAction());
        assertEquals(3, started.getIntExtra("reason", 0));
    }
}
