/*
 * Builds one of two composable bodies, chosen by variant. Each branch casts the loosely typed
 * captured fields to the types that branch needs, wraps the inner lambda with b0.g_2.b under a
 * fixed key, and passes the result on.
 */
package app.detail

import androidx.compose.runtime.v_2
import kotlin.jvm.internal.Lambda
import o6.o_2
import app.layout.m_2
import app.preview.q_2
import app.preview.r_2

/**
 * Two bodies in one class. Variant 0 places a [ToolbarContent] inside o_2.a; any other
 * variant places an sk.m_2 body inside w6.f_2.b. The captured values are typed by variant.
 */
class DetailSection(
  @JvmField val content: Any?,
  @JvmField val label: Any?,
  @JvmField val detail: Any?,
  @JvmField val locked: Float,
  @JvmField val state: Any?,
  @JvmField val enabled: Any?,
  @JvmField val variant: Int,
) : Lambda<Unit>(2), (v_2, Int) -> Unit {

  override fun invoke(composer: v_2, changed: Int) {
    when (variant) {
      0 -> {
        // The Q() call replaces the body only when changed masked with 0xb equals 2 and
        // composer.z() returns true.
        if ((changed and 0xb) == 2 && composer.z()) {
          composer.Q()
        } else {
          // These casts are unchecked, so variant 0 with fields of other types fails with
          // ClassCastException. Only decoration and tint may be null.
          val modifier = content as z2.n_2
          val image = label as z2.a_2
          val text = detail as String
          val decoration = state as d3.a_2?
          val tint = enabled as t3.a_2?
          val body = b0.g_2.b(composer, 124588800, ToolbarContent(image, text, locked, decoration, tint))
          o_2.a(modifier, l3.c_2.f, body, composer, 384, 0)
        }
      }
      else -> {
        if ((changed and 0xb) == 2 && composer.z()) {
          composer.Q()
        } else {
          // This branch builds its own modifier from z2.l_2.a instead of reading one from content,
          // and it forwards locked to m_2 unchanged.
          val modifier = el.c_2.s(z2.l_2.a)
          val entry = content as r_2
          val scale = label as vk.j_2
          val item = detail as q_2
          val firstSlot = state as b0.f_2
          val secondSlot = enabled as b0.f_2
          w6.f_2.b(
            3072,
            6,
            composer,
            b0.g_2.b(composer, 1328816134, m_2(entry, scale, item, locked, firstSlot, secondSlot)),
            modifier,
          )
        }
      }
    }
  }
}
