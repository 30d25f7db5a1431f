package actions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ebs.util.SortOrder
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import data.DataPair
import icon.PkgIconLoader

/**
 * The apps of one extreme battery saver page as rows: appList is what shows (filtered while
 * searching), fullAppList the whole combined list, fullData the two lists it came from.
 */
class EbsAppsListAdapter(
    val context: Context,
    val pkgIconLoader: PkgIconLoader,
    val onItemChanged: (EbsAppData, Boolean) -> Unit,
    val onShowMore: () -> Unit,
    val onSave: () -> Unit,
) : RecyclerView.Adapter<EbsAppsListAdapter.EbsViewHolder>(), Filterable {

    var showModifiedApps = false
    var sortType: SortOrder = SortOrder.SORT_BY_NAME
    var fullData: DataPair<List<EbsAppData>, List<EbsAppData>> = DataPair(emptyList(), emptyList())
    val appList = ArrayList<EbsAppData>()
    val fullAppList = ArrayList<EbsAppData>()
    var skipNotify = false
    var searchMode = false
        private set

    fun setSearchMode(searchMode: Boolean) {
        this.searchMode = searchMode
    }

    class EbsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView? = itemView.findViewById(android.R.id.text1)

        /** Drops the pressed highlight from the row. */
        fun clearItemViewStyle() {
            itemView.isPressed = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbsViewHolder =
        EbsViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: EbsViewHolder, position: Int) {
        val app = appList[position]
        holder.label?.text = app.label
        holder.itemView.setOnClickListener {
            if (app.suspendable) onItemChanged(app, !app.checkedState)
        }
    }

    override fun getItemCount(): Int = appList.size

    override fun getItemId(position: Int): Long = appList[position].uniqueId.toLong()

    /** Keeps the apps whose label contains the text (any case); an empty text keeps all. */
    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val text = constraint?.toString().orEmpty()
            val matches = if (text.isEmpty()) ArrayList(fullAppList)
            else fullAppList.filter { it.label.contains(text, ignoreCase = true) }
            return FilterResults().apply { values = matches; count = matches.size }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            @Suppress("UNCHECKED_CAST")
            val matches = results?.values as? List<EbsAppData> ?: return
            appList.clear()
            appList.addAll(matches)
            notifyDataSetChanged()
        }
    }
}
