package app.detail

import androidx.compose.runtime.v_2
import kotlin.jvm.internal.Lambda
import l3.s_2

/**
 * Row body: a weighted o6.o_2.a slot holding a [TitleRowContent], followed by an
 * hk.a_2.a element sized by [spacing]. [rowSize] is not used by the body.
 */
class RowContent(
  @JvmField val spacing: Float,
  rowSize: Float,
  @JvmField val size: Float,
  @JvmField val label: String,
  @JvmField val scale: vk.j_2,
) : Lambda<Unit>(3), (s_2, v_2, Int) -> Unit {

  override fun invoke(scope: s_2, composer: v_2, changed: Int) {
    // scope.a applies to the modifier before o6.o_2.a places the title.
    val modifier = scope.a(el.c_2.r(z2.l_2.a))
    val body = b0.g_2.b(composer, 1381683055, TitleRowContent(size, label, scale))
    o6.o_2.a(modifier, l3.c_2.e, body, composer, 384, 0)
    hk.a_2.a(el.c_2.g0(spacing), composer, 0)
    // Two groups open and close straight away with no content. Each X must keep its matching
    // p(false).
    composer.X(1308129523)
    composer.p(false)
    composer.X(1308129642)
    composer.p(false)
  }
}
