/*
 * Shows the performance settings screen. It sets the title and Up button, then adds a
 * PerformanceSettingsFragment to the booster_activity container on first creation; Up only
 * finishes.
 */
package com.samsung.android.sm.ui.booster;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.ui.base.BaseActivity;

public class PerformanceBoosterSettingActivity extends BaseActivity {

    private PerformanceSettingsFragment settingsFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.settings_button_text);
        ActionBar bar = getActionBar();
        bar.setTitle(R.string.settings_button_text);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setHomeButtonEnabled(true);

        setContentView(R.layout.booster_activity);

        // Only on first creation; after recreation the fragment manager restores the fragment
        // already in the container, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            settingsFragment = new PerformanceSettingsFragment();
            transaction.add(R.id.booster_activity_container, new PerformanceSettingsFragment(), PerformanceSettingsFragment.class.getSimpleName());
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Returns to whatever launched this screen, such as the OS-update dialog.
                finish();
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }
}
