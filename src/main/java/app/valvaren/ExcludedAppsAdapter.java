/*
 * Adapter for the excluded-apps list. It keeps the full app list in items and the shown, filtered
 * list in filteredItems, with synthetic header rows in headerList placed ahead of them; each
 * header is an AppData whose pendingFlags is its view type. An app counts as selected when its
 * hidden flag is true. Selection and content changes rebuild the headers and refresh the selected
 * count published in countHolder. setItems replaces the data and diffs the old shown list against
 * the new one.
 */
package app.valvaren;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.p_2;
import androidx.recyclerview.widget.t_2;
import androidx.recyclerview.widget.u1_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.ram.ui.excepted.ValvaRenListActivity;

import java.util.ArrayList;
import java.util.List;

import v3.ConfigLiveData;
import v3.ConfigState;

import app.binding.BindingInflater;
import databinding.BindingLayout;
import app.monitor.MemoryInfoHolder;
import app.nudge.NudgeBinding;
import app.powermode.InteractiveGuideStateManager;
import app.selection.FooterAdapter;
import app.ui.binding.AppItemBaseBinding;
import app.ui.binding.EmptyStateBinding;
import app.ui.binding.SubHeaderItemBinding;
import app.ui.binding.ListDescriptionBaseBinding;
import app.ui.binding.SelectedAppsBaseBinding;
import app.ui.binding.SubHeaderWithFilterBaseBinding;
import app.util.AppIconCache;
import app.widget.util2.DisplayUtils;

public final class ExcludedAppsAdapter extends FooterAdapter implements Filterable {

    public ExcludedAppListener callback;
    public SearchFilter searchFilter;
    /**
     * searchable picks the footer type; previousSearchable decides whether the selected-apps group
     * appears among the headers.
     */
    public boolean searchable = false;
    public boolean previousSearchable = false;
    public int filterMode = 0;
    public String searchQuery = "";
    /**
     * Holds the number of selected apps, starting at 0; updateSelectedCount writes it.
     */
    public final ConfigLiveData countHolder = new ConfigLiveData(Integer.valueOf(0));
    public final NudgeBinding listener = new NudgeBinding(this);
    public final Context context;
    public final PackageManager packageManager;
    public final AppIconCache imageLoader;
    public int mode;
    public ArrayList items;
    public ArrayList filteredItems;
    public final ArrayList headerList;

    public ExcludedAppsAdapter(ValvaRenListActivity activity, AppIconCache imageLoaderRef, int mode) {
        this.context = activity;
        this.packageManager = activity.getPackageManager();
        this.imageLoader = imageLoaderRef;
        // mode is the list type (2001, 2002 and the others) that headers, row content and click
        // handling switch on.
        this.mode = mode;
        this.items = new ArrayList();
        this.filteredItems = new ArrayList();
        this.headerList = new ArrayList();
    }

    @Override
    public final void bindContentViewHolder(u1_2 holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        ArrayList arrayList = this.filteredItems;
        int mode = this.mode;
        String str = this.searchQuery;
        NudgeBinding callbacks = this.listener;
        baseViewHolder.bindItem(this.context, this.imageLoader, position, arrayList, this.headerList, mode, str, callbacks);
    }

    @Override
    public final u1_2 createContentViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(this.context);
        // View types 1000 to 1003 are header rows and 1006 is the empty state; every other type,
        // including 1004 from getContentViewType, gets an app row holder.
        if (viewType != 1006) {
            switch (viewType) {
                case 1000:
                    {
                        View root = ((ListDescriptionBaseBinding) BindingInflater.inflate(from, R.layout.ram_excepted_header_item, viewGroup, false)).root;
                        return new PlaceholderViewHolder(0, root);
                    }
                case 1001:
                    {
                        SubHeaderItemBinding binding = (SubHeaderItemBinding) BindingInflater.inflate(from, R.layout.sub_header_item, viewGroup, false);
                        View root = binding.root;
                        ListViewHolder holder = new ListViewHolder(1, root);
                        holder.binding = binding;
                        return holder;
                    }
                case 1002:
                    {
                        SubHeaderWithFilterBaseBinding binding = (SubHeaderWithFilterBaseBinding) BindingInflater.inflate(from, R.layout.sub_header_with_filter_item, viewGroup, false);
                        View root = binding.root;
                        AppItemViewHolder holder = new AppItemViewHolder(1, root);
                        holder.binding = binding;
                        View container = binding.container;
                        ImageButton sortButton = binding.sortByButton;
                        Spinner filterSpinner = binding.spinnerButton;
                        holder.owner = new MemoryInfoHolder(container, sortButton, filterSpinner);
                        return holder;
                    }
                case 1003:
                    {
                        BindingLayout binding = (SelectedAppsBaseBinding) BindingInflater.inflate(from, R.layout.ram_excepted_selected_item, viewGroup, false);
                        View root = binding.root;
                        ListViewHolder holder = new ListViewHolder(0, root);
                        holder.binding = binding;
                        return holder;
                    }
                default:
                    {
                        AppItemBaseBinding binding = (AppItemBaseBinding) BindingInflater.inflate(from, R.layout.ram_list_item, viewGroup, false);
                        View root = binding.root;
                        AppViewHolder viewHolder = new AppViewHolder(root);
                        (viewHolder.checkBox = binding.checkBox).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        viewHolder.iconView = binding.iconView;
                        (viewHolder.titleView = binding.detailText).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                        viewHolder.summaryView = binding.titleText;
                        viewHolder.roundedLayout = binding.container;
                        return viewHolder;
                    }
            }
        }
        View root = ((EmptyStateBinding) BindingInflater.inflate(from, R.layout.ram_excepted_empty_item, viewGroup, false)).root;
        return new PlaceholderViewHolder(1, root);
    }

    public final void setAllChecked(boolean checked) {
        // Only shown rows change, so under a search filter the matches that are filtered out keep
        // their state, and rows without a package name are skipped. An empty shown list returns
        // without rebuilding the headers or count.
        if (this.filteredItems.isEmpty()) {
            return;
        }
        for (AppData appData : (ArrayList<AppData>) this.filteredItems) {
            if (appData != null && appData.packageName != null) {
                appData.hidden = checked;
            }
        }
        this.rebuildHeaderList();
        this.updateSelectedCount();
    }

    /** The full list, under the name the list element and the search filter read it by. */
    public final ArrayList<AppData> getSourceItems() {
        return this.items;
    }

    /** The shown (filtered) list, under the name the list element and the search filter read it by. */
    public final ArrayList<AppData> getDisplayItems() {
        return this.filteredItems;
    }

    /** rebuildHeaderList under the name the list element and the search filter call. */
    public final void rebuildHeaders() {
        this.rebuildHeaderList();
    }

    /** The list mode (2001 and the others), under the name the list element reads and sets. */
    public final int getAdapterType() {
        return this.mode;
    }

    public final void setAdapterType(int adapterType) {
        this.mode = adapterType;
    }

    /** Whether the list is in search mode, under the name the list element reads and sets. */
    public final boolean getSelectable() {
        return this.searchable;
    }

    public final void setSelectable(boolean selectable) {
        this.searchable = selectable;
    }

    /** All rows the adapter reports, footer included. */
    public final int getTotalCount() {
        return c();
    }

    /**
     * Scans the full list rather than the shown one, so apps that are selected but filtered out
     * still count.
     */
    public final ArrayList<AppData> getSelectedItems() {
        ArrayList<AppData> arrayList = new ArrayList<>();
        for (AppData appData : (ArrayList<AppData>) this.items) {
            if (appData.hidden) {
                arrayList.add(appData);
            }
        }
        return arrayList;
    }

    public final void setItems(List mergedList) {
        this.rebuildHeaderList();
        // The diff is computed from the old shown list and the new data before either field is
        // replaced. It is dispatched only at the end, after the headers and count match the new
        // data.
        ArrayList oldItems = new ArrayList(this.filteredItems);
        ArrayList newItems = new ArrayList(mergedList);
        p_2 diffResult = t_2.c(new AppDiffCallback(oldItems, newItems, 0));
        this.items = new ArrayList();
        if (!mergedList.isEmpty()) {
            this.items.addAll(mergedList);
        }
        // The shown list is reset to the whole new list and every app is unchecked, so neither a
        // search filter nor an earlier selection carries over.
        this.filteredItems = new ArrayList(this.items);
        this.setAllChecked(false);
        this.rebuildHeaderList();
        this.updateSelectedCount();
        diffResult.a(new InteractiveGuideStateManager(1, this));
    }

    /**
     * An app taken off the selected bar: every entry equal to appData is unchecked in the full list.
     */
    public final void remove(AppData appData) {
        for (AppData appData2 : (ArrayList<AppData>) this.items) {
            if (appData.equals(appData2)) {
                appData2.hidden = false;
            }
        }
        this.rebuildHeaderList();
        this.updateSelectedCount();
    }

    /**
     * Flips every entry equal to appData in the full list, so duplicates change together, then
     * refreshes the headers and count.
     */
    public final void toggleItem(AppData appData) {
        for (AppData appData2 : (ArrayList<AppData>) this.items) {
            if (appData.equals(appData2)) {
                appData2.hidden = !appData2.hidden;
            }
        }
        this.rebuildHeaderList();
        this.updateSelectedCount();
    }

    /** Whether the selected apps head the list (the selected group shown in the list itself). */
    public final boolean getShowSelectedGroup() {
        return previousSearchable;
    }

    public final void setShowSelectedGroup(boolean show) {
        this.previousSearchable = show;
    }

    /** The row a DELETE mode list scrolls to: the first selected app's row, else the top. */
    public final int getFocusPosition() {
        // Example: with three header rows and the first selected app at shown index 4, the result
        // is 7.
        ArrayList shown = this.filteredItems;
        if (shown != null) {
            for (int i = 0; i < shown.size(); i++) {
                if (((AppData) shown.get(i)).hidden) {
                    return headerList.size() + i;
                }
            }
        }
        return 0;
    }

    public final void rebuildHeaderList() {
        // Mode 2001 gets at most the description header (1000). Other modes get the selected-apps
        // sub-header (1001) and the selected bar (1003) when some app is selected and
        // previousSearchable is set. They then get the all-apps header with filter (1002) when
        // shouldShowHeader allows it.
        ArrayList headers = this.headerList;
        headers.clear();
        if (this.mode == 2001) {
            if (DisplayUtils.shouldShowHeader(this.context)) {
                AppData header = new AppData();
                header.pendingFlags = 1000;
                headers.add(header);
            }
        } else {
            if (!this.getSelectedItems().isEmpty() && this.previousSearchable) {
                AppData aData = new AppData();
                aData.pendingFlags = 1001;
                aData.setLabel(this.context.getString(R.string.selected_apps));
                AppData selected = new AppData();
                selected.pendingFlags = 1003;
                headers.add(aData);
                headers.add(selected);
            }
            if (DisplayUtils.shouldShowHeader(this.context)) {
                AppData header = new AppData();
                header.pendingFlags = 1002;
                header.setLabel(this.context.getString(R.string.all_app));
                headers.add(header);
            }
        }
        this.f();
    }

    public final void updateSelectedCount() {
        ConfigState configState = this.countHolder;
        Integer origCount = (Integer) configState.getValue();
        // A count not yet set is read as 0, and the holder is written only when the count actually
        // differs.
        if (origCount == null) {
            origCount = Integer.valueOf(0);
        }
        int count = this.getSelectedItems().size();
        if (origCount.intValue() != count) {
            configState.setValue(count);
        }
    }

    @Override
    public final long d(int index) {
        // Header ids put the view type above bit 32 and the index below it, then negate the
        // result: index 1 with type 1003 gives -(1003·2^32 + 1) = -4307852197889. App rows use the
        // AppData hash code, and anything else falls back to its position.
        ArrayList headers = this.headerList;
        if (index >= 0 && index < headers.size()) {
            // Header rows get negative ids built from their view type and position
            return -(index & 0xffffffffL | (long) ((AppData) headers.get(index)).pendingFlags << 32);
        }
        int itemIndex = index - headers.size();
        if (itemIndex >= 0 && itemIndex < this.filteredItems.size() && this.filteredItems.get(itemIndex) != null) {
            return ((AppData) this.filteredItems.get(itemIndex)).hashCode();
        }
        return index;
    }

    @Override
    public final Filter getFilter() {
        // Created on the first request and reused after that.
        if (this.searchFilter == null) {
            this.searchFilter = new SearchFilter(this, 0);
        }
        return this.searchFilter;
    }

    @Override
    public final void m(u1_2 holder, int position, List payloads) {
        l(holder, position);
    }

    @Override
    public final int getContentCount() {
        int size = this.headerList.size();
        return this.filteredItems.size() + size;
    }

    @Override
    public final int getContentViewType(int position) {
        // A header row returns its pendingFlags as its view type, and every app row returns 1004.
        if (position < this.headerList.size() && !this.headerList.isEmpty()) {
            return ((AppData) this.headerList.get(position)).pendingFlags;
        }
        return 1004;
    }

    @Override
    public final int getDefaultFooterViewType() {
        // Search mode uses footer type 2998, otherwise 2997.
        return this.searchable ? 2998 : 2997;
    }
}
