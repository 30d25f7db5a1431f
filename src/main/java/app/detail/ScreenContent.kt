/*
 * Wraps a variant 0 DetailSection whose inner modifier and toolbar values are forwarded from this
 * class, so that section's casts match the types declared here.
 */
package app.detail

import androidx.compose.runtime.v_2
import kotlin.jvm.internal.Lambda
import o6.o_2

/**
 * Places a variant 0 [DetailSection] built on [inner] inside o_2.a with the outer [content] modifier.
 */
class ScreenContent(
    @JvmField val content: z2.n_2,
    @JvmField val inner: z2.n_2,
    @JvmField val label: z2.a_2,
    @JvmField val detail: String,
    @JvmField val locked: Float,
    @JvmField val state: d3.a_2?,
    @JvmField val enabled: t3.a_2?,
) : Lambda<Unit>(2), (v_2, Int) -> Unit {

    override fun invoke(composer: v_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.z()) {
            composer.Q()
        } else {
            // The arguments are positional: inner fills the content slot and enabled fills the
            // enabled slot, which is the order variant 0 casts them in.
            val body = b0.g_2.b(composer, -1844086370, DetailSection(inner, label, detail, locked, state, enabled, 0))
            o_2.a(content, l3.c_2.f, body, composer, 384, 0)
        }
    }
}
