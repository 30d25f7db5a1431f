// Stand-in for Compose UI's AndroidUiDispatcher as called under the name platform.UiThreadDispatcher: frame callbacks
// queued under the lock share one posted choreographer callback, which runs them all at the next frame.
package platform

import android.view.Choreographer

class UiThreadDispatcher(val choreographer: Choreographer) {
    val lock = Any()
    val pendingFrameCallbacks: MutableList<Choreographer.FrameCallback> = ArrayList()
    var frameScheduled = false

    val frameCallback = Choreographer.FrameCallback { frameTimeNanos ->
        val callbacks = synchronized(lock) {
            frameScheduled = false
            val toRun = ArrayList(pendingFrameCallbacks)
            pendingFrameCallbacks.clear()
            toRun
        }
        for (callback in callbacks) {
            callback.doFrame(frameTimeNanos)
        }
    }
}
