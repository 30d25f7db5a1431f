package app.battery.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Kind 0 brings up the keyboard for the restriction screen's search field: the field takes the
 * focus and the soft keyboard is shown for it. Without a search field nothing happens.
 */
class ShowKeyboardTask(private val view: AppRestrictionView, private val kind: Int) : Runnable {
    override fun run() {
        val searchView = view.searchView ?: return
        searchView.requestFocus()
        val imm = searchView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(searchView.findFocus() ?: searchView, 0)
    }
}
