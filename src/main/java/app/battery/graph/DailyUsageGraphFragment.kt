/*
 * Shows one selected day of battery usage in a fragment: a text summary, a daily graph and a pair
 * of hourly bar charts. onAttach builds the helper objects, onCreateView binds them to the
 * inflated layout and fills the hourly charts with placeholder bars, onActivityCreated subscribes
 * to two view models, and onStart asks the repository to refresh. showDay is the entry point for
 * switching days and needs all of these steps done first, since it reads fields that only they
 * assign. reloadOnNewAnomaly forces a graph reload when anomaly history is newer than the last
 * recorded graph load.
 */
package app.battery.graph

import app.battery.usage2.BatteryUsageViews
import app.battery.usage2.LimitAxisFormatter
import app.battery.usage2.BatteryLabelRenderer
import app.battery.usage2.BatteryYAxisRenderer
import app.battery.usage2.CombinedChartRenderer2
import analytics.events.AppUtils
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SeslProgressBar
import androidx.lifecycle.ViewModelProvider
import app.analytics.util.TimeFormatUtils
import app.battery2.BatteryIssueViewModel
import app.battery2.BatteryStatsViewModel
import app.ebs.ui.ClickDispatcher
import app.battery.PowerSavingNudgeHelper
import app.battery.BatteryUsageUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.BarEntry
import com.samsung.android.lool.R
import com.samsung.android.sm.anomaly.data.AnomalyDetectionData
import com.samsung.android.util.SemLog
import device.scpm.PrefsStore
import selection.HourlyChartValueSelectedListener
import app.battery5.BatteryUsageState
import java.util.Date

/**
 * The lateinit fields are assigned across onAttach, onCreateView and onActivityCreated, so they
 * must not be read before those callbacks have run.
 */
class DailyUsageGraphFragment : BaseFragment() {
    lateinit var fragmentContext: Context
    /**
     * Defaults to 6, the same value onCreateView falls back to and the day index that showDay
     * treats as needing a current-time marker.
     */
    var selectedDayIndex: Int = 6
    var dataStore: BatteryUsageState = BatteryUsageState()
    lateinit var descriptionView: BatteryUsageViews
    lateinit var graphController: DailyUsageGraphView
    lateinit var hourlyGraph: BatteryDualChartView
    lateinit var usageViewModel: BatteryStatsViewModel
    lateinit var graphViewModel: BatteryIssueViewModel
    @JvmField
    var selectionListener: DailyUsageDateController? = null

    /**
     * Updates three places in turn: the text summary from descriptionView.extras, the daily graph
     * through graphController, and the hourly charts from hourlyGraph.barEntryMap. A missing or
     * empty data source is logged and skips only its own part, not the parts already updated.
     */
    fun showDay(dayIndex: Int, pageIndex: Int, scrollToIndex: Boolean) {
        val context = this.descriptionView.context
        val deviceUsageDataForDay = this.descriptionView.extras
        if (deviceUsageDataForDay == null || deviceUsageDataForDay.isEmpty()) {
            Log.i("DailyUsageDescriptionView", "Failed to updateView, graph data is not initialized")
        } else if (deviceUsageDataForDay[dayIndex] == null) {
            com.samsung.android.rubin.sdk.module.fence.a_2.q(dayIndex, "Failed to updateView, Device usage data is not available for dayIndex : ", "DailyUsageDescriptionView")
        } else {
            // The day's discharge is divided by 10 before it is put into the daily_usage_c string.
            this.descriptionView.titleView.setText(String.format(context.resources.getString(R.string.daily_usage_c), deviceUsageDataForDay[dayIndex]!!.totalDischarge / 10))
            // The screen-on and screen-off times are divided by 60000L before formatting, so a
            // stored value of 150000 is passed to formatDuration as 2.
            this.descriptionView.screenOnTimeView.setText(String.format(context.resources.getString(R.string.battery_graph_screen_on_time), TimeFormatUtils.formatDuration(context, deviceUsageDataForDay[dayIndex]!!.screenOnTime / 60000L)))
            this.descriptionView.screenOffTimeView.setText(String.format(context.resources.getString(R.string.battery_graph_screen_off_time), TimeFormatUtils.formatDuration(context, deviceUsageDataForDay[dayIndex]!!.screenOffTime / 60000L)))
        }
        // Runs even when the summary text could not be updated, so the daily graph still moves to
        // dayIndex.
        this.graphController.updateGraphView(dayIndex, scrollToIndex)

        val hourlyGraph = this.hourlyGraph
        val hourlyContext = hourlyGraph.context
        // isRtl comes from the chart view's enabled flag. It chooses which side carries the usage
        // axis, whether entries are mirrored, and which x-axis range is used in onCreateView.
        val isRtl = hourlyGraph.enabled
        hourlyGraph.clickChart.d(null, false)
        // Stored before maxUsage is computed, because the dailyMaxMap lookup below uses this field
        // rather than dayIndex.
        hourlyGraph.selectedDayIndex = dayIndex
        val hourlyUsageEntries = hourlyGraph.barEntryMap
        if (hourlyUsageEntries == null) {
            Log.i("DC.HourlyUsageGraphView", "Failed to updateGraphView, graph data is not initialized.")
            // Returning here leaves the hourly charts on their previous data, with the progress
            // circle still shown if no day was ever loaded.
            return
        }
        val dayEntries = hourlyUsageEntries[dayIndex]
        if (dayEntries != null && !dayEntries.isEmpty()) {
            val usageAxis: t7.a_2 = if (isRtl) hourlyGraph.usageChart.axisLeft else hourlyGraph.usageChart.axisRight
            val otherAxis: t7.a_2 = if (isRtl) hourlyGraph.usageChart.axisRight else hourlyGraph.usageChart.axisLeft
            val maxUsageByDay = hourlyGraph.dailyMaxMap
            // A day with no entry in dailyMaxMap, or a missing map, falls back to 5.0f, which ends
            // up with the smallest axis maximum.
            val maxUsage: Float = if (maxUsageByDay != null && maxUsageByDay.containsKey(hourlyGraph.selectedDayIndex)) {
                maxUsageByDay[hourlyGraph.selectedDayIndex]!!
            } else {
                5.0f
            }
            // Round the axis maximum up to the next multiple of ten, with a floor of 5
            if (maxUsage > 10.0f) {
                // For example, 23 becomes (2.3 + 1).toInt() * 10 = 30. An exact 20 also becomes
                // 30, and exactly 10 takes the next branch and stays 10.
                hourlyGraph.maxValue = (maxUsage / 10.0f + 1.0f).toInt() * 10.0f
            } else if (maxUsage > 5.0f) {
                hourlyGraph.maxValue = 10.0f
            } else {
                hourlyGraph.maxValue = 5.0f
            }
            // The same maximum goes to both value axes of both charts, and the label formatter is
            // rebuilt for it, so the click chart scales the same way as the usage chart.
            usageAxis.g(hourlyGraph.maxValue)
            otherAxis.g(hourlyGraph.maxValue)
            hourlyGraph.clickChart.axisLeft.g(hourlyGraph.maxValue)
            hourlyGraph.clickChart.axisRight.g(hourlyGraph.maxValue)
            usageAxis.f = LimitAxisFormatter(hourlyGraph.maxValue.toInt())
            // Under isRtl the entries are mirrored, so the bars match the x-axis range set in
            // onCreateView.
            val usageEntries = if (isRtl) PowerSavingNudgeHelper.mirrorBarEntriesWithData(dayEntries) else dayEntries
            // A new data set replaces the placeholder or the previous day's set each time, and
            // only the single theme colour is assigned to it.
            val usageDataSet = u7.b_2("hourlyUsage", usageEntries)
            hourlyGraph.usageDataSet = usageDataSet
            usageDataSet.j = false
            val colors = intArrayOf(hourlyContext.getColor(R.color.hourly_usage_graph_battery_use_gradient_end_color_theme))
            b8.a_2.a
            val colorList = ArrayList<Int>()
            colorList.add(colors[0])
            usageDataSet.a = colorList
            val usageBarData = u7.a_2(hourlyGraph.usageDataSet)
            hourlyGraph.usageBarData = usageBarData
            usageBarData.j = 0.6666667f
            // Only day 6 gets a second "currentTime" data set. It is one bar at the current time
            // slot whose height is maxValue, so it spans the whole value range, and it is mirrored
            // under isRtl like the usage bars.
            if (dayIndex == 6) {
                val currentTimeMillis = System.currentTimeMillis()
                val currentTimeEntries = ArrayList<BarEntry>()
                hourlyGraph.currentTimeEntries = currentTimeEntries
                currentTimeEntries.add(BarEntry(BatteryUsageUtils.getHalfHourSlotFloat(currentTimeMillis), hourlyGraph.maxValue))
                val timeEntries = if (isRtl) PowerSavingNudgeHelper.mirrorBarEntriesWithData(hourlyGraph.currentTimeEntries) else hourlyGraph.currentTimeEntries
                val currentTimeDataSet = u7.b_2("currentTime", timeEntries)
                hourlyGraph.currentTimeDataSet = currentTimeDataSet
                currentTimeDataSet.j = false
                currentTimeDataSet.k(hourlyContext.getColor(R.color.battery_graph_current_index_color_theme))
                hourlyGraph.usageBarData.a(hourlyGraph.currentTimeDataSet)
            }
            val combinedData = u7.h()
            combinedData.m(hourlyGraph.usageBarData)
            hourlyGraph.usageChart.setData(combinedData)
            // The spinner is hidden only after real data has been set. The early returns leave it
            // as it was.
            hourlyGraph.progressCircle.visibility = View.GONE
            (if (isRtl) hourlyGraph.usageChart.axisLeft else hourlyGraph.usageChart.axisRight).f()
            hourlyGraph.refreshCharts(scrollToIndex)
            return
        }
        // Reached when the day has no entries or an empty list; the charts keep what they showed
        // before.
        Log.i("DC.HourlyUsageGraphView", "Failed to updateDataSet, mBatteryUseBarEntryList is null or empty")
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Both view models come from the fragment's own store, so repeat calls return the same
        // instances for this fragment.
        this.usageViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[BatteryStatsViewModel::class.java]
        this.graphViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[BatteryIssueViewModel::class.java]
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are attached again when it is recreated.
        this.usageViewModel.liveData.observe(viewLifecycleOwner, GraphDataObserver(this, 1))
        this.graphViewModel.historyData.observe(viewLifecycleOwner, GraphDataObserver(this, 0))
    }

    /**
     * Builds the helper objects before onCreateView runs, because onCreateView only fills in their
     * views and chart settings.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.fragmentContext = context
        val dailyUsageDescriptionView = BatteryUsageViews()
        dailyUsageDescriptionView.context = context
        this.descriptionView = dailyUsageDescriptionView
        this.graphController = DailyUsageGraphView(context, 101)
        val batteryDualChartView = BatteryDualChartView(context)
        // A starting range of 0 to 5 matches the axis values set in onCreateView until showDay
        // computes a real maximum.
        batteryDualChartView.maxValue = 5.0f
        batteryDualChartView.minValue = 0.0f
        this.hourlyGraph = batteryDualChartView
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val arguments = arguments
        if (arguments != null) {
            // Missing arguments, or a missing key, keep or fall back to day index 6.
            this.selectedDayIndex = arguments.getInt("extra_selected_day_index", 6)
        }
        val inflate = inflater.inflate(R.layout.daily_usage_graph_fragment, viewGroup, false)
        val container = inflate as ViewGroup

        val descriptionView = this.descriptionView
        descriptionView.titleView = container.findViewById<TextView>(R.id.battery_usage_text)
        descriptionView.screenOnTimeView = container.findViewById<TextView>(R.id.screen_on_time_tv)
        descriptionView.screenOffTimeView = container.findViewById<TextView>(R.id.screen_off_time_tv)
        val infoIcon = container.findViewById<ImageView>(R.id.screen_on_time_info_icon)
        infoIcon.setOnClickListener(ClickDispatcher(16, descriptionView))
        val descriptionContext = descriptionView.context
        AppUtils.setTooltipAccessibility(descriptionContext, infoIcon, descriptionContext.getString(R.string.battery_graph_screen_on_time_dialog_title))

        this.graphController.initAllView(container)

        val hourlyGraph = this.hourlyGraph
        val isRtl = hourlyGraph.enabled
        hourlyGraph.usageChart = container.findViewById<CombinedChart>(R.id.usage_chart)
        hourlyGraph.clickChart = container.findViewById<CombinedChart>(R.id.click_chart)
        hourlyGraph.progressCircle = container.findViewById<SeslProgressBar>(R.id.hourly_usage_graph_progress_circle)
        val hourlyContext = hourlyGraph.context

        // The usage chart's x axis receives the pair -48/0 under isRtl and 0/48 otherwise, while
        // the click chart below always receives 0/24.
        val usageXAxis: t7.i_2 = hourlyGraph.usageChart.xAxis
        usageXAxis.a = true
        usageXAxis.p = true
        usageXAxis.r = true
        usageXAxis.B = 2
        usageXAxis.q = false
        usageXAxis.h(if (isRtl) -48.0f else 0.0f)
        usageXAxis.g(if (isRtl) 0.0f else 48.0f)
        val clickXAxis: t7.i_2 = hourlyGraph.clickChart.xAxis
        clickXAxis.a = true
        clickXAxis.p = false
        clickXAxis.r = false
        clickXAxis.B = 2
        clickXAxis.q = false
        clickXAxis.i(25)
        clickXAxis.h(0.0f)
        clickXAxis.g(24.0f)
        hourlyGraph.usageChart.setXAxisRenderer(BatteryLabelRenderer(hourlyContext, hourlyGraph.usageChart.viewPortHandler, hourlyGraph.usageChart.xAxis, hourlyGraph.usageChart.s0))

        // The labelled usage axis sits on the side picked by isRtl and the other usage axis on the
        // opposite side. All four value axes start at 0/5 so the two charts line up before showDay
        // sets a shared maximum.
        val usageValueAxis: t7.j_2 = if (isRtl) hourlyGraph.usageChart.axisLeft else hourlyGraph.usageChart.axisRight
        usageValueAxis.a = true
        usageValueAxis.q = false
        usageValueAxis.p = true
        usageValueAxis.r = true
        usageValueAxis.i(2)
        usageValueAxis.h(0.0f)
        usageValueAxis.g(5.0f)
        usageValueAxis.f = LimitAxisFormatter(5)
        val clickValueAxis: t7.j_2 = hourlyGraph.clickChart.axisRight
        clickValueAxis.a = true
        clickValueAxis.q = false
        clickValueAxis.p = false
        clickValueAxis.r = false
        clickValueAxis.h(0.0f)
        clickValueAxis.g(5.0f)
        val usageOtherAxis: t7.j_2 = if (isRtl) hourlyGraph.usageChart.axisRight else hourlyGraph.usageChart.axisLeft
        usageOtherAxis.a = true
        usageOtherAxis.q = false
        usageOtherAxis.p = false
        usageOtherAxis.r = false
        usageOtherAxis.h(0.0f)
        usageOtherAxis.g(5.0f)
        val clickOtherAxis: t7.j_2 = hourlyGraph.clickChart.axisLeft
        clickOtherAxis.a = false
        clickOtherAxis.q = false
        clickOtherAxis.p = false
        clickOtherAxis.r = false
        clickOtherAxis.h(0.0f)
        clickOtherAxis.g(5.0f)
        hourlyGraph.usageChart.setRendererLeftYAxis(BatteryYAxisRenderer(hourlyGraph.context, hourlyGraph.usageChart.viewPortHandler, hourlyGraph.usageChart.axisLeft, hourlyGraph.usageChart.r0, 106))
        hourlyGraph.usageChart.setRendererRightYAxis(BatteryYAxisRenderer(hourlyGraph.context, hourlyGraph.usageChart.viewPortHandler, hourlyGraph.usageChart.axisRight, hourlyGraph.usageChart.s0, 106))
        hourlyGraph.usageChart.legend.a = false
        hourlyGraph.clickChart.legend.a = false

        val resources = hourlyContext.resources
        hourlyGraph.usageChart.setDoubleTapToZoomEnabled(false)
        hourlyGraph.usageChart.setScaleEnabled(false)
        hourlyGraph.usageChart.setAutoScaleMinMaxEnabled(false)
        // Left and right offsets swap under isRtl. The click chart gets identical offsets, so both
        // charts' plot areas coincide.
        hourlyGraph.usageChart.l(
            if (isRtl) resources.getDimension(R.dimen.hourly_usage_grpah_offset_right) else resources.getDimension(R.dimen.hourly_usage_grpah_offset_left),
            resources.getDimension(R.dimen.hourly_usage_grpah_offset_top),
            if (isRtl) resources.getDimension(R.dimen.hourly_usage_grpah_offset_left) else resources.getDimension(R.dimen.hourly_usage_grpah_offset_right),
            resources.getDimension(R.dimen.hourly_usage_grpah_offset_bottom)
        )
        hourlyGraph.usageChart.f()
        // The usage chart takes no touch or drag input; selection is handled only by the click
        // chart and its HourlyChartValueSelectedListener.
        hourlyGraph.usageChart.setDragEnabled(false)
        hourlyGraph.usageChart.setDescription(null)
        hourlyGraph.usageChart.setDrawOrder(arrayOf(s7.d_2.BAR))
        hourlyGraph.usageChart.isClickable = false
        hourlyGraph.usageChart.setTouchEnabled(false)
        // Forty-eight zero-height placeholder bars at x 0 to 47 give the chart data to draw before
        // showDay supplies the selected day's entries.
        val tempEntries = ArrayList<BarEntry>()
        for (index in 0 until 48) {
            tempEntries.add(BarEntry(index.toFloat(), 0.0f))
        }
        val tempDataSet = u7.b_2("temp", tempEntries)
        hourlyGraph.usageDataSet = tempDataSet
        tempDataSet.j = false
        val tempBarData = u7.a_2(tempDataSet)
        hourlyGraph.usageBarData = tempBarData
        tempBarData.j = 0.6666667f
        val usageData = u7.h()
        usageData.m(hourlyGraph.usageBarData)
        hourlyGraph.usageChart.setData(usageData)

        hourlyGraph.clickChart.setDoubleTapToZoomEnabled(false)
        hourlyGraph.clickChart.isClickable = true
        hourlyGraph.clickChart.setTouchEnabled(true)
        hourlyGraph.clickChart.setScaleEnabled(false)
        hourlyGraph.clickChart.setAutoScaleMinMaxEnabled(false)
        hourlyGraph.clickChart.l(
            if (isRtl) resources.getDimension(R.dimen.hourly_usage_grpah_offset_right) else resources.getDimension(R.dimen.hourly_usage_grpah_offset_left),
            resources.getDimension(R.dimen.hourly_usage_grpah_offset_top),
            if (isRtl) resources.getDimension(R.dimen.hourly_usage_grpah_offset_left) else resources.getDimension(R.dimen.hourly_usage_grpah_offset_right),
            resources.getDimension(R.dimen.hourly_usage_grpah_offset_bottom)
        )
        hourlyGraph.clickChart.f()
        hourlyGraph.clickChart.setDragEnabled(false)
        hourlyGraph.clickChart.setDescription(null)
        hourlyGraph.clickChart.setOnChartValueSelectedListener(HourlyChartValueSelectedListener(hourlyGraph))
        val clickEntries = ArrayList<BarEntry>()
        // Creates 12 zero-height entries at the odd x values 1, 3, ..., 23 across the click
        // chart's 0-to-24 range.
        for (index in 1 until 24 step 2) {
            clickEntries.add(BarEntry(index.toFloat(), 0.0f))
        }
        val clickDataSet = u7.b_2("click", clickEntries)
        hourlyGraph.clickDataSet = clickDataSet
        clickDataSet.j = false
        // The click bars are drawn transparent, and the gradient end colour is assigned separately
        // to the set's t field.
        clickDataSet.k(hourlyContext.getColor(R.color.color_transparent))
        hourlyGraph.clickDataSet.t = hourlyContext.getColor(R.color.hourly_usage_graph_battery_use_gradient_end_color_theme)
        val clickBarData = u7.a_2(hourlyGraph.clickDataSet)
        hourlyGraph.clickBarData = clickBarData
        clickBarData.j = 2.0f
        val clickData = u7.h()
        clickData.m(hourlyGraph.clickBarData)
        hourlyGraph.clickChart.setData(clickData)

        hourlyGraph.usageChart.setRenderer(CombinedChartRenderer2(hourlyContext, hourlyGraph.usageChart, hourlyGraph.usageChart.animator, hourlyGraph.usageChart.viewPortHandler))
        hourlyGraph.clickChart.setRenderer(CombinedChartRenderer2(hourlyContext, hourlyGraph.clickChart, hourlyGraph.clickChart.animator, hourlyGraph.clickChart.viewPortHandler))
        // Draws the placeholder state once. showDay calls refreshCharts again with real data.
        hourlyGraph.refreshCharts(true)
        (if (isRtl) hourlyGraph.usageChart.axisLeft else hourlyGraph.usageChart.axisRight).f()
        AppUtils.setAccessibilityDescription(hourlyContext, container.findViewById<LinearLayout>(R.id.hourly_usage_graph_container), hourlyContext.getString(R.string.battery_usage_graph_battery_use))

        // The listener is read only here, so this code passes on a listener only if it was
        // assigned before the view was created.
        val selectionListener = this.selectionListener
        if (selectionListener != null) {
            this.graphController.dateController = selectionListener
            this.hourlyGraph.graphSelectedListener = selectionListener
        }
        return inflate
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from the background, not only the first display.
        this.usageViewModel.repository.checkMonkeyAndRefresh()
    }

    companion object {
        @JvmStatic
        fun reloadOnNewAnomaly(fragment: DailyUsageGraphFragment, list: List<AnomalyDetectionData>?) {
            if (!(list == null || list.isEmpty())) {
                // Keeps the largest anomalyTime. If no entry is above 0 the value stays 0 and no
                // reload happens.
                var latestAnomalyTime = 0L
                for (data in list) {
                    val anomalyTime = data.anomalyTime
                    if (anomalyTime > latestAnomalyTime) {
                        latestAnomalyTime = anomalyTime
                    }
                }
                if (latestAnomalyTime != 0L) {
                    val lastLoadTime = PrefsStore.getInstance(fragment.fragmentContext).preferences.getLong("lastBatteryGraphDataLoadedTime", 0L)
                    SemLog.i("DC.DailyUsageGraphFragment", "History Anomaly time: " + Date(latestAnomalyTime) + ", Last graph load: " + Date(lastLoadTime))
                    // With anomaly times 100 and 250 and a stored load time of 200, 250 > 200
                    // triggers the reload. A missing preference reads as 0, so any positive
                    // anomaly time reloads.
                    if (latestAnomalyTime > lastLoadTime) {
                        SemLog.i("DC.DailyUsageGraphFragment", "New anomaly history detected. Force reloading battery graph data. History time: " + Date(latestAnomalyTime) + ", Last graph load: " + Date(lastLoadTime))
                        fragment.usageViewModel.repository.loadBatteryGraph(true)
                    }
                }
            }
        }
    }
}
