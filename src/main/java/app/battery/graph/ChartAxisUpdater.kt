package app.battery.graph

import android.content.Context
import com.github.mikephil.charting.charts.CombinedChart

/**
 * What the last-charge graph's x axis tells: the highlighted data, whether there is no estimate to
 * show, the time left (minutes; not positive when none), the full estimate, the time left in power
 * saving, and whether the labels read right to left.
 */
class ChartAxisUpdater(@JvmField val context: Context, @JvmField val chart: CombinedChart) {
    @JvmField
    var highlightData: u7.h? = null

    @JvmField
    var isEmpty: Boolean = true

    @JvmField
    var remaining: Long = 0

    @JvmField
    var estimatedTotal: Long = 0

    @JvmField
    var psmRemaining: Long = 0

    @JvmField
    var reversed: Boolean = false
}
