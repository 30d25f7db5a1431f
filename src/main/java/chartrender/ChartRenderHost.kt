package chartrender

import chartdata.ChartDataSet2
import com.github.mikephil.charting.charts.CombinedChart

/** Where a chart draws a data set: its x offset in pixels. */
interface ChartRenderHost {
    fun getXOffset(chart: CombinedChart, j: ChartDataSet2): Float
}
