/*
 * Manages the apps excepted from memory cleaning in three modes, held by both the adapter and the
 * view model: the plain list (1000), picking apps to add (1001) and picking apps to remove (1002).
 * Menu items and the listener change mode through setMode. Leaving a picking mode through the
 * listener's onModeChanged applies the picked apps, while back or up clears the selection without
 * applying it. appsObserver refreshes the adapter whenever the view model's app list changes and
 * reapplies, once, the checked items saved across recreation. onSaveInstanceState saves the mode
 * and checked list, and onCreate reads them back before the views are set up.
 */
package com.samsung.android.sm.ram;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.b0;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.theme.ThemedActivity;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.samsunganalytics.AnalyticsLogger;
import com.samsung.android.sm.databinding.RamExceptedAppsBinding;
import com.samsung.android.sm.ram.viewmodel.ExceptedAppsViewModel;
import com.samsung.android.util.SemLog;

import java.util.List;

public class ValvaRenListActivity extends ThemedActivity {

    /**
     * Stored in onCreateOptionsMenu and null until then, which updateMenuState checks before
     * touching menu items.
     */
    private Menu optionsMenu;
    private ActionBar actionBar;
    private ExceptedAppsViewModel viewModel;
    // 1000: excepted apps list, 1001: selecting apps to add, 1002: selecting apps to remove
    private int mode = 1000;
    private ValvaRenAdapter adapter;
    private RamExceptedAppsBinding binding;
    /**
     * Checked items restored from saved state; appsObserver sets it back to null once they have
     * been applied.
     */
    private String[] checkedList;

    ValvaRenListener listener = new ValvaRenListener() {
        @Override
        public void updateMenuState(boolean getSelectionModeBinder) {
            if (optionsMenu != null) {
                updateMenuItems(getSelectionModeBinder);
            } else {
                SemLog.e("ValvaRenListActivity", "Menu is not founded");
            }
        }

        @Override
        public void onModeChanged(int newMode) {
            int currentMode = adapter.getMode();
            // Returning to the list applies the selection made in add or remove mode
            if (newMode == 1000 && currentMode != 1000) {
                updateExcludedApps(currentMode);
            }
            setMode(newMode);
        }

        @Override
        public void onAppChecked(AppData item) {
            // Checking an app from the plain list enters remove mode; onModeChanged commits only
            // when the new mode is 1000, so nothing is applied here.
            this.onModeChanged(1002);
            adapter.setChecked(item);
        }
    };

    androidx.lifecycle.s<List<AppData>> appsObserver =
            new androidx.lifecycle.s<List<AppData>>() {
                @Override
                public void a(List<AppData> entities) {
                    int currentMode = viewModel.getMode();
                    SemLog.e("ValvaRenListActivity", "subscribeUi onChanged currentMode = " + currentMode + " / " + (checkedList!=null));
                    SemLog.i("ValvaRenListActivity", "subscribeUi onChanged entities = " + entities);
                    // In both add and remove modes the saved checked list is reapplied after the
                    // new items arrive, while in the plain list it is ignored.
                    if (currentMode == 1001) {
                        if (entities != null) {
                            adapter.updateItems(entities);
                            if (checkedList != null && checkedList.length != 0) {
                                adapter.setSelectedItems(checkedList);
                            }
                        }
                    } else {
                        if (entities != null) {
                            adapter.updateItems(entities);
                            if (currentMode == 1002 &&
                                    checkedList != null && checkedList.length != 0) {
                                adapter.setSelectedItems(checkedList);
                            }
                        }
                    }
                    // Cleared after the first delivery so later list updates don't reapply an old
                    // selection.
                    checkedList = null;
                    updateActionBar(currentMode);
                }
            };

    public void setMode(int newMode){
        adapter.setMode(newMode);
        viewModel.setMode(newMode);
        viewModel.loadApps();

        // With exactly one excepted app, remove mode preselects it straight away from the current
        // list; with zero or several apps, nothing is checked.
        if(newMode == 1002){
            List<AppData> listData = viewModel.getValvaRen().e();
            if(listData != null && listData.size() == 1){
                adapter.updateItems(listData);
                adapter.setChecked(listData.get(0));
                updateActionBar(newMode);
            }
        }
    }

    void updateExcludedApps(int currentMode) {
        List<AppData> selectedApps = adapter.getSelectedItems();
        // Nothing is applied when there is no selection or when currentMode is 1000, and each
        // branch logs the picked apps under its own screen and event ids.
        if (selectedApps != null) {
            if (currentMode == 1001) {
                viewModel.addValvaRen(selectedApps);
                viewModel.logSelectedApps(getString(R.string.screenID_Memory_ExcludeApps_Select_Add),
                        getString(R.string.eventID_MemoryExcludeAppsAdd_Bottom_Add),
                        selectedApps);

            } else if (currentMode == 1002) {
                viewModel.removeValvaRen(selectedApps);
                viewModel.logSelectedApps(getString(R.string.screenID_Memory_ExcludeApps_Select_Delete),
                        getString(R.string.eventID_MemoryExcludeAppsDelete_Bottom_Remove),
                        selectedApps);
            }
        }
    }

    private void setupViews() {
        binding = RamExceptedAppsBinding.inflate(getLayoutInflater());
        setContentLayout(binding.w());
        viewModel = b0.c(this).a(ExceptedAppsViewModel.class);

        // On first setup, mode is 1000 after a fresh start or the saved mode after recreation, so
        // setMode resumes in that mode.
        if (adapter == null) {
            adapter = new ValvaRenAdapter(this, listener, this);
            adapter.setBinding(binding);
            adapter.initViews();
            adapter.start();
            setMode(mode);
        } else {
            adapter.setBinding(binding);
            adapter.initViews();
            adapter.start();
            updateActionBar(adapter.getMode());
            binding.loadingLayout.setVisibility(View.GONE);
        }
    }

    private void subscribeUi() {
        // The view model's mode is set before appsObserver is handed to the app list, so the first
        // list it handles matches the restored mode.
        viewModel.setMode(mode);
        viewModel.getAppList().h(this, appsObserver);
    }

    private void unsubscribeUi() {
        viewModel.getAppList().m(appsObserver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        adapter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        adapter.stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Read before setupViews, which passes mode to setMode and leaves checkedList for
            // appsObserver to apply.
            mode = savedInstanceState.getInt("previous_mode");
            checkedList = savedInstanceState.getStringArray("checked_list");
        }

        setTitle(R.string.apps_to_exclude_from_cleaning);
        setupViews();
        subscribeUi();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Taken from the adapter, which holds the live mode, because the field only holds the mode
        // the activity started in.
        mode = adapter.getMode();
        checkedList = adapter.getCheckedList();
        outState.putInt("previous_mode", mode);
        outState.putStringArray("checked_list", checkedList);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SemLog.i("ValvaRenListActivity", "onCreateOptionsMenu");
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_ram_excepted, menu);
        // Once the adapter exists, the custom action bar view is set again to match the current
        // mode.
        if (adapter != null) {
            adapter.setCustomActionBarView(adapter.getMode());
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (menu != null) {
            AnalyticsLogger.logEvent(getString(R.string.screenID_Memory_ExcludeAppsMain),
                    getString(R.string.eveventID_MemoryExcludeAppsMain_Menu_More_Button));
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add:
                setMode(1001);
                AnalyticsLogger.logEvent(getString(R.string.screenID_Memory_ExcludeAppsMain),
                        getString(R.string.eventID_MemoryExcludeAppsMain_Menu_Add));
                break;
            case R.id.menu_delete:
                setMode(1002);
                AnalyticsLogger.logEvent(getString(R.string.screenID_Memory_ExcludeAppsMain),
                        getString(R.string.eventID_MemoryExcludeAppsMain_Menu_Delete));
                break;
            // Up goes through onBackPressed, so in a picking mode it only clears the selection and
            // returns to the list.
            case R.id.homeAsUp:
            case android.R.id.home:
                onBackPressed();
                AnalyticsLogger.logEvent(getString(R.string.screenID_Memory_ExcludeAppsMain),
                        getString(R.string.eventID_NavigationUp));
            break;
            default:
                SemLog.secD("ValvaRenListActivity", "Option Menu Error");
                break;
        }
        // Every branch, the unknown-id case included, still falls through to the superclass
        // handler.
        return super.onOptionsItemSelected(item);
    }

    private void updateMenuItems(boolean getSelectionModeBinder) {
        // Example: with the flag true but no items, add shows and delete stays hidden; with the
        // flag false, both are hidden.
        if (getSelectionModeBinder && adapter.getmAdapter().getItemCount() > 0) {
            optionsMenu.findItem(R.id.menu_delete).setVisible(true);
        } else {
            optionsMenu.findItem(R.id.menu_delete).setVisible(false);
        }
        MenuItem item = optionsMenu.findItem(R.id.menu_add).setVisible(getSelectionModeBinder);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    private void updateActionBar(int mode) {
        if (actionBar == null) {
            actionBar = getSupportActionBar();
        }
        // The up button is enabled only in the plain list, and picking modes rely on the custom
        // action bar view the adapter sets.
        boolean homeMode = 1000 == mode;
        actionBar.setDisplayHomeAsUpEnabled(homeMode);
        actionBar.setHomeButtonEnabled(homeMode);
        adapter.setCustomActionBarView(mode);
    }

    @Override
    public void onBackPressed() {
        // Back in a picking mode calls setMode directly and bypasses onModeChanged, so the picked
        // apps are dropped and neither added nor removed.
        if (adapter.getMode() != 1000) {
            adapter.clearSelection();
            setMode(1000);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches appsObserver from the app list before the activity is torn down.
        unsubscribeUi();
        super.onDestroy();
    }

    @Override
    public void refreshSelection() {
        // The adapter refreshes only when shouldRefresh reports true.
        if (shouldRefresh()) {
            adapter.refresh();
        }
    }
}
