package app.common

import com.samsung.android.sm.battery.entity.AppUsageEntity

/**
 * One handler class whose role is chosen by [kind]. Kinds 12 and 14 (as the graph and the usage
 * lists ask for it) order apps' usage entries as the
 * dashboard lists them: the highest battery use first.
 */
class DialogEventHandler(@JvmField val kind: Int) {
    /** The order of kinds 12 and 14. */
    @JvmField
    val comparator: com.google.android.material.button.d_2 =
        com.google.android.material.button.d_2(
            Comparator<Any?> { first, second ->
                (second as AppUsageEntity).rate.compareTo((first as AppUsageEntity).rate)
            }
        )
}
