package com.samsung.android.sm.anomaly.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.samsung.android.sm.anomaly.ui.HighCPUAppRebootDialog;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
