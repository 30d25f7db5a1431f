// Stand-in for the Glance Box composable (package o6 is a glance appwidget short package, o_2.a is Box): emits a
// box element with the modifier and content alignment, and composes its content inside it.
package o6

import androidx.compose.runtime.m_2
import androidx.compose.runtime.v_2

object o_2 {
    @JvmStatic
    fun a(modifier: z2.n_2?, contentAlignment: l3.c_2?, content: Function2<Any?, Any?, Any?>, composer: v_2, changed: Int, defaults: Int) {
        val boxModifier = if (defaults and 1 != 0 || modifier == null) z2.l_2.a else modifier
        val alignment = if (defaults and 2 != 0 || contentAlignment == null) l3.c_2.a else contentAlignment
        if (composer.a !is z2.b_2) m_2.k()
        composer.V()
        composer.k { l3.k_2() }
        composer.b(boxModifier) { node, value -> (node as l3.k_2).a = value as z2.n_2 }
        composer.b(alignment) { node, value -> (node as l3.k_2).d = value as l3.c_2 }
        content.invoke(composer, (changed shr 6) and 0xE)
        composer.q(true)
    }
}
