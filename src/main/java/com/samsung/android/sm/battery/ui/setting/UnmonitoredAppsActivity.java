/*
 * Shows the list of apps excluded from sleeping and lets the user switch between a plain view
 * (mode 1000), an add view (1001) and a delete view (1002) of that list. AdaptivePowerObserver
 * holds the mode, the app list, the menu state and the checked items. switchMode feeds it either
 * the addable apps or the unmonitored apps from AppListViewModel, and updateActionBar keeps the up
 * button and menu in step. The lifecycle callbacks forward start, stop and pause to that observer,
 * and the current mode and checked list are saved in the instance bundle so a recreated activity
 * restores them. On destroy the list observer is removed and the current unmonitored list is
 * written back through AppStateViewModel.
 */
package com.samsung.android.sm.battery.ui.setting;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.common.util.ActivityNavigationUtils;
import com.samsung.android.util.SemLog;

import lib.sm.app.core.battery.action.AppActionExecutor;
import app.data.AppItem;
import core.shared.app.module.battery.viewmodel.AppListViewModel;
import lib.sm.app.core.battery.viewmodel.AppStateViewModel;
import app.ui.binding.AppSelectionBinding;
import lib.sm.app.core.base.SmBaseActivity;

import java.util.HashMap;
import java.util.List;

public class UnmonitoredAppsActivity extends SmBaseActivity {
    private android.content.Context context;
    ModeObserver modeObserver = new LowPowerObserver(this);
    /**
     * Mode that the first setUpView call applies. It starts at 1000 and is replaced by the saved
     * mode in onCreate when a bundle exists.
     */
    int previousMode = 1000;
    private AppSelectionBinding binding;
    android.view.Menu menu;
    AdaptivePowerObserver adaptivePowerObserver;
    private ActionBar actionBar;
    AppListViewModel appListViewModel;
    /**
     * Int array taken from the observer and stored in the saved-instance bundle under
     * "checked_list".
     */
    int[] checkedList;
    private AppStateViewModel appStateViewModel;
    androidx.lifecycle.Observer<List<AppItem>> listObserver = new AppListObserver(this);
    private CollapsingToolbarLayout collapsingToolbar;

    /**
     * Rebuilds the content view on every call: at creation, on a configuration change, and from
     * the add and delete menu items. Only the first call creates the AdaptivePowerObserver and
     * applies previousMode. Later calls attach the new binding to the existing observer and
     * refresh the action bar from the observer's current mode.
     */
    private void setUpView() {
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_checkable_app_list);

        setUpToolbar();

        String title = context.getString(R.string.apps_that_wont_be_put_to_sleep);
        // ViewModelProviders returns the same instances for this activity on each call, so
        // repeated setUpView calls reuse the loaded view models.
        appListViewModel = androidx.lifecycle.ViewModelProviders.of(this).get(AppListViewModel.class);
        appStateViewModel = androidx.lifecycle.ViewModelProviders.of(this).get(AppStateViewModel.class);

        if (adaptivePowerObserver == null) {
            adaptivePowerObserver = new AdaptivePowerObserver(UnmonitoredAppsActivity.this, modeObserver, collapsingToolbar, title, null, 2);
            adaptivePowerObserver.setBinding(binding);
            adaptivePowerObserver.initViews();
            adaptivePowerObserver.start();
            // previousMode is 1000 unless a saved bundle supplied another mode.
            switchMode(previousMode);
        } else {
            adaptivePowerObserver.setBinding(binding);
            adaptivePowerObserver.initViews();
            adaptivePowerObserver.start();
            updateActionBar(adaptivePowerObserver.getMode());
            binding.emptyLayout.setVisibility(View.GONE);
        }
    }

    private void stopObservingList() {
        appListViewModel.getUnmonitoredApps().removeObserver(listObserver);
    }

    /**
     * Reads the current value of the unmonitored list, which may be null if nothing has loaded
     * yet, and passes it to applyAppStates with the argument 2.
     */
    private void saveAppStates() {
        if (appListViewModel != null && appListViewModel.getUnmonitoredApps() != null) {
            List<AppItem> list = appListViewModel.getUnmonitoredApps().getValue();
            appStateViewModel.applyAppStates(list, 2);
        }
    }

    private void setUpToolbar() {
        // The toolbar is looked up inside the binding's content view, so this must run after
        // setUpView has set the binding.
        setSupportActionBar((Toolbar) binding.contentView.findViewById(R.id.toolbar));
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        // The layout may lack a collapsing toolbar; in that case the title is set only on the
        // action bar.
        if (collapsingToolbar != null) {
            collapsingToolbar.setTitle(getResources().getString(R.string.apps_that_wont_be_put_to_sleep));
        }
        actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(R.string.app_power_management_unmonitored_apps);
            actionBar.setElevation(0);
        }
    }

    /**
     * Uses this activity as the lifecycle owner, so LiveData delivers updates only while the
     * activity is at least started.
     */
    private void startObservingList() {
        appListViewModel.getUnmonitoredApps().observe(this, listObserver);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves add or delete mode by returning to 1000, and closes the activity only
        // when already in mode 1000.
        if (adaptivePowerObserver.getMode() != 1000) {
            switchMode(1000);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Because the activity handles this configuration change itself, the layout is inflated
        // again for the new configuration.
        setUpView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // A saved bundle restores the mode and checked list captured in onSaveInstanceState;
        // without one, previousMode stays 1000.
        if (savedInstanceState != null) {
            previousMode = savedInstanceState.getInt("previous_mode");
            checkedList = savedInstanceState.getIntArray("checked_list");
        }

        setUpView();
        // Starts after setUpView because it needs appListViewModel to exist.
        startObservingList();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu _menu) {
        SemLog.i("UnmonitoredAppsActivity", "onCreateOptionsMenu");
        menu = _menu;
        getMenuInflater().inflate(R.menu.menu_app_sleep, menu);
        // Done belongs to the action mode, which adds its own.
        menu.removeItem(R.id.menu_done);
        // Forces the add item onto the toolbar instead of the overflow menu.
        menu.findItem(R.id.menu_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Skipped while setUpView has not yet created an observer.
        if (adaptivePowerObserver != null) {
            adaptivePowerObserver.updateMenu();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer is removed before saveAppStates reads the list's last value.
        stopObservingList();
        saveAppStates();
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
            case R.id.homeAsUp:
                AnalyticsLogger.insertEventLog(getString(R.string.screenID_UnmonitoredApps),
                        getString(R.string.eventID_NavigationUp));
                // Navigates to the parent screen and then finishes, so this activity does not stay
                // on the back stack.
                ActivityNavigationUtils.navigateUp(context);
                finish();
                break;
            case R.id.menu_add:
                // The layout is rebound first, so the new mode is applied to a fresh binding.
                setUpView();
                switchMode(1001);
                break;
            default:
                SemLog.secD("UnmonitoredAppsActivity", "Option Menu Error");
                break;
            case R.id.menu_delete:
                setUpView();
                switchMode(1002);
                AnalyticsLogger.insertEventLog(getString(R.string.screenID_UnmonitoredApps),
                        getString(R.string.eventID_SleepingApps_Remove));
                break;
        }
        // Every branch, including an unknown item, reports the selection as handled.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Together with onStart and onStop, this forwards the lifecycle to the observer. start is
        // also called inside setUpView, so on creation it runs twice.
        adaptivePowerObserver.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.insertScreenLog(context.getString(R.string.screenID_UnmonitoredApps));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the observer's live mode rather than previousMode, so a later onCreate restores
        // whichever mode was showing.
        outState.putInt("previous_mode", adaptivePowerObserver.getMode());
        checkedList = adaptivePowerObserver.getCheckedList();
        outState.putIntArray("checked_list", checkedList);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        adaptivePowerObserver.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        adaptivePowerObserver.stop();
    }

    private void updateActionBar(final int mode) {
        // actionBar can still be null if setUpToolbar found none, so it is fetched again here.
        if (actionBar == null) {
            actionBar = getSupportActionBar();
        }
        // True only in mode 1000. For example, mode 1001 gives !(true) = false, so the up button
        // is hidden while adding or deleting.
        boolean showUpIcon = !(mode != 1000);
        actionBar.setDisplayHomeAsUpEnabled(showUpIcon);
        actionBar.setHomeButtonEnabled(showUpIcon);
        adaptivePowerObserver.updateMenu();
    }

    /**
     * Does nothing when the observer has no selected items. Otherwise it passes them to
     * AppActionExecutor's shared instance with 0 and the caller's from tag.
     */
    void executeAction(String from) {
        List<AppItem> list = adaptivePowerObserver.getSelectedItems();
        if (list != null && !list.isEmpty()) {
            AppActionExecutor.getInstance().performAction(context, list, 0, from);
        }
    }

    /**
     * Sets the mode on the observer, loads the list that belongs to that mode, then updates the
     * action bar and menu to match.
     */
    public void switchMode(final int mode) {
        adaptivePowerObserver.setMode(mode);
        if (mode == 1001) {
            // Add mode lists the addable apps, sorted by the observer's pre-sort type.
            adaptivePowerObserver.setAppList(appListViewModel.getAddableApps(adaptivePowerObserver.getPreSortType()));
        } else {
            List<AppItem> list = appListViewModel.getUnmonitoredApps().getValue();
            // If the unmonitored list has not loaded yet, the observer keeps its previous list.
            if (list != null) {
                adaptivePowerObserver.setAppList(list);
                // In delete mode with exactly one app, that app is checked in advance; with two or
                // more apps nothing is preselected.
                if ((mode == 1002) && list.size() == 1) {
                    AppItem item = list.get(0);
                    adaptivePowerObserver.setChecked(item);
                }
            }
        }
        updateActionBar(mode);
    }

    /**
     * Gives each item state 0 if its uid is a key in this mode's app state map, and 1 otherwise.
     * For example, a map holding uid 10123 gives that item 0 and every other item 1. Null or empty
     * input returns without touching anything.
     */
    final void updateCheckedState(final int mode, final List<AppItem> appItems) {
        if ((appItems == null) || appItems.isEmpty()) {
            SemLog.e("UnmonitoredAppsActivity", "This is not error case, just there is no data, so we return");
            return;
        }
        HashMap<Integer, String> map = appStateViewModel.getAppStateMap(mode);
        for (AppItem item : appItems) {
            int state = 1;
            if (map.containsKey(item.getUid())) {
                state = 0;
            }
            item.setSelectedState(state);
        }
    }
}
