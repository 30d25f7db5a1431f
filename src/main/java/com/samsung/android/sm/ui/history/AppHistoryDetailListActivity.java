/*
 * Shows the history detail for one app. onCreate reads an AppHistoryData parcel from the
 * "app_history_detail_data" extra and closes the activity if the extra is missing or the parcel is
 * null. Otherwise it sets up the action bar and attaches an AppHistoryDetailFragment, created
 * without arguments. The Up button sends an analytics event and then finishes the activity.
 */
package com.samsung.android.sm.ui.history;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.opt.history.AppHistoryData;
import com.samsung.android.sm.ui.base.BaseActivity;
import com.samsung.android.util.SemLog;

public class AppHistoryDetailListActivity extends BaseActivity {
    private AppHistoryDetailFragment detailFragment;

    /**
     * Holds the parcel from the start intent. It stays null when onCreate finishes the activity
     * early.
     */
    AppHistoryData appHistoryData;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the layout inflates with it.
        setTheme(R.style.AppTheme_NoCloseBtn);
        if (CommonUtils.needsThemeFix(this)) {
            CommonUtils.applyThemeFix(this);
        }
        setContentView(R.layout.activity_app_history_detail_list);
        context = this;

        Intent startIntent = getIntent();
        // A missing extra and a null parcel both end the activity without building any UI.
        if (startIntent == null || !startIntent.hasExtra("app_history_detail_data")) {
            finish();
        } else {
            appHistoryData = startIntent.getParcelableExtra("app_history_detail_data");
            if (appHistoryData == null) {
                finish();
            } else {
                SemLog.secD("AppHistoryDetailListActivity", "package : " + appHistoryData.getPackageName());
                ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setTitle(R.string.app_history_detail_list_title);
                    actionBar.setHomeButtonEnabled(true);
                    actionBar.setElevation(0.0f);
                }

                // The lookup uses the class simple name as the tag. When the activity is
                // recreated, the fragment manager restores the old fragment, and this check stops
                // a second copy from being added.
                detailFragment = (AppHistoryDetailFragment) getFragmentManager()
                        .findFragmentByTag(AppHistoryDetailFragment.class.getSimpleName());
                if (detailFragment == null) {
                    AppHistoryDetailFragment fragment = new AppHistoryDetailFragment();
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.add(R.id.app_history_detail_fragment_container, fragment,
                            AppHistoryDetailFragment.class.getSimpleName());
                    // This commit does not throw if the instance state has already been saved. In
                    // that case the add may be lost.
                    ft.commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up item is handled here. It still falls through to super after finish, and
        // every other item goes straight to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                AnalyticsLogger.sendEvent(context.getString(R.string.screen_AppIssueReportDetail),
                        context.getString(R.string.event_BatteryUpButton));
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
