/*
 * Wraps a two-argument suspend block as a resumable continuation that carries its own coroutine
 * context, and uses label so the block runs at most once. The suppression lets the class extend
 * the standard library's internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ContextSuspendBlock(
        completion: Continuation<Any?>,
        context: CoroutineContext,
        @JvmField val action: Function2<Any?, Any?, Any?>,
        @JvmField val receiver: Continuation<Any?>
) : ContinuationImpl(completion, context) {
    @JvmField
    var label: Int = 0

    // The first resume runs the block with the receiver, the second passes its result through, any later one fails.
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            this.label = 2
            return result.getOrThrow()
        }
        this.label = 1
        // A failure delivered on the first resume is rethrown here, before the block ever starts.
        result.getOrThrow()
        return this.action.invoke(this.receiver, this)
    }
}
