package com.samsung.android.sm.ui.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.ContentValues;
import android.net.Uri;

import com.samsung.android.lool.StartProgram;
import com.samsung.android.sm.security.ui.SecurityAnimScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    /** With the security engine's scan function on and no threat known, a tap on the scanning notice opens the scan screen. */
    @Test
    public void scanningNoticeTapOpensTheScanScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartProgram.giveDeviceData();
        ContentValues usage = new ContentValues();
        usage.put("key", "permission_function_usage");
        usage.put("value", "true");
        app.getContentResolver().insert(Uri.parse("content://com.samsung.android.sm.security.devicesecurityprovider/preference"), usage);
        Intent opened = new Intent("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_OPENED");
        Robolectric.buildIntentService(NotificationService.class, opened).create().handleIntent();

        Notification notice = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification("com.samsung.android.sm.security.NotificationService", 8192);
        assertNotNull(notice);
        notice.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(SecurityAnimScanActivity.class.getName(),
                app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
    }
}
