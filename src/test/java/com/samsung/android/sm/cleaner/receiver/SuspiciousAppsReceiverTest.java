package com.samsung.android.sm.cleaner.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import suspicious.SuspiciousAlarmUtil;

@RunWith(RobolectricTestRunner.class)
public class SuspiciousAppsReceiverTest {

    private Intent fireAlarmOfType(int alarmType) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SuspiciousAlarmUtil alarmUtil = new SuspiciousAlarmUtil(app);
        alarmUtil.log = new StringBuilder();
        alarmUtil.setAlarm(12, alarmType);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("alarm_type", -1) == alarmType) {
                alarm.operation.send();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void scheduledAlarmsStartTheNotificationOrTheDelayedOptimizeService() throws Exception {
        Intent notify = fireAlarmOfType(1);
        assertEquals("com.samsung.android.sm.ACTION_SUSPICIOUS_NOTIFICATION_SERVICE", notify.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), notify.getPackage());

        Intent optimize = fireAlarmOfType(2);
        assertEquals("com.samsung.android.sm.ACTION_SUSPICIOUS_OPTIMIZE_SERVICE", optimize.getAction());
        assertEquals(5000L, optimize.getLongExtra("dc.delayed.time", 0L));
    }

    @Test
    public void otherAlarmTypesStartNothing() throws Exception {
        assertNull(fireAlarmOfType(3));
    }
}
