package com.samsung.android.sm.battery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDisabledNotificationServiceTest {

    /** The disabled-apps notice comes once, and opens the app power management screen. */
    @Test
    public void noticeIsPostedOnceAndOpensAppPowerManagement() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent start = new Intent("com.samsung.android.sm.ACTION_START_APP_DISABLED_NOTIFICATION_SERVICE");

        Robolectric.buildIntentService(AppDisabledNotificationService.class, start).create().handleIntent();
        Notification notice = shadowOf(nm).getNotification(null, 1009);
        assertNotNull(notice);
        assertEquals("com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_SETTING",
                shadowOf(notice.contentIntent).getSavedIntent().getAction());

        nm.cancelAll();
        Robolectric.buildIntentService(AppDisabledNotificationService.class, start).create().handleIntent();
        assertNull(shadowOf(nm).getNotification(null, 1009));
    }
}
