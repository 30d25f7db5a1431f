package com.samsung.android.sm.battery.ui.graph;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.view.RoundedCornerLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

import lib.sm.app.core.base.SmBaseActivity;

/**
 * Since-last-full-charge screen with a graph fragment and a usage list. Loaded charge data comes
 * back through onChargeDataLoaded.
 */
public class LastFullChargeGraphActivity extends SmBaseActivity implements LastFullChargeCallback {

  private LastFullChargeGraphFragment lastFullChargeFragment;
  private UsageListFragment usageListFragment;

  /**
   * Both fragments get chartEndTime as the current time and today's calendar. The list always gets
   * position 0, and chartStartTime is not used.
   */
  @Override
  public void onChargeDataLoaded(long chartStartTime, long chartEndTime,
      ArrayList<UsageGraphItem> chargeDataList) {
    if (usageListFragment != null) {
      usageListFragment.updateList(0, chargeDataList, chartEndTime, Calendar.getInstance());
    }
    if (lastFullChargeFragment != null) {
      lastFullChargeFragment.updateGraph(chargeDataList, chartEndTime, Calendar.getInstance());
    }
  }

  @Override
  public void onSelectionChanged(boolean isNeedToNotify) {
    // Only a true flag rebuilds the screen; initView re-inflates the layout first.
    if (isNeedToNotify) {
      initView();
      FragmentTransaction transaction = getSupportFragmentManager().a();

      // Each added fragment goes through b and then a in one transaction. Fragments not yet added
      // are skipped.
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
    setContentView(R.layout.last_full_charge_graph_activity);

    RoundedCornerLinearLayout container = (RoundedCornerLinearLayout) findViewById(
        R.id.battery_usage_list);
    // setContentView replaces the whole view, so the corner radius of 12 is applied on every
    // initView call.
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

    // Lookup by simple class name lets a recreated activity reuse existing fragments. Only missing
    // ones are added, together in this transaction.
    FragmentTransaction transaction = getSupportFragmentManager().a();
    usageListFragment = (UsageListFragment) getSupportFragmentManager()
        .a(UsageListFragment.class.getSimpleName());
    if (usageListFragment == null) {
      usageListFragment = new UsageListFragment();
      transaction
          .a(R.id.battery_usage_list, usageListFragment, UsageListFragment.class.getSimpleName());
    }

    lastFullChargeFragment = (LastFullChargeGraphFragment) getSupportFragmentManager()
        .a(LastFullChargeGraphFragment.class.getSimpleName());
    if (lastFullChargeFragment == null) {
      lastFullChargeFragment = new LastFullChargeGraphFragment();
      transaction
          .a(R.id.last_full_charge_graph_container, lastFullChargeFragment,
              LastFullChargeGraphFragment.class
                  .getSimpleName());
    }
    transaction.a();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
