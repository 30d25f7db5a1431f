// Stand-in for Compose UI's accessibility delegate of a composition (as platform.SemanticsHost): after the owner
// measured and laid out, it checks whether the semantics changed and tells the accessibility framework.
package platform

import android.view.View
import android.view.accessibility.AccessibilityEvent

class SemanticsHost(@JvmField val owner: Owner) {
    /** The composition's owner view: it measures and lays out its content. */
    interface Owner {
        val view: View

        fun measureAndLayout(sendPointerUpdate: Boolean)
    }

    @JvmField
    var pendingSemantics: Boolean = false

    fun checkForSemanticsChanges() {
        owner.view.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
    }
}
