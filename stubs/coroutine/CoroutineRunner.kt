// Stand-in for kotlinx-coroutines' Dispatchers.Default (as coroutine.CoroutineRunner.defaultDispatcher).
package coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutineRunner {
    @JvmField
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
}
