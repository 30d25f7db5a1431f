// Stand-in for Compose runtime Recomposer as called under the short name h2_2: the lock, state flow, close cause
// and pending set that the project's recomposer code reads and writes, and the loop it runs.
package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow

class h2_2(effectCoroutineContext: CoroutineContext) : Recomposer(effectCoroutineContext) {
    /** Lock guarding the fields below. */
    @JvmField
    val d = Any()

    /** The recomposer state, as the project's state values. */
    @JvmField
    val w = MutableStateFlow<Any?>(null)

    /** Why the recomposer closed, if it failed. */
    @JvmField
    var f: Throwable? = null

    /** States changed since the last pass. */
    @JvmField
    val i = ChangedStates()

    private val job = Job(effectCoroutineContext[Job])

    /** Runs until the recomposer is cancelled; compositions compose themselves when their states change. */
    suspend fun d(scope: CoroutineScope, clock: Any?) {
        try {
            awaitCancellation()
        } finally {
            if (job.isActive) job.cancel()
        }
    }

    /**
     * The continuation waiting for work to resume once states changed, if any; compositions here recompose
     * themselves, so none waits.
     */
    fun x(): kotlinx.coroutines.CancellableContinuation<Unit>? = null

    /** Cancels the recomposer. */
    fun w() {
        job.cancel()
        cancel()
    }

    /** The set of changed states; a is its add under the short name the project's code calls. */
    class ChangedStates : LinkedHashSet<Any?>() {
        fun a(element: Any?): Boolean = add(element)
    }
}
