package sortbar

import android.view.View
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import app.selectlist.SearchMode
import com.samsung.android.lool.R

/**
 * The sort bar over an app list: its layout, the sort spinner (with the sort icon found in the
 * layout) and the header text that describes the list.
 */
class SortBar(val layout: View?, spinnerView: Spinner?, @JvmField val descriptionView: TextView?) {
    @JvmField
    val spinner: SortSpinner? = if (spinnerView != null) {
        SortSpinner(layout?.findViewById<ImageButton>(R.id.subheader_with_filter_sort_icon), spinnerView)
    } else {
        null
    }

    /**
     * The bar shows while apps are being picked (any mode but NORMAL) and the list has apps, and
     * not in the single-column layout; the spinner then shows the current sort type.
     */
    fun updateVisibility(mode: SearchMode?, sortType: Int, count: Int, hidden: Boolean) {
        val layout = layout ?: return
        if (mode != SearchMode.NORMAL && count > 0 && !hidden) {
            layout.visibility = View.VISIBLE
            val spinnerView = spinner?.spinner ?: return
            spinnerView.post { spinnerView.setSelection(sortType) }
        } else {
            layout.visibility = View.GONE
        }
    }
}
