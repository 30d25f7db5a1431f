/*
 * Shows the app history list. onCreate sets up the theme, layout and action bar, then adds an
 * AppHistoryFragment unless one already exists under its tag. The Up button sends an analytics
 * event and finishes the activity.
 */
package com.samsung.android.sm.ui.history;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.ui.base.BaseActivity;

public class AppHistoryListActivity extends BaseActivity {
    private AppHistoryFragment listFragment;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoCloseBtn);
        if (CommonUtils.needsThemeFix(this)) {
            CommonUtils.applyThemeFix(this);
        }
        setContentView(R.layout.activity_app_history);
        context = this;

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.app_history_list_title);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setElevation(0.0f);
        }

        // The tag is the class simple name, so a fragment restored after recreation is reused and
        // not added twice.
        listFragment = (AppHistoryFragment) getFragmentManager()
                .findFragmentByTag(AppHistoryFragment.class.getSimpleName());
        if (listFragment == null) {
            AppHistoryFragment fragment = new AppHistoryFragment();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(R.id.app_history_fragment_container, fragment, AppHistoryFragment.class.getSimpleName());
            // Does not throw after state save, but the add can be lost in that case.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The analytics screen name here differs from the one used on the detail screen;
                // the Up event is the same.
                AnalyticsLogger.sendEvent(context.getString(R.string.screen_AppIssueReport),
                        context.getString(R.string.event_BatteryUpButton));
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
