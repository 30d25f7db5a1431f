package com.samsung.android.sm.battery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import com.samsung.android.sm.common.AppVersionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryLifeOptimizeNotificationServiceTest {

    @Test
    public void brightScreenIsSuggestedForOptimizing() {
        Application app = RuntimeEnvironment.getApplication();
        AppVersionPrefs.getInstance(app).putBoolean("test_mode", false);
        Settings.System.putInt(app.getContentResolver(), "screen_brightness_mode", 0);
        Settings.System.putInt(app.getContentResolver(), "screen_brightness", 255);
        Intent intent = new Intent(app, BatteryLifeOptimizeNotificationService.class);
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        Robolectric.buildIntentService(BatteryLifeOptimizeNotificationService.class, intent).create().handleIntent();

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(16);
        assertNotNull(notification);
        assertEquals(app.getString(com.samsung.android.lool.R.string.blo_notification_title),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
