// Stand-in for the Kotlin runtime's SuspendLambda (kotlin.coroutines.jvm.internal.SuspendLambda) as called under the
// short name i_2 (package ql): the continuation of a suspending lambda of the given arity. create makes a fresh copy
// bound to its arguments; each resume runs invokeSuspend with the result (its value, or a failure kl.m_2 that the body
// rethrows) and, once the body no longer suspends, hands what it returned or threw to the caller's continuation.
package ql

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class i_2(@JvmField val arity: Int, private val completion: Continuation<Any?>?) : Continuation<Any?> {

    abstract fun invokeSuspend(result: Any?): Any?

    open fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        val outcome: Result<Any?> = try {
            val value = invokeSuspend(result.fold({ it }, { kl.m_2(it) }))
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (t: Throwable) {
            Result.failure(t)
        }
        completion?.resumeWith(outcome)
    }
}
