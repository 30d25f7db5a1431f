/*
 * Screen that hosts the protect-battery settings fragment in its container and closes when the
 * home button is pressed.
 */
package com.samsung.android.sm.battery.ui.setting;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.BaseActivity;

public class ProtectBatterySettingActivity extends BaseActivity {

    private ProtectBatterySettingFragment settingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.protect_battery_setting_activity);
        // Looking the fragment up by its class-name tag first reuses the one the fragment manager
        // restored after recreation, rather than creating a second copy.
        settingFragment = (ProtectBatterySettingFragment) getSupportFragmentManager().findFragmentByTag(ProtectBatterySettingFragment.class.getSimpleName());
        if (settingFragment == null) {
            settingFragment = new ProtectBatterySettingFragment();
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            // The fragment's simple class name is passed as the tag here, matching the tag the
            // lookup above searches for, so the two must stay in step.
            beginTransaction.c(R.id.protect_battery_setting_fragment_container, settingFragment, settingFragment.getClass().getSimpleName());
            beginTransaction.i();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home just finishes the activity; any other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
