/*
 * Binds one cell of the selected-apps strip or grid. For real apps it shows the icon and label and
 * wires taps to the listener. Padding entries keep their space but show nothing and are hidden
 * from accessibility. In grid mode (1001) it reads the owning adapter's columnCount, spacerCount
 * and hasSpacers to lay out the cell and choose its rounded corners. owner must be the matching
 * adapter type for each view type, because both cases cast it.
 */
package app.excepted.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.AppData;

import java.util.ArrayList;
import java.util.List;

import anomaly.display.RangeUtils;
import app.analytics.util.AppIconCache;
import app.ui.binding.BaseItemBinding;
import app.ui.binding.SpinnerBaseBinding;
import grid.ItemLayoutHelper;
import app.ui.layout.SpacingCalculator;
import anomaly.display.DisplayIssueRebootHandler;

public final class ExceptedSelectedHolder extends ExceptedBaseHolder {

    public final int viewType;
    public k2.g_2 binding;
    public Object owner;

    public ExceptedSelectedHolder(int viewType, @NonNull View itemView) {
        super(itemView);
        this.viewType = viewType;
    }

    @Override
    public void bind(Context context, AppIconCache iconCache, int position, ArrayList items,
                     List headerRange, int viewMode, String searchQuery, AppListItem listener) {
        switch (viewType) {
            case 0:
                BaseItemBinding itemBinding = (BaseItemBinding) binding;

                // ExceptedSelectedAdapter passes an empty header list, so the adjusted position
                // equals the adapter position.
                int adjustedPosition = position - headerRange.size();
                AppData item = (AppData) items.get(adjustedPosition);

                if (item == null) return;

                boolean isGridMode = (viewMode == 1001);

                // Grid cells stretch to the column width, while strip cells wrap their content.
                itemBinding.roundedContainer.getLayoutParams().width =
                        isGridMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;

                ExceptedSelectedAdapter adapter = (ExceptedSelectedAdapter) owner;
                // Without an owning adapter, the layout assumes a single column.
                int columnCount = adapter != null ? adapter.columnCount : 1;

                int applyModeOrDefault = 0;

                int totalItems = items.size();

                // Only the row just above the spacer/footer rows gets the spacer count
                if (isGridMode && adapter != null && adapter.spacerCount > 0) {
                    // For example, with 3 columns, spacers present and 12 entries, the end index
                    // is 12 - 3 - 3 = 6 and the start is 3. Only positions 3 to 5 pass spacerCount
                    // to the layout helper.
                    int endOfAppsAndSpacers = totalItems - columnCount;
                    if (adapter.hasSpacers) {
                        endOfAppsAndSpacers -= columnCount;
                    }
                    if (endOfAppsAndSpacers >= 0) {
                        int startOfAppsAndSpacers = endOfAppsAndSpacers - columnCount;
                        if (startOfAppsAndSpacers < 0) {
                            startOfAppsAndSpacers = 0;
                        }
                        if (adjustedPosition >= startOfAppsAndSpacers && adjustedPosition < endOfAppsAndSpacers) {
                            applyModeOrDefault = adapter.spacerCount;
                        }
                    }
                }

                // applyModeOrDefault is 0 for every cell outside that range, or when not in grid
                // mode.
                ItemLayoutHelper.applyLayout(itemBinding.rootLayout, context, adjustedPosition, columnCount, isGridMode, applyModeOrDefault);

                itemView.requestLayout();
                // The corners are reset first, so a recycled cell keeps no corners from its
                // previous position. Grid mode sets them again below.
                itemBinding.roundedContainer.setRoundedCorners(0);

                ExceptedSelectedAdapter adapter2 = (ExceptedSelectedAdapter) owner;
                int columnCount2 = adapter2 != null ? adapter2.columnCount : 1;

                boolean isRtl = RangeUtils.isRtl(context);
                int viewType2 = item.viewType;

                // An entry with no package, or one of the three padding types, is treated as
                // empty. Its listeners are removed, so tapping the blank space does nothing.
                if (item.packageName == null || viewType2 == 1007 || viewType2 == 10001 || viewType2 == 10002) {
                    itemBinding.badgeView.setVisibility(View.GONE);
                    itemBinding.titleView.setVisibility(View.GONE);
                    itemBinding.iconView.setVisibility(View.GONE);
                    itemView.setOnClickListener(null);
                    itemBinding.rootLayout.setOnClickListener(null);
                    itemBinding.badgeView.setOnClickListener(null);
                    itemView.setImportantForAccessibility(android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    itemBinding.rootLayout.setImportantForAccessibility(android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                } else {
                    iconCache.loadIcon(item.getPkgUid(), itemBinding.iconView, true);

                    String appName = item.label;
                    itemBinding.titleView.setText(appName);

                    // The root and the badge share one dispatcher, so tapping either one reports
                    // the same item to the listener.
                    View.OnClickListener clickListener = new ClickDispatcher(0, listener, item);
                    itemBinding.rootLayout.setOnClickListener(clickListener);
                    itemBinding.badgeView.setOnClickListener(clickListener);
                    itemBinding.badgeView.setVisibility(View.VISIBLE);
                    itemBinding.titleView.setVisibility(View.VISIBLE);
                    itemBinding.iconView.setVisibility(View.VISIBLE);

                    String removeLabel = itemView.getContext().getString(R.string.battery_settings_remove);
                    // Screen readers announce the remove label followed by the app name, for
                    // example "Remove Clock".
                    itemBinding.rootLayout.setContentDescription(removeLabel + " " + appName);
                }

                if (isGridMode) {
                    itemBinding.roundedContainer.setRoundedCorners(
                            SpacingCalculator.cornersFor(adjustedPosition, items.size(), columnCount2, viewType2, isRtl));
                }
                break;

            default:
                DisplayIssueRebootHandler adapter3 = (DisplayIssueRebootHandler) owner;
                // The header path reads its entry from headerRange at the raw position. It stops
                // early if that entry or the binding is null.
                AppData headerItem = (AppData) headerRange.get(position);
                if (headerItem == null) return;
                SpinnerBaseBinding headerBinding = (SpinnerBaseBinding) binding;
                if (headerBinding == null) return;
                adapter3.updateVisibilityForMode(listener.getDisplayMode());
                adapter3.setupSpinner(context, listener.getHeaderCount(), new CallbackDispatcher(1, listener), R.array.memory_spinner_sort);
                adapter3.bindClickListener();
                break;

        }
    }
}
