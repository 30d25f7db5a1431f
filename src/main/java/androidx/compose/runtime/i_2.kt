package androidx.compose.runtime

import com.github.mikephil.charting.charts.CombinedChart

/**
 * One lambda class whose body is chosen by [tag]. Tag 18 is a chart's default fill formatter: a
 * filled line's area ends at zero when the chart spans it, else at the chart's bottom for data
 * at or above zero and at its top for data below.
 */
class i_2(val tag: Int) : v7.FillFormatter {
    override fun computeLimit(chart: CombinedChart, dataSet: u7.ChartDataSet2): Float {
        if (tag != 18) throw UnsupportedOperationException("i_2 tag $tag has no fill limit")
        return defaultFillLimit(chart, dataSet)
    }

    companion object {
        /** The default fill limit of a line data set on a chart. */
        @JvmStatic
        fun defaultFillLimit(chart: CombinedChart, dataSet: u7.ChartDataSet2): Float {
            var yChartMax = chart.yChartMax
            var yChartMin = chart.yChartMin
            val lineData = chart.lineData
            if (dataSet.yMax > 0.0f && dataSet.yMin < 0.0f) {
                return 0.0f
            }
            if (lineData.yMax > 0.0f) {
                yChartMax = 0.0f
            }
            if (lineData.yMin < 0.0f) {
                yChartMin = 0.0f
            }
            return if (dataSet.yMin >= 0.0f) yChartMin else yChartMax
        }
    }
}
