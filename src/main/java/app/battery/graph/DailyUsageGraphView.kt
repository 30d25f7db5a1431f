/*
 * Draws a seven-day battery usage chart with a bar for each day's discharge, a dashed line for the
 * weekly average, and, when there is data, a line for last week's usage. initAllView must run
 * first: it finds the views, sets up axes, renderers and weekday labels, and installs seven zero
 * bars as placeholder data. updateDataSet then rebuilds the bar and line data from a
 * BatteryUsageState. updateGraphView rescales the y axis, highlights the chosen day, updates both
 * legends and redraws. The averages, totals and anomaly flag are fields that updateDataSet writes
 * and updateGraphView reads, so updateDataSet must run first for the shown numbers to be current.
 */
package app.battery.graph

import app.battery.usage2.StringAxisFormatter
import app.battery.usage2.CombinedChartRenderer2
import app.battery.usage2.DailyUsageXAxisRenderer
import app.battery.usage2.LimitAxisFormatter
import app.battery.usage2.BatteryYAxisRenderer
import analytics.events.AppUtils
import android.content.Context
import android.content.res.Resources
import android.graphics.DashPathEffect
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SeslProgressBar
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
import app.battery.PowerSavingNudgeHelper
import app.glance2.GlanceHelper
import java.util.ArrayList
import java.util.Calendar
import app.ui.widget.RoundedCornerUtils
import app.battery5.BatteryUsageState
import app.battery5.DeviceUsageEntity

class DailyUsageGraphView(context: Context, @JvmField val graphType: Int) :
    ChartComponent(context) {
    private var lastWeekAverageTv: TextView? = null
    lateinit var chart: CombinedChart

    /** Hears the day picked on the graph. */
    @JvmField
    var dateController: DailyUsageDateController? = null

    /** Whether the layout runs right to left, as the chart offsets and weekday order follow. */
    val isRtl: Boolean
        get() = RoundedCornerUtils.isRtlLocale()
    private lateinit var progressCircle: SeslProgressBar
    private lateinit var lastWeekLegendContainer: LinearLayout
    private var anomalyLegendContainer: LinearLayout? = null
    private var dailyUsageDataSet: BarDataSet? = null
    private var dailyUsageData: BarData? = null
    private var lastUsageDataSet: LineDataSet? = null
    private var lastUsageData: LineData? = null
    private var combinedData: CombinedData? = null
    /**
     * Daily usage keyed 0 to 6; setupThisWeekData reads every one of those keys with !!, so all
     * seven must be present.
     */
    private var batteryUsageDailyMap: Map<Int, DeviceUsageEntity>? = null
    private var batteryUsageLastWeekMap: Map<Int, DeviceUsageEntity>? = null
    @JvmField
    var xAxisRenderer: DailyUsageXAxisRenderer? = null
    @JvmField
    var selectedDayIndex: Int = 6
    @JvmField
    var highlighting: Boolean = false
    /**
     * Average daily discharge in whole percent; it stays 0 until setupThisWeekData runs, so the
     * first average line drawn by initAllView sits at 0.
     */
    private var weeklyAverage: Int = 0
    private var lastWeekAverage: Int = 0
    /**
     * Sum of last week's raw discharge values; hasLastWeekData needs it above zero.
     */
    private var lastWeekTotal: Double = 0.0
    @JvmField
    var highlight: w7.d_2? = null
    private var hasAnomalyInWeek: Boolean = false

    /**
     * Read once when the view is constructed; later changes in the check are not picked up.
     */
    private val featureEnabled =
        GlanceHelper.isSeslAtLeast170500()

    // Last week data is shown only when the feature is on and there is last week usage
    private val hasLastWeekData: Boolean
        get() = featureEnabled && lastUsageData != null && lastWeekTotal > 0

    /**
     * Must be called before any other method here, because chart, progressCircle and
     * lastWeekLegendContainer are lateinit and assigned only in this method.
     */
    fun initAllView(contentView: ViewGroup) {
        lastWeekAverageTv = contentView.findViewById(R.id.last_week_average_tv)
        chart = contentView.findViewById(R.id.daily_usage_graph)
        progressCircle = contentView.findViewById(R.id.daily_usage_graph_progress_circle)
        lastWeekLegendContainer = contentView.findViewById(R.id.last_week_legend_container)
        anomalyLegendContainer = contentView.findViewById(R.id.anomaly_legend_container)
        SemLog.i(TAG, "initAllView() - Anomaly legend container initialized: ${if (anomalyLegendContainer != null) "SUCCESS" else "FAILED (null)"}")

        var graphContainer = contentView.findViewById<LinearLayout>(R.id.daily_usage_graph_container)
        graphContainer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        AppUtils.setViewDescription(
            context, graphContainer,
            context.getString(R.string.daily_usage_graph_title)
        )
        chart.xAxis.apply {
            p = false
            B = 2
            q = false
            h(-0.5f)
            g(6.5f)
        }

        // Seven weekday labels that include today. With an RTL locale the list starts at today and
        // walks back, so today comes first. Otherwise it starts six days back and walks forward,
        // so on a Wednesday the order is Thu, Fri, Sat, Sun, Mon, Tue, Wed.
        val daysList = ArrayList<String>()
        val calendar = Calendar.getInstance()
        if (RoundedCornerUtils.isRtlLocale()) {
            for (i in 6 downTo 0) {
                daysList.add(context.getString(PowerSavingNudgeHelper.weekdayStrings[calendar.get(Calendar.DAY_OF_WEEK)]))
                calendar.add(Calendar.DAY_OF_YEAR, -1)
            }
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, -7)
            for (i in 0..6) {
                calendar.add(Calendar.DAY_OF_YEAR, 1)
                daysList.add(context.getString(PowerSavingNudgeHelper.weekdayStrings[calendar.get(Calendar.DAY_OF_WEEK)]))
            }
        }
        chart.xAxis.f = StringAxisFormatter(daysList, graphType)
        xAxisRenderer =
            DailyUsageXAxisRenderer(context, chart.viewPortHandler, chart.xAxis, chart.s0)
        chart.setXAxisRenderer(xAxisRenderer)

        // Setting enabled swaps the two axes. The first block sets up the axis that later carries
        // LimitAxisFormatter and the average line, and the second sets up its partner.
        var yAxis = if (enabled) chart.axisLeft else chart.axisRight
        yAxis.apply {
            a = true
            q = false
            p = true
            r = true
            i(2)
            h(0f)
            g(50f)
            f = LimitAxisFormatter(50)
        }

        yAxis = if (enabled) chart.axisRight else chart.axisLeft
        yAxis.apply {
            a = true
            q = false
            p = false
            r = false
            h(0f)
            g(50f)
        }

        // Both sides get a BatteryYAxisRenderer, so whichever axis the enabled swap picks is drawn
        // the same way.
        chart.setRendererLeftYAxis(
            BatteryYAxisRenderer(
                context,
                chart.viewPortHandler,
                chart.axisLeft,
                chart.r0,
                graphType
            )
        )
        chart.setRendererRightYAxis(
            BatteryYAxisRenderer(
                context,
                chart.viewPortHandler,
                chart.axisRight,
                chart.s0,
                graphType
            )
        )

        chart.legend.a = false
        val resources = context.resources
        // Seven zero bars give the chart valid data to draw before updateDataSet supplies real
        // values.
        val barDataEntries = ArrayList<BarEntry>()
        for (i in 0..6) {
            barDataEntries.add(BarEntry(i.toFloat(), 0f))
        }
        dailyUsageDataSet = BarDataSet("temp", barDataEntries).apply {
            j = false
        }
        dailyUsageData = BarData(dailyUsageDataSet)
        combinedData = CombinedData().apply { m(dailyUsageData) }
        chart.setData(combinedData)

        chart.setDoubleTapToZoomEnabled(false)
        chart.setScaleEnabled(false)
        chart.setAutoScaleMinMaxEnabled(false)
        chart.f()
        // The left and right offsets swap with enabled, in line with the swapped axes.
        chart.l(
            if (enabled) resources.getDimension(R.dimen.daily_usage_graph_offset_right) else resources.getDimension(
                R.dimen.daily_usage_graph_offset_left
            ),
            resources.getDimension(R.dimen.daily_usage_graph_offset_top),
            if (enabled) resources.getDimension(R.dimen.daily_usage_graph_offset_left) else resources.getDimension(
                R.dimen.daily_usage_graph_offset_right
            ),
            resources.getDimension(R.dimen.daily_usage_graph_offset_bottom)
        )
        chart.setDescription(null)
        chart.setDragEnabled(false)
        chart.isClickable = true
        chart.setTouchEnabled(true)
        // Lines are drawn before bars, so the bars cover the last week line where they overlap.
        chart.setDrawOrder(
            arrayOf(
                CombinedChart.DrawOrder.LINE,
                CombinedChart.DrawOrder.BAR
            )
        )
        chart.setOnChartValueSelectedListener(
            DailyUsageChartListener(this)
        )

        // Both legends start hidden. updateGraphView and updateLastWeekTv show them later when the
        // data calls for it.
        anomalyLegendContainer!!.visibility = View.GONE
        lastWeekLegendContainer.visibility = View.GONE

        chart.setRenderer(
            CombinedChartRenderer2(
                chart,
                chart.animator,
                chart.viewPortHandler,
                0
            ).apply {
                context = this@DailyUsageGraphView.context
                I0()
            })

        chart.I.animateY(
            500,
            SineInOut90()
        )

        // Posted to run after the current pass. It returns early unless updateDataSet has produced
        // last week data before the posted block runs.
        chart.post { setupLastWeekData(resources) }

        // weeklyAverage is still 0 at this point, so this first average line sits at zero.
        addWeeklyAverageLine()
    }

    /**
     * Runs on every updateGraphView as well as at setup, so the dashed line follows the latest
     * weeklyAverage on the labelled axis.
     */
    private fun addWeeklyAverageLine() {
        val yAxis = if (this.enabled) chart.axisLeft else chart.axisRight
        yAxis.f()
        val limitLine = LimitLine(weeklyAverage.toFloat(), "weeklyAverage")
        limitLine.k = DashPathEffect(floatArrayOf(12f, 12f), 0f)
        yAxis.a(limitLine)
        yAxis.t = true
    }

    /**
     * Raw totalDischarge values are divided by 10 to give the percent shown on each bar, so 235
     * becomes a 23.5 bar. Each bar also carries that day's anomaly flag.
     */
    private fun setupThisWeekData(dailyUsage: BatteryUsageState) {
        batteryUsageDailyMap = dailyUsage.batteryUsageDailyList as Map<Int, DeviceUsageEntity>
        batteryUsageLastWeekMap = dailyUsage.batteryUsageWeeklyMap as Map<Int, DeviceUsageEntity>
        // An empty or missing daily map returns before the averages, flags or chart data are
        // touched, so the previous week stays on screen.
        if (batteryUsageDailyMap.isNullOrEmpty()) {
            Log.i(TAG, "Failed to updateDataSet, mBatteryUsageDailyList is null")
            return
        }
        var barDataList = ArrayList<BarEntry>()
        hasAnomalyInWeek = false
        // Reset so a repeated call does not add onto the previous week's sum or flag.
        weeklyAverage = 0

        SemLog.i(TAG, "setupThisWeekData() - Starting to process weekly data")
        for (i in 0..6) {
            val batteryUsageDay = batteryUsageDailyMap!![i]!!
            val sumDischargeBatteryLevel = batteryUsageDay.totalDischarge.toDouble()
            val hasAnomaly = batteryUsageDay.hasAnomaly()
            val total = sumDischargeBatteryLevel / 10.0
            barDataList.add(BarEntry(i.toFloat(), total.toFloat(), hasAnomaly))

            if (hasAnomaly) {
                hasAnomalyInWeek = true
            }
            if (hasAnomaly) {
                val anomalyAppCount = batteryUsageDay.countAnomalies()
                Log.i(TAG, "Day $i - Battery Graph will be ORANGE (Detected Anomaly)")
                Log.i(TAG, "Total discharge: $total%")
                com.samsung.android.rubin.sdk.module.fence.a_2.q(anomalyAppCount, "Anomaly detected apps: ", TAG)
                // Filter apps with non-null AnomalyInfo
                val anomalyApps = batteryUsageDay.appUsageEntityList.values.filter { it.anomalyInfo != null }
                anomalyApps.forEach { appData ->
                    Log.i(
                        TAG,
                        "${appData.extra} (Type: ${appData.anomalyInfo?.anomalyType}, " +
                               "isNotified: ${appData.anomalyInfo?.isNotified}, " +
                               "Usage: ${String.format("%.2f", appData.ratio)} mAh)",
                    )
                }
            } else {
                Log.i(TAG, "Day $i - Total discharge: $total%")
            }

            // Adds the raw value, not the percent; dividing by 70 below is the same as dividing
            // the percent sum by 7.
            weeklyAverage += sumDischargeBatteryLevel.toInt()
        }
        // Integer division: raw values summing to 2100 give 2100 / 70 = 30, an average of 30
        // percent a day, and any fraction is dropped.
        weeklyAverage /= 70

        Log.i(TAG, "setupThisWeekData() - Anomaly detection status: mHasAnomalyInWeek = $hasAnomalyInWeek")

        // When enabled, each x position stays and the value comes from the mirrored index, so day
        // 6 is drawn at x 0 and day 0 at x 6. The anomaly flag moves with its value.
        if (enabled) {
            val reversedList = ArrayList<BarEntry>()
            for (i in barDataList.indices) {
                val x = barDataList[i].c
                val y = barDataList[barDataList.size - 1 - i].a
                val hasAnomaly = barDataList[barDataList.size - 1 - i].b
                reversedList.add(BarEntry(x, y, hasAnomaly))
            }
            barDataList = reversedList
        }
        val barDataSet = BarDataSet("dailyUsage", barDataList)
        dailyUsageDataSet = barDataSet
        barDataSet.j = false
        barDataSet.e = true
        dailyUsageData =
            BarData(barDataSet).apply { j = 0.3f }

        //reset data
        lastUsageData = null
        lastUsageDataSet = null
        lastWeekAverage = 0
        lastWeekTotal = 0.0

        // The last week line needs the feature check plus a non-empty weekly map that holds keys 0
        // through 6.
        if (featureEnabled) {
            val dailyUsageLastWeek = batteryUsageLastWeekMap
            if (!dailyUsageLastWeek.isNullOrEmpty()) {
                var lineDataList = ArrayList<Entry>()
                lastWeekAverage = 0
                lastWeekTotal = 0.0
                // The extra points at x -0.5 and 6.5 repeat the first and last day values, so the
                // line runs half a step past the outer bars on both sides.
                val sumDischargeBatteryLevelPadding =
                    dailyUsageLastWeek[0]!!.totalDischarge / 10.0f
                lineDataList.add(Entry(-0.5f, sumDischargeBatteryLevelPadding))
                for (i in 0..6) {
                    val batteryUsageDay = dailyUsageLastWeek[i]!!
                    val sumDischargeBatteryLevel = batteryUsageDay.totalDischarge.toDouble()
                    val total = sumDischargeBatteryLevel / 10.0
                    lineDataList.add(
                        Entry(
                            i.toFloat(),
                            total.toFloat()
                        )
                    )
                    Log.i(TAG, "Last week total discharge, day" + i + " :" + total)
                    lastWeekTotal += sumDischargeBatteryLevel
                }
                val sumDischargeBatteryLevel2Padding =
                    dailyUsageLastWeek[dailyUsageLastWeek.size - 1]!!.totalDischarge / 10.0f
                lineDataList.add(Entry(6.5f, sumDischargeBatteryLevel2Padding))
                // The total is converted to Int before dividing, so a raw total of 1400.0 gives
                // 1400 / 70 = 20 percent a day.
                lastWeekAverage = lastWeekTotal.toInt() / 70
                // The nine points are mirrored like the bars: x -0.5 stays at its place but takes
                // the value of the 6.5 padding point.
                if (enabled) {
                    val reversedList2 = ArrayList<Entry>()
                    for (i in lineDataList.indices) {
                        val x = lineDataList[i].a()
                        val y = lineDataList[lineDataList.size - 1 - i].b()
                        reversedList2.add(Entry(x, y))
                    }
                    lineDataList = reversedList2
                }
                lastUsageDataSet = LineDataSet("lastWeekDailyUsage", lineDataList).apply {
                    j = false
                    I = false
                    u = false
                    v = false
                    A = true
                    e = false
                    G = 0.05f
                    l()
                    k(context.getColor(R.color.color_transparent))
                }.apply {
                    H = androidx.compose.runtime.i_2(18)
                }

                lastUsageData = LineData(lastUsageDataSet)
                // An all-zero last week fails hasLastWeekData, so the line and its numbers are
                // cleared again and neither the line nor the legend appears.
                if (!hasLastWeekData) {
                    lastUsageData = null
                    lastUsageDataSet = null
                    lastWeekAverage = 0
                    lastWeekTotal = 0.0
                }
            }
        }

        combinedData = CombinedData().apply { m(dailyUsageData) }
        // The line is added only when hasLastWeekData holds; otherwise combinedData holds bars
        // alone.
        if (hasLastWeekData)
            combinedData?.run {
                j = lastUsageData
                k()
            }

        chart.setData(combinedData)
    }

    /**
     * Only rebuilds the data. The legends, the last week text, the axis maximum and the highlight
     * wait for updateGraphView.
     */
    fun updateDataSet(dailyUsage: BatteryUsageState) {
        this.setupThisWeekData(dailyUsage)
    }

    /**
     * Each call that gets past the check replaces the dot and label in lastWeekLegendContainer.
     */
    private fun setupLastWeekData(resources: Resources) {
        // Skip the legend when last week daily usage data is unavailable
        if (!hasLastWeekData) {
            return
        }

        updateLastWeekTv()
        // The radius is half the configured dot size, and the view gets a square twice that size,
        // so a 12 px dot gives radius 6 and a 24 px view.
        val lastWeekLegendRadius =
            ((resources.getDimension(R.dimen.last_week_legend_view_size) / 2).toFloat())
        val lastWeekLegendMargin =
            resources.getDimension(R.dimen.last_week_legend_view_margin).toFloat()
        val lastWeekLegendView = ChartLegendView(
            context,
            context.getColor(R.color.battery_graph_last_week_line_color),
            lastWeekLegendRadius, ColorCode.L_COLOR
        )
        val lastWeekLegendViewSize =
            (lastWeekLegendRadius * 2 * 2).toInt()
        val lastWeekLegendViewParams = LinearLayout.LayoutParams(
            lastWeekLegendViewSize, lastWeekLegendViewSize
        )
        lastWeekLegendViewParams.setMarginsRelative(
            lastWeekLegendMargin.toInt(),
            0,
            0,
            0
        )
        lastWeekLegendContainer.removeAllViews()
        lastWeekLegendContainer.addView(lastWeekLegendView, lastWeekLegendViewParams)

        val lastWeekLegendText = TextView(context)
        val content = context.getString(R.string.last_week)
        lastWeekLegendText.text = content
        lastWeekLegendText.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        lastWeekLegendText.maxLines = 2
        lastWeekLegendText.ellipsize = TextUtils.TruncateAt.END
        lastWeekLegendText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.secondary_text_text_size)
        )
        lastWeekLegendText.minWidth =
            resources.getDimension(R.dimen.last_week_legend_text_min_width_ldr).toInt()
        lastWeekLegendText.maxWidth =
            resources.getDimension(R.dimen.last_week_legend_text_width_ldr).toInt()
        lastWeekLegendText.setTextColor(context.getColor(R.color.secondary_text_dark_theme_color))
        lastWeekLegendText.includeFontPadding = false
        // -2 is LayoutParams.WRAP_CONTENT for both width and height.
        val lastWeekLegendTextParams = LinearLayout.LayoutParams(
            -2, -2
        )
        lastWeekLegendTextParams.setMarginsRelative(
            resources.getDimension(R.dimen.last_week_legend_text_margin_start).toInt(),
            0,
            0,
            0
        )
        lastWeekLegendContainer.addView(lastWeekLegendText, lastWeekLegendTextParams)
    }

    /**
     * Shows the last week average text and makes the legend row visible; the guard repeats the
     * caller's check so that a direct call is also safe.
     */
    private fun updateLastWeekTv() {
        if (!hasLastWeekData) return

        val lastWeekTitle = context.getString(R.string.last_week_average)
        // The resource string is a format pattern that takes lastWeekAverage as its one argument.
        val lastWeekAverageString = String.format(lastWeekTitle, this.lastWeekAverage)
        lastWeekAverageTv?.text = lastWeekAverageString
        lastWeekLegendContainer.visibility = View.VISIBLE
    }

    fun updateGraphView(weekDailyIndex: Int, needAnimation: Boolean) {
        // Without data from initAllView or updateDataSet this logs and returns, leaving every view
        // unchanged.
        if (combinedData == null || dailyUsageData == null) {
            Log.i(TAG, "Failed to updateGraphView, graph data is not initialized")
            return
        }
        // The last week text and legend row are updated only when the layout has the average
        // TextView; the row is hidden whenever hasLastWeekData is false.
        if (lastWeekAverageTv != null) {
            if (hasLastWeekData) {
                val lastWeekAverageString =
                    String.format(context.getString(R.string.last_week_average), this.lastWeekAverage)
                lastWeekAverageTv?.text = lastWeekAverageString
                lastWeekLegendContainer.visibility = View.VISIBLE
            } else {
                lastWeekLegendContainer.visibility = View.GONE
            }
        }
        val legendContainer = anomalyLegendContainer
        if (legendContainer != null) {
            val shouldShowLegend = hasAnomalyInWeek
            val newVisibility = if (shouldShowLegend) View.VISIBLE else View.GONE
            legendContainer.visibility = newVisibility
            Log.i(TAG, "updateGraphView() - Anomaly legend visibility set to: ${if (newVisibility == View.VISIBLE) "VISIBLE" else "GONE"} (mHasAnomalyInWeek = $hasAnomalyInWeek)")
        } else {
            SemLog.w(TAG, "updateGraphView() - mAnomalyLegendContainer is null, cannot update visibility")
        }
        // The maximum rounds up: above 100 it goes to the next hundred, above 50 to 100, and
        // otherwise to 50. So 130 gives 100 * (1 + 1) = 200, 70 gives 100, exactly 100 gives 100,
        // and 30 gives 50.
        val maxValue = chart.getYMax()
        val leftAxis = if (this.enabled) chart.getAxisLeft() else chart.getAxisRight()
        val rightAxis = if (this.enabled) chart.getAxisRight() else chart.getAxisLeft()
        var newAxisMaximum =
            if (maxValue > 100.0f) 100.0f * ((maxValue / 100.0f).toInt() + 1) else if (maxValue > 50.0f) 100.0f else 50.0f
        leftAxis.g(newAxisMaximum)
        rightAxis.g(newAxisMaximum)
        // Only the labelled axis gets a new LimitAxisFormatter, built from the same maximum as
        // both axes.
        leftAxis.f = LimitAxisFormatter(newAxisMaximum.toInt())

        addWeeklyAverageLine()
        // When enabled the index is mirrored to match the mirrored bars, so day 2 is highlighted
        // at x 4.
        selectedDayIndex = weekDailyIndex
        if (this.enabled) {
            selectedDayIndex = 6 - weekDailyIndex
        }

        // The highlight uses the bar's x position and the index of dailyUsageDataSet inside
        // dailyUsageData. The next line records where dailyUsageData sits inside combinedData, and
        // either lookup gives -1 when the item is absent.
        selectedDayIndex.also { highlight = Highlight(it.toFloat(), Float.NaN, dailyUsageData?.i?.indexOf(dailyUsageDataSet ) ?: -1).apply { g = 0 } }
        this.highlight?.e = combinedData?.l()?.indexOf(dailyUsageData) ?: -1
        this.highlighting = true
        try {
            chart.d(this.highlight, false)
        } finally {
            this.highlighting = false
        }

        // The x axis renderer receives the same index as the highlight.
        xAxisRenderer?.selectedIndex = this.selectedDayIndex

        // Hidden on the first update that gets past the data check; nothing in this class shows it
        // again.
        progressCircle.setVisibility(View.GONE)

        if (needAnimation) {
            val resources = context.resources
            // With animation, the last week legend is set up again on a later pass, which replaces
            // the dot and label.
            chart.I.animateY(500, SineInOut90())
            chart.post { setupLastWeekData(resources) }
        } else {
            // Without animation the chart is redrawn once and the last week legend is left as it
            // was.
            chart.invalidate()
        }
    }

    companion object {
        private const val TAG = "DC.DailyUsageGraphView"
    }
}
