package app.battery5

class BatteryUsageState {
    var batteryLevel: Int = 0
    var isCharging: Boolean = false
    var isPluggedIn: Boolean = false
    var isPowerSaveOn: Boolean = false
    var batteryCapacityMah: Long = 0
    var lastUpdateTime: Long = 0
    var hasBatteryStatsLoaded: Boolean = false
    
    /**
     * Reading this before assignment throws, so isComplete checks isInitialized rather than null.
     */
    lateinit var batteryEventLastChargeEntityList: List<Any?>
    var appUsageMap: Map<Any?, Any?>? = null
    var appUsageTotalsMap: Map<Any?, Any?>? = null
    var deviceUsageToday: DeviceUsageEntity? = null
    var deviceUsageYesterday: DeviceUsageEntity? = null
    lateinit var batteryUsageDailyList: Map<Any?, Any?>
    var batteryUsageWeeklyMap: Map<Any?, Any?>? = null
    var screenUsageMap: Map<Any?, Any?>? = null
    var drainRateMap: Map<Any?, Any?>? = null
    var anomalyMap: Map<Any?, Any?>? = null


    /**
     * True only once every collection has been set; callers can use it to wait for all loads
     * before reading any of them.
     */
    fun isComplete(): Boolean {
        return this::batteryEventLastChargeEntityList.isInitialized &&
            appUsageMap != null && appUsageTotalsMap != null &&
            deviceUsageToday != null && deviceUsageYesterday != null &&
            this::batteryUsageDailyList.isInitialized &&
            batteryUsageWeeklyMap != null && screenUsageMap != null &&
            drainRateMap != null && anomalyMap != null
    }
}
