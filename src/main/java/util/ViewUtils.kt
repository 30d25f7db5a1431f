package util

import android.view.View
import search.SearchViewUtils

/** View helpers of the app lists. */
object ViewUtils {
    /** Hides the soft keyboard shown for [view] (the focused view); nothing for null. */
    @JvmStatic
    fun hideSoftInput(view: View?) = SearchViewUtils.hideKeyboard(view)
}
