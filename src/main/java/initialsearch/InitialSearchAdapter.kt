package initialsearch

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.picker.model.AppInfo
import androidx.recyclerview.widget.r0_2
import androidx.recyclerview.widget.t1_2
import app.picker.appdata.AppInfoItem
import app.picker.viewdata.CategoryViewData
import app.picker.viewdata.ListItem

/**
 * The app picker's list while it is searched: all its items, the ones shown (each a row with its
 * label), and the query typed. A search keeps the items whose app the search provider found.
 */
class InitialSearchAdapter(@JvmField val context: Context) : r0_2() {
    @JvmField
    val listItems = ArrayList<ListItem>()

    @JvmField
    val displayedItems = ArrayList<ListItem>()

    @JvmField
    var query: String = ""

    override fun c(): Int = displayedItems.size

    override fun n(parent: ViewGroup, viewType: Int): t1_2 = object : t1_2(TextView(parent.context)) {}

    override fun l(holder: t1_2, position: Int) {
        (holder.a as TextView).text = labelOf(displayedItems[position])
    }

    /** The items whose app (package and user) is among the search results, in their order. */
    fun <T : ListItem> filterItems(items: List<T>, results: List<AppInfo>): List<T> =
        items.filter { item ->
            val app = appOf(item)
            app != null && results.any { it.packageName == app.packageName && it.user == app.user }
        }

    /** A section title of the search results. */
    class Header(@JvmField val title: String, @JvmField val count: Int) : ListItem {
        override fun getKey(): Any? = title
    }

    companion object {
        @JvmStatic
        fun createHeader(title: String, items: List<*>): ListItem = Header(title, items.size)

        private fun appOf(item: ListItem): AppInfo? = when (item) {
            is CategoryViewData -> item.appData.appInfo
            is AppInfoItem -> item.getAppInfo()
            else -> null
        }

        private fun labelOf(item: ListItem): String = when (item) {
            is Header -> item.title
            is CategoryViewData -> item.appData.label
            is AppInfoItem -> item.getLabel()
            else -> ""
        }
    }
}
