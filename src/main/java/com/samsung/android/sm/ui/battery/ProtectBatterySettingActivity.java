/*
 * Hosts the protect-battery settings screen. onCreate applies the theme when needed and inflates
 * the container layout. On a fresh start only, it adds the settings fragment and sends a usage log
 * built from the launching intent and the calling package. The Up button logs an analytics event
 * and closes the activity, and other menu items go to the base class.
 */
package com.samsung.android.sm.ui.battery;

import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.ui.base.BaseActivity;

public class ProtectBatterySettingActivity extends BaseActivity {
    /**
     * Set only when onCreate runs without saved state. After the activity is recreated from saved
     * state this stays null, even though the fragment manager restores the fragment.
     */
    private ProtectBatterySettingFragment protectBatterySettingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CommonUtils.needsThemeChange(this)) {
            CommonUtils.applyTheme(this);
        }
        setContentView(R.layout.protect_battery_setting_activity);
        // Skipping this on recreation keeps a second fragment from being stacked in the container
        // and logs the launch only once.
        if (savedInstanceState == null) {
            protectBatterySettingFragment = new ProtectBatterySettingFragment();
            getFragmentManager().beginTransaction()
                    .add(R.id.protect_battery_setting_fragment_container, protectBatterySettingFragment)
                    .commit();
            CommonUtils.sendLogWithIntent(this.getApplicationContext(), "SFUC", "ProtectBatterySetting", getIntent(), getCallingPackage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        boolean isMenuSelected;
        switch (itemId) {
            case android.R.id.home: {
                AnalyticsLogger.logScreenEvent(getString(R.string.screen_ProtectBattery), getString(R.string.event_BatteryUpButton));
                finish();
                isMenuSelected = true;
                break;
            }
            default: {
                isMenuSelected = super.onOptionsItemSelected(item);
            }
        }
        return isMenuSelected;
    }

    /**
     * May return null after recreation; see the field.
     */
    public ProtectBatterySettingFragment getProtectBatterySettingFragment() {
        return protectBatterySettingFragment;
    }
}
