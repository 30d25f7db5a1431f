/*
 * Shows the resident apps from the RamData passed under key_list_status as a checkable list behind
 * one leading entry, with a floating button whose label counts the apps still checked. The apps
 * are sorted, appended to displayItems, and copied into the adapter by refreshAdapter. Unchecked
 * apps are kept as PkgUid keys in uncheckedApps, which survives recreation through the
 * un_checked_list saved-state entry. onItemToggled flips a key, calls updateViews to redo
 * visibility and the button text, and mirrors the set into the adapter's extra set.
 */
package com.samsung.android.sm.ram.ui;

import app.excepted.ui.ItemFilter;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.ram.data.RamData;
import com.samsung.android.sm.security.ui.ActionConsumer;
import com.samsung.scsp.framework.core.CollectorFactory;

import app.scroll.NestedScrollActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import app.common.ui.ButtonBarHolder;
import app.floatingbottom.FloatingBottomAttacher;

import app.analytics.util.AppUtils;
import app.analytics.util.AppIconCache;

import app.compat.DcFeatureConfig;

import app.ui.binding.EmptyListBinding;

import analytics.SALogger;

import app.cleanup.SelectionListener;
import app.cleanup.Marker;
import app.cleanup.SelectionFilter;
import app.cleanup.TaskRunnable;

import app.issuehistory.HistoryRecyclerAdapter;

import app.melvotia.history.ToLongKeyFunction;

import score.filter.ItemMapper;

import app.ebs.ui.ClickDispatcher;

public class ResidentAppsActivity extends NestedScrollActivity implements SelectionListener, Marker {
    public HistoryRecyclerAdapter adapter;
    public EmptyListBinding binding;
    public ButtonBarHolder bottomButton;
    public AppIconCache appListManager;
    /**
     * When RamData was supplied, index 0 holds a leading entry that is not a resident app, so a
     * size above 1 means at least one app is listed.
     */
    public final ArrayList displayItems = new ArrayList();
    public ArrayList residentApps = new ArrayList();
    /**
     * PkgUid keys of the apps the user has unchecked; updateViews subtracts the size of this set
     * from the list size to count the apps still checked.
     */
    public HashSet uncheckedApps = new HashSet();
    public static final int NO_POSITION;

    static {
        NO_POSITION = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.ram_running_apps);
        this.appListManager = new AppIconCache(this);
        int i = EmptyListBinding.G;
        this.binding = (EmptyListBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.resident_apps_list, null, false);
        if (bundle != null) {
            HashSet hashSet = new HashSet();
            // Saved AppData entries are turned back into PkgUid keys, and a missing or empty list
            // keeps the freshly created empty set.
            ArrayList parcelableArrayList = bundle.getParcelableArrayList("un_checked_list");
            if (parcelableArrayList != null && !parcelableArrayList.isEmpty()) {
                Iterator it = parcelableArrayList.iterator();
                while (it.hasNext()) {
                    AppData appData = (AppData) it.next();
                    hashSet.add(new PkgUid(appData.b, appData.c));
                }
                this.uncheckedApps = hashSet;
            }
        }
        // Without this extra no entries are added at all, and updateViews shows the empty layout.
        RamData ramData = (RamData) getIntent().getParcelableExtra("key_list_status");
        if (ramData != null) {
            this.residentApps = ramData.residentApps;
            AppData appData2 = new AppData();
            // The leading entry is added even when there are no resident apps, so an empty list
            // leaves displayItems at size 1 and the empty layout is shown.
            appData2.O = 16;
            this.displayItems.add(appData2);
            ArrayList arrayList = this.residentApps;
            if (arrayList != null && !arrayList.isEmpty()) {
                // Sorts a copy in descending order of the ToLongKeyFunction key, breaking ties by
                // the ItemMapper value in ascending order; residentApps itself keeps its original
                // order.
                Iterator it2 = ((List) this.residentApps.stream().sorted(Comparator.comparingLong(new ToLongKeyFunction(1)).reversed().thenComparing(Comparator.comparing(new ItemMapper(15)))).collect(Collectors.toCollection(new CollectorFactory(6)))).iterator();
                while (it2.hasNext()) {
                    AppData appData3 = (AppData) it2.next();
                    // The sorted list holds the same objects as residentApps, so this assignment
                    // is visible through both lists.
                    appData3.O = 256;
                    this.displayItems.add(appData3);
                }
            }
        }
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content_frame);
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            EmptyListBinding emptyListBinding = this.binding;
            if (emptyListBinding != null) {
                frameLayout.addView(emptyListBinding.c);
                EmptyListBinding emptyListBinding2 = this.binding;
                this.adapter = new HistoryRecyclerAdapter(this, this.appListManager, this);
                TextView textView = emptyListBinding2.emptyText;
                RecyclerView recyclerView = emptyListBinding2.recyclerView;
                // The description wording depends on whether the screen.res.tablet property is
                // enabled.
                textView.setText(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? getString(R.string.ram_running_apps_description_tablet) : getString(R.string.ram_running_apps_description));
                recyclerView.setLayoutManager(new LinearLayoutManager(1));
                recyclerView.setAdapter(this.adapter);
                recyclerView.setClipToPadding(false);
                recyclerView.F0(true);
                recyclerView.setNestedScrollingEnabled(true);
                recyclerView.D0(true);
                recyclerView.C0(true);
                // attachOrNull may return null, so later uses check bottomButton for null.
                this.bottomButton = FloatingBottomAttacher.attachOrNull(this, R.layout.floating_bottom_one_button);
                if (this.bottomButton != null) {
                    FloatingBottomAttacher.bindScrollableView(this.bottomButton, recyclerView, false);
                    View view = this.bottomButton.button;
                    if (view != null) {
                        view.setOnClickListener(new ClickDispatcher(21, this));
                    }
                }
                // updateViews sets visibility and the button label before refreshAdapter loads
                // displayItems and uncheckedApps into the adapter.
                updateViews();
                refreshAdapter();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The icon loader thread is started here and stopped in onStop, so it runs while the
        // activity is visible.
        this.appListManager.startLoaderThread();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.appListManager.stopLoaderThread();
    }

    @Override
    public final void onResume() {
        super.onResume();
        SALogger.sendScreenView(getString(R.string.screenID_Memory_ResidentApps));
        // The size of the filtered and mapped list is sent as the event detail before each of its
        // elements is handed to ActionConsumer.
        List list = (List) this.displayItems.stream().filter(new ItemFilter(17)).map(new ItemMapper(20)).filter(new ItemFilter(18)).collect(Collectors.toCollection(new CollectorFactory(6)));
        SALogger.sendEventWithDetailOnly(getString(R.string.screenID_Memory_ResidentApps), getString(R.string.eventID_MemoryResidentApps), String.valueOf(list.size()));
        list.stream().forEach(new ActionConsumer(9, this));
    }

    public final void updateViews() {
        // Example: the leading entry plus three apps gives a size of 4. With one app unchecked,
        // size is 3 and the label counts 2 apps. With all three unchecked, size is 1 and the
        // button is disabled. Each call first re-enables the button and resets its text, so an
        // earlier disabled state does not stick.
        if (this.displayItems.size() > 1) {
            this.binding.containerLayout.setVisibility(8);
            this.binding.recyclerView.setVisibility(0);
            ButtonBarHolder bottomButtonBar = this.bottomButton;
            if (!(bottomButtonBar == null || bottomButtonBar.button == null)) {
                bottomButtonBar.button.setVisibility(0);
                this.bottomButton.button.setEnabled(true);
                this.bottomButton.button.setText(R.string.sb_bottom_button_deep_sleep);
            }
            int size = this.displayItems.size() - this.uncheckedApps.size();
            ButtonBarHolder bottomButtonBar2 = this.bottomButton;
            if (!(bottomButtonBar2 == null || bottomButtonBar2.button == null)) {
                if (size == 1) {
                    bottomButtonBar2.button.setEnabled(false);
                } else if (size >= 2) {
                    bottomButtonBar2.button.setText(getResources().getQuantityString(R.plurals.memory_resident_deep_sleep, size - 1, Integer.valueOf(size - 1)));
                }
            }
        } else {
            // With only the leading entry or nothing, the list and the floating bottom container
            // are hidden and the empty layout is shown.
            this.binding.recyclerView.setVisibility(8);
            ButtonBarHolder bottomButtonBar3 = this.bottomButton;
            if (bottomButtonBar3 != null) {
                bottomButtonBar3.container.setVisibility(8);
            }
            this.binding.containerLayout.setVisibility(0);
        }
        // View.post queues the task on the UI thread, so it runs after this call returns rather
        // than inside it; onConfigurationChanged posts the same task.
        this.binding.c.post(new TaskRunnable(1, this));
    }

    public final void refreshAdapter() {
        // An empty displayItems leaves the adapter untouched. Otherwise items and extra are
        // cleared before being refilled, so repeated calls do not duplicate entries.
        ArrayList arrayList = this.displayItems;
        if (arrayList != null && !arrayList.isEmpty()) {
            HistoryRecyclerAdapter historyRecyclerAdapter = this.adapter;
            historyRecyclerAdapter.items.clear();
            historyRecyclerAdapter.items.addAll(this.displayItems);
            historyRecyclerAdapter.notifyItemsChanged();
            HistoryRecyclerAdapter historyRecyclerAdapter2 = this.adapter;
            HashSet hashSet = this.uncheckedApps;
            historyRecyclerAdapter2.extra.clear();
            historyRecyclerAdapter2.extra.addAll(hashSet);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Up opens the ACTION_RAM screen and finishes this one, rather than relying on the back
        // stack.
        AppUtils.startActivityNaviUp(this, "com.samsung.android.sm.ACTION_RAM");
        finish();
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        HistoryRecyclerAdapter historyRecyclerAdapter = this.adapter;
        // Stored under un_checked_list, the key that onCreate reads back to rebuild uncheckedApps
        // after recreation; the entries kept are those passing the adapter's SelectionFilter and
        // ItemFilter(20).
        bundle.putParcelableArrayList("un_checked_list", (ArrayList) historyRecyclerAdapter.items.stream().filter(new SelectionFilter(historyRecyclerAdapter, 1)).filter(new ItemFilter(20)).collect(Collectors.toCollection(new CollectorFactory(6))));
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onItemToggled(int i, PkgUid pkgUid) {
        // Toggling flips membership, so a second toggle of the same app restores it, and the
        // adapter's extra set is then resynced to match.
        if (this.uncheckedApps.contains(pkgUid)) {
            this.uncheckedApps.remove(pkgUid);
        } else {
            this.uncheckedApps.add(pkgUid);
        }
        updateViews();
        HistoryRecyclerAdapter historyRecyclerAdapter = this.adapter;
        HashSet hashSet = this.uncheckedApps;
        historyRecyclerAdapter.extra.clear();
        historyRecyclerAdapter.extra.addAll(hashSet);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Re-posts the same task that updateViews posts, after the new configuration has been
        // applied.
        this.binding.c.post(new TaskRunnable(1, this));
    }
}
