package com.samsung.android.sm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.PowerManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExternalRequestResetNotificationActionServiceTest {

    /** The notification button's intent, routed by the manifest, then handled. */
    private Application press(String action) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        assertEquals(ExternalRequestResetNotificationActionService.class.getName(),
                app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        Robolectric.buildIntentService(ExternalRequestResetNotificationActionService.class, intent)
                .create().handleIntent();
        return app;
    }

    @Test
    public void resetNowRebootsTheDevice() {
        Application app = press("abnormal_reset_notification_action_now");
        assertEquals(Collections.singletonList(""),
                shadowOf(app.getSystemService(PowerManager.class)).getRebootReasons());
    }

    @Test
    public void dismissRemovesOnlyItsOwnNotificationAndDoesNotReboot() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        nm.notify(18, new Notification.Builder(app, "reset").setContentTitle("abnormal reset").build());
        nm.notify(19, new Notification.Builder(app, "reset").setContentTitle("burn-in").build());

        press("burn_in_solution_notification_action_dismiss");

        assertNull(shadowOf(nm).getNotification(19));
        assertNotNull(shadowOf(nm).getNotification(18));
        assertEquals(0, shadowOf(app.getSystemService(PowerManager.class)).getTimesRebooted());
    }
}
