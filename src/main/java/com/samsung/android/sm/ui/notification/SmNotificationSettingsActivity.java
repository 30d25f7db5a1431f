/*
 * Hosts the notification settings fragment with an up button. On creation it reuses a fragment
 * found by its class-name tag or adds a new one, and logs a launch only on a fresh start. The up
 * button logs an analytics event and finishes.
 */
package com.samsung.android.sm.ui.notification;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.ui.base.BaseActivity;
import com.samsung.android.util.SemLog;

public class SmNotificationSettingsActivity extends BaseActivity {
    private NotificationSettingsFragment notificationFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SemLog.secD("SmNotificationSettingsActivity", "onCreate()");
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        setContentView(R.layout.sm_notisetting_activity);

        // After recreation the FragmentManager has already restored the fragment under this tag,
        // so it is reused and not added twice.
        notificationFragment = (NotificationSettingsFragment) getFragmentManager().findFragmentByTag(NotificationSettingsFragment.class.getSimpleName());

        if (notificationFragment == null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            notificationFragment = new NotificationSettingsFragment();
            transaction.add(R.id.smnotisetting_fragment_container, notificationFragment, NotificationSettingsFragment.class.getSimpleName()).commit();
        }

        // The bundle is null only on a fresh launch, so recreation such as rotation is not logged
        // again.
        if (savedInstanceState == null) {
            CommonUtils.sendLaunchLog(getApplicationContext(), "SFUC", "NotiSettings", getIntent(), getCallingPackage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up logs an event and finishes instead of navigating to a parent screen.
                AnalyticsLogger.logEvent(getString(R.string.screen_NotificationSettings), getString(R.string.event_BatteryUpButton));
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public NotificationSettingsFragment getNotificationFragment() {
        // Holds the fragment found or added in onCreate; null before onCreate runs.
        return notificationFragment;
    }
}
