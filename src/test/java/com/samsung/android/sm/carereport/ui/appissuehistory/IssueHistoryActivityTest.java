package com.samsung.android.sm.carereport.ui.appissuehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.issuehistory.IssueHistoryFragment;

import com.samsung.android.sm.history.data.AppIssueHistoryData;

import issuehistory.CareReportHistoryDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IssueHistoryActivityTest {

    /** An app's issue history opens for that app, and closes with a result when the app is removed. */
    @Test
    public void issueHistoryOpensForTheAppAndClosesWhenItIsRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent("com.samsung.android.sm.ACTION_OPEN_ISSUE_HISTORY").setPackage(app.getPackageName());
        ResolveInfo resolved = app.getPackageManager().resolveActivity(start, 0);
        assertEquals(IssueHistoryActivity.class.getName(), resolved.activityInfo.name);

        AppIssueHistoryData data = new AppIssueHistoryData("com.example.drain", 10123, 1, "deepSleep", 1_700_000_000_000L, 0, 0);
        new CareReportHistoryDao(app).insertHistory(data);
        start.putExtra("app_issue_history_item_detail_data", data);
        start.putExtra("app_issue_history_type_item_detail_data", 1008);
        IssueHistoryActivity activity = Robolectric.buildActivity(IssueHistoryActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        IssueHistoryFragment shown = (IssueHistoryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(IssueHistoryFragment.class.getSimpleName());
        assertNotNull(shown);
        assertEquals(1008, shown.requireArguments().getInt("AppTypeHistoryData"));
        // The app's one sleeping entry shows under its date, between the list's head and its two closing rows, over the list's footer.
        assertEquals(View.VISIBLE, shown.binding.listContainer.getVisibility());
        assertEquals(6, shown.binding.issueList.getAdapter().getItemCount());

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.other")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.drain")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
