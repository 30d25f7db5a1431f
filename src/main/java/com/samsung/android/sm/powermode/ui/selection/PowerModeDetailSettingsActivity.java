/*
 * Hosts PowerModeDetailSettingsFragment in fragment_container with an up arrow in the action bar.
 * On first creation it builds the fragment through a fragment transaction. Later intents are
 * stored with setIntent and passed to the fragment's searchAndScroll.
 */
package com.samsung.android.sm.powermode.ui.selection;

import app.format.FormatUtils;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import app.scroll.NestedScrollActivity;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import app.powermode5.PowerModeDetailSettingsFragment;

public class PowerModeDetailSettingsActivity extends NestedScrollActivity {
    private static final String TAG = "PowerMode.DetailSettings.Activity";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SemLog.d(TAG, "onCreate");
        setContentView(R.layout.activity_power_mode_detail_settings);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so building it again would put a second one in the container.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            a_2 transaction = FormatUtils.createTransaction(supportFragmentManager, supportFragmentManager);
            transaction.d(R.id.fragment_container, new PowerModeDetailSettingsFragment(), (String) null);
            transaction.g();
            SemLog.d(TAG, "PowerModeDetailSettingsFragment added to container");
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The up arrow acts like the back button instead of opening a parent activity.
        onBackPressed();
        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SemLog.d(TAG, "onNewIntent");
        // Stored so that later getIntent calls return the newest intent.
        setIntent(intent);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // When the container is empty the intent is dropped without logging; any other fragment
        // type is only logged.
        if (fragment instanceof PowerModeDetailSettingsFragment) {
            ((PowerModeDetailSettingsFragment) fragment).searchAndScroll(intent);
        } else if (fragment != null) {
            SemLog.w(TAG, "Unexpected fragment in container: " + fragment.getClass().getName());
        }
    }
}
