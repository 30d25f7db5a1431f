/*
 * Hosts the RAM screen. On a fresh start it puts the main memory fragment in the content
 * container, and showFragment swaps between the main and clean fragments by tag. onCreate looks
 * fragments up by those same tags so the fields follow instances the system restored. onStart and
 * onStop add and remove a root-view layout listener that keeps the info dialog anchored to the
 * toolbar while it shows, and onDestroy dismisses that dialog. onNewIntent forwards optimize
 * requests to the main fragment, and onPause asks home-screen widgets to update.
 */
package com.samsung.android.sm.ram;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.theme.BaseDetailThemeActivity;
import com.samsung.android.sm.common.util.NavigationHelper;
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;
import com.samsung.android.sm.common.widget.WidgetUpdater;
import com.samsung.android.sm.core.samsunganalytics.AnalyticsLogger;
import com.samsung.android.sm.ui.dialog.DeviceLayoutUtil;

public class RamActivity2 extends BaseDetailThemeActivity
        implements FragmentSwitcher {
    private RamMainFragment mainFragment;
    private RamCleanFragment cleanFragment;
    private String screenId;
    private Resources resources;
    /**
     * The info dialog opened from the expand menu item, kept so onLayoutChanged can re-anchor it
     * and onDestroy can dismiss it.
     */
    private AlertDialog dialog;

    /**
     * Created lazily in addLayoutListener and set back to null in removeLayoutListener, so each
     * start registers a newly built listener.
     */
    private View.OnLayoutChangeListener layoutChangeListener;
    private RoundedCornerNestedScrollView scrollView;

    /**
     * Replaces the content fragment with the fragment named by the tag.
     *
     * @param bundle Arguments passed to the new fragment
     */
    @Override
    public void showFragment(String tag, Bundle bundle) {
        androidx.fragment.app.t transaction = getSupportFragmentManager().m();
        transaction.t(true);
        // A tag matching neither fragment creates no fragment.
        if ("RamMainFragment".equals(tag)) {
            mainFragment = RamMainFragment.newInstance();
            mainFragment.setArguments(bundle);
            transaction.r(R.id.ram_content_fragment_container, mainFragment, tag).i();
        } else if ("RamCleanFragment".equals(tag)) {
            // The shared scroll view is reset to the top before the clean fragment replaces the
            // main one; scrollView is null when the layout has no ram_scrollview view.
            if (scrollView != null) {
                scrollView.scrollTo(0, 0);
            }

            cleanFragment = RamCleanFragment.newInstance();
            cleanFragment.setArguments(bundle);
            transaction.r(R.id.ram_content_fragment_container, cleanFragment, tag).i();
        }
    }

    private RamMainFragment findMainFragment() {
        return (RamMainFragment) getSupportFragmentManager().
                i0("RamMainFragment");
    }

    private RamCleanFragment findCleanFragment() {
        return (RamCleanFragment) getSupportFragmentManager().
                i0("RamCleanFragment");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ram_activity2);
        //Set action bar title
        setTitle(R.string.title_ram);
        scrollView = findViewById(R.id.ram_scrollview);
        // Looking up by tag picks up fragments restored after recreation, so these fields point at
        // the live instances and not at new copies.
        mainFragment = findMainFragment();
        cleanFragment = findCleanFragment();
        screenId = getResources().getString(R.string.screenID_MemoryMain);
        resources = getResources();
        // Only a fresh launch adds the main fragment and logs the launch source, so a recreated
        // activity neither stacks a second fragment nor logs the same launch twice.
        if (savedInstanceState == null) {
            androidx.fragment.app.t transaction =
                    getSupportFragmentManager().m();

            //Added new instance of RamMainFragment
            if (mainFragment == null) {
                // The null check keeps an already present main fragment from getting a duplicate
                // in the same container.
                mainFragment = RamMainFragment.newInstance();
                transaction.c(R.id.ram_content_fragment_container, mainFragment, "RamMainFragment");
                transaction.h();
            }

            NavigationHelper.logLaunchSource(getApplicationContext(), "RAM",
                    getIntent(), getCallingPackage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents with the "memory optimize" extra set to true are forwarded, and the request
        // is dropped when no main fragment exists yet.
        if (intent != null && intent.getBooleanExtra("memory optimize", false)) {
            if (mainFragment != null) {
                mainFragment.onOptimizeRequested(intent);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up press is logged with the screen id read in onCreate, and the activity
            // finishes whatever handleNavigateUp did.
            NavigationHelper.handleNavigateUp(this);
            AnalyticsLogger.logEvent(screenId, resources.getString(R.string.eventID_NavigationUp));
            finish();
            return true;
        } else if (item.getItemId() == R.id.menu_ram_expand) {
            showJalriLorDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause sends the widget update broadcast, but only when at least one widget exists.
        if (WidgetUpdater.hasWidgets(this)) {
            WidgetUpdater.sendUpdate(this, "com.samsung.android.sm.widget.UPDATE_DATA_WIDGET");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        addLayoutListener();
    }

    @Override
    protected void onStop() {
        // Removing the listener before super.onStop keeps it off the root view while the activity
        // is stopped, and onStart registers a fresh one.
        removeLayoutListener();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity, and clearing the field
        // means neither onLayoutChanged nor showJalriLorDialog sees a stale dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();
    }

    void addLayoutListener() {
        if (layoutChangeListener == null) {
            layoutChangeListener = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                    -> onLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        }
        View rootView = findViewById(android.R.id.content).getRootView();
        if (rootView != null) {
            rootView.addOnLayoutChangeListener(layoutChangeListener);
        }
    }

    void removeLayoutListener() {
        View rootView = findViewById(android.R.id.content).getRootView();
        if (rootView != null && layoutChangeListener != null) {
            rootView.removeOnLayoutChangeListener(layoutChangeListener);
            layoutChangeListener = null;
        }
    }

    private void onLayoutChanged(View v, int left, int top, int right, int bottom,
                                 int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Keep a visible dialog placed against the toolbar after layout changes
        if (dialog != null && dialog.isShowing()) {
            // A layout change can move the toolbar, so a dialog that is showing is anchored to it
            // again.
            DeviceLayoutUtil.setDialogAnchor(dialog, findViewById(R.id.toolbar), 1);
        }
    }

    private void showJalriLorDialog() {
        // Repeated menu taps while the dialog is up return here instead of stacking a second
        // dialog.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.ram_plus);
        builder.setMessage(getString(R.string.ram_plus_description));
        builder.setPositiveButton(R.string.ok,
                (dialog, which) -> {
                    // The lambda's dialog parameter shadows the field, so this dismisses the
                    // dialog that was clicked and leaves the field's reference in place.
                    dialog.dismiss();
                });
        dialog = builder.create();
        // The dialog is anchored to the toolbar before it is shown, and onLayoutChanged anchors it
        // again after later layout changes.
        DeviceLayoutUtil.setDialogAnchor(dialog, findViewById(R.id.toolbar), 1);
        dialog.show();
    }
}
