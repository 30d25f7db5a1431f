/*
 * RecyclerView adapter for the strip or grid of selected apps. items holds the app entries
 * followed by padding entries that fillEmptySpaces appends: blank cells (type 1007), spacer rows
 * (10001) and one footer row of columnCount entries (10002). setItems, setViewMode,
 * updateFooterHeight and app removals rebuild that padding and redraw. setGridState only stores
 * the column data for the next rebuild. In grid mode (1001), onBindViewHolder sizes the spacer and
 * footer rows after the holder has bound them.
 */
package app.excepted.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.ram.ui.excepted.ValvaRenListActivity;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

import app.analytics.util.AppIconCache;
import app.ui.binding.BaseItemBinding;
import theme.ContextUtils;
import app.ui.layout.GridModeListener;
import app.ui.layout.SpacingCalculator;

public final class ExceptedSelectedAdapter extends RecyclerView.Adapter
        implements GridModeListener {

    /**
     * One shared empty header list, passed to every bind, so holders use the adapter position as
     * the item index.
     */
    public static final ArrayList EMPTY_LIST = new ArrayList<>(0);
    public final Context context;
    public final AppIconCache iconCache;
    public final ArrayList items = new ArrayList();
    public final ExceptedRemoveListener removeListener;
    /**
     * 1001 is grid mode. fillEmptySpaces and the bind-time row sizing only happen in that mode.
     */
    public int viewType = 1002;
    public FilterTypeListener headerHolder;
    public int selectedCount = 0;
    public int edgeOffset = 0;
    public int columnCount = 1;
    public int footerHeight = 0;
    public int bottomPadding = 0;
    public boolean hasOneButtonFooter = false;

    public int spacerHeight = 0;
    public boolean hasSpacers = false;

    public int spacerCount = 0;
    /**
     * The index of the last real app, set by setItems. ExceptedHeaderHolder reads it and resets it
     * to -1 after scheduling the scroll.
     */
    public int scrollToPosition = -1;

    public boolean isSearchMode = false;

    public ExceptedSelectedAdapter(ValvaRenListActivity context, AppIconCache iconCache) {
        this.removeListener = new ExceptedRemoveListener(this);
        this.context = context;
        this.iconCache = iconCache;
    }

    @Override
    public void setGridState(int selectedCount, int columnCount) {
        // Stores the values only. The padding reflects them the next time fillEmptySpaces runs.
        this.selectedCount = selectedCount;
        this.columnCount = columnCount;
    }

    @Override
    public void setViewMode(int mode) {
        viewType = mode;
        fillEmptySpaces();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry carries its own view type, so padding entries report 1007, 10001 or 10002.
        return position < items.size()
                ? ((AppData) items.get(position)).viewType
                : 1005;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final View itemView = holder.itemView;

        ((ExceptedBaseHolder) holder).bind(context, iconCache, position, items, EMPTY_LIST, viewType, null, removeListener);

        if (viewType == 1001) {
            // This local shadows the field: it is the entry's type, while the outer check used the
            // adapter's mode.
            final int viewType = getItemViewType(position);
            final ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            switch (viewType) {
                case 10001:
                    if (lp.height != spacerHeight) {
                        lp.height = spacerHeight;
                        itemView.setLayoutParams(lp);
                    }
                    itemView.setVisibility(View.VISIBLE);
                    itemView.setBackground(null);
                    break;

                case 10002:
                    if (lp.height != footerHeight) {
                        lp.height = footerHeight;
                        itemView.setLayoutParams(lp);
                    }
                    // A footer of zero height is hidden as well as shrunk.
                    itemView.setVisibility(footerHeight > 0 ? View.VISIBLE : View.GONE);
                    itemView.setBackgroundColor(ContextUtils.getBackgroundColor(context));
                    break;

                default:
                    if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        itemView.setLayoutParams(lp);
                    }
                    itemView.setVisibility(View.VISIBLE);
                    itemView.setBackground(null);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int typeOf) {
        k2.g_2 binding = (BaseItemBinding) k2.d_2.a(
                LayoutInflater.from(context),
                R.layout.app_selected_item,
                parent, false);

        View itemView = binding.c;
        // Every holder is created with view type 0, whatever typeOf is, so each one takes the
        // app-item path of ExceptedSelectedHolder.bind.
        ExceptedSelectedHolder holder = new ExceptedSelectedHolder(0, itemView);
        holder.binding = binding;

        holder.owner = this;
        return holder;
    }

    /** Pads the grid with blank cells, spacer rows and a trailing footer row. */
    public void fillEmptySpaces() {

        // Entries matching ItemFilter are removed first, so the padding is rebuilt from the
        // current apps.
        items.removeIf(new ItemFilter(this, 0));

        hasSpacers = false;
        spacerCount = 0;
        if (viewType == 1001 && selectedCount > 0) {

            int columns = columnCount;
            // Blank cells complete the last row. For example, 5 apps in 3 columns leave 5 % 3 = 2,
            // so 1 blank is added to make 6 entries. With 6 apps, nothing is added.
            int fillCount = items.size() % columns;

            if (fillCount != 0) {
                fillCount = columns - fillCount;
            }

            for (int i = 0; i < fillCount; i++) {
                AppData emptyItem = new AppData();
                emptyItem.viewType = 1007;
                items.add(emptyItem);
            }

            // SpacingCalculator works out the spacer height, the spacer count and how many spacer
            // entries to add, from the padded count, the columns, edgeOffset, the minimum row
            // height and the footer height.
            spacerHeight = SpacingCalculator
                    .calculate(items.size(), columnCount, edgeOffset, computeSpacerHeight(), footerHeight).spacerHeight;
            spacerCount = SpacingCalculator
                    .calculate(items.size(), columnCount, edgeOffset, computeSpacerHeight(), footerHeight).spacerCount;
            int spacersToAdd = SpacingCalculator
                    .calculate(items.size(), columnCount, edgeOffset, computeSpacerHeight(), footerHeight).extraSpacers;
            SemLog.d("ExceptedSelectedAdapter", "fillEmptySpaces: Adding " + spacersToAdd + " spacer items");

            if (spacersToAdd > 0) {
                hasSpacers = true;
                for (int i = 0; i < spacersToAdd; i++) {
                    AppData spacerItem = new AppData();
                    spacerItem.viewType = 10001;
                    items.add(spacerItem);
                }
            }

            // The footer row always holds exactly columnCount entries, so it spans a whole grid
            // row.
            for (int fa = 0; fa < columnCount; fa++) {
                AppData footerItem = new AppData();
                footerItem.viewType = 10002;
                items.add(footerItem);
            }
        }
    }

    public int computeSpacerHeight() {
        // The minimum height of one app row is the container minimum height plus the icon's top
        // margin plus the container's bottom margin.
        return context.getResources().getDimensionPixelSize(R.dimen.selected_app_container_min_height)
                + context.getResources().getDimensionPixelSize(R.dimen.selected_app_icon_margin_top)
                + context.getResources().getDimensionPixelSize(R.dimen.selected_app_container_margin_bottom);
    }

    public void setItems(List list) {
        items.clear();
        items.addAll(list);
        // The scroll target is the last real app, recorded before padding is appended. An empty
        // list queues no scroll.
        scrollToPosition = items.isEmpty() ? -1 : items.size() - 1;
        fillEmptySpaces();
        notifyDataSetChanged();
    }

    public void onSearchModeChanged() {
        notifyDataSetChanged();
    }

    public void updateFooterHeight() {
        // The footer height is the chosen footer dimension plus bottomPadding. The padding is
        // rebuilt only when the height actually changes.
        int footerDimenRes = hasOneButtonFooter
                ? R.dimen.one_button_footer_height
                : R.dimen.action_mode_no_button_list_footer_height;

        int newHeight = context.getResources().getDimensionPixelSize(footerDimenRes) + bottomPadding;

        if (footerHeight != newHeight) {
            footerHeight = newHeight;
            fillEmptySpaces();
            notifyDataSetChanged();
        }
    }
}
