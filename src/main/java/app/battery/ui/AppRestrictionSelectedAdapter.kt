/*
 * Backs a RecyclerView of selected apps, built from a copy of the given Metrics list. In mode 1001
 * with a positive spacing it becomes a grid by appending placeholder items: empty cells that fill
 * the last row, vertical spacers, and one footer cell per column. fillEmptySpaces strips and
 * rebuilds those placeholders from spacing, columns, padding and footerHeight, so those values
 * must be set before it runs. setMode and updateFooterHeight call it and then refresh the whole
 * list. Binding sizes each cell by its view type, loads icon and label only for app items, and
 * wires a click that removes the app and reports it through clickListener.
 */
package app.battery.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.m0_2
import app.util.AppIconCache
import app.util.PkgUtils
import app.ui.binding.IconItemBaseBinding
import com.samsung.android.lool.R
import com.samsung.android.sm.battery.ui.setting.AppRestrictionActivity
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.util.SemLog
import anomaly.display.RangeUtils
import app.widget.util2.AppSelectionListener
import grid.SpacingCalculator
import app.widget.util2.RecyclerLayoutUtils
import inflation.BindingMapperHolder
import app.battery5.BaseMetrics
import app.battery5.ExtendedMetrics
import app.battery5.Metrics
import app.ui.widget.RoundedCornerUtils

/**
 * The constructor copies list into a new ArrayList, so clicks that remove items never change the
 * caller's list.
 */
class AppRestrictionSelectedAdapter(
    context: AppRestrictionActivity,
    val callback: AppIconCache,
    list: ArrayList<Metrics>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AppSelectionListener {
    /**
     * App items get click handlers only while this is set, and its x receives the removed item
     * together with false.
     */
    var clickListener: m0_2? = null
    val context: Context

    @JvmField
    var items: ArrayList<Metrics>
    @JvmField
    var mode = 1002
    var spacing = 0
    @JvmField
    var padding = 0
    var columns = 1

    /**
     * Pixel height of footer cells, also fed into the spacer calculation, so a change needs a
     * refill.
     */
    var footerHeight = 0
    var bottomInset = 0
    var hasButton = false

    /**
     * Results of the last fillEmptySpaces; hasSpacers and spacerWidth reset on every pass, while
     * spacerHeight changes only in the grid branch.
     */
    var spacerHeight = 0
    var hasSpacers = false
    var spacerWidth = 0

    init {
        this.context = context
        items = ArrayList(list)
    }

    /**
     * Picks the footer dimension by hasButton and adds the bottom inset, rebuilding placeholders
     * only when the sum changes.
     */
    fun updateFooterHeight() {
        val footerHeightRes = if (hasButton) {
            R.dimen.one_button_footer_height
        } else {
            R.dimen.action_mode_no_button_list_footer_height
        }
        val baseHeight =
            this.context.resources.getDimensionPixelSize(footerHeightRes)

        // For example, a 100 px footer dimension with a 48 px inset gives 148.
        val newHeight: Int = baseHeight + bottomInset
        if (footerHeight != newHeight) {
            // Assigned before fillEmptySpaces because the spacer calculation reads footerHeight.
            footerHeight = newHeight
            fillEmptySpaces()
            this.notifyDataSetChanged()
        }
    }

    /**
     * Only stores the values; placeholders reflect them after the next fillEmptySpaces, such as
     * the one in setMode.
     */
    override fun setSpacing(spacing: Int, columns: Int) {
        this.spacing = spacing
        this.columns = columns
    }

    override fun setMode(mode: Int) {
        this.mode = mode
        fillEmptySpaces()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Gives out-of-range positions -1, placeholders a negative id packed from type and position,
     * and apps their uid from priority.
     */
    override fun getItemId(position: Int): Long {
        if (position < 0 || position >= items.size) {
            return -1L
        }
        val metrics = items[position]
        val type = metrics.getCapacity()
        if (isSpacerType(type)) {
            // Type 10001 at position 3 yields -((10001 shl 32) or 3); the position keeps same-type
            // placeholders apart.
            return -((type.toLong() shl 32) or (position.toLong() and 0xFFFFFFFFL))
        }
        return (metrics as BaseMetrics).priority.toLong()
    }

    /**
     * Placeholder capacities map to their own view types; apps and positions past the end map to
     * 1002.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) {
            val item = items[position]
            when (item.getCapacity()) {
                1004 -> 1004
                10001 -> 10001
                10002 -> 10002
                else -> 1002
            }
        } else {
            1002
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView: View = holder.itemView
        if (position < 0 || position >= items.size) {
            return
        }

        // Every holder comes from onCreateViewHolder, so the cast holds; view references are
        // reassigned from the binding on each bind.
        val holder = holder as ActionItemHolder
        val item = items[position]
        val binding = holder.binding
        holder.appIcon = binding.iconView
        holder.appName = binding.titleView
        holder.removeIcon = binding.badgeIcon
        holder.cornerLayout = binding.containerLayout

        // Starts hidden; updateOverlayVisibility shows it again only for app items.
        holder.removeIcon.setVisibility(View.GONE)

        val isFullWidth = mode == 1001
        val viewType = getItemViewType(position)

        // -1 and -2 are the LayoutParams values MATCH_PARENT and WRAP_CONTENT.
        val width = if (isFullWidth) -1 else -2
        holder.cornerLayout.layoutParams.width = width

        val iconRelativeLayout =
            itemView.findViewById<View>(R.id.item_relative_layout)

        if (iconRelativeLayout != null) {
            var extraRightMargin = 0
            if (isFullWidth && spacerWidth > 0) {
                val spacersCount = if (hasSpacers) columns else 0
                // The first columns subtraction counts the footer row, the second a spacer row
                // when spacers exist.
                val realItemsCount = items.size - columns - spacersCount

                val bottomHalfStart = realItemsCount - columns
                val bottomHalfEnd = realItemsCount

                // With 14 items, 4 columns and spacers, realItemsCount is 6, so positions 2 to 5
                // get the extra margin.
                if (position >= bottomHalfStart && position < bottomHalfEnd) {
                    extraRightMargin = spacerWidth
                }
            }
            RecyclerLayoutUtils.applySelectedAppMargins(
                iconRelativeLayout,
                context,
                position,
                columns,
                isFullWidth,
                extraRightMargin
            )
        }

        val isApp = viewType == 1002
        if (isApp) {
            val appItem = item as BaseMetrics
            val pkgName = appItem.name
            if (pkgName != null) {
                val uid = appItem.priority
                // Android puts 100000 uids in each user range, so uid 1010123 gives user 10.
                val userId = uid / 100000

                val pkgUid = PkgUid(pkgName, userId)
                callback.loadIcon(pkgUid, holder.appIcon, true)

                val pkgUtils = PkgUtils(context)
                val label = pkgUtils.getAppLabel(userId, pkgName)
                holder.appName.setText(label)
            }
        }

        // Icon, name and remove badge show only for app items and are hidden on placeholders.
        updateOverlayVisibility(holder, isApp)

        if (isFullWidth) {
            val isRtl = RangeUtils.isRtl(context)
            // Corners depend on the cell's place in the grid and flip with layout direction.
            val corners =
                SpacingCalculator.getRoundedCorners(
                    position,
                    items.size,
                    columns,
                    getItemViewType(position),
                    isRtl
                )
            holder.cornerLayout.setRoundedCorners(corners)
        }

        // Only app items can be removed; placeholder cells lose any listener left over from a
        // recycled view.
        if ((getItemViewType(position) == 1002)) {
            if (clickListener != null) {
                val listener = View.OnClickListener {
                    // Removes this item only and reports it unchecked to the listener.
                    // Placeholders are not rebuilt until the next fillEmptySpaces call.
                    items.remove(item)
                    notifyDataSetChanged()
                    clickListener?.x(item, false)
                }
                itemView.setOnClickListener(listener)
                holder.removeIcon.setOnClickListener(listener)
            } else {
                itemView.setOnClickListener(null)
                holder.removeIcon.setOnClickListener(null)
            }
        } else {
            itemView.setOnClickListener(null)
            holder.removeIcon.setOnClickListener(null)
        }

        // In grid mode the row height follows the view type: spacers take spacerHeight, footers
        // take footerHeight, and apps wrap their content.
        if (isFullWidth) {
            val lp = itemView.layoutParams
            if (viewType == 10001) {
                if (lp.height != spacerHeight) {
                    lp.height = spacerHeight
                    itemView.layoutParams = lp
                }
                itemView.visibility = View.VISIBLE
                itemView.background = null
                updateOverlayVisibility(holder, false)
            } else if (viewType == 10002) {
                if (lp.height != footerHeight) {
                    lp.height = footerHeight
                    itemView.layoutParams = lp
                }
                // A zero footer height hides the footer row entirely.
                itemView.visibility = if (footerHeight > 0) View.VISIBLE else View.GONE
                itemView.setBackgroundColor(RoundedCornerUtils.getRoundedCornerColor(context))
                updateOverlayVisibility(holder, false)
                // Footers drop the corners set above so they draw as flat blocks.
                holder.cornerLayout.setRoundedCorners(0)
            } else {
                if (lp.height != -2) {
                    lp.height = -2
                    itemView.layoutParams = lp
                }
                itemView.visibility = View.VISIBLE
                itemView.background = null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(this.context)
        val binding = BindingMapperHolder.inflate(
            inflater, R.layout.app_selected_item, parent, false
        ) as IconItemBaseBinding
        return ActionItemHolder(binding)
    }

    /**
     * Strips old placeholders and, only in grid mode with positive spacing, appends gap cells,
     * spacers and a footer row in that order.
     */
    fun fillEmptySpaces() {
        // Drop placeholder items added by a previous pass
        items.removeIf { t: Metrics -> (((t.getCapacity() == 1004) || (t.getCapacity() == 10001)) || (t.getCapacity() == 10002)) }

        // Reset first so that non-grid modes leave no stale spacer state for onBindViewHolder.
        hasSpacers = false
        spacerWidth = 0

        if (mode == 1001) {
            if (spacing > 0) {
                // Pad the last row with empty cells up to a full row
                val remainder = items.size % columns
                val gapCount = if (remainder == 0) 0 else columns - remainder
                for (i in 0 until gapCount) {
                    val d = ExtendedMetrics()
                    d.bufferSize = 1004
                    d.priority = -1004
                    items.add(d)
                }

                // Uses the count after gap padding, so the calculator sees only whole rows.
                val containerHeight = getSelectedContainerHeight()
                spacerHeight = SpacingCalculator.calculate(
                    items.size,
                    columns,
                    padding,
                    containerHeight,
                    footerHeight
                ).spacerHeight
                spacerWidth = SpacingCalculator.calculate(
                    items.size,
                    columns,
                    padding,
                    containerHeight,
                    footerHeight
                ).extraPadding

                val containerWidth = padding
                val containerHeight2 = getSelectedContainerHeight()
                // Same inputs as the two calls above; only spacerCount is read from this result.
                val spacingResult = SpacingCalculator.calculate(
                    items.size, columns, containerWidth, containerHeight2, footerHeight
                )
                val spacerCount = spacingResult.spacerCount


                SemLog.d(
                    "AppRestrictionSelectedAdapter",
                    "fillEmptySpaces: Adding $spacerCount spacer items"
                )

                if (spacerCount > 0) {
                    hasSpacers = true
                    for (i in 0 until spacerCount) {
                        val d = ExtendedMetrics()
                        d.bufferSize = 10001
                        d.priority = -10001
                        items.add(d)
                    }
                }

                // One footer cell per column fills a whole last row.
                for (i in 0 until columns) {
                    val d = ExtendedMetrics()
                    d.bufferSize = 10002
                    d.priority = -10002
                    items.add(d)
                }
            }
        }
    }

    /**
     * Sums the container's minimum height and its top and bottom margins, in pixels.
     */
    fun getSelectedContainerHeight(): Int {
        val baseHeight =
            this.context.resources.getDimensionPixelSize(R.dimen.selected_app_container_min_height)
        val topMargin =
            this.context.resources.getDimensionPixelSize(R.dimen.selected_app_icon_margin_top)
        val bottomMargin =
            this.context.resources.getDimensionPixelSize(R.dimen.selected_app_container_margin_bottom)
        return baseHeight + topMargin + bottomMargin
    }

    companion object {
        @JvmStatic
        fun isSpacerType(type: Int): Boolean {
            return ((type == 1004) || (type == 10001)) || (type == 10002)
        }

        /**
         * Shows or hides the icon, name and remove badge together.
         */
        fun updateOverlayVisibility(holder: ActionItemHolder, visible: Boolean) {
            val visibility = if (visible) View.VISIBLE else View.GONE
            holder.removeIcon.setVisibility(visibility)
            holder.appName.setVisibility(visibility)
            holder.appIcon.setVisibility(visibility)
        }
    }
}
