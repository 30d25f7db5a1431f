// Stand-in for the empty content of Glance's AndroidRemoteViews composable (short name j0_2): a composes nothing.
package b3

import androidx.compose.runtime.v_2

object j0_2 {
    @JvmField
    val a: (v_2, Int) -> Unit = { _, _ -> }
}
