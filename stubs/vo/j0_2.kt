// Stand-in for kotlinx.coroutines' Dispatchers under the short name j0_2 (vo): a is the default dispatcher (as the
// dispatcher type cp.e_2).
package vo

import kotlinx.coroutines.Dispatchers

object j0_2 {
    @JvmField
    val a: cp.e_2 = cp.e_2(Dispatchers.Default)
}
