package app.detail

import a.a_2
import androidx.compose.runtime.v_2
import dm.j0_2
import kotlin.jvm.internal.Lambda

/**
 * Places a [RowContent] inside j0_2.a, on a modifier padded by [sidePadding] on both
 * sides and [topPadding] on top. [size] is not used by the body.
 */
class ScaffoldContent(
  size: Float,
  @JvmField val sidePadding: Float,
  @JvmField val topPadding: Float,
  @JvmField val spacing: Float,
  @JvmField val rowSize: Float,
  @JvmField val titleSize: Float,
  @JvmField val label: String,
  @JvmField val scale: vk.j_2,
) : Lambda<Unit>(2), (v_2, Int) -> Unit {

  override fun invoke(composer: v_2, changed: Int) {
    if ((changed and 0xb) == 2 && composer.z()) {
      composer.Q()
    } else {
      val base = el.c_2.s(z2.l_2.a)
      // The arguments are sidePadding, topPadding, sidePadding, 0. For example, 16 and 8 give 16
      // on both sides, 8 on top and 0 at the bottom.
      val padded = a_2.l0(base, sidePadding, topPadding, sidePadding, 0)
      j0_2.a(
        1,
        3072,
        composer,
        b0.g_2.b(composer, 1653934097, RowContent(spacing, rowSize, titleSize, label, scale)),
        padded,
      )
    }
  }
}
