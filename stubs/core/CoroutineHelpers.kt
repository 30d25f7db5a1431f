// Stand-in for Kotlin's coroutine intrinsics and CoroutineContext.plus (as core.CoroutineHelpers): start a block as
// a restricted coroutine, intercept a continuation, join two contexts.
package core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object CoroutineHelpers {
    /**
     * A continuation that, when resumed, runs [block] with [receiver] and [completion] and hands its result to
     * [completion], unless the block suspended.
     */
    @JvmStatic
    fun createCoroutine(
        receiver: Any?,
        completion: Continuation<Any?>,
        block: Function2<Any?, Any?, Any?>
    ): Continuation<Unit> = object : Continuation<Unit> {
        override val context: CoroutineContext
            get() = completion.context

        override fun resumeWith(result: Result<Unit>) {
            val outcome = runCatching {
                result.getOrThrow()
                block.invoke(receiver, completion)
            }
            if (outcome.getOrNull() !== COROUTINE_SUSPENDED) {
                completion.resumeWith(outcome)
            }
        }
    }

    /** The continuation to resume: the project's contexts hold no interceptor, so it is the continuation itself. */
    @JvmStatic
    fun intercepted(continuation: app.context.Continuation): app.context.Continuation = continuation

    @JvmStatic
    fun plus(context: CoroutineContext, other: CoroutineContext): CoroutineContext = context + other
}
