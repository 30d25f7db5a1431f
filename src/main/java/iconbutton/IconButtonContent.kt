package iconbutton

import androidx.compose.runtime.m_2
import androidx.compose.runtime.v_2
import icons.IconStyle

/**
 * The inside of an icon button: a box with the first layer's modifier holds a box with the second layer's, and that
 * one holds the icon, iconSize dp square and tinted with contentColor, both boxes centring what they hold.
 */
class IconButtonContent(
    private val first: z2.n_2,
    private val second: z2.n_2,
    private val provider: z2.a_2,
    private val description: String?,
    private val iconSize: Float,
    @JvmField val iconStyle: IconStyle?,
    private val contentColor: t3.a_2
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        o6.o_2.a(first, l3.c_2.CENTER, { outer, _ ->
            o6.o_2.a(second, l3.c_2.CENTER, { inner, _ ->
                icon(inner as v_2)
                Unit
            }, outer as v_2, 0, 0)
            Unit
        }, composer as v_2, 0, 0)
        return Unit
    }

    private fun icon(composer: v_2) {
        var modifier = sizing.SizeModifiers.size(iconSize)
        if (description != null) {
            modifier = modifier.d(app.dispatch2.ContentDescriptionModifier(description))
        }
        if (composer.a !is z2.b_2) m_2.k()
        composer.V()
        composer.k { z2.j_2() }
        composer.b(modifier) { node, value -> (node as z2.j_2).a = value as z2.n_2 }
        composer.b(provider) { node, value -> (node as z2.j_2).b = value }
        composer.b(z2.d_2(z2.s_2(contentColor))) { node, value -> (node as z2.j_2).c = value }
        composer.q(true)
    }
}
