/*
 * DumpModule builds the diagnostic dump records for one section, picked by the type it is
 * constructed with. onDcDump switches on that type, reads the matching repositories, settings,
 * files or databases, and turns each fact into a DumpRecord through PowerModeHandler.createEntry,
 * which takes a tag, a message and a time (-1 when no time applies). The companion helpers are
 * shared across sections: byte formatting, SharedPreferences dumping, table dumping and app
 * filtering. Tables and the Logging records are gathered bottom-up and then reversed, so their
 * header lines come out first. No state is kept between calls; every call builds fresh lists.
 */
package app.dump

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.icu.util.Calendar
import android.provider.Settings
import android.util.Log

import androidx.compose.runtime.z1_2

import com.samsung.android.lool.R
import com.samsung.android.sm.battery.entity.AppUsageEntity
import com.samsung.android.sm.ram.model.holder.DeviceMemInfo

import app.restrict.BatteryDataRepository
import app.powermode3.PowerModeHandler
import app.util.TimeFormatUtils
import app.util.SmUtils
import app.util.RebootUtils
import app.battery5.DeviceUsageEntity
import com.samsung.android.sm.common.util.AutoRestartHelper
import autoreset.AutoRebootConfig
import app.dump2.DumpProvider
import app.dump2.DumpRecord
import app.elrifen.SmDatabaseHelper
import app.elrifen.MarsDatabase
import reading.BinaryUnits
import reading.DecimalUnits
import processing.tile.EnhancedCpuManager
import processing.tile.ProcessingSpeedManager
import app.ui.SwitchPredicate
import app.anomaly.AnomalyTypeRegistry
import app.common.CommonUtils
import app.cylevia.AutoOptimizationRepository
import reboot.history.WelvoLioDbHelper
import app.reboot2.RebootConditionChecker
import performance.PerformanceOptimization
import app.format.GradientHelper
import guide.InteractiveGuideStateManager

import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.regex.Pattern
import java.util.stream.Collectors

/**
 * The type selects the section: 0 battery usage, 1 auto optimization, 2 auto reboot, 3 boot info
 * dividers, 4 SharedPreferences files, 5 storage, 6 performance optimization, 7 databases, 8 RAM,
 * and any other value the enhanced CPU flags.
 */
class DumpModule(val type: Int) : DumpProvider {

    /**
     * Each branch returns its own new list. Only type 0 can return an empty list, when usage data
     * is missing or incomplete. Every other branch adds at least one entry before returning.
     */
    override fun onDcDump(context: Context): ArrayList<DumpRecord?> {
        when (this.type) {
            0 -> {
                val arrayList = ArrayList<DumpRecord?>(1)
                val batteryUsageState = BatteryDataRepository.getInstance(context).usageData
                // An empty list is returned rather than a partial dump when the repository has no
                // data yet or reports it as incomplete.
                if (batteryUsageState == null || !batteryUsageState.isComplete()) { // Ensure complete data
                    return arrayList
                }
                // Section headers use the divider text as both tag and message, with no time.
                arrayList.add(PowerModeHandler.createEntry("------------------------------------Battery usage since last charge", "------------------------------------", -1L))
                val deviceUsage = batteryUsageState.batteryUsageLastChargeList
                // Date.toString renders the last update time in the default time zone and the
                // fixed Date format.
                arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "Last charge time: " + batteryUsageState.lastUpdateTime.let { time -> Date(time) }, -1L))
                // The stored discharge is divided by 10, so a stored 235 prints as 23.5.
                arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "TotalDischarge(%): " + (deviceUsage.totalDischarge.toFloat() / 10.0f), -1L))
                // "%,4.2f" uses the default locale's grouping separator and two decimals, so
                // 1234.5 prints as 1,234.50 in an English locale.
                arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "TotalUsage(mAh): " + String.format("%,4.2f", deviceUsage.totalUsageMah), -1L))
                
                // Integer division turns milliseconds into whole minutes before formatting. For
                // example, 150000 ms becomes 2 and the remaining 30 seconds are dropped.
                arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "Screen on time: " + deviceUsage.screenOnTime.let { millis -> TimeFormatUtils.formatDuration(context, millis / 60000) }, -1L))
                arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "Screen off time: " + deviceUsage.screenOffTime.let { millis -> TimeFormatUtils.formatDuration(context, millis / 60000) }, -1L))
                
                // The map values are copied into an ArrayList because filterAndSortApps takes and
                // returns ArrayList. Only the apps that pass its filter are printed, in its sort
                // order.
                val sortedApps = filterAndSortApps(context, ArrayList(deviceUsage.appUsageEntityList.values))
                if (sortedApps.isNotEmpty()) {
                    // The header and each row below share the same width pattern, so columns line
                    // up unless a value is longer than its field width.
                    val format = String.format("%-10s%-15s%-12s%-12s%-12s%s", "Uid", "| ActiveTime", "| BgTime", "| Usage(mAh)", "| Usage(%)", "| PkgName")
                    arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", format, -1L))
                    val iterator = sortedApps.iterator()
                    while (iterator.hasNext()) {
                        val app = iterator.next()
                        val activeTime = app.foregroundTime.let { millis -> TimeFormatUtils.formatDuration(context, millis / 60000) }
                        val bgTime = app.backgroundTime.let { millis -> TimeFormatUtils.formatDuration(context, millis / 60000) }
                        arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", String.format("%-10s%-15s%-12s%-12s%-12s%s", app.count, "| ${activeTime}", "| ${bgTime}", "| ${String.format("%,4.1f", app.ratio)}", "| ${String.format("%.2f", app.rate)}", "| ${app.pkgUid.packageName}"), -1L))
                    }
                }
                
                // An entry with an empty tag and message serves as a blank separator line.
                arrayList.add(PowerModeHandler.createEntry("", "", -1L))
                arrayList.add(PowerModeHandler.createEntry("------------------------------------Battery usage of today", "------------------------------------", -1L))
                
                // The slot start is set to hour 0, minute 0 of today. Seconds and milliseconds
                // keep the current values, which does not matter for the slot label or the loop
                // end test.
                val calendar = java.util.Calendar.getInstance()
                calendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
                calendar.set(java.util.Calendar.MINUTE, 0)
                val calendar2 = java.util.Calendar.getInstance()
                calendar2.set(java.util.Calendar.HOUR_OF_DAY, 2)
                calendar2.set(java.util.Calendar.MINUTE, 0)
                
                // Two-hour slots of today, up to the current time
                for (hour in 0 until 24 step 2) {
                    // Each slot is labelled with today's date and the two-hour range starting at
                    // the loop's hour. The hour and the calendar advance together, so both
                    // describe the same slot.
                    arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", TimeFormatUtils.formatDate(calendar.timeInMillis) + " " + TimeFormatUtils.formatHourRange(context, hour), -1L))
                    val hourlyList = batteryUsageState.batteryUsageHourlyList
                    // The slot's entity comes from the hourly list through two helper calls, and
                    // the result is cast to a non-null DeviceUsageEntity. Any other result ends
                    // onDcDump with an exception.
                    val hourlyUsage = com.samsung.android.rubin.sdk.module.fence.a_2.g(hour, com.samsung.android.rubin.sdk.module.fence.a_2.g(6, hourlyList) as Map<*, *>) as DeviceUsageEntity
                    arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "TotalDischarge(%): " + (hourlyUsage.totalDischarge.toFloat() / 10.0f), -1L))
                    arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "TotalUsage(mAh): " + String.format("%,4.2f", hourlyUsage.totalUsageMah), -1L))
                    arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "Screen on time: " + hourlyUsage.screenOnTime.let { millis -> TimeFormatUtils.formatDuration(context, millis / 60000) }, -1L))
                    arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "Screen off time: " + hourlyUsage.screenOffTime.let { millis -> TimeFormatUtils.formatDuration(context, millis / 60000) }, -1L))
                    val hourlyApps = filterAndSortApps(context, ArrayList(hourlyUsage.appUsageEntityList.values))
                    if (hourlyApps.isNotEmpty()) {
                        val format = String.format("%-10s%-15s%-12s%-12s%-12s%s", "Uid", "| ActiveTime", "| BgTime", "| Usage(mAh)", "| Usage(%)", "| PkgName")
                        arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", format, -1L))
                        val iterator = hourlyApps.iterator()
                        while (iterator.hasNext()) {
                            val app = iterator.next()
                            val activeTime = app.foregroundTime.let { millis -> TimeFormatUtils.formatDuration(context, millis / 60000) }
                            val bgTime = app.backgroundTime.let { millis -> TimeFormatUtils.formatDuration(context, millis / 60000) }
                            arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", String.format("%-10s%-15s%-12s%-12s%-12s%s", app.count, "| ${activeTime}", "| ${bgTime}", "| ${String.format("%,4.1f", app.ratio)}", "| ${String.format("%.2f", app.rate)}", "| ${app.pkgUid.packageName}"), -1L))
                        }
                    }
                    arrayList.add(PowerModeHandler.createEntry("", "", -1L))
                    // After each slot both calendars move forward two hours. At 09:30 the slots 0,
                    // 2, 4, 6 and 8 are printed; after slot 8 the start becomes 10:00, which is
                    // past now, so the loop stops.
                    calendar.add(java.util.Calendar.HOUR, 2)
                    calendar2.add(java.util.Calendar.HOUR, 2)
                    if (calendar.timeInMillis > System.currentTimeMillis()) break
                }
                
                arrayList.add(PowerModeHandler.createEntry("------------------------------------Battery usage of last 7 days", "------------------------------------", -1L))
                // The 7-day section prints only its header when the daily list is empty.
                val batteryUsageDailyList = batteryUsageState.batteryUsageDailyList
                if (batteryUsageDailyList.isNotEmpty()) {
                    // The day calendar starts at exact midnight today and steps back one day per
                    // pass, so its date follows the list index.
                    val dayCalendar = java.util.Calendar.getInstance()
                    dayCalendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
                    dayCalendar.set(java.util.Calendar.MINUTE, 0)
                    dayCalendar.set(java.util.Calendar.SECOND, 0)
                    dayCalendar.set(java.util.Calendar.MILLISECOND, 0)
                    for (day in 0..6) {
                        // Index 6 - day walks the list from its last element down to index 0, with
                        // the last element labelled as today. The list therefore needs at least
                        // seven entries, oldest first.
                        val dailyItem = batteryUsageDailyList[6 - day] as DeviceUsageEntity?
                        if (dailyItem != null) {
                            val appList = dailyItem.appUsageEntityList
                            arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "Date: " + TimeFormatUtils.formatDate(dayCalendar.timeInMillis), -1L))
                            arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "TotalDischarge(%): " + (dailyItem.totalDischarge.toFloat() / 10.0f), -1L))
                            arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "TotalUsage(mAh): " + String.format("%,4.2f", dailyItem.totalUsageMah), -1L))
                            
                            arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "Screen on time: " + dailyItem.screenOnTime.let { millis -> TimeFormatUtils.formatDuration(context, millis / 60000) }, -1L))
                            arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "Screen off time: " + dailyItem.screenOffTime.let { millis -> TimeFormatUtils.formatDuration(context, millis / 60000) }, -1L))
                            
                            // The total comes from the entity itself. The notified count is
                            // computed here from the app entries.
                            if (dailyItem.hasAnomaly()) {
                                val anomalyCount = dailyItem.countAnomalies()
                                // An app with no anomalyInfo counts as not notified, because null
                                // == true is false.
                                val notifiedCount = appList.values.count { it.anomalyInfo?.isNotified == true }
                                arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "Anomaly detected: Yes (Total: " + anomalyCount + ", Notified: " + notifiedCount + ")", -1L))
                            } else {
                                arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "Anomaly detected: No", -1L))
                            }
                            
                            // Each day's apps go through the same filter and sort as the other
                            // sections.
                            val dailyApps = ArrayList(appList.values)
                            val filteredDailyApps = filterAndSortApps(context, dailyApps)
                            if (filteredDailyApps.isNotEmpty()) {
                                arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "App List:", -1L))
                                for (appEntity in filteredDailyApps) {
                                    arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "  [" + appEntity.pkgUid.packageName + "] UID:" + appEntity.count, -1L))
                                    // The per-app values use the same formats as the table rows
                                    // above: grouped with one decimal, and a plain two-decimal
                                    // percentage.
                                    val usageStr = String.format("%,4.1f", appEntity.ratio)
                                    val rate = String.format("%.2f", appEntity.rate)
                                    arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "    Battery: ${usageStr} mAh (${rate}%)", -1L))
                                    
                                    arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "    ActiveTime: ${appEntity.foregroundTime.let { millis -> TimeFormatUtils.formatDuration(context, millis / 60000) }}, BackgroundTime: ${appEntity.backgroundTime.let { millis -> TimeFormatUtils.formatDuration(context, millis / 60000) }}", -1L))
                                    arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "    WakeUp: ${appEntity.state} times, WakeLock: ${appEntity.startTime.let { millis -> TimeFormatUtils.formatDuration(context, millis / 60000) }}, CPU: ${appEntity.endTime.let { millis -> TimeFormatUtils.formatDuration(context, millis / 60000) }}", -1L))
                                    // These two values are printed with formatBytes, which uses
                                    // 1000-based units, not as durations.
                                    arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "    MobileData: ${formatBytes(appEntity.screenOffTime)}, WiFi: ${formatBytes(appEntity.chargeTime)}", -1L))
                                    arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "    GPS: ${appEntity.usageTime.let { millis -> TimeFormatUtils.formatDuration(context, millis / 60000) }}, BLE: ${appEntity.level} scans", -1L))
                                    
                                    val anomalyInfo = appEntity.anomalyInfo
                                    // Apps without anomaly info print "None". Otherwise the
                                    // description joins the type title, the raw type number, the
                                    // detection time and the notified state.
                                    val anomalyDesc = if (anomalyInfo == null) {
                                        "None"
                                    } else {
                                        var typeName = "Unknown"
                                        try {
                                            // Either the registry lookup or getString may throw
                                            // for an unregistered type; the catch below keeps the
                                            // "Unknown" fallback and the dump continues.
                                            val stringResId = AnomalyTypeRegistry.getTitleResId(anomalyInfo.anomalyType)
                                            typeName = context.getString(stringResId)
                                        } catch (e: Exception) {
                                            // Keeps "Unknown" when the type has no title
                                        }
                                        val notifiedStatus = if (anomalyInfo.isNotified) "Notified" else "Not notified"
                                        // A new formatter is made for each app, using the default
                                        // locale and time zone; "z" adds the zone name.
                                        val timeStr = SimpleDateFormat("MMM dd HH:mm z").format(Date(anomalyInfo.detectTime))
                                        "$typeName(${anomalyInfo.anomalyType}), $timeStr, $notifiedStatus"
                                    }
                                    
                                    arrayList.add(PowerModeHandler.createEntry("DC.BatteryUsage", "    Anomaly: $anomalyDesc", -1L))
                                }
                            }
                            arrayList.add(PowerModeHandler.createEntry("", "", -1L))
                        }
                        // The step back runs even when a day's entry is null, so the next date
                        // still matches the next index.
                        dayCalendar.add(java.util.Calendar.DAY_OF_YEAR, -1)
                    }
                }
               
                // The finished list holds the since-last-charge section, today's slots and the
                // 7-day section, in that order.
                return arrayList
            }
            1 -> {
                val list = ArrayList<DumpRecord?>(1)
                val optimizationRepository = AutoOptimizationRepository(context)
                val autoOptimizationEnabled = optimizationRepository.isAutoOptimizationEnabled()
                // The status and memory clean-up flags come straight from the repository.
                list.add(PowerModeHandler.createEntry("CyleVia", "status : $autoOptimizationEnabled", -1L))
                list.add(PowerModeHandler.createEntry("CyleVia", "clean up mem status : " + optimizationRepository.isCleanUpMemoryEnabled(), -1L))
                val simpleDateFormat = SimpleDateFormat("HH:mm:ss")
                // Only the time of day is shown; the date part of the optimization time is dropped
                // by the HH:mm:ss pattern.
                list.add(PowerModeHandler.createEntry("CyleVia", "displayed time : " + simpleDateFormat.format(optimizationRepository.getOptimizationTime().time), -1L))
                
                // The distributed time is read from the "pref_sm_security" preferences, not from
                // the repository.
                val sharedPrefs = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE)
                val editPrefs = sharedPrefs.edit()
                val random = Random()
                // Today's date is combined with the stored hour, minute and second. The defaults
                // are 3, 0 and 30 when a key is missing, so an empty file shows 03:00:30.
                val instance = java.util.Calendar.getInstance()
                instance.setTimeInMillis(System.currentTimeMillis())
                instance.set(java.util.Calendar.HOUR_OF_DAY, sharedPrefs.getInt("auto_opt_random_time_hour", 3))
                instance.set(java.util.Calendar.MINUTE, sharedPrefs.getInt("auto_opt_random_time_min", 0))
                instance.set(java.util.Calendar.SECOND, sharedPrefs.getInt("auto_opt_random_time_second", 30))
                
                list.add(PowerModeHandler.createEntry("CyleVia", "distributed time : " + simpleDateFormat.format(instance.time), -1L))
                // The raw form prints the stored ints without padding, so the defaults appear as
                // 3:0:30 rather than 03:00:30.
                list.add(PowerModeHandler.createEntry("CyleVia", "distributed time raw : " + sharedPrefs.getInt("auto_opt_random_time_hour", 3) + ":" + sharedPrefs.getInt("auto_opt_random_time_min", 0) + ":" + sharedPrefs.getInt("auto_opt_random_time_second", 30), -1L))
                
                return list
            }
            2 -> {
                val list = ArrayList<DumpRecord?>(1)
                val helper = AutoRestartHelper(context)
                list.add(PowerModeHandler.createEntry("AutoReboot", "support : " + AutoRebootConfig.isAutoRebootAllowed(), -1L))
                list.add(PowerModeHandler.createEntry("AutoReboot", "status : " + RebootUtils.isSilentAutoResetEnabled(context), -1L))
                // Three independent checks are reported: whether auto reboot is allowed at all,
                // whether the silent reset is enabled, and whether power off is currently allowed.
                list.add(PowerModeHandler.createEntry("AutoReboot", "changeable : " + RebootConditionChecker.isPowerOffAllowed(context), -1L))
                list.add(PowerModeHandler.createEntry("AutoReboot", "multi days : " + helper.isMultiDays(), -1L))
                
                // The schedule's resolver is used to read the stored reset hour and minute through
                // WelvoLioDbHelper.
                val schedule = helper.schedule
                val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
                val instance = java.util.Calendar.getInstance()
                instance.setTimeInMillis(System.currentTimeMillis())
                val contentResolver = schedule.resolver
                // The missing-key defaults are hour 3 and minute 0, so an unset schedule displays
                // 03:00. Locale.ENGLISH keeps the digits ASCII in any locale.
                instance.set(java.util.Calendar.HOUR_OF_DAY, WelvoLioDbHelper.getInt(contentResolver, "key_auto_reset_time_hour", 3))
                instance.set(java.util.Calendar.MINUTE, WelvoLioDbHelper.getInt(contentResolver, "key_auto_reset_time_min", 0))
                list.add(PowerModeHandler.createEntry("AutoReboot", "displayed time : " + simpleDateFormat.format(instance.time), -1L))
                // The distributed time is shown as the helper returns it, next to the displayed
                // time built above.
                list.add(PowerModeHandler.createEntry("AutoReboot", "distributed time : " + helper.getDistributedTime(), -1L))
                
                return list
            }
            3 -> {
                val list = ArrayList<DumpRecord?>(1)
                // This section contains only a header divider and a closing divider.
                list.add(PowerModeHandler.createEntry("------------------------------------BootInfo", "------------------------------------", -1L))
                list.add(PowerModeHandler.createEntry("------------------------------------", "------------------------------------", -1L))
                return list
            }
            4 -> {
                val list = ArrayList<DumpRecord?>(1)
                val info = context.getApplicationInfo()
                val tag = "DumpModuleSpref"
                // The preferences directory is located under the app's data dir, where the files
                // are stored as name.xml.
                val sprefDir = File(info.dataDir, "shared_prefs")
                if (sprefDir.exists() && sprefDir.isDirectory) {
                    val files = sprefDir.list()
                    // File.list returns null when the directory cannot be read, so both the null
                    // case and the empty case skip straight to the start and end markers.
                    if (files != null && files.size > 0) {
                        for (fileName in files) {
                            val prefFile = File("$sprefDir${File.separator}$fileName")
                            var creationTime = -1L
                            try {
                                // The creation time is read from the file's basic attributes. If
                                // that fails it stays -1 and the file is still dumped without a
                                // time.
                                val attributes = java.nio.file.Files.readAttributes(
                                    prefFile.toPath(),
                                    java.nio.file.attribute.BasicFileAttributes::class.java
                                )
                                creationTime = attributes.creationTime().toMillis()
                            } catch (e: Throwable) {
                                Log.w(tag, "err", e)
                            }
                            try {
                                // "settings.xml" yields "settings". A name without ".xml" makes
                                // lastIndexOf return -1, so substring throws; the catch logs it
                                // and that file is skipped.
                                val prefName = fileName.substring(0, fileName.lastIndexOf(".xml"))
                                list.add(PowerModeHandler.createEntry("SharedPref", "PREF : $prefName", creationTime))
                                // The file is opened by name through the normal SharedPreferences
                                // API, and its entries are appended right after the PREF line.
                                val prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                                dumpSharedPrefs(prefs, list)
                            } catch (e: Throwable) {
                                Log.w(tag, "err", e)
                            }
                        }
                    }
                }
                // The start marker is inserted at index 0 after the loop, so it comes before all
                // entries even though it is added last.
                list.add(0, PowerModeHandler.createEntry("SharedPref", "---- Device Care SharedPref S ----", -1L))
                list.add(PowerModeHandler.createEntry("SharedPref", "---- Device Care SharedPref E ----", -1L))
                return list
            }
            5 -> {
                val list = ArrayList<DumpRecord?>(7)
                val totalStorage = CommonUtils.getTotalStorage()
                val availableStorage = CommonUtils.getAvailableStorage()
                val usedStorage = CommonUtils.getUsedStorage()
                // The raw line prints the three values exactly as CommonUtils returns them, before
                // any formatting.
                list.add(PowerModeHandler.createEntry("DC.Storage", String.format("raw(total, available, used) : %s, %s, %s", totalStorage, availableStorage, usedStorage), -1L))
                list.add(PowerModeHandler.createEntry("DC.Storage", String.format("formatted(total, available, used) : %s, %s, %s",
                    GradientHelper.formatStorageSize(totalStorage),
                    GradientHelper.formatStorageSize(availableStorage),
                    GradientHelper.formatStorageSize(usedStorage)
                ), -1L))
                val decimalFormatter = DecimalUnits.INSTANCE
                // The DecimalUnits formatter gives a second formatted version next to the
                // GradientHelper one.
                list.add(PowerModeHandler.createEntry("DC.Storage", String.format("New formatted(total, available, used) : %s, %s, %s",
                    decimalFormatter.formatByteSize(context, totalStorage).text,
                    decimalFormatter.formatByteSize(context, availableStorage).text,
                    decimalFormatter.formatByteSize(context, usedStorage).text
                ), -1L))
                // The used percentage is truncated to a whole number, so 379 used out of 1000
                // prints 37.
                list.add(PowerModeHandler.createEntry("DC.Storage", String.format("used percent : %s ", ((usedStorage * 100) / totalStorage).toInt()), -1L))
                
                return list
            }
            6 -> {
                val list = ArrayList<DumpRecord?>(1)
                // One line reports whether performance optimization is available.
                list.add(PowerModeHandler.createEntry("PerformanceOptimization", "Performance Optimization avail : " + PerformanceOptimization.isAvailable(), -1L))
                return list
            }
            7 -> {
                val list = ArrayList<DumpRecord?>(1)
                list.add(PowerModeHandler.createEntry("------------------------------------DB", "------------------------------------", -1L))
                // The same readable database is used for the table dumps and for the Logging query
                // further down.
                val db = SmDatabaseHelper.getInstance(context.applicationContext).readableDatabase
                // dumpTable catches its own errors, so a missing table adds only its divider and a
                // blank line, and the dump continues with the next table.
                list.addAll(dumpTable(db, "settings"))
                list.addAll(dumpTable(db, "AnomalyTable"))
                list.addAll(dumpTable(db, "AnomalyDetectionHistoryData"))
                list.addAll(dumpTable(db, "AnomalyUserHandled"))
                list.addAll(dumpTable(db, "AppIssueHistory"))
                list.addAll(dumpTable(db, "high_cpu_consuming_process"))
                list.addAll(dumpTable(db, "AbnormalReset"))
                list.addAll(dumpTable(db, "MalwareNotified"))
                list.addAll(dumpTable(db, "HistorySummary"))
                list.addAll(dumpTable(db, "History"))
                list.addAll(dumpTable(db, "DB_HISTORY"))
                list.addAll(dumpTable(db, "ExtremeBatterySaverData"))
                val marsDb = MarsDatabase.getInstance(context.applicationContext).readableDatabase
                list.addAll(dumpTable(marsDb, "MARs_Settings"))
                
                try {
                    // The WorkManager database is opened directly by file path under no_backup,
                    // separately from the app's own helpers.
                    val workDbPath = context.dataDir.absolutePath + File.separator + "no_backup" + File.separator + "androidx.work.workdb"
                    // A failure to open the file is logged and the four WorkManager tables are
                    // left out. Once it is open, dumpTable handles its own query errors, so close
                    // is reached.
                    val workDb = SQLiteDatabase.openDatabase(workDbPath, null as SQLiteDatabase.CursorFactory?, 1)
                    list.addAll(dumpTable(workDb, "SystemIdInfo"))
                    list.addAll(dumpTable(workDb, "WorkName"))
                    list.addAll(dumpTable(workDb, "WorkTag"))
                    list.addAll(dumpTable(workDb, "WorkSpec"))
                    workDb.close()
                } catch (e: Throwable) {
                    Log.w("DumpModuleDB", "err", e)
                }

                // Logging rows are gathered bottom-up: a blank entry, the rows from last to first,
                // then the header. Reversing gives header, rows in cursor order, and a trailing
                // blank.
                val records = ArrayList<DumpRecord?>(1)
                records.add(PowerModeHandler.createEntry(" ", " ", -1L))
                val sQLiteQueryBuilder = SQLiteQueryBuilder()
                sQLiteQueryBuilder.setTables("Logging")
                try {
                    // No ordering or limit is given, so every Logging row is read in the order
                    // SQLite returns them, and each keeps its own timeStamp as the record time.
                    val cursor = sQLiteQueryBuilder.query(db, arrayOf("key", "value", "timeStamp"), null, null, null, null, null)
                    cursor?.use {
                        if (it.moveToLast()) {
                            // getColumnIndex returns -1 for a missing column, and reading index -1
                            // throws. The catch below keeps the rows already added, and the header
                            // and blank are still appended.
                            val keyIdx = it.getColumnIndex("key")
                            val valIdx = it.getColumnIndex("value")
                            val timeIdx = it.getColumnIndex("timeStamp")
                            do {
                                records.add(PowerModeHandler.createEntry(it.getString(keyIdx), it.getString(valIdx), it.getLong(timeIdx)))
                            } while (it.moveToPrevious())
                        }
                    }
                } catch (e: Throwable) {
                    Log.w("DumpModuleDB", "err", e)
                }
                
                records.add(PowerModeHandler.createEntry("------------------------------------Record", "------------------------------------", -1L))
                // After reversal the header comes first, matching the layout of the dumpTable
                // blocks.
                Collections.reverse(records)
                list.addAll(records)
                // A final blank entry separates the database section from whatever follows it.
                list.add(PowerModeHandler.createEntry(" ", " ", -1L))
                return list
            }
            8 -> {
                val list = ArrayList<DumpRecord?>(1)
                val deviceMemInfo = DeviceMemInfo()
                val memoryInfo = ActivityManager.MemoryInfo()
                val appContext = context.applicationContext
                val am = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                am.getMemoryInfo(memoryInfo)
                
                // Total, reserved and used are derived from the memory limit and ActivityManager
                // figures. With a limit of 8 GiB, totalMem of 7.5 GiB and availMem of 3 GiB,
                // reserved is 0.5 GiB and used is 4.5 GiB.
                deviceMemInfo.totalSize = SmUtils.getTotalMemoryLimit(appContext)
                val defaultTotalLimit = SmUtils.getTotalMemoryLimit(appContext)
                val hideSize = memoryInfo.totalMem
                deviceMemInfo.reservedSize = defaultTotalLimit - hideSize
                deviceMemInfo.availableSize = memoryInfo.availMem
                deviceMemInfo.usedSize = hideSize - deviceMemInfo.availableSize
                
                val totalLimit = SmUtils.getTotalMemoryLimit(appContext)
                // The zero check keeps the division away from a zero limit. Used memory is divided
                // by the limit rather than by totalMem: with the numbers above, 4.5 * 100 / 8
                // gives 56.25.
                deviceMemInfo.usedPercentage = if (totalLimit == 0L) 0.0f else (memoryInfo.totalMem - memoryInfo.availMem) * 100.0f / totalLimit
                
                // Each size is printed three ways: raw bytes, GradientHelper's format and the
                // BinaryUnits format.
                val usedByteStr = GradientHelper.formatMemorySize(context, deviceMemInfo.usedSize)
                val totalByteStr = GradientHelper.formatMemorySize(context, deviceMemInfo.totalSize)
                val hideByteStr = GradientHelper.formatMemorySize(context, deviceMemInfo.reservedSize)
                val freeByteStr = GradientHelper.formatMemorySize(context, deviceMemInfo.availableSize)
                
                val binaryFormatter = BinaryUnits.INSTANCE
                val usedSpace = binaryFormatter.formatByteSize(context, deviceMemInfo.usedSize).text
                val totalSpace = binaryFormatter.formatByteSize(context, deviceMemInfo.totalSize).text
                val hideSpace = binaryFormatter.formatByteSize(context, deviceMemInfo.reservedSize).text
                val freeSpace = binaryFormatter.formatByteSize(context, deviceMemInfo.availableSize).text
                
                list.add(PowerModeHandler.createEntry("RAM memory", "Total : ${deviceMemInfo.totalSize}(${totalByteStr}, ${totalSpace})", -1L))
                list.add(PowerModeHandler.createEntry("RAM memory", "Reserved : ${deviceMemInfo.reservedSize}(${hideByteStr}, ${hideSpace})", -1L))
                list.add(PowerModeHandler.createEntry("RAM memory", "Available : ${deviceMemInfo.availableSize}(${freeByteStr}, ${freeSpace})", -1L))
                list.add(PowerModeHandler.createEntry("RAM memory", "Used : ${deviceMemInfo.usedSize}(${usedByteStr}, ${usedSpace})", -1L))
                list.add(PowerModeHandler.createEntry("RAM memory", "UsedPercentage : ${deviceMemInfo.usedPercentage}(${deviceMemInfo.usedPercentage}%)", -1L))
                
                // The expanded size is read from Settings.Global with a default of 0, so a missing
                // setting reports RAM_PLUS as false.
                if (Settings.Global.getInt(context.contentResolver, "ram_expand_size", 0) > 0) {
                    list.add(PowerModeHandler.createEntry("RAM_PLUS", "true", -1L))
                    val jalriLorSize = Settings.Global.getInt(context.contentResolver, "ram_expand_size", 0)
                    // Sizes under 1024 use the MB string. Larger ones are divided by 1024 with
                    // integer division and use the GB string, so 1536 shows as 1.
                    val sizeStr = if (jalriLorSize < 1024) {
                        context.getString(R.string.ram_plus_virtual_memory_mb, String.format(Locale.getDefault(), "%d", jalriLorSize))
                    } else {
                        val gbSize = jalriLorSize / 1024
                        context.getString(R.string.ram_plus_virtual_memory_gb, String.format(Locale.getDefault(), "%d", gbSize))
                    }
                    list.add(PowerModeHandler.createEntry("RAM_PLUS", "size : $sizeStr", -1L))
                } else {
                    list.add(PowerModeHandler.createEntry("RAM_PLUS", "false", -1L))
                }
                return list
            }
            else -> {
                val list = ArrayList<DumpRecord?>(1)
                // The fallback branch reports two feature-support flags, one line each.
                list.add(PowerModeHandler.createEntry("EnhancedCpu", "Enhanced Processing avail : " + EnhancedCpuManager.isFeatureSupported(), -1L))
                list.add(PowerModeHandler.createEntry("EnhancedCpu", "Processing Speed avail : " + ProcessingSpeedManager.isFeatureSupported(), -1L))
                return list
            }
        }
    }

    companion object {
        @JvmStatic
        fun formatBytes(bytes: Long): String {
            return when {
                bytes >= 1_000_000_000 -> String.format("%.2f GB", bytes / 1_000_000_000.0)
                bytes >= 1_000_000     -> String.format("%.2f MB", bytes / 1_000_000.0)
                bytes >= 1_000         -> String.format("%.2f KB", bytes / 1_000.0)
                else                   -> "$bytes B"
            }
        }

        @JvmStatic
        fun dumpSharedPrefs(sharedPreferences: SharedPreferences, arrayList: ArrayList<DumpRecord?>) {
            val all = sharedPreferences.all
            if (all != null) {
                try {
                    val calendar = Calendar.getInstance()
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                    // The first run of 13 digits in a value is read as epoch milliseconds. A
                    // longer digit run still matches, on its first 13 digits. The calendar and
                    // formatter are reused for every key.
                    val compile = Pattern.compile("\\d{13}")
                    for ((key, value) in all) {
                        var valueStr = value?.toString() ?: "N/A"
                        try {
                            // Values holding a millisecond timestamp also get a readable date
                            val matcher = compile.matcher(valueStr)
                            if (matcher.find()) {
                                val substring = valueStr.substring(matcher.start(), matcher.end())
                                calendar.timeInMillis = java.lang.Long.parseLong(substring)
                                // The value becomes "yyyy-MM-dd HH:mm:ss.SSS (original)". The 1
                                // and 2 widths are only minimums and do not cut anything.
                                valueStr = String.format("%1s (%2s)", simpleDateFormat.format(calendar.time), valueStr)
                            }
                        } catch (e: Throwable) {
                            // A failed parse or format only logs the error; the unconverted value
                            // is still added for this key.
                            Log.e("DumpModuleSpref", "err", e)
                        }
                        arrayList.add(PowerModeHandler.createEntry("SharedPref", String.format("k : %1s, v : %2s", key, valueStr), -1L))
                    }
                } catch (e: Throwable) {
                    // An error outside the per-key handling stops the remaining keys, but the
                    // lines already added stay in the list.
                    Log.w("DumpModuleSpref", "err", e)
                }
            }
        }

        @JvmStatic
        fun dumpTable(db: SQLiteDatabase, table: String): ArrayList<DumpRecord?> {
            val arrayList = ArrayList<DumpRecord?>(1)
            arrayList.add(PowerModeHandler.createEntry(" ", " ", -1L))
            val sQLiteQueryBuilder = SQLiteQueryBuilder()
            sQLiteQueryBuilder.setTables(table)
            try {
                // The empty projection selects all columns, and the limit "1000" caps the rows
                // read.
                val cursor = sQLiteQueryBuilder.query(db, arrayOf<String>(), null, null, null, null, null, "1000")
                cursor?.use {
                    if (it.moveToLast()) {
                        val columnCount = it.getColumnCount()
                        // Each row becomes one space-separated line. A null cell appends as
                        // "null".
                        do {
                            val sb = StringBuilder()
                            for (i in 0 until columnCount) {
                                try {
                                    sb.append(it.getString(i))
                                    sb.append(" ")
                                } catch (e: SQLException) {
                                    sb.append("BLOB")
                                    sb.append(" ")
                                }
                            }
                            arrayList.add(PowerModeHandler.createEntry(table, sb.toString(), -1L))
                        } while (it.moveToPrevious())
                        
                        // The column-name line is added only when at least one row was read,
                        // because it sits inside the moveToLast branch. An empty table yields just
                        // the divider and the blank.
                        val columnNames = it.getColumnNames()
                        if (columnCount > 0) {
                            val sb2 = StringBuilder()
                            for (columnName in columnNames) {
                                sb2.append(columnName)
                                sb2.append(" ")
                            }
                            arrayList.add(PowerModeHandler.createEntry(table, sb2.toString(), -1L))
                        }
                    }
                }
            } catch (e: Throwable) {
                // A missing table or a failed query is logged here, and the entries collected so
                // far are still returned.
                Log.w("DumpModuleDB", "err", e)
            }
            
            arrayList.add(PowerModeHandler.createEntry("------------------------------------$table", "------------------------------------", -1L))
            // Before reversal the list reads: blank, last row down to first row, names, divider.
            // Reversing puts the divider and names on top.
            Collections.reverse(arrayList)
            return arrayList
        }

        @JvmStatic
        fun filterAndSortApps(context: Context, usages: ArrayList<AppUsageEntity>): ArrayList<AppUsageEntity> {
            val filteredAndSortedUsages = usages.stream()
                .filter(SwitchPredicate(4, z1_2(13, context)))
                .sorted(InteractiveGuideStateManager(14).comparator)
                .collect(Collectors.toCollection(com.samsung.scsp.framework.core.b_2(3)))
            return filteredAndSortedUsages as ArrayList<AppUsageEntity>
        }
    }
}
