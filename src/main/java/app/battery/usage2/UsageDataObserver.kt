/*
 * Receives updates from the fragment's two LiveData sources and branches on kind: 0 passes anomaly
 * history to reloadIfNewAnomaly, and any other value treats the update as a BatteryUsageState. A
 * complete state is stored on the fragment, its daily map is given to summaryViews and the state
 * is fed to dataLoader. drainRateMap is then turned into per-day bar lists and maxima in
 * hourlyChartHolder before updateDayView redraws the selected day.
 */
package app.battery.usage2

import android.util.Log
import app.battery.BatteryUsageUtils
import app.battery5.BatteryUsageState
import app.battery5.DeviceUsageEntity
import com.github.mikephil.charting.data.BarEntry
import com.samsung.android.sm.anomaly.data.AnomalyDetectionData
import v3.Observer

class UsageDataObserver(
    val fragment: DailyUsageGraphFragment,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            val anomalies = value as List<AnomalyDetectionData>?
            DailyUsageGraphFragment.reloadIfNewAnomaly(fragment, anomalies)
            return
        }

        // Null or incomplete states are ignored, leaving the current chart as it is.
        val usage = value as BatteryUsageState?
        if (usage != null && usage.isComplete()) {
            fragment.batteryUsageData = usage

            val summary = fragment.summaryViews
            summary.extras = usage.batteryUsageDailyList as Map<Int, DeviceUsageEntity>

            fragment.dataLoader.setupThisWeekData2(usage)

            val hourlyHolder = fragment.hourlyChartHolder
            usage.batteryUsageDailyList
            hourlyHolder.halfHourlyUsageMap = usage.drainRateMap
            
            // An empty map leaves any earlier barEntryMap in place, but updateDayView still runs
            // below.
            if (hourlyHolder.halfHourlyUsageMap.isEmpty()) {
                Log.i("DC.HourlyUsageGraphView", "Failed to updateDataSet, mBatteryEventEntityList is null")
            } else {
                hourlyHolder.barEntryMap = HashMap<Int, MutableList<BarEntry>>()
                hourlyHolder.dailyMaxUsage = HashMap<Int, Float>()
                hourlyHolder.maxUsage = 0.0F
                
                // Each of days 0 to 6 is scanned over 48 half-hour slots. A present slot becomes a
                // bar at hour + 0.5 with value totalDischarge / 10, so slot 3 with 235 gives a bar
                // at 3.5 of height 23.5. Missing slots add no entry.
                for (dayIndex in 0..6) {
                    val barEntries = mutableListOf<BarEntry>()
                    var maxUsageDay = 0.0f
                    
                    for (hour in 0..47) {
                        // Today's entries stop at the current half-hour slot
                        if (dayIndex == 6 && hour >= BatteryUsageUtils.getHalfHourSlotIndex(System.currentTimeMillis())) {
                            // When today's slot index is 0, a single zero bar at 0.5 keeps the
                            // list from being empty, since updateDayView skips drawing an empty
                            // day.
                            if (BatteryUsageUtils.getHalfHourSlotIndex(System.currentTimeMillis()).toFloat() == 0.0F) {
                                barEntries.add(BarEntry(0.5f, 0.0f))
                            }
                            break
                        } else {
                            val usageEntity = (hourlyHolder.halfHourlyUsageMap[dayIndex] as Map<Int, DeviceUsageEntity>)[hour]
                            if (usageEntity != null) {
                                val usageFloat = usageEntity.totalDischarge.toFloat() / 10.0f
                                barEntries.add(BarEntry(hour.toFloat() + 0.5f, usageFloat))
                                if (usageFloat > maxUsageDay) {
                                    maxUsageDay = usageFloat
                                }
                                if (usageFloat > hourlyHolder.maxUsage) {
                                    hourlyHolder.maxUsage = usageFloat
                                }
                            }
                        }
                    }
                    hourlyHolder.barEntryMap.put(dayIndex, barEntries)
                    hourlyHolder.dailyMaxUsage.put(dayIndex, maxUsageDay)
                }
                
                val now = System.currentTimeMillis()
                hourlyHolder.currentTimeEntries = ArrayList()
                // Uses maxYValue as it stands now; updateDayView rebuilds this entry for today
                // after computing the new scale.
                hourlyHolder.currentTimeEntries.add(BarEntry(BatteryUsageUtils.getHalfHourSlotFloat(now), hourlyHolder.maxYValue))
            }

            val hasBatteryStatsLoaded = fragment.batteryUsageData.hasBatteryStatsLoaded
            fragment.updateDayView(fragment.selectedDayIndex, 24, hasBatteryStatsLoaded)
        }
    }
}
