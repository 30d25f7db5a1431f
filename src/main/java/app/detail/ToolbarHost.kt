package app.detail

import androidx.compose.runtime.m_2
import androidx.compose.runtime.v_2
import kotlin.jvm.internal.Lambda

/**
 * Calls nl.a_2.c again with the captured arguments. [flag] and [changed] are part of
 * the constructor but not used by the body.
 */
class ToolbarHost(
    @JvmField val image: z2.a_2,
    @JvmField val modifier: z2.n_2,
    @JvmField val options: c3.f_2,
    flag: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val primaryColor: t3.a_2,
    @JvmField val secondaryColor: t3.a_2,
    @JvmField val label: String,
    changed: Int,
) : Lambda<Unit>(2), (v_2, Int) -> Unit {

    /**
     * There is no skip check, so every call reruns nl.a_2.c.
     */
    override fun invoke(composer: v_2, changed: Int) {
        // The flags are always rebuilt from 1, so the changed value passed in never reaches
        // nl.a_2.c.
        val flags = m_2.v(1)
        nl.a_2.c(image, modifier, options, enabled, primaryColor, secondaryColor, label, composer, flags)
    }
}
