// Stand-in for a compiled frame callback (as frame.FrameCallbackTask): kind 1 runs its task at the next frame.
package frame

import android.view.Choreographer

class FrameCallbackTask(val kind: Int, val task: Runnable) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        task.run()
    }
}
