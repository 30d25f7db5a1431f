// Stand-in for the Glance Box composable (o6.o_2.a) as called under the name saver.BatterySaverUtils.box.
package saver

import androidx.compose.runtime.v_2

object BatterySaverUtils {
    @JvmStatic
    fun box(
        modifier: z2.n_2?,
        contentAlignment: l3.c_2?,
        content: Function2<Any?, Any?, Any?>,
        composer: v_2,
        changed: Int,
        defaults: Int,
    ) {
        o6.o_2.a(modifier, contentAlignment, content, composer, changed, defaults)
    }
}
