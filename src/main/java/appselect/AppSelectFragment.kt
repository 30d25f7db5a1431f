package appselect

import androidx.fragment.app.Fragment
import app.data.AppItem

/**
 * The app picker page: its list holds the apps to pick from, each checked (checkState 1) or not.
 */
class AppSelectFragment : Fragment() {
    @JvmField
    val listAdapter = AppSelectListAdapter()

    /** The picker's list of apps and how many of them are checked. */
    class AppSelectListAdapter {
        @JvmField
        val items = ArrayList<Any?>()

        /** The number of checked apps, as of the last selection update. */
        @JvmField
        var checkedCount = 0

        /** Called when the list changed; nothing is told until a listener is set. */
        @JvmField
        var onChanged: Runnable? = null

        fun refresh() {
            onChanged?.run()
        }

        fun updateSelectionState() {
            checkedCount = items.count { it is AppItem && it.checkState == 1 }
        }
    }
}
