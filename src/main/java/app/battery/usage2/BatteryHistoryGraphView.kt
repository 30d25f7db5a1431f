/*
 * Turns a BatteryUsageState into the data sets behind a seven-day battery history chart drawn in a
 * CombinedChart, and handles redrawing and the charge limit. updateDataSet fills every data field:
 * per-day half-hour level bars, a marker at the current time, a marker at the last charge point,
 * per-day sets built from grouped usage events, and a line running from the current level to the
 * end of today. In right-to-left layouts, each set is built from mirrored entries. The data fields
 * are lateinit, so updateDataSet must first run with a non-empty event map before they are read.
 * updateLimitLine and animateChart work only on the chart.
 */
package app.battery.usage2

import android.content.Context
import android.content.res.Resources
import android.graphics.DashPathEffect
import android.util.Log
import androidx.appcompat.widget.SeslProgressBar
import app.battery.JalviBexHelper
import app.battery.BatteryUsageUtils
import app.battery.PowerSavingNudgeHelper
import app.battery5.BatteryEventEntity
import app.battery5.BatteryUsageState
import app.caution.MelvoTiaHandler
import app.powermode2.PowerModeUtils
import app.util.BatteryIntentUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.samsung.android.hardware.SemBatteryUtils
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout
import com.samsung.android.sm.common.visualeffect.interpolator.SineInOut90
import com.samsung.android.util.SemLog
import java.util.ArrayList
import java.util.Calendar
import java.util.Comparator
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.function.Function
import java.util.stream.Collectors
import kotlin.math.max

class BatteryHistoryGraphView(context: Context) : BaseGraphView(context) {
    /**
     * Keyed by day index 0 to 6, then by half-hour slot 0 to 47. updateDataSet dereferences each
     * day with !!, so it needs all seven days present.
     */
    lateinit var batteryEventMap: Map<Int, Map<Int, BatteryEventEntity>>
    var charging = false
    lateinit var container: RoundedCornerLinearLayout
    lateinit var chart: CombinedChart
    lateinit var progressBar: SeslProgressBar
    /**
     * Copied from the state's lastUpdateTime. While charging, updateDataSet replaces it with the
     * current time.
     */
    var lastChargeTime: Long = 0
    var lastChargeLevel: Int = 0

    /**
     * Day index to that day's bars. Each bar's x is its slot plus 0.5, so slot 10 sits at 10.5.
     */
    lateinit var batteryBarMap: HashMap<Int, java.util.ArrayList<BarEntry>>
    lateinit var estimateDataSet: u7.i_2
    lateinit var limitDataSet: u7.a_2

    lateinit var protectionMap: HashMap<Int, java.util.ArrayList<u7.j_2>>
    lateinit var currentTimeDataSet: u7.b_2
    lateinit var currentTimeEntries: java.util.ArrayList<BarEntry>
    lateinit var lastChargeDataSet: u7.b_2
    lateinit var lastChargeEntries: java.util.ArrayList<BarEntry>
    lateinit var estimatedDataSet: u7.j_2
    lateinit var estimatedEntries: java.util.ArrayList<Entry>

    /**
     * With animate true, the chart's y values animate over 500 ms using SineInOut90 easing.
     * Otherwise the chart is only invalidated. Either way, a UiTaskRunnable holding this view and
     * its resources is posted to the chart, so it runs later on the UI thread rather than inside
     * this call.
     */
    fun animateChart(animate: Boolean) {
        val resources: Resources = context.resources
        if (animate) {
            chart.I.apply { animateY(500, SineInOut90()) }
        } else {
            chart.invalidate()
        }
        chart.post(UiTaskRunnable(0, this, resources))
    }

    fun updateLimitLine() {
        context.resources
        // Uses the left axis in right-to-left layouts and the right axis otherwise.
        val axis: t7.a_2 = if (isRtl) chart.getAxisLeft() else chart.getAxisRight()
        val chargingSetting: Int = JalviBexHelper.getThresholdSetting(context)
        // Both paths call f() on the axis first. Only threshold settings 1 and 2 go on to add a
        // limit.
        if (chargingSetting != 1 && chargingSetting != 2) {
            axis.f()
            return
        }
        axis.f()
        val policy = JalviBexHelper.instance.createPolicy()
        // The policy's threshold becomes the limit's y value, under the label "limitLevel".
        val maxLevelSetting = policy.getThreshold(context)
        val limitLine = t7.g_2(maxLevelSetting.toFloat(), "limitLevel")
        // Dashes and gaps of 12 pixels each, starting at phase 0.
        limitLine.k = DashPathEffect(floatArrayOf(12f, 12f), 0f)
        axis.a(limitLine)
        axis.t = true
    }

    fun updateDataSet(state: BatteryUsageState) {
        val TAG = "DC.BatteryHistoryGraphView"
        // These three fields are set before the empty check, so they reflect the new state even
        // when the method returns early.
        batteryEventMap = state.appUsageMap as Map<Int, Map<Int, BatteryEventEntity>>
        lastChargeTime = state.lastUpdateTime
        lastChargeLevel = state.batteryLevel
        charging = state.isCharging
        // On an empty map, every data set field keeps its value from the previous call. On a first
        // call, those fields stay uninitialized.
        if (batteryEventMap.isEmpty()) {
            Log.i(TAG, "Failed to updateDataSet, mBatteryEventEntityList is null")
            return
        }
        batteryBarMap = HashMap()
        // Seven days of 48 half-hour slots each, covering 24 hours per day.
        val days = 0 until 7
        for (day in days) {
            val barList = java.util.ArrayList<BarEntry>()
            val halfHours = 0 until 48
            for (halfHour in halfHours) {
                val eventEntity = batteryEventMap.get(day)!![halfHour]
                // Day 6 is today: only slots before the current half-hour are filled
                if (day != 6 || (halfHour.toFloat() < BatteryUsageUtils.getHalfHourSlotIndex(System.currentTimeMillis()))) {
                    // y is clamped at 0, so a negative level draws as an empty bar. The slot's
                    // charge state rides along as the entry's data.
                    val barEntity = BarEntry(
                        halfHour.toFloat() + 0.5f,
                        max(eventEntity!!.batteryLevel.toFloat(), 0.0f),
                        eventEntity.getChargeState()
                    )
                    barList.add(barEntity)
                } else {
                    val reference = System.currentTimeMillis()
                    // Once today reaches the current slot, the loop stops and later slots get no
                    // bars. Only when the current slot index is 0 does today receive a single bar,
                    // at x 0.5 with height 0.
                    if (BatteryUsageUtils.getHalfHourSlotIndex(reference) == 0) {
                        val barEntity = BarEntry(0.5f, 0.0f, eventEntity!!.getChargeState())
                        barList.add(barEntity)
                    }
                    break
                }
            }
            batteryBarMap.set(day, barList)
        }
        val currentTime = System.currentTimeMillis()
        currentTimeEntries = java.util.ArrayList()
        // The current-time marker has y fixed at 100.
        currentTimeEntries.add(BarEntry(BatteryUsageUtils.getHalfHourSlotFloat(currentTime), 100.0f))
        var ctl = currentTimeEntries
        // In right-to-left layouts, the data set is built from the list that
        // mirrorBarEntriesWithData returns.
        if (isRtl) ctl = PowerSavingNudgeHelper.mirrorBarEntriesWithData(currentTimeEntries)
        currentTimeDataSet = u7.b_2("currentTime", ctl).apply {
            j = false
            k(context.getColor(R.color.battery_graph_current_index_color_theme))
        }
        val currentTimeMillis = System.currentTimeMillis()
        lastChargeEntries = java.util.ArrayList()
        // While charging, the marker sits at the current slot with the stored level. Otherwise it
        // sits at the slot of the stored lastChargeTime. The Calendar round trip leaves that time
        // unchanged.
        if (charging) {
            lastChargeEntries.add(BarEntry(BatteryUsageUtils.getHalfHourSlotFloat(currentTimeMillis), lastChargeLevel.toFloat()))
            lastChargeTime = currentTimeMillis
        } else {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = lastChargeTime
            lastChargeEntries.add(BarEntry(BatteryUsageUtils.getHalfHourSlotFloat(calendar.timeInMillis), lastChargeLevel.toFloat()))
        }
        var lcl = lastChargeEntries
        if (isRtl) lcl = PowerSavingNudgeHelper.mirrorBarEntriesWithData(lastChargeEntries)
        lastChargeDataSet = u7.b_2("lastCharge", lcl).apply {
            j = false
            k(context.getColor(R.color.color_transparent))
            t = context.getColor(R.color.color_transparent)
        }
        protectionMap = HashMap()
        val days2 = 0 until 7
        // For each day, every event group in appUsageTotalsMap can yield one set. Each event
        // becomes a point at its slot position with y fixed at 100, because batteryLevel is never
        // changed.
        for (day in days2) {
            val protections = java.util.ArrayList<u7.j_2>()
            val appInfoList = state.appUsageTotalsMap!!.get(day) as List<List<BatteryEventEntity>>
            var batteryLevel = 100.0f
            appInfoList.forEach {
                val hourlyPercentage = it
                val entries = java.util.ArrayList<Entry>()
                hourlyPercentage.forEach { event ->
                    entries.add(Entry(BatteryUsageUtils.getHalfHourSlotFloat(event.timeStamp), batteryLevel))
                }
                var startTime: Long = 0
                var endTime: Long = 0
                // An empty group leaves both times at 0 and is skipped. The same happens to a
                // group whose first or last timestamp is not positive. The ends are taken in list
                // order, not as a minimum and maximum.
                if (hourlyPercentage.isNotEmpty()) {
                    startTime = hourlyPercentage[0].timeStamp
                    endTime = hourlyPercentage[hourlyPercentage.size - 1].timeStamp
                }
                if (startTime > 0 && endTime > 0) {
                    // Points are sorted in ascending x before the set is built.
                    val entriesSorted = entries.stream()
                        .sorted(Comparator.comparing(Function<Entry, Float> { it.x }))
                        .collect(Collectors.toCollection { java.util.ArrayList<Entry>() })
                    // Charge state 3 at both ends means the device was powered off
                    if ((batteryEventMap[day]!![BatteryUsageUtils.getHalfHourSlotIndex(startTime)] as BatteryEventEntity).getChargeState() == 3
                        && (batteryEventMap[day]!![BatteryUsageUtils.getHalfHourSlotIndex(endTime)] as BatteryEventEntity).getChargeState() == 3) {
                        SemLog.d(TAG, "Skip adding battery protection bg, power off area")
                    } else if ((day == BatteryUsageUtils.getDaysRemaining(startTime)) && (day == BatteryUsageUtils.getDaysRemaining(endTime))) {
                        val finalEntries = if (isRtl) PowerSavingNudgeHelper.mirrorEntries(entriesSorted) else entriesSorted
                        val set = u7.j_2("jalviBex", finalEntries).apply {
                            j = false
                            u = false
                            v = false
                            A = true
                            J = false
                            I = false
                            e = false
                            G = 0.05f
                            l()
                            k(context.getColor(R.color.color_transparent))
                            H = MelvoTiaHandler(23)
                        }
                        // Every set added here carries the label "jalviBex" and a MelvoTiaHandler
                        // built with 23.
                        protections.add(set)
                    } else {
                        SemLog.d(TAG, "Skip adding battery protection bg, day index mismatching")
                    }
                }
            }
            protectionMap.set(day, protections)
        }
        val currentTimeMillis2 = System.currentTimeMillis()
        // The end of today is 23:59:59 with milliseconds left as they are. The later conversion to
        // whole minutes truncates the difference.
        val calendar2 = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        // The current battery level, which is both the line's start value and the base of the
        // drop.
        val batteryPercentage = BatteryIntentUtils.batteryPercentage(context)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(calendar2.timeInMillis - currentTimeMillis2)
        val remainingTime = SemBatteryUtils.getBatteryRemainingUsageTime(context, PowerModeUtils.getPowerMode(context))
        // Without a usable estimate, assume a full day (1440 minutes) of remaining usage
        val remaining = (if (remainingTime > 0) remainingTime else 1440).toLong()
        // Share of the current charge that the rest of today consumes. For example, 600 minutes
        // left until 23:59:59 with 1200 minutes of estimated usage at 80% gives 600 * 80 / 1200
        // = 40.
        val percentage = ((minutes * batteryPercentage) / remaining).toInt()
        estimatedEntries = java.util.ArrayList()
        // The estimate line has two points. The first sits at the current slot with the current
        // level.
        estimatedEntries.add(Entry(BatteryUsageUtils.getHalfHourSlotFloat(currentTimeMillis2), batteryPercentage.toFloat()))
        // x = 48 is the right edge of the 48 half-hour slots. Continuing the example, the line
        // ends at 80 - 40 = 40, and never below 0.
        estimatedEntries.add(Entry(48.0f, max((batteryPercentage - percentage).toFloat(), 0.0f)))
        var ee = estimatedEntries
        if (isRtl) ee = PowerSavingNudgeHelper.mirrorEntries(estimatedEntries)
        // The set is built from mirrored points in right-to-left layouts. It is always given the
        // transparent color and the battery_graph_battery_estimated_color resource.
        estimatedDataSet = u7.j_2("estimated", ee).apply {
            j = false
            I = false
            A = true
            k(context.getColor(R.color.color_transparent))
            x = context.getColor(R.color.battery_graph_battery_estimated_color)
            y = 102
        }
    }
}
