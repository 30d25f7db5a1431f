// Stand-in for kotlinx-coroutines' ScopeCoroutine (as scope.ScopeCoroutine): the coroutine of a scoping function; the
// body's result completes it at once (makeCompletingOnce gives the state it completed with).
package scope

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

open class ScopeCoroutine(override val context: CoroutineContext, val uCont: Continuation<Any?>) : Continuation<Any?> {
    @Volatile
    var state: Any? = null

    open fun makeCompletingOnce(proposedUpdate: Any?): Any? {
        state = proposedUpdate
        return proposedUpdate
    }

    override fun resumeWith(result: Result<Any?>) {
        uCont.resumeWith(result)
    }
}
