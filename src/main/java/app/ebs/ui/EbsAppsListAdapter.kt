package app.ebs.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.analytics.util.AppIconCache
import app.util.SearchHighlightUtils
import com.samsung.android.lool.R
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import velvalia.SortType
import java.util.Locale

/**
 * The extreme battery saver app list: [appList] holds the rows shown (the first list of
 * [fullData], then the second), [originalAppList] the same rows before a search filters them.
 * A row's click flips the app's switch and tells [onCheckedChange]; the first row holds the sort
 * choice ([onSortChanged]); each search tells [onCountChanged] how many rows it left.
 */
class EbsAppsListAdapter(
    val context: Context,
    val pkgIconLoader: AppIconCache,
    val onCountChanged: (Any?) -> Any,
    @JvmField val onCheckedChange: (Any?) -> Any,
    val onSortChanged: (Any?) -> Any,
) : RecyclerView.Adapter<EbsPageViewHolder>(), Filterable {
    @JvmField
    val appList = ArrayList<EbsAppData>()
    val originalAppList = ArrayList<EbsAppData>()
    var fullData: Pair<List<EbsAppData>, List<EbsAppData>> = Pair(emptyList(), emptyList())
    var suppressNotify = false
    var canSortByFrequency = false
    var sortType: SortType = SortType.SORT_BY_NAME
    @JvmField
    var searchMode = false
    var searchText: String? = null

    fun setSearchMode(searchMode: Boolean) {
        this.searchMode = searchMode
        if (!searchMode) {
            searchText = null
        }
    }

    override fun getItemCount(): Int = appList.size

    override fun getItemId(position: Int): Long =
        if (position < appList.size) appList[position].hashCode().toLong() else -1L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbsPageViewHolder =
        EbsPageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ebs_list_item, parent, false))

    override fun onBindViewHolder(holder: EbsPageViewHolder, position: Int) {
        val item = appList[position]
        // The header and the sort choice stand above the first row, outside a search.
        val first = position == 0 && !searchMode
        holder.headerDescription.visibility = if (first) View.VISIBLE else View.GONE
        holder.sortContainer.visibility = if (first) View.VISIBLE else View.GONE
        if (first) {
            bindSortChoice(holder)
        }
        holder.divider.visibility = if (position == appList.size - 1) View.GONE else View.VISIBLE
        pkgIconLoader.loadIcon(PkgUid(item.packageName, item.uid), holder.appIcon, true)
        val highlightColor = context.resources.getColor(
            R.color.winset_description_web_link_textview_text_color_on_content_bg_theme, null
        )
        holder.appName.text = SearchHighlightUtils.highlightText(holder.appName, item.label, searchText, highlightColor)
        val switchView = holder.getSwitchView()
        switchView.isChecked = item.checkedState
        switchView.jumpDrawablesToCurrentState()
        switchView.isEnabled = item.isSelectable
        switchView.setOnClickListener(ClickDispatcher(0, holder))
        holder.appLayout.setOnClickListener(DelegatingClickListener(position, 0, this, holder, item))
        holder.appLayout.isClickable = item.isSelectable
    }

    /** The sort choices: by use (when the device can tell it), then by name. */
    private fun bindSortChoice(holder: EbsPageViewHolder) {
        val choices = if (canSortByFrequency) {
            listOf(SortType.SORT_BY_FREQUENTLY_USED, SortType.SORT_BY_NAME)
        } else {
            listOf(SortType.SORT_BY_NAME)
        }
        val labels = context.resources.getStringArray(R.array.battery_spinner_sort).let { names ->
            if (canSortByFrequency) names.toList() else listOf(names[1])
        }
        holder.spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, labels)
        holder.spinner.onItemSelectedListener = null
        holder.spinner.setSelection(choices.indexOf(sortType).coerceAtLeast(0))
        holder.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
                val chosen = choices[index]
                if (chosen != sortType) {
                    sortType = chosen
                    onSortChanged(chosen)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /** Matches the app names that contain the query (ignoring case). */
    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString() ?: ""
            val matched = if (query.isEmpty()) {
                ArrayList(originalAppList)
            } else {
                val lower = query.lowercase(Locale.getDefault())
                originalAppList.filter { it.label.lowercase(Locale.getDefault()).contains(lower) }
            }
            return FilterResults().apply {
                values = matched
                count = matched.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            searchText = constraint?.toString()
            appList.clear()
            appList.addAll(results.values as List<EbsAppData>)
            notifyDataSetChanged()
            onCountChanged(appList.size)
        }
    }
}
