// Stand-in for Glance's interactive frame clock: frames are sent at most framesPerSecond times a second; a frame
// asked for sooner waits for the rest of the period.
package frames

import kotlinx.coroutines.CoroutineScope

open class FrameClock(
    @JvmField val scope: CoroutineScope,
    @JvmField var framesPerSecond: Int,
    @JvmField val timeSource: () -> Long = { System.nanoTime() }
) {
    @JvmField
    val lock = Any()

    @JvmField
    var lastFrameTime = 0L

    /** Records [timeNanos] as the time of the last frame. */
    open fun sendFrame(timeNanos: Long) {
        synchronized(lock) {
            lastFrameTime = timeNanos
        }
    }
}
