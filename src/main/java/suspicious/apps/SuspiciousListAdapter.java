/*
 * Feeds a RecyclerView listing app items that can be checked, framed by two description rows.
 * Content position 0 is the primary description and the last content position is the secondary
 * one. Position p in between shows items.get(p - 1): a header row when that item's view type is 2,
 * a checkable row otherwise. getContentViewType maps positions to types 0-3, and
 * createContentViewHolder builds the matching holder. bindContentViewHolder then fills it and sets
 * rounded-corner codes from each row's neighbours. Checked state lives in each AppItem's checked
 * field. Every change to items or to a check reports the new checked count to selectionListener,
 * which must be assigned before setItems or toggleItemChecked runs.
 */
package suspicious.apps;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.cleaner.ui.SuspiciousAppsActivity;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import app.analytics.util.AppIconCache;
import app.analytics.util.AppLabelProvider;
import app.glance.TaggedHolder;
import app.selectlist.FooterAdapter;
import powermode.detail.ItemClickListener;

import model.AppItem;
import app.battery.model.ListItem;

import holders.DescriptionViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SuspiciousListAdapter extends FooterAdapter {
    public final Context context;
    public final AppIconCache iconLoader;
    public final ArrayList<ListItem> items;
    /**
     * Shown in the row at position 0; stays null until set from outside.
     */
    public String primaryDescription;
    /**
     * Shown in the last content row, the type 3 description.
     */
    public String secondaryDescription;
    /**
     * Receives the checked count on every setItems and toggle call; a null value makes those calls
     * throw NullPointerException.
     */
    public TaggedHolder selectionListener;

    public SuspiciousListAdapter(SuspiciousAppsActivity suspiciousAppsActivity, AppIconCache appIconCache) {
        this.context = suspiciousAppsActivity;
        this.iconLoader = appIconCache;
        this.items = new ArrayList<>();
    }

    /**
     * Position is a content position, so the item index is position - 1. The checkbox is set to
     * the negation of the model value before the model is flipped, which keeps the two in step.
     * When the checkbox or item is null nothing is toggled, but the count is still reported.
     */
    public static void toggleItemChecked(SuspiciousListAdapter adapter, CheckableItemViewHolder holder, int position) {
        int index = position - 1;
        ArrayList<ListItem> items = adapter.items;
        CheckBox checkBox = holder.checkBox;
        if (checkBox != null && items.get(index) != null) {
            SemLog.d("SuspiciousListAdapter", "toggleCheckedItem :" + ((AppItem) items.get(index)).packageName + ", isChecked:" + ((AppItem) items.get(index)).checked);
            checkBox.setChecked(!((AppItem) items.get(index)).checked);
            ((AppItem) items.get(index)).checked = !((AppItem) items.get(index)).checked;
        } else {
            Log.d("SuspiciousListAdapter", "holder.checkBox != null");
        }
        adapter.selectionListener.updateSelectedCount(adapter.getCheckedItems().size());
    }

    @Override
    public final void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        SemLog.d("SuspiciousListAdapter", "onBindDataViewHolder");
        if (holder instanceof DescriptionViewHolder) {
            ((DescriptionViewHolder) holder).bind(position == 0 ? this.primaryDescription : this.secondaryDescription, position == 0);
        } else if (holder instanceof CheckableItemViewHolder) {
            CheckableItemViewHolder checkableItemViewHolder = (CheckableItemViewHolder) holder;
            // A new label provider is created on every bind of a checkable row.
            AppLabelProvider appLabelProvider = new AppLabelProvider(this.context);
            ListItem listItem = this.items.get(position - 1);
            if (listItem == null) {
                SemLog.e("SuspiciousListAdapter", "item is null");
                return;
            }
            AppItem appItem = (AppItem) listItem;
            // uid / 100000 gives the user id
            this.iconLoader.loadIcon(new PkgUid(appItem.packageName, appItem.uid / 100000), checkableItemViewHolder.icon, true);
            String label = appLabelProvider.getLabel(appItem.uid / 100000, appItem.packageName);
            checkableItemViewHolder.title.setText(label);
            checkableItemViewHolder.checkBox.setChecked(appItem.checked);
            // The listener captures the position at bind time, together with this adapter and the
            // holder.
            checkableItemViewHolder.itemView.setOnClickListener(new ItemClickListener(this, checkableItemViewHolder, position));
            bindRoundedCorners(holder, position);
        } else if (holder instanceof HeaderViewHolder) {
            RoundedCornerRelativeLayout roundedCornerRelativeLayout = ((HeaderViewHolder) holder).container;
            String string = this.context.getResources().getString(R.string.setting_block_apps_with_excessive_ads_intelligent_blocking);
            ((HeaderViewHolder) holder).headerText.setText(string);
            // A header right after the top description (position 1) gets corner code 3, and any
            // other header gets 0.
            if (position == 1) {
                roundedCornerRelativeLayout.setRoundedCorners(3);
            } else {
                roundedCornerRelativeLayout.setRoundedCorners(0);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder createContentViewHolder(ViewGroup viewGroup, int viewType) {
        // Types 0 and 3 both produce a DescriptionViewHolder and type 2 a HeaderViewHolder; any
        // other type falls through to a checkable row.
        if (viewType != 0 && viewType != 3) {
            if (viewType == 2) {
                View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_item_view, viewGroup, false);
                HeaderViewHolder headerViewHolder = new HeaderViewHolder(headerView);
                headerViewHolder.headerText = (TextView) headerView.findViewById(R.id.header);
                headerViewHolder.container = (RoundedCornerRelativeLayout) headerView.findViewById(R.id.container);
                return headerViewHolder;
            }
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.checkable_list_item, viewGroup, false);
            CheckableItemViewHolder checkableItemViewHolder = new CheckableItemViewHolder(itemView);
            checkableItemViewHolder.icon = (ImageView) itemView.findViewById(R.id.icon);
            checkableItemViewHolder.title = (TextView) itemView.findViewById(R.id.title);
            checkableItemViewHolder.checkBox = (CheckBox) itemView.findViewById(androidx.appcompat.R.id.checkbox);
            checkableItemViewHolder.container = (RoundedCornerRelativeLayout) itemView.findViewById(R.id.container);
            return checkableItemViewHolder;
        }
        View descriptionView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.description_item_view, viewGroup, false);
        return new DescriptionViewHolder(descriptionView);
    }

    /**
     * Builds a new list of the items whose checked flag is true, in list order; it is empty when
     * none are checked.
     */
    public final ArrayList getCheckedItems() {
        ArrayList checkedItems = new ArrayList();
        ArrayList<ListItem> items = this.items;
        if (items != null) {
            Iterator<ListItem> it = items.iterator();
            while (it.hasNext()) {
                ListItem next = it.next();
                if (((AppItem) next).checked) {
                    checkedItems.add(next);
                }
            }
        }
        return checkedItems;
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the argument do
     * not show here; null just clears it. The count is reported before the view is refreshed.
     */
    public final void setItems(List list) {
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        this.selectionListener.updateSelectedCount(getCheckedItems().size());
        Log.d("SuspiciousListAdapter", "ITEM SIZE : " + this.items.size());
        notifyDataSetChanged();
    }

    @Override
    public final long getItemId(int position) {
        // Footer rows get -1 and the top description gets 0. Item rows use the app uid. Any other
        // row, such as the last description, uses its position: with 2 items, position 3 fails
        // index < size and returns 3.
        if (isFooterPosition(position)) {
            return -1L;
        }
        if (position == 0) {
            return 0L;
        }
        int index = position - 1;
        ArrayList<ListItem> items = this.items;
        if (items != null && index < items.size() && this.items.get(index) != null) {
            return ((AppItem) this.items.get(index)).uid;
        }
        return position;
    }

    @Override
    public final void bindRoundedCorners(RecyclerView.ViewHolder holder, int position) {
        // Only checkable rows are styled. A row opens a run when the row before is the top
        // description, and closes it when the next row is type 3 or it sits at contentItemCount -
        // 2. Open and close gives code 15, open only gives 3, close only gives 12, and neither
        // gives 0. The divider is hidden for codes 15 and 12. Example with 3 items (count 5):
        // position 1 gets 3, position 2 gets 0, and position 3 gets 12.
        if (holder instanceof CheckableItemViewHolder) {
            CheckableItemViewHolder checkableItemViewHolder = (CheckableItemViewHolder) holder;
            RoundedCornerRelativeLayout roundedCornerRelativeLayout = checkableItemViewHolder.container;
            View view = checkableItemViewHolder.itemView;
            int contentItemCount = getContentItemCount();
            int previousPosition = position - 1;
            int previousViewType = previousPosition >= 0 ? getContentViewType(previousPosition) : -1;
            int nextPosition = position + 1;
            int nextViewType = nextPosition < contentItemCount ? getContentViewType(nextPosition) : -1;
            if (previousViewType == 0 || position == 1) {
                if (nextViewType == 3 || position == contentItemCount - 2) {
                    roundedCornerRelativeLayout.setRoundedCorners(15);
                    View dividerLine = view.findViewById(R.id.divider_line);
                    if (dividerLine != null) {
                        dividerLine.setVisibility(8);
                    }
                } else {
                    roundedCornerRelativeLayout.setRoundedCorners(3);
                    View dividerLine = view.findViewById(R.id.divider_line);
                    if (dividerLine != null) {
                        dividerLine.setVisibility(0);
                    }
                }
            } else if (nextViewType == 3 || position == contentItemCount - 2) {
                roundedCornerRelativeLayout.setRoundedCorners(12);
                View dividerLine = view.findViewById(R.id.divider_line);
                if (dividerLine != null) {
                    dividerLine.setVisibility(8);
                }
            } else {
                roundedCornerRelativeLayout.setRoundedCorners(0);
                View dividerLine = view.findViewById(R.id.divider_line);
                if (dividerLine != null) {
                    dividerLine.setVisibility(0);
                }
            }
            // items.get(position) is the item shown on the next row, since row p shows items.get(p
            // - 1). A row directly above a header therefore also hides its divider.
            if (position < this.items.size() && this.items.get(position).getViewType() == 2) {
                view.findViewById(R.id.divider_line).setVisibility(8);
            }
        }
    }

    @Override
    public final int getContentItemCount() {
        int count;
        ArrayList<ListItem> items = this.items;
        if (items == null) {
            count = 0;
        } else {
            count = items.size();
        }
        // The extra 2 counts the top and bottom description rows, so an empty list still yields 2.
        return count + 2;
    }

    @Override
    public final int getContentViewType(int position) {
        // With 3 items the last position is 4: position 0 gives 0, positions 1-3 come from the
        // items, 4 gives 3, and anything outside 0-4 gives -1.
        int lastPosition = getContentItemCount() - 1;
        if (position == 0) {
            return 0;
        }
        if (position == lastPosition) {
            return 3;
        }
        if (position <= 0 || position >= lastPosition) {
            return -1;
        }
        return this.items.get(position - 1).getViewType() == 2 ? 2 : 1;
    }
}
