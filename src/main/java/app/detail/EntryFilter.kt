package app.detail

import kotlin.jvm.internal.Lambda
import l3.o_2
import l3.q_2
import l3.u_2
import z2.m_2

/**
 * Fold steps over [m_2] elements. Variants 0 to 2 keep the latest element of one type
 * and otherwise return the accumulator. Any other variant takes a pair accumulator and
 * moves a [q_2] element into its first slot, while chaining every other element onto
 * the second slot.
 */
class EntryFilter(
  arity: Int,
  @JvmField val variant: Int,
) : Lambda<Any?>(arity), (Any?, m_2) -> Any? {

  override fun invoke(acc: Any?, cur: m_2): Any? = when (variant) {

    // Keeps the latest match, so the fold ends on the last g_2 seen, or on the initial accumulator
    // if none.
    0 -> if (cur is b3.g_2) cur else acc

    1 -> if (cur is o_2) cur else acc

    2 -> if (cur is u_2) cur else acc

    else -> {

      // Any variant other than 0 to 2 needs a Pair accumulator; anything else fails this cast.
      val pair = acc as Pair<*, *>
      val rest = pair.second

      // A q_2 replaces the first slot outright, so the earlier first value is dropped, not
      // chained.
      if (cur is q_2) {
        Pair(cur, rest)
      } else {
        // The second slot must be a z2.n_2, since every non-q_2 element is chained onto it through
        // d.
        Pair(pair.first, (rest as z2.n_2).d(cur))
      }
    }
  }

  companion object {

    @JvmField
    val groupFilter = EntryFilter(2, 0)

    @JvmField
    val labelFilter = EntryFilter(2, 1)

    @JvmField
    val rowFilter = EntryFilter(2, 2)

    @JvmField
    val foldStep = EntryFilter(2, 3)
  }
}
