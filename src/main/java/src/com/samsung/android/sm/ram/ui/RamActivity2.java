/*
 * Hosts the RAM screens by showing one of three fragments in content_frame, found and switched by
 * the tags RamMainFragment, RamCleanFragment and RamManualFixFragment. onCreate recovers any
 * fragments kept across recreation, adds the main fragment only on a first start, and copies
 * request_id onto it. onNewIntent refreshes that id and forwards memory-optimize requests.
 * showFragment replaces whatever is in content_frame and sets the scroll mode for the chosen tag.
 * Up and Back both go through handleNavigateUp, which reports whether a child fragment was showing
 * so the default action can be skipped.
 */
package com.samsung.android.sm.ram.ui;

import app.format.FormatUtils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.lool.R;

import app.scroll.BaseFragmentSwitchingActivity;
import app.scroll.ScrollMode;

import app.analytics.util.AppUtils;

import fadingedge.FadingEdgeNone;

import analytics.SALogger;

import app.cleanup.CacheFragment;
import app.cleanup.RamCleanFragment;
import app.cleanup.RamFragment;

import app.floatingbottom.AbsFixChildFragment;

public class RamActivity2 extends BaseFragmentSwitchingActivity {
    public CacheFragment mainFragment;
    public RamCleanFragment cleanFragment;
    public RamFragment manualFixFragment;
    public Resources resources;
    public String screenId;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.title_ram);
        // Fragments that the FragmentManager restored after recreation are found again by tag; on
        // a first start all three lookups return null.
        this.mainFragment = (CacheFragment) getSupportFragmentManager().findFragmentByTag("RamMainFragment");
        this.cleanFragment = (RamCleanFragment) getSupportFragmentManager().findFragmentByTag("RamCleanFragment");
        this.manualFixFragment = (RamFragment) getSupportFragmentManager().findFragmentByTag("RamManualFixFragment");
        this.screenId = getResources().getString(R.string.screenID_MemoryMain);
        this.resources = getResources();
        // This runs only on a first start, because after recreation the manager has already
        // restored the main fragment, and adding it again would put a second copy in
        // content_frame.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            BackStackRecord sepAppBarResponsiveLayoutParam = FormatUtils.createTransaction(supportFragmentManager, supportFragmentManager);
            if (this.mainFragment == null) {
                this.mainFragment = new CacheFragment();
                // The tag must be RamMainFragment, the same string that getFragmentTag returns and
                // that handleNavigateUp compares against to tell the main screen from a child.
                sepAppBarResponsiveLayoutParam.doAddOp(R.id.content_frame, this.mainFragment, "RamMainFragment", 1);
                sepAppBarResponsiveLayoutParam.g();
            }
            getApplicationContext();
            // Navigation is logged once per launch and is not logged again when the activity is
            // recreated.
            AppUtils.logNavigation("RAM", getIntent(), getCallingPackage());
        }
        CacheFragment cacheFragment = this.mainFragment;
        // request_id falls back to -1 when the intent lacks it, and onNewIntent repeats this so
        // the main fragment holds the id from the latest intent it was given.
        if (cacheFragment != null && getIntent() != null) {
            cacheFragment.requestId = getIntent().getIntExtra("request_id", -1);
        }
        Intent intent = getIntent();
        Context applicationContext = getApplicationContext();
        if (intent != null && applicationContext != null && intent.getIntExtra("from_notification", -1) == 1) {
            // The extra is removed before logging so that a later onCreate reading the same
            // intent, for example after recreation, does not send the click event twice.
            intent.removeExtra("from_notification");
            SALogger.sendEvent(applicationContext.getString(R.string.screen_AnomalyNotification), applicationContext.getString(R.string.eventID_Anomaly_Memory_DeepSleep_Notification_Click_By_User));
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Optimize requests are forwarded only when the main fragment exists; otherwise the flag
        // is dropped.
        if (intent.getBooleanExtra("memory optimize", false)) {
            CacheFragment cacheFragment = this.mainFragment;
            if (cacheFragment != null) {
                cacheFragment.onOptimizeIntent(intent);
            }
        }
        CacheFragment cacheFragment2 = this.mainFragment;
        if (cacheFragment2 != null) {
            cacheFragment2.requestId = intent.getIntExtra("request_id", -1);
        }
    }

    @Override
    public final String getFragmentTag() {
        return "RamMainFragment";
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any item other than this id is left to the superclass, and this id is always consumed.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        // When the main fragment or nothing is shown, Up leaves for the dashboard and closes this
        // activity.
        if (!handleNavigateUp(true)) {
            AppUtils.openDashboard(this);
            finish();
        }
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Back on a child fragment is consumed, while on the main fragment the default back
        // handling runs.
        if (!handleNavigateUp(false)) {
            super.onBackPressed();
        }
    }

    /**
     * Logs a NavigationUp event on every call, including Back presses, then returns false when
     * content_frame is empty or shows the main fragment. Otherwise it passes z to the child's
     * setTopInsetsEnabled, true from Up and false from Back, and returns true so the caller skips
     * its default action. Any fragment shown there under another tag must extend
     * AbsFixChildFragment, or the cast throws ClassCastException.
     */
    public final boolean handleNavigateUp(boolean z) {
        SALogger.sendSimpleEvent(this.screenId, this.resources.getString(R.string.eventID_NavigationUp));
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null || "RamMainFragment".equals(fragment.getTag())) {
            return false;
        }
        ((AbsFixChildFragment) fragment).setTopInsetsEnabled(z);
        return true;
    }

    @Override
    public final void showFragment(Bundle bundle, String str) {
        // setupLayout runs first, and the scroll views are still checked for null before they are
        // wired together.
        setupLayout();
        if (!(this.scrollLayout == null || this.scrollView == null)) {
            this.scrollView.setFadingEdgeState(FadingEdgeNone.INSTANCE);
            this.scrollLayout.setNestedScrollView(this.scrollView);
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        BackStackRecord sepAppBarResponsiveLayoutParam = FormatUtils.createTransaction(supportFragmentManager, supportFragmentManager);
        FragmentManager manager = sepAppBarResponsiveLayoutParam.r;
        sepAppBarResponsiveLayoutParam.p = true;
        // Each branch creates a fresh fragment with the given bundle as its arguments and replaces
        // the stored field for that tag; a tag matching none of the three runs no branch.
        if ("RamMainFragment".equals(str)) {
            // The main fragment scrolls with the parent, while both child fragments use
            // fixed-child scrolling, which is set before they are added.
            applyScrollMode(ScrollMode.MAIN_PARENT_SCROLL);
            this.mainFragment = new CacheFragment();
            this.mainFragment.setArguments(bundle);
            sepAppBarResponsiveLayoutParam.d(R.id.content_frame, this.mainFragment, str);
            // the transaction must not be added to the back stack
            if (sepAppBarResponsiveLayoutParam.g) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            sepAppBarResponsiveLayoutParam.h = false;
            manager.A(sepAppBarResponsiveLayoutParam, true);
        } else if ("RamCleanFragment".equals(str)) {
            applyScrollMode(ScrollMode.FIX_CHILD_SCROLL);
            // Before a child is shown the content is scrolled back to the top; this is skipped
            // when the app bar or the scroll view is missing.
            if (!(this.appBar == null || this.scrollView == null)) {
                this.appBar.m(false, false, true);
                this.scrollView.scrollTo(0, 0);
            }
            this.cleanFragment = new RamCleanFragment();
            this.cleanFragment.setArguments(bundle);
            sepAppBarResponsiveLayoutParam.d(R.id.content_frame, this.cleanFragment, str);
            if (sepAppBarResponsiveLayoutParam.g) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            sepAppBarResponsiveLayoutParam.h = false;
            manager.A(sepAppBarResponsiveLayoutParam, true);
        } else if ("RamManualFixFragment".equals(str)) {
            applyScrollMode(ScrollMode.FIX_CHILD_SCROLL);
            if (!(this.appBar == null || this.scrollView == null)) {
                this.appBar.m(false, false, true);
                this.scrollView.scrollTo(0, 0);
            }
            this.manualFixFragment = new RamFragment();
            this.manualFixFragment.setArguments(bundle);
            sepAppBarResponsiveLayoutParam.d(R.id.content_frame, this.manualFixFragment, str);
            if (sepAppBarResponsiveLayoutParam.g) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            sepAppBarResponsiveLayoutParam.h = false;
            manager.A(sepAppBarResponsiveLayoutParam, true);
        }
    }
}
