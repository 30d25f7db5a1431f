package com.samsung.android.sm.scheduled.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AutoOptimizationServiceTest {

    /** With the screen on, the auto optimization alarm does not run now: it is set again for the next slot. */
    @Test
    public void screenOnMovesTheRunToTheNextAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(true);
        AutoOptimizationService service = Robolectric.setupService(AutoOptimizationService.class);

        service.onHandleIntent(new Intent("com.samsung.android.sm.ACTION_AUTO_OPT_SERVICE"));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        Intent next = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.samsung.android.sm.ACTION_AUTO_OPT_SERVICE", next.getAction());
        assertEquals(AutoOptimizationService.class.getName(), next.getComponent().getClassName());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
