/*
 * Lists apps in the sleeping list and lets the user add or remove them through modes handled by
 * SleepingAppsListController. The view model's LiveData is observed through SleepingAppsObserver,
 * while the controller follows the activity's start, stop and pause calls. changeMode swaps the
 * controller's items and the action bar state. Back and Up return to the list mode before they
 * leave the screen. applySleepingAction writes the chosen state for the selected items, and a
 * package-removal receiver stays registered from onCreate to onDestroy.
 */
package com.samsung.android.sm.battery.ui.usage;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.BaseActivity;
import com.samsung.android.sm.battery.data.PolicyDataStore;
import com.samsung.android.sm.battery.model.FasDataEntity;
import anomaly.AnomalyReasons;
import com.samsung.android.sm.battery.viewmodel.BatteryFasViewModel;
import com.samsung.android.sm.common.samsunganalytics.SaLogger;
import com.samsung.android.sm.databinding.SleepingAppsBinding;
import com.samsung.android.util.SemLog;

import java.util.List;

public class SleepingAppsActivity extends BaseActivity {

    private Context context;
    private ActionBar actionBar;
    BatteryFasViewModel viewModel;
    SleepingAppsListController listController;
    Menu menu;

    /**
     * Created with the activity; it must be registered once in onCreate and unregistered once in
     * onDestroy, since unregistering a receiver that was never registered throws.
     */
    BroadcastReceiver receiver = new SleepingAppsReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = this;

        SleepingAppsBinding binding = (SleepingAppsBinding) DataBindingUtil.setContentView(this, R.layout.activity_checkable_app_list);

        Toolbar toolbar = binding.appBar.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        CollapsingToolbarLayout toolbarLayout = findViewById(R.id.collapsing_toolbar);
        if (toolbarLayout != null) {
            toolbarLayout.setTitle(getResources().getString(R.string.battery_settings_sleeping_apps));
        }

        this.actionBar = getSupportActionBar();
        if(this.actionBar != null) {
            this.actionBar.setDisplayHomeAsUpEnabled(true);
            this.actionBar.setHomeButtonEnabled(true);
            this.actionBar.setTitle(R.string.battery_settings_sleeping_apps);
            // Zero elevation removes the action bar shadow.
            this.actionBar.setElevation(0.f);
        }

        SleepingAppsCallback callback = new SleepingAppsCallback(this);
        // The controller gets the collapsing toolbar even when findViewById returned null.
        listController = new SleepingAppsListController(this, callback, toolbarLayout);
        listController.setBinding(binding);

        viewModel = ViewModelProviders.of(this).get(BatteryFasViewModel.class);
        // Must follow the view model assignment, because the observer is attached to that view
        // model's LiveData.
        observeFasData();

        IntentFilter packageReceiverFilter = new IntentFilter();
        packageReceiverFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        packageReceiverFilter.addDataScheme("package");
        context.registerReceiver(receiver, packageReceiverFilter);
    }

    public void onSortSelected(int sortType) {
        // Unknown sort types are logged as "Name".
        String sortTypeStr = "Name";
        switch (sortType) {
            case 0:
                sortTypeStr = "Name";
                break;
            case 1:
                sortTypeStr = "Battery usage";
                break;
            case 2:
                sortTypeStr = "Frequency of use";
                break;
        }
        SaLogger.logEvent(context.getString(R.string.screen_SleepingApps_Adding), context.getString(R.string.event_SleepingApps_Spinner), sortTypeStr);
    }

    @Override
    protected void onStart() {
        super.onStart();
        listController.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        listController.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        listController.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // modes: 1000 sleeping list, 1001 adding apps, 1002 removing apps
        if (listController.getMode() == 1000) {
            SaLogger.logScreen(context.getString(R.string.screen_SleepingApps));
        } else if (listController.getMode() == 1001) {
            SaLogger.logScreen(context.getString(R.string.screen_SleepingApps_Adding));
        } else if (listController.getMode() == 1002) {
            SaLogger.logScreen(context.getString(R.string.screen_SleepingApps_Removing));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view model before the receiver is unregistered; both undo work started in
        // onCreate.
        viewModel.release();
        context.unregisterReceiver(receiver);
    }

    private void observeFasData() {
        viewModel.getFasData().observe(this, new SleepingAppsObserver(this));
    }

    void applySleepingAction(int newState) {
        // newState is passed on unchanged as the action; any value other than 1 gets the wake
        // reason.
        int action = newState;
        // reason tag 2 when putting apps to sleep, 9 when waking them
        String reason = AnomalyReasons.REASONS[9];
        if (newState == 1) {
            reason = AnomalyReasons.REASONS[2];
        }
        List<FasDataEntity> selectedItems = listController.getSelectedItems();
        // With no selection, nothing is written to the policy store.
        if (selectedItems == null || selectedItems.isEmpty()) {
            return;
        }
        PolicyDataStore.getInstance().updateSleepingPolicy(context, selectedItems, action, reason);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SemLog.i("SleepingAppsActivity", "onCreateOptionsMenu");
        // Kept so the controller can change item visibility later; the null check skips updateMenu
        // if the controller is not built yet.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_app_sleep, menu);
        if (listController != null) {
            listController.updateMenu();
        }
        return super.onCreateOptionsMenu(menu);
    }

    final void setMenuItemVisible(MenuItem item, boolean visible) {
        // Visible items are always forced into the action bar rather than the overflow menu.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setVisible(visible);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home and homeAsUp go through onBackPressed, so from the adding or removing mode they
            // return to the list instead of closing.
            case android.R.id.home:
            case R.id.homeAsUp:
                SaLogger.logEvent(getString(R.string.screen_SleepingApps), getString(R.string.event_NavigationUp));
                onBackPressed();
                break;
            case R.id.menu_delete:
                // Delete switches into removing mode (1002).
                changeMode(1002);
                SaLogger.logEvent(getString(R.string.screen_SleepingApps), getString(R.string.event_SleepingApps_Delete));

                break;
            // Unknown items are consumed without calling the superclass handler.
            default:
                SemLog.secD("SleepingAppsActivity", "Option Menu Error");
                return true;
        }
        return true;
    }

    private void updateActionBar(int toMode) {
        // The Up arrow appears only in list mode 1000; the controller then refreshes the menu for
        // the new mode.
        boolean enabled = 1000 == toMode;
        this.actionBar.setDisplayHomeAsUpEnabled(enabled);
        this.actionBar.setHomeButtonEnabled(enabled);
        listController.updateMenu();
    }

    public void changeMode(int toMode) {
        listController.setMode(toMode);
        // Adding mode gets a fresh list sorted by the controller's previous sort type.
        if (toMode == 1001) {
            // get sorted list
            listController.setItems(viewModel.getSortedList(listController.getPreSortType()));
        } else {
            // use the observed list as is.
            listController.setItems((List) viewModel.getFasData().getValue());
        }
        updateActionBar(toMode);
    }

    @Override
    public void onBackPressed() {
        // From adding or removing mode, Back returns to the list; only from the list does it close
        // the screen, logging the event afterwards.
        if (listController.getMode() != 1000) {
            changeMode(1000);
        } else {
            super.onBackPressed();
            SaLogger.logEvent(getString(R.string.screen_SleepingApps), getString(R.string.event_UpButton));
        }
    }
}
