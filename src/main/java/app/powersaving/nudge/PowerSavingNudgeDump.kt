/*
 * Builds a text dump of the power-saving nudge decision for a debug screen. It reads the current
 * battery level and hour, takes the loaded usage stats from BatteryDataRepository, prints 14 days
 * of hourly usage, then the per-condition results from AppPowerHelper.checkNudgeConditions and the
 * final verdict. Every entry is appended in order to one list that is returned. An exception stops
 * the dump but still returns what was collected plus an error entry.
 */
package app.powersaving.nudge

import android.content.Context
import app.analytics.util.BatteryIntentUtils
import com.samsung.android.util.SemLog
import debug.test.DcDumpable
import debug.test.TestPreferenceHandler
import power.AppPowerHelper
import power.NudgeCondition
import app.battery2.BatteryDataRepository
import stats.BatteryUsageDay
import util.SortComparator
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap

class PowerSavingNudgeDump : DcDumpable {

    override fun onDcDump(context: Context): ArrayList<Any> {
        val res = ArrayList<Any>()
        try {
            res.add(TestPreferenceHandler.newEntry("------------------------------------" + "Psm Nudge Check", "------------------------------------", -1L))
            // The percentage is truncated by toInt, so 14.9 becomes 14 before it is printed and
            // passed to the condition check.
            val batPercent = BatteryIntentUtils.getBatteryPercentage(context).toInt()
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            res.add(TestPreferenceHandler.newEntry(TAG, "Current: Hour=$hour, Level=$batPercent%", -1L))

            val repository = BatteryDataRepository.getInstance(context)
            val stats = repository.batteryUsageInfo
            
            // Returning here means the conditions are never evaluated on stats that are missing or
            // not yet loaded; the list then holds only the header, current-state and warning
            // entries.
            if (stats == null || !stats.isLoaded) {
                res.add(TestPreferenceHandler.newEntry(TAG, "WARN: Battery stats not available. Wait for data load.", -1L))
                return res
            }
            
            val hourlyMap = stats.batteryUsageFullHourlyList
            appendBatteryUsage(res, hourlyMap, hour)
            
            // Constants
            res.add(TestPreferenceHandler.newEntry(TAG, "--- Constants ---", -1L))
            // These values are fixed text, not read from the checker, so they match the real
            // thresholds only if both are edited together.
            res.add(TestPreferenceHandler.newEntry(TAG, "LvlTh:15, RatioTh:1.25, MinAvg:5.0, StdDevMul(C:2.0, R:1.0), MinStdDevR:0.2", -1L))
            
            val cond = AppPowerHelper.checkNudgeConditions(context, stats, batPercent)
            
            appendConditionChecks(res, cond)
            
            res.add(TestPreferenceHandler.newEntry(TAG, "---", -1L))
            res.add(TestPreferenceHandler.newEntry(TAG, "Final Result: " + (if (cond.shouldShow) "SHOW NUDGE" else "DO NOT SHOW"), -1L))

        } catch (e: Exception) {
            // If the exception has no message this prints "ERROR: null".
            res.add(TestPreferenceHandler.newEntry(TAG, "ERROR: " + e.message, -1L))
            SemLog.e(TAG, "Error in dump", e)
        }
        return res
    }

    companion object {
        private const val TAG = "DC.PowerSavingNudge"

        @JvmStatic
        fun appendBatteryUsage(res: ArrayList<Any>, map: Map<Int, Map<Int, BatteryUsageDay>>, hour: Int) {
            res.add(TestPreferenceHandler.newEntry(TAG, "--- Battery Usage (14 days) ---", -1L))
            val calendar = Calendar.getInstance()
            // Row i reads map[i] while day = 13 - i sets its label and date, so i=0 is shown as 13
            // days ago and i=13 as Today.
            for (i in 0 until 14) {
                val day = 13 - i
                val dateCal = calendar.clone() as Calendar
                // Each row clones the same base calendar, so subtracting days never accumulates
                // across iterations.
                dateCal.add(Calendar.DAY_OF_YEAR, -day)
                // Calendar.MONTH is zero-based, hence the +1; for example, March 5 prints as
                // 03/05.
                val dateStr = String.format("%02d/%02d", dateCal[Calendar.MONTH] + 1, dateCal[Calendar.DAY_OF_MONTH])
                
                // C is the usage summed up to the current hour and R the usage remaining after it,
                // both from AppPowerHelper. T uses hour 23, the last hour of the day.
                val c = AppPowerHelper.getCumulativeUsage(i, hour, map)
                val r = AppPowerHelper.getRemainingUsage(i, hour, map)
                val t = AppPowerHelper.getCumulativeUsage(i, 23, map)
                
                val usageMap = LinkedHashMap<Int, Double>()
                val dayMap = map[i]
                if (dayMap != null) {
                    for (h in 0..23) {
                        val usageObj = dayMap[h]
                        // An hour missing from the day map counts as 0 and is left out of the
                        // bracket list, as is any non-positive value.
                        val usageVal = usageObj?.value ?: 0
                        if (usageVal > 0) {
                            // Stored values are tenths, so a raw 37 becomes 3.7.
                            usageMap[h] = (usageVal.toDouble() / 10.0)
                        }
                    }
                }

                var hourDump = ""
                if (usageMap.isNotEmpty()) {
                    val sortedUsage = usageMap.entries.sortedWith(SortComparator(4))
                    // Rounding keeps one decimal: 3.74 becomes 37.4, rounds to 37, and prints as
                    // 3.7.
                    val usageStr = sortedUsage.joinToString(",") { "${it.key}:${Math.round(it.value * 10.0) / 10.0}" }
                    hourDump = " [" + usageStr + "]"
                }

                val dayText = when (day) {
                    0 -> "Today"
                    1 -> "Yesterday"
                    else -> "${day}d ago"
                }
                // The %% prints a literal percent sign after T. The hour list is appended only
                // when at least one hour had usage.
                res.add(TestPreferenceHandler.newEntry(TAG, String.format("D%02d %-9s %s C: %4.1f R: %4.1f T: %4.1f%%%s", i, dayText, dateStr, c, r, t, hourDump), -1L))
            }
        }

        @JvmStatic
        fun appendConditionChecks(res: ArrayList<Any>, cond: NudgeCondition) {
            // Each line prints the compared values, the threshold and the pass flag stored in
            // cond. The limits 15 and 1.25 are literals here, like the constants line.
            res.add(TestPreferenceHandler.newEntry(TAG, "--- Condition Checks (Pattern: ${cond.pattern}) ---", -1L))
            
            // C1
            res.add(TestPreferenceHandler.newEntry(TAG, String.format("C1: %.0f%% <= %d%% -> %b", cond.level, 15, cond.c1Passed), -1L))
            
            // C2.1
            res.add(TestPreferenceHandler.newEntry(TAG, String.format("C2.1: %.1f%% > %.1f%% -> %b (Avg:%.1f, StdD:%.1f)", cond.usage, cond.usageThreshold, cond.c21Passed, cond.avgStdDev.avg, cond.avgStdDev.stdDev), -1L))
            
            // C2.2
            res.add(TestPreferenceHandler.newEntry(TAG, String.format("C2.2: %.2f > %.2f -> %b (Usage:%.1f/AdjAvg:%.1f)", cond.ratio, 1.25, cond.c22Passed, cond.usage, cond.adjustedAvg), -1L))
            
            // C2.3
            res.add(TestPreferenceHandler.newEntry(TAG, String.format("C2.3: %.0f%% < %.1f%% -> %b (RemAvg:%.1f, AdjStdD:%.1f)", cond.level, cond.remainingThreshold, cond.c23Passed, cond.remainingStats.avg, cond.adjustedStdDev), -1L))
        }
    }
}
