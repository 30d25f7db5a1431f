/*
 * Hosts the auto-restart settings screen. onCreate optionally prepares the window, inflates the
 * layout and makes the toolbar the action bar with an up button, titling the collapsing toolbar
 * with the activity title. On a fresh start it places an AutoRestartFragment in the container. The
 * up button logs an analytics event and closes the screen, and new intents are passed on to the
 * fragment.
 */
package com.samsung.android.sm.autorestart;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.BaseActivity;
import com.samsung.android.sm.common.AnalyticsHelper;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.common.samsunganalytics.SaLogger;

public class AutoRestartActivity extends BaseActivity {
    private AutoRestartFragment autoRestartFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window preparation runs before setContentView is called, so it is done before the layout
        // is inflated.
        if (AnalyticsHelper.shouldPrepareWindow(this)) {
            CommonUtils.prepareWindow(this);
        }

        setContentView(R.layout.auto_restart_manage);

        // Setup toolbar as actionbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        CollapsingToolbarLayout cTlayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        if (cTlayout != null) {
            cTlayout.setTitle(getTitle());
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // On recreation the system restores the earlier fragment, so a second one is added only on
        // a fresh start. The field is assigned only here and stays null after a recreation.
        if (savedInstanceState == null) {
            autoRestartFragment = new AutoRestartFragment();
            getSupportFragmentManager().a().a(R.id.auto_reset_fragment_container, autoRestartFragment).c();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            SaLogger.insertEventLog(getString(R.string.screen_AutoReset), getString(R.string.event_UpButton));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Forwarding happens only while the field is set, that is, after a fresh onCreate of
            // this instance.
            if (autoRestartFragment != null) {
                autoRestartFragment.handleIntent(intent);
            }
        }
    }
}
