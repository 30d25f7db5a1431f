/*
 * Draws a seven-day battery usage chart: this week's daily discharge as bars and, where the device
 * supports it, last week's discharge as a line behind them. initAllView must run first; it binds
 * the views and configures the axes, the renderers and an empty placeholder bar set.
 * setupThisWeekData2 then turns a BatteryUsageState into chart data and also computes the weekly
 * averages and the anomaly flag. updateGraphView2 reads those results to set the legends, rescale
 * the Y-axis, draw the average line and highlight the selected day. In right-to-left layouts both
 * the data and the selected index are mirrored.
 */
package app.battery.usage2

import analytics.events.AppUtils
import android.content.Context
import android.graphics.DashPathEffect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SeslProgressBar
import app.backup.SupportUtils
import app.battery5.BatteryUsageState
import app.battery5.DeviceUsageEntity
import app.battery.PowerSavingNudgeHelper
import app.ui.widget.RoundedCornerUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.samsung.android.lool.R
import com.samsung.android.sm.common.visualeffect.interpolator.SineInOut90
import com.samsung.android.util.SemLog
import java.util.Calendar

class DailyUsageGraphView(context: Context, @JvmField val mGraphType: Int) : BaseGraphView(context) {
    lateinit var usageChart: CombinedChart
    lateinit var progressCircle: SeslProgressBar
    lateinit var avgContainer: LinearLayout
    var averageTextView: TextView? = null
    var anomalyLegendContainer: LinearLayout? = null

    lateinit var currentWeekBarDataSet: BarDataSet
    lateinit var barData: BarData

    lateinit var lastWeekLineDataSet: LineDataSet
    var lastWeekLineData: LineData? = null

    lateinit var combinedData: CombinedData
    lateinit var dailyUsageMap: Map<Int, DeviceUsageEntity>
    lateinit var lastWeekUsageMap: Map<Int, DeviceUsageEntity>
    lateinit var graphXAxisRenderer: DailyUsageXAxisRenderer
    @JvmField
    var selectedDay = 6
    @JvmField
    var highlightObj: w7.d_2? = null
    @JvmField
    var highlighting: Boolean = false
    var listLayoutManager: androidx.recyclerview.widget.m0_2? = null
    var avgValue = 0
    var weekAvgValue = 0
    var lastWeekUsage: Double = 0.0
    /** Indicates if any anomaly is detected in the current week's data */
    var hasAnomalyInThisWeek = false

    /**
     * Read once when the view is built; it decides both whether the last-week line is built and
     * whether the last-week average text can be shown.
     */
    val isExLowBatterySupported = SupportUtils.isVersionAtLeast170500()

    fun initAllView(dashboardView: ViewGroup) {
        averageTextView = dashboardView.findViewById(R.id.last_week_average_tv)
        usageChart = dashboardView.findViewById(R.id.daily_usage_graph)
        progressCircle = dashboardView.findViewById(R.id.daily_usage_graph_progress_circle)
        avgContainer = dashboardView.findViewById(R.id.last_week_legend_container)
        anomalyLegendContainer = dashboardView.findViewById(R.id.anomaly_legend_container)
        SemLog.i(TAG, "initAllView() - Anomaly legend container initialized: ${if (anomalyLegendContainer != null) "SUCCESS" else "FAILED (null)"}")
        val graphContainer =
            dashboardView.findViewById<LinearLayout>(R.id.daily_usage_graph_container)
        graphContainer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        AppUtils.setViewDescription(
            context,
            graphContainer,
            context.getString(R.string.daily_usage_graph_title)
        )
        usageChart.xAxis.apply {
            p = false
            B = 2
            q = false
            h(-0.5f)
            g(6.5f)
        }
        val xAxis = usageChart.xAxis
        val today = Calendar.getInstance()
        val weekList = ArrayList<String>()
        // RTL builds labels from the current date backwards; otherwise the calendar first steps
        // back seven units and then forward one at a time, so today is the last label in LTR order
        // and the first in RTL order.
        if (RoundedCornerUtils.isRtlLocale()) {
            for (i in 6 downTo 0) {
                weekList.add(context.getString(PowerSavingNudgeHelper.weekdayStrings[today[7]]))
                today.add(6, -1)
            }
        } else {
            today.add(6, -7)
            for (i in 0..6) {
                today.add(6, 1)
                weekList.add(context.getString(PowerSavingNudgeHelper.weekdayStrings[today[7]]))
            }
        }
        xAxis.f = StringAxisFormatter(weekList, mGraphType)
        graphXAxisRenderer = DailyUsageXAxisRenderer(
            context, usageChart.viewPortHandler,
            usageChart.xAxis, usageChart.s0
        )
        usageChart.setXAxisRenderer(graphXAxisRenderer)

        // The labelled Y-axis is on the right in LTR and on the left in RTL; the opposite axis
        // gets the same initial range of 0 to 50.
        val yAxis = if (isRtl) usageChart.axisLeft else usageChart.axisRight
        yAxis.a = true
        yAxis.q = false
        yAxis.p = true
        yAxis.r = true
        yAxis.i(2)
        yAxis.h(0.0f)
        yAxis.g(50.0f)
        yAxis.f = LimitAxisFormatter(50)

        val yAxisOppo = if (isRtl) usageChart.axisRight else usageChart.axisLeft
        yAxisOppo.a = true
        yAxisOppo.q = false
        yAxisOppo.p = false
        yAxisOppo.r = false
        yAxisOppo.h(0.0f)
        yAxisOppo.g(50.0f)
        usageChart.setRendererLeftYAxis(
            BatteryYAxisRenderer(
                context,
                usageChart.viewPortHandler,
                usageChart.axisLeft,
                usageChart.r0, mGraphType
            )
        )
        usageChart.setRendererRightYAxis(
            BatteryYAxisRenderer(
                context,
                usageChart.viewPortHandler,
                usageChart.axisRight,
                usageChart.s0, mGraphType
            )
        )
        usageChart.legend.a = false
        val res = context.resources
        val barEntryList: MutableList<BarEntry> = ArrayList()
        // Seven zero-height placeholder bars at x 0 to 6, so the chart has data to draw before
        // setupThisWeekData2 supplies real values.
        for (i2 in 0..6) {
            barEntryList.add(BarEntry(i2.toFloat(), 0.0f))
        }
        currentWeekBarDataSet = BarDataSet("temp", barEntryList).apply {
            j = false
        }
        barData = BarData(currentWeekBarDataSet)

        combinedData = CombinedData()
        combinedData.m(barData)
        usageChart.setData(combinedData)
        usageChart.setDoubleTapToZoomEnabled(false)
        usageChart.setScaleEnabled(false)
        usageChart.setAutoScaleMinMaxEnabled(false)
        usageChart.f()
        usageChart.l(
            if (isRtl) res.getDimension(R.dimen.daily_usage_graph_offset_right) else res.getDimension(
                R.dimen.daily_usage_graph_offset_left
            ),
            res.getDimension(R.dimen.daily_usage_graph_offset_top),
            if (isRtl) res.getDimension(R.dimen.daily_usage_graph_offset_left) else res.getDimension(
                R.dimen.daily_usage_graph_offset_right
            ),
            res.getDimension(R.dimen.daily_usage_graph_offset_bottom)
        )
        usageChart.setDescription(null)
        usageChart.setDragEnabled(false)
        usageChart.setClickable(true)
        usageChart.setTouchEnabled(true)
        // CombinedChart draws in array order, so bars are painted over the last-week line.
        usageChart.setDrawOrder(arrayOf(CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.BAR))
        // The listener receives this view, so it can read fields such as highlighting and
        // selectedDay.
        usageChart.setOnChartValueSelectedListener(DailyUsageSelectionListener(this))
        anomalyLegendContainer!!.setVisibility(View.GONE)
        avgContainer.setVisibility(View.GONE)
        val combinedChartRenderer2 = CombinedChartRenderer2(
            usageChart,
            usageChart.animator,
            usageChart.viewPortHandler,
            0
        )
        combinedChartRenderer2.context = context
        combinedChartRenderer2.I0()
        usageChart.setRenderer(combinedChartRenderer2)
        val res2 = context.resources
        val easing = SineInOut90()
        // The same animation and posted task are repeated in updateGraphView2 when it is asked to
        // animate.
        usageChart.I.animateY(500, easing)
        usageChart.post(UiTaskRunnable(1, this, res2))
        // avgValue is still 0 here, so the first average line sits at zero until updateGraphView2
        // redraws it.
        addWeeklyAverageLine()
    }

    /** Adds a dashed horizontal line at this week's average battery usage */
    fun addWeeklyAverageLine() {
        val yAxis = if (isRtl) usageChart.axisLeft else usageChart.axisRight
        yAxis.f()
        // The line's height is avgValue, which setupThisWeekData2 computes; for example, 35 puts
        // it at 35 on the labelled axis.
        val limitLine = LimitLine(avgValue.toFloat(), "weeklyAverage")
        limitLine.k = DashPathEffect(floatArrayOf(12f, 12f), 0f)
        yAxis.a(limitLine)
        yAxis.t = true
    }

    /**
     * Builds this week's bar data set and, when supported, last week's line data set
     * from [state] and sets them on the chart.
     */
    fun setupThisWeekData2(state: BatteryUsageState) {
        // Both maps are keyed by day index 0 to 6; the loops below dereference every key with !!,
        // so a missing day throws NullPointerException.
        dailyUsageMap = state.batteryUsageDailyList as Map<Int, DeviceUsageEntity>
        lastWeekUsageMap = state.batteryUsageWeeklyMap as Map<Int, DeviceUsageEntity>

        // An empty map returns before any field is reset, so the chart keeps its previous data,
        // averages and anomaly flag.
        if (dailyUsageMap.isEmpty()) {
            Log.i(TAG, "Failed to updateDataSet, mBatteryUsageDailyList is null")
            return
        }

        // --- Setup Bar Data ---
        val yValues: MutableList<BarEntry> = ArrayList()

        // Reset before the loop so values from an earlier call do not carry over.
        hasAnomalyInThisWeek = false
        avgValue = 0

        SemLog.i(TAG, "setupThisWeekData() - Starting to process weekly data")
        for (dataIndex in 0..6) {
            val deviceUsageEntity = dailyUsageMap[dataIndex]!!
            val totalDischarge = deviceUsageEntity.totalDischarge.toDouble()
            val hasAnomaly = deviceUsageEntity.hasAnomaly()
            // totalDischarge is in tenths of a percent, so 453 becomes a bar of 45.3; the anomaly
            // flag is passed as the entry's data object.
            yValues.add(BarEntry(dataIndex.toFloat(), (totalDischarge / 10.0).toFloat(), hasAnomaly))

            // Track if any day has anomaly for legend display
            if (hasAnomaly) {
                hasAnomalyInThisWeek = true
            }

            if (hasAnomaly) {
                val anomalyCount = deviceUsageEntity.countAnomalies()

                Log.i(TAG, "Day $dataIndex - Battery Graph will be ORANGE (Detected Anomaly)")
                Log.i(TAG, "Total discharge: ${totalDischarge / 10.0}%")
                Log.i(TAG, "Anomaly detected apps: $anomalyCount")

                // Apps of this day that have anomaly info
                val anomalousApps = deviceUsageEntity.appUsageEntityList.values.filter {
                    it.anomalyInfo != null
                }

                anomalousApps.forEach {
                    Log.i(TAG, "${it.extra} (Type: ${it.anomalyInfo?.anomalyType}, isNotified: ${it.anomalyInfo?.isNotified}, Usage: ${String.format("%.2f", it.ratio)} mAh)")
                }
            } else {
                Log.i(TAG, "Day $dataIndex - Total discharge: ${totalDischarge / 10.0}%")
            }

            // avgValue sums raw tenths; seven days of 350 give 2450, which becomes 35 after the
            // division below.
            avgValue += totalDischarge.toInt()
        }
        avgValue /= 70 // Daily average over 7 days, from tenths of a percent to percent

        Log.i(TAG, "setupThisWeekData() - Anomaly detection status: mHasAnomalyInWeek = $hasAnomalyInThisWeek")

        var actualYValues: MutableList<BarEntry> = yValues
        // Entry i is rebuilt from entry i and its mirror at size-1-i, so in RTL the days run in
        // reverse order.
        if (isRtl) {
            val reversed: MutableList<BarEntry> = ArrayList()
            val size = yValues.size
            for (i21 in 0..<size) reversed.add(
                BarEntry(
                    yValues[i21].c,
                    yValues[size - 1 - i21].a,
                    yValues[size - 1 - i21].b
                )
            )
            actualYValues = reversed
        }

        currentWeekBarDataSet = BarDataSet("dailyUsage", actualYValues).apply {
            j = false
            e = true
        }
        barData = BarData(currentWeekBarDataSet).apply {
            j = 0.3f
        }

        // The line is built only when supported and last week has data; otherwise the else branch
        // clears it so the average text stays hidden.
        if (isExLowBatterySupported && lastWeekUsageMap != null && lastWeekUsageMap.isNotEmpty()) {
            val values: MutableList<Entry> = ArrayList()
            weekAvgValue = 0
            lastWeekUsage = 0.0
            // Extra points at x -0.5 and 6.5 repeat the first and last day's values, so the line
            // reaches half a slot past the outer bars at x 0 and 6.
            values.add(Entry(-0.5f, (lastWeekUsageMap[0]!!.totalDischarge / 10.0f).toFloat()))
            for (i222 in 0..6) {
                val items = lastWeekUsageMap[i222]!!
                lastWeekUsage += items.totalDischarge.toDouble()
                values.add(Entry(i222.toFloat(), ((items.totalDischarge.toDouble() / 10.0).toFloat())))
                Log.i(
                    TAG,
                    "Last week total discharge, day$i222 :" + (items.totalDischarge.toDouble() / 10.0)
                )
            }
            // With keys 0 to 6, size-1 is 6, so this repeats the last day.
            values.add(
                Entry(
                    6.5f,
                    (lastWeekUsageMap[lastWeekUsageMap.size - 1]!!.totalDischarge / 10.0f).toFloat()
                )
            )
            // Same scaling as avgValue: a week total of 2450 tenths gives an average of 35
            // percent.
            weekAvgValue = lastWeekUsage.toInt() / 70
            var displayValues: MutableList<Entry> = values
            // Mirrors the nine line points the same way as the bars, keeping last week's days
            // aligned with this week's in RTL.
            if (isRtl) {
                var temp: MutableList<Entry> = ArrayList()
                val size2 = values.size
                for (i2 in 0..<size2) {
                    temp.add(Entry(values[i2].a(), values[size2 - 1 - i2].b()))
                }
                displayValues = temp
            }
            lastWeekLineDataSet = LineDataSet("lastWeekDailyUsage", displayValues).apply {
                j = false
                I = false
                u = false
                v = false
                A = true
                e = false
                G = 0.05f
                l()
                k(context.getColor(R.color.color_transparent))
                H = androidx.compose.runtime.i_2(18)
            }
            lastWeekLineData = LineData(lastWeekLineDataSet)
        } else {
            lastWeekLineData = null
            weekAvgValue = 0
            lastWeekUsage = 0.0
        }

        // A new CombinedData replaces the one from initAllView; the line data is attached only
        // when it was built above.
        combinedData = CombinedData().apply {
            m(barData)
            if (isExLowBatterySupported) {
                lastWeekLineData?.let {
                    j = it
                    k()
                }
            }
        }
        usageChart.setData(combinedData)
    }

    /**
     * Updates the legends, the Y-axis range and the highlighted day, then redraws the chart,
     * animated when [shouldAnimate] is set.
     */
    fun updateGraphView2(newSelectedDay: Int, shouldAnimate: Boolean) {
        // Both properties are first set by initAllView, so this returns if called before it.
        if (!::combinedData.isInitialized || !::barData.isInitialized) {
            Log.i(TAG, "Failed to updateGraphView, graph data is not initialized")
            return
        }

        // Update last week's average text and legend visibility
        averageTextView?.let {
            // lastWeekUsage is 0 when no last-week line was built, which hides the average legend;
            // if averageTextView is null the legend container is left unchanged.
            if (isExLowBatterySupported && lastWeekUsage > 0.0) {
                it.setText(
                    String.format(
                        context.getString(R.string.last_week_average),
                        weekAvgValue
                    )
                )
                avgContainer.setVisibility(View.VISIBLE)
            } else {
                avgContainer.setVisibility(View.GONE)
            }
        }

        // Update anomaly legend visibility based on current week's anomaly status
        anomalyLegendContainer?.let {
            val visibility = if (hasAnomalyInThisWeek) View.VISIBLE else View.GONE
            it.setVisibility(visibility)
            Log.i(TAG, "updateGraphView() - Anomaly legend visibility set to: ${if (visibility == View.VISIBLE) "VISIBLE" else "GONE"} (mHasAnomalyInWeek = $hasAnomalyInThisWeek)")
        } ?: SemLog.w(TAG, "updateGraphView() - mAnomalyLegendContainer is null, cannot update visibility")

        // Dynamic Y-axis scaling
        val maxValue: Float = usageChart.yMax
        val axisSettings =
            if (isRtl) usageChart.axisLeft else usageChart.axisRight
        val otherAxisSettings =
            if (isRtl) usageChart.axisRight else usageChart.axisLeft
        var yAxisMaxValue: Float
        // Rounds the axis maximum up: a tallest bar of 137 gives (1 + 1) × 100 = 200, 75 gives 100
        // and 30 gives 50.
        if (maxValue > 100f) {
            yAxisMaxValue = ((maxValue / 100f).toInt() + 1) * 100f
        } else if (maxValue > 50f) {
            yAxisMaxValue = 100f
        } else {
            yAxisMaxValue = 50f
        }
        axisSettings.g(yAxisMaxValue)
        otherAxisSettings.g(yAxisMaxValue)
        axisSettings.f = LimitAxisFormatter(yAxisMaxValue.toInt())

        // Re-add the average line on the updated Y-axis
        addWeeklyAverageLine()

        // Highlight the selected day's bar
        val newDay = if (isRtl) (6 - newSelectedDay) else newSelectedDay
        // The day index is mirrored in RTL to match the reversed bars: day 1 becomes 5.
        selectedDay = newDay

        // Index of the bar set inside barData and of barData inside combinedData, both passed into
        // the Highlight.
        val dataSetIndex =
            barData.i.indexOf(currentWeekBarDataSet)
        val dataSetIndex2 =
            combinedData.l().indexOf(barData)
        val newHighlight = Highlight(newDay.toFloat(), Float.NaN, dataSetIndex)
        newHighlight.g = 0
        highlightObj = newHighlight
        highlightObj?.e = dataSetIndex2
        // highlighting is true only while the chart call runs, and finally resets it even if that
        // call throws.
        highlighting = true
        try {
            usageChart.d(highlightObj, false)
        } finally {
            highlighting = false
        }
        // The X-axis renderer receives the mirrored index, so the emphasised label matches the
        // highlighted bar.
        graphXAxisRenderer.selectedIndex = selectedDay
        progressCircle.setVisibility(View.GONE)

        // Without animation the chart is only invalidated, so the new data and highlight are
        // redrawn at once.
        if (shouldAnimate) {
            val res = context.resources
            val easing = SineInOut90()
            usageChart.I.animateY(500, easing)
            usageChart.post(UiTaskRunnable(1, this, res))
        } else {
            usageChart.invalidate()
        }
    }

    companion object {
        private const val TAG = "DC.DailyUsageGraphView"
    }
}
