// Stand-in for the listener that kotlinx-coroutines-guava adds to a future it awaits (as scopes.CallbackRunnable,
// kind 11): when the future is done, the continuation gets its value, its failure's cause, or is cancelled.
package scopes

import coroutine.SuspendContinuation
import executors.FutureValues
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

class CallbackRunnable(
    @JvmField val kind: Int,
    private val future: Future<*>,
    private val continuation: SuspendContinuation<*>,
    @JvmField val flag: Boolean
) : Runnable {
    override fun run() {
        if (future.isCancelled) {
            continuation.cancel(null)
            return
        }
        try {
            continuation.resumeWith(FutureValues.getUninterruptibly(future))
        } catch (e: ExecutionException) {
            continuation.resumeWith(Result.failure<Any?>(e.cause ?: e))
        }
    }
}
