// Stand-in for Compose UI's AndroidUiFrameClock cancellation handlers as called under the name
// platform.FrameCancellation: kind 2 takes the frame callback off the dispatcher's pending list, kind 3 removes it
// from the clock's choreographer.
package platform

import android.view.Choreographer

class FrameCancellation(val kind: Int, val target: Any, val callback: Choreographer.FrameCallback) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            2 -> {
                val dispatcher = target as UiThreadDispatcher
                synchronized(dispatcher.lock) {
                    dispatcher.pendingFrameCallbacks.remove(callback)
                }
            }
            else -> ((target as androidx.compose.runtime.h).b as Choreographer).removeFrameCallback(callback)
        }
    }
}
