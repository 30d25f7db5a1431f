package app.detail

import androidx.compose.runtime.v_2
import dm.j0_2
import kotlin.jvm.internal.Lambda
import app.util2.d0_2
import z2.s_2

/**
 * Passes [content] and [label] to d0_2.b with a modifier sized by [locked],
 * decorated by [enabled] when present, and a tint built from [leading] when present.
 */
class ToolbarContent(
  @JvmField val content: z2.a_2,
  @JvmField val label: String,
  @JvmField val locked: Float,
  @JvmField val enabled: d3.a_2?,
  @JvmField val leading: t3.a_2?,
) : Lambda<Unit>(2), (v_2, Int) -> Unit {

  override fun invoke(composer: v_2, changed: Int) {
    // The body is skipped through Q only when the masked flags equal 2 and z reports true.
    if ((changed and 0xb) == 2 && composer.z()) {
      composer.Q()
    } else {
      val sized = el.c_2.c0(locked)
      val base = z2.l_2.a
      // A null enabled leaves the base modifier undecorated before the size is applied.
      val modifier = sized.d(if (enabled != null) j0_2.g(base, enabled) else base)

      // A null leading passes a null color to d0_2.b.
      val colorOrNull =

        leading?.let { z2.d_2(s_2(it)) }

      d0_2.b(content, label, modifier, 1, colorOrNull, composer, 32776, 0)
    }
  }
}
