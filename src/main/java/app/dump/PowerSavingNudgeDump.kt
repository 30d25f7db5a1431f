/*
 * Builds a diagnostic dump that explains whether a power-saving nudge would be shown right now.
 * onDcDump records the current hour and battery level and stops with a warning if the repository's
 * usage data is missing or incomplete. Otherwise it prints a 14-day usage table, a fixed constants
 * line, and each condition result from PowerSavingNudgeHelper.evaluateNudge, then the final
 * verdict. Every line is an entry from PowerModeHandler.createEntry with -1L as its last argument,
 * collected in one list that is returned.
 */
package app.dump

import android.content.Context
import app.battery.NudgeCheckResult
import app.battery.PowerSavingNudgeHelper
import app.battery5.BatteryUsageState
import app.battery5.DeviceUsageEntity
import app.dump2.DumpProvider
import app.powermode3.PowerModeHandler
import app.restrict.BatteryDataRepository
import app.util.BatteryIntentUtils
import com.samsung.android.util.SemLog
import java.util.Calendar

class PowerSavingNudgeDump : DumpProvider {

    /**
     * Any exception ends the dump early, but the entries added before it are still returned,
     * followed by an ERROR line.
     */
    override fun onDcDump(context: Context): ArrayList<Any> {
        val result = ArrayList<Any>()
        try {
            result.add(PowerModeHandler.createEntry("------------------------------------Psm Nudge Check", "------------------------------------", -1L))
            val currentLevel: Int = BatteryIntentUtils.batteryPercentage(context).toInt()
            val currentHour: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            result.add(PowerModeHandler.createEntry(TAG, "Current: Hour=$currentHour, Level=$currentLevel%", -1L))

            val repository: BatteryDataRepository = BatteryDataRepository.getInstance(context)
            val usageState: BatteryUsageState? = repository.usageData
            // When this returns early, the list holds only the header, the current-state line and
            // this warning.
            if (usageState == null || !usageState.isComplete()) {
                result.add(PowerModeHandler.createEntry(TAG, "WARN: Battery stats not available. Wait for data load.", -1L))
                return result
            }

            // This cast is unchecked: the map is trusted to be keyed by day index and then by
            // hour.
            val usageMap: Map<Int, Map<Int, DeviceUsageEntity>> = usageState.anomalyMap as Map<Int, Map<Int, DeviceUsageEntity>>
            appendBatteryUsage(result, usageMap, currentHour)

            result.add(PowerModeHandler.createEntry(TAG, "--- Constants ---", -1L))
            // These numbers are literal text and are not read from the helper.
            result.add(PowerModeHandler.createEntry(TAG, "LvlTh:15, RatioTh:1.25, MinAvg:5.0, StdDevMul(C:2.0, R:1.0), MinStdDevR:0.2", -1L))

            // The helper gets the full usageState and the same truncated level printed above, so
            // C1 and the thresholds below refer to this level.
            val evaluation = PowerSavingNudgeHelper.evaluateNudge(context, usageState, currentLevel)
            appendConditionChecks(result, evaluation)

            result.add(PowerModeHandler.createEntry(TAG, "---", -1L))
            result.add(PowerModeHandler.createEntry(TAG, "Final Result: ${if (evaluation.shouldNudge) "SHOW NUDGE" else "DO NOT SHOW"}", -1L))
        } catch (e: Exception) {
            result.add(PowerModeHandler.createEntry(TAG, "ERROR: ${e.message}", -1L))
            SemLog.e(TAG, "Error in dump", e)
        }
        return result
    }

    private fun appendBatteryUsage(list: ArrayList<Any>, usageMap: Map<Int, Map<Int, DeviceUsageEntity>>, currentHour: Int) {
        list.add(PowerModeHandler.createEntry(TAG, "--- Battery Usage (14 days) ---", -1L))
        val calendar: Calendar = Calendar.getInstance()

        // dayIndex 0 is the oldest of the 14 days, 13 is today
        for (dayIndex in 0 until 14) {
            // dayIndex 0 maps to 13 days ago and 13 maps to today, so dayIndex 10 is labelled "3d
            // ago".
            val daysAgo = 13 - dayIndex

            // Cloning keeps the base calendar at now, so each day's offset is counted from today
            // rather than built up across iterations.
            val currentDate: Calendar = calendar.clone() as Calendar
            currentDate.add(Calendar.DAY_OF_YEAR, -daysAgo)
            val monthDayStr: String = String.format("%02d/%02d",
                currentDate.get(Calendar.MONTH) + 1, currentDate.get(Calendar.DAY_OF_MONTH))

            // For each day, C sums usage up to the current hour, R sums from that hour on, and T
            // sums through hour 23.
            val calc: Double = PowerSavingNudgeHelper.sumUsageUntilHour(dayIndex, currentHour, usageMap)
            val remaining: Double = PowerSavingNudgeHelper.sumUsageFromHour(dayIndex, currentHour, usageMap)
            val total: Double = PowerSavingNudgeHelper.sumUsageUntilHour(dayIndex, 23, usageMap)

            val hourlyData: MutableMap<Int, Double> = LinkedHashMap()
            val dayData: Map<Int, DeviceUsageEntity>? = usageMap[dayIndex]
            if (dayData != null) {
                for (hour in 0..23) {
                    val hourEntity: DeviceUsageEntity? = dayData[hour]
                    // A missing hour counts as 0 and is left out of the hourly list, so list
                    // positions do not match hours when there are gaps.
                    val discharge: Int = hourEntity?.totalDischarge ?: 0
                    if (discharge > 0) {
                        // Raw discharge is divided by ten before display, so 37 is shown as 3.7.
                        hourlyData[hour] = discharge / 10.0
                    }
                }
            }

            val detailsStr: String = if (hourlyData.isEmpty()) "" else {
                val sorted: List<MutableMap.MutableEntry<Int, Double>> = hourlyData.entries.sortedBy { it.key }
                val valuesStr: String = sorted.joinToString(",") { "%.1f".format(it.value) }
                " [$valuesStr]"
            }

            val dayLabel: String = when (daysAgo) {
                0 -> "Today"
                1 -> "Yesterday"
                else -> "${daysAgo}d ago"
            }

            // %-9s pads the label to nine characters, which is exactly the length of "Yesterday".
            // %%%s prints a literal percent sign after T, then the bracketed hourly list, or
            // nothing when it is empty.
            list.add(PowerModeHandler.createEntry(TAG, String.format(
                "D%02d %-9s %s C: %4.1f R: %4.1f T: %4.1f%%%s",
                dayIndex, dayLabel, monthDayStr, calc, remaining, total, detailsStr), -1L))
        }
    }

    private fun appendConditionChecks(list: ArrayList<Any>, res: NudgeCheckResult) {
        list.add(PowerModeHandler.createEntry(TAG, "--- Condition Checks (Pattern: ${res.canCheckPattern}) ---", -1L))

        // 15 and 1.25 below are literal values that are printed beside the helper's met flags,
        // while the other thresholds come from the result.
        val cond1Str: String = String.format("C1: %.0f%% <= %d%% -> %b", res.currentBatteryLevel, 15, res.isCondition1Met)
        list.add(PowerModeHandler.createEntry(TAG, cond1Str, -1L))

        val cumulative = res.cumulativeStats
        val cond21Str: String = String.format("C2.1: %.1f%% > %.1f%% -> %b (Avg:%.1f, StdD:%.1f)",
            res.todayUsage, res.condition21Threshold, res.isCondition21Met, cumulative.average, cumulative.standardDeviation)
        list.add(PowerModeHandler.createEntry(TAG, cond21Str, -1L))

        val cond22Str: String = String.format("C2.2: %.2f > %.2f -> %b (Usage:%.1f/AdjAvg:%.1f)",
            res.usageRatio, 1.25, res.isCondition22Met, res.todayUsage, res.adjustedAverage)
        list.add(PowerModeHandler.createEntry(TAG, cond22Str, -1L))

        val cond23Str: String = String.format("C2.3: %.0f%% < %.1f%% -> %b (RemAvg:%.1f, AdjStdD:%.1f)",
            res.currentBatteryLevel, res.condition23Threshold, res.isCondition23Met,
            res.remainingStats.average, res.adjustedStdDev)
        list.add(PowerModeHandler.createEntry(TAG, cond23Str, -1L))
    }

    companion object {
        /**
         * Tags both the dump entries and the error log.
         */
        private const val TAG = "DC.PowerSavingNudge"
    }
}
