package com.samsung.android.sm.service;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;

import com.samsung.android.sm.common.AppVersionPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.elrifen.SmDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class WeeklyReportServiceTest {

    /** The auto optimization report sends the switch's status: on, when the user turned it on. */
    @Test
    public void autoOptimizationReportSendsTheSwitchStatus() {
        Application app = RuntimeEnvironment.getApplication();
        AppVersionPrefs.getInstance(app).putBoolean("auto_optimization", true);

        WeeklyReportService service = Robolectric.buildIntentService(WeeklyReportService.class).create().get();
        service.onHandleIntent(new Intent("com.samsung.android.sm.ACTION_REPORT_AUTOOPTIMIZATION"));

        assertTrue(ShadowLog.getLogsForTag("DC.SALogging").stream().anyMatch(log ->
                log.msg.equals("insertStatusLog key : statusID_AutoOptimization_Switch / value : 1")));
    }

    /** The weekly report counts the app optimizer's targets and those of them that sleep. */
    @Test
    public void etcReportCountsTheOptimizerTargets() {
        Application app = RuntimeEnvironment.getApplication();
        for (String pkg : new String[]{"com.example.awake", "com.example.asleep"}) {
            ContentValues target = new ContentValues();
            target.put("package_name", pkg);
            target.put("isAppOptTarget", 1);
            target.put("isSMFreezed", pkg.endsWith("asleep") ? 1 : 0);
            SmDatabaseHelper.getInstance(app).getWritableDatabase().insert("AppOpt", null, target);
        }

        WeeklyReportService service = Robolectric.buildIntentService(WeeklyReportService.class).create().get();
        service.onHandleIntent(new Intent("com.samsung.android.sm.ACTION_REPORT_ETC"));

        assertTrue(ShadowLog.getLogsForTag("SmLog").stream().anyMatch(log -> log.msg.equals("Optimizer target apps : 2")));
        assertTrue(ShadowLog.getLogsForTag("SmLog").stream().anyMatch(log -> log.msg.equals("Optimizer sleeping apps : 1")));
    }

    /** The provider's database outlives a test, so the rows this test wrote go with it. */
    @After
    public void tearDown() {
        SmDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("AppOpt", null, null);
    }
}
