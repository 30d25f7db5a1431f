/*
 * Shows the chosen apps as a list or, in grid mode (layoutMode 1001), as a grid, where tapping an
 * app row passes that app to the remove listener. The items list holds the app entries followed by
 * filler entries of three view types. fillEmptySpaces rebuilds these fillers from scratch each
 * time: fillers that complete the last row, spacer rows sized by SpacingCalculator, and one footer
 * row. Layout callbacks and footer setters change the shared sizing fields that fillEmptySpaces
 * and onBindViewHolder read. setLayoutMode, updateFooterHeight and refreshItems redraw after
 * rebuilding, but updateHeader does not.
 */
package app.battery.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import anomaly.display.RangeUtils
import app.analytics.util.AppIconCache
import app.analytics.util.AppLabelProvider
import app.ui.binding.BaseItemBinding
import com.samsung.android.lool.R
import com.samsung.android.sm.battery.ui.setting.AppRestrictionActivity
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.util.SemLog
import grid.ItemLayoutHelper
import grid.LayoutModeListener
import grid.SpacingCalculator
import listener.OnItemRemoveListener
import model.AppItem
import model.HeaderItem
import app.battery.model.ListItem
import theme.ContextUtils

/**
 * Adapter for the selected apps in the app restriction activity.
 */
class SelectedAppAdapter(
    activity: AppRestrictionActivity,
    private val iconLoader: AppIconCache,
    items: ArrayList<ListItem>
) : RecyclerView.Adapter<AppRestrictionHolder>(), LayoutModeListener {

    /**
     * Receives the bound item when an app row or its remove icon is tapped; while it is null,
     * bound rows get no click handlers.
     */
    var listener: OnItemRemoveListener? = null

    /** Hears apps checked or unchecked in the selection, shared with the list of all apps. */
    var selectionListener: app.bridge.MultiTypeDelegate? = null

    /** Whether the screen is searching; refreshItems redraws the items after it changes. */
    var isSearching = false
    private val context: Context = activity
    @JvmField
    var items: ArrayList<ListItem> = ArrayList(items)
    /**
     * Starts at a value other than 1001, so the adapter begins in list mode and adds no fillers
     * until setLayoutMode switches it to grid mode.
     */
    private var layoutMode = 1002
    /**
     * Filler entries are only built while this is above zero.
     */
    private var spanOffset = 0
    @JvmField
    var gap = 0
    private var spanCount = 1
    /**
     * Set by updateFooterHeight to baseFooterHeight plus a button-dependent dimension; a footer
     * row bound with height 0 is made GONE.
     */
    @JvmField var footerHeight = 0
    var baseFooterHeight = 0
    var hasOneButton = false
    /**
     * spacerHeight, hasSpacers and extraPadding hold the results of the last fillEmptySpaces run
     * and are read back in onBindViewHolder.
     */
    private var spacerHeight = 0
    private var hasSpacers = false
    private var extraPadding = 0

    /** The list's inner content height, set when its layout changes; when set, it is the container height fillEmptySpaces fills. */
    @JvmField var padding = 0

    /**
     * Only stores the values; the items are not rebuilt until fillEmptySpaces runs again, for
     * example through setLayoutMode or refreshItems.
     */
    override fun setSpanLayout(spanOffset: Int, spanCount: Int) {
        this.spanOffset = spanOffset
        this.spanCount = spanCount
    }

    override fun setLayoutMode(mode: Int) {
        layoutMode = mode
        fillEmptySpaces()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        if (position < 0 || position >= items.size) return -1L
        val item = items[position] ?: return -1L
        val type = item.getType()
        // Any type that is not a filler is cast to AppItem and identified by its uid.
        return if (isSpacerType(type)) {
            // Filler items get a negative id built from their type and position
            val typeLong = type.toLong()
            // Masking with 0xFFFFFFFF keeps the position in the low 32 bits without sign
            // extension, so type 10001 at position 5 gives -((10001 shl 32) or 5).
            val reserved = 0xFFFFFFFFL and position.toLong()
            -((typeLong shl 32) or reserved)
        } else {
            (item as AppItem).uid.toLong()
        }
    }

    /**
     * Only the three filler types pass through unchanged. Every other type, and any position past
     * the end, is treated as an app row (1002), which onBindViewHolder then casts to AppItem.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < items.size) {
            val type = items[position].getType()
            if (type == 1004) {
                return 1004
            }
            if (type == 10001) {
                return 10001
            }
            if (type == 10002) {
                return 10002
            }
        }
        return 1002
    }

    override fun onBindViewHolder(holder: AppRestrictionHolder, position: Int) {
        val itemView: View = holder.itemView
        if (position < 0 || position >= items.size) return

        val item = items[position]
        val binding = holder.binding

        holder.appIcon = binding.iconView
        holder.appName = binding.titleView
        holder.removeIcon = binding.badgeView
        holder.layout = binding.roundedContainer

        // The remove icon starts hidden; setItemContentVisible below shows it again only for app
        // rows.
        holder.removeIcon.setVisibility(View.GONE)

        val isGrid = layoutMode == 1001
        val viewType = getItemViewType(position)

        val rounded = holder.layout.layoutParams
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so grid cells stretch the rounded container
        // to the cell width and list rows wrap it.
        rounded.width = if (isGrid) -1 else -2

        val relative: View? = itemView.findViewById(R.id.item_relative_layout)
        if (relative != null) {
            // Only grid cells in the row just before the last spanCount entries get extraPadding.
            // With 12 entries, 3 columns and no spacers, totalRealItems is 9 and positions 6 to 8
            // are padded; when spacers exist, one more spanCount is subtracted.
            val padding = if (isGrid && extraPadding > 0) {
                val reserved = if (hasSpacers) spanCount else 0
                val totalRealItems = items.size - spanCount - reserved
                val isLastRow = position >= totalRealItems - spanCount && position < totalRealItems
                if (isLastRow) extraPadding else 0
            } else {
                0
            }
            ItemLayoutHelper.applyLayout(relative, context, position, spanCount, isGrid, padding)
        }

        val showContent = viewType == 1002
        val packageName = if (showContent) (item as AppItem).packageName else null

        if (packageName != null) {
            // Integer division by 100000 turns the uid into the user id used for both the icon and
            // the label lookup.
            val userId = (item as AppItem).uid / 100000
            val pkgUid = PkgUid(packageName, userId)
            iconLoader.loadIcon(pkgUid, holder.appIcon, true)

            val labelProvider = AppLabelProvider(context)
            val label = labelProvider.getLabel(userId, packageName)
            holder.appName.text = label

            val content: View? = itemView.findViewById(R.id.item_relative_layout)
            // The description joins the remove string and the label, because tapping the row
            // removes the app.
            content?.setContentDescription(context.getString(R.string.battery_settings_remove) + " " + label)
        } else {
            // Filler entries have no app, so both the item and its content view are hidden from
            // accessibility services.
            itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            val content: View? = itemView.findViewById(R.id.item_relative_layout)
            content?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        }

        setItemContentVisible(holder, showContent)

        if (isGrid) {
            val layout = holder.layout
            // The corner shape depends on the position within the whole items list, the column
            // count, the view type and the layout direction.
            val corners = SpacingCalculator.getRoundedCorners(position, items.size, spanCount, getItemViewType(position), RangeUtils.isRtl(context))
            layout.setRoundedCorners(corners)
        }

        val content: View? = itemView.findViewById(R.id.item_relative_layout)
        if (getItemViewType(position) == 1002 && listener != null) {
            // The lambda reads listener again at tap time, so if listener is cleared later, the
            // tap does nothing.
            val clickListener = View.OnClickListener { listener?.onItemRemove(item) }
            content?.setOnClickListener(clickListener)
            holder.removeIcon.setOnClickListener(clickListener)
        } else {
            // All three handlers are cleared because holders are recycled, and a view that showed
            // an app may next show a filler.
            itemView.setOnClickListener(null)
            content?.setOnClickListener(null)
            holder.removeIcon.setOnClickListener(null)
        }

        if (isGrid) {
            val params = itemView.layoutParams
            when (viewType) {
                10001 -> {
                    // The layout params are reassigned only when the height differs, since
                    // setLayoutParams requests a new layout.
                    if (params.height != spacerHeight) {
                        params.height = spacerHeight
                        itemView.setLayoutParams(params)
                    }
                itemView.visibility = View.VISIBLE
                itemView.background = null
                setItemContentVisible(holder, false)
                }
                10002 -> {
                    if (params.height != footerHeight) {
                        params.height = footerHeight
                        itemView.setLayoutParams(params)
                    }
                // A footer row with height 0 is hidden entirely rather than shown empty.
                itemView.visibility = if (footerHeight > 0) View.VISIBLE else View.GONE
                itemView.setBackgroundColor(ContextUtils.getBackgroundColor(context))
                setItemContentVisible(holder, false)
                    // Footer cells drop the rounded corners set above.
                    holder.layout.setRoundedCorners(0)
                }
                else -> {
                    if (params.height != -2) {
                        params.height = -2
                        itemView.setLayoutParams(params)
                    }
                itemView.visibility = View.VISIBLE
                itemView.background = null
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppRestrictionHolder {
        val inflater = LayoutInflater.from(context)
        val dataBinding = k2.d_2.a(
            inflater, R.layout.app_selected_item, parent, false
        ) as BaseItemBinding
        return AppRestrictionHolder(dataBinding)
        }

    fun updateFooterHeight() {
        // hasOneButton chooses which dimension is added to baseFooterHeight; the items are rebuilt
        // and redrawn only when the sum changes.
        val resId = if (hasOneButton) R.dimen.one_button_footer_height else R.dimen.action_mode_no_button_list_footer_height
        val buttonHeight = context.resources.getDimensionPixelSize(resId)
        val height = baseFooterHeight + buttonHeight
        if (footerHeight != height) {
            footerHeight = height
            fillEmptySpaces()
            notifyDataSetChanged()
        }
    }

    fun fillEmptySpaces() {
        // Removing every filler type first means a repeat call rebuilds the fillers rather than
        // stacking them; in list mode the method does nothing more than this.
        items.removeIf { isSpacerType(it.getType()) }
        hasSpacers = false
        extraPadding = 0

        if (layoutMode == 1001 && spanOffset > 0) {
            val spanCount = spanCount
            val remainder = items.size % spanCount
            // With 7 apps in 3 columns the remainder is 1, so 2 row fillers are added and the list
            // grows to 9.
            val spaceNeeded = if (remainder == 0) 0 else spanCount - remainder

            // Complete the last row
            for (i in 0 until spaceNeeded) {
                val spacer = HeaderItem()
                spacer.viewType = 1004
                spacer.id = -1004
                items.add(spacer)
            }

            val containerHeight = getContainerHeight()
            // calculate is given the count including row fillers, the column count, gap, container
            // height and footer height. Its spacerHeight and extraPadding are kept for binding,
            // and its spacerCount sets how many spacer entries follow.
            spacerHeight = SpacingCalculator.calculate(items.size, spanCount, gap, containerHeight, footerHeight).spacerHeight
            extraPadding = SpacingCalculator.calculate(items.size, spanCount, gap, containerHeight, footerHeight).extraPadding
            val totalNeeded = SpacingCalculator.calculate(items.size, spanCount, gap, getContainerHeight(), footerHeight).spacerCount
            SemLog.d("AppRestrictionSelectedAdapter", "fillEmptySpaces: Adding $totalNeeded spacer items")

            if (totalNeeded > 0) {
                hasSpacers = true
                for (i in 0 until totalNeeded) {
                    val spacerItem = HeaderItem()
                    spacerItem.viewType = 10001
                    spacerItem.id = -10001
                    items.add(spacerItem)
                }
            }

        // One footer row
        for (i in 0 until spanCount) {
            // This loop sits inside the grid branch, so it adds a full row of spanCount footer
            // entries only in grid mode.
            val footerItem = HeaderItem()
            footerItem.viewType = 10002
            footerItem.id = -10002
            items.add(footerItem)
            }
        }
    }

    /** The selected apps, from which the app picker's click handler drops an app it unchecks. */
    val selectedItems: ArrayList<ListItem>
        get() = items

    /** Holds the app picker fragment whose list the selection mirrors. */
    lateinit var fragmentHolder: Lazy<Any?>

    /** Fills the grid's empty spaces again after the selection changed. */
    fun updateHeader() {
        // Unlike refreshItems this does not notify, so the caller still has to redraw.
        fillEmptySpaces()
    }

    /** Redraws the selected apps. */
    fun refresh() {
        notifyDataSetChanged()
    }

    /** Redraws the items, with the grid's empty spaces filled again. */
    fun refreshItems() {
        fillEmptySpaces()
        notifyDataSetChanged()
    }

    private fun getContainerHeight(): Int {
        // A height stored in padding takes precedence; until one is set, the container height is
        // estimated as the sum of three dimensions.
        if (padding > 0) {
            return padding
        }
        val resources = context.resources
        val containerMinHeight = resources.getDimensionPixelSize(R.dimen.selected_app_container_min_height)
        val iconMarginTop = resources.getDimensionPixelSize(R.dimen.selected_app_icon_margin_top)
        val containerMarginBottom = resources.getDimensionPixelSize(R.dimen.selected_app_container_margin_bottom)
        return containerMinHeight + iconMarginTop + containerMarginBottom
    }

    companion object {
        // 1004: row filler, 10001: spacer, 10002: footer
        @JvmStatic
        fun isSpacerType(type: Int): Boolean {
            // getItemId, onBindViewHolder and fillEmptySpaces all rely on this to tell filler
            // entries from app entries.
            return type == 1004 || type == 10001 || type == 10002
        }

        fun setItemContentVisible(holder: AppRestrictionHolder, visible: Boolean) {
            // Uses GONE rather than INVISIBLE, so the hidden icon, label and remove icon take no
            // space in filler cells.
            val visibility = if (visible) View.VISIBLE else View.GONE
            holder.removeIcon.setVisibility(visibility)
            holder.appName.setVisibility(visibility)
            holder.appIcon.setVisibility(visibility)
        }
    }
}
