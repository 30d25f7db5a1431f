// Stand-in for the Kotlin sequence builder's iterator (as actions.ActionBinding): it runs its coroutine step by
// step; each yield hands one value to the iterator, and the coroutine's end ends the iteration.
package actions

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ActionBinding : Iterator<Any?>, Continuation<Unit> {
    /** The next step of the coroutine. */
    @JvmField
    var result: Continuation<Unit>? = null

    private var state = NOT_READY
    private var nextValue: Any? = null

    override fun hasNext(): Boolean {
        while (true) {
            when (state) {
                READY -> return true
                DONE -> return false
            }
            val step = result ?: throw IllegalStateException("Iterator has no next step")
            result = null
            state = RUNNING
            step.resumeWith(Result.success(Unit))
            if (state == RUNNING) {
                throw IllegalStateException("Iterator's coroutine neither yielded nor ended")
            }
        }
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        state = NOT_READY
        val value = nextValue
        nextValue = null
        return value
    }

    suspend fun yield(value: Any?) {
        nextValue = value
        state = READY
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            result = continuation
            COROUTINE_SUSPENDED
        }
    }

    override fun resumeWith(result: Result<Unit>) {
        state = DONE
        result.getOrThrow()
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    private companion object {
        const val NOT_READY = 0
        const val READY = 1
        const val DONE = 2
        const val RUNNING = 3
    }
}
