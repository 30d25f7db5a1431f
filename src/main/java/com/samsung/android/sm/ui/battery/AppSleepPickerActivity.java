/*
 * Lets the user pick apps to add to the unmonitored list, or to the always-sleeping list when
 * started with the picker action. The screen analytics ID and the title depend on that mode. A
 * done item, created in code, collects the selected AppData list from the picker fragment and
 * returns it to the caller in the result intent. In unmonitored mode it also logs one analytics
 * event per picked app, and it records screen views only in that mode.
 */
package com.samsung.android.sm.ui.battery;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.ui.base.BaseActivity;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class AppSleepPickerActivity extends BaseActivity {
    /**
     * Read once when the class loads; it gates only the lifecycle trace logs.
     */
    private static final boolean isDeveloperMode = SmApplication.isPropertyEnabled("user.developer");
    private AppSleepPickerFragment pickerFragment;
    private String mScreenID = null;
    private boolean mAlwaysSleepingMode = false;
    /**
     * The same ID is used to add the done item and to match it in onOptionsItemSelected, so it
     * must not clash with other menu item IDs.
     */
    private final int menuDoneId = 2001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isDeveloperMode) {
            SemLog.secI("AppSleepPickerActivity", "onCreate");
        }
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoCloseBtn);

        if (CommonUtils.isFullScreenRequired(this)) {
            CommonUtils.applyFullScreen(this);
        }
        setContentView(R.layout.activity_app_locking_release);

        // Any other action leaves the picker in unmonitored mode.
        if ("com.samsung.android.sm.ACTION_APP_ALWAYS_SLEEPING_PICKER".equals(getIntent().getAction())) {
            mAlwaysSleepingMode = true;
        }
        ActionBar ab = getActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            if (mAlwaysSleepingMode) {
                ab.setTitle(R.string.applocking_option_add_to_always_sleeping);
                // mScreenID is set only when an action bar exists; otherwise it stays null for the
                // analytics calls.
                mScreenID = getString(R.string.screen_UnusedAppsAddAlwaysSleepingApps);
            } else {
                ab.setTitle(R.string.battery_select_apps);
                mScreenID = getString(R.string.screen_UnusedAppsAddUnmonitoredApps);
            }
            ab.setHomeButtonEnabled(true);
            ab.setElevation(0);
        }

        if (savedInstanceState == null) {
            pickerFragment = new AppSleepPickerFragment();
            getFragmentManager().beginTransaction().add(R.id.app_locking_release_fragment_container, pickerFragment,
                    pickerFragment.getClass().toString()).commit();
        } else {
            // On recreation the restored fragment is found by the same class toString tag used
            // when it was added.
            pickerFragment = (AppSleepPickerFragment) getFragmentManager().findFragmentByTag(AppSleepPickerFragment.class.toString());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added in code with order 100 and always shown as an action.
        menu.add(0, menuDoneId, 100, R.string.app_done)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AnalyticsLogger.logEvent(mScreenID
                        , getString(R.string.event_BatteryUpButton));
                finish();
                break;
            case menuDoneId:
                ArrayList<AppData> list = pickerFragment.getSelectedApps();

                Intent result = new Intent();
                result.putExtra("fromNoti", false);
                result.putExtra("stop_packages", list);
                // The result code is RESULT_CANCELED, while the data intent still carries the
                // selection under stop_packages and fromNoti set to false.
                setResult(Activity.RESULT_CANCELED, result);

                if (!mAlwaysSleepingMode) {
                    // Each event carries the total count, so 3 picked apps give 3 events, each
                    // with count 3 and its own package name. An empty list logs nothing.
                    for (int i = 0; i < list.size(); i++) {
                        AnalyticsLogger.logEvent(mScreenID,
                                getString(R.string.event_UnusedAppsAddListDone)
                                , list.size()
                                , list.get(i).getPackageName());
                    }
                }
                finish();
                break;
            default:
                break;
        }
        // Both handled cases still fall through to the superclass and return its result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        if (isDeveloperMode) {
            SemLog.secI("AppSleepPickerActivity", "onResume");
        }
        if (!mAlwaysSleepingMode) {
            AnalyticsLogger.logScreen(mScreenID);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (isDeveloperMode) {
            SemLog.secI("AppSleepPickerActivity", "onPause");
        }
        CommonUtils.clearTempData(getApplicationContext());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (isDeveloperMode) {
            SemLog.secI("AppSleepPickerActivity", "onDestroy");
        }
        super.onDestroy();
    }
}
