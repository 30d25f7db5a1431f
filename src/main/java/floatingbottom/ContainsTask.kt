package floatingbottom

import app.battery.ui.AppRestrictionView
import sorting.SortListener

/**
 * The sort listener of the app restriction list (kind 24): a newly picked sort type reloads the
 * list through the view's adapter listener.
 */
class ContainsTask(val kind: Int, val target: Any?) : SortListener {
    override fun onSortTypeChanged(mode: Int) {
        val view = target as AppRestrictionView
        if (view.getSortType() != mode) {
            view.adapterListener.onModeChanged(mode)
        }
    }
}
