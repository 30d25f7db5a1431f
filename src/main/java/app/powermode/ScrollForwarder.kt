/*
 * Forwards NestedScrollView scroll changes to every callback registered on the host, passing only
 * the vertical change since the last event.
 */
package app.powermode

import androidx.core.widget.NestedScrollView

class ScrollForwarder(val host: RunningState) :
    NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The vertical change is positive when scrolling down; for example, going from 100 to 120
        // passes 20.
        val dy = scrollY - oldScrollY
        for (callback in host.scrollCallbacks) {
            callback.onScrolled(dy)
        }
    }
}
