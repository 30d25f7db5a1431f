/*
 * Binds one list row according to viewType: type 0 fills an app icon cell from items, and any
 * other type sets up a memory sub-header with edit mode, a sort spinner and a click listener.
 * owner is cast to ExceptedSelectedAdapter for type 0 and to MemoryInfoHolder otherwise, so
 * whoever creates the holder must set owner and binding to matching objects before bindItem runs.
 * In grid mode (viewMode 1001), the adapter's spanCount and spacer fields decide the margins and
 * the corner rounding.
 */
package app.valvaren;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.core.data.AppData;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.IconItemBaseBinding;
import app.ui.binding.SubHeaderWithFilterBaseBinding;
import databinding.BindingLayout;
import anomaly.display.RangeUtils;
import app.listeners.ListenerDispatcher;
import app.monitor.MemoryInfoHolder;
import app.util.AppIconCache;
import grid.SpacingCalculator;
import app.widget.util2.RecyclerLayoutUtils;

public final class AppItemViewHolder extends BaseViewHolder {
    public BindingLayout binding;
    public Object owner;
    public final int viewType;

    public AppItemViewHolder(int viewType, View view) {
        super(view);
        this.viewType = viewType;
    }

    @Override
    public final void bindItem(Context context, AppIconCache appIconCache, int position, ArrayList items, List headerItems, int viewMode, String query, SelectedAppCallbacks callbacks) {
        switch (this.viewType) {
            case 0:
                IconItemBaseBinding binding = (IconItemBaseBinding) this.binding;
                // Items come after the header rows, so the list index is position minus
                // headerItems.size(). With the empty header list that ExceptedSelectedAdapter
                // passes, the index is position itself.
                int headerItemPosition = position - headerItems.size();
                AppData appData = (AppData) items.get(headerItemPosition);
                if (appData == null) {
                    return;
                }
                boolean isGridMode = false;
                if (viewMode == 1001) {
                    isGridMode = true;
                }
                View titleTextView = binding.containerLayout;
                TextView appLabel = binding.titleView;
                RoundedCornerLinearLayout appIcon = binding.containerLayout;
                ImageView badgeView = binding.badgeIcon;
                ImageView iconView = binding.iconView;
                // -1 and -2 are the LayoutParams values MATCH_PARENT and WRAP_CONTENT, so the cell
                // fills its column in grid mode and wraps its content otherwise.
                titleTextView.getLayoutParams().width = isGridMode ? -1 : -2;
                int size = items.size();
                ExceptedSelectedAdapter adapter = (ExceptedSelectedAdapter) this.owner;
                int spanCount = adapter != null ? adapter.spanCount : 1;
                int iconBase = 0;
                // Only the row just above the spacer rows gets the spacer count.
                if (isGridMode && adapter != null && adapter.spacerCount > 0) {
                    // Example: a size of 10 with 4 columns and hasSpacers true gives 10 - 4 - 4 =
                    // 2. firstSpaceStart is then -2 and clamps to 0, so positions 0 and 1 get
                    // iconBase = spacerCount. size also counts the placeholder entries.
                    int firstPosSpaceStart = (size - spanCount) - (adapter.hasSpacers ? spanCount : 0);
                    if (firstPosSpaceStart >= 0) {
                        int firstSpaceStart = firstPosSpaceStart - spanCount;
                        if (headerItemPosition >= (firstSpaceStart < 0 ? 0 : firstSpaceStart) && headerItemPosition < firstPosSpaceStart) {
                            iconBase = adapter.spacerCount;
                        }
                    }
                }
                RecyclerLayoutUtils.INSTANCE.applySelectedAppMargins(binding.iconContainer, context, headerItemPosition, spanCount, isGridMode, iconBase);
                View itemView = this.a_3;
                itemView.requestLayout();
                // Corners are reset first so that a recycled cell does not keep rounding from an
                // earlier grid bind.
                appIcon.setRoundedCorners(0);
                ExceptedSelectedAdapter adapter2 = (ExceptedSelectedAdapter) this.owner;
                int spanCount2 = adapter2 != null ? adapter2.spanCount : 1;
                boolean isRtl = RangeUtils.isRtl(context);
                int viewType = appData.pendingFlags;
                // Entries without a package name show no badge, label or icon, and neither do the
                // padding (1007), spacer (10001) and footer (10002) entries added by
                // fillEmptySpaces. These entries get null click listeners, so a recycled view
                // never keeps an earlier app's listener.
                if (appData.packageName != null && viewType != 1007 && viewType != 10001 && viewType != 10002) {
                    appIconCache.loadIcon(appData.getPkgUid(), iconView, true);
                    appLabel.setText(appData.label);
                    androidx.picker.features.composable.widget.a_2 clickListener = new androidx.picker.features.composable.widget.a_2(6, callbacks, appData);
                    itemView.setOnClickListener(clickListener);
                    badgeView.setOnClickListener(clickListener);
                    badgeView.setVisibility(View.VISIBLE);
                    appLabel.setVisibility(View.VISIBLE);
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    badgeView.setVisibility(View.GONE);
                    appLabel.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                    itemView.setOnClickListener(null);
                    badgeView.setOnClickListener(null);
                }
                if (isGridMode) {
                    appIcon.setRoundedCorners(SpacingCalculator.getRoundedCorners(headerItemPosition, items.size(), spanCount2, viewType, isRtl));
                    return;
                }
                return;
            default:
                MemoryInfoHolder memoryInfoHolder = (MemoryInfoHolder) this.owner;
                // The header is bound only when headerItems has a non-null entry at position and a
                // binding is set. Otherwise bindItem does nothing.
                if ((AppData) headerItems.get(position) != null && (SubHeaderWithFilterBaseBinding) this.binding != null) {
                    memoryInfoHolder.updateEditMode(callbacks.getMode());
                    memoryInfoHolder.setupSpinner(context, callbacks.getFilterType(), new ListenerDispatcher(13, callbacks), R.array.memory_spinner_sort);
                    memoryInfoHolder.attachClickListener();
                }
                return;
        }
    }
}
