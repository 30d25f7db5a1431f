/*
 * Hosts the auto care fragment in the shared container, adding it only when none is present under
 * its tag, and logs an analytics event when the Up item closes the screen.
 */
package com.samsung.android.sm.melvotia.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.samsung.android.lool.R;

import analytics.SALogger;

import app.melvotia.MelvoTiaFragment;

import app.scroll.NestedScrollActivity;

public class MelvoTiaActivity extends NestedScrollActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.auto_care_activity);
        setTitle(R.string.title_auto_care);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        a_2 transaction = new a_2(supportFragmentManager);
        // A fragment restored after recreation keeps its tag, so this check stops a duplicate.
        if (((MelvoTiaFragment) getSupportFragmentManager().findFragmentByTag(MelvoTiaFragment.class.getSimpleName())) == null) {
            transaction.c(R.id.auto_care_fragment_container, new MelvoTiaFragment(), MelvoTiaFragment.class.getSimpleName(), 1);
        }
        transaction.g();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        // The event is sent every time before finish, whatever the entry path.
        SALogger.sendSimpleEvent(getString(R.string.screenID_MelvoTia), getString(R.string.eventID_NavigationUp));
        finish();
        return true;
    }
}
