/*
 * Shows the battery optimize settings screen as a switch bar above a
 * BatteryOptimizeSettingsFragment. The switch starts from the "switch_battery_optimize_settings"
 * feature flag. Each toggle updates the bar label, tells the fragment through setOptimizeEnabled
 * and logs an analytics event, while the fragment can push a state back through setChecked. The
 * screen id is read once in onCreate and reused for the screen view in onResume and for every
 * event.
 */
package com.samsung.android.sm.advanced.settingoptimization;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import base.sm.app.core.battery.util.FeatureSwitchUtil;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.samsunganalytics.SamsungAnalyticsLogger;

import lib.sm.app.core.base.SmBaseActivity;

public class BatteryOptimizeSettingsActivity extends SmBaseActivity implements SeslSwitchBar.OnSwitchChangeListener, BatteryOptimizeSettingsFragment.BatteryOptimizeSettingsListener {

	private SeslSwitchBar switchBar;
	private BatteryOptimizeSettingsFragment fragment;
	private String screenId;

	private void setupToolbar(){
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
		if(toolbarLayout != null){
			toolbarLayout.setTitle(getResources().getString(R.string.battery_optimize_settings_title));
		}

		ActionBar actionBar = getSupportActionBar();

		if(actionBar != null) {
			actionBar.setTitle(R.string.battery_optimize_settings_title);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}
	}

	/**
	 * The listener is added only after the initial setChecked, so setting the starting state does
	 * not reach onSwitchChanged here.
	 */
	private void setupSwitchBar() {
		switchBar = (SeslSwitchBar) findViewById(R.id.battery_optimize_settings_switch_bar);
		switchBar.setEnabled(true);
		switchBar.setChecked(FeatureSwitchUtil.isFeatureOn(this, "switch_battery_optimize_settings"));
		switchBar.show();
		switchBar.addOnSwitchChangeListener(this);
	}

	/**
	 * Called from the fragment through BatteryOptimizeSettingsListener to move the bar to a given
	 * state; switchBar stays null until setupSwitchBar has run in onCreate.
	 */
	@Override
	public void setChecked(boolean checked) {
		switchBar.setChecked(checked);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.battery_optimize_settings_activity);
		setupToolbar();
		// Read once here so onResume, the up button and the switch handler all report under the
		// same id.
		screenId = getString(R.string.screenID_OptimizeSettings);

		FragmentTransaction ft = getSupportFragmentManager().a();
		fragment = (BatteryOptimizeSettingsFragment) getSupportFragmentManager().a(BatteryOptimizeSettingsFragment.class.getSimpleName());

		if(null == fragment){
			fragment = new BatteryOptimizeSettingsFragment();
			ft.a(R.id.battery_optimize_settings_fragment_container, fragment, BatteryOptimizeSettingsFragment.class.getSimpleName());
		}
		ft.a();

		// Runs after setContentView because it needs the switch bar view from this layout.
		setupSwitchBar();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
			case android.R.id.home:
				SamsungAnalyticsLogger.sendEvent(screenId, getString(R.string.eventID_NavigationUp));
				finish();

				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SamsungAnalyticsLogger.sendScreen(screenId);
	}

	@Override
	public void onSwitchChanged(SwitchCompat switchView, boolean isChecked) {
		Log.i("BatteryOptimizeSettingsActivity", "onSwitchChanged : "+isChecked);
		// Only the bar's own switch id is handled; any other id throws
		// UnsupportedOperationException.
		switch (switchView.getId()) {
			case R.id.sesl_switchbar_switch:
				switchBar.setTextViewLabel(isChecked);
				if(fragment != null) {
					fragment.setOptimizeEnabled(isChecked);
				}

				String eventId = getString(R.string.eventID_OptimizeSettings_switch);
				// The logged value is 1 for on and 0 for off, so turning the switch on sends
				// eventID_OptimizeSettings_switch with 1.
				SamsungAnalyticsLogger.sendEvent(screenId, eventId, isChecked ? 1L : 0L);
				break;
			default:
				throw new UnsupportedOperationException("undefined id : " + switchView.getId());
		}
	}
}
