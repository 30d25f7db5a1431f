package com.samsung.android.sm.carereport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import app.melvotia.history.AppCareReportFragment;

import com.samsung.android.lool.R;
import com.samsung.android.sm.history.data.AppIssueHistoryData;

import issuehistory.CareReportHistoryDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppOptimizeActivityTest {

    /** The optimization report of unused apps opens under its title with the report list; without a type it closes. */
    @Test
    public void unusedAppReportOpensUnderItsTitleAndNoTypeCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent("com.samsung.android.sm.ACTION_REPORT_OPTIMIZATION").setPackage(app.getPackageName());
        ResolveInfo resolved = app.getPackageManager().resolveActivity(start, 0);
        assertEquals(AppOptimizeActivity.class.getName(), resolved.activityInfo.name);

        assertTrue(Robolectric.buildActivity(AppOptimizeActivity.class, new Intent(start)).create().get().isFinishing());

        start.putExtra("care_report_type", 1005);
        PackageInfo idle = new PackageInfo();
        idle.packageName = "com.example.idle";
        idle.applicationInfo = new ApplicationInfo();
        idle.applicationInfo.packageName = "com.example.idle";
        idle.applicationInfo.uid = 10123;
        shadowOf(app.getPackageManager()).installPackage(idle);
        new CareReportHistoryDao(app).insertHistory(new AppIssueHistoryData("com.example.idle", 10123,
                32, "deepSleep", System.currentTimeMillis(), 0, 0));
        AppOptimizeActivity activity = Robolectric.buildActivity(AppOptimizeActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.care_report_optimize_app_type_unused_app), activity.getTitle().toString());
        AppCareReportFragment shown = (AppCareReportFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AppCareReportFragment.class.getName());
        assertNotNull(shown);
        assertEquals(1005, shown.requireArguments().getInt("care_report_type"));
        // The app put to deep sleep as unused is listed, under the unused apps summary.
        assertEquals(app.getString(R.string.auto_care_app_unuse_top_description), shown.binding.summaryText.getText().toString());
        assertEquals(View.GONE, shown.binding.emptyText.getVisibility());
        assertEquals(View.VISIBLE, shown.binding.recyclerView.getVisibility());
        assertEquals(1, shown.adapter.items.size());
        assertEquals("com.example.idle", ((AppIssueHistoryData) shown.adapter.items.get(0)).packageName);
    }
}
