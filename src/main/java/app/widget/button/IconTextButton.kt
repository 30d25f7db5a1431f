package app.widget.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.v_2

/**
 * The widget's button: a box with the background color that runs [action] when clicked, holding the icon and, when
 * there is one, the text in the content color (both tinted only when a content color is given). [enabled] is
 * already in the action the caller chose. It is added to the widget being composed.
 */
@Composable
fun IconTextButton(
    icon: z2.a_2,
    modifier: z2.n_2,
    action: a3.a_2,
    enabled: Boolean,
    backgroundColor: t3.a_2,
    contentColor: t3.a_2?,
    text: String?,
) {
    val composer = v_2.current() ?: return
    val boxModifier = modifier
        .d(app.dispatch2.BackgroundModifier(backgroundColor))
        .d(a3.b_2(action))
    composer.U()
    composer.j { l3.k_2() }
    androidx.compose.runtime.m_2.s(composer, boxModifier, l3.e_2.y)

    composer.U()
    composer.j { z2.j_2() }
    composer.b(icon) { node: Any?, value: Any? ->
        (node as z2.j_2).b = value
        if (contentColor != null) node.c = z2.s_2(contentColor)
        kotlin.Unit
    }
    composer.p(true)

    if (text != null) {
        composer.U()
        composer.j { s3.a_2() }
        composer.b(text) { node: Any?, value: Any? ->
            (node as s3.a_2).a = value as String
            node.b = s3.g_2(contentColor, null, null, null)
            kotlin.Unit
        }
        composer.p(true)
    }
    composer.p(true)
}
