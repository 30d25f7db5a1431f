/*
 * Shows the settings screen. onCreate titles it from the app name and adds a SettingsFragment on
 * first creation, the Up item returns to the dashboard, and each resume sends a screen view.
 */
package com.samsung.android.sm.score.ui;

import app.format.FormatUtils;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.samsung.android.lool.R;

import app.scroll.NestedScrollActivity;

import app.analytics.util.AppUtils;

import analytics.SALogger;

import scoreboard.SettingsFragment;

public class SettingsActivity extends NestedScrollActivity {
    public String screenId;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.screenId = getString(R.string.screenID_Settings);
        // The title is app_settings formatted with app_name as its single argument.
        setTitle(getApplicationContext().getString(R.string.app_settings, new Object[]{getApplicationContext().getString(R.string.app_name)}));
        // On recreation the fragment manager restores the fragment, so a second one is not added.
        if (bundle == null) {
            SettingsFragment settingsFragment = new SettingsFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            a_2 createTransaction = FormatUtils.createTransaction(supportFragmentManager, supportFragmentManager);
            createTransaction.d(R.id.content_frame, settingsFragment, SettingsFragment.class.getSimpleName());
            createTransaction.g();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any item other than id 16908332 goes to the superclass; that id opens the dashboard,
        // finishes this activity and reports the item as handled.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        AppUtils.openDashboard(this);
        finish();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        SALogger.sendScreenView(this.screenId);
    }
}
