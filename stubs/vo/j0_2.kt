// Stand-in for kotlinx.coroutines' Dispatchers under the short name j0_2 (vo): a is the default dispatcher.
package vo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object j0_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default
}
