/*
 * Shows the sleeping apps from SleepingAppsViewModel in an AdaptivePowerObserver list that
 * switches between modes 1000, 1001 and 1002. onCreate first checks an optional "startPackage"
 * extra; if that app is restricted it opens DeepSleepingAppsActivity and finishes without building
 * this screen. Otherwise initView builds the layout, toolbar and view models, creates the adapter
 * once and applies the restored mode through changeMode, and observeData attaches the list
 * observer. initView runs again on configuration changes and before the add and delete modes, and
 * onDestroy writes the list's item states back through AppStateViewModel.
 */
package com.samsung.android.sm.battery.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sm.common.samsunganalytics.SamsungAnalyticsLogger;
import com.samsung.android.sm.common.util.ActivityNavigationUtils;
import com.samsung.android.util.SemLog;
import lib.sm.app.core.base.SmBaseActivity;
import lib.sm.app.core.battery.action.AppActionExecutor;
import app.data.AppItem;
import app.battery.FasUtils;
import anomaly.AnomalyReasons;
import lib.sm.app.core.battery.util.AppSleepPolicy;
import lib.sm.app.core.battery.viewmodel.AppStateViewModel;
import lib.sm.app.core.battery.viewmodel.SleepingAppsViewModel;
import app.ui.binding.AppSelectionBinding;
import base.sm.lib.core.system.AudioStateUtil;

import java.util.HashMap;
import java.util.List;

public class SleepingAppsActivity extends SmBaseActivity {
    private ActionBar actionBar;
    /**
     * Handed to the adapter when it is created in initView.
     */
    AppListCallback callback = new SleepingCallback(this);
    private Context context;
    private AppStateViewModel helper;
    /**
     * Kept in a field so observeData and unobserveData add and remove the same instance.
     */
    Observer<List<AppItem>> listObserver = new SleepingListObserver(this);
    private AppSelectionBinding mBinding;
    private CollapsingToolbarLayout mCollapsingToolbar;
    AdaptivePowerObserver mListAdapter;
    Menu mMenu;
    int[] mSelectedList;
    /**
     * Mode applied when the adapter is first created; 1000 unless saved state holds another.
     */
    int previousMode = 1000;
    SleepingAppsViewModel viewModel;

    /**
     * Each call replaces the content view and toolbar; ViewModelProviders returns the same view
     * model instances for this activity on every call.
     */
    private void initView() {
        this.mBinding = (AppSelectionBinding) DataBindingUtil.setContentView(this, R.layout.activity_checkable_app_list);
        setupToolbar();
        String toolbarTitle = this.context.getString(R.string.battery_settings_sleeping_apps);
        String description = this.context.getString(R.string.battery_settings_sleeping_apps_list_description);
        this.viewModel = ViewModelProviders.of(this).get(SleepingAppsViewModel.class);
        this.helper = ViewModelProviders.of(this).get(AppStateViewModel.class);
        // The adapter is built only once, with list type 1; later calls hand it the new binding
        // and keep its current mode and items.
        if (this.mListAdapter == null) {
            this.mListAdapter = new AdaptivePowerObserver(this, this.callback, this.mCollapsingToolbar, toolbarTitle, description, 1);
            this.mListAdapter.setBinding(this.mBinding);
            this.mListAdapter.init();
            this.mListAdapter.start();
            changeMode(this.previousMode);
            return;
        }
        this.mListAdapter.setBinding(this.mBinding);
        this.mListAdapter.init();
        this.mListAdapter.start();
        // The kept mode's navigation is reapplied to the new action bar, and the empty layout of
        // the new binding starts hidden.
        updateNavigation(this.mListAdapter.getMode());
        this.mBinding.emptyLayout.setVisibility(View.GONE);
    }

    private void unobserveData() {
        this.viewModel.getAppList().removeObserver(this.listObserver);
    }

    private void persistSelection() {
        if (this.viewModel != null && this.viewModel.getAppList() != null) {
            // Action type 0 is passed here, where the deep sleeping screen passes 1.
            this.helper.applyStates((List) this.viewModel.getAppList().getValue(), 0);
        }
    }

    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        this.mCollapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        if (this.mCollapsingToolbar != null) {
            this.mCollapsingToolbar.setTitle(getResources().getString(R.string.battery_settings_sleeping_apps));
        }
        this.actionBar = getSupportActionBar();
        if (this.actionBar != null) {
            this.actionBar.setTitle(R.string.battery_settings_sleeping_apps);
            this.actionBar.setDisplayHomeAsUpEnabled(true);
            this.actionBar.setHomeButtonEnabled(true);
            this.actionBar.setElevation(0.0f);
        }
    }

    private void observeData() {
        this.viewModel.getAppList().observe(this, this.listObserver);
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
        String startPackage = getIntent().getStringExtra("startPackage");
        StringBuilder sb = new StringBuilder();
        sb.append("onCreate startPackage = ");
        sb.append(startPackage);
        Log.i("SleepingAppsActivity", sb.toString());
        // A missing or empty package, or one not restricted, opens this screen normally; initView
        // must precede observeData because it assigns viewModel.
        if (TextUtils.isEmpty(startPackage) || !isAppRestricted(startPackage)) {
            initView();
            observeData();
            return;
        }
        // A disabled app belongs to the deep sleeping list, so open that screen instead
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.sm.ACTION_START_DEEP_SLEEPING_APPS");
        intent.setClass(this.context, DeepSleepingAppsActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SemLog.i("SleepingAppsActivity", "onCreateOptionsMenu");
        this.mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_app_sleep, menu);
        // Done belongs to the action mode, which adds its own.
        menu.removeItem(R.id.menu_done);
        // The adapter can still be null when the menu is created.
        this.mMenu.findItem(R.id.menu_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (this.mListAdapter != null) {
            this.mListAdapter.refresh();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On the redirect path initView never runs, so viewModel stays null and there is nothing
        // to unobserve or persist.
        if (this.viewModel != null) {
            unobserveData();
            persistSelection();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.homeAsUp:
            case android.R.id.home:
                SamsungAnalyticsLogger.logEvent(getString(R.string.screenID_SleepingApps), getString(R.string.eventID_NavigationUp));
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
                SamsungAnalyticsLogger.logEvent(getString(R.string.screenID_SleepingApps), getString(R.string.eventID_SleepingApps_Remove));
                return true;
            default:
                SemLog.secD("SleepingAppsActivity", "Option Menu Error");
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
        SamsungAnalyticsLogger.logScreen(this.context.getString(R.string.screenID_SleepingApps));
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
        // The action bar is fetched again if it was not yet set.
        if (this.actionBar == null) {
            this.actionBar = getSupportActionBar();
        }
        // Up navigation is enabled only in mode 1000; in 1001 or 1002 both calls receive false,
        // and the adapter is refreshed for the new mode.
        boolean result = 1000 == mode;
        this.actionBar.setDisplayHomeAsUpEnabled(result);
        this.actionBar.setHomeButtonEnabled(result);
        this.mListAdapter.refresh();
    }

    void runBatchAction(int mode) {
        // Mode 1 sends the key at index 2 of AnomalyReasons.KEYS and any other mode the key at
        // index 9; with no selection nothing is executed.
        String value = mode == 1 ? AnomalyReasons.KEYS[2] : AnomalyReasons.KEYS[9];
        List<AppItem> selectedList = this.mListAdapter.getSelectedItems();
        if (selectedList != null && !selectedList.isEmpty()) {
            AppActionExecutor.getInstance().execute(this.context, selectedList, mode, value);
        }
    }

    public void changeMode(int mode) {
        this.mListAdapter.setMode(mode);
        // Mode 1001 shows the view model's list sorted by the adapter's pre-sort type; other modes
        // show the observed list as it is.
        if (mode == 1001) {
            this.mListAdapter.setItems(this.viewModel.sortAppList(this.mListAdapter.getPreSortType()));
        } else {
            List<AppItem> apps = (List) this.viewModel.getAppList().getValue();
            if (apps != null) {
                this.mListAdapter.setItems(apps);
                // Unlike the deep sleeping screen, a single-app list is checked in advance in
                // every mode other than 1001, including 1000.
                if (apps.size() == 1) {
                    this.mListAdapter.setChecked(apps.get(0));
                }
            }
        }
        updateNavigation(mode);
    }

    /**
     * Returns false whenever AppSleepPolicy is unsupported. Otherwise it looks up the package's
     * uid for the current user and returns true only when the restriction info for it reports
     * state 1 and type 0.
     */
    private boolean isAppRestricted(String pkg) {
        if (AppSleepPolicy.isSupported()) {
            SemAppRestrictionManager appRestrictionManager = new SemAppRestrictionManager();
            int restriction = FasUtils.getPackageUid(this.context, pkg, AudioStateUtil.getMyUserId());
            SemAppRestrictionManager.RestrictionInfo restrictionInfo = appRestrictionManager.getRestrictionInfo(0, pkg, restriction);
            if (restrictionInfo.getState() == 1 && restrictionInfo.getType() == 0) {
                Log.i("SleepingAppsActivity", "This app is in disabled status, so we should return true.");
                return true;
            }
        }
        return false;
    }

    final void markItemStates(int actionType, List<AppItem> appList) {
        // Null and empty lists leave nothing to mark and only log.
        if (appList == null || appList.isEmpty()) {
            SemLog.e("SleepingAppsActivity", "This is not error case, just there is no data, so we return");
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
