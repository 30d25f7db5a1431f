// Stand-in for Glance's frame sending job (short name e_2 in q3): waits out the rest of the frame period, then
// sends the frame at the requested time.
package q3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class e_2(
    private val sinceLastFrame: Ref.LongRef,
    private val period: Ref.LongRef,
    private val clock: g_2,
    private val timeNanos: Long,
    private val extra: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val waitNanos = period.element - sinceLastFrame.element
        if (waitNanos > 0) {
            delay(waitNanos / 1_000_000L)
        }
        clock.sendFrame(timeNanos)
    }
}
