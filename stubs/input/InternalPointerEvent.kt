// Stand-in for Compose UI's InternalPointerEvent: the Android motion event behind a pointer event, and whether
// movement consumption is suppressed while a view gets the gesture.
package input

import android.view.MotionEvent

class InternalPointerEvent(@JvmField val motionEvent: MotionEvent?) {
    @JvmField
    var suppressMovementConsumption: Boolean = false
}
