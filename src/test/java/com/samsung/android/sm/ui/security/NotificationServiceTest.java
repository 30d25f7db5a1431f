package com.samsung.android.sm.ui.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.samsung.android.sm.QueryProvider;
import com.samsung.android.sm.security.ui.SecurityAnimScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    /** The device's security provider: the scan function is on, and no threat is known. */
    public static class SecurityData extends QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"value", "status"});
            if (uri.getPath().startsWith("/preference")) {
                cursor.addRow(new Object[]{"true", null});
            }
            return cursor;
        }
    }

    /** A tap on the scanning notice opens the scan screen. */
    @Test
    public void scanningNoticeTapOpensTheScanScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        QueryProvider.install(SecurityData.class, "com.samsung.android.sm.security.devicesecurityprovider");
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
