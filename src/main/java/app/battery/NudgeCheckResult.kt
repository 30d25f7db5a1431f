/*
 * Holds one nudge check as immutable values: the hour, the battery level and today's usage, two
 * usage-stat snapshots, each numbered condition's flag with its threshold or ratio, and the final
 * decision.
 */
package app.battery

data class NudgeCheckResult(
    val currentHour: Int,
    val currentBatteryLevel: Double,
    val todayUsage: Double,

    val cumulativeStats: BatteryUsageStats,
    val remainingStats: BatteryUsageStats,

    val isCondition1Met: Boolean,
    val isCondition21Met: Boolean,
    val condition21Threshold: Double,
    val isCondition22Met: Boolean,
    val usageRatio: Double,

    val adjustedAverage: Double,
    val isCondition23Met: Boolean,
    val condition23Threshold: Double,

    val adjustedStdDev: Double,

    val canCheckPattern: Boolean,
    val shouldNudge: Boolean
)
