// Stand-in for kotlinx.coroutines' IO dispatcher holder under the short name d_2 (cp): c is the dispatcher for
// blocking work.
package cp

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object d_2 {
    @JvmField
    val c: CoroutineDispatcher = Dispatchers.IO
}
