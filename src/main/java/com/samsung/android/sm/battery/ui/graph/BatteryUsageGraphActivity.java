/*
 * Shows a seven-day battery screen with three fragments: a daily bar graph, a level graph and a
 * usage list. onCreate reuses any fragment the fragment manager already holds under its simple
 * class name and creates only the missing ones, all in one transaction. The activity registers
 * itself as the bar graph's selectionListener. When a day is picked, updateDateRange sends that
 * day and hour span to every fragment. onSelectionChanged rebuilds the layout and re-runs each
 * added fragment through the transaction.
 */
package com.samsung.android.sm.battery.ui.graph;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.samsunganalytics.SamsungAnalyticsLogger;
import com.samsung.android.sm.view.RoundedCornerLinearLayout;
import com.samsung.android.util.SemLog;

import app.battery.graph.BatteryUsageFragment;
import app.battery.graph.DailyUsageDateController;
import app.battery.graph.DailyUsageGraphFragment;
import app.battery.usage2.BatteryHistoryGraphFragment;
import lib.sm.app.core.base.SmBaseActivity;

/**
 * The three fragment fields are filled in onCreate and read by the date-range callbacks. Only the
 * level graph and the usage list are null-checked there.
 */
public class BatteryUsageGraphActivity extends SmBaseActivity implements DailyUsageDateController {
  public static final String TAG =
      BatteryUsageGraphActivity.class.getName();
  private DailyUsageGraphFragment weeklyGraphFragment;
  private BatteryHistoryGraphFragment levelGraphFragment;
  private BatteryUsageFragment usageListFragment;

  @Override
  public void updateDateRangeFull(int position) {
    // A full day is passed as 24 hours. For example, tapping bar 3 calls updateDateRange(3, 24).
    updateDateRange(position, 24);
  }

  @Override
  public void updateDateRange(int position, int hours) {
    SemLog.i(TAG, "onBarChartItemClick : " + position);
    // The bar graph is updated first, with false as its last flag. The other two fragments then
    // receive the same position and hours.
    weeklyGraphFragment.showDay(position, hours, false);
    if (levelGraphFragment != null) {
      levelGraphFragment.refreshGraphs(position, hours, false);
    }
    if (usageListFragment != null) {
      // The list adapter gets the list fragment's own graph type, so the same day and span are
      // redrawn in that list's mode.
      usageListFragment.getAdapter().updateGraph(usageListFragment.getGraphType(), position, hours);
    }
  }

  public void onSelectionChanged(boolean isNeedToNotify) {
    if (isNeedToNotify) {
      // initView calls setContentView again, which builds a fresh layout. Any fragment that is
      // already added is then run through b and a, so it is handled against the new container
      // views.
      initView();
      FragmentTransaction transaction = getSupportFragmentManager().a();

      if (usageListFragment != null && usageListFragment.isAdded()) {
        transaction.b(usageListFragment);
        transaction.a(usageListFragment);
      }
      if (levelGraphFragment != null && levelGraphFragment.isAdded()) {
        transaction.b(levelGraphFragment);
        transaction.a(levelGraphFragment);
      }
      if (weeklyGraphFragment != null && weeklyGraphFragment.isAdded()) {
        transaction.b(weeklyGraphFragment);
        transaction.a(weeklyGraphFragment);
      }
      // The listener is assigned again after the rebuild, so bar selections keep reaching this
      // activity.
      weeklyGraphFragment.selectionListener = this;
      transaction.b();
    }
  }

  public void initView() {
    // This replaces the entire content view. It is used both on first creation and on a
    // selection-driven rebuild.
    setContentView(R.layout.battery_graph_activity);

    RoundedCornerLinearLayout container = (RoundedCornerLinearLayout) findViewById(
        R.id.battery_usage_list);
    // The list container's corners are rounded with a radius of 12.
    container.setRoundedCorners(12);

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    CollapsingToolbarLayout ctl = findViewById(R.id.collapsing_toolbar);
    if (ctl != null) {
      // The same title is set on both the collapsing toolbar and the action bar. Each is set only
      // when it exists.
      ctl.setTitle(getResources().getString(R.string.battery_usage_graph_last_7_days));
    }
    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ab.setTitle(R.string.battery_usage_graph_last_7_days);
      ab.setDisplayHomeAsUpEnabled(true);
      ab.setHomeButtonEnabled(true);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.battery_usage_graph_last_7_days);
    initView();

    FragmentTransaction transaction = getSupportFragmentManager().a();
    // Looking each fragment up by its simple class name keeps a recreated activity from adding a
    // second copy. The same name is used as the tag when a new fragment is added.
    usageListFragment = (BatteryUsageFragment) getSupportFragmentManager()
        .a(BatteryUsageFragment.class.getSimpleName());
    if (usageListFragment == null) {
      usageListFragment = new BatteryUsageFragment();
      transaction
          .a(R.id.battery_usage_list, usageListFragment, BatteryUsageFragment.class.getSimpleName());
    }

    weeklyGraphFragment = (DailyUsageGraphFragment) getSupportFragmentManager()
        .a(DailyUsageGraphFragment.class.getSimpleName());
    if (weeklyGraphFragment == null) {
      weeklyGraphFragment = new DailyUsageGraphFragment();
      transaction.a(
          R.id.battery_weekly_graph_container, weeklyGraphFragment,
          DailyUsageGraphFragment.class.getSimpleName()
      );
    }

    levelGraphFragment = (BatteryHistoryGraphFragment) getSupportFragmentManager()
        .a(BatteryHistoryGraphFragment.class.getSimpleName());
    if (levelGraphFragment == null) {
      levelGraphFragment = new BatteryHistoryGraphFragment();
      transaction
          .a(R.id.battery_level_graph_container, levelGraphFragment,
              BatteryHistoryGraphFragment.class.getSimpleName());
    }
    // The listener is set whether the bar-graph fragment was found or newly created.
    weeklyGraphFragment.selectionListener = this;
    transaction.a();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // Up navigation logs an analytics event and then finishes. The item is still passed to the
      // superclass.
      SamsungAnalyticsLogger.logEvent(getString(R.string.screenID_BatteryUsageGraph),
          getString(R.string.eventID_NavigationUp));
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The screen view is logged on every resume, not only on creation.
    SamsungAnalyticsLogger.logScreen(getString(R.string.screenID_BatteryUsageGraph));
  }
}
