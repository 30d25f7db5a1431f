package com.samsung.android.sm.score.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CareReportSummaryTest {

    /** Two apps put to sleep for not being used, written to the issue history, show on the open dashboard. */
    @Test
    public void theDashboardSummaryFollowsTheAppIssueHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScoreBoardActivity dashboard = Robolectric.buildActivity(ScoreBoardActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName())).setup().get();
        TextView summary = dashboard.dashboardFragment.headerController.descriptionView;
        waitFor(() -> summary.getText().length() > 0);
        assertEquals("Your phone is running smoothly.", summary.getText().toString());

        int uid = 10200;
        for (String name : new String[] {"com.example.alphanotes", "com.example.betaradio"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.uid = uid++;
            shadowOf(app.getPackageManager()).installPackage(info);
            ContentValues row = new ContentValues();
            row.put("package_name", name);
            row.put("uid", info.applicationInfo.uid);
            row.put("detect_time", System.currentTimeMillis());
            row.put("anomaly_type", 32);
            row.put("action_type", "deepSleep");
            app.getContentResolver().insert(Uri.parse("content://com.samsung.android.sm/AppIssueHistory"), row);
        }
        waitFor(() -> summary.getText().toString().startsWith("2"));

        assertEquals("2 apps not used recently", summary.getText().toString());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
