package com.samsung.android.sm.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.CommonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.provider.contract.AppIssueHistoryColumns;

@RunWith(RobolectricTestRunner.class)
public class AppHistoryListActivityTest {

    /** The app issue history lists an app with its two issues; a tap shows both of them. */
    @Test
    public void historyListsTheAppAndOpensItsIssues() {
        Application app = RuntimeEnvironment.getApplication();
        for (long time : new long[]{1_000_000L, 2_000_000L}) {
            ContentValues row = new ContentValues();
            row.put("package_name", "com.example.flaky");
            row.put("uid", 10077);
            row.put("detect_time", time);
            row.put("anomaly_type", 20);
            row.put("action_type", "notified");
            app.getContentResolver().insert(AppIssueHistoryColumns.CONTENT_URI, row);
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.startAppIssueHistory(caller);
        Intent open = shadowOf(caller).getNextStartedActivity();
        ActivityInfo info = app.getPackageManager().resolveActivity(open, 0).activityInfo;
        assertEquals(AppHistoryListActivity.class.getName(), info.targetActivity);

        Activity list = Robolectric.buildActivity(AppHistoryListActivity.class,
                new Intent(open).setClass(app, AppHistoryListActivity.class)).setup().get();
        ViewGroup apps = (ViewGroup) ((ViewGroup) list.findViewById(R.id.app_history_fragment_container)).getChildAt(0);
        TextView row = null;
        for (int i = 0; i < apps.getChildCount(); i++) {
            if (((TextView) apps.getChildAt(i)).getText().toString().startsWith("com.example.flaky")) {
                row = (TextView) apps.getChildAt(i);
            }
        }
        assertEquals("com.example.flaky (2)", row.getText().toString());
        row.performClick();

        Intent detail = shadowOf(list).getNextStartedActivity();
        Activity issues = Robolectric.buildActivity(AppHistoryDetailListActivity.class, detail).setup().get();
        ViewGroup rows = (ViewGroup) ((ViewGroup) issues.findViewById(R.id.app_history_detail_fragment_container)).getChildAt(0);
        assertEquals(3, rows.getChildCount());
        assertTrue(((TextView) rows.getChildAt(1)).getText().toString().endsWith("notified"));
    }

    @After
    public void tearDown() {
        RuntimeEnvironment.getApplication().getContentResolver().delete(AppIssueHistoryColumns.CONTENT_URI,
                "package_name=?", new String[]{"com.example.flaky"});
    }
}
