/*
 * Feeds a RecyclerView with header rows followed by app rows, where each row is a Metrics whose
 * capacity bit flags choose its view type and how it is bound. A position resolves first against
 * headerItems and then against appItems, and getContentCount is the sum of both lists.
 * rebuildItems refills the headers from the layout, the restriction view's mode and list type, and
 * the selection count. bindContentViewHolder then fills each holder; app rows (flag 256) get an
 * icon, a highlighted label, a checkbox and click listeners. Selection lives in the enabled field
 * of items in allItems and is counted into selectedCountHolder by updateSelectedCount, which click
 * and select-all paths call after changing it.
 */
package app.battery.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.m0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.battery5.BaseMetrics;
import app.battery5.ExtendedMetrics;
import app.battery5.Metrics;
import app.common.ui.CallbackDispatcher;
import app.valvaren.SearchFilter;
import v3.ConfigLiveData;
import v3.ConfigState;
import app.logging2.SALogger;
import app.monitor.MemoryInfoHolder;
import app.restrict.MultiDelegate;
import app.selectlist.SearchMode;
import app.selection.FooterAdapter;
import app.ui.ClickActionListener;
import app.util.AppIconCache;
import app.util.PkgUtils;
import app.util.SearchHighlightUtils;
import app.util.SmUtils;
import util.AccessibilityHelper;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.setting.AppRestrictionActivity;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public final class AppPowerManagementDetailAdapter extends FooterAdapter implements Filterable {
    public final Context context;
    /**
     * Full item set that selection, select-all and getRemainingCount walk; display positions never
     * read it.
     */
    public ArrayList<Metrics> allItems;
    /**
     * App rows shown after the headers; getItem, getContentCount and getItemId read this list.
     */
    public ArrayList<Metrics> appItems;
    public final AppIconCache appSelection;
    /**
     * Rebuilt by rebuildItems and always begins with the flag-64 row; header positions come before
     * every app row.
     */
    public final ArrayList<Metrics> headerItems;
    public String filter;
    /**
     * A non-empty value makes bindContentViewHolder highlight matches in app labels; it starts as
     * "".
     */
    public String searchText;
    /**
     * Any mode other than NORMAL lets rebuildItems add the selected-apps (4) and filter (8) header
     * rows.
     */
    public SearchMode filterMode;
    public MultiDelegate delegate;
    /**
     * Read only in onItemClicked: 0, 1 and 2 pick which analytics event a list-type-2000 click
     * logs.
     */
    public final int sectionType;
    public boolean largeLayout;
    public boolean sleepingHeaderShown;
    /**
     * Switches applyRoundedCorners between grouping rows around subheaders and treating all app
     * rows as one block.
     */
    public boolean sectioned;
    /**
     * Handed to SelectedAppsHolder before binding so that its strip has an adapter to attach.
     */
    public AppRestrictionSelectedAdapter innerAdapter;
    /**
     * Observable selected count, starting at 0; getSelectedCount and updateSelectedCount read and
     * write it.
     */
    public final ConfigLiveData selectedCountHolder;
    /**
     * Called on every list-type-2001 click, so it must be set before such a list becomes
     * clickable.
     */
    public m0_2 selectionListener;
    /**
     * 2000 opens app details on click and uses view type 0; 2001 toggles a checkbox and disables
     * long press.
     */
    public int listType;
    public int selectedCount;
    public int maxCount;
    /**
     * Created lazily by getFilter and reused on every later call.
     */
    public SearchFilter filterBuilder;

    @Override
    public final void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseItemHolder itemHolder = (BaseItemHolder) holder;
        Metrics item = getItem(position);
        // getItem returns null for any position outside headers plus app rows, so such a bind only
        // logs.
        if (item == null) {
            SemLog.e("AppPowerManagementDetailAdapter", "item is null");
            return;
        }
        if (itemHolder instanceof SelectedAppsHolder) {
            SelectedAppsHolder selectedHolder = (SelectedAppsHolder) itemHolder;
            // The inner adapter must be placed before bindItem runs, because
            // SelectedAppsHolder.bindItem attaches whatever adapter it holds at that moment.
            if ((item.getCapacity() & 4) != 0) {
                if (innerAdapter != null) {
                    selectedHolder.adapter = innerAdapter;
                }
            }
        }
        itemHolder.bindItem(item);
        final View view = itemHolder.a_3;
        if (itemHolder instanceof FilterHeaderItemHolder) {
            FilterHeaderItemHolder filterHolder = (FilterHeaderItemHolder) itemHolder;
            // The sort bar takes the current filter mode and the sort type from the restriction
            // view, falling back to sort type 0 when there is no delegate.
            if ((item.getCapacity() & 8) != 0) {
                MemoryInfoHolder infoHolder = filterHolder.sortBar;
                infoHolder.updateEditMode(filterMode);
                int sortType = delegate != null ? ((AppRestrictionView) delegate.delegate).getSortType() : 0;
                infoHolder.setupSpinner(context, sortType, new CallbackDispatcher(23, this), R.array.battery_spinner_sort);
                infoHolder.attachClickListener();
            }
        }
        if (itemHolder instanceof DescriptionItemHolder) {
            DescriptionItemHolder descriptionHolder = (DescriptionItemHolder) itemHolder;
            // The description text and its content description come from the restriction view, so
            // without a delegate the row keeps its previous text.
            if ((item.getCapacity() & 2) != 0) {
                if (delegate != null) {
                    String desc = AppRestrictionView.descriptionOf((AppRestrictionView) delegate.delegate);
                    descriptionHolder.binding.descriptionView.setText(desc);
                    descriptionHolder.a_3.setContentDescription(desc);
                }
            }
        }
        // The package key is built for every row, but only flag-256 rows below use it.
        PkgUtils pkgUtils = new PkgUtils(context);
        BaseMetrics metrics = (BaseMetrics) item;
        String pkgName = metrics.name;
        // The uid divided by the per-user range gives the user id
        int userId = metrics.priority / 100000;
        // For example, a priority of 1010123 gives user 10, and the package is keyed by name and
        // that user.
        PkgUid pkgUid = new PkgUid(pkgName, userId);
        if ((item.getCapacity() & 256) != 0) {
            // The count includes the current row, so the first app row gets index 0. For example,
            // with three headers and app rows from position 3, position 5 counts 3 rows and gets
            // index 2.
            int selectableCount = countSelectableBefore(position);
            int nonSelectablePrefix = selectableCount - 1;
            if (nonSelectablePrefix < 0) {
                ViewCompat.setAccessibilityDelegate(view, null);
            } else {
                ViewCompat.setAccessibilityDelegate(view, new CollectionItemAccessibilityDelegate(nonSelectablePrefix));
            }
            appSelection.loadIcon(pkgUid, itemHolder.iconView, true);
            String label = pkgUtils.getAppLabel(userId, pkgName);
            // Matches of the search text are colored with the theme's link color; with no search
            // text the plain label is shown.
            if (!TextUtils.isEmpty(searchText)) {
                int col = context.getResources().getColor(
                        R.color.winset_description_web_link_textview_text_color_on_content_bg_theme, null);
                CharSequence highlighted = SearchHighlightUtils.highlightText(itemHolder.titleView, label, searchText,
                        col);
                itemHolder.titleView.setText(highlighted);
            } else {
                itemHolder.titleView.setText(label);
            }
            // jumpDrawablesToCurrentState skips the check animation, so a recycled row shows its
            // state at once instead of animating from the previous item's state.
            if (listType == 2001) {
                itemHolder.checkBox.setChecked(metrics.enabled);
                itemHolder.checkBox.jumpDrawablesToCurrentState();
            }
            if (itemHolder instanceof BatteryItemHolder) {
                if (itemHolder.container != null) {
                    // The container is shown only for items whose level is 1.
                    if (item.getLevel() == 1) {
                        itemHolder.container.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.container.setVisibility(View.GONE);
                    }
                }
            }
            view.setOnClickListener(new ClickActionListener(this, item, itemHolder, 10));
            // Selection lists disable long press, while other lists attach a long-click handler
            // keyed by the row's package and user.
            if (listType == 2001) {
                view.setLongClickable(false);
            } else {
                view.setOnLongClickListener(
                        new AppRestrictionLongClickListener(this, pkgUid, item));
            }
        }
    }

    @Override
    public final void applyRoundedCorners(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseItemHolder) {
            BaseItemHolder typedHolder = (BaseItemHolder) holder;
            View itemView = typedHolder.a_3;
            if (typedHolder.cornerLayout != null) {
                // Sectioned mode starts a new rounded group after any subheader (type 3) or
                // description (type 5) row. A group ends before the next subheader or at the last
                // content row.
                if (sectioned) {
                    // At position 0 the previous type is -1, because getItem returns null there,
                    // so the first row never counts as a group start.
                    int prevType = getContentViewType(position - 1);
                    int nextType = getContentViewType(position + 1);
                    View divider = itemView.findViewById(R.id.divider_line);
                    if (typedHolder.cornerLayout != null) {
                        // A group start gets 3, or 15 when it also ends the group; other rows get
                        // 0, or 12 when they end the group. The divider is hidden on rows that end
                        // a group.
                        int isDeepSleepType = prevType != 3 && prevType != 5 ? 0 : 1;
                        if (isDeepSleepType != 0) {
                            if (nextType != 3 && position != getContentCount() - 1) {
                                if (divider != null) {
                                    divider.setVisibility(View.VISIBLE);
                                }
                                typedHolder.cornerLayout.setRoundedCorners(3);
                            } else {
                                typedHolder.cornerLayout.setRoundedCorners(15);
                                if (divider != null) {
                                    divider.setVisibility(View.GONE);
                                }
                            }
                        } else if (nextType != 3 && position != getContentCount() - 1) {
                            if (divider != null) {
                                divider.setVisibility(View.VISIBLE);
                            }
                            typedHolder.cornerLayout.setRoundedCorners(0);
                        } else {
                            typedHolder.cornerLayout.setRoundedCorners(12);
                            if (divider != null) {
                                divider.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    int totalCount = getContentCount();
                    if (totalCount > 0) {
                        // With headers, the first app row starts the block. For example, with 2
                        // headers and 5 rows in total, position 2 gets 3, position 3 gets 0 and
                        // position 4 gets 12; with only 3 rows in total, position 2 gets 15.
                        if (!headerItems.isEmpty()) {
                            int headerCount = headerItems.size();
                            int rounded;
                            if (position == headerCount) {
                                rounded = totalCount == headerCount + 1 ? 15 : 3;
                            } else {
                                rounded = position == totalCount - 1 ? 12 : 0;
                            }
                            typedHolder.cornerLayout.setRoundedCorners(rounded);
                        } else {
                            boolean isFirst = position == 0;
                            boolean isLast = position == totalCount - 1;
                            // Without headers, the first row gets 3, the last gets 12, rows in
                            // between get 0, and a single row gets 15.
                            int rounded = !isFirst ? (isLast ? 12 : 0) : 3;
                            if (totalCount == 1) {
                                rounded = 15;
                            }
                            typedHolder.cornerLayout.setRoundedCorners(rounded);
                        }

                        // Only the last content row hides its divider; requestLayout makes the new
                        // corner mask take effect.
                        boolean isLast = position == getContentCount() - 1;
                        View divider = itemView.findViewById(R.id.divider_line);
                        divider.setVisibility(isLast ? View.GONE : View.VISIBLE);
                        typedHolder.cornerLayout.requestLayout();
                    }
                }
            }
        }
    }

    @Override
    public final int getContentViewType(int position) {
        Metrics item = getItem(position);
        int viewType = -1;
        if (item != null) {
            int capacity = item.getCapacity();
            // Flags are tested in this order, so a row carrying several flags takes the first
            // match. For example, capacity 12 gives type 2, and capacity 1 or 16 (mask 17) gives
            // subheader type 3.
            if ((capacity & 4) != 0) {
                viewType = 2;
            } else if ((capacity & 8) != 0) {
                viewType = 4;
            } else if ((capacity & 17) != 0) {
                viewType = 3;
            } else if ((capacity & 2) != 0) {
                viewType = 5;
            } else if ((capacity & 32) != 0) {
                viewType = 6;
            } else if ((capacity & 64) != 0) {
                viewType = 7;
            } else if (listType == 2000) {
                viewType = 0;
            } else {
                viewType = 1;
            }
        }
        return viewType;
    }

    @Override
    public final int getContentCount() {
        int listSize = appItems.size();
        int headerSize = headerItems.size();
        return headerSize + listSize;
    }

    @Override
    public final Filter getFilter() {
        if (filterBuilder == null) {
            filterBuilder = new SearchFilter(this, 3);
        }
        return filterBuilder;
    }

    /**
     * Positions below the header count index headerItems; the rest are shifted down by that count
     * into appItems. Any position outside that range returns null.
     */
    public final Metrics getItem(int position) {
        Metrics result = null;
        if (position >= 0 && position < getContentCount()) {
            int headerCount = headerItems.size();
            if (position < headerCount) {
                return headerItems.get(position);
            }
            int adjusted = position - headerCount;
            if (adjusted < appItems.size()) {
                return appItems.get(adjusted);
            }
            return result;
        }
        return result;
    }

    @Override
    public final int getDefaultFooterViewType() {
        if (largeLayout) {
            return 2998;
        }
        return 2997;
    }

    @Override
    public final long getItemId(int position) {
        // App rows use their priority as a stable id, and header rows use their negated flag. A
        // null item or an out-of-range position falls back to the position itself.
        if (appItems != null && position >= 0 && position < getContentCount()) {
            Metrics item = getItem(position);
            return item == null ? (long) position : ((BaseMetrics) item).priority;
        }
        return position;
    }

    /**
     * The count of app rows minus the subheader rows (flags 1 or 16) found in allItems, floored at
     * 0. For example, 10 app rows and 2 subheaders give 8.
     */
    public final int getRemainingCount() {
        int total = appItems.size();
        ArrayList<Metrics> items = new ArrayList();
        for (Metrics metrics : allItems) {
            if ((metrics.getCapacity() & 17) != 0) {
                items.add(metrics);
            }
        }
        return Math.max(total - items.size(), 0);
    }

    /**
     * Only rows with flag 256 or 4096 (mask 4352) change; the list is redrawn before the live
     * count is refreshed.
     */
    public final void selectAll(boolean selected) {
        for (Metrics m : allItems) {
            if ((m.getCapacity() & 4352) != 0) {
                ((BaseMetrics) m).enabled = selected;
            }
        }
        notifyDataSetChanged();
        updateSelectedCount();
    }

    /**
     * Counts flag-256 rows from position 0 up to and including the given position, capped at the
     * last content row; a negative position gives 0.
     */
    public final int countSelectableBefore(int position) {
        if (position < 0) {
            return 0;
        }
        int count = 0;
        int limit = Math.min(position, getContentCount() - 1);
        for (int i = 0; i <= limit; i++) {
            Metrics item = getItem(i);
            if (item != null && (item.getCapacity() & 256) != 0) {
                count++;
            }
        }
        return count;
    }

    public final int getSelectedCount() {
        Integer value = (Integer) selectedCountHolder.getValue();
        return value == null ? 0 : value.intValue();
    }

    /**
     * Uses the same 4352 mask as selectAll, so only rows that select-all can change are ever
     * reported as selected.
     */
    public final ArrayList getSelectedItems() {
        ArrayList tempItems = new ArrayList();
        for (Metrics m : allItems) {
            if (((BaseMetrics) m).enabled && (m.getCapacity() & 4352) != 0) {
                tempItems.add(m);
            }
        }
        return tempItems;
    }

    @Override
    public final RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolderFactory.createViewHolder(parent, LayoutInflater.from(this.context), viewType);
    }

    /**
     * The flag-64 row is always first. The sleeping (2), selected-apps (4) and filter (8) rows are
     * added in that order, and only when single-column layout is in use.
     */
    public final void rebuildItems() {
        headerItems.clear();
        headerItems.add(createHeaderItem(64));
        if (AccessibilityHelper.useSingleColumn(context)) {
            boolean showSleepingHeader;
            if (delegate != null) {
                AppRestrictionView restrictionView = (AppRestrictionView) delegate.delegate;
                int restrictionListType = restrictionView.listType;
                // The sleeping header appears in NORMAL mode unless the restriction list type is
                // 2, or in DELETE mode when it is 4.
                if (restrictionView.mode == SearchMode.NORMAL && restrictionListType != 2 ||
                        restrictionView.mode == SearchMode.DELETE && restrictionListType == 4) {
                    showSleepingHeader = true;
                } else {
                    showSleepingHeader = false;
                }
            } else {
                showSleepingHeader = false;
            }
            // This reads the stored count, so updateSelectedCount must have run for the
            // selected-apps row to reflect current selections.
            boolean showSelectedApps = filterMode != SearchMode.NORMAL && AccessibilityHelper.shouldShowSelectedSection(context) && getSelectedCount() > 0;
            boolean showFilterHeader = filterMode != SearchMode.NORMAL && !allItems.isEmpty();
            if (showSleepingHeader) {
                headerItems.add(createHeaderItem(2));
                sleepingHeaderShown = true;
            } else {
                sleepingHeaderShown = false;
            }
            if (showSelectedApps) {
                headerItems.add(createHeaderItem(4));
            }
            if (showFilterHeader) {
                headerItems.add(createHeaderItem(8));
            }
        }
    }

    public final void updateSelectedCount() {
        ConfigState currentNullable = selectedCountHolder;
        Integer current = (Integer) currentNullable.getValue();
        int currentValue = current == null ? 0 : current.intValue();
        int selectedCount = getSelectedItems().size();
        // The holder is written only when the count differs, so an unchanged selection causes no
        // update.
        if (currentValue != selectedCount) {
            currentNullable.setValue(selectedCount);
        }
    }

    // Header rows carry their flag as capacity and its negation as id
    public static ExtendedMetrics createHeaderItem(int capacity) {
        ExtendedMetrics metrics = new ExtendedMetrics();
        metrics.bufferSize = capacity;
        metrics.priority = -capacity;
        return metrics;
    }

    public AppPowerManagementDetailAdapter(AppRestrictionActivity context, AppIconCache appSelection, int listType,
                                           int sectionType) {
        super();
        this.largeLayout = false;
        this.searchText = "";
        this.selectedCountHolder = new ConfigLiveData(Integer.valueOf(0));
        this.context = context;
        this.appSelection = appSelection;
        this.listType = listType;
        this.appItems = new ArrayList();
        this.allItems = new ArrayList();
        this.headerItems = new ArrayList();
        this.sectionType = sectionType;
    }

    public static void onItemClicked(AppPowerManagementDetailAdapter adapter, Metrics item, BaseItemHolder itemHolder) {
        Context context = adapter.context;
        int epScreenId = 0;
        // App-detail lists open the details screen in the context of the row's user. ensureContext
        // runs first so that getContexts has an entry for that user; if it stays null, navigation
        // is skipped but the event is still logged.
        if (adapter.listType == 2000) {
            BaseMetrics metrics = (BaseMetrics) item;
            String pkgName = metrics.name;
            // The uid divided by the per-user range gives the user id
            int userId = metrics.priority / 100000;
            PkgUid pkgUid = new PkgUid(pkgName, userId);
            PkgUtils pkgUtils = new PkgUtils(context);
            pkgUtils.ensureContext(userId, pkgName);
            Context tmpCtx = pkgUtils.getContexts().get(userId);
            if (tmpCtx != null) {
                SmUtils.startAppDetails(tmpCtx, pkgUid);
            }
            int sectionType = adapter.sectionType;
            // Section 0 logs the sleeping-apps event, 1 the deep-sleeping event and 2 the
            // unmonitored-apps event; any other section logs nothing.
            if (sectionType != 0) {
                if (sectionType != 1) {
                    if (sectionType == 2) {
                        SALogger.insertEventLog(context.getString(R.string.screenID_UnmonitoredApps),
                                context.getString(R.string.eventID_UnmonitoredApps_AppListItem));
                    }
                    return;
                }
                epScreenId = 1;
            }
            String screenID = context.getString(
                    epScreenId == 1 ? R.string.screenID_DeepSleepingApps : R.string.screenID_SleepingApps);
            String eventID = context.getString(
                    epScreenId == 1 ? R.string.eventID_DeepSleepingApps_AppListItem : R.string.eventID_SleepingApps_AppListItem);
            SALogger.insertEventLog(screenID, eventID);
            return;
        } else if (adapter.listType == 2001) {
            if (itemHolder.checkBox != null) {
                // The holder's bound item is toggled and the checkbox is synced to it, then the
                // live count is refreshed.
                boolean checked = !((BaseMetrics) itemHolder.item).enabled;
                itemHolder.checkBox.setChecked(checked);
                ((BaseMetrics) itemHolder.item).enabled = checked;
                adapter.updateSelectedCount();
            }
            // The listener receives the item's enabled state even when the holder has no checkbox
            // and nothing was toggled.
            adapter.selectionListener.x(item, ((BaseMetrics) item).enabled);
        } else {
            SemLog.e("AppPowerManagementDetailAdapter", "Click Type Error");
        }
    }
}
