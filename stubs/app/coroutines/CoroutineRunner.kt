// Stand-in for kotlinx-coroutines' builders as WorkManager's constraint tracking calls them (as
// app.coroutines.CoroutineRunner): a new job, a scope over a context, and launch in a scope.
package app.coroutines

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object CoroutineRunner {
    @JvmStatic
    fun createJob(): CompletableJob = Job()

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
