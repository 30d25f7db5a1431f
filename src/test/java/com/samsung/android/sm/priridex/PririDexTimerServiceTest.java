package com.samsung.android.sm.priridex;

import static org.junit.Assert.assertEquals;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PririDexTimerServiceTest {

    /** Sharing that finds no device within the timeout is turned off, told, and the dialog comes up. */
    @Test
    public void noDeviceWithinTimeoutEndsSharing() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(PririDexTimerService.class,
                new Intent("com.samsung.android.sm.ACTION_SERVICE_TIMER_START")).create().startCommand(0, 1);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PririDexUtils.getTimeoutMillis() + 1000));

        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertNotNull(dialog);
        assertEquals("com.samsung.android.sm.ACTION_POWER_SHARE_DIALOG_FROM_SERVICE", dialog.getAction());
        Intent notice = shadowOf(app).getNextStartedService();
        assertEquals(PririDexNotification.class.getName(), notice.getComponent().getClassName());
        assertEquals(262144, notice.getIntExtra("message", -1));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(b ->
                "com.samsung.android.sm.ACTION_POWER_SHARE_DETAIL_ERROR_EVENT".equals(b.getAction())
                        && b.getIntExtra("tx_event", -1) == 262144));
    }
}
