package app.widget.util2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.flexiblespace.FlexibleSpaceWidth
import app.selection.SelectListBaseActivity
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView
import java.util.function.IntConsumer
import layoutlistener.WidthLayoutChangeListener
import fadingedge.FadingEdgeHidden

/**
 * Utility object for common RecyclerView layout operations
 */
object RecyclerLayoutUtils {

    /**
     * Setup RecyclerView for grid layout with calculated span count
     *
     * @param context The activity context
     * @param recyclerView Target RecyclerView to configure
     * @param adapter Adapter implementing AppSelectionListener
     * @param width Available width in pixels, or 0 or less to use the screen width
     */
    fun setupGridLayout(
        context: SelectListBaseActivity,
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        width: Int
    ) {
        // Adapters not implementing AppSelectionListener are left untouched.
        if (adapter !is AppSelectionListener) return

        val density = context.resources.displayMetrics.density

        // Calculate available width
        val screenWidth = if (width > 0) {
            width
        } else {
            val widthDp = context.resources.configuration.screenWidthDp
            var availableWidth = widthDp * density

            // For wide screens, use half width
            if (widthDp >= 600) {
                availableWidth /= 2
            }
            availableWidth.toInt()
        }

        // Calculate span count
        val recyclerViewPadding = (12 * density).toInt()
        val sideSpaceWidth = FlexibleSpaceWidth.calculateWidth(context)
        val itemWidth = (77 * context.resources.displayMetrics.density).toInt()

        // For example, width 1000 at density 2.5 with no side space gives 1000 - 2×30 = 940. Items
        // are 192 px wide, so that is 4 columns. max keeps at least one column when the width is
        // smaller than an item or negative.
        val availableGridWidth = screenWidth - (recyclerViewPadding * 2) - sideSpaceWidth
        val spanCount = Math.max(1, availableGridWidth / itemWidth)

        // Store data on adapter
        adapter.configure(width, spanCount)

        // Set adapter mode
        adapter.setMode(1001)

        // Apply layout manager if span count changed
        val currentLayoutManager = recyclerView.layoutManager
        // The layout manager is rebuilt only in the listed cases. A rebuild reapplies the
        // rounded-corner horizontal padding.
        if (currentLayoutManager == null ||
            currentLayoutManager !is GridLayoutManager ||
            currentLayoutManager.V != spanCount) {

            val glmGrid = GridLayoutManager(spanCount)
            recyclerView.setLayoutManager(glmGrid)

            if (recyclerView is RoundedCornerRecyclerView) {
                recyclerView.setHorizontalPadding(context)
            }
        }
    }

    /**
     * Wait for container visibility before executing callback with recyclerView width
     *
     * @param recyclerView RecyclerView to observe
     * @param container Container that must be visible
     * @param widthCallback Callback to invoke when width is available (receives recyclerViewWidth)
     */
    fun whenWidthKnown(
        recyclerView: RecyclerView,
        container: View,
        widthCallback: IntConsumer?
    ) {
        // A null callback makes this a no-op.
        val consumer: (Int) -> Unit = { width ->
            widthCallback?.accept(width)
        }

        // A hidden container returns without running the callback or adding a listener.
        if (container.visibility != View.VISIBLE) {
            return
        }

        // Check if view is already laid out
        if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
            val width = recyclerView.width
            if (width > 0) {
                // Already has valid width, execute immediately
                consumer.invoke(width)
                return
            }
        }
        // Listen for layout to complete
        recyclerView.addOnLayoutChangeListener(
            WidthLayoutChangeListener(
                recyclerView,
                consumer
            )
        )
    }

    /**
     * Configure RecyclerView display properties and adapter
     *
     * @param recyclerView Target RecyclerView
     * @param adapter Adapter to attach
     * @param context Activity used for the horizontal padding
     */
    fun configureRecycler(
        recyclerView: RoundedCornerRecyclerView,
        adapter: RecyclerView.Adapter<*>,
        context: SelectListBaseActivity
    ) {
        recyclerView.setRoundedCorners(15)
        recyclerView.C0(true)

        recyclerView.setFadingEdgeState(FadingEdgeHidden)
        // A null animator disables item change animations.
        recyclerView.setItemAnimator(null)
        recyclerView.setHorizontalPaddingEnable(true)
        recyclerView.setHorizontalPadding(context)
        recyclerView.setAdapter(adapter)
    }

    /** The same configuration for a list of the other select list base. */
    fun configureRecycler(
        recyclerView: RoundedCornerRecyclerView,
        adapter: RecyclerView.Adapter<*>,
        context: app.selectlist.SelectListActivity
    ) {
        recyclerView.setRoundedCorners(15)
        recyclerView.C0(true)
        recyclerView.setFadingEdgeState(FadingEdgeHidden)
        recyclerView.setItemAnimator(null)
        recyclerView.setHorizontalPaddingEnable(true)
        recyclerView.setHorizontalPadding(context)
        recyclerView.setAdapter(adapter)
    }

    /**
     * Apply margin calculations for selected app container
     *
     * @param itemContainer Container view to margin
     * @param context Context for resources
     * @param position Item position in grid
     * @param spanCount Number of columns
     * @param isGridMode Whether in grid mode
     * @param totalIconCount Extra bottom margin added to the container
     */
    fun applySelectedAppMargins(
        itemContainer: View,
        context: Context,
        position: Int,
        spanCount: Int,
        isGridMode: Boolean,
        totalIconCount: Int
    ) {
        val itemContainerLp = itemContainer.layoutParams
        // Views without margin params are left untouched.
        if (itemContainerLp !is ViewGroup.MarginLayoutParams) return

        // List mode only resets the minimum height; margins stay as they were.
        if (!isGridMode) {
            // LIST mode: reset minimum height
            itemContainer.setMinimumHeight(0)
            itemContainer.setLayoutParams(itemContainerLp)
            return
        }

        // Get dimensions
        val res = context.resources
        val horizontalMarginInPx = res.getDimensionPixelSize(R.dimen.selected_app_container_margin_horizontal_landscape)
        val startEndMargin = res.getDimensionPixelSize(R.dimen.selected_app_container_margin_start_end_landscape)
        val minHeightInPx = res.getDimensionPixelSize(R.dimen.selected_app_container_min_height)
        val itemViewBottomMarginPx = res.getDimensionPixelSize(R.dimen.selected_app_container_margin_bottom)

        // Set width to fill available space
        itemContainerLp.width = ViewGroup.LayoutParams.MATCH_PARENT

        // Calculate start/end margins based on column position
        val columnInRow = position % spanCount
        val isEndColumn = columnInRow == spanCount - 1
        var startMargin = horizontalMarginInPx
        var endMargin = horizontalMarginInPx

        if (columnInRow == 0) {
            // First column: larger start margin
            startMargin = startEndMargin + horizontalMarginInPx
        }

        if (isEndColumn) {
            // Last column: larger end margin
            endMargin = startEndMargin + horizontalMarginInPx
        }

        // Apply margins
        itemContainerLp.marginStart = startMargin
        itemContainerLp.marginEnd = endMargin
        itemContainerLp.height =  minHeightInPx
        // totalIconCount is added as pixels.
        itemContainerLp.bottomMargin = itemViewBottomMarginPx + totalIconCount
        itemContainer.layoutParams = itemContainerLp
        itemContainer.setMinimumHeight(0)
    }
}
