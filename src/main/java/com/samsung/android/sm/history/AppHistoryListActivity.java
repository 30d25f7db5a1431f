/*
 * Hosts the app history list. onCreate builds the toolbar layout and makes sure the fragment
 * manager holds one AppHistoryFragment, tagged with its class string, and creates it without
 * arguments only when none is found. onLayoutRefresh rebuilds the views and passes an added
 * fragment to the manager calls again, and the Up button logs an analytics event and finishes.
 */
package com.samsung.android.sm.history;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.A;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.samsunganalytics.SamsungAnalyticsLogger;

import lib.sm.app.core.base.SmBaseActivity;

public class AppHistoryListActivity extends SmBaseActivity {

    private AppHistoryFragment historyFragment;

    /**
     * Set to this in onCreate and used for the analytics strings.
     */
    private Context context;

    private void initViews() {
        // Each call, from onCreate or from a refresh, replaces the views, so the toolbar and
        // titles are applied anew.
        setContentView(R.layout.activity_app_history);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        CollapsingToolbarLayout collapsingToolbarLayout =
            findViewById(R.id.collapsing_toolbar);
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setTitle(getResources().getString(R.string.app_history_list_title));
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(R.string.app_history_list_title);
            actionBar.setElevation(0.0f);
        }
    }

    @Override
    public void onLayoutRefresh(boolean refresh) {
        // The fragment step runs only for a fragment that is non-null and already added.
        if (refresh) {
            initViews();
            if (historyFragment != null && historyFragment.isAdded()) {
                A beginTransaction = getSupportFragmentManager().a();
                beginTransaction.b(historyFragment);
                beginTransaction.a(historyFragment);
                beginTransaction.b();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = this;
        initViews();

        // Lookup and add share the class-string tag, so after recreation the restored fragment is
        // reused and no second copy is added.
        historyFragment = (AppHistoryFragment) getSupportFragmentManager()
            .a(AppHistoryFragment.class.toString());
        if (historyFragment == null) {
            historyFragment = new AppHistoryFragment();
            A beginTransaction = getSupportFragmentManager().a();
            beginTransaction.b(R.id.app_history_fragment_container, historyFragment,
                AppHistoryFragment.class.toString());
            beginTransaction.b();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up sends the AppIssueHistory screen event before finishing; the superclass still handles
        // every item.
        if (item.getItemId() == android.R.id.home) {
            SamsungAnalyticsLogger.sendEvent(
                context.getString(R.string.screenID_AppIssueHistory),
                context.getString(R.string.eventID_NavigationUp));
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
