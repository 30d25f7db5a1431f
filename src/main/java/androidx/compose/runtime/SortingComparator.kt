/*
 * Orders objects by one of several rules picked by kind; each branch casts both arguments to one
 * type, so mixing kinds and types throws ClassCastException. Kinds 4 to 6 rank QEntry values,
 * mostly by visits in descending order, and the else branch ranks Metrics by level, highest first.
 */
package androidx.compose.runtime

import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import app.battery5.Metrics
import app.privoro.analysis.QEntry
import sorting.GradientHelper

class SortingComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            0 -> {
                val k0 = o1 as u0_2
                val k1 = o2 as u0_2
                // compareValues puts a null b before any non-null one.
                compareValues(k0.b, k1.b)
            }
            1 -> {
                val l1 = o1 as e1.f0_2
                val l2 = o2 as e1.f0_2
                val zi = l1.V.o.P
                val zi2 = l2.V.o.P
                // Ties on P fall back to s(); Float.compare treats NaN as largest and -0.0 as
                // below 0.0.
                if (zi == zi2) compareValues(l1.s(), l2.s())
                else java.lang.Float.compare(zi, zi2)
            }
            2 -> {
                val a1 = o1 as EbsAppData
                val a2 = o2 as EbsAppData
                val pc = GradientHelper.compareByState(a1, a2); if (pc == 0) GradientHelper.compareByOrder(a1, a2) else pc
            }
            3 -> {
                val a1 = o1 as EbsAppData
                val a2 = o2 as EbsAppData
                // Uses the same two comparisons as kind 2, with their priority reversed.
                val qc = GradientHelper.compareByOrder(a1, a2); if (qc == 0) GradientHelper.compareByState(a1, a2) else qc
            }
            4 -> {
                // Orders by the index's position inside its groups, then by visits (descending), then by index.
                val ea = o1 as QEntry
                val eb = o2 as QEntry
                // Indices outside 0..419 get -1 here, so they sort before every in-range index;
                // the later keys give them Int.MAX_VALUE, which is equal among them.
                fun day(idx: Int) = if (idx in 0..419) idx % 7 else -1
                // Example: index 100 gives day 2, bucket 2, week 1 and half 0, while index 9 gives
                // day 2 and bucket 1, so 9 sorts before 100.
                var c = Integer.compare(day(ea.stateIndex), day(eb.stateIndex))
                if (c == 0) {
                    fun bucket(idx: Int) = if (idx in 0..419) (idx % 42) / 7 else Int.MAX_VALUE
                    c = Integer.compare(bucket(ea.stateIndex), bucket(eb.stateIndex))
                    if (c == 0) {
                        fun week(idx: Int) = if (idx in 0..419) idx / 84 else Int.MAX_VALUE
                        c = Integer.compare(week(ea.stateIndex), week(eb.stateIndex))
                        if (c == 0) {
                            fun half(idx: Int) = if (idx in 0..419) (idx % 84) / 42 else Int.MAX_VALUE
                            c = Integer.compare(half(ea.stateIndex), half(eb.stateIndex))
                            if (c == 0) {
                                // The arguments are swapped so that more visits sort first; the
                                // index comparison then breaks the remaining ties in ascending
                                // order.
                                c = Integer.compare(eb.visits, ea.visits)
                                if (c == 0) c = Integer.compare(ea.stateIndex, eb.stateIndex)
                            }
                        }
                    }
                }
                c
            }
            5 -> {
                val ea = o1 as QEntry
                val eb = o2 as QEntry
                var c = Integer.compare(eb.visits, ea.visits)
                if (c == 0) c = Integer.compare(ea.stateIndex, eb.stateIndex)
                c
            }
            6 -> {
                val ea = o1 as QEntry
                val eb = o2 as QEntry
                // Equal visits compare as 0, so a stable sort keeps their input order.
                Integer.compare(eb.visits, ea.visits)
            }
            else -> {
                val w1 = o1 as Metrics
                val w2 = o2 as Metrics
                // A higher level returns -1, so the list runs from the highest level to the
                // lowest.
                if (w1.getLevel() > w2.getLevel()) -1 else if (w1.getLevel() < w2.getLevel()) 1 else 0
            }
        }
    }
}
