/*
 * Hosts the auto restart fragment and logs where the user came from. onCreate sends an analytics
 * event chosen by the intent action, marks the screen as opened from elsewhere whenever the action
 * isn't the plain start action, and adds the fragment once. The Up item then finishes, first
 * opening the dashboard when that mark is set.
 */
package com.samsung.android.sm.melvotia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.samsung.android.lool.R;

import analytics.SALogger;

import app.melvotia.AutoRestartFragment;

import app.format.FormatUtils;

import app.scroll.NestedScrollActivity;

import app.analytics.util.AppUtils;

public class AutoRestartActivity extends NestedScrollActivity {
    /**
     * Set in onCreate and read by onOptionsItemSelected.
     */
    public boolean fromNotification;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.auto_care_activity);
        setTitle(R.string.auto_care_auto_restart);
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // Only these three actions send an event; other actions send nothing.
                switch (action) {
                    case "com.samsung.android.sm.ACTION_START_AUTO_CARE_ACTIVITY_FROM_CAUTION_NOTI_BODY":
                        SALogger.sendSimpleEvent(getString(R.string.screenID_MelvoTiaCautionNotification), getString(R.string.eventID_MelvoTia_Caution_Notification_Body));
                        break;
                    case "com.samsung.android.sm.ACTION_START_AUTO_CARE_ACTIVITY_FROM_SUGGESTED_NOTI_LEARN_MORE":
                        SALogger.sendSimpleEvent(getString(R.string.screenID_MelvoTiaSuggestionNotification), getString(R.string.eventID_MelvoTia_Suggestion_Notification_LearnMore));
                        break;
                    case "com.samsung.android.sm.ACTION_START_AUTO_CARE_ACTIVITY_FROM_SUGGESTED_NOTI_BODY":
                        SALogger.sendSimpleEvent(getString(R.string.screenID_MelvoTiaSuggestionNotification), getString(R.string.eventID_MelvoTia_Suggestion_Notification_Body));
                        break;
                }
            }
        }
        boolean fromNotification = false;
        // Any action other than this exact one counts, including a null action and actions outside
        // the switch.
        if (!"com.samsung.android.sm.ACTION_START_AUTO_RESTART_ACTIVITY".equals(getIntent().getAction())) {
            fromNotification = true;
        }
        this.fromNotification = fromNotification;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        a_2 createTransaction = FormatUtils.createTransaction(supportFragmentManager, supportFragmentManager);
        // After recreation the fragment manager restores the fragment under its tag, so this
        // lookup keeps a second copy from being added.
        if (((AutoRestartFragment) getSupportFragmentManager().findFragmentByTag(AutoRestartFragment.class.getSimpleName())) == null) {
            createTransaction.c(R.id.auto_care_fragment_container, new AutoRestartFragment(), AutoRestartFragment.class.getSimpleName(), 1);
        }
        createTransaction.g();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the item with this fixed id is handled here; others go to the superclass.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        // When set, the dashboard is opened before this screen finishes; otherwise Up only
        // finishes.
        if (this.fromNotification) {
            AppUtils.openDashboard(this);
        }
        finish();
        return true;
    }
}
