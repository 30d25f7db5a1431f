/*
 * Holds the selected AppData shown as icon cells. In grid mode it pads the list with placeholder
 * entries told apart by pendingFlags: 1007 completes the last row, 10001 adds spacer rows, and
 * 10002 adds one footer cell per column. setViewMode, setItems and updateFooterHeight rerun
 * fillEmptySpaces and then call f(). Binding sizes spacer and footer cells from emptyRowHeight and
 * footerHeight, and AppItemViewHolder reads spanCount, spacerCount and hasSpacers back from this
 * adapter.
 */
package app.valvaren;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.s0_2;
import androidx.recyclerview.widget.u1_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.ram.ui.excepted.ValvaRenListActivity;
import com.samsung.android.util.SemLog;

import app.ui.binding.IconItemBaseBinding;
import databinding.BindingLayout;
import databinding.BindingMapperHolder;
import app.ui.FilterPredicate;
import app.util.AppIconCache;
import app.ui.widget.RoundedCornerUtils;
import app.widget.util2.AppSelectionListener;
import grid.SpacingCalculator;

import java.util.ArrayList;
import java.util.List;

public final class ExceptedSelectedAdapter extends s0_2 implements AppSelectionListener {
    /**
     * A shared empty header list passed to bindItem, so that holders use position directly as the
     * item index.
     */
    public static final ArrayList EMPTY_LIST = new ArrayList(0);
    public final Context context;
    public final ArrayList<AppData> items = new ArrayList<>();
    public final AppIconCache iconLoader;
    public int viewMode = 1002;
    /**
     * Padding is built only while scrollOffset is positive. setScrollAndSpan and setSpacing store
     * it together with spanCount but do not rebuild the list, so new values take effect at the
     * next fillEmptySpaces.
     */
    public int scrollOffset = 0;
    public int gap = 0;
    public int spanCount = 1;
    public int footerHeight = 0;
    public int baseFooterHeight = 0;
    public boolean hasButton = false;
    public int emptyRowHeight = 0;
    public FilterTypeListenerAdapter recyclerHolder = null;
    public boolean hasSpacers = false;
    public int spacerCount = 0;
    /**
     * Holds the index of the last real item after setItems, or -1. ListViewHolder reads it once
     * and resets it, and a removal clears it.
     */
    public int pendingScroll = -1;
    public final SelectedAppRemovalListener removalListener = new SelectedAppRemovalListener(this);

    public ExceptedSelectedAdapter(ValvaRenListActivity valvaRenListActivity, AppIconCache appIconCache) {
        this.context = valvaRenListActivity;
        this.iconLoader = appIconCache;
    }

    @Override
    /** Sets the row layout kind (1002 is the vertical layout's) and redraws the rows. */
    public final void setViewType(int viewType) {
        if (this.viewMode != viewType) {
            this.viewMode = viewType;
            f();
        }
    }

    public final void setSpacing(int spacing, int columns) {
        setScrollAndSpan(spacing, columns);
    }

    @Override
    public final void setMode(int mode) {
        setViewMode(mode);
    }

    public final void setScrollAndSpan(int scrollOffset, int spanCount) {
        this.scrollOffset = scrollOffset;
        this.spanCount = spanCount;
    }

    public final void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        fillEmptySpaces();
        f();
    }

    @Override
    public final int c() {
        return this.items.size();
    }

    @Override
    public final long d(int position) {
        return position;
    }

    @Override
    public final int e(int position) {
        ArrayList arrayList = this.items;
        // Past the end of items the type is 1005. Otherwise it is the entry's pendingFlags, for
        // example 10001 for a spacer.
        return position < arrayList.size() ? ((AppData) arrayList.get(position)).pendingFlags : 1005;
    }

    @Override
    public final void l(u1_2 holder, int position) {
        View view = holder.a_3;
        ((BaseViewHolder) holder).bindItem(this.context, this.iconLoader, position, this.items, EMPTY_LIST, this.viewMode, null, this.removalListener);
        // In grid mode the height follows the entry kind. Spacers take emptyRowHeight, and footers
        // take footerHeight and are GONE when it is 0 or less. All other cells wrap their content
        // (-2). Layout params are reassigned only when the height differs.
        if (this.viewMode == 1001) {
            int e = e(position);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (e == 10001) {
                int rowHeight = this.emptyRowHeight;
                if (layoutParams.height != rowHeight) {
                    layoutParams.height = rowHeight;
                    view.setLayoutParams(layoutParams);
                }
                view.setVisibility(View.VISIBLE);
                view.setBackground(null);
                return;
            }
            if (e == 10002) {
                int height = this.footerHeight;
                if (layoutParams.height != height) {
                    layoutParams.height = height;
                    view.setLayoutParams(layoutParams);
                }
                view.setVisibility(this.footerHeight <= 0 ? View.GONE : View.VISIBLE);
                view.setBackgroundColor(RoundedCornerUtils.getRoundedCornerColor(this.context));
                return;
            }
            if (layoutParams.height != -2) {
                layoutParams.height = -2;
                view.setLayoutParams(layoutParams);
            }
            view.setVisibility(View.VISIBLE);
            view.setBackground(null);
        }
    }

    @Override
    public final u1_2 n(ViewGroup viewGroup, int type) {
        // Whatever type is requested, the same app_selected_item layout becomes an
        // AppItemViewHolder of type 0 owned by this adapter.
        BindingLayout binding = (IconItemBaseBinding) BindingMapperHolder.inflate(LayoutInflater.from(this.context), R.layout.app_selected_item, viewGroup, false);
        AppItemViewHolder holder = new AppItemViewHolder(0, binding.root);
        holder.binding = binding;
        holder.owner = this;
        return holder;
    }

    public final void fillEmptySpaces() {
        ArrayList<AppData> arrayList = this.items;
        arrayList.removeIf(new FilterPredicate(this, 5));
        // The spacer state is reset on each call, so list mode or a scrollOffset of 0 leaves
        // hasSpacers false and spacerCount 0.
        this.hasSpacers = false;
        this.spacerCount = 0;
        if (this.viewMode == 1001 && this.scrollOffset > 0) {
            final int spanCount = this.spanCount;
            // Example: 10 items in 4 columns leave 10 % 4 = 2, so 2 padding entries bring the
            // total to 12. A spanCount of 0 would throw ArithmeticException.
            int size = arrayList.size() % spanCount;
            final int totalItems = size == 0 ? 0 : spanCount - size;
            // Pad the last row up to a full span.
            for (int i = 0; i < totalItems; i++) {
                AppData appData = new AppData();
                appData.pendingFlags = 1007;
                arrayList.add(appData);
            }
            int spacerRowHeight = getSpacerRowHeight();
            // SpacingCalculator.calculate takes the padded count, the columns, the gap, the summed
            // dimension height and footerHeight. Its spacerHeight becomes emptyRowHeight, its
            // extraPadding becomes spacerCount, and its spacerCount is the number of 10001 entries
            // added.
            final int totalItems2 = SpacingCalculator.calculate(arrayList.size(), spanCount, this.gap, spacerRowHeight, this.footerHeight).spacerHeight;
            this.emptyRowHeight = totalItems2;
            spacerCount = SpacingCalculator.calculate(arrayList.size(), spanCount, this.gap, spacerRowHeight, this.footerHeight).extraPadding;
            final int totalItems3 = SpacingCalculator.calculate(arrayList.size(), spanCount, this.gap, getSpacerRowHeight(), this.footerHeight).spacerCount;
            SemLog.d("ExceptedSelectedAdapter", "fillEmptySpaces: Adding " + totalItems3 + " spacer items");
            if (totalItems3 > 0) {
                this.hasSpacers = true;
                for (int i = 0; i < totalItems3; i++) {
                    AppData appData2 = new AppData();
                    appData2.pendingFlags = 10001;
                    arrayList.add(appData2);
                }
            }
            // One footer cell per column.
            for (int i = 0; i < spanCount; i++) {
                AppData appData3 = new AppData();
                appData3.pendingFlags = 10002;
                arrayList.add(appData3);
            }
        }
    }

    public final int getSpacerRowHeight() {
        return this.context.getResources().getDimensionPixelSize(R.dimen.selected_app_container_margin_bottom) + this.context.getResources().getDimensionPixelSize(R.dimen.selected_app_icon_margin_top) + this.context.getResources().getDimensionPixelSize(R.dimen.selected_app_container_min_height);
    }

    public final void setItems(List list) {
        ArrayList arrayList = this.items;
        arrayList.clear();
        arrayList.addAll(list);
        // The target is the last entry before padding is added, so 5 items give 4. An empty list
        // gives -1.
        this.pendingScroll = arrayList.isEmpty() ? -1 : arrayList.size() - 1;
        fillEmptySpaces();
        f();
    }

    public final void updateFooterHeight() {
        // The list is rebuilt only when baseFooterHeight plus the one-button or no-button footer
        // dimension changes footerHeight.
        int newHeight = this.baseFooterHeight + this.context.getResources().getDimensionPixelSize(this.hasButton ? R.dimen.one_button_footer_height : R.dimen.action_mode_no_button_list_footer_height);
        if (this.footerHeight != newHeight) {
            this.footerHeight = newHeight;
            fillEmptySpaces();
            f();
        }
    }
}
