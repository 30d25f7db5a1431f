// Stand-in for kotlinx-coroutines' coroutineScope as the composition code calls it (as xo.CoroutineRunner):
// runs a suspend block in a child scope and returns its result; launch and Job() as the session code calls them.
package xo

import androidx.compose.runtime.MultiSuspendLambda
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

object CoroutineRunner {
    suspend fun runScoped(block: MultiSuspendLambda): Any? = coroutineScope { block.invoke() }

    /** Launches [block] in [scope], with [context] added and [start] as given; [mask] only marks defaults. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    @JvmStatic
    fun createJob(): CompletableJob = Job()
}
