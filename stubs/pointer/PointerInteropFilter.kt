// Stand-in for Compose UI's PointerInteropFilter: hands motion events to an Android view's touch handler; the view
// can ask that its gesture is not intercepted.
package pointer

import android.view.MotionEvent

class PointerInteropFilter(val onTouchEvent: (MotionEvent) -> Boolean) {
    @JvmField
    var disallowIntercept: Boolean = false
}
