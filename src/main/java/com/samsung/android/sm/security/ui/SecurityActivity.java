/*
 * Hosts the main security screen, made of PanelShieldFragment and InformationFragment in two
 * containers. onCreate cancels notification 3003 and logs analytics when launched from a
 * notification. It reuses fragments found by tag after recreation and commits any new ones in one
 * transaction. The options menu leads Up to the dashboard or opens device protection settings in
 * either the separate devicesecurity package or this app. onNewIntent hands intents flagged
 * "security optimize" to SecurityOptimizeIntentHandler together with the panel fragment.
 */
package com.samsung.android.sm.security.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import analytics.SALogger;
import app.format.FormatUtils;
import app.notification.NotificationHelper;
import protection.DeviceProtectionChecker;
import app.scroll.NestedScrollActivity;
import app.analytics.util.AppUtils;

public class SecurityActivity extends NestedScrollActivity {
    public PanelShieldFragment panelShieldFragment;
    /**
     * Set to this activity in onCreate, and used as the context for the device protection check
     * and launch.
     */
    public SecurityActivity activity;
    public String screenId;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_security, menu);
        // This screen handles only the device protection item of the menu.
        menu.removeItem(R.id.menu_security_update);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SemLog.d("SecurityActivity", "onNewIntent");
        // Acts only when the extra is present and true, since it defaults to false.
        if (intent != null && intent.getBooleanExtra("security optimize", false)) {
            new SecurityOptimizeIntentHandler(this.panelShieldFragment).handleIntent(intent);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            AppUtils.openDashboard(this);
            SALogger.sendSimpleEvent(this.screenId, getString(R.string.eventID_NavigationUp));
            finish();
            return true;
        }
        if (itemId == R.id.use_device_protection) {
            Intent intent = new Intent();
            // The target package and action depend on whether the separate device security app is
            // in use.
            if (DeviceProtectionChecker.isDeviceSecurityAppUsed(this.activity)) {
                intent.setAction("com.samsung.android.sm.devicesecurity.USE_DEVICE_PROTECTION");
                intent.setPackage("com.samsung.android.sm.devicesecurity");
            } else {
                intent.setAction("com.samsung.android.sm.USE_DEVICE_PROTECTION");
                intent.setPackage(this.activity.getPackageName());
            }
            SALogger.sendSimpleEvent(this.screenId, getString(R.string.eventID_Device_Protection_Settings));
            this.activity.startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        SemLog.d("SecurityActivity", "onDestroy");
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_activity);
        setTitle(R.string.title_security);
        this.activity = this;
        this.screenId = getString(R.string.screenID_SecurityMain);
        NotificationHelper.cancelNotification(this, 3003);
        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra("fromNoti", false)) {
            // 268435456 is FLAG_ACTIVITY_NEW_TASK. Only an exact match of all flags counts as the
            // EULA popup path, and any other flags count as the threats notification path.
            if (intent.getFlags() == 268435456) {
                SALogger.sendSimpleEvent(getString(R.string.screenID_EULAAntiMalwarePopup), getString(R.string.eventID_EULA_AntiMalwarePopup_Activate));
            } else {
                SALogger.sendSimpleEvent(getString(R.string.screenID_ThreatsFoundNotification), getString(R.string.eventID_ThreatsFoundNotification_Resolve));
            }
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.a_2 transaction = FormatUtils.createTransaction(supportFragmentManager, supportFragmentManager);
        // Looking up by tag reuses the fragment restored after recreation, instead of adding a
        // second copy.
        this.panelShieldFragment = (PanelShieldFragment) getSupportFragmentManager().findFragmentByTag(PanelShieldFragment.class.getSimpleName());
        if (this.panelShieldFragment == null) {
            this.panelShieldFragment = new PanelShieldFragment();
            transaction.c(R.id.panel_shield_fragment_container, this.panelShieldFragment, PanelShieldFragment.class.getSimpleName(), 1);
        }
        InformationFragment infoFragment = (InformationFragment) getSupportFragmentManager().findFragmentByTag(InformationFragment.class.getSimpleName());
        if (infoFragment == null) {
            infoFragment = new InformationFragment();
            transaction.c(R.id.security_information_fragment_container, infoFragment, InformationFragment.class.getSimpleName(), 1);
        }
        // A single commit covers both adds. When both fragments were found, it commits an empty
        // transaction.
        transaction.g();
        // Navigation is logged only on first creation, not when the activity is recreated.
        if (savedInstanceState == null) {
            getApplicationContext();
            AppUtils.logNavigation("Security", getIntent(), getCallingPackage());
        }
    }
}
