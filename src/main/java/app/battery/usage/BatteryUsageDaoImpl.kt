/*
 * Builds battery-usage aggregates for charts and app lists from device-health battery statistics
 * and from an anomaly-history content provider. loadBatteryStats reads the statistics in 12-hour
 * windows over the last 7 days, or 14 when twoWeekMode is on. It reloads anomaly rows into
 * anomaliesByKey, then runs two passes over the samples. The first pass adds device totals to the
 * last-charge, 7-day, daily, 2-hour, half-hour, weekly and hourly buckets. The second pass adds
 * per-app and per-system entries whose rate depends on those finished totals, and applyAnomalies
 * then attaches anomaly info to the app entries.
 */
package app.battery.usage

import android.content.Context
import android.util.Log
import app.anomaly.AnomalyGroup
import app.anomaly.AnomalyTypeRegistry
import app.backup.SupportUtils
import app.battery.BatteryUsageUtils
import com.samsung.android.rubin.sdk.module.fence.a_2
import com.samsung.android.sdhms.SemBatteryStats
import com.samsung.android.sdhms.SemDeviceHealthManager
import com.samsung.android.sm.battery.entity.AnomalyInfo
import com.samsung.android.sm.battery.entity.AppUsageEntity
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.util.SemLog
import app.battery5.DeviceUsageEntity
import app.provider.contract.AnomalyDetectionHistoryColumns
import app.util.PkgUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.min

/**
 * Every aggregate lives in mutable properties that loadBatteryStats adds onto and never resets, so
 * each call adds to the totals already held by the instance.
 */
class BatteryUsageDaoImpl(val mContext: Context) {
    /**
     * Always true, so createAppEntity and accumulateAppUsage always copy or add the Bluetooth scan
     * count into level.
     */
    val bluetoothScanSupported = true
    /**
     * Chooses between a 14-day and a 7-day load in loadBatteryStats and turns on the weeklyUsage
     * and hourlyUsageByDay buckets, which are filled only in this mode.
     */
    val twoWeekMode: Boolean = SupportUtils.isVersionAtLeast170500()
    /**
     * Smallest startTimestamp among the loaded samples, or 0 when none were loaded.
     */
    var earliestStartTimestamp: Long = 0

    /**
     * Replaced by a new instance in fetchStatsInChunks, so every later 12-hour query uses that new
     * instance.
     */
    var healthManager = SemDeviceHealthManager()
    /**
     * Starts at 0 and is not assigned in this class, so its value is whatever callers set.
     * Last-charge aggregation and the last-charge anomaly filter compare sample and detection
     * times against it.
     */
    var cutoffTimestamp: Long = 0
    /**
     * Supplies app labels in createAppEntity, keyed by user id and package name.
     */
    val titleCache = PkgUtils(mContext)
    
    // 1 week total usage and discharge
    val totalUsage = DeviceUsageEntity(0)
    /**
     * Stays -1 when the system UI package is not found; createAppEntity compares uids against it.
     */
    var systemUiUid = -1
    /**
     * Stays -1 when its package is not found; createAppEntity checks this value after systemUiUid.
     */
    var welnetixUid = -1
    
    // 1 charge total usage and discharge
    val lastChargeUsage = DeviceUsageEntity(0)
    
    // Anomaly info storage for efficient lookup
    // Key: "packageName_uid", Value: List of AnomalyInfo sorted by detectTime ascending
    val anomaliesByKey = linkedMapOf<String, ArrayList<AnomalyInfo>>()
    
    /**
     * Keys 0..6 are filled in init. The key is the value from BatteryUsageUtils.getDaysRemaining
     * for a sample, and only keys 0..6 are aggregated.
     */
    @JvmField
    val dailyUsage = linkedMapOf<Int, DeviceUsageEntity>()
    /**
     * Keys 0..6 are weekly slots from toWeekSlot; slot 6 is 7 days ago and slot 0 is 13 days ago.
     * It is filled only in twoWeekMode.
     */
    val weeklyUsage = linkedMapOf<Int, DeviceUsageEntity>()
    /**
     * For each day 0..6, keys 0, 2, 4, ..., 22 are created in init, one per 2-hour slot. Its app
     * entries take rates from the day's totals, not the slot's.
     */
    val dailyHourlyUsage = linkedMapOf<Int, LinkedHashMap<Int, DeviceUsageEntity>>()
    /**
     * For each day 0..6, keys 0..47 are created in init. These slots only receive device totals;
     * no app or system entries are added to them.
     */
    val halfHourlyUsage = linkedMapOf<Int, LinkedHashMap<Int, DeviceUsageEntity>>()
    /**
     * Keys 0..13 are filled in init, with 13 as today and 0 as 13 days ago, each holding hours
     * 0..23. It receives device totals only, and only in twoWeekMode.
     */
    val hourlyUsageByDay = linkedMapOf<Int, LinkedHashMap<Int, DeviceUsageEntity>>()
    
    /**
     * Resolves the two special uids before any entity is created, because createAppEntity reads
     * them to choose package names.
     */
    init {
        val systemUiAppInfo = PkgUtils(mContext).getApplicationInfo(0, "com.android.systemui")
        if (systemUiAppInfo != null) {
            systemUiUid = systemUiAppInfo.uid
        }

        val welnetixAppInfo = PkgUtils(mContext).getApplicationInfo(0, "com.samsung.android.welnetix.agent")
        if (welnetixAppInfo != null) {
            welnetixUid = welnetixAppInfo.uid
        }
        
        // Pre-creating every bucket lets later lookups by day and slot find existing entities, so
        // buckets with no samples still show zero rather than being absent.
        for (i in 0..6) {
            dailyUsage[i] = DeviceUsageEntity(0)
            weeklyUsage[i] = DeviceUsageEntity(0)
            dailyHourlyUsage[i] = linkedMapOf()
            halfHourlyUsage[i] = linkedMapOf()
            // Creates 12 keys, 0 through 22 in steps of 2. A slot value that is not one of these
            // keys does not match a pre-created entry.
            for (hour in 0..23 step 2) {
                dailyHourlyUsage[i]?.put(hour, DeviceUsageEntity(0))
            }
            // Pre-populate half-hourly slots (48 slots: 0-47)
            for (halfHour in 0..47) {
                halfHourlyUsage[i]?.put(halfHour, DeviceUsageEntity(0))
            }
        }
        // Pre-populate hourlyUsageByDay for 2 weeks (14 days, indexed 0-13)
        // Each day has 24 hourly slots (0-23)
        for (dayIndex in 0..13) {
            // Each day's map holds 24 zeroed hourly entities keyed by HOUR_OF_DAY.
            hourlyUsageByDay[dayIndex] = linkedMapOf()
            for (hour in 0..23) {
                hourlyUsageByDay[dayIndex]?.put(hour, DeviceUsageEntity(0))
            }
        }
    }

    /**
     * Apply anomaly info to entities based on package name, unique ID and detection time.
     * - For last charge: Apply anomalies detected after cutoffTimestamp to LastChargeUsage entity
     * - For daily: Apply anomaly to DailyUsage[day] entity
     * - For hourly: Apply anomaly to DailyHourlyUsage[day][2-hour-slot] entity
     * Only anomalies of a supported type are applied.
     */
    fun applyAnomalies() {
        // An empty map means loadBatteryStats loaded no anomaly rows or the query failed, so every
        // entity keeps its current anomalyInfo.
        if (anomaliesByKey.isEmpty()) {
            Log.d(TAG, "No anomaly data to apply")
            return
        }

        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        Log.d(TAG, "=== Starting to apply anomaly info to entities ===")

        var appliedLastCharge = 0
        var appliedDaily = 0
        var appliedHourly = 0
        var skippedExcludedType = 0
        var skippedLowUsage = 0
        var skippedNotFound = 0

        // Sum of the list sizes across all keys, used only for the log line.
        val totalAnomalyRecords = anomaliesByKey.values.sumOf { it.size }
        Log.d(TAG, "Total anomaly records: $totalAnomalyRecords")

        // Each list holds the rows of one package and uid pair in ascending detection order,
        // because loadBatteryStats queries with detected_time ASC.
        for ((_, anomalyList) in anomaliesByKey) {
            // Get package name and unique ID from first anomaly (all should be same)
            val firstAnomaly = anomalyList.firstOrNull() ?: continue
            // A list whose first row lacks a package name or uniqueId is skipped as a whole, with
            // no skip counter increased.
            val packageName = firstAnomaly.packageName ?: continue
            val uniqueId = firstAnomaly.uniqueId ?: continue

            // Filter anomalies detected after the cutoff with a supported type
            val validAnomalies = anomalyList
                .filter { anomaly ->
                    anomaly.detectTime > cutoffTimestamp &&
                    AnomalyGroup.groupOf(anomaly.anomalyType) == 0 &&
                    AnomalyTypeRegistry.types.containsKey(anomaly.anomalyType)
                }

            // Last-charge needs detection after cutoffTimestamp; the daily and hourly steps below
            // apply the type check without that time check.
            if (validAnomalies.isNotEmpty()) {
                // Apply to last charge entity (all valid anomalies)
                val lastChargeEntity = lastChargeUsage.appUsageEntityList[uniqueId]
                if (lastChargeEntity != null) {
                    // Use the most recent anomaly for this package
                    val latestAnomaly = validAnomalies.maxByOrNull { it.detectTime }!!
                    val isNotifiedApplied = validAnomalies.any { it.isNotified }

                    // An already notified entity stays notified
                    val finalIsNotified = lastChargeEntity.anomalyInfo?.isNotified == true || isNotifiedApplied

                    // The new AnomalyInfo replaces the old one, keeping only the type, time and
                    // action of the latest row plus the combined notified flag.
                    lastChargeEntity.anomalyInfo = AnomalyInfo(
                        latestAnomaly.anomalyType,
                        finalIsNotified,
                        latestAnomaly.detectTime,
                        latestAnomaly.action
                    )
                    appliedLastCharge++
                    
                    Log.d(TAG, "✓ Applied (LastCharge): $packageName " +
                        "(UID: $uniqueId, Type: ${latestAnomaly.anomalyType}, isNotified: $finalIsNotified)")
                } else {
                    Log.d(TAG, "○ Entity not found (LastCharge): $packageName (UID: $uniqueId)")
                    // Counted once per package key whose last-charge entry is absent, for example
                    // when createAppEntity returned null for that uid.
                    skippedNotFound++
                }
            }

            // Apply to daily entities - all anomalies of a supported type, grouped by day
            val dailyFiltered = anomalyList.filter { anomaly ->
                val supported = AnomalyGroup.groupOf(anomaly.anomalyType) == 0 &&
                    AnomalyTypeRegistry.types.containsKey(anomaly.anomalyType)
                // Counts each unsupported row, so one package with three unsupported rows adds 3.
                if (!supported) {
                    skippedExcludedType++
                    Log.d(TAG, "✗ Skipped excluded type: $packageName (Type: ${anomaly.anomalyType})")
                }
                supported
            }
            // Group by day
            val anomaliesByDay = dailyFiltered.groupBy { anomaly ->
                BatteryUsageUtils.getDaysRemaining(anomaly.detectTime)
            }
            
            // Day indexes come from getDaysRemaining on each detection time. Negative indexes are
            // dropped, and indexes of 7 or more skip the daily step and all hourly slots.
            anomaliesByDay.forEach { (dayIndex, dayAnomalies) ->
                if (dayIndex < 0) return@forEach // Invalid day index
                
                // Tracks whether either the daily or the hourly step matched, so a day that
                // matched neither counts once as not found.
                var dailyApplied = false
                // Apply to daily entity
                if (dayIndex in 0 until 7) {
                    // The day's app entries are keyed by uid, so a uid with no usage that day has
                    // no entity and gets no anomaly.
                    val dailyEntity = dailyUsage[dayIndex]?.appUsageEntityList?.get(uniqueId)
                    if (dailyEntity != null) {
                        // Use the most recent anomaly for this day
                        val latestAnomaly = dayAnomalies.maxByOrNull { it.detectTime }!!
                        val isNotifiedApplied = dayAnomalies.any { it.isNotified }
                        
                        // Unlike the last-charge and hourly steps, the daily step does not merge
                        // an earlier notified flag; the day's rows alone decide it.
                        dailyEntity.anomalyInfo = AnomalyInfo(
                            latestAnomaly.anomalyType,
                            isNotifiedApplied,
                            latestAnomaly.detectTime,
                            latestAnomaly.action
                        )
                        appliedDaily++
                        dailyApplied = true
                        
                        Log.d(TAG, "✓ Applied (Daily): $packageName " +
                            "(UID: $uniqueId, Type: ${latestAnomaly.anomalyType}, isNotified: $isNotifiedApplied, " +
                            "Day: $dayIndex)")
                    }
                }

                // Apply to hourly entity - for the same day, group by 2-hour slots
                val hourlySlots = dayAnomalies.groupBy { anomaly ->
                    BatteryUsageUtils.getTwoHourSlotStart(anomaly.detectTime)
                }
                
                var hourlyApplied = false
                // Each group from groupBy is non-empty, so maxByOrNull below always finds an
                // element.
                hourlySlots.forEach { (slotStart, slotAnomalies) ->
                    // Validate slot indices before accessing nested maps
                    if (dayIndex !in 0 until 7 || slotStart !in 0 until 24) {
                        return@forEach
                    }
                    
                    // Only slots whose key was created in init or added during aggregation
                    // resolve; any other slot value yields null and nothing is applied.
                    val hourlyEntity = dailyHourlyUsage[dayIndex]?.get(slotStart)?.appUsageEntityList?.get(uniqueId)
                    if (hourlyEntity != null) {
                        val latestAnomaly = slotAnomalies.maxByOrNull { it.detectTime }!!
                        val isNotifiedApplied = slotAnomalies.any { it.isNotified }
                        
                        // An already notified entity stays notified
                        val finalIsNotified = hourlyEntity.anomalyInfo?.isNotified == true || isNotifiedApplied
                        
                        // With slot rows at 08:10 (notified false) and 09:40 (notified true), the
                        // stored info takes the 09:40 type and action with notified true.
                        hourlyEntity.anomalyInfo = AnomalyInfo(
                            latestAnomaly.anomalyType,
                            finalIsNotified,
                            latestAnomaly.detectTime,
                            latestAnomaly.action
                        )
                        appliedHourly++
                        hourlyApplied = true
                        
                        Log.d(TAG, "✓ Applied (Hourly): $packageName " +
                            "(UID: $uniqueId, Type: ${latestAnomaly.anomalyType}, isNotified: $finalIsNotified, " +
                            "Day: $dayIndex, Hour: $slotStart)")
                    }
                }
                
                // A day counts once here, even when several slots in it missed.
                if (!dailyApplied && !hourlyApplied) {
                    skippedNotFound++
                    Log.d(TAG, "○ Entity not found: $packageName " +
                        "(UID: $uniqueId, Day: $dayIndex)")
                }
            }
        }
        
        Log.d(TAG, "=== Anomaly application completed ===")
        Log.d(TAG, "Applied to LastCharge: $appliedLastCharge, Daily: $appliedDaily, Hourly: $appliedHourly")
        // skippedLowUsage is never increased in this method, so it always logs 0.
        Log.d(TAG, "Skipped (excluded type): $skippedExcludedType, Skipped (low usage): $skippedLowUsage, Not found: $skippedNotFound")
    }

    fun loadBatteryStats(): Unit {
        val calendar = Calendar.getInstance()
        // Moves back 13 days (or 6) and zeroes hour, minute and second. This leaves 28 or 14
        // windows of 12 hours that end at the close of today.
        calendar.add(Calendar.DAY_OF_YEAR, -(if (twoWeekMode) 14 else 7) + 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        
        val batteryStatsList = arrayListOf<SemBatteryStats>()
        batteryStatsList.addAll(try {
            // The end is start + 12 h − 1 ms, so consecutive windows do not overlap. A null result
            // or an exception falls back to the chunked retry for the same range.
            healthManager.getBatteryStats(0, calendar.timeInMillis, calendar.timeInMillis + (43200000) - 1, true) ?: fetchStatsInChunks(
                calendar.timeInMillis,
                calendar.timeInMillis + (43200000) - 1,
                IllegalStateException("getBatteryStats returned null")
            )
        } catch (e: Exception) {
            fetchStatsInChunks(calendar.timeInMillis, calendar.timeInMillis + (43200000) - 1, e)
        })
        (1..(if (twoWeekMode) 27 else 13)).forEach { _ ->
            calendar.add(Calendar.HOUR, +12)
            // Each step moves the window 12 hours forward. 27 more windows after the first give 28
            // × 12 h = 14 days; 13 give 7 days.
            batteryStatsList.addAll(try {
                healthManager.getBatteryStats(0, calendar.timeInMillis, calendar.timeInMillis + (43200000) - 1, true) ?: fetchStatsInChunks(
                    calendar.timeInMillis,
                    calendar.timeInMillis + (43200000) - 1,
                    IllegalStateException("getBatteryStats returned null")
                )
            } catch (e: Exception) {
                fetchStatsInChunks(calendar.timeInMillis, calendar.timeInMillis + (43200000) - 1, e)
            })
        }

        // When no window returned data, earliestStartTimestamp is reset and no aggregation or
        // anomaly loading happens.
        if (batteryStatsList.isEmpty()) {
            Log.e(TAG, "Battery stats list is null or empty")
            earliestStartTimestamp = 0L
            return
        }
        
        // Calculate Earliest Start Timestamp
        val earliestStart = batteryStatsList.minOfOrNull { it.startTimestamp } ?: 0L
        // The minimum is taken over all samples, including ones later dropped by the day and week
        // checks.
        earliestStartTimestamp = earliestStart

        // Query anomalies detected since the start of the day 6 days ago
        val cutoffCalendar = Calendar.getInstance()
        // Starting at midnight six days ago spans today plus the six previous days, which matches
        // day indexes 0..6.
        cutoffCalendar.add(Calendar.DAY_OF_YEAR, -6)
        cutoffCalendar.set(Calendar.HOUR_OF_DAY, 0)
        cutoffCalendar.set(Calendar.MINUTE, 0)
        cutoffCalendar.set(Calendar.SECOND, 0)
        cutoffCalendar.set(Calendar.MILLISECOND, 0)
        val calculatedCutoff = cutoffCalendar.timeInMillis
        val queryStart = calculatedCutoff
        // Fallback to now - 7 days if queryStart is invalid
        val effectiveQueryStart = if (queryStart <= 0L) {
            // Used only when the computed start is not positive; the log line below still prints
            // queryStart.
            System.currentTimeMillis() - 604800000L
        } else {
            queryStart
        }
        
        // Clearing first keeps a repeated call from adding the same rows twice.
        anomaliesByKey.clear()
        
        // Populate anomalies from Detection Database
        val dbDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val now = System.currentTimeMillis()
        Log.d(TAG, "Current Time: ${dbDateFormat.format(Date(now))}")
        Log.d(TAG, "Query Range: ${dbDateFormat.format(Date(queryStart))} ~ ${dbDateFormat.format(Date(now))}")
        try {
            // The columns read from the provider; each index is looked up by name below.
            val proj = arrayOf(
                "package_name",
                "uid",
                "type",
                "action",
                "notified",
                "detected_time",
            )
            // The selection keeps rows detected at or after effectiveQueryStart, ordered oldest
            // first. A null cursor skips loading, and any exception ends loading with a warning
            // and keeps the rows added so far.
            mContext.contentResolver.query(
                AnomalyDetectionHistoryColumns.CONTENT_URI,
                proj,
                "detected_time >= ?",
                arrayOf(effectiveQueryStart.toString()),
                "detected_time ASC"
            )?.use { cursor ->
                if (!cursor.isClosed) {
                    val nameIdx = cursor.getColumnIndex("package_name")
                    val uidIdx = cursor.getColumnIndex("uid")
                    val typeIdx = cursor.getColumnIndex("type")
                    val actionIdx = cursor.getColumnIndex("action")
                    val notifiedIdx = cursor.getColumnIndex("notified")
                    val timeIdx = cursor.getColumnIndex("detected_time")

                    var totalLoaded = 0
                    // Reading stops at the end of the cursor or if it closes, and use closes it
                    // afterward.
                    while (!cursor.isClosed && cursor.moveToNext()) {
                        val packageName = cursor.getString(nameIdx)
                        val uid = cursor.getInt(uidIdx)
                        val anomalyType = cursor.getInt(typeIdx)
                        val action = cursor.getInt(actionIdx)
                        val isNotified = cursor.getInt(notifiedIdx) == 1
                        val detectTime = cursor.getLong(timeIdx)

                        // Rows with the same package name and uid share one list, in query order.
                        val anomalyKey = "${packageName}_$uid"
                        val anomalyInfo = AnomalyInfo(
                            anomalyType,
                            isNotified,
                            detectTime,
                            packageName,
                            uid,
                            -1, // Day will be calculated inside applyAnomalies
                            action
                        )
                        // Creates the list on the first row for a key, so every list in the map
                        // has at least one element.
                        if (!anomaliesByKey.containsKey(anomalyKey)) {
                            anomaliesByKey[anomalyKey] = ArrayList()
                        }
                        anomaliesByKey[anomalyKey]?.add(anomalyInfo)
                        totalLoaded++
                        
                        // Log detailed info for each record
                        val detectDate = dbDateFormat.format(Date(detectTime))
                        // Logged as -1 because the day is worked out later from detectTime.
                        val day = -1 // Day will be calculated inside applyAnomalies
                        Log.d(TAG, "  AnomalyDetectionHistoryDataTable [$totalLoaded]: $packageName " +
                            "(UniqueID: $uid, Type: $anomalyType, Action: $action, isNotified: $isNotified, Day: $day, Detected: $detectDate)")
                    }
                    Log.d(TAG, "Loaded $totalLoaded anomaly records from AnomalyDetectionHistoryDataTable")
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "error", e)
        }

        // Local names for the same property objects, so updates through them change the class
        // state.
        val lastChargeUsage = lastChargeUsage
        val totalUsage = totalUsage
        val dailyUsage = dailyUsage
        val dailyHourlyUsage = dailyHourlyUsage
        val halfHourlyUsage = halfHourlyUsage
        val weeklyUsage = weeklyUsage
        val hourlyUsageByDay = hourlyUsageByDay

        // First pass: aggregate device-level discharge, power usage and screen times
        batteryStatsList.forEach { batteryStats ->
            // Day index, 2-hour slot and half-hour slot of this sample
            val dayIndex = BatteryUsageUtils.getDaysRemaining(batteryStats.startTimestamp)
            val hourSlot = BatteryUsageUtils.getTwoHourSlotStart(batteryStats.startTimestamp)
            val halfHourSlot = BatteryUsageUtils.getHalfHourSlotIndex(batteryStats.startTimestamp)

            // Always -1 outside twoWeekMode, so the weekly branches below never run in that mode.
            val weeklySlot = if (twoWeekMode) toWeekSlot(batteryStats.startTimestamp) else -1

            // Calculate daysAgo (0 = today, 1 = yesterday, ...) for hourlyUsageByDay array index
            // Reverse the array index: today goes to index 13 (last), yesterday to 12, etc.
            val startDay = batteryStats.startTimestamp
            // Counts calendar days between now and the sample start in local time. With today Jan
            // 5 and a start of Dec 30 in a 365-day year: 365 − 364 + 5 = 6.
            val daysAgo = with(Calendar.getInstance()) {
                val todayDay = get(Calendar.DAY_OF_YEAR)
                val startCalendar = Calendar.getInstance().apply { timeInMillis = startDay }
                val startDayOfYear = startCalendar.get(Calendar.DAY_OF_YEAR)
                // When today's day-of-year is smaller, the start is taken as the year before; gaps
                // of more than one year are not handled.
                val daysDifference = if (todayDay >= startDayOfYear) {
                    todayDay - startDayOfYear
                } else {
                    // Handle year boundary (e.g., today Jan 5, start Dec 30)
                    val daysInStartYear = startCalendar.getActualMaximum(Calendar.DAY_OF_YEAR)
                    (daysInStartYear - startDayOfYear) + todayDay
                }
                daysDifference // 0 = today, 1 = yesterday, 2 = 2 days ago, etc.
            }
            
            // Reverse to get hourlyUsageByDay array index: 13 = today, 12 = yesterday, ..., 0 = 13 days ago
            // hourlyUsageByDay uses 0-13 for 2-week data
            val hourlyDayIndex = if (twoWeekMode && daysAgo in 0 until 14) {
                // daysAgo 0 gives index 13 and daysAgo 13 gives index 0, so the array runs from
                // oldest to newest.
                13 - daysAgo  // Reverse the index (today=13, yesterday=12, etc.)
            } else {
                -1
            }
            
            // Calculate hour of day from startTimestamp
            val startHour = with(Calendar.getInstance().apply { timeInMillis = batteryStats.startTimestamp }) {
                get(Calendar.HOUR_OF_DAY)
            }

            // Previous Charge mode (based on endTimestamp)
            // Only aggregate last charge if endTimestamp is at or after cutoffTimestamp
            if (dayIndex in 0..6 && batteryStats.endTimestamp >= cutoffTimestamp) {
                // The first pass uses endTimestamp here, while the second pass uses startTimestamp
                // to add app entries to last-charge.
                lastChargeUsage.totalDischarge += (batteryStats.screenOnDischarge + batteryStats.screenOffDischarge)
                lastChargeUsage.totalUsageMah += batteryStats.totalPowerUsage
                lastChargeUsage.screenOnTime += batteryStats.screenOnTime
                lastChargeUsage.screenOffTime += batteryStats.screenOffTime
            }

            // 7 days total mode
            if (dayIndex in 0..6) {
                totalUsage.let {
                    it.totalDischarge += (batteryStats.screenOnDischarge + batteryStats.screenOffDischarge)
                    it.totalUsageMah += batteryStats.totalPowerUsage
                    it.screenOnTime += batteryStats.screenOnTime
                    it.screenOffTime += batteryStats.screenOffTime
                }
            }
            
            // Daily mode (days 0-6)
            if (dayIndex in 0..6) {
                // The first pass must finish all device totals before the second pass, because app
                // and system rates are computed as shares of these totals.
                var dailyEntity = dailyUsage.getOrPut(dayIndex) { DeviceUsageEntity(0) }
                dailyEntity.totalDischarge += (batteryStats.screenOnDischarge + batteryStats.screenOffDischarge)
                dailyEntity.totalUsageMah += batteryStats.totalPowerUsage
                dailyEntity.screenOnTime += batteryStats.screenOnTime
                dailyEntity.screenOffTime += batteryStats.screenOffTime
                
                // 2-hour mode
                val slotMap = dailyHourlyUsage.getOrPut(dayIndex) { linkedMapOf() }
                // The result is cast to DeviceUsageEntity, and the totals below are added to that
                // object.
                val slotEntity = a_2.g(hourSlot, slotMap) as DeviceUsageEntity

                slotEntity.let {
                    it.totalDischarge += (batteryStats.screenOnDischarge + batteryStats.screenOffDischarge)
                    it.totalUsageMah += batteryStats.totalPowerUsage
                    it.screenOnTime += batteryStats.screenOnTime
                    it.screenOffTime += batteryStats.screenOffTime
                }
                
                // 30-minute mode (48 half-hourly slots for 24 hours)
                val halfHourEntity = a_2.g(
                    halfHourSlot,
                    halfHourlyUsage.getOrPut(dayIndex) { linkedMapOf() }
                ) as DeviceUsageEntity
                // Half-hour buckets get device totals only; the second pass adds no app or system
                // entries to them.
                halfHourEntity.let {
                    it.totalDischarge += (batteryStats.screenOnDischarge + batteryStats.screenOffDischarge)
                    it.totalUsageMah += batteryStats.totalPowerUsage
                    it.screenOnTime += batteryStats.screenOnTime
                    it.screenOffTime += batteryStats.screenOffTime

                }
            }

            // Weekly mode
            if (weeklySlot in 0..6) {
                // Weekly slots 0..6 cover samples from 7 to 13 days ago, so no sample counts in
                // both dailyUsage and weeklyUsage.
                val weeklyEntity = weeklyUsage.getOrPut(weeklySlot) { DeviceUsageEntity(0) }
                weeklyEntity.let {
                    it.totalDischarge += (batteryStats.screenOnDischarge + batteryStats.screenOffDischarge)
                    it.totalUsageMah += batteryStats.totalPowerUsage
                    it.screenOnTime += batteryStats.screenOnTime
                    it.screenOffTime += batteryStats.screenOffTime
                }
            }

            // Hourly mode (2 weeks) - aggregate data into hourlyUsageByDay
            // Structure: hourlyUsageByDay[dayIndex] = DeviceUsageEntity per hour (0-23)
            // Without two-week mode hourlyDayIndex is -1, so this is skipped
            if (hourlyDayIndex in 0..13) {
                // The hour key comes from the sample's start hour, so a sample that crosses an
                // hour boundary counts entirely in its starting hour.
                val hourlyDayEntity = a_2.g(
                    startHour,
                    hourlyUsageByDay.getOrPut(hourlyDayIndex) { linkedMapOf() }
                ) as DeviceUsageEntity

                hourlyDayEntity.let {
                    it.totalDischarge += (batteryStats.screenOnDischarge + batteryStats.screenOffDischarge)
                    it.totalUsageMah += batteryStats.totalPowerUsage
                    it.screenOnTime += batteryStats.screenOnTime
                    it.screenOffTime += batteryStats.screenOffTime
                }
            }

            // Invalid batterystats data!!
            if (dayIndex < 0 && weeklySlot < 0) {
                // Logged when a sample fits neither the daily nor the weekly range. Outside
                // twoWeekMode this is every sample outside days 0..6.
                SemLog.e(TAG, "Invalid batterystats data!!")
            }
        }

        // Second pass: aggregate app and system usage details
        // Note: Power data is already fully aggregated in first pass, so we only aggregate app/system details
        batteryStatsList.forEach { batteryStats ->
            val dayIndex = BatteryUsageUtils.getDaysRemaining(batteryStats.startTimestamp)
            // The second pass recomputes the same day and slot indexes as the first, so it reaches
            // the same entity objects whose totals are now final.
            val hourSlot = BatteryUsageUtils.getTwoHourSlotStart(batteryStats.startTimestamp)

            // After this pass loadBatteryStats calls applyAnomalies, which needs the app entries
            // created here in order to attach anomaly info.
            val weeklySlot = if (twoWeekMode) toWeekSlot(batteryStats.startTimestamp) else -1

            // 7 days total mode - aggregate app/system details only
            if (dayIndex in 0..6) {
                // Get references to already aggregated totals for calculating mah
                val dailyEntity = dailyUsage.getOrPut(dayIndex) { DeviceUsageEntity(0) }
                // App and system entries in this slot take their rates from the day's totals, so
                // slot rates show shares of the whole day's discharge.
                val slotEntity = a_2.g(hourSlot, dailyHourlyUsage.getOrPut(dayIndex) { linkedMapOf() }) as DeviceUsageEntity
                
                // System usage
                batteryStats.sysDetailUsages.forEach { sysDetailUsage ->
                    // Previous Charge mode: only aggregate if startTimestamp is at or after cutoffTimestamp
                    if (batteryStats.startTimestamp >= cutoffTimestamp) {
                        // System entries are keyed by drainType. createSysEntity returns null for
                        // unsupported drain types, so those types are never stored.
                        if (lastChargeUsage.appUsageEntityList.containsKey(sysDetailUsage.drainType)) {
                            accumulateSysUsage(sysDetailUsage, lastChargeUsage.appUsageEntityList[sysDetailUsage.drainType]!!, lastChargeUsage.totalUsageMah, lastChargeUsage.totalDischarge)
                        } else {
                            val entity = createSysEntity(sysDetailUsage, lastChargeUsage.totalUsageMah, lastChargeUsage.totalDischarge)
                            if (entity != null) {
                                lastChargeUsage.appUsageEntityList[sysDetailUsage.drainType] = entity
                            }
                        }
                    }

                    // 7 days total mode
                    if (totalUsage.appUsageEntityList.containsKey(sysDetailUsage.drainType)) {
                        accumulateSysUsage(sysDetailUsage, totalUsage.appUsageEntityList[sysDetailUsage.drainType]!!, totalUsage.totalUsageMah, totalUsage.totalDischarge)
                    } else {
                        val entity = createSysEntity(sysDetailUsage, totalUsage.totalUsageMah, totalUsage.totalDischarge)
                        if (entity != null) {
                            totalUsage.appUsageEntityList[sysDetailUsage.drainType] = entity
                        }
                    }

                    // Daily mode: accumulate usage for this day
                    if (dailyEntity.appUsageEntityList.containsKey(sysDetailUsage.drainType)) {
                        accumulateSysUsage(sysDetailUsage, dailyEntity.appUsageEntityList[sysDetailUsage.drainType]!!, dailyEntity.totalUsageMah, dailyEntity.totalDischarge)
                    } else {
                        val entity = createSysEntity(sysDetailUsage, dailyEntity.totalUsageMah, dailyEntity.totalDischarge)
                        if (entity != null) {
                            dailyEntity.appUsageEntityList[sysDetailUsage.drainType] = entity
                        }
                    }

                    // 2-hour mode: accumulate usage for this 2-hour slot
                    if (slotEntity.appUsageEntityList.containsKey(sysDetailUsage.drainType)) {
                        // Uses the day's totals rather than the slot's, like the other 2-hour
                        // entries.
                        accumulateSysUsage(sysDetailUsage, slotEntity.appUsageEntityList[sysDetailUsage.drainType]!!, dailyEntity.totalUsageMah, dailyEntity.totalDischarge)
                    } else {
                        val entity = createSysEntity(sysDetailUsage, dailyEntity.totalUsageMah, dailyEntity.totalDischarge)
                        if (entity != null) {
                            slotEntity.appUsageEntityList[sysDetailUsage.drainType] = entity
                        }
                    }
                }

                // App usage
                batteryStats.appDetailUsages.forEach { appDetailUsage ->
                    // Previous Charge mode: only aggregate if startTimestamp is at or after cutoffTimestamp
                    if (batteryStats.startTimestamp >= cutoffTimestamp) {
                        // App entries are keyed by uid. When createAppEntity returns null, nothing
                        // is stored, so the same uid is tried again on each later sample.
                        if (lastChargeUsage.appUsageEntityList.containsKey(appDetailUsage.uid)) {
                            accumulateAppUsage(appDetailUsage, lastChargeUsage.appUsageEntityList[appDetailUsage.uid]!!, lastChargeUsage.totalUsageMah, lastChargeUsage.totalDischarge)
                        } else {
                            val entity = createAppEntity(appDetailUsage, lastChargeUsage.totalUsageMah, lastChargeUsage.totalDischarge)
                            if (entity != null) {
                                lastChargeUsage.appUsageEntityList[appDetailUsage.uid] = entity
                            }
                        }
                    }

                    // 7 days total mode
                    if (totalUsage.appUsageEntityList.containsKey(appDetailUsage.uid)) {
                        accumulateAppUsage(appDetailUsage, totalUsage.appUsageEntityList[appDetailUsage.uid]!!, totalUsage.totalUsageMah, totalUsage.totalDischarge)
                    } else {
                        val entity = createAppEntity(appDetailUsage, totalUsage.totalUsageMah, totalUsage.totalDischarge)
                        if (entity != null) {
                            totalUsage.appUsageEntityList[appDetailUsage.uid] = entity
                        }
                    }

                    // Daily mode: accumulate usage for this day
                    if (dailyEntity.appUsageEntityList.containsKey(appDetailUsage.uid)) {
                        accumulateAppUsage(appDetailUsage, dailyEntity.appUsageEntityList[appDetailUsage.uid]!!, dailyEntity.totalUsageMah, dailyEntity.totalDischarge)
                    } else {
                        val entity = createAppEntity(appDetailUsage, dailyEntity.totalUsageMah, dailyEntity.totalDischarge)
                        if (entity != null) {
                            dailyEntity.appUsageEntityList[appDetailUsage.uid] = entity
                        }
                    }
                    
                    // 2-hour mode: accumulate usage for this 2-hour slot
                    if (slotEntity.appUsageEntityList.containsKey(appDetailUsage.uid)) {
                        // Each call recomputes rate from the running power sum, and because the
                        // day's totals are final, the last call leaves the final share.
                        accumulateAppUsage(appDetailUsage, slotEntity.appUsageEntityList[appDetailUsage.uid]!!, dailyEntity.totalUsageMah, dailyEntity.totalDischarge)
                    } else {
                        val entity = createAppEntity(appDetailUsage, dailyEntity.totalUsageMah, dailyEntity.totalDischarge)
                        if (entity != null) {
                            slotEntity.appUsageEntityList[appDetailUsage.uid] = entity
                        }
                    }
                }
            }

            // Weekly mode
            if (weeklySlot in 0..6) {
                // Get reference to already aggregated totals for calculating mah
                val weeklyEntity = weeklyUsage.getOrPut(weeklySlot) { DeviceUsageEntity(0) }

                // System usage
                batteryStats.sysDetailUsages.forEach { sysDetailUsage ->
                    if (weeklyEntity.appUsageEntityList.containsKey(sysDetailUsage.drainType)) {
                        // Weekly entries take their rates from that weekly slot's own totals.
                        accumulateSysUsage(sysDetailUsage, weeklyEntity.appUsageEntityList[sysDetailUsage.drainType]!!, weeklyEntity.totalUsageMah, weeklyEntity.totalDischarge)
                    } else {
                        val entity = createSysEntity(sysDetailUsage, weeklyEntity.totalUsageMah, weeklyEntity.totalDischarge)
                        if (entity != null) {
                            weeklyEntity.appUsageEntityList[sysDetailUsage.drainType] = entity
                        }
                    }
                }

                // App usage
                batteryStats.appDetailUsages.forEach { appDetailUsage ->
                    if (weeklyEntity.appUsageEntityList.containsKey(appDetailUsage.uid)) {
                        accumulateAppUsage(appDetailUsage, weeklyEntity.appUsageEntityList[appDetailUsage.uid]!!, weeklyEntity.totalUsageMah, weeklyEntity.totalDischarge)
                    } else {
                        val entity = createAppEntity(appDetailUsage, weeklyEntity.totalUsageMah, weeklyEntity.totalDischarge)
                        if (entity != null) {
                            weeklyEntity.appUsageEntityList[appDetailUsage.uid] = entity
                        }
                    }
                }
            }

            // Invalid batterystats data!!
            if (dayIndex < 0 && weeklySlot < 0) {
                // Same check as the first pass, so each invalid sample is logged twice.
                SemLog.e(TAG, "Invalid batterystats data!!")
            }
        }
        
        // Apply anomaly info to entities after data aggregation
        applyAnomalies()
    }

    /**
     * Builds an app entry, or returns null when the uid has no package name or the package should
     * be hidden. count holds the raw uid, and uid / 100000 gives the user id used for PkgUid and
     * the label lookup, so uid 1010123 becomes user 10. The remaining fields store the sample's
     * metrics one to one: wake alarms go in state, wakelock time in startTime, cpu time in
     * endTime, radio time in screenOnTime, mobile data in screenOffTime, Wi-Fi data in chargeTime,
     * GPS time in usageTime and Bluetooth scans in level. Code that reads these entities must use
     * the same mapping.
     */
    fun createAppEntity(
        appDetailUsage: SemBatteryStats.AppDetailUsage,
        totalUsageMah: Double,
        totalDischarge: Int
    ): AppUsageEntity? {
        return AppUsageEntity(0).apply {
            this.count = appDetailUsage.uid
            // System UI and the Welnetix agent map directly to their package names. If either package
            // was not found, its uid stays -1 and its branch only matches uid -1.
            val packageNames =
                when (this.count) {
                    systemUiUid -> {
                        arrayOf("com.android.systemui")
                    }

                    welnetixUid -> {
                        arrayOf("com.samsung.android.welnetix.agent")
                    }

                    else -> {
                        BatteryUsageUtils.getPackageNameForUid(mContext, this.count)
                    }
                }
            // Returning from inside apply exits createAppEntity itself, so no partly filled entity
            // escapes.
            if (packageNames.isEmpty() ||
                packageNames[0] == null ||
                packageNames[0]!!.isEmpty() ||
                BatteryUsageUtils.shouldHidePackage(mContext, packageNames, this.count)
            ) {
                return null
            }
            // Only the first package name is used when the uid maps to several.
            this.pkgUid = PkgUid(packageNames[0], this.count / 100000)
            this.extra = titleCache.getAppLabel(this.count / 100000, packageNames[0]!!)
            this.ratio = appDetailUsage.powerUsage
            this.foregroundTime = appDetailUsage.foregroundTime
            this.backgroundTime = appDetailUsage.backgroundTime
            this.state = appDetailUsage.wakeAlarmCount
            this.startTime = appDetailUsage.wakelockTime
            this.endTime = appDetailUsage.cpuTime
            this.screenOnTime = appDetailUsage.mobileRadioActiveTime
            this.screenOffTime = appDetailUsage.mobileDataUsage
            this.chargeTime = appDetailUsage.wifiDataUsage
            this.usageTime = appDetailUsage.gpsTime
            if (bluetoothScanSupported) this.level = appDetailUsage.bluetoothScanCount
            // ratio holds this sample's raw power use; rate is its share of the totals passed in.
            this.rate = roundedShare(this.ratio, totalUsageMah, totalDischarge)
        }
    }

    /**
     * Adds each metric of a later sample to the stored entity using the field mapping from
     * createAppEntity, then recomputes rate from the new power sum and the totals passed in.
     */
    fun accumulateAppUsage(appDetailUsage: SemBatteryStats.AppDetailUsage, appUsageEntity: AppUsageEntity, totalUsageMah: Double, totalDischarge: Int) {
        appUsageEntity.ratio += appDetailUsage.powerUsage
        appUsageEntity.foregroundTime += appDetailUsage.foregroundTime
        appUsageEntity.backgroundTime += appDetailUsage.backgroundTime
        appUsageEntity.state += appDetailUsage.wakeAlarmCount
        appUsageEntity.startTime += appDetailUsage.wakelockTime
        appUsageEntity.endTime += appDetailUsage.cpuTime
        appUsageEntity.screenOnTime += appDetailUsage.mobileRadioActiveTime
        appUsageEntity.screenOffTime += appDetailUsage.mobileDataUsage
        appUsageEntity.chargeTime += appDetailUsage.wifiDataUsage
        appUsageEntity.usageTime += appDetailUsage.gpsTime
        if (bluetoothScanSupported) appUsageEntity.level += appDetailUsage.bluetoothScanCount
        appUsageEntity.rate = roundedShare(appUsageEntity.ratio, totalUsageMah, totalDischarge)
    }

    /**
     * Only drain types 3, 1 and 8 produce an entry; all others return null and are left out of
     * every bucket. The drain type is both the entity id and the PkgUid number, power goes in
     * ratio, and used time goes in backgroundTime.
     */
    fun createSysEntity(
        sysDetailUsage: SemBatteryStats.SysDetailUsage,
        totalUsageMah: Double,
        totalDischarge: Int
    ): AppUsageEntity? {
        if (sysDetailUsage.drainType != 3 &&
            sysDetailUsage.drainType != 1 &&
            sysDetailUsage.drainType != 8
        ) {
            return null
        }
        val drainType = sysDetailUsage.drainType
        return AppUsageEntity(drainType).apply {
            this.extra = BatteryUsageUtils.getUsageTypeLabel(mContext, drainType)
            // extra is the label from getUsageTypeLabel and must be non-null for the PkgUid.
            this.pkgUid = PkgUid(this.extra!!, drainType)
            this.ratio = sysDetailUsage.powerUsage
            this.rate = roundedShare(this.ratio, totalUsageMah, totalDischarge)
            this.backgroundTime = sysDetailUsage.usedTime
        }
    }

    // Retries a failed 12-hour query as four smaller sub-ranges
    fun fetchStatsInChunks(startTimestamp: Long, endTimestamp: Long, e: Exception): ArrayList<SemBatteryStats> {
        SemLog.w(TAG, "Failed to get battery stats. Retry once with smaller range. start=$startTimestamp, end=$endTimestamp, duration=43200000", e)
        // A new manager instance serves the retries and every later call in loadBatteryStats.
        healthManager = SemDeviceHealthManager()
        val totalDuration = 43200000L
        // 12 h / 4 gives 3 h chunks. For a range start..start+12h−1 the chunks end at start+3h−1,
        // +6h−1, +9h−1 and +12h−1, and then the loop stops.
        val chunkSize = totalDuration / 4
        val retryList = arrayListOf<SemBatteryStats>()
        var currentStart = startTimestamp
        while (currentStart <= endTimestamp) {
            // min keeps the last chunk inside endTimestamp when the range is not an exact multiple
            // of the chunk size.
            val currentEnd = min(currentStart + chunkSize - 1, endTimestamp)
            retryList.addAll(
                try {
                    healthManager.getBatteryStats(0, currentStart, currentEnd, true)
                        ?: emptyList()
                } catch (retryException: Exception) {
                    SemLog.w(
                        TAG,
                        "Failed to retry battery stats. start=$currentStart, end=$currentEnd",
                        retryException
                    )
                    emptyList()
                }
            )
            // The next chunk starts 1 ms after the previous end, so no moment is read twice.
            currentStart = currentEnd + 1
        }
        return retryList
    }

    /**
     * Helpers that do not depend on instance state and are shared by the entity builders and
     * loadBatteryStats.
     */
    companion object {
        private const val TAG = "DC.BatteryUsageDaoImpl"

        // Share of the total discharge used by this entry, rounded to one decimal
        @JvmStatic
        fun roundedShare(usage: Double, totalUsageMah: Double, totalDischarge: Int): Double {
            // A zero or negative total power or discharge gives 0.0, which avoids dividing by
            // zero.
            if (!(totalUsageMah <= 0.0) && totalDischarge > 0) {
                // With totalDischarge 500, usage 30 and total 300: 50 × 0.1 = 5, × 10 = 50,
                // rounded 50, / 10 = 5.0. With usage 1: 50 × 0.00333 × 10 ≈ 1.67, rounded 2,
                // giving 0.2.
                return Math.round(totalDischarge / 10.0 * (usage / totalUsageMah) * 10.0) / 10.0
            }
            return 0.0
        }

        // Maps a sample from 7..13 days ago to weekly slot 6..0, anything else to -1
        @JvmStatic
        fun toWeekSlot(timestamp: Long): Int {
            val today = Calendar.getInstance()
            val start = Calendar.getInstance()
            start.timeInMillis = timestamp
            val todayDay = today.get(Calendar.DAY_OF_YEAR)
            val startDayOfYear = start.get(Calendar.DAY_OF_YEAR)
            // Same day count as in loadBatteryStats, including the step back across one year
            // boundary.
            val daysAgo = if (todayDay < startDayOfYear) {
                start.getActualMaximum(Calendar.DAY_OF_YEAR) - startDayOfYear + todayDay
            } else {
                todayDay - startDayOfYear
            }
            if (daysAgo >= 7 && daysAgo < 14) {
                // daysAgo 7 maps to slot 6 and daysAgo 13 to slot 0; samples from today through 6
                // days ago give -1.
                return 6 - (daysAgo - 7)
            }
            return -1
        }

        /**
         * Adds a later system sample's power and used time to the entry and recomputes rate from
         * the new power sum and the totals passed in.
         */
        @JvmStatic
        fun accumulateSysUsage(sysDetailUsage: SemBatteryStats.SysDetailUsage, appUsageEntity: AppUsageEntity, totalUsageMah: Double, totalDischarge: Int) {
            appUsageEntity.ratio += sysDetailUsage.powerUsage
            appUsageEntity.rate = roundedShare(appUsageEntity.ratio, totalUsageMah, totalDischarge)
            appUsageEntity.backgroundTime += sysDetailUsage.usedTime
        }
    }
}
