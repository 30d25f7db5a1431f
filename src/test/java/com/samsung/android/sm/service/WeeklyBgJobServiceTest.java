package com.samsung.android.sm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sm.battery.service.ReportAbusingAppNotificationService;
import com.samsung.android.sm.database.scpmdata.sysabnormal.SysAbnormalDataModel;
import com.samsung.android.sm.database.scpmdata.sysabnormal.SysAbnormalDataSaver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WeeklyBgJobServiceTest {

    @After
    public void forgetRestrictions() {
        SemAppRestrictionManager.clearAll();
    }

    /** The weekly job reports how many apps sleep, then ends. */
    @Test
    public void weeklyJobReportsTheSleepingAppsCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SemAppRestrictionManager restrictions = new SemAppRestrictionManager(app);
        restrictions.restrict(1, 1, true, "com.example.first", 10100);
        restrictions.restrict(1, 1, true, "com.example.second", 10101);

        WeeklyBgJobService service = Robolectric.setupService(WeeklyBgJobService.class);
        service.onStartJob(null);

        for (int i = 0; i < 200 && !shadowOf(service).getIsJobFinished(); i++) {
            Thread.sleep(20);
        }
        assertTrue(shadowOf(service).getIsJobFinished());
        assertTrue(ShadowLog.getLogsForTag("DC.SALogging").stream().anyMatch(log ->
                log.msg.equals("insertStatusLog key : statusID_SleepingAppsCount / value : 2")));
    }

    /** An installed app the abusing-app policy lists is reported by the weekly job's notice. */
    @Test
    public void weeklyJobReportsAnInstalledAbusingApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo abusing = new PackageInfo();
        abusing.packageName = "com.example.abusing";
        abusing.applicationInfo = new ApplicationInfo();
        abusing.applicationInfo.packageName = "com.example.abusing";
        shadowOf(app.getPackageManager()).installPackage(abusing);
        new SysAbnormalDataSaver(app).save(Collections.singletonList(new SysAbnormalDataModel(
                "uninstall", "abusing", "1", "com.example.abusing", null, null, null)));

        WeeklyBgJobService service = Robolectric.setupService(WeeklyBgJobService.class);
        service.onStartJob(null);
        for (int i = 0; i < 200 && !shadowOf(service).getIsJobFinished(); i++) {
            Thread.sleep(20);
        }

        Intent report = shadowOf(app).getNextStartedService();
        assertEquals(ReportAbusingAppNotificationService.class.getName(),
                app.getPackageManager().resolveService(report, 0).serviceInfo.name);
        Robolectric.buildIntentService(ReportAbusingAppNotificationService.class, report).create().handleIntent();
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1003));
    }
}
