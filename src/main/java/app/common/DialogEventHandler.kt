package app.common

import com.samsung.android.sm.battery.entity.AppUsageEntity

/**
 * One handler class whose role is chosen by [kind]. Kind 14 orders apps' usage entries as the
 * dashboard lists them: the highest battery use first.
 */
class DialogEventHandler(@JvmField val kind: Int) {
    /** The order of kind 14. */
    @JvmField
    val comparator: com.google.android.material.button.d_2 =
        com.google.android.material.button.d_2(
            Comparator<Any?> { first, second ->
                (second as AppUsageEntity).rate.compareTo((first as AppUsageEntity).rate)
            }
        )
}
