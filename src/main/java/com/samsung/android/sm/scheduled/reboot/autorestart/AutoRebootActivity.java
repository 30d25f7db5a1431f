/*
 * Hosts the auto-restart settings screen. On creation it puts an AutoResetFragment into the
 * content frame unless one is already returned for its tag. The Up button logs an analytics event,
 * opens the advanced settings action and finishes this activity.
 */
package com.samsung.android.sm.scheduled.reboot.autorestart;

import app.analytics.util.AppUtils;
import app.fragment.FragmentTransactionHelper;
import app.scroll.EdgeToEdgeActivity;
import analytics.SALogger;
import autoreset.AutoResetFragment;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.samsung.android.lool.R;

/**
 * Auto-restart activity.
 */
public class AutoRebootActivity extends EdgeToEdgeActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentManager fm = getSupportFragmentManager();
        final a_2 ft = FragmentTransactionHelper.beginTransaction(fm, fm);
        final AutoResetFragment fragment = (AutoResetFragment) getSupportFragmentManager().D(
                AutoResetFragment.class.getSimpleName());

        // A new fragment is built only when the call keyed by the simple class name returns null,
        // and that simple name also becomes the new fragment's tag.
        if (fragment == null) {
            ft.c(R.id.content_frame, new AutoResetFragment(),
                    AutoResetFragment.class.getSimpleName(), 1);

            ft.g();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Only the home (Up) item is handled and consumed here; every other item goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            SALogger.sendSimpleEvent(getString(R.string.screenID_AutoRestart),
                    getString(R.string.eventID_NavigationUp));

            AppUtils.startActivityNaviUp(this, "com.samsung.android.sm.ACTION_ADVANCED_SETTINGS");
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
