package com.samsung.android.sm.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.samsung.android.lool.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.provider.contract.HighCpuProcessColumns;

@RunWith(RobolectricTestRunner.class)
public class HighCPUConsumingServiceTest {

    /** A reported high CPU app that the framework recorded with the same pid is told in the high CPU notice. */
    @Test
    public void highCpuReportPostsTheKillNotice() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo busy = new PackageInfo();
        busy.packageName = "com.example.hot";
        busy.applicationInfo = new ApplicationInfo();
        busy.applicationInfo.packageName = "com.example.hot";
        shadowOf(app.getPackageManager()).installPackage(busy);
        ContentValues row = new ContentValues();
        row.put("uid", 10050);
        row.put("pid", 1234);
        row.put("process_name", "com.example.hot");
        row.put("cpu_consumption", 90.0);
        row.put("action_type", "report");
        row.put("time", System.currentTimeMillis());
        app.getContentResolver().insert(HighCpuProcessColumns.CONTENT_URI, row);

        Intent report = new Intent("com.sec.android.action.HIGH_CPU_USAGE").setPackage(app.getPackageName());
        ArrayList<String> packages = new ArrayList<>();
        packages.add("com.example.hot");
        ArrayList<Integer> pids = new ArrayList<>();
        pids.add(1234);
        report.putStringArrayListExtra("PACKAGE_NAME", packages);
        report.putIntegerArrayListExtra("PID", pids);
        app.sendBroadcast(report);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = null;
        for (Intent next = shadowOf(app).getNextStartedService(); next != null;
                next = shadowOf(app).getNextStartedService()) {
            if (next.getComponent() != null
                    && HighCPUConsumingService.class.getName().equals(next.getComponent().getClassName())) {
                started = next;
            }
        }
        assertNotNull(started);
        Robolectric.buildIntentService(HighCPUConsumingService.class, started).create().handleIntent();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(nm).getNotification(null, 10);
        assertNotNull(notice);
        assertEquals(app.getString(R.string.notification_cpu_consuming_kill_dialog_description),
                notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** The provider's database outlives a test, so the reported row goes with it. */
    @After
    public void tearDown() {
        RuntimeEnvironment.getApplication().getContentResolver().delete(HighCpuProcessColumns.CONTENT_URI,
                "process_name=?", new String[]{"com.example.hot"});
    }
}
