/*
 * Hosts AppSleepEulaFragment under a collapsing toolbar with Up navigation. Leaving by the back
 * key or by the Up item both end in onBackPressed, which returns RESULT_OK with an int "scriptUri"
 * extra of 1 when SleepAppsChecker reports enabled and 0 otherwise. The caller therefore learns
 * the setting's state however the screen was closed.
 */
package com.samsung.android.sm.battery.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.util.ActivityNavigationUtils;
import com.samsung.android.util.SemLog;
import lib.sm.app.core.battery.util.SleepAppsChecker;
import lib.sm.app.core.base.SmBaseActivity;

public class AppSleepEulaActivity extends SmBaseActivity {
    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        // Read at the moment of leaving, so the result reflects any change made while the fragment
        // was shown.
        resultIntent.putExtra("scriptUri", new SleepAppsChecker(this).isEnabled() ? 1 : 0);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appsleep_eula_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        if (collapsingToolbar != null) {
            collapsingToolbar.setTitle(getResources().getString(R.string.battery_settings_app_power_management));
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
        // The fragment is added and the start logged only on a fresh launch; after recreation the
        // fragment manager restores the existing fragment, so adding again would stack a second
        // copy.
        if (savedInstanceState == null) {
            AppSleepEulaFragment fragment = new AppSleepEulaFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.a(R.id.app_sleep_eula_fragment_container, fragment);
            transaction.a();
            ActivityNavigationUtils.logStart(getApplicationContext(), "AppPowerSavingEula", getIntent(), getCallingPackage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up is routed through onBackPressed so it sets the same result as the back key; every
        // item returns true, and unknown ones are only logged.
        if (itemId == android.R.id.home || itemId == R.id.homeAsUp) {
            onBackPressed();
        } else {
            SemLog.secE("AppSleepEulaActivity", "Option Menu Error");
        }
        return true;
    }
}
