// Stand-in for the Glance Text composable (package nl, a_2.e is Text): emits a text element with the text, modifier,
// style and line limit. S gives a dp value as text. The same short name is Kotlin's JVM class mapping: w gives the
// Java class of a class reference. In the dynamic-animation build the same name is FloatPropertyCompat: a float
// property of an object, read with B and written with W.
package nl

import androidx.compose.runtime.m_2
import androidx.compose.runtime.v_2

abstract class a_2 {
    abstract fun B(obj: Any?): Float

    abstract fun W(obj: Any?, value: Float)

    companion object {
        @JvmStatic
        fun S(dp: Float): String = "$dp.dp"

        @JvmStatic
        fun e(text: String, modifier: z2.n_2?, style: s3.g_2?, maxLines: Int, composer: v_2, changed: Int, defaults: Int) {
            val textModifier = if (defaults and 2 != 0 || modifier == null) z2.l_2.a else modifier
            val textStyle = if (defaults and 4 != 0) null else style
            val lines = if (defaults and 8 != 0) Int.MAX_VALUE else maxLines
            if (composer.a !is z2.b_2) m_2.k()
            composer.V()
            composer.k { s3.a_2() }
            composer.b(text) { node, value -> (node as s3.a_2).a = value as String }
            composer.b(textModifier) { node, value -> (node as z2.i_2).a = value as z2.n_2 }
            composer.b(textStyle) { node, value -> (node as s3.a_2).b = value as s3.g_2? }
            composer.b(lines) { node, value -> (node as s3.a_2).c = value as Int }
            composer.q(true)
        }

        @JvmStatic
        fun w(kClass: dm.d_2): Class<*> = kClass.jClass
    }
}
