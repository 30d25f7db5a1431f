package com.samsung.android.sm.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudSyncWarningNotificationServiceTest {

    @Test
    public void warnsAboutAnAppOncePerDay() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.samsung.android.sm.ACTION_SHOW_CLOUD_SYNC_WARNING_NOTIFICATION");
        intent.setPackage(app.getPackageName());
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        intent.putExtra("PACKAGE_NAME", "com.example.sync");
        intent.putExtra("USERID", 0);
        Robolectric.buildIntentService(CloudSyncWarningNotificationService.class, intent).create().handleIntent();

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(nm).getNotification(14);
        assertNotNull(notification);
        assertEquals(app.getString(com.samsung.android.lool.R.string.notification_cloud_sync_warning_description),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.samsung.android.scloud.app.BATTERY_USAGE_WARNING", sent.get(sent.size() - 1).getAction());

        // The same app again within the day: no second notice.
        nm.cancelAll();
        Robolectric.buildIntentService(CloudSyncWarningNotificationService.class, intent).create().handleIntent();
        assertNull(shadowOf(nm).getNotification(14));
    }
}
