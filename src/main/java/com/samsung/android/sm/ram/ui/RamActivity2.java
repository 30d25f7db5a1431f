/*
 * Hosts the memory screen and swaps three fragments in one content frame (the main list, the clean
 * card and the manual fix page), each found and placed under a fixed tag string. onCreate
 * reattaches any fragments the fragment manager already holds under those tags and adds a new main
 * fragment only on a fresh start, then hands it the launch intent's request_id; onNewIntent does
 * the same for later intents. applyBundle replaces the frame's fragment with the one its tag
 * names, choosing the scroll mode first. Back presses and the toolbar item with id 16908332 both
 * go through handleNavigateUp, which lets a child page respond unless the main fragment is
 * showing.
 */
package com.samsung.android.sm.ram.ui;

import support.StringUtils;

import app.base.BaseScrollActivity;
import app.scroll.ScrollMode;
import app.common.ui.AbsFixChildFragment;
import app.logging2.SALogger;
import app.ui.AnimatedCard;
import app.ui.MemoryMainFragment;
import app.ui.RamManualFixFragment;
import app.util.SmUtils;
import fadingedge.FadingEdgeHidden;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.lool.R;

public class RamActivity2 extends BaseScrollActivity {
    /**
     * Set either by applyBundle or by the tag lookup in onCreate; null when no such fragment is
     * attached.
     */
    public AnimatedCard cleanFragment;
    public MemoryMainFragment mainFragment;
    public RamManualFixFragment manualFixFragment;
    /**
     * Read in onCreate; handleNavigateUp logs with it, so that method must not run before
     * onCreate.
     */
    public String screenId;
    public Resources resources;

    /**
     * Builds a fresh fragment for tag str with bundle as its arguments and puts it in the content
     * frame in place of the current one; an unrecognized tag builds a transaction that is never
     * committed, so the frame is unchanged.
     */
    @Override
    public final void applyBundle(Bundle bundle, String str) {
        resetInsetCache();
        // The fading edge is hidden and the toolbar tied to the scroll view only when both views
        // exist.
        if (!(this.floatingToolbar == null || this.scrollView == null)) {
            this.scrollView.setFadingEdgeState(FadingEdgeHidden.INSTANCE);
            this.floatingToolbar.setNestedScrollView(this.scrollView);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = StringUtils.beginTransaction(fragmentManager, fragmentManager);
        FragmentManager manager = transaction.r;
        transaction.p = true;
        if ("RamMainFragment".equals(str)) {
            applyScrollMode(ScrollMode.MAIN_PARENT_SCROLL);
            MemoryMainFragment memoryMainFragment = new MemoryMainFragment();
            this.mainFragment = memoryMainFragment;
            memoryMainFragment.setArguments(bundle);
            transaction.d(R.id.content_frame, this.mainFragment, str);
            // Commit right away; a transaction already meant for the back stack is refused
            if (transaction.g) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            transaction.h = false;
            manager.A(transaction, true);
        } else if ("RamCleanFragment".equals(str)) {
            // Child pages use the fixed-child scroll mode, and the scroll view is put back at the
            // top so the page starts from its beginning.
            applyScrollMode(ScrollMode.FIX_CHILD_SCROLL);
            AppBarLayout appBarLayout = this.appBar;
            if (appBarLayout != null && this.scrollView != null) {
                appBarLayout.m(false, false, true);
                this.scrollView.scrollTo(0, 0);
            }
            AnimatedCard animatedCard = new AnimatedCard();
            this.cleanFragment = animatedCard;
            animatedCard.setArguments(bundle);
            transaction.d(R.id.content_frame, this.cleanFragment, str);
            // Same immediate commit as the main branch.
            if (transaction.g) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            transaction.h = false;
            manager.A(transaction, true);
        } else if ("RamManualFixFragment".equals(str)) {
            applyScrollMode(ScrollMode.FIX_CHILD_SCROLL);
            AppBarLayout appBarLayout = this.appBar;
            if (appBarLayout != null && this.scrollView != null) {
                appBarLayout.m(false, false, true);
                this.scrollView.scrollTo(0, 0);
            }
            RamManualFixFragment ramManualFixFragment = new RamManualFixFragment();
            this.manualFixFragment = ramManualFixFragment;
            ramManualFixFragment.setArguments(bundle);
            transaction.d(R.id.content_frame, this.manualFixFragment, str);
            if (transaction.g) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            transaction.h = false;
            manager.A(transaction, true);
        }
    }

    @Override
    public final void onBackPressed() {
        // Default back handling runs only when the frame is empty or shows the main fragment;
        // otherwise the child page has taken the press.
        if (!handleNavigateUp(false)) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.title_ram);
        // After recreation the manager still holds the fragments by tag, so references are
        // reattached here rather than creating duplicates; each may be null.
        this.mainFragment = (MemoryMainFragment) getSupportFragmentManager().D("RamMainFragment");
        this.cleanFragment = (AnimatedCard) getSupportFragmentManager().D("RamCleanFragment");
        this.manualFixFragment = (RamManualFixFragment) getSupportFragmentManager().D("RamManualFixFragment");
        this.screenId = getResources().getString(R.string.screenID_MemoryMain);
        this.resources = getResources();
        // Only a fresh start adds the main fragment and logs the launching intent; a restored
        // start keeps whatever fragments were restored.
        if (bundle == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            BackStackRecord transaction = StringUtils.beginTransaction(fragmentManager, fragmentManager);
            if (this.mainFragment == null) {
                this.mainFragment = new MemoryMainFragment();
                transaction.c(R.id.content_frame, this.mainFragment, "RamMainFragment", 1);
                transaction.g();
            }
            getApplicationContext();
            SmUtils.logIntent("RAM", getIntent(), getCallingPackage());
        }
        // request_id falls back to -1 when the intent lacks it.
        if (getIntent() != null && this.mainFragment != null) {
            this.mainFragment.requestId = getIntent().getIntExtra("request_id", -1);
        }
        Intent intent = getIntent();
        Context applicationContext = getApplicationContext();
        // The extra is removed after logging, so later reads of this intent object do not log the
        // notification click again.
        if (intent != null && applicationContext != null && intent.getIntExtra("from_notification", -1) == 1) {
            intent.removeExtra("from_notification");
            SALogger.insertBackgroundEventLog(applicationContext.getString(R.string.screen_AnomalyNotification), applicationContext.getString(R.string.eventID_Anomaly_Memory_DeepSleep_Notification_Click_By_User));
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The optimize request is forwarded only when the main fragment exists; request_id is
        // updated on every new intent, -1 when absent.
        if (intent.getBooleanExtra("memory optimize", false)) {
            MemoryMainFragment memoryMainFragment = this.mainFragment;
            if (memoryMainFragment != null) {
                memoryMainFragment.handleOptimizeIntent(intent);
            }
        }
        if (this.mainFragment != null) {
            this.mainFragment.requestId = intent.getIntExtra("request_id", -1);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // A shown child page handles the item; otherwise the dashboard opens and this activity
        // finishes. Either way the item counts as handled.
        if (menuItem.getItemId() == 16908332) {
            if (!handleNavigateUp(true)) {
                SmUtils.openDashboard(this);
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final String getFragmentTag() {
        return "RamMainFragment";
    }

    /**
     * Logs a navigation-up event on every call, back presses included, then reports navigateUp
     * (true from the toolbar item, false from back) to the fragment in the content frame. Returns
     * false when the frame is empty or shows the main fragment, so callers fall back to their own
     * handling. Any other fragment is cast to AbsFixChildFragment, so a fragment placed under
     * another tag must be of that type or the cast throws.
     */
    public final boolean handleNavigateUp(boolean navigateUp) {
        SALogger.insertEventLog(this.screenId, this.resources.getString(R.string.eventID_NavigationUp));
        Fragment fragment = getSupportFragmentManager().C(R.id.content_frame);
        if (fragment == null || "RamMainFragment".equals(fragment.getTag())) {
            return false;
        }
        ((AbsFixChildFragment) fragment).onPageVisibilityChanged(navigateUp);
        return true;
    }
}
