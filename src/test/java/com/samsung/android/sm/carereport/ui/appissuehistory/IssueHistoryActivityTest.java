package com.samsung.android.sm.carereport.ui.appissuehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.issuehistory.IssueHistoryFragment;

import com.samsung.android.lool.R;

import com.samsung.android.sm.history.data.AppIssueHistoryData;

import app.provider.contract.AppIssueHistoryColumns;

import issuehistory.CareReportHistoryDao;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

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

    /** The issue's bottom bar offers Go to store (disabled with no store on the phone), Uninstall and Force stop; Force stop, once confirmed, stops the app. */
    @Test
    public void forceStopInTheBottomBarStopsTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo drain = new PackageInfo();
        drain.packageName = "com.example.drain";
        drain.applicationInfo = new ApplicationInfo();
        drain.applicationInfo.packageName = drain.packageName;
        drain.applicationInfo.uid = 10123;
        drain.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        shadowOf(app.getPackageManager()).installPackage(drain);
        shadowOf(app.getPackageManager()).setInstallSourceInfo("com.example.drain", "com.android.vending", "com.android.vending");
        AppIssueHistoryData data = new AppIssueHistoryData("com.example.drain", 10123, 1, "deepSleep", 1_700_000_000_000L, 0, 0);
        new CareReportHistoryDao(app).insertHistory(data);
        Intent start = new Intent("com.samsung.android.sm.ACTION_OPEN_ISSUE_HISTORY").setPackage(app.getPackageName())
                .putExtra("app_issue_history_item_detail_data", data)
                .putExtra("app_issue_history_type_item_detail_data", 1008);
        IssueHistoryActivity activity = Robolectric.buildActivity(IssueHistoryActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View bar = activity.findViewById(R.id.bottom_navigation_view);
        assertTrue(bar.isShown());
        List<TextView> items = new ArrayList<>();
        ViewGroup row = (ViewGroup) ((ViewGroup) bar).getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            items.add((TextView) row.getChildAt(i));
        }
        assertEquals(List.of("Go to store", "Uninstall", "Force stop"), items.stream().map(t -> t.getText().toString()).toList());
        assertFalse(items.get(0).isEnabled());
        items.get(2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(app.getSystemService(ActivityManager.class)).isPackageForceStopped("com.example.drain"));
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.startsWith("attach failed")));
    }

    /** On a phone with the Play store, Go to store opens the page of an app installed from it in that store. */
    @Test
    public void goToStoreOpensThePageInTheStoreThatInstalledTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo drain = new PackageInfo();
        drain.packageName = "com.example.drain";
        drain.applicationInfo = new ApplicationInfo();
        drain.applicationInfo.packageName = drain.packageName;
        drain.applicationInfo.uid = 10123;
        shadowOf(app.getPackageManager()).installPackage(drain);
        shadowOf(app.getPackageManager()).setInstallSourceInfo("com.example.drain", "com.android.vending", "com.android.vending");
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.drain")), store);
        AppIssueHistoryData data = new AppIssueHistoryData("com.example.drain", 10123, 1, "deepSleep", 1_700_000_000_000L, 0, 0);
        new CareReportHistoryDao(app).insertHistory(data);
        IssueHistoryActivity activity = Robolectric.buildActivity(IssueHistoryActivity.class,
                new Intent("com.samsung.android.sm.ACTION_OPEN_ISSUE_HISTORY").setPackage(app.getPackageName())
                        .putExtra("app_issue_history_item_detail_data", data)
                        .putExtra("app_issue_history_type_item_detail_data", 1008)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup bar = activity.findViewById(R.id.bottom_navigation_view);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(0).performClick();

        assertEquals("market://details?id=com.example.drain", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @After
    public void tearDown() {
        RuntimeEnvironment.getApplication().getContentResolver().delete(AppIssueHistoryColumns.CONTENT_URI,
                "package_name=?", new String[]{"com.example.drain"});
    }
}
