package com.samsung.android.sm.battery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import app.performance.PrefsHelper;

import com.samsung.android.sm.common.AppVersionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class BatteryLifeOptimizeJobServiceTest {

    @Test
    public void fourthPassingCheckSetsTheNotificationAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.System.putInt(app.getContentResolver(), "screen_brightness_mode", 0);
        Settings.System.putInt(app.getContentResolver(), "screen_brightness", 255);
        AppVersionPrefs.getInstance(app).putBoolean("test_mode", true);
        PrefsHelper.getInstance(app).putInt("key_battery_optimize_condition_ok_count", 3);

        try {
            BatteryLifeOptimizeJobService service = Robolectric.setupService(BatteryLifeOptimizeJobService.class);
            service.onStartJob(null);

            ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
            for (int i = 0; i < 100 && alarms.peekNextScheduledAlarm() == null; i++) {
                Thread.sleep(20);
            }
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
            assertNotNull(alarm);
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(BatteryLifeOptimizeNotificationService.class.getName(), fired.getComponent().getClassName());
        } finally {
            // The preference holders outlive the test; other tests start from the defaults.
            AppVersionPrefs.getInstance(app).putBoolean("test_mode", false);
            PrefsHelper.getInstance(app).putInt("key_battery_optimize_condition_ok_count", 0);
        }
    }
}
