// Stand-in for kotlinx-coroutines' coroutineScope as the composition code calls it (as xo.CoroutineRunner):
// runs a suspend block in a child scope and returns its result.
package xo

import androidx.compose.runtime.MultiSuspendLambda
import kotlinx.coroutines.coroutineScope

object CoroutineRunner {
    suspend fun runScoped(block: MultiSuspendLambda): Any? = coroutineScope { block.invoke() }
}
