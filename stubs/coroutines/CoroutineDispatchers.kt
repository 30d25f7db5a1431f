// Stand-in for kotlinx-coroutines' Dispatchers (as coroutines.CoroutineDispatchers).
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutineDispatchers {
    @JvmStatic
    val defaultDispatcher: CoroutineDispatcher
        get() = Dispatchers.Default
}
