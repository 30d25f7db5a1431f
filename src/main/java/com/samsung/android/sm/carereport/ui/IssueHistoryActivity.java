/*
 * Shows the detail screen for one app's issue history. onCreate reads a parcelable history record
 * and a type number from the launching intent, and closes the screen if the intent or the record
 * is missing. Otherwise it hosts an IssueHistoryFragment that gets both values as arguments. The
 * options menu offers an app info entry only when AppRestrictUtil accepts the record's uid and
 * package, and picking that entry opens app info for the record's app key.
 */
package com.samsung.android.sm.carereport.ui;

import helper.FragmentTransactionHelper;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import callback.IntCallback;

import issuehistory.IssueHistoryFragment;

import appinfo.AppInfoLauncher;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.history.data.AppIssueHistoryData;

import com.samsung.android.sm.base.BaseActivity;

public class IssueHistoryActivity extends BaseActivity {
    public static final int defaultType = 0;
    public AppIssueHistoryData historyData;
    public int historyType;
    public AppRestrictUtil restrictUtil;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra("app_issue_history_item_detail_data")) {
            Log.i("DC.IssueHistoryActivity", "intent is not valid");
            finish();
            return;
        }
        // Falls back to 0 when the launching intent carries no type extra.
        this.historyType = intent.getIntExtra("app_issue_history_type_item_detail_data", 0);
        this.historyData = (AppIssueHistoryData) intent.getParcelableExtra("app_issue_history_item_detail_data");
        this.restrictUtil = new AppRestrictUtil(getApplicationContext());
        // The extra's key was checked above, but its value can still be null, so the record itself
        // is checked before any field of it is read.
        if (this.historyData == null) {
            Log.i("DC.IssueHistoryActivity", "AppHistoryData is null");
            finish();
            return;
        }
        Log.i("DC.IssueHistoryActivity", "pkgName : " + this.historyData.packageName);
        setContentView(R.layout.issue_history_activity);
        setTitle(this.historyData.appName);
        // The fragment reads these values under its own keys, not under the intent's keys, so both
        // sides must change together.
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("AppHistoryData", this.historyData);
        bundle2.putInt("AppTypeHistoryData", this.historyType);
        IssueHistoryFragment issueHistoryFragment = new IssueHistoryFragment();
        issueHistoryFragment.setArguments(bundle2);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        a_2 f = FragmentTransactionHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
        // The fragment's tag is its simple class name, IssueHistoryFragment.
        f.e(R.id.issue_history_fragment_container, issueHistoryFragment, IssueHistoryFragment.class.getSimpleName());
        f.j(true, true);
        addCallback(new IntCallback(11, this));
    }

    /**
     * Reads restrictUtil and historyData, which onCreate sets before it inflates the layout.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The app info entry is only offered when the restriction util accepts this app
        if (this.restrictUtil.isAppAvailable(this.historyData.uid, this.historyData.packageName)) {
            getMenuInflater().inflate(R.menu.menu_app_info, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home (up) button closes the screen, and any other item that is not app info is
        // passed to the base class.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (menuItem.getItemId() != R.id.menu_app_info) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            AppInfoLauncher.openAppInfo(this, this.historyData.getAppKey());
            return true;
        }
    }
}
