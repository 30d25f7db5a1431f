package com.samsung.android.sm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BurnInSolutionHandleServiceTest {

    /** The burn-in solution request shows the reset notice and checks again a day later. */
    @Test
    public void requestShowsTheResetNoticeAndSchedulesTheNextCheck() {
        Application app = RuntimeEnvironment.getApplication();
        long before = System.currentTimeMillis();

        Robolectric.buildIntentService(BurnInSolutionHandleService.class, new Intent(app, BurnInSolutionHandleService.class))
                .create().handleIntent();

        Notification notice = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(19);
        assertNotNull(notice);
        assertEquals(app.getString(com.samsung.android.lool.R.string.burn_in_solution_reset_notification_title),
                notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(2, notice.actions.length);

        long next = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().triggerAtTime;
        assertTrue(next >= before + AlarmManager.INTERVAL_DAY);
    }
}
