/*
 * Shows a tips screen under a collapsing toolbar with an up button. onCreate inflates the layout,
 * builds the toolbar, gets a TipViewModel scoped to this activity and binds a PowerModeAdapter
 * presenter to the tip_root view. A configuration change re-inflates the layout, rebinds and
 * refreshes the presenter. Analytics records a screen view on each resume and an event on up
 * navigation.
 */
package com.samsung.android.sm.tips.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.samsunganalytics.SamsungAnalyticsLogger;

import lib.sm.app.core.base.SmBaseActivity;
import sm.common.app.ui.viewmodel.TipViewModel;

public class TipActivity extends SmBaseActivity {
    private TipViewModel viewModel;
    private PowerModeAdapter presenter;
    /**
     * Context from the latest onCreateView callback, passed to the presenter in onCreate after
     * setContentView has inflated the views.
     */
    private Context context;
    /**
     * Analytics screen id, set in onCreate before onResume or any menu click reads it.
     */
    private String screenId;

    private void initToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        // The collapsing layout may be absent, so its title is set only when it is found; the
        // action bar gets the same title and the up button when present.
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setTitle(getString(R.string.tip_title));
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.tip_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // The layout is rebuilt and the presenter rebound to the new tip_root, otherwise it would
        // keep driving the discarded views; presenter must already exist, which onCreate ensures.
        setContentView(R.layout.tip_activity);
        presenter.bindView(findViewById(R.id.tip_root));
        initToolbar();
        presenter.refresh();
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.tip_title);
        setContentView(R.layout.tip_activity);
        screenId = getString(R.string.screenID_ForYou);
        initToolbar();
        // ViewModelProviders.of(this) returns the same TipViewModel across recreation of this
        // activity.
        viewModel = ViewModelProviders.of(this).get(TipViewModel.class);
        presenter = new PowerModeAdapter(context, viewModel, this);
        presenter.bindView(findViewById(R.id.tip_root));
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        this.context = context;
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation logs its event and finishes the activity instead of delegating to super.
        if (id == android.R.id.home) {
            SamsungAnalyticsLogger.sendEvent(screenId, getString(R.string.eventID_NavigationUp));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SamsungAnalyticsLogger.sendScreenView(screenId);
    }
}
