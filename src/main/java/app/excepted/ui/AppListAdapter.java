/*
 * Backs the excepted-apps list. Every loaded AppData is kept in allItems, the rows shown now are
 * kept in filteredItems, and header rows sit in headerItems ahead of the app rows, so content
 * position p is header p or filteredItems[p minus the header count]. The checked flags on the
 * AppData objects are the selection state. Each change made through toggleSelection,
 * setAllSelected or updateList is followed by rebuildHeaders, which adds or removes the
 * selected-apps section, and by updateSelectedCount, which publishes the count. New data arrives
 * through updateList, which diffs the shown rows against the incoming list before swapping them
 * in.
 */
package app.excepted.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.t1_2;

import anomaly.display.DisplayIssueRebootHandler;
import accessibility.AccessibilityHelper;
import app.analytics.util.AppIconCache;
import app.bridge.MultiTypeDelegate;
import app.glance.TaggedHolder;
import viewmodel.ConfigHelper;
import app.selectlist.FooterAdapter;
import app.ui.binding.CheckableItemBindingBase;
import app.ui.binding.DescriptionLayoutBaseBinding;
import app.ui.binding.SubHeaderItemBinding;
import app.ui.binding.SelectedAppsRecyclerBaseBinding;
import app.ui.binding.SpinnerBaseBinding;
import app.ui.binding.TextRowBinding;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.ram.ui.excepted.ValvaRenListActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppListAdapter extends FooterAdapter implements Filterable {
    /**
     * Created on the first getFilter call and reused after that.
     */
    public AdapterFilter appFilter;
    /**
     * Every loaded app, including those hidden by the filter; getSelectedApps reads the checked
     * flags from here.
     */
    public ArrayList<AppData> allItems;
    public final Context context;
    public ExceptedCallbacks sortMode;
    /**
     * The rows shown after filtering; item ids, item counts and holder binding all read from this
     * list.
     */
    public ArrayList<AppData> filteredItems;
    /**
     * Header rows are AppData objects used only for their viewType (1000 to 1003) and, for 1001
     * and 1002, a label.
     */
    public final ArrayList headerItems;
    public final AppIconCache itemClickListener;
    /**
     * 2001 makes rebuildHeaders use the single description header; any other value uses the
     * selected-apps and all-apps headers.
     */
    public int listType;
    public final PackageManager packageManager;
    /**
     * Chooses the footer view type: 2998 while set, 2997 otherwise.
     */
    public boolean selectMode = false;
    public boolean showSelectedSection = false;
    public boolean isSearchMode = false;
    public int filterType = 0;
    /**
     * Passed to every holder on bind; it starts empty.
     */
    public String searchQuery = "";
    /**
     * Holds the number of checked apps; updateSelectedCount writes it only when that number
     * changes.
     */
    public final ConfigHelper<Integer> selectedCount = new ConfigHelper<>(0);
    /**
     * Built with this adapter and handed to every holder on bind.
     */
    public final MultiTypeDelegate selectionListener = new MultiTypeDelegate(2, this);

    public AppListAdapter(ValvaRenListActivity valvaRenListActivity, AppIconCache appIconCache, int listType) {
        this.context = valvaRenListActivity;
        this.packageManager = valvaRenListActivity.getPackageManager();
        this.itemClickListener = appIconCache;
        this.listType = listType;
        this.allItems = new ArrayList<>();
        this.filteredItems = new ArrayList<>();
        this.headerItems = new ArrayList();
    }

    /**
     * Clears headerItems and refills it from the current state. For listType 2001 it holds at most
     * the 1000 header, added only when AccessibilityHelper.isEnabled returns true. Otherwise the
     * 1001 sub header and the 1003 selected-apps row are added as a pair only when some app in
     * allItems is checked and showSelectedSection is set; the 1002 all-apps header follows under
     * the same isEnabled condition. Example: two checked apps, the section shown and isEnabled
     * true give headers 1001, 1003 and 1002, so the first app row moves to position 3.
     */
    public final void rebuildHeaders() {
        ArrayList list = this.headerItems;
        list.clear();
        int type = this.listType;
        Context context = this.context;
        if (type == 2001) {
            if (AccessibilityHelper.isEnabled(context)) {
                AppData headerData = new AppData();
                headerData.viewType = 1000;
                list.add(headerData);
            }
        } else {
            if (!getSelectedApps().isEmpty() && this.showSelectedSection) {
                AppData selectedHeader = new AppData();
                selectedHeader.viewType = 1001;
                selectedHeader.setLabel(context.getString(R.string.selected_apps));
                AppData selectedRow = new AppData();
                selectedRow.viewType = 1003;
                list.add(selectedHeader);
                list.add(selectedRow);
            }
            if (AccessibilityHelper.isEnabled(context)) {
                AppData allAppsHeader = new AppData();
                allAppsHeader.viewType = 1002;
                allAppsHeader.setLabel(context.getString(R.string.all_app));
                list.add(allAppsHeader);
            }
        }
        f();
    }

    /**
     * Matches by equals, not by reference. The flag flips on every entry in allItems equal to the
     * argument, and an argument with no equal entry changes nothing. The headers are rebuilt
     * afterwards because the selected section depends on whether any app is checked.
     */
    public final void toggleSelection(AppData appData) {
        Iterator it = this.allItems.iterator();
        while (it.hasNext()) {
            AppData item = (AppData) it.next();
            if (appData.equals(item)) {
                item.checked = !item.checked;
            }
        }
        rebuildHeaders();
        updateSelectedCount();
    }

    /** After the checked flags changed from outside, the headers and the count follow them. */
    public final void refreshCheckedState() {
        rebuildHeaders();
        updateSelectedCount();
    }

    /**
     * Headers are first rebuilt from the old state. The diff callback then gets copies of the
     * shown rows and of the incoming list, taken before allItems and filteredItems are replaced,
     * so the comparison sees the previous rows. The diff result is passed to diffResult.a only at
     * the end, after the new rows have been unchecked.
     */
    public final void updateList(List<AppData> list) {
        rebuildHeaders();
        androidx.recyclerview.widget.p_2 diffResult = androidx.recyclerview.widget.t_2.c(new AppDiffCallback(new ArrayList(this.filteredItems), new ArrayList(list), 0));
        this.allItems = new ArrayList();
        if (!list.isEmpty()) {
            this.allItems.addAll(list);
        }
        this.filteredItems = new ArrayList(this.allItems);
        // filteredItems holds the same AppData objects as allItems, so clearing the flags here
        // also clears them for getSelectedApps and the rebuilt headers.
        setAllSelected(false);
        diffResult.a(new TaggedHolder(6, this));
    }

    /**
     * Only the shown rows change, so rows hidden by the current filter keep their flags. While a
     * search is active, the count can therefore stay above zero after everything is deselected.
     */
    public final void setAllSelected(boolean selected) {
        // With an empty list no flag changes, but the headers and count are still refreshed.
        if (this.filteredItems.isEmpty()) {
            rebuildHeaders();
            updateSelectedCount();
            return;
        }
        for (AppData appData : this.filteredItems) {
            // header rows carry no app info and are never selected
            if (appData != null && appData.packageName != null) {
                appData.checked = selected;
            }
        }
        rebuildHeaders();
        updateSelectedCount();
    }

    /**
     * Built fresh on each call from allItems in list order, so it includes checked apps that the
     * filter hides.
     */
    public final ArrayList<AppData> getSelectedApps() {
        ArrayList<AppData> arrayList = new ArrayList<>();
        for (AppData appData : this.allItems) {
            if (appData.checked) {
                arrayList.add(appData);
            }
        }
        return arrayList;
    }

    /**
     * True only when filteredItems is non-empty and every row in it is checked. Three shown rows
     * with two checked give false, and an empty list also gives false.
     */
    public final boolean isAllSelected() {
        if (!this.filteredItems.isEmpty()) {
            int size = this.filteredItems.size();
            ArrayList arrayList = new ArrayList();
            for (AppData appData : this.filteredItems) {
                if (appData.checked) {
                    arrayList.add(appData);
                }
            }
            if (size == arrayList.size()) {
                return true;
            }
        }
        return false;
    }

    /** The number of apps selected now. */
    public final int getSelectedCount() {
        return getSelectedApps().size();
    }

    /** The selection changed: the count is updated and the rows drawn again. */
    public final void notifySelectionChanged() {
        updateSelectedCount();
        f();
    }

    /**
     * A null stored value counts as 0, and setValue is called only when the count really differs
     * from it.
     */
    public final void updateSelectedCount() {
        ConfigHelper configHelper = this.selectedCount;
        Integer count = (Integer) configHelper.getValue();
        if (count == null) {
            count = 0;
        }
        int size = getSelectedApps().size();
        if (count.intValue() != size) {
            configHelper.setValue(size);
        }
    }

    /**
     * Every content holder is cast to ExceptedBaseHolder, so each type createContentViewHolder
     * returns must be one. The raw position is passed together with both the header list and the
     * filtered list.
     */
    @Override
    public final void bindContentViewHolder(t1_2 viewHolder, int position) {
        ArrayList list = this.filteredItems;
        int type = this.listType;
        String query = this.searchQuery;
        MultiTypeDelegate listener = this.selectionListener;
        ((ExceptedBaseHolder) viewHolder).bind(this.context, this.itemClickListener, position, list, this.headerItems, type, query, listener);
    }

    /**
     * Types 1000 to 1003 and 1006 get their own layouts. Any other type, including the 1004 that
     * getContentViewType reports for app rows, gets the checkable app row. In that row the check
     * box is exposed to accessibility services and the subtitle is hidden from them.
     */
    @Override
    public final t1_2 createContentViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(this.context);
        if (viewType == 1006) {
            return new ItemViewHolder(1, ((TextRowBinding) k2.d_2.a(from, R.layout.ram_excepted_empty_item, viewGroup, false)).c);
        }
        switch (viewType) {
            case 1000:
                return new ItemViewHolder(0, ((DescriptionLayoutBaseBinding) k2.d_2.a(from, R.layout.ram_excepted_header_item, viewGroup, false)).c);
            case 1001:
                SubHeaderItemBinding headerBinding = (SubHeaderItemBinding) k2.d_2.a(from, R.layout.sub_header_item, viewGroup, false);
                ExceptedHeaderHolder exceptedHeaderHolder = new ExceptedHeaderHolder(1, headerBinding.c);
                exceptedHeaderHolder.binding = headerBinding;
                return exceptedHeaderHolder;
            case 1002:
                SpinnerBaseBinding spinnerBaseBinding = (SpinnerBaseBinding) k2.d_2.a(from, R.layout.sub_header_with_filter_item, viewGroup, false);
                ExceptedSelectedHolder selectedHolder = new ExceptedSelectedHolder(1, spinnerBaseBinding.c);
                selectedHolder.binding = spinnerBaseBinding;
                selectedHolder.owner = new DisplayIssueRebootHandler(spinnerBaseBinding.view, spinnerBaseBinding.button, spinnerBaseBinding.spinner);
                return selectedHolder;
            case 1003:
                SelectedAppsRecyclerBaseBinding selectedBinding = (SelectedAppsRecyclerBaseBinding) k2.d_2.a(from, R.layout.ram_excepted_selected_item, viewGroup, false);
                ExceptedHeaderHolder exceptedHeaderHolder2 = new ExceptedHeaderHolder(0, selectedBinding.c);
                exceptedHeaderHolder2.binding = selectedBinding;
                return exceptedHeaderHolder2;
            default:
                CheckableItemBindingBase itemBinding = (CheckableItemBindingBase) k2.d_2.a(from, R.layout.ram_list_item, viewGroup, false);
                ExceptedAppHolder exceptedAppHolder = new ExceptedAppHolder(itemBinding.c);
                (exceptedAppHolder.checkBox = itemBinding.checkBox).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                exceptedAppHolder.icon = itemBinding.iconView;
                (exceptedAppHolder.subtitle = itemBinding.subtitleView).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                exceptedAppHolder.title = itemBinding.titleView;
                exceptedAppHolder.layout = itemBinding.itemContainer;
                return exceptedAppHolder;
        }
    }

    @Override
    public final Filter getFilter() {
        if (this.appFilter == null) {
            this.appFilter = new AdapterFilter(this, 0);
        }
        return this.appFilter;
    }

    /**
     * Item ids. For a 1001 header at position 1 the id is -((1001 << 32) | 1) = -4299262263297.
     * App rows use their AppData hashCode, and a position outside both lists, or a null row, falls
     * back to the position itself.
     */
    @Override
    public final long d(int position) {
        ArrayList list = this.headerItems;
        if (position >= 0 && position < list.size()) {
            // header ids are negative and combine view type and position
            return -(((long) ((AppData) list.get(position)).viewType << 32) | (position & 4294967295L));
        }
        // App rows start after the headers, so with two headers position 5 reads filteredItems[3].
        int index = position - list.size();
        if (index >= 0 && index < this.filteredItems.size() && this.filteredItems.get(index) != null) {
            return this.filteredItems.get(index).hashCode();
        }
        return position;
    }

    /**
     * Headers plus shown rows.
     */
    @Override
    public final int getContentItemCount() {
        return this.filteredItems.size() + this.headerItems.size();
    }

    /**
     * Every position past the header rows reports 1004, the app row type.
     */
    @Override
    public final int getContentViewType(int position) {
        ArrayList list = this.headerItems;
        if (position < list.size() && !list.isEmpty()) {
            return ((AppData) list.get(position)).viewType;
        }
        return 1004;
    }

    @Override
    public final int getFooterViewType() {
        if (this.selectMode) {
            return 2998;
        }
        return 2997;
    }

    /**
     * Payloads are ignored; each partial update calls l with the same holder and position.
     */
    @Override
    public final void m(t1_2 viewHolder, int position, List payloads) {
        l(viewHolder, position);
    }
}
