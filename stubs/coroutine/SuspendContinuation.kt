// Stand-in for kotlinx-coroutines' CancellableContinuationImpl (as coroutine.SuspendContinuation), over the project's
// own continuation type: the result either comes before getResult (and is returned from it) or later (and is passed
// on to the delegate). A failure travels as a boxed kotlin.Result.
package coroutine

import app.context.Continuation
import app.context.ContextNode
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendContinuation<T>(
    @JvmField val resumeMode: Int,
    private val delegate: Continuation
) : Continuation {
    private val state = AtomicReference<Any?>(UNDECIDED)

    @Volatile
    private var cancelHandler: ((Throwable?) -> Unit)? = null

    /** Nothing to set up: the continuation can be cancelled from the start. */
    fun initCancellability() {
    }

    fun invokeOnCancellation(handler: (Throwable?) -> Unit) {
        cancelHandler = handler
    }

    override fun getContext(): ContextNode = delegate.context

    override fun resumeWith(result: Any?) {
        while (true) {
            val current = state.get()
            when {
                current === UNDECIDED -> if (state.compareAndSet(UNDECIDED, Done(result))) return
                current === SUSPENDED -> if (state.compareAndSet(SUSPENDED, Done(result))) {
                    delegate.resumeWith(result)
                    return
                }
                else -> return
            }
        }
    }

    /** Cancels: the handler runs and the waiter gets a CancellationException. */
    fun cancel(cause: Throwable?): Boolean {
        if (state.get() is Done) {
            return false
        }
        cancelHandler?.invoke(cause)
        resumeWith(Result.failure<Any?>(cause ?: CancellationException("Continuation cancelled")))
        return true
    }

    /** The result when it came already (a failure is thrown), else COROUTINE_SUSPENDED. */
    fun getResult(): Any? {
        if (state.compareAndSet(UNDECIDED, SUSPENDED)) {
            return COROUTINE_SUSPENDED
        }
        val value = (state.get() as Done).value
        return if (value is Result<*>) value.getOrThrow() else value
    }

    private class Done(val value: Any?)

    private companion object {
        val UNDECIDED = Any()
        val SUSPENDED = Any()
    }
}
