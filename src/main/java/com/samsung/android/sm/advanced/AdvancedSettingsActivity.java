/*
 * Screen that hosts AdvancedSettingsFragment under the automation title. On first creation it
 * builds the fragment and hands it, with a container id and its simple class name as tag, to a
 * transaction from the support FragmentManager, then logs the launching intent. Every resume
 * records a screen-flow log.
 */
package com.samsung.android.sm.advanced;

import app.fragment.FragmentTransactionHelper;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.samsung.android.lool.R;

import app.base.BaseAppBarActivity;

import app.settings.advanced.AdvancedSettingsFragment;

import app.util.SmUtils;

import app.logging2.SALogger;

public class AdvancedSettingsActivity extends BaseAppBarActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_advanced_settings);
        setTitle(R.string.automation_title);
        // A non-null bundle means the activity is being recreated, and the FragmentManager
        // restores the earlier fragment itself. Skipping this block then avoids a second fragment
        // and a repeated intent log.
        if (bundle == null) {
            AdvancedSettingsFragment advancedSettingsFragment = new AdvancedSettingsFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            a_2 transaction = FragmentTransactionHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
            transaction.d(R.id.advanced_settings_contents, advancedSettingsFragment, AdvancedSettingsFragment.class.getSimpleName());
            transaction.g();
            getApplicationContext();
            // getCallingPackage is null unless the activity was started for a result, so the
            // logged caller may be null.
            SmUtils.logIntent("AdvancedSettings", getIntent(), getCallingPackage());
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only this one item id is handled here: it opens the dashboard and closes this screen.
        // All other ids go to the superclass.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        SmUtils.openDashboard(this);
        finish();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the foreground, unlike the intent log, which runs only on first
        // creation.
        SALogger.insertScreenFlowLog(getString(R.string.screenID_Automation));
    }
}
