/*
 * The same one-shot block runner as ContextSuspendBlock, but built on RestrictedContinuationImpl,
 * so it takes no coroutine context argument of its own. label moves from 0 to 1 to 2 across
 * resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

internal class SuspendBlock(
        completion: Continuation<Any?>,
        @JvmField val receiver: Continuation<Any?>,
        @JvmField val action: Function2<Any?, Any?, Any?>
) : RestrictedContinuationImpl(completion) {
    @JvmField
    var label: Int = 0

    // The first resume runs the block, the second passes its result through, any later one fails.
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
        // A failed first resume throws here, so the block never runs.
        result.getOrThrow()
        return this.action.invoke(this.receiver, this)
    }
}
