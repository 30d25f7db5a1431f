package com.samsung.android.sm.score.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dashboard3.LockScreenFailManager;
import scoreboard.LockScreenFailFixFragment;

@RunWith(RobolectricTestRunner.class)
public class ErrorFromNotiActivityTest {

    /** A lock screen backup failure posts a notification whose tap opens the lock screen fix screen. */
    @Test
    public void lockScreenFailNotificationOpensItsFixScreen() {
        Application app = RuntimeEnvironment.getApplication();
        LockScreenFailManager.updateLockScreenFailStatus(app, 1);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = null;
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (n.contentIntent != null) posted = n;
        }
        assertNotNull(posted);
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        ResolveInfo screen = app.getPackageManager().resolveActivity(tap, 0);
        assertEquals(ErrorFromNotiActivity.class.getName(), screen.activityInfo.name);

        ErrorFromNotiActivity activity = Robolectric.buildActivity(ErrorFromNotiActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("LockScreenFailFixFragment") instanceof LockScreenFailFixFragment);
    }
}
