package app.detail

import androidx.compose.runtime.v_2
import kotlin.jvm.internal.Lambda
import l.n_2

/**
 * Column body that shows [title] in a single line, styled with a size scaled by [content]
 * and the color read from the z2.h.e local. [size] is not used by the body.
 */
class ColumnContent(
  size: Float,
  @JvmField val title: String,
  @JvmField val content: vk.j_2,
) : Lambda<Unit>(3), (l3.i_2, v_2, Int) -> Unit {

  override fun invoke(scope: l3.i_2, composer: v_2, changed: Int) {
    // This group opens here and must stay paired with the p(false) that closes it.
    composer.X(278663755)
    // The base value 12 is scaled by content.
    val textSize = content.a(12)
    val family = n_2("sec", 2)
    val color = (composer.i(z2.h.e) as k3.a_2).r
    val style = s3.g_2(color, textSize, s3.b_2(600), family)
    nl.a_2.e(title, null, style, 1, composer, 3072, 2)
    composer.p(false)
  }
}
