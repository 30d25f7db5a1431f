package com.samsung.android.sm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.PowerManager;

import org.junit.Test;
import reboot.history.WelvoLioDbHelper;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AutoResetServiceTest {

    /** With auto restart off, the alarm's start does not restart the device and drops the alarm. */
    @Test
    public void autoRestartOffSkipsTheRestartAndDropsItsAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        // Auto restart off, whatever an earlier test left in the process's open database.
        WelvoLioDbHelper.setValue(app.getContentResolver(), "key_auto_reset_enabled", false);
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        PendingIntent autoReset = PendingIntent.getBroadcast(app, 2345,
                new Intent("com.samsung.android.sm.ACTION_AUTO_RESET").setPackage(app.getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60_000L, autoReset);

        ServiceController<AutoResetService> controller =
                Robolectric.buildService(AutoResetService.class, new Intent(app, AutoResetService.class));
        controller.create().startCommand(0, 1);

        assertEquals(0, shadowOf(app.getSystemService(PowerManager.class)).getTimesRebooted());
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            assertNotEquals(autoReset, alarm.operation);
        }
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
