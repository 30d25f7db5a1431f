// Stand-in for the Glance Row composable as called under the name graphics.GradientHelper.renderRow: emits a row
// element with the modifier and the children's vertical alignment, and composes its content in the row's scope.
package graphics

import androidx.compose.runtime.m_2
import androidx.compose.runtime.v_2

object GradientHelper {
    private val rowScope = object : l3.s_2 {}

    @JvmStatic
    fun renderRow(
        verticalAlignment: Int,
        changed: Int,
        composer: v_2,
        content: Function3<Any?, Any?, Any?, Any?>,
        modifier: z2.n_2?
    ) {
        if (composer.a !is z2.b_2) m_2.k()
        composer.V()
        composer.k { l3.m_2() }
        composer.b(modifier ?: z2.l_2.a) { node, value -> (node as l3.m_2).a = value as z2.n_2 }
        composer.b(verticalAlignment) { node, value -> (node as l3.m_2).e = value as Int }
        content.invoke(rowScope, composer, (changed shr 6) and 0x70)
        composer.q(true)
    }
}
