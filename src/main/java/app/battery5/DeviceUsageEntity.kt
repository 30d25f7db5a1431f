/*
 * Holds a device's usage totals and its apps' AppUsageEntity records, derives anomaly counts from
 * those records, and compares by value over all five stored fields.
 */
package app.battery5

import com.samsung.android.sm.battery.entity.AppUsageEntity

// The constructor argument is not used; every property starts at its default.
class DeviceUsageEntity(extra: Int) {
    var totalDischarge: Int = 0
    var totalUsageMah: Double = 0.0
    var screenOnTime: Long = 0
    var screenOffTime: Long = 0
    /**
     * Insertion order is kept, and appUsageMap hands out this same live map, so changes made
     * through either name show in both.
     */
    @JvmField
    val appUsageEntityList: MutableMap<Any, AppUsageEntity> = LinkedHashMap()

    /** The dump's names for the total in mAh and the apps' usage. */
    val totalUsage: Double
        get() = totalUsageMah

    val appUsageMap: MutableMap<Any, AppUsageEntity>
        get() = appUsageEntityList

    fun getAnomalyCount(): Int = countAnomalies()
    
    /**
     * Counts the apps whose anomalyInfo is set: with three apps of which one has it, the result is
     * 1.
     */
    fun countAnomalies(): Int {
        return appUsageEntityList.values.count { it.anomalyInfo != null }
    }

    fun hasAnomaly(): Boolean {
        return appUsageEntityList.values.any { it.anomalyInfo != null }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceUsageEntity) return false
        if (totalDischarge != other.totalDischarge) return false
        // compareTo treats NaN as equal to itself and 0.0 as unequal to -0.0, which matches
        // Double.hashCode below.
        if (totalUsageMah.compareTo(other.totalUsageMah) != 0) return false
        if (screenOnTime != other.screenOnTime) return false
        if (screenOffTime != other.screenOffTime) return false
        return appUsageEntityList == other.appUsageEntityList
    }

    override fun hashCode(): Int {
        // Mixes the same fields that equals checks, so equal entities hash alike.
        var result = totalDischarge.hashCode()
        result = result * 31 + totalUsageMah.hashCode()
        result = result * 31 + screenOnTime.hashCode()
        result = result * 31 + screenOffTime.hashCode()
        return result * 31 + appUsageEntityList.hashCode()
    }

    override fun toString(): String {
        return "DeviceUsageEntity(totalDischarge=$totalDischarge, totalUsageMah=$totalUsageMah, screenOnTime=$screenOnTime, screenOffTime=$screenOffTime, appUsageEntityList=$appUsageEntityList)"
    }
}
