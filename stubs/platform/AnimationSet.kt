// Stand-in for Compose UI's AndroidComposeView hover-exit sender (as platform.AnimationSet): the last hover event is
// kept while an ACTION_HOVER_EXIT is pending, then handed to the view's hover handling.
package platform

import android.view.MotionEvent
import android.view.View

class AnimationSet(val view: View) {
    @JvmField
    var isHoverExitPending: Boolean = false

    @JvmField
    var lastHoverEvent: MotionEvent? = null

    fun sendHoverEvent(event: MotionEvent) {
        view.dispatchGenericMotionEvent(event)
    }
}
