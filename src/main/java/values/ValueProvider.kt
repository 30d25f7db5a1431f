package values

import chartdata.LineValues
import com.github.mikephil.charting.charts.CombinedChart

/** Makes the collection its kind names, and gives the y value down to which a line's area is filled. */
interface ValueProvider {
    fun createCollection(): Any

    fun getYBound(combinedChart: CombinedChart, lineValues: LineValues): Float
}
