/*
 * Groups battery helpers around power saving: policy and switch writes through BatteryDBUtils and
 * Settings, usage arithmetic over a day-by-hour discharge map, a nudge decision, chart-entry
 * mirroring and small preference writers. evaluateNudge is the main path. It takes today's running
 * total from day 13 of the map through sumUsageUntilHour, and the mean and standard deviation of
 * days 0 to 12 from sumUsageUntilHour and sumUsageFromHour. It returns every intermediate value in
 * a NudgeCheckResult. The "appsleep_in_other_country" value links several calls: applyGlobalPolicy
 * writes "0" to it, which makes isChinaPolicyOn false, and setDisablerSwitch then picks "1"
 * instead of "3".
 */
package app.battery

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import app.backup.SupportUtils
import app.battery5.BatteryUsageState
import app.battery5.DeviceUsageEntity
import app.compat.DcFeatureConfig
import app.provider.contract.SettingsColumns
import app.util.DeviceInfoUtils
import battery.ltc.LtcNotifier
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.samsung.android.lool.R
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.math.max

object PowerSavingNudgeHelper {

    @JvmStatic
    fun applyGlobalPolicy(context: Context) {
        Log.i("o", "adjustGlobalPolicy()")
        // Written before the autorun check, so on chn.autorun models this value is already "0"
        // when the exception is thrown, and spcm_switch stays unchanged.
        BatteryDBUtils.putValue(context.contentResolver, "appsleep_in_other_country", "0")
        context.contentResolver
        if (DcFeatureConfig.isPropertyEnabled("chn.autorun")) {
            throw UnsupportedOperationException("SPCM master switch must be always on in CHN AUTORUN model. Do not update this. If turn off master switch, set SPCM_SWITCH VALUE to 9999999 (APP_POWER_SAVING_OFF_IN_AUTORUN")
        }
        Log.i("AppPowerSwitch", "updateAppPowerSwitch:1")
        // spcm_switch is set to "1", then the "deepsleep" notification time is reset to "0"
        // through BatteryDBUtils.updateNotificationTime.
        BatteryDBUtils.putValue(context.contentResolver, "spcm_switch", "1")
        BatteryDBUtils.updateNotificationTime(context, "deepsleep", "0")
    }

    /**
     * The local policy's first step: the weekly reminder to choose a policy is cancelled. The
     * caller then records the policy and the app power switch.
     */
    @JvmStatic
    fun applyLocalPolicy(context: Context) {
        cancelRemindAlarm(context)
    }

    /**
     * Sums the usage of [day] from hour 0 through [hour] and divides the total by 10.
     */
    @JvmStatic
    fun sumUsageUntilHour(day: Int, hour: Int, stats: Map<Int, Map<Int, DeviceUsageEntity>>): Double {
        // A day outside 0..13 or an hour outside 0..23 yields 0.0, and days or hours missing from
        // the map add nothing. Example: hour = 2 with discharges 10, 20 and 0 for hours 0 to 2
        // gives 30 / 10 = 3.0.
        if (day < 0 || day >= 14 || hour < 0 || hour >= 24) return 0.0
        var total = 0.0
        for (h in 0..hour) {
            stats[day]?.get(h)?.let { entity ->
                total += entity.totalDischarge.toDouble()
            }
        }
        return total / 10.0
    }

    /**
     * Sums the usage of the given day from [hour] through hour 23 and divides the total by 10.
     */
    @JvmStatic
    fun sumUsageFromHour(elapsedHour: Int, hour: Int, stats: Map<Int, Map<Int, DeviceUsageEntity>>): Double {
        // Both ends of the hour range are included, so the given hour counts in this sum and in
        // sumUsageUntilHour: with 10 recorded at hour 5, both sums for hour 5 include that 10.
        if (elapsedHour < 0 || elapsedHour >= 14 || hour < 0 || hour >= 24) return 0.0
        var total = 0.0
        for (h in hour..23) {
            stats[elapsedHour]?.get(h)?.let { entity ->
                total += entity.totalDischarge.toDouble()
            }
        }
        return total / 10.0
    }

    @JvmStatic
    fun cancelRemindAlarm(context: Context) {
        val intent = Intent().apply {
            action = "com.samsung.android.sm.battery.appsleepinchina.REMIND_ALARM"
            setPackage(context.packageName)
        }
        // AlarmManager.cancel removes alarms whose PendingIntent matches this one by intent filter
        // and request code, so the action, package and request code 4103 decide which alarm goes.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            4103,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // When no matching alarm is scheduled, cancel has no effect.
        alarmManager.cancel(pendingIntent)
    }

    /**
     * Index 0 is a placeholder, so Sunday to Saturday sit at 1 to 7, in line with
     * Calendar.DAY_OF_WEEK values.
     */
    @JvmField
    val weekdayStrings = intArrayOf(
        0,
        R.string.sun1, R.string.mon1, R.string.tue1, R.string.wed1,
        R.string.thu1, R.string.fri1, R.string.sat1
    )

    /**
     * Converts milliseconds to whole minutes; durations under an hour of two or more
     * minutes are rounded to the nearest minute, and anything under a minute counts as one.
     */
    @JvmStatic
    fun toMinutes(ms: Long): Long {
        // Zero or negative input returns 0, and so does anything under one second, since the
        // integer division leaves no seconds to round.
        if (ms <= 0) return 0L
        var remaining = ms / 1000L
        var days = 0
        var hours = 0
        var minutes = 0
        val daySec = 24 * 3600
        if (remaining >= daySec) {
            days = (remaining / daySec).toInt()
            remaining -= (days * daySec).toLong()
        }
        val hourSec = 3600
        if (remaining >= hourSec) {
            hours = (remaining / hourSec).toInt()
            remaining -= (hours * hourSec).toLong()
        }
        if (remaining >= 60) {
            minutes = (remaining / 60).toInt()
            remaining -= (minutes * 60).toLong()
        }
        val seconds = remaining.toInt()
        // Rounding applies only from 2 to 59 minutes. 150 000 ms (2 min 30 s) becomes 3, 90 000 ms
        // (1 min 30 s) stays 1, 30 000 ms becomes 1, and 3 690 000 ms (1 h 1 min 30 s) drops its
        // seconds and gives 61.
        if (days != 0 || hours != 0 || minutes < 2) {
            if (days == 0 && hours == 0 && minutes == 0 && seconds > 0) {
                minutes = 1
            }
        } else {
            minutes += (seconds + 30) / 60
        }
        // Days and hours fold back into minutes, e.g. 1 day, 2 hours and 5 minutes give 5 + 120 +
        // 1440 = 1565.
        return minutes + 60L * hours + 60 * 24L * days
    }

    /**
     * Determines whether a power-saving mode nudge should be shown to the user.
     *
     * Evaluates four conditions (any one being true triggers a nudge):
     *   1. Battery level is at or below 15
     *   2.1 Today's usage exceeds the upper bound of the 13-day range (avg + 2 * standardDeviation)
     *   2.2 Today's usage is more than 1.25x the 13-day average (the average is floored at 5)
     *   2.3 Remaining battery is below the remaining-usage bound (avg + max(0.2, standardDeviation))
     * Conditions 2.x also require usage data and a battery level at or below 70.
     *
     * @param context        Application context
     * @param batteryStatsEntitySet      Battery usage data (hourly usage by day)
     * @param currentBatteryLevel Battery level 0..100 (current)
     * @return [NudgeCheckResult] containing nudge decision and all intermediate values
     */
    @SuppressLint("CommitPrefEdits")
    @JvmStatic
    fun evaluateNudge(context: Context, batteryStatsEntitySet: BatteryUsageState, currentBatteryLevel: Int): NudgeCheckResult {
        // The outer key is the day index 0 to 13, with day 13 treated as today and days 0 to 12 as
        // history; the inner key is the hour 0 to 23.
        val stats = batteryStatsEntitySet.anomalyMap as Map<Int, Map<Int, DeviceUsageEntity>>
        // The value read from batteryCapacityMah is used below as a time in milliseconds for the
        // history-age check.
        val mCurrentDayInterval = batteryStatsEntitySet.batteryCapacityMah
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Condition 1: battery level low
        val isLowBattery = currentBatteryLevel <= 15

        val batch = context.getSharedPreferences("pref_power_saving_nudge", Context.MODE_PRIVATE)
        val prefEdit = batch.edit()
        // When this flag is set in "pref_power_saving_nudge", stored averages and deviations
        // replace the computed statistics.
        val mIsTestMode = batch.getBoolean("psm_nudge_test_mode", false)

        // Today's running total is day 13 from hour 0 through currentHour, in the same
        // divided-by-10 units as the history sums.
        val usage = sumUsageUntilHour(13, currentHour, stats)
        val cumulativeUsageStats: BatteryUsageStats
        val futureUsageStats: BatteryUsageStats
        val mHasUsageData: Boolean

        if (mIsTestMode) {
            cumulativeUsageStats = BatteryUsageStats(
                batch.getFloat("psm_nudge_cumulative_avg", 0f).toDouble(),
                batch.getFloat("psm_nudge_cumulative_std_dev", 0f).toDouble()
            )
            futureUsageStats = BatteryUsageStats(
                batch.getFloat("psm_nudge_remaining_avg", 0f).toDouble(),
                batch.getFloat("psm_nudge_remaining_std_dev", 0f).toDouble()
            )
            // In test mode, usage data counts as present whenever either stored average is
            // positive; today's usage still comes from the real map.
            mHasUsageData = cumulativeUsageStats.average > 0.0 || futureUsageStats.average > 0.0
        } else {
            mHasUsageData = if (SupportUtils.isVersionAtLeast170500()) {
                val cal2 = Calendar.getInstance()
                cal2.add(Calendar.DAY_OF_YEAR, -13)
                // This passes only when the timestamp is positive and its date is on or before the
                // date 13 days ago. In the same year, today at day 100 gives a cutoff of day 87,
                // so day 80 passes and day 90 fails; any earlier year passes.
                val hasData = mCurrentDayInterval > 0L && run {
                    val intervalCal = Calendar.getInstance()
                    intervalCal.timeInMillis = mCurrentDayInterval
                    intervalCal.get(Calendar.YEAR) < cal2.get(Calendar.YEAR) ||
                            (intervalCal.get(Calendar.YEAR) <= cal2.get(Calendar.YEAR) &&
                             intervalCal.get(Calendar.DAY_OF_YEAR) <= cal2.get(Calendar.DAY_OF_YEAR))
                }
                // Days with at least one hour of recorded usage
                val nonZeroDays = if (hasData) {
                    // Every day key in the map is counted, today's included; at least seven such
                    // days are needed.
                    stats.values.count { entry -> entry.values.any { u -> u.totalDischarge > 0 } }
                } else {
                    0
                }
                nonZeroDays >= 7
            } else {
                // Below version 170500 there is never usage data outside test mode, so conditions
                // 2.x cannot fire and only condition 1 can.
                false
            }

            val cumulativeValues = ArrayList<Double>()
            for (day in 0 until 13) {
                val sum = sumUsageUntilHour(day, currentHour, stats)
                // Days with no usage are left out so they do not drag the average down, and the
                // variance divides by the number of kept days. Example: kept sums 4 and 6 give
                // average 5, variance 1 and standard deviation 1; with none kept, both values are
                // 0.0.
                if (sum > 0.0) {
                    cumulativeValues.add(sum)
                }
            }
            val computedCumulative = if (cumulativeValues.isEmpty()) {
                BatteryUsageStats(0.0, 0.0)
            } else {
                val cumulativeAvg = cumulativeValues.average()
                val variance = cumulativeValues.map { value ->
                    val diff = value - cumulativeAvg
                    diff * diff
                }.average()
                BatteryUsageStats(cumulativeAvg, Math.sqrt(variance))
            }

            val remainingValues = ArrayList<Double>()
            for (day in 0 until 13) {
                // The same statistics over the rest of each day, from currentHour through 23, feed
                // condition 2.3.
                val sum = sumUsageFromHour(day, currentHour, stats)
                if (sum > 0.0) {
                    remainingValues.add(sum)
                }
            }
            val computedFuture = if (remainingValues.isEmpty()) {
                BatteryUsageStats(0.0, 0.0)
            } else {
                val futureAvg = remainingValues.average()
                val variance = remainingValues.map { value ->
                    val diff = value - futureAvg
                    diff * diff
                }.average()
                BatteryUsageStats(futureAvg, Math.sqrt(variance))
            }

            cumulativeUsageStats = computedCumulative
            futureUsageStats = computedFuture
        }

        // Level limit shared by conditions 2.x
        val isLevelInRange = currentBatteryLevel <= 70

        // Condition 2.1: today's usage exceeds upper bound of 13-day range
        val c21a = cumulativeUsageStats.average
        val c21b = cumulativeUsageStats.standardDeviation * 2.0
        // Example: average 5.0 and deviation 1.0 give a bound of 7.0, so a usage of 7.5 meets
        // condition 2.1 when there is usage data and the level is at most 70.
        val upperUsageThreshold = c21b + c21a
        val isUsageExceedsUpperBound = usage > upperUsageThreshold

        val isAnyApplied = mHasUsageData && isLevelInRange && isUsageExceedsUpperBound

        // Condition 2.2: today's usage is 1.25x above 13-day average
        val c22a = cumulativeUsageStats.average
        // The floor keeps a small history average from inflating the ratio: an average of 3
        // becomes 5, so usage must exceed 6.25. It also means the c22b > 0 test always passes.
        val c22b = max(5.0, c22a)
        val usageRatio = if (c22b > 0.0) usage / c22b else 0.0
        val isUsageExceedsRatio = usageRatio > 1.25
        val ratioThreshold = 1.25

        val mIsNudgeReady = mHasUsageData && isLevelInRange && isUsageExceedsRatio

        // Condition 2.3: remaining battery < remaining-usage bound
        val c23a = max(0.2, futureUsageStats.standardDeviation)
        // The deviation is floored at 0.2. Example: remaining average 30 and deviation 0.1 give 30
        // + 0.2 = 30.2, so the battery level, compared as is, meets condition 2.3 at 30 but not at
        // 31.
        val remainingThreshold = 1.0 * c23a + futureUsageStats.average
        val isRemainingBelowLowerBound = currentBatteryLevel < remainingThreshold
        val mIsNudgeWarningLatest = mHasUsageData && isLevelInRange && isRemainingBelowLowerBound

        // Any single condition triggers the nudge
        val result = isLowBattery || isAnyApplied || mIsNudgeReady || mIsNudgeWarningLatest

        // Log which conditions triggered
        Log.i(
            "DC.PowerSavingNudgeHelper",
            String.format(
                Locale.getDefault(),
                "NudgeCheck: result=%b | testMode=%b | c1=%b(lvl:%.0f %s th:%d) | c2.1=%b(lvl:%.0f %s th:%d, usage:%.1f %s th:%.1f) | c2.2=%b(lvl:%.0f %s th:%d, ratio:%.2f %s th:%.2f) | c2.3=%b(lvl:%.0f %s th:%d, lvl:%.0f %s th:%.1f)",
                result, mIsTestMode,
                isLowBattery, currentBatteryLevel.toDouble(), if (isLowBattery) "<=" else ">", 15,
                isAnyApplied, currentBatteryLevel.toDouble(), if (isLevelInRange) "<=" else ">", 70, usage, if (isUsageExceedsUpperBound) ">" else "<=", upperUsageThreshold,
                mIsNudgeReady, currentBatteryLevel.toDouble(), if (isLevelInRange) "<=" else ">", 70, usageRatio, if (isUsageExceedsRatio) ">" else "<=", ratioThreshold,
                mIsNudgeWarningLatest, currentBatteryLevel.toDouble(), if (isLevelInRange) "<=" else ">", 70, currentBatteryLevel.toDouble(), if (isRemainingBelowLowerBound) "<" else ">=", remainingThreshold
            )
        )

        // The floored values are returned, not the raw ones: adjustedAverage is max(5, average),
        // adjustedStdDev is max(0.2, remaining deviation), and canCheckPattern carries the
        // usage-data check.
        return NudgeCheckResult(
            currentHour = currentHour,
            currentBatteryLevel = currentBatteryLevel.toDouble(),
            todayUsage = usage,
            cumulativeStats = cumulativeUsageStats,
            remainingStats = futureUsageStats,
            isCondition1Met = isLowBattery,
            isCondition21Met = isAnyApplied,
            condition21Threshold = upperUsageThreshold,
            isCondition22Met = mIsNudgeReady,
            usageRatio = usageRatio,
            adjustedAverage = c22b,
            isCondition23Met = mIsNudgeWarningLatest,
            condition23Threshold = remainingThreshold,
            adjustedStdDev = c23a,
            canCheckPattern = mHasUsageData,
            shouldNudge = result
        )
    }

    /**
     * Returns the bar entries in reverse order with negated x values, keeping their data.
     */
    @JvmStatic
    fun mirrorBarEntriesWithData(list: List<BarEntry>): ArrayList<BarEntry> {
        val result = ArrayList<BarEntry>()
        // Walking from the last index while negating x keeps ascending input ascending: x values
        // 0, 1, 2 come out as -2, -1, 0. The attached data is carried over.
        for (i in list.size - 1 downTo 0) {
            val entry = list[i]
            result.add(BarEntry(-entry.x, entry.y, entry.data))
        }
        return result
    }

    /**
     * Returns the entries in reverse order with negated x values.
     */
    @JvmStatic
    fun mirrorEntries(list: List<Entry>): ArrayList<Entry> {
        val result = ArrayList<Entry>()
        for (i in list.size - 1 downTo 0) {
            val entry = list[i]
            // Same reversal for plain entries; the new entries are built from x and y only, with
            // no data attached.
            result.add(Entry(-entry.x, entry.y))
        }
        return result
    }

    /**
     * Returns the bar entries in reverse order with negated x values.
     */
    @JvmStatic
    fun mirrorBarEntries(list: List<BarEntry>): ArrayList<BarEntry> {
        val result = ArrayList<BarEntry>()
        for (i in list.size - 1 downTo 0) {
            val entry = list[i]
            // Same reversal as mirrorBarEntriesWithData, but only x and y are carried over.
            result.add(BarEntry(-entry.x, entry.y))
        }
        return result
    }

    /**
     * Returns the entries in reverse order with negated x values.
     */
    @JvmStatic
    fun mirrorChartEntries(list: ArrayList<Entry>): ArrayList<Entry> {
        val result = ArrayList<Entry>()
        for (i in list.size - 1 downTo 0) {
            val entry = list[i]
            // Same reversal as mirrorEntries, taking an ArrayList as input.
            result.add(Entry(-entry.x, entry.y))
        }
        return result
    }

    @JvmStatic
    fun isChinaPolicyOn(context: Context): Boolean {
        // The default is "0" when the key is absent; only the exact string "1" means on, so any
        // other stored value reads as off.
        val value = BatteryDBUtils.getValue(context.contentResolver, "appsleep_in_other_country", "0")
        Log.i("o", "isChinaPolicyOn : " + value)
        return "1" == value
    }

    @JvmStatic
    fun isMccChina(context: Context): Boolean {
        val mcc = DeviceInfoUtils.getMcc(context)
        Log.i("o", "mcc : " + mcc)
        // True only for the exact string "460"; a null or empty MCC gives false.
        return !TextUtils.isEmpty(mcc) && "460" == mcc
    }

    @JvmStatic
    fun setAutoOnProtectBattery(context: Context, value: Int) {
        // Written straight to Settings.Global; clearLtcHardState uses it to reset the value to 0.
        Settings.Global.putInt(context.contentResolver, "auto_on_protect_battery", value)
    }

    @JvmStatic
    fun setDialogShowingCount(context: Context, count: Int) {
        val editor = context.getSharedPreferences("sm_setting", Context.MODE_PRIVATE).edit()
        editor.putInt("key_dialog_showing_count", count)
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }

    @JvmStatic
    fun setLtcState(context: Context, state: Int) {
        Settings.Global.putInt(context.contentResolver, "key_ltc_state", state)
    }

    @JvmStatic
    fun setDisablerSwitch(context: Context, enabled: Boolean) {
        val preference = SmHelper(context, 0)
        val off = "0"
        // Enabled maps to "3" when isChinaPolicyOn is true and to "1" otherwise; disabled maps to
        // "0".
        if (enabled) {
            if (isChinaPolicyOn(context)) {
                preference.setAppPowerSwitch("3")
            } else {
                preference.setAppPowerSwitch("1")
            }
        } else {
            preference.setAppPowerSwitch("0")
        }
        val values = ContentValues()
        values.put("value", if (enabled) "1" else off)
        try {
            // The row is updated by key. Any Exception or Error is logged and swallowed, so the
            // app power switch set above stays even if this write fails.
            context.contentResolver.update(SettingsColumns.CONTENT_URI, values, "key=?", arrayOf("disabler_switch"))
            Log.i("BatteryDBUtils", "set disabler_switch : " + enabled)
        } catch (e: Exception) {
            Log.w("BatteryDBUtils", "err", e)
        } catch (e: Error) {
            Log.w("BatteryDBUtils", "err", e)
        }
    }

    @JvmStatic
    fun clearLtcHardState(context: Context, screenId: String) {
        // disableLtc runs in both branches; only without the support.battery.protection property
        // is auto_on_protect_battery also reset to 0.
        if (DcFeatureConfig.isPropertyEnabled("support.battery.protection")) {
            LtcNotifier.disableLtc(context, screenId)
        } else {
            LtcNotifier.disableLtc(context, screenId)
            setAutoOnProtectBattery(context, 0)
        }
        val sharedPreferences = context.getSharedPreferences("LTC_PREF", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // The hard-state flag in "LTC_PREF" is cleared last, after the LTC shutdown, whichever
        // branch ran.
        editor.putBoolean("PREF_KEY_HARD_STATE", false)
        editor.apply()
    }

    const val zero = 0

}
