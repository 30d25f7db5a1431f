package ui.snackbar

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * A bar shown over the bottom of the screen: [view] in [context], kept clear of the system window
 * insets it was last given (bottom, left and right).
 */
open class BaseTransientBar(val context: Context?, val view: View?) {
    var insetBottom: Int = 0
    var insetLeft: Int = 0
    var insetRight: Int = 0

    /** Sets the bar's bottom, left and right margins to the insets. */
    fun updateMargins() {
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = insetBottom
        params.leftMargin = insetLeft
        params.rightMargin = insetRight
        view.requestLayout()
    }

    /** Takes the bar's view off its parent. */
    fun dismissView() {
        val v = view ?: return
        (v.parent as? ViewGroup)?.removeView(v)
    }

    /** Hides the bar's view where it stands. */
    fun hideSnackbar() {
        view?.visibility = View.GONE
    }
}
