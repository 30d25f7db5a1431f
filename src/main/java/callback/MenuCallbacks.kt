package callback

import app.selectlist.ActionCallbacks
import app.selectlist.SearchMode
import com.samsung.android.sm.ram.ui.excepted.ValvaRenListActivity

/**
 * The excepted apps screen's two menu actions: done commits the apps checked in the current mode
 * and returns to the list; search switches the screen to searching the apps.
 */
class MenuCallbacks(private val activity: ValvaRenListActivity) : ActionCallbacks {
    override fun onFirstAction() {
        activity.switchMode(SearchMode.NORMAL, true)
    }

    override fun onSecondAction() {
        activity.switchMode(SearchMode.SEARCH, false)
    }
}
