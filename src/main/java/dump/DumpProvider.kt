/*
 * Builds diagnostic dump entries for one area of the app, chosen by the type given at
 * construction: processing flags, battery usage, the auto optimization and auto reboot schedules,
 * power sharing history, storage, RAM, a boot info header, shared preference files, or, for any
 * other type, a set of SQLite tables and the Logging table. onDcDump switches on type, fills a
 * fresh ArrayList through newEntry calls and returns it, so no state carries from one call to the
 * next. The companion helpers serve the branches: dumpTable renders one table as a self-contained
 * block, dumpPrefs appends one preference file's values, filterApps ranks apps by battery use and
 * formatBytes prints decimal sizes. Most reads of databases, providers, files and preferences are
 * wrapped so a failure is logged and whatever was already gathered is still returned.
 */
package dump

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.icu.util.Calendar
import android.provider.Settings
import android.util.Log
import app.battery.anomaly.AnomalyStringMapper
import app.cylevia.AutoOptimizationRepo
import autoreset.AutoRebootAlarmScheduler
import autoreset.AutoRebootConfig
import autoreset.AutoRebootPrefs
import app.battery2.BatteryDataRepository
import app.battery5.BatteryUsageState
import com.samsung.android.lool.R
import com.samsung.android.sm.battery.entity.AnomalyInfo
import com.samsung.android.sm.battery.entity.AppUsageEntity
import com.samsung.android.sm.ram.model.holder.DeviceMemInfo
import app.elrifen.SmDatabaseHelper
import app.elrifen.MarsDatabase
import app.datausage.DataUsageHelper
import app.dump.AppContextHelper
import app.dump.EnhancePerformanceHelper
import debug.test.DcDumpable
import debug.test.TestPreferenceHandler.newEntry
import app.util2.SharedUtils
import performance.LowHeatModeSupport
import reboot.history.WelvoLioDbHelper
import app.provider.contract.LoggingColumns
import welvolio.WelvoLioCondition
import units.BinaryUnit
import units.DecimalUnit
import app.analytics.util.AppUtils
import app.analytics.util.RebootUtils
import app.analytics.util.TimeFormatUtils
import storage.StorageUtils
import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.BasicFileAttributes
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.stream.Collectors

/**
 * type is the only state; it is fixed at construction and read on every onDcDump call, with 0
 * through 9 picking a named branch and every other value falling to the database dump.
 */
class DumpProvider(val type: Int) : DcDumpable {

    /**
     * Stateless helpers callable without an instance; dumpTable backs the default branch and
     * dumpPrefs backs dumpPrefFiles.
     */
    companion object {
        /** The key/value/time rows the dump entries are written to (the app's logging table). */
        @JvmField
        val CONTENT_URI: android.net.Uri = LoggingColumns.CONTENT_URI

        /**
         * Appends one entry per key to the caller's list, in whatever order the returned map
         * iterates, and returns nothing; a null map adds nothing.
         */
        fun dumpPrefs(preferences: SharedPreferences, list: ArrayList<Any>) {
            val all = preferences.all

            if (all == null) {
                return
            }
            try {
                // One Calendar and one formatter serve every key in the call; the formatter takes
                // the default locale and time zone, so the same millis can print differently on
                // differently set devices.
                val calendar = Calendar.getInstance()
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                // find() takes the first run of 13 digits anywhere in the text, so
                // "id1234567890123456" is read from its first 13 digits, 1234567890123; runs of 12
                // or fewer digits leave the value untouched.
                val compile: Pattern = Pattern.compile("\\d{13}")
                for (entry in all.entries) {
                    var displayValue: Any?
                    if (entry.value == null) {
                        // A null value prints as N/A; any other value uses its toString, so a
                        // string set prints as a bracketed list.
                        displayValue = "N/A"
                    } else {
                        displayValue = entry.value.toString()
                    }
                    // This inner try guards one value only: if parsing or formatting fails, the
                    // error is logged and the entry is still added with the unchanged text.
                    try {
                        // Values holding a 13-digit epoch millis get a readable date prepended
                        val matcher: Matcher = compile.matcher(displayValue.toString())
                        if (matcher.find()) {
                            val substring: String = displayValue.toString().substring(matcher.start(), matcher.end())
                            calendar.setTimeInMillis(substring.toLong())
                            // %1s and %2s are minimum widths of one and two, not argument
                            // positions, so they act as plain %s; the result reads "date (original
                            // value)".
                            displayValue = String.format("%1s (%2s)", simpleDateFormat.format(calendar.getTime()), displayValue)
                        }
                    } catch (th: Throwable) {
                        Log.e("DumpModuleSpref", "err", th)
                    }
                    // Every key becomes one entry "k : key, v : value" with -1L, the time passed
                    // wherever a row has no time of its own.
                    list.add(newEntry("SharedPref", String.format("k : %1s, v : %2s", entry.key, displayValue), -1L))
                }
            } catch (th: Throwable) {
                // A failure outside the per-value try ends the loop early; entries already
                // appended stay in the caller's list.
                Log.w("DumpModuleSpref", "err", th)
            }
        }

        /**
         * Returns a self-contained block for the table tableName. Errors are logged and never thrown, so
         * callers can chain tables one after another.
         */
        fun dumpTable(database: SQLiteDatabase, tableName: String): ArrayList<Any> {
            // The block is built back to front and reversed at the end: blank, rows from last to
            // first, column names, separator; after reversal it reads separator, column names,
            // rows in query order, blank.
            val arrayList: ArrayList<Any> = ArrayList<Any>(1)
            // This blank entry becomes the last line of the block after reversal, keeping
            // consecutive tables apart.
            arrayList.add(newEntry(" ", " ", -1L))
            val sQLiteQueryBuilder: SQLiteQueryBuilder = SQLiteQueryBuilder()
            sQLiteQueryBuilder.setTables(tableName)
            try {
                // An empty column array makes the builder select every column; the limit string
                // caps the block at 1000 rows, and use closes the cursor even when a row fails.
                sQLiteQueryBuilder.query(database, arrayOf<String>(), null as String?, null as Array<String?>?, null as String?, null as String?, null as String?, "1000").use { cursor ->
                    if (cursor != null && cursor.moveToLast()) {
                        // Walking from the last row backwards is what lets the final reverse
                        // restore query order; an empty result skips both the rows and the column
                        // line.
                        val count: Int = cursor.getColumnCount()
                        do {
                            val sb: StringBuilder = StringBuilder()
                            for (column in 0 until count) {
                                try {
                                    // A null column value appends as the text null.
                                    sb.append(cursor.getString(column))
                                    sb.append(" ")
                                } catch (th: Throwable) {
                                    // getString on a BLOB column raises an SQLException subtype,
                                    // printed as BLOB; any other error is rethrown to the outer
                                    // catch, which ends this table but keeps the rows already
                                    // read.
                                    if (th !is SQLException) {
                                        throw th
                                    }
                                    sb.append("BLOB")
                                    sb.append(" ")
                                }
                            }
                            arrayList.add(newEntry(tableName, sb.toString(), -1L))
                        } while (cursor.moveToPrevious())
                        val columnNames: Array<String> = cursor.getColumnNames()
                        // The column line is added after the rows so it lands directly under the
                        // separator once the list is reversed.
                        if (count > 0) {
                            val columnLine: StringBuilder = StringBuilder()
                            for (columnName in columnNames) {
                                columnLine.append(columnName)
                                columnLine.append(" ")
                            }
                            arrayList.add(newEntry(tableName, columnLine.toString(), -1L))
                        }
                    }
                }
            } catch (error: Throwable) {
                // Any failure, a missing table included, is logged here; the block still gets its
                // separator and trailing blank, so the caller sees the table name even with no
                // rows.
                Log.w("DumpModuleDB", "err", error)
            }
            // The separator goes in last so reversal makes it the block's first line, keyed by
            // dashes joined to the table name.
            arrayList.add(newEntry("------------------------------------" + tableName, "------------------------------------", -1L))
            Collections.reverse(arrayList)
            return arrayList
        }

        /**
         * Returns a new list and leaves the input alone; apps with usageMah of zero or below are
         * dropped. For usages 0, 5.2 and 12.0 the result holds 12.0 then 5.2, and equal usages
         * keep their input order because sorting an ordered stream is stable.
         */
        fun filterApps(
            context: Context,
            arrayList: ArrayList<AppUsageEntity>,
        ): ArrayList<AppUsageEntity> {
            // Keeps apps that used battery, highest usage first
            return arrayList.stream().filter { appUsageEntity: AppUsageEntity ->
                appUsageEntity.usageMah > 0
            }.sorted(Comparator { o1: AppUsageEntity, o2: AppUsageEntity ->
                o2.usageMah.compareTo(o1.usageMah)
            }).collect(
                Collectors.toCollection {
                    ArrayList<AppUsageEntity>()
                },
            )
        }

        /**
         * Uses powers of 1000, not 1024, with the largest unit whose threshold is reached: 1500000
         * gives 1.50 MB, 2500000000 gives 2.50 GB, and 999 or any negative count prints as plain
         * bytes. The decimal separator follows the default locale.
         */
        fun formatBytes(bytes: Long): String {
            return if (bytes >= 1000000000) {
                String.format("%.2f GB", bytes.toDouble() / 1.0E9)
            } else if (bytes >= 1000000) {
                String.format("%.2f MB", bytes.toDouble() / 1000000.0)
            } else if (bytes >= 1000) {
                String.format("%.2f KB", bytes.toDouble() / 1000.0)
            } else {
                bytes.toString() + " B"
            }
        }
    }

    /**
     * Every call builds a new list from state read at call time; nothing is cached between calls.
     */
    override fun onDcDump(context: Context): ArrayList<Any> {
        var batteryUsageInfo: BatteryUsageState?
        when (type) {
            0 -> {
                // One line per flag, each printing the boolean its helper returns.
                val dcArrayList: ArrayList<Any> = ArrayList(1)
                dcArrayList.add(newEntry("EnhancedCpu", "Enhanced Processing avail : " + EnhancePerformanceHelper.isEnhancedProcessingAvailable(), -1L))
                dcArrayList.add(newEntry("EnhancedCpu", "Processing Speed avail : " + AppContextHelper.isProcessingSpeedAvailable(), -1L))
                return dcArrayList
            }

            1 -> {
                // When the repository returns null or hasData is false the branch returns an empty
                // list; otherwise it writes three sections in order: since last charge, today in
                // two-hour slots, and the last seven days.
                batteryUsageInfo = BatteryDataRepository.getInstance(context).batteryUsageInfo
                val arrayList: ArrayList<Any> = ArrayList(1)
                if (batteryUsageInfo != null && batteryUsageInfo.hasData()) {
                    arrayList.add(newEntry("------------------------------------Battery usage since last charge", "------------------------------------", -1L))
                    val lastCharge = batteryUsageInfo.batteryUsageLastChargeList
                    arrayList.add(newEntry("DC.BatteryUsage", "Last charge time: " + Date(batteryUsageInfo.lastChargeTime), -1L))
                    // totalDischarge is divided by 10 for display, so a stored 153 prints as 15.3.
                    arrayList.add(newEntry("DC.BatteryUsage", "TotalDischarge(%): " + lastCharge.totalDischarge / 10.0f, -1L))
                    // %,4.2f groups thousands and keeps two decimals: 1234.5 prints as 1,234.50 in
                    // an English locale.
                    arrayList.add(newEntry("DC.BatteryUsage", "TotalUsage(mAh): " + String.format("%,4.2f", lastCharge.totalUsage), -1L))
                    val screenOnMs = lastCharge.screenOnTime
                    val screenOffMs = lastCharge.screenOffTime
                    val msPerMinute = 60000L
                    // Durations arrive in milliseconds and are cut to whole minutes by integer
                    // division before formatting, so 119999 ms shows as one minute.
                    arrayList.add(newEntry("DC.BatteryUsage", "Screen on time: " + TimeFormatUtils.formatDuration(context, screenOnMs / msPerMinute), -1L))
                    arrayList.add(newEntry("DC.BatteryUsage", "Screen off time: " + TimeFormatUtils.formatDuration(context, screenOffMs / msPerMinute), -1L))
                    // The map values are copied into a new list before ranking, so the
                    // repository's map is not reordered.
                    val chargeApps: ArrayList<AppUsageEntity> = filterApps(context, ArrayList(lastCharge.appUsageMap.values))
                    if (!chargeApps.isEmpty()) {
                        // The header and each row share one format string with fixed left-aligned
                        // widths, so columns line up unless a value is wider than its column,
                        // which pushes the rest of that row right.
                        arrayList.add(newEntry("DC.BatteryUsage", String.format("%-10s%-15s%-12s%-12s%-12s%s", "Uid", "| ActiveTime", "| BgTime", "| Usage(mAh)", "| Usage(%)", "| PkgName"), -1L))
                        val it: Iterator<AppUsageEntity> = chargeApps.iterator()
                        while (it.hasNext()) {
                            val app: AppUsageEntity = it.next()
                            val row: String = String.format("%-10s%-15s%-12s%-12s%-12s%s", app.uid, "| " + TimeFormatUtils.formatDuration(context, app.activeTime / 60000), "| " + TimeFormatUtils.formatDuration(context, app.backgroundTime / 60000), "| " + String.format("%,4.1f", app.usageMah), "| " + String.format("%.2f", app.usagePercent), "| " + app.pkgUid.pkgName)
                            arrayList.add(newEntry("DC.BatteryUsage", row, -1L))
                        }
                    }
                    arrayList.add(newEntry("", "", -1L))
                    arrayList.add(newEntry("------------------------------------Battery usage of today", "------------------------------------", -1L))
                    // calendar marks the start of the slot being printed and moves two hours per
                    // pass.
                    val calendar: java.util.Calendar = java.util.Calendar.getInstance()
                    // This is today's midnight with seconds left as they were.
                    calendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
                    calendar.set(java.util.Calendar.MINUTE, 0)
                    val slotEnd: java.util.Calendar = java.util.Calendar.getInstance()
                    slotEnd.set(java.util.Calendar.HOUR_OF_DAY, 2)
                    slotEnd.set(java.util.Calendar.MINUTE, 0)
                    // Two-hour slots of today, up to the current time
                    for (i in 0 until 24 step 2) {
                        // The label joins the month and day of calendar with the hour range
                        // formatHourRange gives for slot i.
                        arrayList.add(newEntry("DC.BatteryUsage", TimeFormatUtils.formatMonthDay(calendar.timeInMillis) + " " + TimeFormatUtils.formatHourRange(context, i), -1L))
                        // Key 6 of the hourly list is read as today, matching the daily map below
                        // where offset 0 reads key 6 under today's date; slot keys are the even
                        // hours 0 through 22.
                        val batteryUsageDay = batteryUsageInfo.batteryUsageHourlyList.getValue(6).getValue(i)
                        arrayList.add(newEntry("DC.BatteryUsage", "TotalDischarge(%): " + batteryUsageDay.totalDischarge / 10.0f, -1L))
                        arrayList.add(newEntry("DC.BatteryUsage", "TotalUsage(mAh): " + String.format("%,4.2f", batteryUsageDay.totalUsage), -1L))
                        arrayList.add(newEntry("DC.BatteryUsage", "Screen on time: " + TimeFormatUtils.formatDuration(context, batteryUsageDay.screenOnTime / 60000), -1L))
                        arrayList.add(newEntry("DC.BatteryUsage", "Screen off time: " + TimeFormatUtils.formatDuration(context, batteryUsageDay.screenOffTime / 60000), -1L))
                        // Each slot's apps are ranked the same way as the since-last-charge list,
                        // under their own header.
                        val slotApps: ArrayList<AppUsageEntity> = filterApps(context, ArrayList(batteryUsageDay.appUsageMap.values))
                        if (!slotApps.isEmpty()) {
                            arrayList.add(newEntry("DC.BatteryUsage", String.format("%-10s%-15s%-12s%-12s%-12s%s", "Uid", "| ActiveTime", "| BgTime", "| Usage(mAh)", "| Usage(%)", "| PkgName"), -1L))
                            val it2: Iterator<AppUsageEntity> = slotApps.iterator()
                            while (it2.hasNext()) {
                                val app: AppUsageEntity = it2.next()
                                arrayList.add(newEntry("DC.BatteryUsage", String.format("%-10s%-15s%-12s%-12s%-12s%s", app.uid, "| " + TimeFormatUtils.formatDuration(context, app.activeTime / 60000), "| " + TimeFormatUtils.formatDuration(context, app.backgroundTime / 60000), "| " + String.format("%,4.1f", app.usageMah), "| " + String.format("%.2f", app.usagePercent), "| " + app.pkgUid.pkgName), -1L))
                            }
                        }
                        // A blank entry closes each slot.
                        arrayList.add(newEntry("", "", -1L))
                        // After slot i prints, the start moves two hours on, and the loop stops
                        // once it passes now. At 09:30 slots 0, 2, 4, 6 and 8 print, and the check
                        // after slot 8 sees 10:00 and breaks.
                        calendar.add(java.util.Calendar.HOUR, 2)
                        slotEnd.add(java.util.Calendar.HOUR, 2)
                        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                            break
                        }
                    }
                    arrayList.add(newEntry("------------------------------------Battery usage of last 7 days", "------------------------------------", -1L))
                    // With an empty map only the section header is written.
                    val map = batteryUsageInfo.getDailyUsage()
                    if (!map.isEmpty()) {
                        // This calendar is truncated to midnight exactly and steps back one day
                        // per pass, so it labels each day.
                        val calendar = java.util.Calendar.getInstance()
                        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
                        calendar.set(java.util.Calendar.MINUTE, 0)
                        calendar.set(java.util.Calendar.SECOND, 0)
                        calendar.set(java.util.Calendar.MILLISECOND, 0)
                        for (dayOffset in 0..6) {
                            // Offset 0 reads key 6 as today and offset 6 reads key 0 as six days
                            // back; offset 2, for example, reads key 4 under the date two days
                            // before today. Keys with no entry are skipped.
                            val dayUsage = map[6 - dayOffset]
                            if (dayUsage != null) {
                                val usageMap = dayUsage.appUsageMap
                                arrayList.add(newEntry("DC.BatteryUsage", "Date: " + TimeFormatUtils.formatMonthDay(calendar.timeInMillis), -1L))
                                arrayList.add(newEntry("DC.BatteryUsage", "TotalDischarge(%): " + dayUsage.totalDischarge / 10.0f, -1L))
                                arrayList.add(newEntry("DC.BatteryUsage", "TotalUsage(mAh): " + String.format("%,4.2f", dayUsage.totalUsage), -1L))
                                arrayList.add(newEntry("DC.BatteryUsage", "Screen on time: " + TimeFormatUtils.formatDuration(context, dayUsage.screenOnTime / 60000), -1L))
                                arrayList.add(newEntry("DC.BatteryUsage", "Screen off time: " + TimeFormatUtils.formatDuration(context, dayUsage.screenOffTime / 60000), -1L))
                                if (dayUsage.hasAnomaly()) {
                                    // anomalyCount comes from the day record, while notifiedCount
                                    // counts app entries whose anomalyInfo is notified, an absent
                                    // anomalyInfo counting as not notified; the two come from
                                    // different sources and are not checked against each other.
                                    val anomalyCount: Int = dayUsage.getAnomalyCount()
                                    val notifiedCount = usageMap.values.count { entity -> entity.anomalyInfo?.isNotified == true }
                                    arrayList.add(
                                        newEntry(
                                            "DC.BatteryUsage",
                                            "Anomaly detected: Yes (Total: " + anomalyCount + ", Notified: " + notifiedCount + ")",
                                            -1L,
                                        ),
                                    )
                                } else {
                                    arrayList.add(newEntry("DC.BatteryUsage", "Anomaly detected: No", -1L))
                                }
                                // Same ranking as the other sections; a day whose apps all have
                                // zero usage gets no App List heading.
                                val dayApps: ArrayList<AppUsageEntity> = filterApps(context, ArrayList(usageMap.values))
                                if (!dayApps.isEmpty()) {
                                    arrayList.add(newEntry("DC.BatteryUsage", "App List:", -1L))
                                    val it3: Iterator<AppUsageEntity> = dayApps.iterator()
                                    while (it3.hasNext()) {
                                        val app: AppUsageEntity = it3.next()
                                        arrayList.add(newEntry("DC.BatteryUsage", "  [" + app.pkgUid.pkgName + "] UID:" + app.uid, -1L))
                                        arrayList.add(newEntry("DC.BatteryUsage", "    Battery: " + String.format("%,4.1f", app.usageMah) + " mAh (" + String.format("%.2f", app.usagePercent) + "%)", -1L))
                                        arrayList.add(newEntry("DC.BatteryUsage", "    ActiveTime: " + TimeFormatUtils.formatDuration(context, app.activeTime / 60000) + ", BackgroundTime: " + TimeFormatUtils.formatDuration(context, app.backgroundTime / 60000), -1L))
                                        arrayList.add(newEntry("DC.BatteryUsage", "    WakeUp: " + app.wakeUpCount + " times, WakeLock: " + TimeFormatUtils.formatDuration(context, app.wakeLockTime / 60000) + ", CPU: " + TimeFormatUtils.formatDuration(context, app.cpuTime / 60000), -1L))
                                        // Data volumes go through formatBytes, so they print in
                                        // powers of 1000.
                                        arrayList.add(newEntry("DC.BatteryUsage", "    MobileData: " + formatBytes(app.mobileDataBytes) + ", WiFi: " + formatBytes(app.wifiBytes), -1L))
                                        arrayList.add(newEntry("DC.BatteryUsage", "    GPS: " + TimeFormatUtils.formatDuration(context, app.gpsTime / 60000) + ", BLE: " + app.bleScanCount + " scans", -1L))
                                        val info: AnomalyInfo? = app.anomalyInfo
                                        var anomalyText = "None"
                                        // Apps without anomaly info print None; otherwise the line
                                        // reads title(type), detect time, and Notified or Not
                                        // notified.
                                        if (info != null) {
                                            var anomalyTitle = "Unknown"
                                            try {
                                                // getTitleRes maps the type to a string id; whatever
                                                // it or getString throws leaves the title as
                                                // Unknown.
                                                anomalyTitle = context.getString(AnomalyStringMapper.getTitleRes(info.anomalyType))
                                            } catch (th: Exception) {
                                                // keeps "Unknown" when no title exists for the type
                                            }
                                            var notifiedText: String?
                                            if (info.isNotified) {
                                                notifiedText = "Notified"
                                            } else {
                                                notifiedText = "Not notified"
                                            }
                                            // A new formatter per app, with the default locale and
                                            // time zone; z appends the zone's short name.
                                            val format = SimpleDateFormat("MMM dd HH:mm z").format(Date(info.detectTime))
                                            anomalyText = StringBuilder().append(anomalyTitle).append("(").append(info.anomalyType).append("), ").append(format).append(", ").append(notifiedText).toString()
                                        }
                                        arrayList.add(newEntry("DC.BatteryUsage", "    Anomaly: $anomalyText", -1L))
                                    }
                                }
                                arrayList.add(newEntry("", "", -1L))
                            }
                            // The step runs even when a day has no data, so later labels stay
                            // aligned with their keys.
                            calendar.add(java.util.Calendar.DAY_OF_YEAR, -1)
                        }
                    }
                }
                return arrayList
            }

            // The displayed time is the repository's next run, while the distributed time rebuilds
            // today's date with the hour, minute and second stored in pref_sm_security, defaulting
            // to 3, 0 and 30 when a key is missing.
            2 -> {
                val dcArrayList2: ArrayList<Any> = ArrayList(1)
                val autoOptimizationRepo: AutoOptimizationRepo = AutoOptimizationRepo(context)
                dcArrayList2.add(newEntry("CyleVia", "status : " + autoOptimizationRepo.isCyleViaEnabled(), -1L))
                dcArrayList2.add(newEntry("CyleVia", "clean up mem status : " + autoOptimizationRepo.isCleanupMemoryEnabled(), -1L))
                // HH:mm:ss drops the date, so only the time of day shows for both values.
                val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss")
                dcArrayList2.add(newEntry("CyleVia", "displayed time : " + simpleDateFormat.format(autoOptimizationRepo.getNextRunTime().time), -1L))
                val sharedPreferences: SharedPreferences = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE)
                val edit: SharedPreferences.Editor = sharedPreferences.edit()
                val random: Random = Random()
                val calendar: java.util.Calendar = java.util.Calendar.getInstance()
                calendar.setTimeInMillis(System.currentTimeMillis())
                calendar.set(java.util.Calendar.HOUR_OF_DAY, sharedPreferences.getInt("auto_opt_random_time_hour", 3))
                calendar.set(java.util.Calendar.MINUTE, sharedPreferences.getInt("auto_opt_random_time_min", 0))
                // Milliseconds stay as read from the clock, which the HH:mm:ss format never
                // prints.
                calendar.set(java.util.Calendar.SECOND, sharedPreferences.getInt("auto_opt_random_time_second", 30))
                dcArrayList2.add(newEntry("CyleVia", "distributed time : " + simpleDateFormat.format(calendar.time), -1L))
                // The raw line prints the same three ints unpadded, so defaults show as 3:0:30
                // against 03:00:30 above.
                dcArrayList2.add(newEntry("CyleVia", "distributed time raw : " + sharedPreferences.getInt("auto_opt_random_time_hour", 3) + ":" + sharedPreferences.getInt("auto_opt_random_time_min", 0) + ":" + sharedPreferences.getInt("auto_opt_random_time_second", 30), -1L))
                return dcArrayList2
            }

            3 -> {
                val dcArrayList3: ArrayList<Any> = ArrayList(1)
                // Each line calls a separate helper; the scheduler supplies multi days, the prefs
                // holder and the distributed time string.
                val autoRebootAlarmScheduler = AutoRebootAlarmScheduler(context)
                dcArrayList3.add(newEntry("AutoReboot", "support : " + AutoRebootConfig.isAutoRebootAllowed(), -1L))
                dcArrayList3.add(newEntry("AutoReboot", "status : " + RebootUtils.isSilentAutoResetEnabled(context), -1L))
                val isPowerOffAllowed: Boolean = WelvoLioCondition.isPowerOffAllowed(context)
                dcArrayList3.add(newEntry("AutoReboot", "changeable : $isPowerOffAllowed", -1L))
                dcArrayList3.add(newEntry("AutoReboot", "multi days : " + autoRebootAlarmScheduler.getMultiDays(), -1L))
                val autoResetScheduleHelper: AutoRebootPrefs = autoRebootAlarmScheduler.prefs
                // Locale.ENGLISH keeps the digits of the displayed time independent of the device
                // locale.
                val simpleDateFormat2 = SimpleDateFormat("HH:mm", Locale.ENGLISH)
                val resetTime: java.util.Calendar = java.util.Calendar.getInstance()
                resetTime.setTimeInMillis(System.currentTimeMillis())
                val contentResolver = autoResetScheduleHelper.resolver
                // Hour and minute come through WelvoLioDbHelper with the prefs holder's resolver,
                // falling back to 3 and 0, which display as 03:00.
                resetTime.set(java.util.Calendar.HOUR_OF_DAY, WelvoLioDbHelper.getInt(contentResolver, "key_auto_reset_time_hour", 3))
                resetTime.set(java.util.Calendar.MINUTE, WelvoLioDbHelper.getInt(contentResolver, "key_auto_reset_time_min", 0))
                dcArrayList3.add(newEntry("AutoReboot", "displayed time : " + simpleDateFormat2.format(resetTime.time), -1L))
                dcArrayList3.add(newEntry("AutoReboot", "distributed time : " + autoRebootAlarmScheduler.getDistributedTime(), -1L))
                return dcArrayList3
            }

            // Rows of the logging provider whose key is PririDexBatteryEventReceiver, read in
            // ascending _id order, each entry keeping its stored timeStamp rather than -1L.
            4 -> {
                val arrayList5: ArrayList<Any> = ArrayList()
                try {
                    context.getContentResolver().query(LoggingColumns.CONTENT_URI, arrayOf("value", "timeStamp"), "key=?", arrayOf("PririDexBatteryEventReceiver"), "_id ASC").use { query: android.database.Cursor? ->
                        if (query != null && query.moveToFirst()) {
                            // getColumnIndexOrThrow throws if either column is absent; the catch
                            // below logs it and the branch returns what it has, possibly nothing.
                            val columnIndexOrThrow: Int = query.getColumnIndexOrThrow("value")
                            val columnIndexOrThrow2: Int = query.getColumnIndexOrThrow("timeStamp")
                            // The header is only added when at least one row exists, so no history
                            // gives an empty list.
                            arrayList5.add(newEntry("------------------------------------Wireless power sharing history", "------------------------------------", -1L))
                            do {
                                arrayList5.add(newEntry("PririDexBatteryEventReceiver", query.getString(columnIndexOrThrow), query.getLong(columnIndexOrThrow2)))
                            } while (query.moveToNext())
                        }
                    }
                } catch (th: Throwable) {
                    Log.w("DumpModulePririDex", "Failed to read power sharing history", th)
                }
                return arrayList5
            }

            5 -> {
                // Each of the three figures is printed raw, through
                // DataUsageHelper.formatSizeDecimal and through DecimalUnit.FORMATTER, so the two
                // formatters can be compared side by side.
                val dcArrayList4: ArrayList<Any> = ArrayList<Any>(7)
                val totalStorageBytes: Long = StorageUtils.getTotalStorageBytes()
                val availableExternalStorageBytes: Long = StorageUtils.getAvailableExternalStorageBytes()
                val usedExternalStorageBytes: Long = StorageUtils.getUsedExternalStorageBytes()
                dcArrayList4.add(newEntry("DC.Storage", String.format("raw(total, available, used) : %s, %s, %s", totalStorageBytes, availableExternalStorageBytes, usedExternalStorageBytes), -1L))
                dcArrayList4.add(newEntry("DC.Storage", String.format("formatted(total, available, used) : %s, %s, %s", DataUsageHelper.formatSizeDecimal(totalStorageBytes), DataUsageHelper.formatSizeDecimal(availableExternalStorageBytes), DataUsageHelper.formatSizeDecimal(usedExternalStorageBytes)), -1L))
                val decimalUnit2: SharedUtils = DecimalUnit.FORMATTER
                dcArrayList4.add(newEntry("DC.Storage", String.format("New formatted(total, available, used) : %s, %s, %s", decimalUnit2.formatByteSize(context, totalStorageBytes).text, decimalUnit2.formatByteSize(context, availableExternalStorageBytes).text, decimalUnit2.formatByteSize(context, usedExternalStorageBytes).text), -1L))
                // Multiplying before dividing keeps the integer percent exact to the floor:
                // 30000000000 used of 128000000000 gives 23.
                dcArrayList4.add(newEntry("DC.Storage", String.format("used percent : %s ", ((usedExternalStorageBytes * 100) / totalStorageBytes).toInt()), -1L))
                return dcArrayList4
            }

            6 -> {
                val dcArrayList5: ArrayList<Any> = ArrayList(1)
                dcArrayList5.add(newEntry("PerformanceOptimization", "Performance Optimization avail : " + LowHeatModeSupport.isAvailable(), -1L))
                return dcArrayList5
            }

            7 -> {
                val dcArrayList6: ArrayList<Any> = ArrayList(1)
                // The DeviceMemInfo fields hold: minor the memory class bytes, printed as Total;
                // token that value minus totalMem, printed as Reserved; amount availMem, printed
                // as Available; recommendedPercent totalMem minus availMem, printed as Used; ratio
                // that used figure as a percent of minor.
                val deviceMemInfo: DeviceMemInfo = DeviceMemInfo()
                val memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
                // getMemoryInfo fills memoryInfo in place, so it must run before totalMem or
                // availMem is read; "activity" is the string behind Context.ACTIVITY_SERVICE.
                val applicationContext: Context = context.getApplicationContext()
                (applicationContext.getSystemService("activity") as ActivityManager).getMemoryInfo(memoryInfo)
                deviceMemInfo.minor = AppUtils.getMemoryClassBytes(applicationContext)
                val memoryClassBytes: Long = AppUtils.getMemoryClassBytes(applicationContext) - memoryInfo.totalMem
                deviceMemInfo.token = memoryClassBytes
                deviceMemInfo.amount = memoryInfo.availMem
                deviceMemInfo.recommendedPercent = (memoryInfo.totalMem - deviceMemInfo.amount)
                val memoryClassBytes2: Long = AppUtils.getMemoryClassBytes(applicationContext)
                // With minor 8000000000, totalMem 7500000000 and availMem 3000000000, token is
                // 500000000, the used figure 4500000000 and ratio 56.25; a zero memory class gives
                // 0 instead of dividing.
                deviceMemInfo.ratio = if (memoryClassBytes2 == 0L) 0.0f else (memoryInfo.totalMem - memoryInfo.availMem) * 100.0f / memoryClassBytes2
                // Each figure is formatted twice, by DataUsageHelper.formatSize and by
                // BinaryUnit.FORMATTER, and both appear in brackets after the raw byte count.
                val formatSize: String = DataUsageHelper.formatSize(context, deviceMemInfo.recommendedPercent)
                val formatSize2: String = DataUsageHelper.formatSize(context, deviceMemInfo.minor)
                val formatSize3: String = DataUsageHelper.formatSize(context, deviceMemInfo.token)
                val formatSize4: String = DataUsageHelper.formatSize(context, deviceMemInfo.amount)
                val binaryUnit: SharedUtils = BinaryUnit.FORMATTER
                val unitText: String = binaryUnit.formatByteSize(context, deviceMemInfo.recommendedPercent).text
                val unitText2: String = binaryUnit.formatByteSize(context, deviceMemInfo.minor).text
                val unitText3: String = binaryUnit.formatByteSize(context, deviceMemInfo.token).text
                val unitText4: String = binaryUnit.formatByteSize(context, deviceMemInfo.amount).text
                dcArrayList6.add(newEntry("RAM memory", "Total : " + deviceMemInfo.minor + "(" + formatSize2 + ", " + unitText2 + ")", -1L))
                dcArrayList6.add(newEntry("RAM memory", "Reserved : " + deviceMemInfo.token + "(" + formatSize3 + ", " + unitText3 + ")", -1L))
                dcArrayList6.add(newEntry("RAM memory", "Available : " + deviceMemInfo.amount + "(" + formatSize4 + ", " + unitText4 + ")", -1L))
                dcArrayList6.add(newEntry("RAM memory", "Used : " + deviceMemInfo.recommendedPercent + "(" + formatSize + ", " + unitText + ")", -1L))
                val usedRatio: Float = deviceMemInfo.ratio
                // usedPercentText is the same float as usedRatio with a percent sign, so the line
                // shows the number twice.
                val usedPercentText = deviceMemInfo.ratio.toString() + "%"
                dcArrayList6.add(newEntry("RAM memory", "UsedPercentage : " + usedRatio + "(" + usedPercentText + ")", -1L))
                // A missing ram_expand_size setting reads as 0, and zero or negative values report
                // RAM_PLUS false with no size line.
                if (Settings.Global.getInt(context.getContentResolver(), "ram_expand_size", 0) <= 0) {
                    dcArrayList6.add(newEntry("RAM_PLUS", "false", -1L))
                } else {
                    dcArrayList6.add(newEntry("RAM_PLUS", "true", -1L))
                    val sizeText: StringBuilder = StringBuilder()
                    sizeText.append("size : ")
                    val ramPlusSizeMb: Int = Settings.Global.getInt(context.getContentResolver(), "ram_expand_size", 0)
                    // Below 1024 the setting goes into the ram_plus_virtual_memory_mb string as
                    // is; otherwise it is divided by 1024, truncating, and goes into the _gb
                    // string, so 1536 shows 1 and 4096 shows 4.
                    if (ramPlusSizeMb < 1024) {
                        sizeText.append(context.getString(R.string.ram_plus_virtual_memory_mb, String.format(Locale.getDefault(), "%d", ramPlusSizeMb)))
                    } else {
                        val ramPlusSizeGb: Int = ramPlusSizeMb / 1024
                        val locale: Locale = Locale.getDefault()
                        sizeText.append(context.getString(R.string.ram_plus_virtual_memory_gb, String.format(locale, "%d", ramPlusSizeGb)))
                    }
                    dcArrayList6.add(newEntry("RAM_PLUS", sizeText.toString(), -1L))
                }
                return dcArrayList6
            }

            8 -> {
                val dcArrayList7: ArrayList<Any> = ArrayList(1)
                // Only a BootInfo heading and a closing dash line are emitted, with nothing
                // between them.
                dcArrayList7.add(newEntry("------------------------------------BootInfo", "------------------------------------", -1L))
                dcArrayList7.add(newEntry("------------------------------------", "------------------------------------", -1L))
                return dcArrayList7
            }

            9 -> return dumpPrefFiles(context)

            else -> {
                val dcArrayList: ArrayList<Any> = ArrayList(1)
                // Tables of the SmDatabaseHelper database are dumped one dumpTable block each, in
                // the order listed, then MARs_Settings from MarsDatabase, the WorkManager tables
                // and the Logging records. Since dumpTable logs its own errors, a missing table
                // yields just its separator and blank and the next table still runs.
                dcArrayList.add(newEntry("------------------------------------DB", "------------------------------------", -1L))
                val sQLiteDatabase: SQLiteDatabase = SmDatabaseHelper.getInstance(context.getApplicationContext()).getReadableDatabase()
                dcArrayList.addAll(dumpTable(sQLiteDatabase, "settings"))
                dcArrayList.addAll(dumpTable(sQLiteDatabase, "AnomalyTable"))
                dcArrayList.addAll(dumpTable(sQLiteDatabase, "AnomalyDetectionHistoryData"))
                dcArrayList.addAll(dumpTable(sQLiteDatabase, "AnomalyUserHandled"))
                dcArrayList.addAll(dumpTable(sQLiteDatabase, "AppIssueHistory"))
                dcArrayList.addAll(dumpTable(sQLiteDatabase, "high_cpu_consuming_process"))
                dcArrayList.addAll(dumpTable(sQLiteDatabase, "AbnormalReset"))
                dcArrayList.addAll(dumpTable(sQLiteDatabase, "MalwareNotified"))
                dcArrayList.addAll(dumpTable(sQLiteDatabase, "HistorySummary"))
                dcArrayList.addAll(dumpTable(sQLiteDatabase, "History"))
                dcArrayList.addAll(dumpTable(sQLiteDatabase, "DB_HISTORY"))
                dcArrayList.addAll(dumpTable(sQLiteDatabase, "ExtremeBatterySaverData"))
                dcArrayList.addAll(
                    dumpTable(
                        MarsDatabase.getInstance(context.getApplicationContext()).getReadableDatabase(),
                        "MARs_Settings",
                    ),
                )
                try {
                    // If the WorkManager database cannot be opened, its four tables are skipped
                    // and the rest of the dump continues.
                    val sQLiteDatabaseOpenDatabase: SQLiteDatabase = SQLiteDatabase.openDatabase(context.getDataDir().getAbsolutePath() + File.separator + "no_backup" + File.separator + "androidx.work.workdb", null as SQLiteDatabase.CursorFactory?, SQLiteDatabase.OPEN_READONLY)
                    dcArrayList.addAll(dumpTable(sQLiteDatabaseOpenDatabase, "SystemIdInfo"))
                    dcArrayList.addAll(dumpTable(sQLiteDatabaseOpenDatabase, "WorkName"))
                    dcArrayList.addAll(dumpTable(sQLiteDatabaseOpenDatabase, "WorkTag"))
                    dcArrayList.addAll(dumpTable(sQLiteDatabaseOpenDatabase, "WorkSpec"))
                    sQLiteDatabaseOpenDatabase.close()
                } catch (th: Throwable) {
                    Log.w("DumpModuleDB", "err", th)
                }
                // The Logging table is rendered like dumpTable but with three named columns, no
                // row limit and each entry's own timestamp; it is built back to front and reversed
                // so the Record heading comes first and rows follow in query order.
                val arrayList6: ArrayList<Any> = ArrayList(1)
                arrayList6.add(newEntry(" ", " ", -1L))
                val sQLiteQueryBuilder: SQLiteQueryBuilder = SQLiteQueryBuilder()
                sQLiteQueryBuilder.setTables("Logging")
                try {
                    sQLiteQueryBuilder.query(sQLiteDatabase, arrayOf("key", "value", "timeStamp"), null as String?, null as Array<String?>?, null as String?, null as String?, null as String?).use { cursor ->
                        if (cursor != null && cursor.moveToLast()) {
                            // getColumnIndex gives -1 for an absent column, which makes the reads
                            // below fail; the catch logs it and keeps rows already added.
                            val columnIndex: Int = cursor.getColumnIndex("key")
                            val columnIndex2: Int = cursor.getColumnIndex("value")
                            val columnIndex3: Int = cursor.getColumnIndex("timeStamp")
                            do {
                                arrayList6.add(newEntry(cursor.getString(columnIndex), cursor.getString(columnIndex2), cursor.getLong(columnIndex3)))
                            } while (cursor.moveToPrevious())
                        }
                    }
                } catch (error: Throwable) {
                    Log.w("DumpModuleDB", "err", error)
                }
                arrayList6.add(newEntry("------------------------------------Record", "------------------------------------", -1L))
                Collections.reverse(arrayList6)
                dcArrayList.addAll(arrayList6)
                // A closing blank entry ends the whole database dump.
                dcArrayList.add(newEntry(" ", " ", -1L))
                return dcArrayList
            }
        }
    }

    /**
     * For each file in dataDir/shared_prefs, adds a PREF entry carrying the file's creation time,
     * or -1L when the attributes cannot be read, then the file's values through dumpPrefs, which
     * loads it by name through getSharedPreferences.
     */
    private fun dumpPrefFiles(context: Context): ArrayList<Any> {
        val arrayList: ArrayList<Any> = ArrayList(1)
        val prefsDir: File = File(context.getApplicationInfo().dataDir, "shared_prefs")
        if (prefsDir.exists() && prefsDir.isDirectory()) {
            // list() returns null on an I/O error; a null or empty listing leaves only the start
            // and end markers.
            val list: Array<String>? = prefsDir.list()
            if (list != null && list.size > 0) {
                for (fileName in list) {
                    var creationTime: Long = -1L
                    try {
                        creationTime = Files.readAttributes(File(prefsDir.toString() + File.separator + fileName).toPath(), BasicFileAttributes::class.java).creationTime().toMillis()
                    } catch (th: Throwable) {
                        Log.w("DumpModuleSpref", "err", th)
                    }
                    try {
                        // The name is cut at its last .xml, so settings.xml becomes settings; a
                        // name without .xml makes lastIndexOf return -1, substring throws, and
                        // that file is logged and skipped without affecting the others.
                        val substring: String = fileName.substring(0, fileName.lastIndexOf(".xml"))
                        arrayList.add(newEntry("SharedPref", "PREF : $substring", creationTime))
                        dumpPrefs(context.getSharedPreferences(substring, Context.MODE_PRIVATE), arrayList)
                    } catch (error: Throwable) {
                        Log.w("DumpModuleSpref", "err", error)
                    }
                }
            }
        }
        // The start marker is inserted at index 0 after the loop, so it leads the list even though
        // it is added late; both markers appear even when the directory is missing.
        arrayList.add(0, newEntry("SharedPref", "---- Device Care SharedPref S ----", -1L))
        arrayList.add(newEntry("SharedPref", "---- Device Care SharedPref E ----", -1L))
        return arrayList
    }
}
