package app.battery5

/**
 * The battery usage the screens show: the device's state (level, charging, plug, power saving,
 * protection), the usage lists as they load, and the flags of their refresh.
 */
class BatteryUsageState {
    @JvmField
    var batteryLevel: Int = 0
    @JvmField
    var isCharging: Boolean = false
    @JvmField
    var isPluggedIn: Boolean = false
    @JvmField
    var isPowerSaveOn: Boolean = false
    var batteryCapacityMah: Long = 0
    @JvmField
    var lastUpdateTime: Long = 0
    var hasBatteryStatsLoaded: Boolean = false

    /**
     * Reading this before assignment throws, so isComplete checks isInitialized rather than null.
     */
    lateinit var batteryEventLastChargeEntityList: List<Any?>
    @JvmField
    var appUsageMap: Map<Int, Any?>? = null
    var appUsageTotalsMap: Map<Int, Any?>? = null
    @JvmField
    var deviceUsageToday: DeviceUsageEntity? = null
    var deviceUsageYesterday: DeviceUsageEntity? = null
    /** The total usage and discharge of the last week. */
    var batteryUsageWeeklyList: DeviceUsageEntity? = null
    lateinit var batteryUsageDailyList: Map<Int, Any?>
    var batteryUsageWeeklyMap: Map<Int, Any?>? = null
    var screenUsageMap: Map<Int, Any?>? = null
    var drainRateMap: Map<Int, Any?>? = null
    var anomalyMap: Map<Int, Any?>? = null

    /** Usage since the last charge. */
    var batteryUsageLastChargeList: DeviceUsageEntity
        get() = deviceUsageToday ?: DeviceUsageEntity(0) // the usage loader keeps it in deviceUsageToday
        set(value) { deviceUsageToday = value }

    /** Usage by day (0 oldest) and two-hour slot: the map the usage loader keeps in screenUsageMap. */
    @Suppress("UNCHECKED_CAST")
    var batteryUsageHourlyList: Map<Int, Map<Int, DeviceUsageEntity>>
        get() = (screenUsageMap ?: emptyMap<Int, Any?>()) as Map<Int, Map<Int, DeviceUsageEntity>>
        set(value) { screenUsageMap = value }

    /** The level, plug and protection the list last recorded, and when. */
    @JvmField
    var level: Int = 0
    @JvmField
    var plugged: Boolean = false
    @JvmField
    var directPowerMode: Boolean = false
    @JvmField
    var protectBatteryWorking: Boolean = false
    @JvmField
    var lastChangeTime: Long = 0
    var lastChargeTime: Long = 0

    /** The span the usage covers, its entries (rows and level points) and the day they add up to. */
    @JvmField
    var startTime: Long = 0
    @JvmField
    var endTime: Long = 0
    @JvmField
    var dataList: MutableList<Any?> = ArrayList()
    @JvmField
    var usageEntries: MutableList<Any?> = ArrayList()
    @JvmField
    var levelEntries: MutableList<Any?> = ArrayList()
    @JvmField
    var usageDay: Any? = null

    /** The graph animates the next time it shows this state. */
    @JvmField
    var animationEnabled: Boolean = true
    var refreshPending: Boolean = false
    var protectionActive: Boolean = false

    /** The level now, for the graph preview's elapsed count. */
    val currentValue: Long
        get() = batteryLevel.toLong()

    /**
     * True only once every collection has been set; callers can use it to wait for all loads
     * before reading any of them.
     */
    fun isComplete(): Boolean {
        return this::batteryEventLastChargeEntityList.isInitialized &&
            appUsageMap != null && appUsageTotalsMap != null &&
            deviceUsageToday != null &&
            this::batteryUsageDailyList.isInitialized &&
            batteryUsageWeeklyMap != null && screenUsageMap != null &&
            drainRateMap != null && anomalyMap != null
    }

    /** The battery statistics have loaded. */
    val isLoaded: Boolean
        get() = hasBatteryStatsLoaded || isComplete()

    fun isValid(): Boolean = isLoaded

    fun isReady(): Boolean = isLoaded

    fun hasData(): Boolean = isLoaded

    /** The days of batteryUsageDailyList that hold a DeviceUsageEntity, by day key; empty before it loads. */
    fun getDailyUsage(): Map<Int, DeviceUsageEntity> {
        if (!this::batteryUsageDailyList.isInitialized) return emptyMap()
        val days = LinkedHashMap<Int, DeviceUsageEntity>()
        for ((key, value) in batteryUsageDailyList) {
            if (value is DeviceUsageEntity) days[key] = value
        }
        return days
    }

    fun getLevelEntries(): MutableList<Any?> = levelEntries

    // Accessors for the Java readers of the fields above.
    fun getBatteryLevel(): Int = batteryLevel

    fun isCharging(): Boolean = isCharging

    fun isPluggedIn(): Boolean = isPluggedIn

    fun isPowerSaveOn(): Boolean = isPowerSaveOn

    fun getLastUpdateTime(): Long = lastUpdateTime

    fun getAppUsageMap(): Map<Int, Any?>? = appUsageMap

    fun getDeviceUsageToday(): DeviceUsageEntity? = deviceUsageToday

    /** The usage of each day with its apps' usage, by day index (the lists' totals by day). */
    fun usageMap(): Map<Int, Any?> = getDailyUsage()
}
