// Stand-in for Compose UI's toMotionEventScope: hands the Android motion event behind a pointer event to a block,
// moved into the node's coordinates (offset is an Offset packed in a Long) and, for a cancel, with ACTION_CANCEL;
// afterwards the event is put back as it was.
package interop

import android.view.MotionEvent
import androidx.picker3.widget.n_2
import input.InternalPointerEvent

object MotionEventUtil {
    @JvmStatic
    fun toMotionEventScope(event: n_2, offset: Long, block: (Any?) -> Unit, cancel: Boolean) {
        val motionEvent = (event.a as InternalPointerEvent).motionEvent
            ?: throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
        val x = Float.fromBits((offset ushr 32).toInt())
        val y = Float.fromBits((offset and 0xFFFFFFFFL).toInt())
        val action = motionEvent.action
        if (cancel) {
            motionEvent.action = MotionEvent.ACTION_CANCEL
        }
        motionEvent.offsetLocation(-x, -y)
        block(motionEvent)
        motionEvent.offsetLocation(x, y)
        motionEvent.action = action
    }
}
