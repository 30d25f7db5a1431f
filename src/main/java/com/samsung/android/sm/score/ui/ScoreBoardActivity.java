/*
 * Hosts the score dashboard and the fix screens that replace it in content_frame. onCreate keeps
 * or creates the dashboard. On a fresh start it also runs a background task and logs the launch
 * source, then it sets the Up button and the settings-entrance flag from how the activity was
 * opened; onConfigurationChanged repeats those last two steps. An explicit intent for the Welnetix
 * activity marks the dashboard as launched by Welnetix, and such an intent arriving later also
 * runs the fix. Back and Up first go to dispatchBack, so a shown fix fragment gets the event
 * before the activity does. applyBundle picks the scroll mode and arguments per fragment name.
 */
package com.samsung.android.sm.score.ui;

import app.format.FormatUtils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.picker.widget.l0_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;
import com.samsung.android.util.SemLog;

import app.scroll.BaseFragmentSwitchingActivity;
import app.scroll.ScrollMode;

import app.util.SettingSearchUtils;
import app.util.ActionBarUtils;

import fadingedge.FadingEdgeNone;

import analytics.SALogger;

import app.cleanup.TaskRunnable;

import scoreboard.AbsScoreFixChildFragment;
import scoreboard.AutoFixFragment;
import scoreboard.BatteryChangeSettingFragment;
import scoreboard.BatteryFixFragment;
import scoreboard.DashboardFragment;
import scoreboard.LaunchSource;
import scoreboard.LockScreenFailFixFragment;
import scoreboard.MemoryFixFragment;
import scoreboard.RestartFragment;
import scoreboard.SecurityFixFragment;
import scoreboard.StorageFileNodeFullFixFragment;
import scoreboard.StorageFixFragment;
import scoreboard.SuspiciousAdsFixFragment;

public class ScoreBoardActivity extends BaseFragmentSwitchingActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Can be null. isWelnetixIntent returns false in that case, which keeps the Welnetix calls on this
     * field from running.
     */
    public DashboardFragment dashboardFragment;
    /**
     * Kept so onDestroy can unregister it; it stays null when the gesture setting equals 1.
     */
    public l0_2 backCallback;

    @Override
    public final String getFragmentTag() {
        return "DashBoardFragment";
    }

    @Override
    public final void onBackPressed() {
        SemLog.d("DashBoard.ScoreBoardActivity", "onBackPressed");
        // When a fix fragment consumed back, neither the analytics event nor the default handling
        // runs.
        if (!dispatchBack(false)) {
            SALogger.sendSimpleEvent(getString(R.string.screenID_ScoreBoard), getString(R.string.eventID_NavigationUp));
            super.onBackPressed();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Up is recomputed on every configuration change, the same way as in onCreate.
        boolean shouldShowHomeAsUp = ActionBarUtils.isAccessAllowed(this);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(shouldShowHomeAsUp);
            supportActionBar.setHomeButtonEnabled(shouldShowHomeAsUp);
        }
        // Unlike Up, the settings-entrance flag needs a dashboard, so it is skipped until one
        // exists.
        DashboardFragment dashboard = this.dashboardFragment;
        if (dashboard != null) {
            dashboard.setBlockSettingEntrance(ActionBarUtils.isOpenedFromSettings(this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.d("DashBoard.ScoreBoardActivity", "onCreate. savedInstance is null? " + (savedInstanceState == null));
        super.onCreate(savedInstanceState);
        if (this.floatingToolbar != null) {
            RoundedCornerNestedScrollView roundedCornerNestedScrollView = this.scrollView;
            if (roundedCornerNestedScrollView != null) {
                roundedCornerNestedScrollView.setFadingEdgeState(FadingEdgeNone.INSTANCE);
                this.floatingToolbar.setNestedScrollView(this.scrollView);
            }
        }
        // A dashboard restored with the activity is reused, and dashboardFragment is set before
        // any check below reads it.
        DashboardFragment restoredDashboard = (DashboardFragment) getSupportFragmentManager().D("DashBoardFragment");
        this.dashboardFragment = restoredDashboard;
        if (savedInstanceState == null) {
            // Only a fresh start with no dashboard creates one; applyBundle also stores it in
            // dashboardFragment.
            if (restoredDashboard == null) {
                applyBundle((Bundle) null, "DashBoardFragment");
            }
            // The background task and the launch-source log run once per fresh start; later
            // intents are logged by onNewIntent.
            new Thread(new TaskRunnable(7, this)).start();
            logLaunchSource(getIntent());
        }
        // Up is shown only when ActionBarUtils.isAccessAllowed is true. This runs on every
        // creation after the dashboard is set, so a restored dashboard also gets the
        // settings-entrance flag.
        boolean shouldShowHomeAsUp = ActionBarUtils.isAccessAllowed(this);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(shouldShowHomeAsUp);
            supportActionBar.setHomeButtonEnabled(shouldShowHomeAsUp);
        }
        DashboardFragment dashboard = this.dashboardFragment;
        if (dashboard != null) {
            dashboard.setBlockSettingEntrance(ActionBarUtils.isOpenedFromSettings(this));
        }
        // A missing global setting reads as 0, so the callback is registered unless the setting is
        // exactly 1.
        if (Settings.Global.getInt(getApplicationContext().getContentResolver(), "navigation_bar_gesture_while_hidden", 0) != 1) {
            this.backCallback = new l0_2(2, this);
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, this.backCallback);
        }
        Intent intent = getIntent();
        if (isWelnetixIntent(intent)) {
            // Launched-by-Welnetix is true only when the "device optimize" extra is true. Unlike
            // onNewIntent, no fix is started here.
            this.dashboardFragment.setLaunchedByWelnetix(intent != null && intent.getBooleanExtra("device optimize", false));
        }
    }

    @Override
    public final void onDestroy() {
        // The callback is unregistered before super.onDestroy and then cleared, so a second pass
        // does nothing.
        if (this.backCallback != null) {
            getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(this.backCallback);
            this.backCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onMenuOpened(int featureId, Menu menu) {
        // Every menu open is counted before the default handling.
        SALogger.sendSimpleEvent(getString(R.string.screenID_ScoreBoard), getString(R.string.eventID_MoreButton));
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A Welnetix intent arriving at a running activity also triggers the fix immediately.
        if (isWelnetixIntent(intent)) {
            this.dashboardFragment.setLaunchedByWelnetix(intent != null && intent.getBooleanExtra("device optimize", false));
            this.dashboardFragment.handleFixNowWelnetix();
        }
        // Every new intent is logged, Welnetix or not.
        logLaunchSource(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The Up button passes true to dispatchBack and always logs the event, whatever
            // dispatchBack returns; the item still goes to the superclass.
            dispatchBack(true);
            SALogger.sendSimpleEvent(getString(R.string.screenID_ScoreBoard), getString(R.string.eventID_NavigationUp));
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void applyBundle(Bundle bundle, String fragmentName) {
        Fragment fragment;
        // Each call resets the insets cache and ties the toolbar to the scroll view before the new
        // fragment is added.
        resetInsetsCache();
        if (this.floatingToolbar != null) {
            RoundedCornerNestedScrollView roundedCornerNestedScrollView = this.scrollView;
            if (roundedCornerNestedScrollView != null) {
                roundedCornerNestedScrollView.setFadingEdgeState(FadingEdgeNone.INSTANCE);
                this.floatingToolbar.setNestedScrollView(this.scrollView);
            }
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        a_2 transaction = FormatUtils.createTransaction(supportFragmentManager, supportFragmentManager);
        transaction.p = true;
        // The dashboard ignores the given bundle and gets its own arguments; it uses the parent
        // scroll mode and replaces the stored dashboardFragment.
        if ("DashBoardFragment".equals(fragmentName)) {
            applyScrollMode(ScrollMode.MAIN_PARENT_SCROLL);
            this.dashboardFragment = new DashboardFragment();
            Bundle dashboardArgs = new Bundle();
            // key_hide_setting_entrance is true when ActionBarUtils.isOpenedFromSettings reports
            // an opening from settings.
            dashboardArgs.putBoolean("key_hide_setting_entrance", ActionBarUtils.isOpenedFromSettings(this));
            this.dashboardFragment.setArguments(dashboardArgs);
            transaction.d(R.id.content_frame, this.dashboardFragment, fragmentName);
            transaction.h(true, true);
            return;
        }
        // Every other name switches to the child scroll mode first, even one that matches no
        // fragment.
        applyScrollMode(ScrollMode.FIX_CHILD_SCROLL);
        if ("AutoFixFragment".equals(fragmentName)) {
            fragment = new AutoFixFragment();
            fragment.setArguments(bundle);
        } else if ("SecurityFixFragment".equals(fragmentName)) {
            fragment = new SecurityFixFragment();
            fragment.setArguments(bundle);
        } else if ("MemoryFixFragment".equals(fragmentName)) {
            fragment = new MemoryFixFragment();
            fragment.setArguments(bundle);
        } else if ("BatteryFixFragment".equals(fragmentName)) {
            fragment = new BatteryFixFragment();
            fragment.setArguments(bundle);
        } else if ("BatteryChangeSettingFragment".equals(fragmentName)) {
            fragment = new BatteryChangeSettingFragment();
            fragment.setArguments(bundle);
        } else if ("StorageFixFragment".equals(fragmentName)) {
            fragment = new StorageFixFragment();
            fragment.setArguments(bundle);
        } else if ("StorageFileNodeFullFixFragment".equals(fragmentName)) {
            fragment = new StorageFileNodeFullFixFragment();
            fragment.setArguments(bundle);
        } else if ("SuspiciousAdsFixFragment".equals(fragmentName)) {
            fragment = new SuspiciousAdsFixFragment();
            fragment.setArguments(bundle);
        } else if ("RestartFragment".equals(fragmentName)) {
            fragment = new RestartFragment();
            fragment.setArguments(bundle);
        } else if ("LockScreenFailFixFragment".equals(fragmentName)) {
            fragment = new LockScreenFailFixFragment();
            fragment.setArguments(bundle);
        } else {
            // An unknown name adds nothing and leaves the current fragment in place, though the
            // scroll mode was still changed.
            fragment = null;
        }
        if (fragment != null) {
            // The name doubles as the fragment's tag, which dispatchBack compares against
            // DashBoardFragment.
            transaction.d(R.id.content_frame, fragment, fragmentName);
            transaction.h(true, true);
        }
    }

    /**
     * Returns true only while a fix child fragment is shown in content_frame; that consumes back
     * without popping anything. fromUpButton is true from the Up button and false from back.
     */
    public final boolean dispatchBack(boolean fromUpButton) {
        // Only the fragment currently in content_frame is checked, so fragments elsewhere never
        // consume back.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // A null fragment or the dashboard itself returns false, so back falls through to the
        // default handling in onBackPressed.
        if (fragment == null || "DashBoardFragment".equals(fragment.getTag())) {
            return false;
        }
        // Fix screens that are not AbsScoreFixChildFragment let back through to the activity.
        if (fragment instanceof AbsScoreFixChildFragment) {
            ((AbsScoreFixChildFragment) fragment).setTopInsetsEnabled(fromUpButton);
            return true;
        }
        return false;
    }

    /**
     * True only if a dashboard exists and the intent explicitly names the Welnetix activity class.
     * Implicit intents always return false.
     */
    public final boolean isWelnetixIntent(final Intent intent) {
        if (this.dashboardFragment == null) {
            return false;
        }
        if (intent == null) {
            return false;
        }
        // A component-less intent is logged as such, which tells it apart from a class mismatch in
        // the log.
        if (intent.getComponent() == null) {
            SemLog.d("DashBoard.ScoreBoardActivity", "handleWelnetix - Component null");
            return false;
        }
        // Only the class name is compared, so an intent naming ScoreBoardWelnetixActivity in any
        // package counts.
        if (!"com.samsung.android.sm.ui.ScoreBoardWelnetixActivity".equals(intent.getComponent().getClassName())) {
            SemLog.d("DashBoard.ScoreBoardActivity", "handleWelnetix - Component name mismatch");
            return false;
        }
        return true;
    }

    /**
     * The first match wins, in this order: settings extra, app icon, widget, navigation up, Welnetix,
     * settings search, notification. Anything else is ELSE. Only the source's code is sent.
     */
    public final void logLaunchSource(Intent intent) {
        boolean launchedFromAppIcon;
        Context applicationContext = getApplicationContext();
        // Without an application context or an intent, nothing is logged.
        if (applicationContext != null && intent != null) {
            String screenId = applicationContext.getString(R.string.screenID_ScoreBoard);
            LaunchSource launchSource = LaunchSource.ELSE;
            // Example: an intent with from_settings and fromNoti both true logs SETTING, and a
            // Welnetix intent that also carries fromWidget true logs WIDGET, because the widget
            // check comes first.
            if (intent.getBooleanExtra("from_settings", false)) {
                launchSource = LaunchSource.SETTING;
            } else {
                ComponentName component = intent.getComponent();
                if (component != null) {
                    String className = component.getClassName();
                    Log.i("DashBoard.Utils", "launchedClassName : " + className);
                    // An app-icon launch is recognized only by the DefaultActivity class name in
                    // an explicit component.
                    launchedFromAppIcon = className.equals("com.samsung.android.sm.ui.DefaultActivity");
                } else {
                    launchedFromAppIcon = false;
                }
                if (launchedFromAppIcon) {
                    launchSource = LaunchSource.APP_ICON;
                } else if (intent.getBooleanExtra("fromWidget", false)) {
                    launchSource = LaunchSource.WIDGET;
                } else if (intent.getBooleanExtra("fromNaviUp", false)) {
                    launchSource = LaunchSource.NAVI_UP;
                } else if (isWelnetixIntent(intent)) {
                    launchSource = LaunchSource.WELNETIX;
                } else if (SettingSearchUtils.hasFragmentArgsKey(intent)) {
                    launchSource = LaunchSource.SETTING_SEARCH;
                } else if (intent.getBooleanExtra("fromNoti", false)) {
                    launchSource = LaunchSource.NOTIFICATION;
                }
            }
            // The detail is the source's numeric code as text, not its enum name.
            SALogger.sendEventWithDetailOnly(screenId, applicationContext.getString(R.string.eventID_ScoreBoard_From), String.valueOf(launchSource.code));
        }
    }
}
