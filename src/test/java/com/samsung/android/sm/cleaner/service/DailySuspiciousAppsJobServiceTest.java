package com.samsung.android.sm.cleaner.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DailySuspiciousAppsJobServiceTest {

    @Test
    public void startedJobSetsTheNotificationAlarmInTheAfternoonAndStoresItsTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DailySuspiciousAppsJobService service = Robolectric.setupService(DailySuspiciousAppsJobService.class);
        assertTrue(service.onStartJob(null));

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (int i = 0; i < 50 && alarm == null; i++) {
            alarm = alarms.peekNextScheduledAlarm();
            if (alarm == null) {
                Thread.sleep(100);
            }
        }
        Intent saved = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.samsung.android.sm.ACTION_SUSPICIOUS_APPS_NOTI", saved.getAction());
        assertEquals(app.getPackageName(), saved.getPackage());

        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(alarm.triggerAtTime);
        assertTrue(when.get(Calendar.HOUR_OF_DAY) >= 12 && when.get(Calendar.HOUR_OF_DAY) <= 16);
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());

        String stored = null;
        for (int i = 0; i < 50 && stored == null; i++) {
            stored = app.getSharedPreferences("pref_suspicious", 0).getString("suspicious_apps_time", null);
            if (stored == null) {
                Thread.sleep(100);
            }
        }
        assertNotEquals(null, stored);
    }
}
