/*
 * Shows a list of EbsAppData rows in a RecyclerView, with a footer supplied by FooterAdapter, and
 * styles each row from its own suspendable flag and those of its neighbours. bindContentViewHolder
 * reads items by position and decides which rows show the header, the subtitle, the sort spinner
 * container, the divider and which corner rounding they get. In the expected layout,
 * non-suspendable rows form a leading group and suspendable rows follow. searchText,
 * useVelmelinSort and sortOrder are read on every bind, so changing them takes effect only when
 * rows are rebound. setHeaderHidden is the one setter here that triggers that rebind itself.
 */
package actions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.databinding.BindingMapperHolder
import app.valvaren.SearchFilter
import app.logging.SaLoggingCounts
import app.selection.FooterAdapter
import app.ebs.util.SortOrder
import app.ebs.ui.EbsEventHandler
import app.ui.DispatchClickListener
import app.ui.binding.ExpandableAppItemBaseBinding
import app.util.AppIconCache
import app.util.SearchHighlightUtils

import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.powermode.ebs.data.EbsAppData

import java.util.ArrayList

class EbsAppListAdapter(
    val context: Context,
    val pkgIconLoader: AppIconCache,
    val itemClickListener: EbsEventHandler,
    @JvmField val headerClickListener: EbsEventHandler?,
    val sortClickListener: EbsEventHandler?,
) : FooterAdapter(), Filterable {

    /**
     * Rows that are bound and counted by getContentCount; a bind position indexes this list
     * directly.
     */
    @JvmField
    val items = ArrayList<EbsAppData>()
    var itemGroups: SaLoggingCounts = SaLoggingCounts(ArrayList(), ArrayList())
    var searchText: String? = null
    val allItems = ArrayList<EbsAppData>()
    /**
     * Hides the first row's header description and selects the footer view type; change it through
     * setHeaderHidden so the rows rebind.
     */
    @JvmField
    var headerHidden = false
    /**
     * Selects which spinner string array is loaded and whether sortOrder.value is used as is or
     * shifted by one when selecting the entry.
     */
    var useVelmelinSort = false
    var sortOrder: SortOrder = SortOrder.SORT_BY_NAME
    /**
     * Reassigns the holder's view fields from its binding, resets every conditional attribute,
     * then applies first, middle and last row rules. Example with items [A, B, C, D], where A and
     * B are not suspendable and C and D are: A gets header, subtitle and corners 3; B gets the
     * view_all text, no divider and corners 12; C gets corners 3 and the sort container; D hides
     * its divider and keeps corners 0.
     */
    override fun bindContentViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val currentItem = items[position]
        val viewHolder = holder as EbsViewHolder
        // The holder's lateinit fields are only filled here, so they must be assigned before any
        // of them is read below.
        viewHolder.headerDescription = viewHolder.binding.headerDescription
        viewHolder.appLayout = viewHolder.binding.appLayout
        viewHolder.switchBar = viewHolder.binding.switchBar
        viewHolder.appIcon = viewHolder.binding.appIcon
        viewHolder.appName = viewHolder.binding.appName
        viewHolder.shortContainer = viewHolder.binding.functionDescContainer
        viewHolder.dividerLine = viewHolder.binding.divider
        viewHolder.subTitle = viewHolder.binding.subTitleLabel
        viewHolder.shortBtn = viewHolder.binding.sortByButton
        viewHolder.sectionDivider = viewHolder.binding.sectionDividerLayout.sectionDividerContainer as RoundedCornerLinearLayout
        viewHolder.sectionDividerText = viewHolder.binding.sectionDividerLayout.sectionDividerText as TextView
        viewHolder.spinner = viewHolder.binding.spinnerButton

        // Holders are recycled, so every attribute that a branch below sets only conditionally is
        // reset first; otherwise a reused row could keep a header or a sort container from an
        // earlier position.
        viewHolder.switchBar.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        viewHolder.headerDescription.visibility = View.GONE
        viewHolder.subTitle.visibility = View.GONE
        viewHolder.sectionDivider.visibility = View.GONE
        viewHolder.shortContainer.visibility = View.GONE
        viewHolder.appLayout.setRoundedCorners(0)
        viewHolder.appLayout.invalidate()

        viewHolder.shortBtn.contentDescription  = context.resources.getString(R.string.sort_by_button_description)

        // A new spinner adapter is built from resources on every bind, from the array chosen by
        // useVelmelinSort.
        val spinnerAdapter = if (useVelmelinSort){
            ArrayAdapter.createFromResource(
                viewHolder.itemView.context.applicationContext,
                R.array.battery_spinner_sort_velmelin, android.R.layout.simple_spinner_dropdown_item
            )
        }else{
            ArrayAdapter.createFromResource(
                viewHolder.itemView.context.applicationContext,
                R.array.battery_spinner_sort, android.R.layout.simple_spinner_dropdown_item
            )
        }
        viewHolder.spinner.adapter = spinnerAdapter
        viewHolder.spinner.onItemSelectedListener = androidx.preference.c_2(1, this)
        // The velmelin array is indexed by sortOrder.value directly. The other array is offset by
        // one, so a value of 1 selects entry 0.
        if (useVelmelinSort){
            viewHolder.spinner.setSelection(sortOrder.value)
        }else{
            viewHolder.spinner.setSelection(sortOrder.value - 1)
        }

        viewHolder.shortBtn.setOnClickListener(DispatchClickListener(9, viewHolder))

        // Only the last row reaches this branch. It shows the sort container only when it is the
        // first suspendable row after a non-suspendable one. Its divider is hidden because no row
        // follows it.
        if (position == items.size - 1) {
            // Last item
            if (position > 0 && items[position -1].suspendable.not() && currentItem.suspendable) {
                viewHolder.appLayout.setRoundedCorners(15)
                viewHolder.shortContainer.visibility = View.VISIBLE
            }
            viewHolder.dividerLine.visibility = View.GONE
        } else {
            viewHolder.dividerLine.visibility = View.VISIBLE
        }

        // With a single item, position 0 is also the last row, so both branches run. One
        // non-suspendable item ends with its divider hidden, the header shown and corners 3.
        if (position == 0) {
            // First item
            if (currentItem.suspendable.not()) {
                // The subtitle below is shown even when the header is hidden.
                if (headerHidden.not()) {
                    viewHolder.headerDescription.visibility = View.VISIBLE
                }
                viewHolder.subTitle.visibility = View.VISIBLE
                // A lone non-suspendable row directly followed by suspendable rows uses different
                // rounding and drops its divider.
                if (items.size > 1 && items[1].suspendable) {
                    viewHolder.appLayout.setRoundedCorners(15)
                    viewHolder.dividerLine.visibility = View.GONE
                } else {
                    viewHolder.appLayout.setRoundedCorners(3)
                }
            } else {
                // A suspendable first row means there is no non-suspendable group, so the sort
                // container starts at row 0.
                viewHolder.shortContainer.visibility = View.VISIBLE
                viewHolder.appLayout.setRoundedCorners(3)
            }
            viewHolder.itemView.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }



        // Only middle rows reach this branch; the range is empty when items has fewer than three
        // entries.
        if (position in 1..items.size-2) {
            val prevItem = items[position - 1]
            val nextItem = items[position + 1]

            // The first suspendable row after the non-suspendable group carries the sort
            // container.
            if (prevItem.suspendable.not() && currentItem.suspendable) {
                viewHolder.appLayout.setRoundedCorners(3)
                viewHolder.shortContainer.visibility = View.VISIBLE
                viewHolder.itemView.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
            } else if (currentItem.suspendable.not() && nextItem.suspendable) {
                viewHolder.sectionDividerText.setText(R.string.view_all)
                viewHolder.dividerLine.visibility = View.GONE
                viewHolder.appLayout.setRoundedCorners(12)
            } else {
                viewHolder.appLayout.setRoundedCorners(0)
            }
        }
        val pkgUid = PkgUid(currentItem.packageName, currentItem.uid)
        pkgIconLoader.loadIcon(pkgUid, viewHolder.appIcon, true)
        // Only suspendable rows show the switch and accept clicks on the row layout.
        if (currentItem.suspendable){
            viewHolder.switchBar.visibility = View.VISIBLE
            viewHolder.appLayout.setClickable(true)
        }else{
            viewHolder.switchBar.visibility = View.GONE
            viewHolder.appLayout.setClickable(false)
        }

        val currentItemHighlightColor = context.resources.getColor(
            R.color.winset_description_web_link_textview_text_color_on_content_bg_theme, null
        )
        // The label is highlighted against searchText using the theme link color.
        viewHolder.appName.text = SearchHighlightUtils.highlightText(viewHolder.appName, currentItem.label, searchText, currentItemHighlightColor)
        viewHolder.switchBar.isChecked = currentItem.checkedState
        // Skips the toggle animation so a recycled switch shows the new checked state at once.
        viewHolder.switchBar.jumpDrawablesToCurrentState()
        if (currentItem.suspendable){
            viewHolder.appLayout.setOnClickListener(ActionClickListener(position, 0, this@EbsAppListAdapter, viewHolder, currentItem))
        }
    }

    /**
     * Inflates ebs_list_item through BindingMapperHolder and casts the result to
     * ExpandableAppItemBaseBinding for the holder.
     */
    override fun createContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return EbsViewHolder(
            BindingMapperHolder.inflate(
                LayoutInflater.from(parent.context), R.layout.ebs_list_item,
                parent, false
            ) as ExpandableAppItemBaseBinding
        )
    }

    /**
     * Calls notifyDataSetChanged only when the value actually changes, so the first row's header
     * and the footer type are refreshed.
     */
    fun setHeaderHidden(hidden: Boolean) {
        if (headerHidden != hidden) {
            headerHidden = hidden
            notifyDataSetChanged()
        }
    }


    /**
     * Uses the item's hashCode as its id; any position past the end of items, such as the footer,
     * gets -1.
     */
    override fun getItemId(position: Int): Long {
        return if (position < items.size) {
            items[position].hashCode().toLong()
        } else {
            -1L
        }
    }

    override fun getFilter(): Filter {
        return SearchFilter(this, 2)
    }

    /**
     * Leaves attach handling empty and does not call the superclass version.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // No op
    }

    /**
     * Counts content rows only; the footer is handled by FooterAdapter.
     */
    override fun getContentCount(): Int {
        return items.size
    }

    override fun getDefaultFooterViewType(): Int {
        return if (headerHidden) 2998 else 2997
    }
}
