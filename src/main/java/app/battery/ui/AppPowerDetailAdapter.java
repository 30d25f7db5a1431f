/*
 * Feeds a RecyclerView list of apps for the battery restriction screens. Header rows built by
 * rebuildHeaders and updateFilterHeader come first, then the app rows, and getItem maps an adapter
 * position onto the two lists. Each item's flag bits pick its view type, ItemViewHolderFactory
 * turns that type into a holder, and bindContentViewHolder fills the holder. listType decides
 * whether tapping an app opens its app info (2000) or toggles a check box (2001). In selection
 * mode the selected flags on allItems set the count held in selectedCount, which also decides
 * whether rebuildHeaders adds the selected-apps header.
 */
package app.battery.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.t1_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.setting.AppRestrictionActivity;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Iterator;

import analytics.SALogger;
import anomaly.display.DisplayIssueRebootHandler;
import app.analytics.util.AppIconCache;
import app.analytics.util.AppLabelProvider;
import com.samsung.android.sm.common.CommonUtils;
import app.util.SearchHighlightUtils;
import model.AppItem;
import model.HeaderItem;
import app.battery.model.ListItem;
import app.bridge.MultiTypeDelegate;
import app.common.ConfigHelper;
import util.AccessibilityHelper;
import app.excepted.ui.AdapterFilter;
import app.excepted.ui.DelegatingHolder;
import app.excepted.ui.ItemFilter;
import app.floatingbottom.CallbackDispatcher;
import app.selectlist.FooterAdapter;
import app.selectlist.SearchMode;
import jalrilor.ActionClickListener;

public final class AppPowerDetailAdapter extends FooterAdapter implements Filterable {
    /**
     * Wraps the AppRestrictionView that supplies the current sort type, the description text and
     * the search mode; when null, the spinner falls back to sort type 0 and no description header
     * is added.
     */
    public DelegatingHolder sortHolder;
    public final Context context;
    public int headerCount;
    /**
     * Picks which analytics screen a tap on an app row is reported under: 0, 1 or 2; any other
     * value sends no event.
     */
    public final int itemType;
    /**
     * Compared with SearchMode.NORMAL; any other mode lets the selected-apps and filter headers
     * appear.
     */
    public SearchMode sortMode;
    /**
     * When true, row corners follow groups split by sub-header and description rows instead of
     * spanning the whole list.
     */
    public boolean useCardStyle;
    /**
     * Selects the footer view type: 2998 when true, 2997 otherwise.
     */
    public boolean expanded = false;
    /**
     * Non-empty text is highlighted inside each app label.
     */
    public String searchText = "";
    /**
     * 2000 makes taps open app info and long presses go to AppLongClickListener; 2001 makes rows
     * checkable; any other value only logs on click.
     */
    public int listType;
    /**
     * Holds every item that selection works on; setAllSelected, getSelectedItems and
     * countRestrictableApps read it, while the rows shown come from appItems.
     */
    public ArrayList allItems;
    public String lastQuery;
    /**
     * Number of selected app items, starting at 0; only updateSelectedCount writes it.
     */
    public final ConfigHelper selectedCount = new ConfigHelper(0);

    /**
     * Handed to the selected-apps header holder during binding.
     */
    public SelectedAppAdapter selectedAppsAdapter;
    /**
     * Shown ahead of appItems, in the order the entries were added.
     */
    public final ArrayList headerItems;
    /**
     * Set when rebuildHeaders adds the description header, so updateFilterHeader inserts after it.
     */
    public boolean restrictionActive;
    public ArrayList appItems;
    /** The app rows list under the name the scroll-to-last task reads; set with appItems. */
    public ArrayList items;
    public final AppIconCache uidHelper;
    /**
     * Told each time a row's check state is toggled in selection mode.
     */
    public MultiTypeDelegate selectionListener;
    /**
     * Created on the first getFilter call and reused after that.
     */
    public AdapterFilter filter;
    public int pendingCount = 0;

    public AppPowerDetailAdapter(AppRestrictionActivity context, AppIconCache uidHelper, int i, int itemType) {
        this.context = context;
        this.uidHelper = uidHelper;
        this.listType = i;
        this.appItems = new ArrayList();
        this.items = this.appItems;
        this.allItems = new ArrayList();
        this.headerItems = new ArrayList();
        this.itemType = itemType;
    }

    /**
     * Handles a tap on an app row according to listType; the holder supplies the check box and the
     * item whose selected flag is flipped.
     */
    public static void onItemClick(AppPowerDetailAdapter adapter, ListItem item, ItemViewHolder holder) {
        Context context = adapter.context;
        int listType = adapter.listType;
        if (listType != 2000) {
            if (listType != 2001) {
                SemLog.e("AppPowerManagementDetailAdapter", "Click Type Error");
                return;
            }
            // The check box and the item's selected flag flip together, then the count is
            // recomputed; the listener is told the item's current state even when the row has no
            // check box.
            CompoundButton checkBox = holder.checkBox;
            if (checkBox != null) {
                boolean checked = !((AppItem) holder.item).selected;
                checkBox.setChecked(checked);
                ((AppItem) holder.item).selected = checked;
                adapter.updateSelectedCount();
            }
            adapter.selectionListener.onItemCheckedChanged(item, ((AppItem) item).selected);
            return;
        }
        AppItem appItem = (AppItem) item;
        String packageName = appItem.packageName;
        // Android gives each user a block of 100000 uids, so uid 1010123 maps to user 10, and that
        // user's app info is opened.
        int userId = appItem.uid / 100000;
        PkgUid pkgUid = new PkgUid(packageName, userId);
        AppLabelProvider labelProvider = new AppLabelProvider(context);
        labelProvider.prepareUserContext(userId, packageName);
        Context userContext = labelProvider.userContexts.get(userId);
        // When no context could be prepared for the user, app info is not opened, but the
        // analytics event below is still sent.
        if (userContext != null) {
            CommonUtils.openAppInfo(userContext, pkgUid);
        }
        // the screen this list belongs to decides which analytics event is sent
        int screenType = adapter.itemType;
        if (screenType != 0) {
            if (screenType != 1) {
                if (screenType != 2) {
                    return;
                }
                SALogger.sendEvent(context.getString(R.string.screenID_UnmonitoredApps),
                        context.getString(R.string.eventID_UnmonitoredApps_AppListItem));
                return;
            }
            SALogger.sendEvent(context.getString(R.string.screenID_DeepSleepingApps),
                    context.getString(R.string.eventID_DeepSleepingApps_AppListItem));
            return;
        }
        SALogger.sendEvent(context.getString(R.string.screenID_SleepingApps),
                context.getString(R.string.eventID_SleepingApps_AppListItem));
    }

    /**
     * Builds a header row whose type doubles as its flag bits, so getContentViewType maps it like
     * any other item; the uid is the negated type (8 gives -8), which gives each header a fixed
     * negative id from getItemId.
     */
    public static HeaderItem createHeaderItem(int type) {
        HeaderItem headerItem = new HeaderItem();
        headerItem.headerType = type;
        headerItem.flags = type;
        headerItem.uid = -type;
        return headerItem;
    }

    @Override
    public final void bindContentViewHolder(t1_2 viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        ListItem item = getItem(position);
        // A position outside both lists yields null, and the row is left as it was.
        if (item == null) {
            SemLog.e("AppPowerManagementDetailAdapter", "item is null");
            return;
        }

        if (holder instanceof AppSelectedViewHolder) {
            AppSelectedViewHolder recyclerHolder = (AppSelectedViewHolder) holder;
            // The adapter must be handed over before bindItem below, because AppSelectedViewHolder
            // only attaches an adapter it already holds.
            if ((item.getFlags() & 4) != 0) {
                SelectedAppAdapter selectedAdapter = this.selectedAppsAdapter;
                if (selectedAdapter != null) {
                    AppSelectedViewHolder appSelectedHolder = recyclerHolder;
                    appSelectedHolder.selectedAdapter = selectedAdapter;
                }
            }
        }

        holder.bindItem(item);
        View view = holder.a;

        if (holder instanceof SubHeaderFilterViewHolder) {
            SubHeaderFilterViewHolder filterHolder = (SubHeaderFilterViewHolder) holder;
            // The mode is set first. The spinner is then filled from battery_spinner_sort with the
            // restriction view's sort type selected (0 when sortHolder is null), and only after
            // that is the click listener bound.
            if ((item.getFlags() & 8) != 0) {
                DisplayIssueRebootHandler rebootHandler = filterHolder.sortSpinnerView;
                rebootHandler.setMode(this.sortMode);

                DelegatingHolder holderRef = this.sortHolder;
                rebootHandler.setupSpinner(this.context, holderRef != null ? ((AppRestrictionView) holderRef.getTarget()).getSortType() : 0, new CallbackDispatcher(23, this), R.array.battery_spinner_sort);
                rebootHandler.bindClickListener();
            }
        }

        if (holder instanceof DescriptionViewHolder) {
            DescriptionViewHolder descHolder = (DescriptionViewHolder) holder;
            if ((item.getFlags() & 2) != 0 && this.sortHolder != null) {
                String description = AppRestrictionView.descriptionOf((AppRestrictionView) this.sortHolder.getTarget());
                // The same text also becomes the row's content description, because the factory
                // hides the text view itself from accessibility.
                descHolder.binding.descriptionText.setText(description);
                descHolder.a.setContentDescription(description);
            }
        }

        Context context = this.context;
        AppLabelProvider labelProvider = new AppLabelProvider(context);
        AppItem appItem = (AppItem) item;
        String packageName = appItem.packageName;
        int userId = appItem.uid / 100000;
        PkgUid pkgUid = new PkgUid(packageName, userId);

        // Only app rows carry flag 256; header rows skip everything below.
        if ((item.getFlags() & 256) != 0) {
            // getSectionIndex counts flagged rows up to and including this one, so subtracting one
            // gives the zero-based index among app rows: with two headers, position 2 gives 0.
            int i2 = getSectionIndex(position) - 1;
            if (i2 < 0) {
                // Clears any delegate left on a recycled view.
                ViewCompat.setAccessibilityDelegate(view, null);
            } else {
                ViewCompat.setAccessibilityDelegate(view, new AccessibilityItemDelegate(i2));
            }

            this.uidHelper.loadIcon(pkgUid, holder.icon, true);
            String label = labelProvider.labelFor(userId, packageName);

            // With a search query, the matching part of the label is coloured; otherwise the plain
            // label is set, which also drops any highlighting left on a recycled row.
            if (!TextUtils.isEmpty(this.searchText)) {
                int highlightColor = context.getResources().getColor(R.color.winset_description_web_link_textview_text_color_on_content_bg_theme, null);
                holder.titleText.setText(SearchHighlightUtils.INSTANCE.highlightText(holder.titleText, label, this.searchText, highlightColor));
            } else {
                holder.titleText.setText(label);
            }

            if (this.listType == 2001) {
                holder.checkBox.setChecked(((AppItem) item).selected);
                // Skips the check-mark animation, so a recycled row shows its state at once.
                holder.checkBox.jumpDrawablesToCurrentState();
            }

            // Only battery rows have the info layout; it is shown for items of type 1 and hidden
            // for all others, so recycled rows do not keep it.
            if ((holder instanceof BatteryItemViewHolder) && holder.infoLayout != null) {
                if (item.getType() == 1) {
                    holder.infoLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.infoLayout.setVisibility(View.GONE);
                }
            }

            view.setOnClickListener(new ActionClickListener(this, item, holder, 11));

            // Long presses are turned off in selection mode; otherwise they go to
            // AppLongClickListener with the app's package and user.
            if (this.listType == 2001) {
                view.setLongClickable(false);
            } else {
                view.setOnLongClickListener(new AppLongClickListener(this, pkgUid, item));
            }
        }
    }

    @Override
    public final t1_2 createContentViewHolder(ViewGroup parent, int type) {
        return ItemViewHolderFactory.createViewHolder(parent, LayoutInflater.from(this.context), type);
    }

    @Override
    public final int getContentItemCount() {
        return this.headerItems.size() + this.appItems.size();
    }

    @Override
    public final int getContentViewType(int position) {
        ListItem item = getItem(position);
        if (item == null) {
            return -1;
        }
        int flags = item.getFlags();

        if ((flags & 4) != 0) {
            return 2;
        }
        if ((flags & 8) != 0) {
            return 4;
        }
        if ((flags & 17) != 0) {
            return 3;
        }
        if ((flags & 2) != 0) {
            return 5;
        }
        if ((flags & 32) != 0) {
            return 6;
        }
        if ((flags & 64) != 0) {
            return 7;
        }
        return this.listType == 2000 ? 0 : 1;
    }

    @Override
    public final int getFooterViewType() {
        return this.expanded ? 2998 : 2997;
    }

    @Override
    public final void bindRoundedCorners(t1_2 viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            View view = holder.a;
            RoundedCornerRelativeLayout roundedContainer = holder.roundedContainer;

            if (roundedContainer != null) {
                int type = 12;
                // In card style a group starts after a sub-header (3) or description (5) row and
                // ends before a sub-header row or at the end of the list.
                if (this.useCardStyle) {
                    int prevType = getContentViewType(position - 1);
                    int nextType = getContentViewType(position + 1);
                    View dividerLine = view.findViewById(R.id.divider_line);

                    if (roundedContainer == null) {
                        return;
                    }

                    if (prevType == 3 || prevType == 5) {
                        if (nextType == 3 || position == getContentItemCount() - 1) {
                            roundedContainer.setRoundedCorners(15);
                            if (dividerLine != null) dividerLine.setVisibility(View.GONE);
                        } else {
                            if (dividerLine != null) dividerLine.setVisibility(View.VISIBLE);
                            roundedContainer.setRoundedCorners(3);
                        }
                    } else if (nextType == 3 || position == getContentItemCount() - 1) {
                        roundedContainer.setRoundedCorners(12);
                        if (dividerLine != null) dividerLine.setVisibility(View.GONE);
                    } else {
                        if (dividerLine != null) dividerLine.setVisibility(View.VISIBLE);
                        roundedContainer.setRoundedCorners(0);
                    }
                } else {
                    int contentItemCount = getContentItemCount();
                    if (contentItemCount <= 0) {
                        return;
                    }
                    // With headers, the first app row starts the group and header rows get 0: two
                    // headers and five rows in all give 3, 0 and 12 at positions 2, 3 and 4, and a
                    // single app row after the headers gets 15.
                    if (!this.headerItems.isEmpty()) {
                        int headerCount = this.headerItems.size();
                        if (position == headerCount) {
                            if (contentItemCount == headerCount + 1) {
                                type = 15;
                            } else {
                                type = 3;
                            }
                        } else if (position != contentItemCount - 1) {
                            type = 0;
                        }
                    } else {
                        // Without headers, the whole list forms one group.
                        boolean isFirst = position == 0;
                        boolean isLast = position == contentItemCount - 1;

                        if (contentItemCount == 1) {
                            type = 15;
                        } else if (!isFirst) {
                            type = isLast ? 12 : 0;
                        } else {
                            type = 3;
                        }
                    }

                    roundedContainer.setRoundedCorners(type);

                    boolean isLast = position == getContentItemCount() - 1;
                    view.findViewById(R.id.divider_line).setVisibility(isLast ? View.GONE : View.VISIBLE);
                    // Requests a layout pass so the new corners are drawn.
                    roundedContainer.requestLayout();
                }
            }
        }
    }

    /**
     * Sets the selected flag on every item in allItems that carries bit 256 or 4096 (mask 0x1100),
     * including items not in appItems, then recomputes the count.
     */
    public final void setAllSelected(boolean selected) {
        Iterator it = this.allItems.iterator();
        while (it.hasNext()) {
            ListItem item = (ListItem) it.next();
            if ((item.getFlags() & 0x1100) != 0) {
                ((AppItem) item).selected = selected;
            }
        }
        f();
        updateSelectedCount();
    }

    /**
     * Returns the app row count minus the items in allItems flagged as sub-headers (bits 1 or 16),
     * never below zero: 10 rows with 2 sub-headers give 8.
     */
    public final int countRestrictableApps() {
        int appSize = this.appItems.size();
        ArrayList list = new ArrayList();

        for (ListItem item : (ArrayList<ListItem>) this.allItems) {
            if ((item.getFlags() & 0x11) != 0) {
                list.add(item);
            }
        }
        return Math.max(appSize - list.size(), 0);
    }

    /**
     * Counts rows flagged 256 from position 0 through position, clamped to the last content row; a
     * negative position gives 0. Each call walks from the start, so the cost grows with position.
     */
    public final int getSectionIndex(int position) {
        if (position < 0) {
            return 0;
        }

        int count = 0;
        int max = Math.min(position, getContentItemCount() - 1);

        for (int i = 0; i <= max; i++) {
            ListItem item = getItem(i);
            if (item != null && (item.getFlags() & 256) != 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Positions below headerItems.size() map to headers and the rest map to appItems; with 2
     * headers, position 5 is appItems index 3. Out-of-range positions give null.
     */
    public final ListItem getItem(int position) {
        if (position < 0 || position >= getContentItemCount()) {
            return null;
        }

        if (position < this.headerItems.size()) {
            return (ListItem) this.headerItems.get(position);
        }

        int appPosition = position - this.headerItems.size();
        if (appPosition < this.appItems.size()) {
            return (ListItem) this.appItems.get(appPosition);
        }
        return null;
    }

    /**
     * An unset value reads as 0.
     */
    public final int getSelectedCount() {
        Integer count = (Integer) this.selectedCount.get();
        return count == null ? 0 : count.intValue();
    }

    /**
     * Collects the items in allItems that are selected and flagged 256 or 4096, in list order,
     * using the same mask as setAllSelected.
     */
    public final ArrayList getSelectedItems() {
        ArrayList selected = new ArrayList();
        for (ListItem item : (ArrayList<ListItem>) this.allItems) {
            if (((AppItem) item).selected && (item.getFlags() & 0x1100) != 0) {
                selected.add(item);
            }
        }
        return selected;
    }

    @Override
    public final long getItemId(int position) {
        ListItem item;
        if (this.appItems == null || position < 0 || position >= getContentItemCount() || (item = getItem(position)) == null) {
            return (long) position;
        }
        return ((AppItem) item).uid;
    }

    @Override
    public final Filter getFilter() {
        if (this.filter == null) {
            this.filter = new AdapterFilter(this, 3);
        }
        return this.filter;
    }

    /**
     * Rebuilds the headers from scratch in a fixed order. The type-64 row always comes first;
     * then, only in single-column layout, come description (2), selected apps (4) and filter (8).
     * Outside single-column layout restrictionActive keeps its previous value.
     */
    public final void rebuildHeaders() {
        boolean hasFilterOption;
        boolean hasSearchOption;
        boolean hasRestrictOption;

        this.headerItems.clear();
        this.headerItems.add(createHeaderItem(64));

        Context context = this.context;
        if (AccessibilityHelper.useSingleColumn(context)) {
            DelegatingHolder weakHolder = this.sortHolder;
            if (weakHolder != null) {
                AppRestrictionView view = (AppRestrictionView) weakHolder.getTarget();
                int listType = view.listType;
                SearchMode mode = view.mode;
                // The description header appears in NORMAL mode unless the restriction view's list
                // type is 2, or in DELETE mode when the list type is 4.
                hasSearchOption = (mode == SearchMode.NORMAL && listType != 2) || (mode == SearchMode.DELETE && listType == 4);
            } else {
                hasSearchOption = false;
            }

            SearchMode sortMode = this.sortMode;
            SearchMode normal = SearchMode.NORMAL;
            // The selected-apps header needs a non-NORMAL mode, the selected section allowed and
            // at least one selected app, so the count must be current before this runs.
            hasRestrictOption = sortMode != normal && AccessibilityHelper.shouldShowSelectedSection(context) && getSelectedCount() > 0;
            hasFilterOption = this.sortMode != normal && !this.allItems.isEmpty();

            if (hasSearchOption) {
                this.headerItems.add(createHeaderItem(2));
                this.restrictionActive = true;
            } else {
                this.restrictionActive = false;
            }

            if (hasRestrictOption) {
                this.headerItems.add(createHeaderItem(4));
            }

            if (hasFilterOption) {
                this.headerItems.add(createHeaderItem(8));
            }
        }
    }

    /**
     * Shows or hides the selected-apps header without rebuilding the others. It goes at index 1,
     * right after the type-64 row, or at index 2 when the description header is present. This
     * relies on rebuildHeaders having run, since add throws IndexOutOfBoundsException when the
     * index is past the list's size.
     */
    public final void updateFilterHeader(boolean show) {
        SearchMode sortMode = this.sortMode;
        SearchMode normal = SearchMode.NORMAL;

        boolean isVisible = sortMode != normal && AccessibilityHelper.useSingleColumn(this.context) && AccessibilityHelper.shouldShowSelectedSection(this.context) && show;
        int insertionIndex = this.restrictionActive ? 2 : 1;

        this.headerItems.removeIf(new ItemFilter(22));

        if (isVisible) {
            this.headerItems.add(insertionIndex, createHeaderItem(4));
        }
        f();
    }

    /**
     * Recounts the selected items from allItems and writes the count only when it differs from the
     * stored value, treating an unset value as 0.
     */
    public final void updateSelectedCount() {
        Integer currentCount = (Integer) this.selectedCount.get();
        if (currentCount == null) {
            currentCount = 0;
        }
        int newCount = getSelectedItems().size();
        if (currentCount.intValue() != newCount) {
            this.selectedCount.set(newCount);
        }
    }
}
