package com.samsung.android.sm.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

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
public class BatteryDeteriorationNotificationServiceTest {

    @Test
    public void deterioratedBatteryIsNotifiedOnce() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BatteryDeteriorationNotificationService.class);
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        Robolectric.buildIntentService(BatteryDeteriorationNotificationService.class, intent).create().handleIntent();

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(15);
        assertNotNull(notification);
        assertEquals("Battery deterioration", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
