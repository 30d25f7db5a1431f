package com.samsung.android.sm.scheduled.reboot.displayissuerestart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class DisplayIssueReceiverTest {

    /** A display issue report sets the display issue reboot check for the next 3:00. */
    @Test
    public void displayIssueReportSetsTheRebootCheckAtThree() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.samsung.android.sm.ACTION_ABC_SOLUTION").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // The context agent receiver hears the same broadcast and starts its own service as well.
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !"com.samsung.android.sm.ACTION_SVC_HANDLE_DISPLAY_ISSUE_BR".equals(started.getAction())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals("com.samsung.android.sm.ACTION_SVC_HANDLE_DISPLAY_ISSUE_BR", started.getAction());
        assertEquals(DisplayIssueService.class.getName(), started.getComponent().getClassName());

        Robolectric.setupService(DisplayIssueService.class).onHandleIntent(started);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals("com.samsung.android.sm.ACTION_REBOOT_FOR_DISPLAY_ISSUE", shadowOf(alarm.operation).getSavedIntent().getAction());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(3, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
    }
}
