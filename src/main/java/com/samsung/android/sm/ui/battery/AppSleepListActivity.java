/*
 * Lists apps in one of two modes, unmonitored apps or always-sleeping apps, picked by the
 * launching intent's action. Editing runs through an ActionMode whose callbacks this activity
 * implements. The add and delete menu items store an action type (1001 or 1002) and start the
 * mode. onCreateActionMode builds the done item from that type and hands the mode and type to the
 * list fragment. Done deletes the selection and closes the mode, and every exit from the mode
 * clears the fragment's selection. onPause marks the options menu for rebuilding, and the next
 * onResume does the rebuild.
 */
package com.samsung.android.sm.ui.battery;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.base.util.AccessChecker;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.ui.base.BaseActivity;
import com.samsung.android.sm.ui.notification.NotificationHelper;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class AppSleepListActivity extends BaseActivity implements ActionMode.Callback {
    /**
     * Read once when the class loads and used only to gate the lifecycle trace logs.
     */
    private static final boolean isDeveloperMode = SmApplication.isPropertyEnabled("user.developer");
    private AppSleepListFragment mListFragment;
    /**
     * Starts at 1000; 1001 means add and 1002 means delete. onCreateActionMode reads it, so it
     * must be set before the mode starts.
     */
    private int mActionType = 1000;
    private Context context;
    /**
     * Set only from the intent action; it picks the title, the analytics event IDs, and whether
     * the usage log and notification run.
     */
    private boolean mAlwaysSleepingMode = false;
    /**
     * Changed through setDeleteVisible and applied to the menu in onPrepareOptionsMenu.
     */
    private boolean mDeleteVisible = true;

    public ArrayList<String> selectedPackages = new ArrayList<>();
    public String label = null;

    /**
     * Set in onPause and consumed in the next onResume, so the menu is rebuilt after the user
     * returns to the screen.
     */
    private boolean mFragmentNeedUpdate = false;
    private String mScreenID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isDeveloperMode) {
            SemLog.secI("AppSleepListActivity", "onCreate");
        }
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout uses it.
        setTheme(R.style.AppTheme_NoCloseBtn);

        if (CommonUtils.isFullScreenRequired(this)) {
            CommonUtils.applyFullScreen(this);
        }
        setContentView(R.layout.activity_app_locking_release);

        Intent it = getIntent();
        if (it != null) {
            String action = it.getAction();
            // Any other action, including a missing one, leaves the activity in unmonitored mode.
            if ("com.samsung.android.sm.ACTION_APP_ALWAYS_SLEEPING".equals(action)) {
                mAlwaysSleepingMode = true;
            }
        }

        context = this;
        mScreenID = context.getString(R.string.screen_Unmonitored_AlwaysSleep_List);
        SemLog.secV("AppSleepListActivity", "mScreenID : " + mScreenID);

        ActionBar ab = getActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            if (mAlwaysSleepingMode) {
                ab.setTitle(R.string.battery_settings_always_sleeping_title);
            } else {
                ab.setTitle(R.string.battery_unmonitored_apps);
            }
            ab.setHomeButtonEnabled(true);
            ab.setElevation(0);
        }

        // Both branches use the class toString as the tag, so the lookup on recreation finds the
        // fragment added on first creation.
        if (savedInstanceState == null) {
            mListFragment = new AppSleepListFragment();
            getFragmentManager().beginTransaction().add(R.id.app_locking_release_fragment_container,
                    mListFragment, mListFragment.getClass().toString()).commit();
            // The usage log is sent only in unmonitored mode and only on first creation.
            if (!mAlwaysSleepingMode) {
                CommonUtils.sendLog(getApplicationContext(),
                        "SFUC",
                        "unMonitoredApps",
                        getIntent(),
                        getCallingPackage());
            }
        } else {
            mListFragment = (AppSleepListFragment) getFragmentManager().findFragmentByTag(
                    AppSleepListFragment.class.toString());
        }

        // In unmonitored mode this runs on every creation, including recreation.
        if (!mAlwaysSleepingMode) {
            NotificationHelper.postNotification(2354, context);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_app_sleep, menu);
        // The normal menu shows add and delete and hides done, which appears only inside the
        // action mode.
        menu.findItem(R.id.menu_add).setVisible(true);
        menu.findItem(R.id.menu_delete).setVisible(true);
        menu.findItem(R.id.menu_done)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after each invalidateOptionsMenu, so a setDeleteVisible change takes effect at
        // once.
        menu.findItem(R.id.menu_delete).setVisible(mDeleteVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity. Add and delete start the action mode and log analytics.
        // Every case then returns the superclass result.
        switch (item.getItemId()) {
            case android.R.id.home:
                AnalyticsLogger.logEvent(mScreenID
                        , context.getString(R.string.event_BatteryUpButton));
                finish();
                break;

            case R.id.menu_add:
                enterActionMode(1001);
                CommonUtils.sendLog(getApplicationContext(),
                        "SFUC",
                        "unMonitoredAppsEdit",
                        getIntent(),
                        getCallingPackage());
                String addeventId = mAlwaysSleepingMode ? context.getString(R.string.event_AlwaysSleepingAppsAdd)
                        : context.getString(R.string.event_UnmonitoredAppsAdd);
                AnalyticsLogger.logEvent(mScreenID, addeventId);
                break;
            case R.id.menu_delete:
                enterActionMode(1002);
                CommonUtils.sendLog(getApplicationContext(),
                        "SFUC",
                        "unMonitoredAppsDelete",
                        getIntent(),
                        getCallingPackage());
                String deleventId = mAlwaysSleepingMode ? context.getString(R.string.event_AlwaysSleepingAppsDelete)
                        : context.getString(R.string.event_UnmonitoredAppsDelete);
                AnalyticsLogger.logEvent(mScreenID, deleventId);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        if (isDeveloperMode) {
            SemLog.secI("AppSleepListActivity", "onResume");
        }
        super.onResume();
        if (mFragmentNeedUpdate) {
            invalidateOptionsMenu();
            mFragmentNeedUpdate = false;
        }
        AnalyticsLogger.logScreen(mScreenID);
    }

    @Override
    protected void onPause() {
        if (isDeveloperMode) {
            SemLog.secI("AppSleepListActivity", "onPause");
        }
        mFragmentNeedUpdate = true;
        CommonUtils.clearTempData(getApplicationContext());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (isDeveloperMode) {
            SemLog.secI("AppSleepListActivity", "onDestroy");
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_app_sleep, menu);
        menu.findItem(R.id.menu_add).setVisible(false);
        menu.findItem(R.id.menu_delete).setVisible(false);
        // Trace: for add (1001) the item is titled app_done and shown; for delete (1002) it is
        // titled delete_application but hidden.
        menu.findItem(R.id.menu_done)
                .setTitle(mActionType == 1002 ?
                        R.string.delete_application : R.string.app_done)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setVisible(mActionType != 1002);
        // The fragment gets the live mode and the action type, so it can set up its selection UI
        // for add or delete.
        mListFragment.setupActionMode(mode, mActionType);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // When the access check fails, the click is consumed without doing anything and the mode
        // stays open.
        if (!AccessChecker.check(this)) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.menu_done:
                // The selection is deleted before it is cleared. mode.finish then leads to
                // onDestroyActionMode.
                mListFragment.deleteSelected();
                mListFragment.clearSelection();
                mode.finish();
                break;
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs on every exit from the mode, whether by done or by cancel, and resets the
        // fragment's selection state.
        mListFragment.clearSelection();
        mListFragment.selectedPackages = null;
    }

    /**
     * The type must be stored before startActionMode, because onCreateActionMode reads it while
     * the mode is being built.
     */
    public void enterActionMode(int type) {
        mActionType = type;
        startActionMode(this);
    }

    public AppSleepListFragment getListFragment() {
        return mListFragment;
    }

    /**
     * Gives the fragment and others the same delete mode that the delete menu item opens.
     */
    public void enterDeleteMode() {
        enterActionMode(1002);
    }

    /**
     * invalidateOptionsMenu makes onPrepareOptionsMenu apply the new visibility.
     */
    public void setDeleteVisible(boolean visible) {
        mDeleteVisible = visible;
        invalidateOptionsMenu();
    }
}
