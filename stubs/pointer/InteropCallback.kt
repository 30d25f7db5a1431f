// Stand-in for Compose UI's pointer interop lambda (as pointer.InteropCallback): kind 1 hands a cancel event to the
// filter's touch handler.
package pointer

import android.view.MotionEvent

class InteropCallback(val filter: PointerInteropFilter, val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        filter.onTouchEvent(event as MotionEvent)
    }
}
