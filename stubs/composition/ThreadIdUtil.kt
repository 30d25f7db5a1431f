// Stand-in for Compose runtime composableLambda (b0.g_2.b) as called under the name composition.ThreadIdUtil
// .composableBlock: wraps a composable block under its group key.
package composition

import androidx.compose.runtime.v_2

object ThreadIdUtil {
    @JvmStatic
    fun composableBlock(composer: v_2, key: Int, block: Any): ComposableContent = b0.g_2.b(composer, key, block)
}
