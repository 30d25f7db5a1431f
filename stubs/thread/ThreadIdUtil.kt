// Stand-in for Compose runtime composableLambda (b0.g_2.b) as called under the name thread.ThreadIdUtil
// .composableLambda: wraps a composable block under its group key.
package thread

import androidx.compose.runtime.v_2

object ThreadIdUtil {
    @JvmStatic
    fun composableLambda(key: Int, block: Any, composer: v_2): b0.f_2 = b0.g_2.b(composer, key, block)
}
