package dispatch

import frame.FrameListener

/** The suspending task that runs a [FrameListener]; [completion] is the caller's continuation, if any. */
class FrameListenerTask(private val listener: FrameListener, private val completion: Any?) {
    suspend fun run() {
        listener.onFrame()
    }
}
