/*
 * Shows one day of battery level history in a CombinedChart split into 48 slots. onAttach creates
 * the BatteryHistoryGraphView holder. onCreateView binds the holder's container, progress bar and
 * chart, then sets up axes, renderers, a marker and zero-value placeholder bars so the chart draws
 * before data exists. onStart asks the view model's repository to refresh. refreshGraphs, which
 * showDay also reaches, replaces the chart data with the chosen day's entries from the holder's
 * maps, adds the last-charge and current-time sets where they apply, and highlights the last
 * charge. Right-to-left layouts use mirrored entries and negated x values.
 */
package app.battery.usage2

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SeslProgressBar
import androidx.lifecycle.ViewModelProvider
import analytics.events.AppUtils
import app.battery.BatteryUsageUtils
import app.battery.PowerSavingNudgeHelper
import app.battery5.BatteryUsageState
import app.restrict.BatteryStatsViewModel
import app.ui.ResultDispatcher
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.BarEntry
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout

// 배터리 사용량 이력 그래프 표시용 Fragment
class BatteryHistoryGraphFragment : BatteryBaseFragment() {
    /**
     * Index 6 is the default, and it is the only index that gets the current-time and estimated
     * sets in refreshGraphs.
     */
    var selectedDayIndex = 6 // Default to 'Today'
    var graphView: BatteryHistoryGraphView? = null
    /**
     * Starts non-null, which dataStore relies on because it dereferences with !!.
     */
    var usageData: BatteryUsageState? = BatteryUsageState()

    /** The usage data the graph shows (name as the date selection reads it). */
    val dataStore: BatteryUsageState
        get() = usageData!!

    /** Shows the day at index over the given hours (name as the date selection calls it). */
    fun showDay(index: Int, hours: Int, animate: Boolean) {
        refreshGraphs(index, hours, animate)
    }

    /**
     * The live data observer is bound to the view lifecycle and dispatches with tag 19. viewModel
     * must be assigned here because onStart uses its repository.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this)[BatteryStatsViewModel::class.java]
        viewModel.liveData
            .observe(getViewLifecycleOwner(), ResultDispatcher(19, this))
    }

    /**
     * graphView must exist before onCreateView, which dereferences it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        graphView = BatteryHistoryGraphView(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The day index comes from the argument extra_selected_day_index, defaulting to 6 when the
        // key is missing. Without arguments the field keeps its current value.
        val bundle = arguments
        if (bundle != null) {
            this.selectedDayIndex = bundle.getInt("extra_selected_day_index", 6)
        }

        val root: View = inflater.inflate(R.layout.battery_history_graph_fragment, container, false)
        val graph = graphView!!
        val rootGroup = root as ViewGroup
        graph.container = rootGroup.findViewById<RoundedCornerLinearLayout>(R.id.battery_history_graph_container)
        graph.progressBar = rootGroup.findViewById<SeslProgressBar>(R.id.history_graph_progress_circle)
        graph.chart = rootGroup.findViewById<CombinedChart>(R.id.history_chart)
        rootGroup.findViewById<LinearLayout>(R.id.psm_legend_container).setVisibility(View.VISIBLE)
        val context = graph.context
        // The container is described to accessibility services with the battery_level string.
        AppUtils.setAccessibilityDescription(context, graph.container, context.getString(R.string.battery_level))

        // X axis spans 48 half-hour slots, mirrored for right-to-left layouts
        val xAxis = graph.chart.getXAxis()
        xAxis.a = true
        xAxis.p = true
        xAxis.r = true
        xAxis.B = 2
        xAxis.q = false
        // In right-to-left layouts the two following calls get -48 and 0, otherwise 0 and 48. This
        // matches the negated marker x that refreshGraphs uses for right-to-left.
        val isRtl = graph.isRtl
        xAxis.h(if (isRtl) -48.0f else 0.0f)
        xAxis.g(if (isRtl) 0.0f else 48.0f)
        val chart = graph.chart
        // The X axis labels are drawn by BatteryLabelRenderer, built from the chart's viewport
        // handler and X axis.
        chart.setXAxisRenderer(BatteryLabelRenderer(context, chart.getViewPortHandler(), graph.chart.getXAxis(), graph.chart.s0))

        // In left-to-right layouts the right axis is the labelled one and gets
        // LimitAxisFormatter(100). Right-to-left layouts swap the sides, and both sides receive 0
        // and 100.
        val primaryAxis = if (isRtl) graph.chart.getAxisLeft() else graph.chart.getAxisRight()
        primaryAxis.a = true
        primaryAxis.q = false
        primaryAxis.p = true
        primaryAxis.r = true
        primaryAxis.i(2)
        primaryAxis.h(0.0f)
        primaryAxis.g(100.0f)
        primaryAxis.f = LimitAxisFormatter(100)

        val secondaryAxis = if (isRtl) graph.chart.getAxisRight() else graph.chart.getAxisLeft()
        secondaryAxis.a = true
        secondaryAxis.q = false
        secondaryAxis.p = false
        secondaryAxis.r = false
        secondaryAxis.h(0.0f)
        secondaryAxis.g(100.0f)

        // Each Y axis gets its own BatteryYAxisRenderer with the same final argument. The left one
        // passes r0 and the right one s0.
        val leftAxisChart = graph.chart
        leftAxisChart.setRendererLeftYAxis(
            BatteryYAxisRenderer(graph.context, leftAxisChart.getViewPortHandler(), graph.chart.getAxisLeft(), graph.chart.r0, 105)
        )
        val rightAxisChart = graph.chart
        rightAxisChart.setRendererRightYAxis(
            BatteryYAxisRenderer(graph.context, rightAxisChart.getViewPortHandler(), graph.chart.getAxisRight(), graph.chart.s0, 105)
        )
        graph.chart.getLegend().a = false
        val resources = context.resources

        // Placeholder bars until real data arrives
        val placeholderEntries = ArrayList<BarEntry>()
        // Creates entries at x 0 through 47, each with value 0.
        for (i in 0 until 48) {
            placeholderEntries.add(BarEntry(i.toFloat(), 0.0f))
        }
        val placeholderSet = u7.b_2("temp", placeholderEntries)
        placeholderSet.j = false
        graph.limitDataSet = u7.a_2(placeholderSet)
        graph.limitDataSet.j = 0.6666667f
        val combinedData = u7.h()
        combinedData.m(graph.limitDataSet)
        graph.chart.setData(combinedData)
        // Zoom, scaling, dragging, clicks and touch are all turned off, so gestures cannot change
        // what the chart shows.
        graph.chart.setDoubleTapToZoomEnabled(false)
        graph.chart.setScaleEnabled(false)
        graph.chart.setAutoScaleMinMaxEnabled(false)
        graph.chart.f()
        // The left and right offset dimensions swap in right-to-left layouts, so the padding
        // mirrors along with the axes.
        graph.chart.l(
            if (isRtl) resources.getDimension(R.dimen.history_grpah_offset_right)
            else resources.getDimension(R.dimen.history_grpah_offset_left),
            resources.getDimension(R.dimen.history_grpah_offset_top),
            if (isRtl) resources.getDimension(R.dimen.history_grpah_offset_left)
            else resources.getDimension(R.dimen.history_grpah_offset_right),
            resources.getDimension(R.dimen.history_grpah_offset_bottom)
        )
        graph.chart.setDragEnabled(false)
        graph.chart.setDescription(null)
        graph.chart.setDrawOrder(arrayOf(s7.d_2.LINE, s7.d_2.BAR))
        graph.chart.setClickable(false)
        graph.chart.setTouchEnabled(false)
        val rendererChart = graph.chart
        // refreshGraphs checks for this CombinedChartRenderer type before it reaches
        // protectRenderer.
        rendererChart.setRenderer(
            CombinedChartRenderer(context, rendererChart, rendererChart.getAnimator(), graph.chart.getViewPortHandler())
        )
        // Attaches a BatteryMarkerView to the chart and turns marker drawing on.
        val marker: t7.h = BatteryMarkerView(context)
        marker.setChartView(graph.chart)
        graph.chart.setMarker(marker)
        graph.chart.setDrawMarkers(true)
        graph.animateChart(true)
        graph.chart.invalidate()
        return root
    }

    override fun onStart() {
        super.onStart()
        viewModel.repository.refresh()
    }

    /**
     * When batteryBarMap has no entry for the day, or an empty one, this only logs and the current
     * chart data stays in place.
     */
    @Suppress("UNCHECKED_CAST")
    fun refreshGraphs(index: Int, index2: Int, animate: Boolean) {
        val graph = this.graphView!!
        val isRtl = graph.isRtl
        if (graph.batteryBarMap.get(index) != null) {
            val entries = graph.batteryBarMap.get(index) as List<BarEntry>
            if (!entries.isEmpty()) {
                val combinedData = u7.h()
                // Right-to-left layouts use mirrored copies to match the negated axis values set
                // in onCreateView.
                val barEntries: List<BarEntry> = if (isRtl) {
                    PowerSavingNudgeHelper.mirrorBarEntriesWithData(graph.batteryBarMap.get(index) as List<BarEntry>)
                } else {
                    graph.batteryBarMap.get(index) as List<BarEntry>
                }
                val dataSet = u7.b_2("batteryLevel", barEntries)
                dataSet.j = false
                dataSet.e = false
                graph.limitDataSet = u7.a_2(dataSet)
                graph.limitDataSet.j = 0.6666667f
                graph.estimateDataSet = u7.i_2()
                // Every line set stored in protectionMap for the day is added to estimateDataSet.
                for (lineDataSet in graph.protectionMap.get(index) as List<u7.j_2>) {
                    graph.estimateDataSet.a(lineDataSet)
                }
                // The last-charge set is added only when the day index equals the value
                // getDaysRemaining returns for lastChargeTime.
                if (index == BatteryUsageUtils.getDaysRemaining(graph.lastChargeTime)) {
                    graph.limitDataSet.a(graph.lastChargeDataSet)
                }
                if (index == 6) {
                    graph.limitDataSet.a(graph.currentTimeDataSet)
                    graph.estimateDataSet.a(graph.estimatedDataSet)
                }
                combinedData.j = graph.estimateDataSet
                combinedData.k()
                combinedData.m(graph.limitDataSet)
                graph.chart.setData(combinedData)
                // With the custom renderer, protectRenderer's highlightValue is set to the first
                // last-charge entry's c on the last-charge day and to NaN on every other day, so a
                // value from an earlier day is not kept.
                if (graph.chart.getRenderer() is CombinedChartRenderer) {
                    val markerEntries = graph.lastChargeEntries
                    if (index == BatteryUsageUtils.getDaysRemaining(graph.lastChargeTime) && markerEntries != null && !markerEntries.isEmpty()) {
                        val markerX = graph.lastChargeEntries.get(0).c
                        val barRenderer = (graph.chart.getRenderer() as CombinedChartRenderer).protectRenderer
                        if (barRenderer != null) {
                            barRenderer.highlightValue = markerX
                        }
                    } else {
                        val barRenderer = (graph.chart.getRenderer() as CombinedChartRenderer).protectRenderer
                        if (barRenderer != null) {
                            barRenderer.highlightValue = Float.NaN
                        }
                    }
                }
                // Runs only when the last-charge set was added above and its entry list is
                // non-empty. It builds a w7.d_2 from the entry's c (negated for right-to-left),
                // lastChargeLevel and the set's position in limitDataSet.i. It then sets e to
                // limitDataSet's position in the chart data's l() list before passing the result
                // to chart.d.
                val markerBarDataSet = graph.lastChargeDataSet
                if (markerBarDataSet != null && graph.limitDataSet.i.indexOf(markerBarDataSet) >= 0) {
                    val markerEntries = graph.lastChargeEntries
                    if (markerEntries != null && !markerEntries.isEmpty()) {
                        val markerX = if (isRtl) -graph.lastChargeEntries.get(0).c
                        else graph.lastChargeEntries.get(0).c
                        val markerY = graph.lastChargeLevel.toFloat()
                        val dataSetIndex = graph.limitDataSet.i.indexOf(graph.lastChargeDataSet)
                        val highlight = w7.d_2(markerX, markerY, dataSetIndex)
                        val chartData = graph.chart.getData() as u7.h
                        highlight.e = chartData.l().indexOf(graph.limitDataSet)
                        graph.chart.d(highlight, false)
                    }
                }
                // The progress bar is hidden only once real data has been set on the chart.
                graph.progressBar.setVisibility(View.GONE)
                graph.chart.setMaxVisibleValueCount(86400)
                graph.chart.invalidate()
                graph.animateChart(animate)
                return
            }
        }
        Log.i("DC.BatteryHistoryGraphView", "Failed to updateGraphView, mBarEntryList is null")
    }

    lateinit var viewModel: BatteryStatsViewModel
}
