/*
 * Shows a seven-day battery usage view: one day's discharge and screen on and off times as text,
 * above a combined chart of that day's half-hour usage bars and a second, touchable chart.
 * onAttach builds the helper objects, and onCreateView binds them to the layout and fills both
 * charts with placeholder zero bars. onActivityCreated then subscribes UsageDataObserver instances
 * to the two view models. When graph data arrives, the observer fills per-day bar lists in
 * hourlyChartHolder and calls updateDayView, which redraws the text and chart for
 * selectedDayIndex. Anomaly history updates can instead make the repository reload the graph.
 */
package app.battery.usage2

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.battery.BatteryUsageUtils
import app.battery.PowerSavingNudgeHelper
import app.battery.SettingsPrefs
import app.battery5.BatteryUsageState
import app.common.DialogEventHandler
import app.restrict.BatteryIssueViewModel
import app.restrict.BatteryStatsViewModel
import app.ui.DispatchClickListener
import app.util.TimeFormatUtils
import analytics.events.AppUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.BarEntry
import com.samsung.android.lool.R
import com.samsung.android.sm.anomaly.data.AnomalyDetectionData
import com.samsung.android.util.SemLog
import java.util.Date

class DailyUsageGraphFragment : BatteryBaseFragment() {

    lateinit var attachedContext: Context
    lateinit var batteryViewModel: BatteryStatsViewModel
    lateinit var anomalyViewModel: BatteryIssueViewModel
    
    lateinit var summaryViews: BatteryUsageViews
    lateinit var dataLoader: DailyUsageGraphView
    lateinit var hourlyChartHolder: BatteryUsageChartHolder
    
    /**
     * Stays null unless assigned before onCreateView, and only then is it handed to dataLoader and
     * hourlyChartHolder.
     */
    var listLayoutManager: androidx.recyclerview.widget.m0_2? = null
    /**
     * Index into the seven days 0 to 6, where 6 is the current day. Only day 6 gets the
     * current-time bar, and its bars stop at the present half-hour slot. The
     * extra_selected_day_index argument overrides this value.
     */
    var selectedDayIndex: Int = 6
    
    /**
     * Replaced by the observer with each complete state; its hasBatteryStatsLoaded flag becomes
     * the reload argument of updateDayView.
     */
    var batteryUsageData: BatteryUsageState = BatteryUsageState()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both view models come from this fragment's own store, so they live as long as the
        // fragment, not its activity.
        batteryViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras).get(BatteryStatsViewModel::class.java)
        anomalyViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras).get(BatteryIssueViewModel::class.java)
        // viewLifecycleOwner exists only after onCreateView, so these subscriptions rely on
        // onActivityCreated running after view creation. Kind 1 routes graph state and kind 0
        // routes anomaly history.
        batteryViewModel.liveData.observe(viewLifecycleOwner, UsageDataObserver(this, 1))
        anomalyViewModel.historyIssues.observe(viewLifecycleOwner, UsageDataObserver(this, 0))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so the helpers created here already exist when the
        // layout is bound to them.
        attachedContext = context
        summaryViews = BatteryUsageViews().apply { this.context = context }
        dataLoader = DailyUsageGraphView(context, 101)
        // Starting at 5 keeps the smallest scale until updateDayView derives one from real data.
        hourlyChartHolder = BatteryUsageChartHolder(context).apply {
            maxYValue = 5.0f
            maxUsage = 0.0f
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (arguments != null) {
            selectedDayIndex = arguments!!.getInt("extra_selected_day_index", 6)
        }

        val view = inflater.inflate(R.layout.daily_usage_graph_fragment, container, false)
        val root = view as ViewGroup

        summaryViews.titleView = root.findViewById(R.id.battery_usage_text)
        summaryViews.screenOnTimeView = root.findViewById(R.id.screen_on_time_tv)
        summaryViews.screenOffTimeView = root.findViewById(R.id.screen_off_time_tv)

        val infoIcon = root.findViewById<ImageView>(R.id.screen_on_time_info_icon)
        infoIcon.setOnClickListener(DispatchClickListener(18, summaryViews))

        AppUtils.setTooltipAccessibility(
            summaryViews.context,
            infoIcon,
            summaryViews.context.getString(R.string.battery_graph_screen_on_time_dialog_title)
        )

        dataLoader.initAllView(root)

        // Set up the hourly usage chart and the click chart
        val holder = hourlyChartHolder
        // isRtl drives every mirrored choice below: which y-axis is the labelled one, the x-axis
        // values, and which offset dimension goes on each side.
        val isRtl = holder.isRtl
        holder.dailyChart = root.findViewById(R.id.usage_chart)
        holder.weeklyChart = root.findViewById(R.id.click_chart)
        holder.loadingBar = root.findViewById(R.id.hourly_usage_graph_progress_circle)
        val chartContext = holder.context

        val xAxis = holder.dailyChart.xAxis
        xAxis.a = true
        xAxis.p = true
        xAxis.r = true
        xAxis.B = 2
        xAxis.q = false
        // In RTL the x-axis receives -48 and 0 instead of 0 and 48, where 48 is the number of
        // half-hour slots per day; updateDayView mirrors its entries in RTL to match.
        xAxis.h(if (isRtl) -48.0f else 0.0f)
        xAxis.g(if (isRtl) 0.0f else 48.0f)

        val clickXAxis = holder.weeklyChart.xAxis
        clickXAxis.a = true
        clickXAxis.p = false
        clickXAxis.r = false
        clickXAxis.B = 2
        clickXAxis.q = false
        // The click chart's x-axis receives 0 and 24, bracketing the click entries placed at odd
        // positions 1 to 23.
        clickXAxis.i(25)
        clickXAxis.h(0.0f)
        clickXAxis.g(24.0f)

        val usageChart = holder.dailyChart
        usageChart.setXAxisRenderer(BatteryLabelRenderer(chartContext, usageChart.viewPortHandler, holder.dailyChart.xAxis, holder.dailyChart.s0))

        // The labelled usage axis is the trailing one: left in RTL, right otherwise. updateDayView
        // rebuilds its formatter with the actual top value.
        val usageAxis = if (isRtl) holder.dailyChart.axisLeft else holder.dailyChart.axisRight
        usageAxis.a = true
        usageAxis.q = false
        usageAxis.p = true
        usageAxis.r = true
        usageAxis.i(2)
        usageAxis.h(0.0f)
        usageAxis.g(5.0f)
        usageAxis.f = LimitAxisFormatter(5)

        val clickRightAxis = holder.weeklyChart.axisRight
        clickRightAxis.a = true
        clickRightAxis.q = false
        clickRightAxis.p = false
        clickRightAxis.r = false
        clickRightAxis.h(0.0f)
        clickRightAxis.g(5.0f)

        // The opposite usage axis receives the same values, but all its flags stay false.
        val otherAxis = if (isRtl) holder.dailyChart.axisRight else holder.dailyChart.axisLeft
        otherAxis.a = true
        otherAxis.q = false
        otherAxis.p = false
        otherAxis.r = false
        otherAxis.h(0.0f)
        otherAxis.g(5.0f)

        val clickLeftAxis = holder.weeklyChart.axisLeft
        clickLeftAxis.a = false
        clickLeftAxis.q = false
        clickLeftAxis.p = false
        clickLeftAxis.r = false
        clickLeftAxis.h(0.0f)
        clickLeftAxis.g(5.0f)

        val leftRendererChart = holder.dailyChart
        leftRendererChart.setRendererLeftYAxis(BatteryYAxisRenderer(holder.context, leftRendererChart.viewPortHandler, holder.dailyChart.axisLeft, holder.dailyChart.r0, 106))
        val rightRendererChart = holder.dailyChart
        rightRendererChart.setRendererRightYAxis(BatteryYAxisRenderer(holder.context, rightRendererChart.viewPortHandler, holder.dailyChart.axisRight, holder.dailyChart.s0, 106))
        holder.dailyChart.legend.a = false
        holder.weeklyChart.legend.a = false

        val resources = chartContext.resources
        holder.dailyChart.setDoubleTapToZoomEnabled(false)
        holder.dailyChart.setScaleEnabled(false)
        holder.dailyChart.setAutoScaleMinMaxEnabled(false)
        // In RTL the left and right offset dimensions trade places, so padding stays on the same
        // logical side. The click chart gets identical offsets, keeping both plot areas matched.
        holder.dailyChart.l(
            if (isRtl) resources.getDimension(R.dimen.hourly_usage_grpah_offset_right)
            else resources.getDimension(R.dimen.hourly_usage_grpah_offset_left),
            resources.getDimension(R.dimen.hourly_usage_grpah_offset_top),
            if (isRtl) resources.getDimension(R.dimen.hourly_usage_grpah_offset_left)
            else resources.getDimension(R.dimen.hourly_usage_grpah_offset_right),
            resources.getDimension(R.dimen.hourly_usage_grpah_offset_bottom)
        )
        holder.dailyChart.f()
        holder.dailyChart.setDragEnabled(false)
        holder.dailyChart.setDescription(null)
        holder.dailyChart.setDrawOrder(arrayOf(s7.d_2.BAR))
        holder.dailyChart.setClickable(false)
        holder.dailyChart.setTouchEnabled(false)

        // Placeholder data of 48 zero bars at x 0 to 47, so the chart has something to draw before
        // the observer delivers real values.
        val tempEntries = ArrayList<BarEntry>()
        for (i in 0 until 48) {
            tempEntries.add(BarEntry(i.toFloat(), 0.0f))
        }
        val tempDataSet = u7.b_2("temp", tempEntries)
        holder.usageDataSet = tempDataSet
        tempDataSet.j = false
        holder.usageBarData = u7.a_2(tempDataSet)
        // The same 0.6666667 is set again in updateDayView, so placeholder and real bars match.
        holder.usageBarData.j = 0.6666667f
        val tempData = u7.h()
        tempData.m(holder.usageBarData)
        holder.dailyChart.setData(tempData)

        holder.weeklyChart.setDoubleTapToZoomEnabled(false)
        holder.weeklyChart.setClickable(true)
        holder.weeklyChart.setTouchEnabled(true)
        holder.weeklyChart.setScaleEnabled(false)
        holder.weeklyChart.setAutoScaleMinMaxEnabled(false)
        holder.weeklyChart.l(
            if (isRtl) resources.getDimension(R.dimen.hourly_usage_grpah_offset_right)
            else resources.getDimension(R.dimen.hourly_usage_grpah_offset_left),
            resources.getDimension(R.dimen.hourly_usage_grpah_offset_top),
            if (isRtl) resources.getDimension(R.dimen.hourly_usage_grpah_offset_left)
            else resources.getDimension(R.dimen.hourly_usage_grpah_offset_right),
            resources.getDimension(R.dimen.hourly_usage_grpah_offset_bottom)
        )
        holder.weeklyChart.f()
        holder.weeklyChart.setDragEnabled(false)
        holder.weeklyChart.setDescription(null)
        // Value selections on the click chart go to DialogEventHandler together with the holder.
        holder.weeklyChart.setOnChartValueSelectedListener(DialogEventHandler(20, holder))

        // Twelve zero-valued entries at x 1, 3, ..., 23, one for every two positions of the 0 to
        // 24 axis; the data set is then passed the transparent color resource.
        val clickEntries = ArrayList<BarEntry>()
        for (i in 1 until 24 step 2) {
            clickEntries.add(BarEntry(i.toFloat(), 0.0f))
        }
        val clickDataSet = u7.b_2("click", clickEntries)
        holder.clickDataSet = clickDataSet
        clickDataSet.j = false
        clickDataSet.k(chartContext.getColor(R.color.color_transparent))
        holder.clickDataSet.t = chartContext.getColor(R.color.hourly_usage_graph_battery_use_gradient_end_color_theme)
        holder.clickBarData = u7.a_2(holder.clickDataSet)
        holder.clickBarData.j = 2.0f
        val clickData = u7.h()
        clickData.m(holder.clickBarData)
        holder.weeklyChart.setData(clickData)

        val dailyRendererChart = holder.dailyChart
        // Both charts use CombinedChartRenderer2 in place of the renderer they were created with.
        dailyRendererChart.setRenderer(CombinedChartRenderer2(chartContext, dailyRendererChart, dailyRendererChart.getAnimator(), holder.dailyChart.viewPortHandler))
        val clickRendererChart = holder.weeklyChart
        clickRendererChart.setRenderer(CombinedChartRenderer2(chartContext, clickRendererChart, clickRendererChart.getAnimator(), holder.weeklyChart.viewPortHandler))
        holder.animateCharts(true)
        val finalAxisChart = holder.dailyChart
        (if (isRtl) finalAxisChart.axisLeft else finalAxisChart.axisRight).f()

        AppUtils.setAccessibilityDescription(
            chartContext,
            root.findViewById<LinearLayout>(R.id.hourly_usage_graph_container),
            chartContext.getString(R.string.battery_usage_graph_battery_use)
        )

        val layoutManager = listLayoutManager
        if (layoutManager != null) {
            dataLoader.listLayoutManager = layoutManager
            hourlyChartHolder.listLayoutManager = layoutManager
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        // Asks for fresh data each time the fragment starts; results arrive through the liveData
        // observer registered in onActivityCreated.
        batteryViewModel.repository.refresh()
    }

    /**
     * Redraws the text summary and the chart for dayIndex. Each half checks its own data and only
     * logs when it is missing, so one half can update while the other does not. reload is
     * forwarded to dataLoader and to animateCharts.
     */
    fun updateDayView(dayIndex: Int, hourCount: Int, reload: Boolean) {
        val context = summaryViews.context
        val extras = summaryViews.extras

        if (extras != null && extras.isNotEmpty()) {
            if (extras[dayIndex] == null) {
                Log.i("DailyUsageDescriptionView", "Failed to updateView, Device usage data is not available for dayIndex : $dayIndex")
            } else {
                // totalDischarge is divided by 10, the same scaling the observer applies to the
                // bar values.
                val chargeText = String.format(
                    context.resources.getString(R.string.daily_usage_c),
                    extras[dayIndex]!!.totalDischarge / 10
                )
                summaryViews.titleView.text = chargeText

                val screenOnTimeRes = context.resources.getString(R.string.battery_graph_screen_on_time)
                // Integer division by 60000 drops any partial minute; for example, 150000 gives 2.
                val screenOnText = String.format(
                    screenOnTimeRes,
                    TimeFormatUtils.formatDuration(context, extras[dayIndex]!!.screenOnTime / 60000L)
                )
                summaryViews.screenOnTimeView.text = screenOnText

                val screenOffTimeRes = context.resources.getString(R.string.battery_graph_screen_off_time)
                val screenOffText = String.format(
                    screenOffTimeRes,
                    TimeFormatUtils.formatDuration(context, extras[dayIndex]!!.screenOffTime / 60000L)
                )
                summaryViews.screenOffTimeView.text = screenOffText
            }
        } else {
            Log.i("DailyUsageDescriptionView", "Failed to updateView, graph data is not initialized")
        }

        // dataLoader is updated whether or not the summary text could be filled.
        dataLoader.updateGraphView2(dayIndex, reload)

        val holder = hourlyChartHolder
        val context2 = holder.context
        val isRtl = holder.isRtl

        val dailyChart: CombinedChart = holder.dailyChart
        holder.weeklyChart.d(null, false)
        
        holder.selectedDayIndex = dayIndex
        val barEntries = holder.barEntryMap
        
        // A missing or empty list for the day is treated alike: the chart keeps what it showed
        // before, including the loading bar.
        if (barEntries == null) {
            Log.i("DC.HourlyUsageGraphView", "Failed to updateGraphView, graph data is not initialized.")
        } else if (barEntries[holder.selectedDayIndex] == null || barEntries[holder.selectedDayIndex]!!.isEmpty()) {
            Log.i("DC.HourlyUsageGraphView", "Failed to updateDataSet, mBatteryUseBarEntryList is null or empty")
        } else {
            val leftAxis = if (isRtl) dailyChart.axisLeft else dailyChart.axisRight
            val rightAxis = if (isRtl) dailyChart.axisRight else dailyChart.axisLeft
            
            // Days with no recorded maximum fall back to 5, the smallest scale.
            val maxYVal = if (holder.dailyMaxUsage != null && holder.dailyMaxUsage.containsKey(holder.selectedDayIndex)) holder.dailyMaxUsage[holder.selectedDayIndex] else 5.0f
            
            // The top rounds up to the next multiple of 10 above values over 10: 23.4 gives (2.34
            // + 1) truncated to 3, so 30. Exactly 20 also gives 30. Values from just over 5 up to
            // 10 give 10, and anything else gives 5.
            if (maxYVal!! > 10.0f) {
                holder.maxYValue = ((maxYVal / 10.0f + 1.0f).toInt() * 10).toFloat()
            } else if (maxYVal > 5.0f) {
                holder.maxYValue = 10.0f
            } else {
                holder.maxYValue = 5.0f
            }

            // All four axes of both charts receive the same maxYValue, so the two charts share one
            // vertical value.
            leftAxis.g(holder.maxYValue)
            rightAxis.g(holder.maxYValue)
            holder.weeklyChart.axisLeft.g(holder.maxYValue)
            holder.weeklyChart.axisRight.g(holder.maxYValue)
            
            leftAxis.f = LimitAxisFormatter(holder.maxYValue.toInt())
            
            // In RTL the day's entries pass through mirrorBarEntriesWithData, matching the RTL
            // x-axis values set in onCreateView.
            val entries = if (isRtl) PowerSavingNudgeHelper.mirrorBarEntriesWithData(barEntries[holder.selectedDayIndex]!!) else barEntries[holder.selectedDayIndex]!!
            val barDataSet = u7.b_2("hourlyUsage", entries)
            holder.usageDataSet = barDataSet
            barDataSet.j = false
            
            val colors = intArrayOf(context2.getColor(R.color.hourly_usage_graph_battery_use_gradient_end_color_theme))
            val positions = b8.a_2.a
            val gradientColors = ArrayList<Int>()
            gradientColors.add(colors[0])
            // The colors list holds a single entry, the gradient end color.
            barDataSet.a = gradientColors
            
            holder.usageBarData = u7.a_2(holder.usageDataSet)
            holder.usageBarData.j = 0.6666667f
            
            // Only today gets the current-time bar: one entry at the present half-hour position,
            // as tall as the newly computed maxYValue, passed to usageBarData alongside the usage
            // set.
            if (dayIndex == 6) {
                val currentTime = System.currentTimeMillis()
                holder.currentTimeEntries = ArrayList()
                holder.currentTimeEntries.add(BarEntry(BatteryUsageUtils.getHalfHourSlotFloat(currentTime), holder.maxYValue))
                
                val indexEntries = if (isRtl) PowerSavingNudgeHelper.mirrorBarEntriesWithData(holder.currentTimeEntries) else holder.currentTimeEntries
                val indexDataSet = u7.b_2("currentTime", indexEntries)
                holder.currentTimeDataSet = indexDataSet
                indexDataSet.j = false
                indexDataSet.k(context2.getColor(R.color.battery_graph_current_index_color_theme))
                holder.usageBarData.a(holder.currentTimeDataSet)
            }
            
            val combinedData = u7.h()
            combinedData.m(holder.usageBarData)
            dailyChart.setData(combinedData)
            // The loading bar is hidden only here, after real data has been set.
            holder.loadingBar.setVisibility(View.GONE)

            val axis = if (isRtl) dailyChart.axisLeft else dailyChart.axisRight
            axis.f()

            holder.animateCharts(reload)
        }
    }

    companion object {
        @JvmStatic
        fun reloadIfNewAnomaly(fragment: DailyUsageGraphFragment, anomalies: List<AnomalyDetectionData>?) {
            if (anomalies != null && anomalies.isNotEmpty()) {
                var maxAnomalyTime: Long = 0L
                for (anomaly in anomalies) {
                    if (anomaly.timestamp > maxAnomalyTime) {
                        maxAnomalyTime = anomaly.timestamp
                    }
                }

                if (maxAnomalyTime != 0L) {
                    val settingsPrefs = SettingsPrefs.getInstance(fragment.attachedContext)
                    val lastLoadedTime = settingsPrefs.mPrefs.getLong("lastBatteryGraphDataLoadedTime", 0L)
                    
                    SemLog.i("DC.DailyUsageGraphFragment", "History Anomaly time: " + Date(maxAnomalyTime) + ", Last graph load: " + Date(lastLoadedTime))
                    
                    if (maxAnomalyTime > lastLoadedTime) {
                        SemLog.i("DC.DailyUsageGraphFragment", "New anomaly history detected. Force reloading battery graph data. History time: " + Date(maxAnomalyTime) + ", Last graph load: " + Date(lastLoadedTime))
                        fragment.batteryViewModel.repository.reloadGraph(true)
                    }
                }
            }
        }
    }
}
