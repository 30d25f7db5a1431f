/*
 * Shows the resident apps carried in a RamData intent extra as a checkable list, with a bottom
 * button whose label counts the apps still checked. allApps holds one placeholder row followed by
 * the apps in sorted order, and uncheckedUids holds the packages the user turned off; the button's
 * count is the difference of their sizes less the placeholder. Each toggle updates the set, then
 * the button, then the adapter's secondary list, while syncAdapterData copies both allApps and the
 * set into the adapter. The unchecked selection is saved in the instance state and rebuilt in
 * onCreate, and the icon cache's thread runs only between onStart and onStop.
 */
package com.samsung.android.sm.ram.ui;

import app.base.BaseNestedScrollActivity;
import app.common.ui.ButtonBarHolder;
import app.common.ui.FloatingBottomLayoutAttacher;
import app.compat.DcFeatureConfig;
import app.dispatch.DispatchRunnable;
import app.logging2.SALogger;
import app.optimize.LongValueExtractor;
import app.ui.AppListAdapter;
import app.ui.AppWidgetViewModelFactory;
import app.scoreboard.AppListCallback;
import app.ui.DispatchClickListener;
import app.ui.FilterPredicate;
import app.ui.IndexedMapper;
import app.ui.ListMembershipPredicate;
import app.ui.PackageSelectionListener;
import app.ui.RoleHolderCallback;
import app.ui.binding.SubHeaderBindingBase;
import app.util.AppIconCache;
import app.util.SmUtils;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.ram.data.RamData;
import com.samsung.scsp.framework.core.ListSupplier;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.stream.Collectors;

import binding.BindingMapperHolder;

public class ResidentAppsActivity extends BaseNestedScrollActivity implements PackageSelectionListener, AppListCallback, AppWidgetViewModelFactory {
    public static final int NO_FLAGS = 0;
    /** No list position (as RecyclerView.NO_POSITION). */
    public static final int NO_POSITION = -1;
    public AppListAdapter adapter;
    public SubHeaderBindingBase binding;
    public ButtonBarHolder bottomButton;
    /**
     * Its thread starts in onStart and stops in onStop.
     */
    public AppIconCache visibilityMonitor;
    /**
     * Once a RamData extra is present, index 0 is the placeholder row, so updateButtonState treats
     * a size of 1 as having no apps.
     */
    public final ArrayList allApps = new ArrayList();
    /** allApps under the name the deep sleep dialog reads (the same list). */
    public final ArrayList displayItems = allApps;
    /**
     * Replaced by the extra's resident list, which can be null.
     */
    public ArrayList residentApps = new ArrayList();
    /**
     * Holds each package the user unchecked; the checked count is allApps.size() minus this set's
     * size.
     */
    public HashSet<PkgUid> uncheckedUids = new HashSet<>();
    /** Window inset sizes the list's height fitting subtracts; none until insets are read. */
    public final LayoutInfo layoutInfo = new LayoutInfo();

    /** Window inset sizes, in pixels. */
    public static final class LayoutInfo {
        public float bottomInset;
    }

    /** The same toggle as onPackageToggled, as the item click listener reports it (kind first). */
    public final void onItemToggled(int position, PkgUid pkgUid) {
        onPackageToggled(position, pkgUid);
    }

    @Override
    public final void onPackageToggled(int position, PkgUid pkgUid) {
        // Toggling flips membership, so two taps on the same row leave the set as it was.
        if (this.uncheckedUids.contains(pkgUid)) {
            this.uncheckedUids.remove(pkgUid);
        } else {
            this.uncheckedUids.add(pkgUid);
        }
        updateButtonState();
        AppListAdapter appListAdapter = this.adapter;
        HashSet<PkgUid> hashSet = this.uncheckedUids;
        // The adapter's secondary list is overwritten with the whole set, so it always matches
        // uncheckedUids after a toggle.
        ArrayList arrayList = (ArrayList) appListAdapter.secondary;
        arrayList.clear();
        arrayList.addAll(hashSet);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Posted to the root view's queue, so it runs on a later pass of the UI thread rather than
        // during the configuration change.
        this.binding.root.post(new DispatchRunnable(3, this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.ram_running_apps);
        this.visibilityMonitor = new AppIconCache(this);
        this.binding = (SubHeaderBindingBase) BindingMapperHolder.inflate(getLayoutInflater(), R.layout.resident_apps_list, null, false);
        // Rebuilt from the AppData list onSaveInstanceState stored, keyed by package name and uid;
        // an absent or empty list keeps the empty set.
        if (bundle != null) {
            HashSet hashSet = new HashSet();
            ArrayList parcelableArrayList = bundle.getParcelableArrayList("un_checked_list");
            if (parcelableArrayList != null && !parcelableArrayList.isEmpty()) {
                Iterator it = parcelableArrayList.iterator();
                while (it.hasNext()) {
                    AppData appData = (AppData) it.next();
                    hashSet.add(new PkgUid(appData.packageName, appData.uid));
                }
                this.uncheckedUids = hashSet;
            }
        }
        RamData ramData = (RamData) getIntent().getParcelableExtra("key_list_status");
        // With no extra, allApps stays empty, so updateButtonState shows the header instead of the
        // list and syncAdapterData leaves the adapter untouched.
        if (ramData != null) {
            this.residentApps = ramData.residentApps;
            // Placeholder row placed before the app rows
            AppData headerData = new AppData();
            // Rows are told apart by pendingFlags: 16 for this placeholder, 256 for each app added
            // below.
            headerData.pendingFlags = 16;
            this.allApps.add(headerData);
            ArrayList arrayList = this.residentApps;
            if (arrayList != null && !arrayList.isEmpty()) {
                ArrayList apps = this.residentApps;
                // Orders the apps by the long key LongValueExtractor(1) yields, largest first,
                // breaking ties by the IndexedMapper(20) key.
                ArrayList sortedApps = (ArrayList) apps.stream().sorted(Comparator.comparingLong(new LongValueExtractor(1)).reversed().thenComparing(Comparator.comparing(new IndexedMapper(20)))).collect(Collectors.toCollection(new ListSupplier(5)));
                Iterator sortedIterator = sortedApps.iterator();
                while (sortedIterator.hasNext()) {
                    AppData appData = (AppData) sortedIterator.next();
                    // This sets the flag on the AppData objects taken from the extra, not on
                    // copies made here.
                    appData.pendingFlags = 256;
                    this.allApps.add(appData);
                }
            }
        }
        // The adapter is created only inside this block, so it exists only when both the content
        // frame and the binding do.
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content_frame);
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            SubHeaderBindingBase subHeaderBindingBase = this.binding;
            if (subHeaderBindingBase != null) {
                frameLayout.addView(subHeaderBindingBase.root);
                SubHeaderBindingBase currentBinding = this.binding;
                this.adapter = new AppListAdapter(this, this.visibilityMonitor, this);
                TextView textView = currentBinding.descriptionText;
                RecyclerView recyclerView = currentBinding.recyclerList;
                // The description text differs only on devices whose tablet resolution property is
                // enabled.
                if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
                    textView.setText(getString(R.string.ram_running_apps_description_tablet));
                } else {
                    textView.setText(getString(R.string.ram_running_apps_description));
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(1));
                recyclerView.setAdapter(this.adapter);
                recyclerView.setClipToPadding(false);
                recyclerView.F0(true);
                recyclerView.setNestedScrollingEnabled(true);
                recyclerView.D0(true);
                recyclerView.C0(true);
                // The button bar is attached to this activity and bound to the list's scrolling;
                // the click listener is set only when the bar and its button exist.
                ButtonBarHolder attachToActivity = FloatingBottomLayoutAttacher.attachToActivity(this, R.layout.floating_bottom_one_button);
                this.bottomButton = attachToActivity;
                if (attachToActivity != null) {
                    FloatingBottomLayoutAttacher.bindScrollable(attachToActivity, recyclerView, false);
                    View view = this.bottomButton.fixButton;
                    if (view != null) {
                        view.setOnClickListener(new DispatchClickListener(1, this));
                    }
                }
                // The button state is set before the adapter is filled; both read allApps and
                // uncheckedUids as built above.
                updateButtonState();
                syncAdapterData();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        // For the item with id 16908332, the memory screen is started by its action and this
        // activity finishes; other items go to the default handling.
        SmUtils.startActivityNaviUp(this, "com.samsung.android.sm.ACTION_RAM");
        finish();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        SALogger.insertScreenFlowLog(getString(R.string.screenID_Memory_ResidentApps));
        // Keeps the rows that pass a filter, maps each, and filters again; the number kept is
        // logged as the detail of the resident-apps event, and each kept value is then passed to
        // RoleHolderCallback.
        ArrayList arrayList = (ArrayList) this.allApps.stream().filter(new FilterPredicate(0)).map(new IndexedMapper(0)).filter(new FilterPredicate(1)).collect(Collectors.toCollection(new ListSupplier(5)));
        SALogger.insertEventLogWithDetail(getString(R.string.screenID_Memory_ResidentApps), getString(R.string.eventID_MemoryResidentApps), String.valueOf(arrayList.size()));
        arrayList.stream().forEach(new RoleHolderCallback(2, this));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        AppListAdapter appListAdapter = this.adapter;
        // Saves the adapter items that pass the membership check against the adapter and a further
        // filter, as the AppData list onCreate turns back into the unchecked set.
        bundle.putParcelableArrayList("un_checked_list", (ArrayList) appListAdapter.items.stream().filter(new ListMembershipPredicate(appListAdapter, 1)).filter(new FilterPredicate(3)).collect(Collectors.toCollection(new ListSupplier(5))));
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.visibilityMonitor.startThread();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.visibilityMonitor.stopThread();
    }

    /**
     * Example: a placeholder plus 4 apps gives allApps size 5; with 1 unchecked, size is 4 and the
     * label shows 3. If every app is unchecked, size is 1 and the button is disabled with the
     * default label.
     */
    public final void updateButtonState() {
        if (this.allApps.size() > 1) {
            this.binding.headerLayout.setVisibility(View.GONE);
            this.binding.recyclerList.setVisibility(View.VISIBLE);
            ButtonBarHolder buttonBarHolder = this.bottomButton;
            if (!(buttonBarHolder == null || buttonBarHolder.fixButton == null)) {
                buttonBarHolder.fixButton.setVisibility(View.VISIBLE);
                this.bottomButton.fixButton.setEnabled(true);
                // The default label is set first, then replaced by the plural label when at least
                // one app is checked.
                this.bottomButton.fixButton.setText(R.string.sb_bottom_button_deep_sleep);
            }
            int size = this.allApps.size() - this.uncheckedUids.size();
            ButtonBarHolder checkedButtonBar = this.bottomButton;
            if (!(checkedButtonBar == null || checkedButtonBar.fixButton == null)) {
                if (size == 1) {
                    checkedButtonBar.fixButton.setEnabled(false);
                } else if (size >= 2) {
                    int count = size - 1;
                    checkedButtonBar.fixButton.setText(getResources().getQuantityString(R.plurals.memory_resident_deep_sleep, count, new Object[]{Integer.valueOf(count)}));
                }
            }
        } else {
            // With only the placeholder or nothing at all, the list and the whole button bar are
            // hidden and the header is shown.
            this.binding.recyclerList.setVisibility(View.GONE);
            ButtonBarHolder emptyButtonBar = this.bottomButton;
            if (emptyButtonBar != null) {
                emptyButtonBar.rootView.setVisibility(View.GONE);
            }
            this.binding.headerLayout.setVisibility(View.VISIBLE);
        }
        // Posted at the end, so the dispatch task sees the visibilities set above.
        this.binding.root.post(new DispatchRunnable(3, this));
    }

    /** syncAdapterData under the name the deep sleep dialog calls. */
    public final void refreshAdapter() {
        syncAdapterData();
    }

    /** updateButtonState under the name the deep sleep dialog calls. */
    public final void updateViews() {
        updateButtonState();
    }

    public final void syncAdapterData() {
        ArrayList arrayList = this.allApps;
        // An empty allApps leaves the adapter's items and secondary list as they were.
        if (arrayList != null && !arrayList.isEmpty()) {
            AppListAdapter appListAdapter = this.adapter;
            ArrayList items = appListAdapter.items;
            // The items are replaced as a whole, so the adapter holds the same rows in the same
            // order as allApps, placeholder first.
            items.clear();
            items.addAll(arrayList);
            appListAdapter.f();
            AppListAdapter currentAdapter = this.adapter;
            HashSet<PkgUid> hashSet = this.uncheckedUids;
            // The secondary list is overwritten with the current unchecked set, as in
            // onPackageToggled.
            ArrayList unchecked = (ArrayList) currentAdapter.secondary;
            unchecked.clear();
            unchecked.addAll(hashSet);
        }
    }
}
