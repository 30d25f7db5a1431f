package com.samsung.android.sm.carereport.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toolbar;

import com.samsung.android.lool.R;
import com.samsung.android.sm.BarMenu;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.provider.contract.AppIssueHistoryColumns;

@RunWith(RobolectricTestRunner.class)
public class AppIssueHistoryDetailActivityTest {

    /** The history shows an app's two issues under its titled toolbar; Delete in its menu's dialog clears the history. */
    @Test
    public void historyShowsIssuesAndDeleteClearsThem() {
        Application app = RuntimeEnvironment.getApplication();
        app.getContentResolver().delete(AppIssueHistoryColumns.CONTENT_URI, null, null);
        PackageInfo noisy = new PackageInfo();
        noisy.packageName = "com.example.noisy";
        noisy.applicationInfo = new ApplicationInfo();
        noisy.applicationInfo.packageName = "com.example.noisy";
        noisy.applicationInfo.uid = 10050;
        shadowOf(app.getPackageManager()).installPackage(noisy);
        for (long time : new long[]{1_000_000L, 2_000_000L}) {
            ContentValues row = new ContentValues();
            row.put("package_name", "com.example.noisy");
            row.put("uid", 10050);
            row.put("detect_time", time);
            row.put("anomaly_type", 32);
            row.put("action_type", "deepSleep");
            app.getContentResolver().insert(AppIssueHistoryColumns.CONTENT_URI, row);
        }

        AppIssueHistoryDetailActivity activity = Robolectric.buildActivity(AppIssueHistoryDetailActivity.class,
                new Intent().setClass(app, AppIssueHistoryDetailActivity.class)).setup().get();
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.app_issue_history_detail_fragment_container)).getChildAt(0);
        assertEquals(2, rows.getChildCount());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_issue_history_title), toolbar.getTitle());

        assertEquals(List.of("Delete"), BarMenu.open(toolbar));
        BarMenu.pick("Delete");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, rows.getChildCount());
        try (Cursor left = app.getContentResolver().query(AppIssueHistoryColumns.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, left.getCount());
        }
    }

    @After
    public void tearDown() {
        RuntimeEnvironment.getApplication().getContentResolver().delete(AppIssueHistoryColumns.CONTENT_URI,
                "package_name=?", new String[]{"com.example.noisy"});
    }
}
