package app.battery.ui

import java.util.function.IntConsumer

/**
 * Listens for the selected apps list of [AppRestrictionView]: kind 0 takes the bottom system-bar
 * inset as the list's footer, kind 1 scrolls the list to the given position.
 */
class ScrollLayoutListener(val view: AppRestrictionView, val kind: Int) : IntConsumer {
    override fun accept(value: Int) {
        val adapter = view.selectionAdapter ?: return
        when (kind) {
            0 -> {
                adapter.baseFooterHeight = value
                adapter.updateFooterHeight()
            }
            else -> {
                if (value >= 0) {
                    view.binding?.allAppsListView?.scrollToPosition(value)
                }
            }
        }
    }
}
