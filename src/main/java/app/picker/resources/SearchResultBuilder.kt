package app.picker.resources

import android.content.Context
import androidx.picker.model.AppInfo
import androidx.recyclerview.widget.s0_2
import app.picker.viewdata.AppInfoViewData
import app.picker.viewdata.CategoryViewData

/**
 * The app picker's list that its search filter (SearchFilter, mode 1) works on: every row it was
 * given ([originalItems]), the rows shown now ([displayedItems]) and the query entered last.
 */
abstract class SearchResultBuilder(@JvmField val context: Context) : s0_2() {
    @JvmField
    val originalItems = ArrayList<Any>()

    @JvmField
    val displayedItems = ArrayList<Any>()

    @JvmField
    var currentQuery: String = ""

    override fun c(): Int = displayedItems.size

    /** The rows among [items] whose app is one of [apps], in the order of [items]. */
    fun <T> matchItems(items: List<T>, apps: List<AppInfo>): ArrayList<T> {
        val matched = ArrayList<T>()
        for (item in items) {
            val appInfo = when (item) {
                is CategoryViewData -> item.appData.appInfo
                is AppInfoViewData -> item.getAppInfo()
                else -> null
            }
            if (appInfo != null && apps.contains(appInfo)) {
                matched.add(item)
            }
        }
        return matched
    }

    /** A section header row: its title and the rows under it. */
    data class Header(val title: String, val items: List<*>)

    companion object {
        @JvmStatic
        fun createHeader(title: String, items: List<*>): Header = Header(title, items)
    }
}
