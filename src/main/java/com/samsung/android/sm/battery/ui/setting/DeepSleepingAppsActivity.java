/*
 * Shows the deep sleeping apps from DeepSleepingViewModel in an AdaptivePowerObserver list that
 * switches between modes 1000, 1001 and 1002. onCreate restores the saved mode, then initView
 * builds the layout, toolbar and view models and creates the adapter once, applying the restored
 * mode through changeMode. initView runs again on configuration changes and before the add and
 * delete modes, rebinding the new layout to the same adapter. The activity lifecycle is forwarded
 * to the adapter, and onDestroy stops observing the list and writes the states of its items back
 * through AppStateViewModel.
 */
package com.samsung.android.sm.battery.ui.setting;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.samsunganalytics.SamsungAnalyticsLogger;
import com.samsung.android.sm.common.util.ActivityNavigationUtils;
import com.samsung.android.util.SemLog;
import lib.sm.app.core.base.SmBaseActivity;
import lib.sm.app.core.battery.action.AppActionExecutor;
import app.data.AppItem;
import lib.sm.app.core.battery.viewmodel.AppStateViewModel;
import app.ui.binding.AppSelectionBinding;
import lib.sm.app.core.viewmodel.DeepSleepingViewModel;

import java.util.HashMap;
import java.util.List;

public class DeepSleepingAppsActivity extends SmBaseActivity {
    private ActionBar actionBar;
    /**
     * Handed to the adapter when it is created in initView.
     */
    AppListCallback callback = new DeepSleepingCallback(this);
    private Context context;
    DeepSleepingViewModel deepSleepingViewModel;
    private AppStateViewModel helper;
    /**
     * Kept in a field so observeData and unobserveData add and remove the same instance.
     */
    Observer<List<AppItem>> listObserver = new DeepSleepingListObserver(this);
    private AppSelectionBinding mBinding;
    private CollapsingToolbarLayout mCollapsingToolbar;
    AdaptivePowerObserver mListAdapter;
    Menu mMenu;
    int[] mSelectedList;
    /**
     * Mode applied when the adapter is first created; 1000 unless saved state holds another.
     */
    int previousMode = 1000;

    /**
     * Each call replaces the content view and toolbar; ViewModelProviders returns the same view
     * model instances for this activity on every call.
     */
    private void initView() {
        this.mBinding = (AppSelectionBinding) DataBindingUtil.setContentView(this, R.layout.activity_checkable_app_list);
        setupToolbar();
        String toolbarTitle = this.context.getString(R.string.deep_sleeping_apps_title);
        String description = this.context.getString(R.string.deep_sleeping_apps_description);
        this.deepSleepingViewModel = ViewModelProviders.of(this).get(DeepSleepingViewModel.class);
        this.helper = ViewModelProviders.of(this).get(AppStateViewModel.class);
        // The adapter is built only once; later calls hand it the new binding and keep its current
        // mode and items.
        if (this.mListAdapter == null) {
            this.mListAdapter = new AdaptivePowerObserver(this, this.callback, this.mCollapsingToolbar, toolbarTitle, description, 3);
            this.mListAdapter.setBinding(this.mBinding);
            this.mListAdapter.init();
            this.mListAdapter.start();
            // changeMode loads the items for the restored mode and sets navigation for it.
            changeMode(this.previousMode);
            return;
        }
        this.mListAdapter.setBinding(this.mBinding);
        this.mListAdapter.init();
        this.mListAdapter.start();
        // The kept mode's navigation is reapplied to the freshly created action bar, and the empty
        // layout of the new binding starts hidden.
        updateNavigation(this.mListAdapter.getMode());
        this.mBinding.emptyLayout.setVisibility(View.GONE);
    }

    private void unobserveData() {
        this.deepSleepingViewModel.getAppList().removeObserver(this.listObserver);
    }

    private void persistSelection() {
        if (this.deepSleepingViewModel != null && this.deepSleepingViewModel.getAppList() != null) {
            // Action type 1 is passed here, where the sleeping apps screen passes 0.
            this.helper.applyStates((List) this.deepSleepingViewModel.getAppList().getValue(), 1);
        }
    }

    private void setupToolbar() {
        // The toolbar is looked up inside the binding's contentView, not the activity root.
        setSupportActionBar((Toolbar) this.mBinding.contentView.findViewById(R.id.toolbar));
        this.mCollapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        if (this.mCollapsingToolbar != null) {
            this.mCollapsingToolbar.setTitle(getResources().getString(R.string.deep_sleeping_apps_title));
        }
        this.actionBar = getSupportActionBar();
        if (this.actionBar != null) {
            this.actionBar.setDisplayHomeAsUpEnabled(true);
            this.actionBar.setHomeButtonEnabled(true);
            this.actionBar.setTitle(R.string.deep_sleeping_apps_title);
            this.actionBar.setElevation(0.0f);
        }
    }

    private void observeData() {
        this.deepSleepingViewModel.getAppList().observe(this, this.listObserver);
    }

    @Override
    public void onBackPressed() {
        // Back from any mode other than 1000 returns to 1000 first; only a back press in 1000
        // leaves the screen.
        if (this.mListAdapter.getMode() != 1000) {
            changeMode(1000);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout is rebuilt for the new configuration while the adapter and its mode survive.
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        if (savedInstanceState != null) {
            // Keys match those written in onSaveInstanceState.
            this.previousMode = savedInstanceState.getInt("previous_mode");
            this.mSelectedList = savedInstanceState.getIntArray("checked_list");
        }
        // initView must come first because observeData reads deepSleepingViewModel, which initView
        // assigns.
        initView();
        observeData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SemLog.i("DeepSleepingAppsActivity", "onCreateOptionsMenu");
        this.mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_app_sleep, menu);
        // Done belongs to the action mode, which adds its own.
        menu.removeItem(R.id.menu_done);
        // SHOW_AS_ACTION_ALWAYS keeps Add out of the overflow.
        this.mMenu.findItem(R.id.menu_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (this.mListAdapter != null) {
            this.mListAdapter.refresh();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unobserveData();
        // Runs after observation stops, so the states saved are those of the list's last value.
        persistSelection();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.homeAsUp:
            case android.R.id.home:
                SamsungAnalyticsLogger.logEvent(getString(R.string.screenID_DeepSleepingApps), getString(R.string.eventID_NavigationUp));
                ActivityNavigationUtils.navigateUp(this.context);
                finish();
                return true;
            // The layout is rebuilt before switching so the new mode starts from a fresh binding.
            case R.id.menu_add:
                initView();
                changeMode(1001);
                return true;
            case R.id.menu_delete:
                initView();
                changeMode(1002);
                SamsungAnalyticsLogger.logEvent(getString(R.string.screenID_DeepSleepingApps), getString(R.string.eventID_SleepingApps_Remove));
                return true;
            default:
                SemLog.secD("DeepSleepingAppsActivity", "Option Menu Error");
                return true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mListAdapter.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SamsungAnalyticsLogger.logScreen(getString(R.string.screenID_DeepSleepingApps));
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        // Saves the adapter's live mode and checked list so onCreate can restore them after
        // recreation.
        outstate.putInt("previous_mode", this.mListAdapter.getMode());
        this.mSelectedList = this.mListAdapter.getCheckedList();
        outstate.putIntArray("checked_list", this.mSelectedList);
        super.onSaveInstanceState(outstate);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.mListAdapter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.mListAdapter.stop();
    }

    private void updateNavigation(int mode) {
        // Up navigation is enabled only in mode 1000; in 1001 or 1002 both calls receive false,
        // and the adapter is refreshed for the new mode.
        boolean result = 1000 == mode;
        this.actionBar.setDisplayHomeAsUpEnabled(result);
        this.actionBar.setHomeButtonEnabled(result);
        this.mListAdapter.refresh();
    }

    void runBatchAction(int batchMode, String batchAction, int value) {
        List<AppItem> selectedList = this.mListAdapter.getSelectedItems();
        // A null or empty selection sends nothing to AppActionExecutor.
        if (selectedList != null && !selectedList.isEmpty()) {
            AppActionExecutor.getInstance().execute(this.context, selectedList, batchMode, batchAction, value);
        }
    }

    public void changeMode(int mode) {
        this.mListAdapter.setMode(mode);
        // Mode 1001 shows the view model's list sorted by the adapter's pre-sort type; other modes
        // show the observed list as it is.
        if (mode == 1001) {
            this.mListAdapter.setItems(this.deepSleepingViewModel.sortAppList(this.mListAdapter.getPreSortType()));
        } else {
            List<AppItem> apps = (List) this.deepSleepingViewModel.getAppList().getValue();
            // With no value yet, the adapter keeps its previous items but the mode and navigation
            // still change.
            if (apps != null) {
                this.mListAdapter.setItems(apps);
                // In mode 1002 a list of exactly one app is checked in advance.
                if (mode == 1002 && apps.size() == 1) {
                    this.mListAdapter.setChecked(apps.get(0));
                }
            }
        }
        updateNavigation(mode);
    }

    final void markItemStates(int actionType, List<AppItem> appList) {
        // Null and empty lists leave nothing to mark and only log.
        if (appList == null || appList.isEmpty()) {
            SemLog.e("DeepSleepingAppsActivity", "This is not error case, just there is no data, so we return");
            return;
        }
        HashMap<Integer, String> stateMap = this.helper.getStateMap(actionType);
        for (AppItem item : appList) {
            // Items whose uid appears in the state map for actionType get state 0, the rest 1;
            // with a map holding uid 10123, an item with uid 10123 gets 0 and one with uid 10200
            // gets 1.
            if (stateMap.containsKey(item.getUid())) {
                item.setSelectedState(0);
            } else {
                item.setSelectedState(1);
            }
        }
    }
}
