/*
 * Settings screen that hosts BatteryOptimizeFragment under a SwitchBar and keeps the two in step.
 * onCreate sets up the toolbar and reuses a fragment found by its tag, adding a new one only when
 * none exists. It then loads the bar's state from the stored "switch_battery_optimize_settings"
 * switch. User toggles go to onSwitchChanged, which relabels the bar and passes the state to the
 * fragment, while the fragment can set the bar back through setSwitchChecked.
 */
package com.samsung.android.sm.battery.ui.setting;

import android.os.Bundle;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Switch;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.BaseActivity;
import base.sm.app.core.battery.util.FeatureSwitchUtil;
import com.samsung.android.sm.common.samsunganalytics.SaLogger;
import com.samsung.android.sm.view.SwitchBar;

public class BatteryOptimizeSettingsActivity extends BaseActivity implements BatteryOptimizeFragment.OptimizeSwitchListener, SwitchBar.OnSwitchChangeListener {
    private SwitchBar mSwitchBar;
    private BatteryOptimizeFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery_optimize_settings_activity);
        initToolbar();
        FragmentTransaction transaction = getSupportFragmentManager().a();
        // The tag is the fragment's simple class name; a fragment the manager already holds, as
        // after recreation, is found here and reused so a second copy is not added.
        mFragment = (BatteryOptimizeFragment) getSupportFragmentManager().findFragmentByTag(BatteryOptimizeFragment.class.getSimpleName());
        if (mFragment == null) {
            mFragment = new BatteryOptimizeFragment();
            transaction.a(R.id.battery_optimize_settings_fragment_container, mFragment, BatteryOptimizeFragment.class.getSimpleName());
        }
        transaction.c();
        // Runs after mFragment is assigned, so toggles from the bar can always be forwarded to it.
        initSwitchBar();
    }

    private void initToolbar() {
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);

        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        if (null != collapsingToolbar) {
            collapsingToolbar.setTitle(getResources().getString(R.string.battery_optimize_settings_title));
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Setting the title on both the collapsing toolbar and the action bar keeps it shown
            // in either state.
            actionBar.setTitle(R.string.battery_optimize_settings_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SaLogger.logScreen(getString(R.string.screen_OptimizeSettings));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                SaLogger.logEvent(getString(R.string.screen_OptimizeSettings), getString(R.string.event_UpButton));
                finish();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    /**
     * Only switch_widget is accepted; other ids throw. The label and the fragment's state are both
     * driven from isChecked, and the fragment is null-checked before use.
     */
    @Override
    public void onSwitchChanged(Switch switchView, boolean isChecked) {
        Log.i("BatteryOptimizeSettingsActivity", "onSwitchChanged : " +isChecked);
        if (switchView.getId() != R.id.switch_widget) {
            throw new UnsupportedOperationException("undefined id : " + switchView.getId());
        }

        mSwitchBar.setTextViewLabel(isChecked);
        if (mFragment != null) {
            mFragment.setOptimizeEnabled(isChecked);
        }

        SaLogger.logEvent(getString(R.string.screen_OptimizeSettings), getString(R.string.event_OptimizeSettings), isChecked ? 1L : 0L);
    }

    private void initSwitchBar() {
        mSwitchBar = findViewById(R.id.battery_optimize_settings_switch_bar);
        mSwitchBar.setEnabled(true);
        mSwitchBar.setChecked(FeatureSwitchUtil.isSwitchOn(this, "switch_battery_optimize_settings"));
        mSwitchBar.show();
        // The listener is registered after setChecked, so loading the stored state does not reach
        // onSwitchChanged or the fragment.
        mSwitchBar.addOnSwitchChangeListener(this);
    }

    /**
     * Called by BatteryOptimizeFragment through OptimizeSwitchListener; it relies on mSwitchBar,
     * which is only assigned in initSwitchBar during onCreate.
     */
    @Override
    public void setSwitchChecked(boolean isChecked) {
        mSwitchBar.setChecked(isChecked);
    }
}
