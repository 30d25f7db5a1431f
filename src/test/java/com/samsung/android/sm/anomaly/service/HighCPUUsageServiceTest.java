package com.samsung.android.sm.anomaly.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;

import com.samsung.android.sm.anomaly.ui.HighCPUAppRebootDialog;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.provider.contract.HighCpuProcessColumns;

@RunWith(RobolectricTestRunner.class)
public class HighCPUUsageServiceTest {

    @Test
    public void aReportedRebootAppPostsTheNoticeThatOpensTheRebootDialog() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.samsung.android.sm.ACTION_START_HIGH_CPU_CONSUMING_NOTIFICATION_SERVICE")
                .setPackage(app.getPackageName())
                .putStringArrayListExtra("package_name", new ArrayList<>(Arrays.asList("com.example.busy")))
                .putIntegerArrayListExtra("pid", new ArrayList<>(Arrays.asList(4321)))
                .putStringArrayListExtra("usage", new ArrayList<>(Arrays.asList("87.5")))
                .putIntegerArrayListExtra("uid", new ArrayList<>(Arrays.asList(10123)))
                .putIntegerArrayListExtra("action_type", new ArrayList<>(Arrays.asList(1)));

        Robolectric.buildIntentService(HighCPUUsageService.class, intent).create().handleIntent();

        Notification notice = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2002);
        assertNotNull(notice);
        Intent opens = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(HighCPUAppRebootDialog.class.getName(), opens.getComponent().getClassName());
        assertEquals(1, opens.getIntExtra("from_notification", 0));
        Intent dismiss = shadowOf(notice.deleteIntent).getSavedIntent();
        assertEquals("com.samsung.android.sm.anomaly.ACTION_NOTIFICATION_DISMISS", dismiss.getAction());
        assertEquals(2002, dismiss.getIntExtra("notification_id", 0));
    }

    /** A reported app is stored with its action and usage, and a second report of it the same day brings no new notice. */
    @Test
    public void aReportedAppIsStoredAndNotNotifiedAgainThatDay() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.samsung.android.sm.ACTION_START_HIGH_CPU_CONSUMING_NOTIFICATION_SERVICE")
                .setPackage(app.getPackageName())
                .putStringArrayListExtra("package_name", new ArrayList<>(Arrays.asList("com.example.hot")))
                .putIntegerArrayListExtra("pid", new ArrayList<>(Arrays.asList(2468)))
                .putStringArrayListExtra("usage", new ArrayList<>(Arrays.asList("64.0")))
                .putIntegerArrayListExtra("uid", new ArrayList<>(Arrays.asList(10200)))
                .putIntegerArrayListExtra("action_type", new ArrayList<>(Arrays.asList(0)));

        Robolectric.buildIntentService(HighCPUUsageService.class, intent).create().handleIntent();
        try (Cursor row = app.getContentResolver().query(HighCpuProcessColumns.CONTENT_URI, new String[]{"action_type", "cpu_consumption"},
                "process_name=?", new String[]{"com.example.hot"}, null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals("cpu_kill", row.getString(0));
            assertEquals(64.0, row.getDouble(1), 0.0);
        }
        app.getSystemService(NotificationManager.class).cancelAll();
        Robolectric.buildIntentService(HighCPUUsageService.class, intent).create().handleIntent();
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2002));
    }

    /** The provider's database outlives a test, so the rows the reports wrote go with it. */
    @After
    public void tearDown() {
        RuntimeEnvironment.getApplication().getContentResolver().delete(HighCpuProcessColumns.CONTENT_URI, null, null);
    }
}
