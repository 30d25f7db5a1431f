package com.samsung.android.sm.battery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.notification.HighCPUAppKillDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HighCPUUsageServiceTest {

    /** A reported app to kill is told in one notification that opens the kill dialog. */
    @Test
    public void killReportIsNotifiedWithTheKillDialog() {
        Application app = RuntimeEnvironment.getApplication();
        Intent report = new Intent("com.samsung.android.sm.ACTION_START_HIGH_CPU_CONSUMING_NOTIFICATION_SERVICE");
        report.putStringArrayListExtra("package_name", new ArrayList<>(Arrays.asList("com.example.busy")));
        report.putIntegerArrayListExtra("pid", new ArrayList<>(Arrays.asList(4321)));
        report.putStringArrayListExtra("usage", new ArrayList<>(Arrays.asList("87.5")));
        report.putIntegerArrayListExtra("uid", new ArrayList<>(Arrays.asList(10123)));
        report.putIntegerArrayListExtra("action_type", new ArrayList<>(Arrays.asList(0)));

        Robolectric.buildIntentService(HighCPUUsageService.class, report).create().handleIntent();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(null, 2002);
        assertNotNull(notification);
        assertEquals(app.getString(R.string.notification_cpu_consuming_kill_dialog_description),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HighCPUAppKillDialog.class.getName(), opened.getComponent().getClassName());
    }
}
