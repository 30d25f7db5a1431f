package ui.compose

import androidx.compose.runtime.m_2
import androidx.compose.runtime.v_2

/** Emits the glance nodes of the preview parts into the composition running on this thread. */
object PreviewNodes {

    private fun composer(): v_2 = v_2.current() ?: throw IllegalStateException("Preview content outside of a composition")

    /** A row with [modifier] whose children are what [content] emits, vertically centered. */
    @JvmStatic
    fun row(modifier: z2.n_2, content: () -> Unit) {
        val composer = composer()
        if (composer.a !is z2.b_2) m_2.k()
        composer.V()
        composer.k { l3.m_2() }
        composer.b(modifier) { node, value -> (node as l3.m_2).a = value as z2.n_2 }
        composer.b(1) { node, value -> (node as l3.m_2).e = value as Int }
        content()
        composer.q(true)
    }

    /** A box with [modifier] holding what [content] emits. */
    @JvmStatic
    fun box(modifier: z2.n_2, content: () -> Unit) {
        o6.o_2.a(modifier, null, { _, _ -> content() }, composer(), 0, 2)
    }

    /** One line of [text] with [modifier], [fontSize] sp high. */
    @JvmStatic
    fun text(text: String, modifier: z2.n_2, fontSize: Float) {
        nl.a_2.e(text, modifier, s3.g_2(null, fontSize, null, null), 1, composer(), 0, 0)
    }

    /** A fixed width of [dp]. */
    @JvmStatic
    fun width(dp: Float): z2.n_2 = l3.u_2(t3.b_2(dp))

    /** A fixed height of [dp]. */
    @JvmStatic
    fun height(dp: Float): z2.n_2 = l3.o_2(t3.b_2(dp))
}
