package app.detail

import kotlin.jvm.internal.Lambda
import l3.q_2
import z2.m_2

/**
 * True when the element is a [q_2].
 */
class PendingItemPredicate(arity: Int) : Lambda<Boolean>(arity), (m_2) -> Boolean {

  override fun invoke(fragment: m_2): Boolean = fragment is q_2

  companion object {

    /**
     * There is no state, so one shared instance serves every caller.
     */
    @JvmField
    val instance = PendingItemPredicate(1)
  }
}
