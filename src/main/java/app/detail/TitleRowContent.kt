/*
 * Wraps a ColumnContent built from size, label and scale under a fixed b0.g_2.b key, then passes
 * it to w6.f_2.b.
 */
package app.detail

import androidx.compose.runtime.v_2
import kotlin.jvm.internal.Lambda

/**
 * Places a [ColumnContent] for [label] inside w6.f_2.b without a modifier.
 */
class TitleRowContent(
  @JvmField val size: Float,
  @JvmField val label: String,
  @JvmField val scale: vk.j_2,
) : Lambda<Unit>(2), (v_2, Int) -> Unit {

  override fun invoke(composer: v_2, changed: Int) {
    // This is the same 0xb mask check that the other bodies use.
    if ((changed and 0xb) == 2 && composer.z()) {
      composer.Q()
    } else {
      w6.f_2.b(3072, 7, composer, b0.g_2.b(composer, -775647815, ColumnContent(size, label, scale)), null)
    }
  }
}
