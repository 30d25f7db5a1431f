package com.samsung.android.sm.battery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.notification.HighCPUAppKillDialog;
import com.samsung.android.sm.battery.ui.notification.HighCPUAppRebootDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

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

    /** A reported app that needs a restart is told in a notification whose tap opens the restart question. */
    @Test
    public void rebootReportOpensTheRestartDialog() {
        Application app = RuntimeEnvironment.getApplication();
        Intent report = new Intent("com.samsung.android.sm.ACTION_START_HIGH_CPU_CONSUMING_NOTIFICATION_SERVICE");
        report.putStringArrayListExtra("package_name", new ArrayList<>(Arrays.asList("com.example.stuck")));
        report.putIntegerArrayListExtra("pid", new ArrayList<>(Arrays.asList(5432)));
        report.putStringArrayListExtra("usage", new ArrayList<>(Arrays.asList("93.0")));
        report.putIntegerArrayListExtra("uid", new ArrayList<>(Arrays.asList(10124)));
        report.putIntegerArrayListExtra("action_type", new ArrayList<>(Arrays.asList(1)));

        Robolectric.buildIntentService(HighCPUUsageService.class, report).create().handleIntent();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(nm).getNotification(null, 2002).contentIntent).getSavedIntent();
        assertEquals(HighCPUAppRebootDialog.class.getName(), app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        Robolectric.buildActivity(HighCPUAppRebootDialog.class, tap).setup();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.notification_cpu_consuming_reboot_dialog_description),
                ((TextView) dialog.findViewById(R.id.dialog_desc)).getText().toString());
    }
}
