// Stand-in for the frame clock's tick: sends the frame now when a whole period has passed, else after the rest of
// the period.
package frames

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FrameTickTask(
    private val elapsed: Ref.LongRef,
    private val frameDuration: Ref.LongRef,
    private val clock: FrameClock,
    private val now: Long,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (elapsed.element >= frameDuration.element) {
            clock.sendFrame(now)
        } else {
            delay((frameDuration.element - elapsed.element) / 1000000L)
            clock.sendFrame(clock.timeSource.invoke())
        }
    }
}
