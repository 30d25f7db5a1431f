// Stand-in for Compose UI's AndroidUiFrameClock frame callback as called under the name platform.FrameResumer: at the
// frame it resumes the waiting continuation with what onFrame gives for the frame time.
package platform

import android.view.Choreographer
import kotlin.coroutines.Continuation

class FrameResumer<R>(
    val continuation: Continuation<R>,
    val clock: Any,
    val onFrame: (Long) -> R
) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        continuation.resumeWith(runCatching { onFrame(frameTimeNanos) })
    }
}
