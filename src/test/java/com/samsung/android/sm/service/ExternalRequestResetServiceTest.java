package com.samsung.android.sm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.PowerManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ExternalRequestResetServiceTest {

    private Application request(String action, boolean screenOn) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(screenOn);
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        assertEquals(ExternalRequestResetService.class.getName(),
                app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        ExternalRequestResetService service = Robolectric.buildService(ExternalRequestResetService.class, intent)
                .create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        return app;
    }

    @Test
    public void aRequestWhileTheScreenIsOnIsAskedAgainInAnHourWithItsOwnAction() {
        long before = System.currentTimeMillis();
        Application app = request("com.samsung.android.sm.ACTION_BURN_IN_SOLUTION_RESET", true);

        assertEquals(0, shadowOf(app.getSystemService(PowerManager.class)).getTimesRebooted());
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        ShadowAlarmManager.ScheduledAlarm retry = alarms.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, retry.getType());
        assertTrue(retry.getTriggerAtMs() >= before + AlarmManager.INTERVAL_HOUR);
        Intent again = shadowOf(retry.operation).getSavedIntent();
        assertEquals("com.samsung.android.sm.ACTION_BURN_IN_SOLUTION_RESET", again.getAction());
        assertTrue(shadowOf(retry.operation).isBroadcastIntent());
    }

    @Test
    public void withTheScreenOffButNoSilentResetMarkerNothingReboots() {
        Application app = request("com.samsung.android.sm.ACTION_ABNORMAL_RESET", false);

        assertEquals(0, shadowOf(app.getSystemService(PowerManager.class)).getTimesRebooted());
        assertTrue(shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
    }
}
