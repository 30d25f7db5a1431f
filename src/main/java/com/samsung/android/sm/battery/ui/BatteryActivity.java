/*
 * Builds the main battery screen by adding its info, nudge, graph preview, saving, optional power
 * planning and main settings fragments in one transaction, then fills in the tips text and support
 * link. Intent extras decide the Up button, a search-launch flag kept across recreation, an
 * optimize request and a notification-click event. Menu handling keeps only the settings search
 * item, whose visibility follows the screen mode at creation and after each configuration change.
 * onResume and onStop share resumeLogPending so a screen view is logged once per visible period,
 * and onDestroy clears static caches held by the anomaly classes.
 */
package com.samsung.android.sm.battery.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.BackStackRecord;
import androidx.picker.widget.q_2;

import app.battery.deterioration.BatteryDeteriorationUtils;

import app.scroll.NestedScrollActivity;

import analytics.SALogger;

import anomaly.AnomalyReasons;
import anomaly.EbsAppsListAdapter;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.powerplanningmode.PowerPlanningModeFragment;
import com.samsung.android.sm.battery.ui.info.BatteryInfoProgressFragment;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import app.compat.DcFeatureConfig;

import app.nudge.BatteryNudgeFragment;
import app.nudge.BatteryMainFragment;
import app.nudge.BatterySavingPreferenceFragment;

import app.battery.graph.BatteryGraphPreviewFragment;

import app.ebs.ui.ClickDispatcher;

import settings.JalviBexSettings;

import app.analytics.util.AppUtils;
import com.samsung.android.sm.common.CommonUtils;
import app.util.SettingSearchUtils;
import app.util.LocaleUtils;
import utils.ScreenModeUtils;

public class BatteryActivity extends NestedScrollActivity {
    /** No extra intent flags. */
    public static final int NO_FLAGS = 0;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Kept so updateSearchMenuItem can reach the menu after a configuration change; null until
     * onCreateOptionsMenu runs.
     */
    public Menu optionsMenu;
    public String screenId;
    /**
     * True when the screen was opened from settings search; Up then finishes without opening the
     * dashboard.
     */
    public boolean mIsFromSearch;
    /**
     * Starts true so the first onResume logs a screen view; onStop sets it back to true.
     */
    public boolean resumeLogPending = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.title_battery);
        screenId = getString(R.string.screenID_BatteryMain);

        // Restored from onSaveInstanceState on recreation, otherwise derived from the launching
        // intent.
        if (savedInstanceState != null) {
            mIsFromSearch = savedInstanceState.getBoolean("is_from_search", false);
        } else {
            mIsFromSearch = SettingSearchUtils.hasFragmentArgsKey(getIntent());
        }
        
        setContentView(R.layout.battery_main_activity);

        // Every fragment add below goes into this one transaction, committed once after the last
        // check.
        BackStackRecord fragmentTransaction = new BackStackRecord(getSupportFragmentManager());

        // After recreation the fragment manager already holds the restored fragments, so each one
        // is added only when nothing comes back for its class name, which avoids a second copy in
        // the same container.
        BatteryInfoProgressFragment fragment = (BatteryInfoProgressFragment) getSupportFragmentManager()
                .D(BatteryInfoProgressFragment.class.getName());
        if (fragment == null) {
            fragmentTransaction.doAddOp(R.id.battery_info_progress_container,
                    new BatteryInfoProgressFragment(), BatteryInfoProgressFragment.class.getName(), 1);
        }

        BatteryNudgeFragment batteryNudgeFragment = (BatteryNudgeFragment) getSupportFragmentManager()
                .D(BatteryNudgeFragment.class.getName());
        if (batteryNudgeFragment == null) {
            fragmentTransaction.doAddOp(R.id.battery_nudge_container,
                    new BatteryNudgeFragment(),
                    BatteryNudgeFragment.class.getName(), 1);
        }

        BatteryGraphPreviewFragment batteryGraphPreviewFragment = (BatteryGraphPreviewFragment) getSupportFragmentManager()
                .D(BatteryGraphPreviewFragment.class.getName());
        if (batteryGraphPreviewFragment == null) {
            fragmentTransaction.doAddOp(R.id.today_graph_container, new BatteryGraphPreviewFragment(),
                    BatteryGraphPreviewFragment.class.getName(), 1);
        }

        BatterySavingPreferenceFragment progressController = (BatterySavingPreferenceFragment) getSupportFragmentManager()
                .D(BatterySavingPreferenceFragment.class.getName());
        if (progressController == null) {
            fragmentTransaction.doAddOp(R.id.battery_saving_preference_container, new BatterySavingPreferenceFragment(),
                    BatterySavingPreferenceFragment.class.getName(), 1);

        }
        // Power planning is added only when one of the two feature properties is on and its
        // package is available.
        if (DcFeatureConfig.isPropertyEnabled("battery.powerplanning.downloadable") || DcFeatureConfig.isPropertyEnabled("battery.powerplanning")) {

            if (CommonUtils.isPackageAvailable(this, new PkgUid("com.samsung.android.app.powerplanning"))) {
                PowerPlanningModeFragment powerPlanningModeFragment = (PowerPlanningModeFragment) getSupportFragmentManager()
                        .D(PowerPlanningModeFragment.class.getName());
                if (powerPlanningModeFragment == null) {
                    fragmentTransaction.doAddOp(R.id.power_planning_mode_container, new PowerPlanningModeFragment(),
                            PowerPlanningModeFragment.class.getName(), 1);
                }
            }
        }

        BatteryMainFragment pririDexHost = (BatteryMainFragment) getSupportFragmentManager()
                .D(BatteryMainFragment.class.getName());
        if (pririDexHost == null) {
            fragmentTransaction.doAddOp(R.id.battery_settings_preference_container, new BatteryMainFragment(),
                    BatteryMainFragment.class.getName(), 1);
        }

        fragmentTransaction.g();

        // Navigation is logged only on a fresh start, not when the activity is rebuilt from saved
        // state.
        if (savedInstanceState == null) {
            getApplicationContext();
            AppUtils.logNavigation("Battery", getIntent(), getCallingPackage());
        }

        TextView tips_textView = findViewById(R.id.tv_battery_tip_content);
        // Secure-phone builds hide the tips text; other builds pick the tablet or phone wording.
        if (!DcFeatureConfig.isPropertyEnabled("dc.secure.phone")) {
            tips_textView.setText(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.battery_tips_content_tablet : R.string.battery_tips_content);
        } else {
            tips_textView.setVisibility(View.GONE);
        }

        final PackageManager packageManager = getApplicationContext().getPackageManager();
        final Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The support link target depends on the locale, with separate pages for Brazil and Japan
        // and a default page otherwise.
        intent.setData(Uri.parse(LocaleUtils.isBrazil()
                ? "https://www.vendor.example/br/support/service-center/"
                : (LocaleUtils.isJapan() ? "https://www.mobile.example/support/" : "https://www.vendor.example/battery/")));
        // If no installed activity can view the link, or the build is a secure phone, the whole
        // tips block is hidden; otherwise the link text is underlined, given link accessibility
        // and wired to a click dispatcher.
        if (!packageManager.queryIntentActivities(intent, 193).isEmpty()) {
            // Found intent handlers
            if (DcFeatureConfig.isPropertyEnabled("dc.secure.phone")) {
                findViewById(R.id.battery_main_tips).setVisibility(View.GONE);
            } else {
                final TextView tvCenter = findViewById(R.id.tv_battery_tip_link);
                tvCenter.setPaintFlags(
                        tvCenter.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                BatteryDeteriorationUtils.setLinkAccessibility(this, tvCenter, tvCenter.getText());
                tvCenter.setOnClickListener(new ClickDispatcher(13, this));
            }
        } else {
            // Not found intent handlers
            findViewById(R.id.battery_main_tips).setVisibility(View.GONE);
        }

        updateHomeButton();

        // to trigger optimze battery usage in Banxby
        if (getIntent().getBooleanExtra("battery optimize", false)) {
            SemLog.i("DC.BatteryActivity", "isOptimizedWelnetixIntent. Optimize battery usage is not existed in P OS");
            new q_2(this).sendEmptyMessage(0);
        }
        JalviBexSettings.update(getApplicationContext());

        Intent intentX = getIntent();
        Context appCtx = getApplicationContext();
        // Removing the extra right after logging keeps later reads of this intent from counting
        // the same notification click again.
        if (intentX != null && appCtx != null && intentX.getIntExtra("from_notification", -1) == 1) {
            intentX.removeExtra("from_notification");
            SALogger.sendEvent(
                    appCtx.getString(R.string.screen_AnomalyNotification),
                    appCtx.getString(R.string.eventID_Anomaly_Battery_DeepSleep_Notification_Click_By_User)
            );
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SemLog.i("DC.BatteryActivity", "onCreateOptionsMenu");
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_battery, menu);
        // This screen handles only the search item of the menu.
        menu.removeItem(R.id.menu_battery_advanced_setting);
        menu.removeItem(R.id.menu_battery_usage);
        // Stored before updateSearchMenuItem, which reads the field rather than the parameter.
        optionsMenu = menu;
        updateSearchMenuItem();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter cache and anomaly reasons are static and outlive this activity, so they are
        // dropped when the screen is destroyed.
        if (EbsAppsListAdapter.cachedApps != null) {
            EbsAppsListAdapter.cachedApps.clear();
        }
        EbsAppsListAdapter.cachedApps = null;
        AnomalyReasons.instance.reasons = null;
        AnomalyReasons.instance.packages = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SemLog.i("DC.BatteryActivity", "onNewIntent");
        if (intent == null) {
            return;
        }

        // Returns before setIntent, so the current intent, the search flag and Up behaviour stay
        // as they were.
        if (intent.getBooleanExtra("fromNaviUp", false)) {
            SemLog.i("DC.BatteryActivity", "onNewIntent KEY_FROM_NAVI_UP");
            return;
        }
        // Replacing the intent lets onOptionsItemSelected read the new from_settings extra.
        setIntent(intent);
        mIsFromSearch = SettingSearchUtils.hasFragmentArgsKey(intent);
        // to trigger optimze battery usage in Banxby
        if (intent.getBooleanExtra("battery optimize", false)) {
            SemLog.i("DC.BatteryActivity",
                    "isOptimizedWelnetixIntent. Optimize battery usage is not existed in P OS");
            new q_2(this).sendEmptyMessage(0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean isFromSettings = false;
        final int itemId = menuItem.getItemId();
        final Intent intent = getIntent();
        if (intent != null) {
            isFromSettings = intent.getBooleanExtra("from_settings", false);
        }
        // Up opens the dashboard only when the screen was started neither from settings nor from
        // search; in every case the event is logged and the activity finishes.
        if (itemId == android.R.id.home) {
            if (!isFromSettings && !mIsFromSearch) {
                AppUtils.openDashboard(this);
            } else {
                SemLog.d("DC.BatteryActivity", "fromSettings or mIsFromSearch " + mIsFromSearch);
            }
            SALogger.sendEvent(screenId, getString(R.string.eventID_NavigationUp));
            finish();
            return true;
        } else if (itemId == R.id.menu_settings_search) {
            // If no activity matches, the overridden startActivity below catches
            // ActivityNotFoundException and only logs it.
            Intent searchIntent = new Intent();
            searchIntent.setPackage("com.android.settings.intelligence");
            searchIntent.setAction("com.android.settings.action.SETTINGS_SEARCH");
            startActivity(searchIntent);
            SALogger.sendEvent(screenId, getString(R.string.eventID_BatteryItem_SettingSearch));
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: onPause followed by onResume without onStop does not log again, while leaving
        // for another app and coming back does, because onStop re-arms the flag.
        if (resumeLogPending) {
            resumeLogPending = false;
            SALogger.sendScreenView(screenId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the search flag so onCreate can restore it after recreation.
        outState.putBoolean("is_from_search", mIsFromSearch);
    }

    @Override
    public void onStop() {
        AppUtils.releaseOnStop(getApplicationContext());
        // Re-arms the screen view log for the next onResume.
        resumeLogPending = true;
        super.onStop();
    }

    @Override // android.app.Activity
    public void startActivity(Intent intent) {
        // Catches a missing target so the battery screen keeps running; the failure shows only in
        // the log.
        try {
            super.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SemLog.w("DC.BatteryActivity", "startActivity", e);
        }
    }

    public final void updateHomeButton() {
        boolean z;
        Intent intent = getIntent();
        // Up is hidden for a null intent, and when the screen was launched from settings with
        // either the homekey mode "mode_invisible" or a screen mode that hides the home button.
        if (intent == null) {
            z = false;
        } else if (intent.getBooleanExtra("from_settings", false) && ("mode_invisible".equals(intent.getStringExtra("settings_homekey_mode")) || ScreenModeUtils.hidesHomeButton(this))) {
            z = false;
        } else {
            z = true;
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(z);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // On every configuration change the graph preview is rebuilt with a new fragment, while
        // the other fragments stay as they are.
        super.onConfigurationChanged(configuration);
        updateHomeButton();
        updateSearchMenuItem();

        BackStackRecord fragmentTransaction = new BackStackRecord(getSupportFragmentManager());
        fragmentTransaction.d(R.id.today_graph_container, new BatteryGraphPreviewFragment(),
                BatteryGraphPreviewFragment.class.getName());
        // A transaction already marked for the back stack is rejected with IllegalStateException,
        // and back-stack use is then disallowed before the manager receives the transaction.
        if (fragmentTransaction.mAddToBackStack) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        fragmentTransaction.mAllowAddToBackStack = false;
        fragmentTransaction.mManager.A(fragmentTransaction, true);
    }

    public final void updateSearchMenuItem() {
        boolean mainFragKeySearch = ScreenModeUtils.hidesSearchMenu(this);
        // Before onCreateOptionsMenu stores the menu this does nothing; onCreateOptionsMenu calls
        // it again once the menu exists.
        if (optionsMenu != null) {
            MenuItem search_menu = optionsMenu.findItem(R.id.menu_settings_search);
            if (search_menu != null) {
                if (mainFragKeySearch) {
                    search_menu.setVisible(false);
                } else {
                    search_menu.setVisible(true);
                    search_menu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                }
            }
        }
    }
}
