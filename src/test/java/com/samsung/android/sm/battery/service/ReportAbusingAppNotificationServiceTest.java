package com.samsung.android.sm.battery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.samsung.android.sm.database.scpmdata.sysabnormal.SysAbnormalDataModel;
import com.samsung.android.sm.database.scpmdata.sysabnormal.SysAbnormalDataSaver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReportAbusingAppNotificationServiceTest {

    /** An installed app that the policy lists is reported once: a second start finds nothing new. */
    @Test
    public void installedListedAppIsReportedOncePerVersion() {
        Application app = RuntimeEnvironment.getApplication();
        new SysAbnormalDataSaver(app).save(Arrays.asList(
                new SysAbnormalDataModel("warn", "1", "100", "com.example.abusing", "day", "3", "count"),
                new SysAbnormalDataModel("warn", "1", "100", "com.example.notinstalled", "day", "3", "count")));
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.abusing";
        info.setLongVersionCode(7L);
        shadowOf(app.getPackageManager()).installPackage(info);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent start = new Intent("com.samsung.android.sm.ACTION_START_REPORT_ABUSING_APP_NOTIFICATION_SERVICE");
        Robolectric.buildIntentService(ReportAbusingAppNotificationService.class, start).create().handleIntent();

        assertNotNull(shadowOf(nm).getNotification(null, 1003));
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        nm.cancelAll();
        Robolectric.buildIntentService(ReportAbusingAppNotificationService.class, start).create().handleIntent();
        assertNull(shadowOf(nm).getNotification(null, 1003));
    }
}
