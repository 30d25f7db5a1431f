/*
 * Hosts the security screen, which has two fragments in fixed containers. Each fragment is reused
 * when it already exists under its tag and is otherwise created in a single transaction. When
 * launched from a notification, the screen logs an analytics event whose screen id depends on the
 * intent flags. Later intents with the "security optimize" extra are handed to the shield
 * fragment, and Up navigation logs an event and finishes.
 */
package com.samsung.android.sm.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.t;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.helper.ActivityHelper;
import com.samsung.android.sm.common.theme.BaseDetailThemeActivity;
import com.samsung.android.sm.common.util.NavigationHelper;
import com.samsung.android.sm.core.samsunganalytics.AnalyticsLogger;
import com.samsung.android.util.SemLog;

public class SecurityActivity extends BaseDetailThemeActivity {
    private Context context;
    private ShieldFragment shieldFragment;
    private String screenId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_activity);
        setTitle(R.string.title_security);

        context = this;
        ActivityHelper.notifyLaunch(this, 3003);

        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra("fromNoti", false)) {
            // The flags are compared for exact equality, so only an intent whose flags are exactly
            // FLAG_ACTIVITY_NEW_TASK takes the activation-popup path. Any other flag combination
            // is logged as the threats-found notification. screenId is assigned only within this
            // notification branch.
            if (intent.getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
                screenId = getString(R.string.screenID_EULAAntiMalwarePopup);
                AnalyticsLogger.sendEvent(screenId, getString(R.string.eventID_EULA_AntiMalwarePopup_Activate));
            } else {
                screenId = getString(R.string.screenID_ThreatsFoundNotification);
                AnalyticsLogger.sendEvent(screenId, getString(R.string.eventID_ThreatsFoundNotification_Resolve));
            }
        }

        t transaction = getSupportFragmentManager().m();

        // The simple class name is the tag both here and when the fragment is added below, so the
        // two must stay equal for an existing fragment to be reused instead of added again.
        shieldFragment = (ShieldFragment) getSupportFragmentManager()
                .i0(ShieldFragment.class.getSimpleName());
        if (shieldFragment == null) {
            shieldFragment = ShieldFragment.newInstance();
            transaction.c(R.id.panel_shield_fragment_container, shieldFragment,
                    ShieldFragment.class.getSimpleName());
        }

        // Same tag rule as the shield fragment. The info fragment needs no field because nothing
        // else in the activity calls it.
        SecurityInfoFragment information = (SecurityInfoFragment) getSupportFragmentManager()
                .i0(SecurityInfoFragment.class.getSimpleName());
        if (information == null) {
            transaction.c(R.id.security_information_fragment_container, SecurityInfoFragment.newInstance(),
                    SecurityInfoFragment.class.getSimpleName());
        }
        transaction.h();

        // Entry is logged only on the first creation, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            NavigationHelper.logEntry(getApplicationContext(), "Security",
                    getIntent(), getCallingPackage());
        }
    }

    @Override
    protected void onDestroy() {
        SemLog.d("SecurityActivity", "onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SemLog.d("SecurityActivity", "onNewIntent");

        if (intent != null) {
            if (intent.getBooleanExtra("security optimize", false)) {
                // shieldFragment is assigned in onCreate on both paths, either found or newly
                // created, before any new intent can arrive.
                shieldFragment.handleOptimizeIntent(intent);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            // The navigation helper runs before the analytics event and finish.
            NavigationHelper.handleNavigateUp(context);
            AnalyticsLogger.sendEvent(screenId, getString(R.string.eventID_NavigationUp));
            finish();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }
}
