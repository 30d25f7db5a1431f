/*
 * Hosts the settings fragment for the app power saving period under an action bar with an Up
 * button. The fragment is found by its simple class name tag, so after the activity is recreated
 * the fragment that the fragment manager restored is reused instead of a second one being added.
 * Up logs an analytics event and finishes. Refresh requests are passed on to the fragment only
 * when the activity requested them itself.
 */
package com.samsung.android.sm.ui.battery;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.ui.base.BaseActivity;

public class AppSleepAMSettingActivity extends BaseActivity {
    /**
     * Stays null until onCreate runs, then holds either the restored fragment or the new one, so
     * refreshFragment and the getter see the fragment that is on screen.
     */
    private AppSleepAMSettingFragment amSettingFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (CommonUtils.isFullScreenRequired(this)) {
            CommonUtils.applyFullScreen(this);
        }
        setContentView(R.layout.appsleep_am_setting_activity);

        ActionBar ab = getActionBar();
        ab.setTitle(R.string.battery_app_power_saving_period_title);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);

        // Reuse the fragment restored by the fragment manager, if any
        amSettingFragment = (AppSleepAMSettingFragment) getFragmentManager()
                .findFragmentByTag(AppSleepAMSettingFragment.class.getSimpleName());
        // The lookup and the add use the same tag, so a tag found at lookup means the fragment
        // already exists and nothing is added.
        if (amSettingFragment == null) {
            FragmentTransaction tr = getFragmentManager().beginTransaction();
            amSettingFragment = new AppSleepAMSettingFragment();
            tr.add(R.id.app_sleep_am_setting_fragment_container, amSettingFragment,
                    AppSleepAMSettingFragment.class.getSimpleName()).commit();
        }

        // A non-null saved state means the activity is being recreated, for example after
        // rotation, so usage is logged only once per real launch.
        if (savedInstanceState == null) {
            CommonUtils.sendLog(getApplicationContext(),
                    "SFUC",
                    "AppSleepAmSetting",
                    getIntent(),
                    getCallingPackage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AnalyticsLogger.logEvent(getString(R.string.screen_PutUnusedAppsToSleep)
                        , getString(R.string.event_BatteryUpButton));
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void refreshFragment(boolean selfRequested) {
        // Refresh calls that the activity did not request itself are ignored.
        if (selfRequested) {
            if (amSettingFragment != null) {
                amSettingFragment.refresh();
            }
        }
    }

    public AppSleepAMSettingFragment getAmSettingFragment() {
        return amSettingFragment;
    }
}
