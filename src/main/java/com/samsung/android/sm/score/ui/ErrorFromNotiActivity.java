/*
 * Shows one fix screen opened from a notification. onCreate reads the "extra_fix_fragment" extra,
 * cancels the matching notification if it is still showing, and passes a bundle with fromNoti set
 * to applyBundle. applyBundle builds the named fragment, logs an analytics event and puts the
 * fragment in content_frame. A missing intent or an unknown name finishes the activity, and on
 * recreation the intent is not read again.
 */
package com.samsung.android.sm.score.ui;

import app.format.FormatUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.picker.widget.l0_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;

import app.scroll.BaseFragmentSwitchingActivity;
import app.scroll.ScrollMode;

import fadingedge.FadingEdgeNone;

import analytics.SALogger;

import scoreboard.BatteryChangeSettingFragment;
import scoreboard.StorageFileNodeFullFixFragment;
import scoreboard.LockScreenFailFixFragment;

import notification.NotificationCanceller;

public class ErrorFromNotiActivity extends BaseFragmentSwitchingActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final String getFragmentTag() {
        // A single tag naming all three fix fragments. applyBundle still tags each added
        // fragment with its own name.
        return "StorageFileNodeFullFixFragmentBatteryChangeSettingFragmentLockScreenFailFixFragment";
    }

    @Override
    public final void onBackPressed() {
        // Back sends the navigation-up event for the notification result screen before the default
        // handling.
        SALogger.sendSimpleEvent(getString(R.string.screenID_ScoreBoard_Result_From_Notification), getString(R.string.eventID_NavigationUp));
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.d("DashBoard.ErrorFromNotiActivity", "onCreate. savedInstance is null? " + (savedInstanceState == null));
        super.onCreate(savedInstanceState);
        // The fading edge is turned off and the toolbar tied to the scroll view only when both
        // exist; applyBundle repeats this for each new fragment.
        if (this.floatingToolbar != null) {
            RoundedCornerNestedScrollView roundedCornerNestedScrollView = this.scrollView;
            if (roundedCornerNestedScrollView != null) {
                roundedCornerNestedScrollView.setFadingEdgeState(FadingEdgeNone.INSTANCE);
                this.floatingToolbar.setNestedScrollView(this.scrollView);
            }
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Up is hidden and disabled, so leaving this screen goes through back.
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setHomeButtonEnabled(false);
        }
        // Only a first creation reads the intent; on recreation the framework restores the
        // fragment that was added before.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                String fixFragmentName = intent.getStringExtra("extra_fix_fragment");
                boolean isKnownFragment = true;
                if ("BatteryChangeSettingFragment".equals(fixFragmentName)) {
                    // Battery cancels notification 2013 and storage cancels notification 6000,
                    // each only while it is still active; LockScreenFailFixFragment cancels
                    // nothing.
                    if (NotificationCanceller.isNotificationActive(this, "BATTERY_OPTIMIZE", 2013)) {
                        NotificationCanceller.cancelNotification(this, 2013);
                    }
                } else if ("StorageFileNodeFullFixFragment".equals(fixFragmentName) && NotificationCanceller.isNotificationActive(this, "STORAGE", 6000)) {
                    NotificationCanceller.cancelNotification(this, 6000);
                }
                // isKnownFragment stays true only for the three supported fragment names. A missing
                // or unknown extra finishes the activity.
                if (!"BatteryChangeSettingFragment".equals(fixFragmentName) && !"StorageFileNodeFullFixFragment".equals(fixFragmentName) && !"LockScreenFailFixFragment".equals(fixFragmentName)) {
                    isKnownFragment = false;
                }
                if (isKnownFragment) {
                    Bundle fragmentArgs = new Bundle();
                    // Every fix fragment opened from here gets fromNoti set to true.
                    fragmentArgs.putBoolean("fromNoti", true);
                    applyBundle(fragmentArgs, fixFragmentName);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
        // The back callback is registered only when the global setting
        // navigation_bar_gesture_while_hidden is not 1; a missing setting reads as 0, so the
        // callback is registered.
        if (Settings.Global.getInt(getApplicationContext().getContentResolver(), "navigation_bar_gesture_while_hidden", 0) != 1) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, new l0_2(1, this));
        }
    }

    @Override
    public final void applyBundle(Bundle bundle, String fragmentName) {
        Fragment fragment;
        // The insets cache is reset and the fixed child scroll mode applied before the fragment is
        // chosen, even for a name that leads to the dashboard.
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
        applyScrollMode(ScrollMode.FIX_CHILD_SCROLL);
        if ("BatteryChangeSettingFragment".equals(fragmentName)) {
            fragment = new BatteryChangeSettingFragment();
            fragment.setArguments(bundle);
        } else if ("StorageFileNodeFullFixFragment".equals(fragmentName)) {
            fragment = new StorageFileNodeFullFixFragment();
            fragment.setArguments(bundle);
        } else if ("LockScreenFailFixFragment".equals(fragmentName)) {
            fragment = new LockScreenFailFixFragment();
            fragment.setArguments(bundle);
        } else {
            // A name outside the three fix fragments opens the dashboard in this package with
            // fromNoti set and finishes this activity; onCreate never reaches this branch, because
            // it filters the names first.
            Intent intent = new Intent("com.samsung.android.sm.ACTION_DASHBOARD");
            intent.setPackage(getPackageName());
            intent.putExtra("fromNoti", true);
            startActivity(intent);
            finish();
            fragment = null;
        }
        if (fragment != null) {
            Context applicationContext = getApplicationContext();
            if (applicationContext != null) {
                // The analytics detail is the fragment name, and it is sent only when a fragment
                // is actually added.
                SALogger.sendEventWithDetailOnly(applicationContext.getString(R.string.screenID_ScoreBoard_Result_From_Notification), applicationContext.getString(R.string.eventID_ScoreBoard_Fix_From), fragmentName);
            }
            // The fragment name also serves as its tag in the manager.
            transaction.d(R.id.content_frame, fragment, fragmentName);
            transaction.h(true, true);
        }
    }
}
