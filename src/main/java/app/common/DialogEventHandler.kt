package app.common

import com.github.mikephil.charting.data.Entry
import com.samsung.android.sm.battery.entity.AppUsageEntity

/**
 * One handler class whose role is chosen by [kind]. Kinds 12 and 14 (as the graph and the usage
 * lists ask for it) order apps' usage entries as the
 * dashboard lists them: the highest battery use first. Kind 20 is the tap listener of the hourly
 * usage chart that [target] holds.
 */
class DialogEventHandler(@JvmField val kind: Int) : z7.d_2 {
    /** What the handler acts for. */
    @JvmField
    var target: Any? = null

    constructor(kind: Int, target: Any?) : this(kind) {
        this.target = target
    }

    /** The order of kinds 12 and 14. */
    @JvmField
    val comparator: com.google.android.material.button.d_2 =
        com.google.android.material.button.d_2(
            Comparator<Any?> { first, second ->
                (second as AppUsageEntity).rate.compareTo((first as AppUsageEntity).rate)
            }
        )

    /** Kind 20: a tapped bar selects its hours of the day the chart shows. */
    override fun h(entry: Entry, highlight: w7.d_2?) {
        val holder = target as app.battery.usage2.BatteryUsageChartHolder
        holder.renderer?.onRangeChanged(holder.selectedDayIndex, entry.a().toInt())
    }

    /** Kind 20: with no bar selected the whole day is selected again. */
    override fun d() {
        val holder = target as app.battery.usage2.BatteryUsageChartHolder
        holder.renderer?.onItemChanged(holder.selectedDayIndex)
    }
}
