// Stand-in for the one-UI floating toolbar's floating-aware callback (the long-named form of y8.w_2): the
// container asks it for the view and the insets of a slot, and tells it when the container is shown, has
// hidden, or its configuration changed. Every hook does nothing unless a provider overrides it.
package toolbar

import android.content.res.Configuration
import android.graphics.Rect
import android.view.View

interface ViewProvider {
    fun getViewForType(type: ViewType): View?

    /** The insets of a slot: none by default. */
    fun getInsetRect(type: ViewType): Rect = Rect()

    fun onConfigurationChanged(config: Configuration?) {}

    /** The container is shown (again). */
    fun onReset() {}

    /** The container is shown, under the name the selection toolbars use. */
    fun showSelection() {}

    /** The container finished hiding. */
    fun onAnimationEnd() {}

    /** The container hid, under the name the selection toolbars use. */
    fun hideSelection() {}
}
