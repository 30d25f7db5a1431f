/*
 * Shows the battery usage since the last full charge, with a graph fragment and a usage list.
 * onCreate reuses fragments the fragment manager already holds under their simple class names and
 * adds only the missing ones in one transaction. A new list fragment is created with graph type
 * 103 in its arguments. onSelectionChanged rebuilds the layout and re-runs each added fragment
 * through the transaction.
 */
package com.samsung.android.sm.battery.ui.graph;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.view.RoundedCornerLinearLayout;

import app.battery.graph.BatteryUsageFragment;
import app.battery.usage2.LastChargeGraphFragment;
import lib.sm.app.core.base.SmBaseActivity;

/**
 * Since-last-full-charge screen with a graph fragment and a usage list. Each fragment observes the
 * loaded charge data itself (the graph through BatteryStateObserver, the list as graph type 103).
 */
public class LastFullChargeGraphActivity extends SmBaseActivity {

  private LastChargeGraphFragment lastFullChargeFragment;
  private BatteryUsageFragment usageListFragment;

  /**
   * Does nothing unless isNeedToNotify is true. When it is true, the layout is inflated again
   * first, so each added fragment is handled against the new containers.
   */
  public void onSelectionChanged(boolean isNeedToNotify) {
    if (isNeedToNotify) {
      initView();
      FragmentTransaction transaction = getSupportFragmentManager().a();

      if (usageListFragment != null && usageListFragment.isAdded()) {
        transaction.b(usageListFragment);
        transaction.a(usageListFragment);
      }
      if (lastFullChargeFragment != null && lastFullChargeFragment.isAdded()) {
        transaction.b(lastFullChargeFragment);
        transaction.a(lastFullChargeFragment);
      }
      transaction.b();
    }
  }

  public void initView() {
    // This replaces the whole content view, so it is safe to call again from onSelectionChanged.
    setContentView(R.layout.last_full_charge_graph_activity);

    RoundedCornerLinearLayout container = (RoundedCornerLinearLayout) findViewById(
        R.id.battery_usage_list);
    // The list container's corners are rounded with a radius of 12, as in the seven-day screen.
    container.setRoundedCorners(12);

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    CollapsingToolbarLayout ctl = findViewById(R.id.collapsing_toolbar);
    if (ctl != null) {
      ctl.setTitle(getResources().getString(R.string.battery_usage_graph_last_full_charge));
    }
    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ab.setTitle(R.string.battery_usage_graph_last_full_charge);
      ab.setDisplayHomeAsUpEnabled(true);
      ab.setHomeButtonEnabled(true);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.battery_usage_graph_last_full_charge);
    initView();

    FragmentTransaction transaction = getSupportFragmentManager().a();
    usageListFragment = (BatteryUsageFragment) getSupportFragmentManager()
        .a(BatteryUsageFragment.class.getSimpleName());
    if (usageListFragment == null) {
      // Graph type 103 is put in the arguments only when the fragment is new. A fragment found by
      // tag keeps the arguments it already had.
      usageListFragment = new BatteryUsageFragment();
      Bundle args = new Bundle();
      args.putInt("extra_graph_type", 103);
      usageListFragment.setArguments(args);
      transaction
          .a(R.id.battery_usage_list, usageListFragment, BatteryUsageFragment.class.getSimpleName());
    }

    // The graph fragment is looked up and created the same way as the list. Both are added in one
    // transaction, committed by a() below.
    lastFullChargeFragment = (LastChargeGraphFragment) getSupportFragmentManager()
        .a(LastChargeGraphFragment.class.getSimpleName());
    if (lastFullChargeFragment == null) {
      lastFullChargeFragment = new LastChargeGraphFragment();
      transaction
          .a(R.id.last_full_charge_graph_container, lastFullChargeFragment,
              LastChargeGraphFragment.class
                  .getSimpleName());
    }
    transaction.a();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Up navigation finishes the activity. The item is still passed to the superclass.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
