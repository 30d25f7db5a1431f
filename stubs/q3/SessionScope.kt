// Stand-in for Glance's InteractiveFrameClock (as q3.SessionScope): the frame clock of a widget session, a
// coroutine context element of the runner's scope; cancel stops its frames.
package q3

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class SessionScope(private val runner: CoroutineScope) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<SessionScope>

    private val job = Job(runner.coroutineContext[Job])

    /** Stops the clock's frames. */
    fun cancel() {
        job.cancel()
    }

    val isActive: Boolean
        get() = job.isActive
}
