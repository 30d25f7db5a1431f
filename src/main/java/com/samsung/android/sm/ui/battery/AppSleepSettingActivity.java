/*
 * Hosts the app power saving settings fragment. The fragment is added and usage is logged only on
 * first creation. Up logs an analytics event under the app power monitor screen and finishes.
 */
package com.samsung.android.sm.ui.battery;

import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.ui.base.BaseActivity;

public class AppSleepSettingActivity extends BaseActivity {
    /**
     * Assigned only when the activity is first created; after recreation it stays null, so
     * getSettingFragment returns null then.
     */
    private AppSleepSettingFragment settingFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (CommonUtils.isFullScreenRequired(this)) {
            CommonUtils.applyFullScreen(this);
        }
        setContentView(R.layout.appsleep_setting_activity);

        // Skipping this on recreation stops a second fragment from being stacked on the one the
        // fragment manager restores.
        if (savedInstanceState == null) {
            settingFragment = new AppSleepSettingFragment();
            getFragmentManager().beginTransaction().add(R.id.app_sleep_setting_fragment_container, settingFragment)
                    .commit();
            CommonUtils.sendLog(getApplicationContext(),
                    "SFUC",
                    "AppPowerSavingSetting",
                    getIntent(),
                    getCallingPackage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AnalyticsLogger.logEvent(getString(R.string.screen_AppPowerMonitor)
                        , getString(R.string.event_BatteryUpButton));
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public AppSleepSettingFragment getSettingFragment() {
        return settingFragment;
    }
}
