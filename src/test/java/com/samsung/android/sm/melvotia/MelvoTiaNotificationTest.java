package com.samsung.android.sm.melvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.lool.R;
import com.samsung.android.sm.melvotia.service.MelvoTiaNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class MelvoTiaNotificationTest {

    /** With auto care off, the system's trigger sets an alarm whose caution notification then shows. */
    @Test
    public void systemTriggerLeadsToTheCautionNotification() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.samsung.android.sm.ACTION_AUTO_CARE_NOTIFICATION_FROM_SYSTEM"));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.samsung.android.sm.ACTION_AUTO_CARE_SHOW_CAUTION_NOTIFICATION_ALARM", fired.getAction());

        Robolectric.buildIntentService(MelvoTiaNotificationService.class, fired).create().handleIntent();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(5001);
        assertNotNull(shown);
        assertEquals(app.getString(R.string.auto_care_caution_notification_title_phone),
                shown.extras.getString(Notification.EXTRA_TITLE));
    }
}
