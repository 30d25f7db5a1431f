/*
 * Receives LiveData updates for the daily usage graph screen and pushes them into its views. A
 * list update goes to the fragment's anomaly reload check. A valid usage update is stored on the
 * fragment, handed to the description view and graph controller, and turned into half-hourly bar
 * entries for the hourly graph. After that, the fragment redraws the selected day. Invalid or null
 * usage data is dropped without touching any view.
 */
package app.battery.graph

import android.util.Log
import androidx.lifecycle.Observer
import com.github.mikephil.charting.data.BarEntry
import app.battery.BatteryUsageUtils
import com.samsung.android.sm.anomaly.data.AnomalyDetectionData
import app.battery5.BatteryUsageState
import app.battery5.DeviceUsageEntity

/**
 * Type 0 delivers a list. Every other type is treated as BatteryUsageState.
 */
class GraphDataObserver(private val fragment: DailyUsageGraphFragment, private val type: Int) :
    Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                DailyUsageGraphFragment.reloadOnNewAnomaly(fragment, data as List<AnomalyDetectionData>?)
            }
            else -> {
                val stats = data as BatteryUsageState?
                if (stats == null || !stats.isValid()) return

                fragment.dataStore = stats
                // Unchecked cast; the daily list is expected to be keyed by day index.
                fragment.descriptionView.extras = stats.batteryUsageDailyList as Map<Int, DeviceUsageEntity>
                fragment.graphController.updateDataSet(stats)
                val hourlyGraph = fragment.hourlyGraph
                // The non-null assertion throws when the drain-rate map is absent. An empty map
                // only logs, and the previous bar data stays in place.
                val halfHourlyList = stats.drainRateMap!!
                hourlyGraph.halfHourlyUsageMap = halfHourlyList
                if (halfHourlyList.isEmpty()) {
                    Log.i("DC.HourlyUsageGraphView", "Failed to updateDataSet, mBatteryEventEntityList is null")
                } else {
                    // Fresh maps and a zero maximum on each update, so entries from earlier data
                    // never linger.
                    hourlyGraph.barEntryMap = HashMap()
                    hourlyGraph.dailyMaxMap = HashMap()
                    hourlyGraph.maxUsage = 0.0f
                    // bar entries per half hour for each of the 7 days; today (index 6) stops at the current half hour
                    for (day in 0 until 7) {
                        val entries = ArrayList<BarEntry>()
                        var dayMax = 0.0f
                        var slot = 0
                        while (slot < 48) {
                            // Past days fill all 48 slots. For today (day 6), only the slots
                            // before the current slot index are built; for example, with index 20,
                            // slots 0 to 19 are built and the loop stops at 20.
                            if (day != 6 || slot < BatteryUsageUtils.getHalfHourSlotIndex(System.currentTimeMillis())) {
                                val usage = (hourlyGraph.halfHourlyUsageMap[day] as Map<*, *>)[slot] as DeviceUsageEntity?
                                if (usage != null) {
                                    // Discharge is divided by 10 as a float, so 523 becomes 52.3.
                                    // The bar sits at slot + 0.5 so it is centred in its slot.
                                    // Slots without data are skipped.
                                    val percent = usage.totalDischarge / 10.0f
                                    entries.add(BarEntry(slot + 0.5f, percent))
                                    if (percent > dayMax) {
                                        dayMax = percent
                                    }
                                    if (percent > hourlyGraph.maxUsage) {
                                        hourlyGraph.maxUsage = percent
                                    }
                                }
                                slot++
                                continue
                            }
                            // Reached only for today. When the current slot index is 0, a
                            // zero-height bar at 0.5 gives today one entry.
                            if (BatteryUsageUtils.getHalfHourSlotIndex(System.currentTimeMillis()).toFloat() == 0.0f) {
                                entries.add(BarEntry(0.5f, 0.0f))
                            }
                            break
                        }
                        hourlyGraph.barEntryMap[day] = entries
                        hourlyGraph.dailyMaxMap[day] = dayMax
                    }
                    val currentTimeMillis = System.currentTimeMillis()
                    val currentTimeEntries = ArrayList<BarEntry>()
                    hourlyGraph.currentTimeEntries = currentTimeEntries
                    // A single entry marks the current half-hour position, with the graph's
                    // maxValue as its height.
                    currentTimeEntries.add(BarEntry(BatteryUsageUtils.getHalfHourSlotFloat(currentTimeMillis), hourlyGraph.maxValue))
                }
                // Redraws using the fragment's selected day and passes on whether battery stats
                // have finished loading.
                fragment.showDay(fragment.selectedDayIndex, 24, stats.hasBatteryStatsLoaded)
            }
        }
    }
}
