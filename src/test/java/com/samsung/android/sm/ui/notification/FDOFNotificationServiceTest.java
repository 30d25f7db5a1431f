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
public class FDOFNotificationServiceTest {

    @Test
    public void closedWidgetAppIsNotifiedByName() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.samsung.android.sm.ui.notification.FDOFNotificationService")
                .setClass(app, FDOFNotificationService.class)
                .putExtra("appWidgetPackageName", "com.example.widget");
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        Robolectric.buildIntentService(FDOFNotificationService.class, intent).create().handleIntent();

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(12);
        assertNotNull(notification);
        // The package is not installed, so its name stands in for the app label.
        assertEquals("com.example.widget was closed because it stopped responding.",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
