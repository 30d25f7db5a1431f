// Stand-in for kotlinx.coroutines' dispatcher type under the short name e_2 (cp): a dispatcher that hands its
// blocks to the dispatcher it wraps.
package cp

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

open class e_2(private val delegate: CoroutineDispatcher) : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = delegate.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = delegate.dispatch(context, block)
}
