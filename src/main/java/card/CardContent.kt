package card

import androidx.compose.runtime.m_2
import androidx.compose.runtime.v_2
import b0.e_2
import preview.PreviewDimens
import theme.CardStyle

/**
 * The inside of a card: a column padded by [inset] dp on every side, on the style's background when it has one,
 * holding [header] and then [body].
 */
class CardContent(
    private val inset: Float,
    private val header: e_2,
    @JvmField val style: CardStyle,
    @JvmField val dimensions: PreviewDimens,
    private val body: e_2
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as v_2
        var modifier: z2.n_2 = l3.q_2(inset, inset, inset, inset)
        if (style.background != null) {
            modifier = modifier.d(widget.BackgroundModifier(style.background))
        }
        if (c.a !is z2.b_2) m_2.k()
        c.V()
        c.k { l3.l_2() }
        c.b(modifier) { node, value -> (node as l3.l_2).a = value as z2.n_2 }
        header.invoke(c, 0)
        body.invoke(c, 0)
        c.q(true)
        return Unit
    }
}
