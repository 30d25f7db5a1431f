// Stand-in for kotlin-stdlib's CoroutineContext.plus as WorkManager's constraint tracking calls it (as
// app.context.ContextOps): the context holding the elements of both.
package app.context

import kotlin.coroutines.CoroutineContext

object ContextOps {
    @JvmStatic
    fun plus(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second
}
