/*
 * Records a snapshot of settings and counts, one SALogger.insertStatusLog call per status ID, each
 * with a string value. Values come from system Settings tables, shared preferences, battery,
 * device security and widget stores, and process lists. Most are "1"/"0" flags, counters or raw
 * integers, and some helpers log their own status. Widgets are walked three times over
 * AppUtils.getAllWidgetIds: to OR their sizes into one bitmask, to OR their host-type bits, and to
 * log each widget's saved appearance. Suspicious apps listed in the ScpmSetting data are narrowed
 * to installed ones and counted by restriction state. The run ends by clearing the
 * weekly_status_logging_test preference when it is set.
 */
package app.worker

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateUtils
import android.util.Log
import androidx.picker3.widget.WidgetConfigManager
import com.samsung.android.sm.common.util.AutoRestartHelper
import app.battery.BatteryDBUtils
import app.battery.JalviBexHelper
import app.battery.BatterySettingUtils
import app.battery.ChargingInfoUtils
import app.battery.PowerSavingNudgeHelper
import app.battery.SettingsPrefs
import app.battery.rut.RutUtils
import app.battery.usage.BatteryRestrictDao
import app.caution.MelvoTiaHandler
import app.compat.DcFeatureConfig
import app.devicesecurity.DeviceSecurityDb
import app.logging2.SALogger
import performance.PerformanceOptimization
import app.performance.PrefsHelper
import app.powermode3.PowerModeConfig
import app.preview.WidgetSizeUtils
import app.selnetia.BackgroundRunningAppFactory
import app.selnetia.ValvaRenRepo
import kd.ScpmSetting
import app.util.RamUtils
import app.util.RebootUtils
import app.util.SmUtils
import app.widget.util2.AppUtils
import com.samsung.android.lool.R
import com.samsung.android.sm.cleaner.data.SuspiciousAppData
import com.samsung.android.sm.cleaner.scpm.ScpmManagerFactory
import com.samsung.android.sm.common.utils.RestrictionManager
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import com.samsung.android.util.SemLog
import processing.tile.EnhancedCpuManager
import processing.tile.ProcessingSpeedManager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.stream.Collectors
import suspicious.SuspiciousAppFilter
import suspicious.SuspiciousAppsUtil

class WeeklyStatusWorkItem : WorkInitializer {
    override fun initialize(context: Context) {
        // restrictedCounts is read by index: 0 sleeping, 1 deep sleeping, 2 unmonitored, matching
        // the three status IDs below.
        val weeklyCounts = BatteryRestrictDao(context).restrictedCounts
        SALogger.insertStatusLog(context.getString(R.string.statusID_SleepingAppsCount), weeklyCounts[0].toString())
        SALogger.insertStatusLog(context.getString(R.string.statusID_DeepSleepingAppsCount), weeklyCounts[1].toString())
        SALogger.insertStatusLog(context.getString(R.string.statusID_UnMonitoredAppsCount), weeklyCounts[2].toString())
        // A null or empty spcm_switch value is logged as "2", so a missing setting is kept apart
        // from an explicit value.
        SALogger.insertStatusLog(context.getString(R.string.statusID_AppPowerManagement_Put_Unused_Apps_To_Sleep), BatteryDBUtils.getValue(context.contentResolver, "spcm_switch", null).takeIf { !it.isNullOrEmpty() } ?: "2")
        SALogger.insertStatusLog(context.getString(R.string.statusID_AppPowerManagement_Local_Battery_Policy), if (PowerSavingNudgeHelper.isChinaPolicyOn(context)) "1" else "0")
        SALogger.insertStatusLog(context.getString(R.string.statusID_RemaningUsageTime), RutUtils.getDefaultRemainingTime(context).toString())
        if (EnhancedCpuManager.isFeatureSupported()) {
            val enhancedProcessingMode = Settings.Global.getInt(context.contentResolver, "sem_enhanced_cpu_responsiveness", 0)
            SALogger.insertStatusLog(context.getString(R.string.statusID_MoreBatterySettings_EnhancedProcessing), if (enhancedProcessingMode == 1) "1" else "0")
        }
        if (ProcessingSpeedManager.isFeatureSupported()) {
            val processingSpeedMode: Int = Settings.Global.getInt(context.contentResolver, "enhanced_processing", 0)
            SALogger.insertStatusLog(context.getString(R.string.statusID_MoreBatterySettings_ProcessingSpeed), processingSpeedMode.toString())
        }
        if (PerformanceOptimization.isSupported()) {
            val performanceOptValue: Int = Settings.Global.getInt(context.contentResolver, "sem_low_heat_mode", 0)
            SALogger.insertStatusLog(context.getString(R.string.statusID_MoreBatterySettings_PerformanceOptimization), performanceOptValue.toString())
        }
        SALogger.insertStatusLog(context.getString(R.string.statusID_MoreBatterySettings_Adaptive_Battery), if (BatterySettingUtils.isAdaptiveBatteryEnabled(context)) "1" else "0")
        if (BatterySettingUtils.isBatteryPercentVisible(context)) {
            SALogger.insertStatusLog(context.getString(R.string.statusID_MoreBatterySettings_ShowBatteryPercentage), if (BatterySettingUtils.isBatteryPercentShown(context)) "1" else "0")
        }
        if (BatterySettingUtils.isFastCableChargingSupported()) {
            // The fallback for a missing adaptive_fast_charging value depends on super fast
            // support: 1 when super fast charging is unsupported, 0 when it is supported.
            SALogger.insertStatusLog(context.getString(R.string.statusID_MoreBatterySettings_Fast_Cable_Charging), if (Settings.System.getInt(context.contentResolver, "adaptive_fast_charging", if (!BatterySettingUtils.isSuperFastCableSupported()) 1 else 0) == 1) "1" else "0")
        }
        if (BatterySettingUtils.isSuperFastCableSupported()) {
            SALogger.insertStatusLog(context.getString(R.string.statusID_MoreBatterySettings_Super_Fast_Cable_Charging), if (Settings.System.getInt(context.contentResolver, "super_fast_charging", 1) == 1) "1" else "0")
        }
        if (BatterySettingUtils.isFastWirelessChargingSupported()) {
            SALogger.insertStatusLog(context.getString(R.string.statusID_MoreBatterySettings_Fast_Wireless_Charging), if (Settings.System.getInt(context.contentResolver, "wireless_fast_charging", 1) == 1) "1" else "0")
        }
        // A result of -1 skips this entry. Otherwise only 1 is logged as "1" and any other value
        // as "0".
        if (ChargingInfoUtils.getChargingInfoAlways(context) != -1) {
            SALogger.insertStatusLog(context.getString(R.string.statusID_MoreBatterySettings_ShowChargingInformation), if (ChargingInfoUtils.getChargingInfoAlways(context) == 1) "1" else "0")
        }
        JalviBexHelper.instance.createPolicy().logStatus(context)
        // Auto optimization counts as on when the preference was never written, because of the
        // true default.
        val settingOn: Boolean = PrefsHelper.getInstance(context).prefs.getBoolean("auto_opt_enabled", true)
        SALogger.insertStatusLog(context.getResources().getString(R.string.statusID_AutoOptimization_Switch), if (settingOn) "1" else "0")
        if (settingOn) {
            val settingTime = context.getResources().getString(R.string.statusID_AutoOptimization_SetTime)
            val prefsHelper = PrefsHelper.getInstance(context)
            val timeInMillis = System.currentTimeMillis()
            val cal = Calendar.getInstance()
            cal.setTimeInMillis(timeInMillis)
            val prefs: SharedPreferences = prefsHelper.prefs
            // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND. The stored time
            // defaults to 03:00, and the seconds are fixed at 10.
            cal.set(11, prefs.getInt("auto_opt_time_hour", 3))
            cal.set(12, prefs.getInt("auto_opt_time_min", 0))
            cal.set(13, 10)
            // Next run is tomorrow when today's time has already passed
            if (cal.getTimeInMillis() <= timeInMillis) {
                cal.add(5, 1)
            }
            // Locale.ENGLISH keeps the digits in Western form whatever the device locale is.
            SALogger.insertStatusLog(settingTime, SimpleDateFormat("HH:mm", Locale.ENGLISH).format(cal.getTime()))
        }
        AutoRestartHelper(context).sendStatusLog()
        val autoScanAgreed = DeviceSecurityDb(context).getValue("permission_function_auto_scan_agreed")
        // The value is "1" when the key is absent (null) or exactly "true", and "0" for any other
        // stored string.
        SALogger.insertStatusLog(context.getString(R.string.statusID_AutoScanForMalware), if (!(autoScanAgreed == null || "true" == autoScanAgreed)) "0" else "1")
        if (RamUtils.isEnhancedAppLaunchSupported()) {
            SALogger.insertStatusLog(context.getString(R.string.statusID_FastAppLaunching), if (RamUtils.isZlaEnabled(context)) "1" else "0")
        }
        val widgetAnyIds = AppUtils.getAllWidgetIds(context)
        var sizes = 0
        // Sizes are ORed, so the log shows which sizes exist, not how many. Widgets of sizes 2 and
        // 4 give 6, and two widgets of size 4 still give 4.
        for (widgetId in widgetAnyIds) {
            sizes = sizes or AppUtils.getWidgetSize(context, widgetId)
        }
        val logValue = sizes.toString()
        Log.i("SMWidgetUtils", " sizes : $sizes, " + Integer.toBinaryString(sizes) + ", logValue : " + logValue)
        SALogger.insertStatusLog(context.getString(R.string.statusID_Glance_Widgets_Type), logValue)
        val widgetAnyIds2 = AppUtils.getAllWidgetIds(context)
        var hostTypes = 0
        for (widgetId in widgetAnyIds2) {
            val widgetOptions: Bundle = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId)
            // Map the host type to its logging bit
            var logValue2 = 0
            when (WidgetSizeUtils.getHostType(widgetOptions)) {
                0 -> logValue2 = 0
                1 -> logValue2 = 1
                2 -> logValue2 = 2
                4 -> logValue2 = 4
                16 -> logValue2 = 8
            }
            hostTypes = hostTypes or logValue2
        }
        val logValue3 = hostTypes.toString()
        Log.i("SMWidgetUtils", " hostTypes : $hostTypes, " + Integer.toBinaryString(hostTypes) + ", logValue : " + logValue3)
        SALogger.insertStatusLog(context.getString(R.string.statusID_Glance_Widgets_Host_Type), logValue3)
        val allWidgetIds = AppUtils.getAllWidgetIds(context)
        // Each widget's settings live in their own preferences file named by widget id, loaded
        // into a fresh WidgetConfig before logging.
        for (element in allWidgetIds) {
            val widgetId2 = element
            val config = WidgetConfig()
            val prefs = context.getSharedPreferences("pref_widget_settings_$widgetId2", Context.MODE_PRIVATE)
            WidgetConfigManager.loadConfigFromPreferences(prefs, config)
            val widgetSize = AppUtils.getWidgetSize(context, widgetId2)
            // The widget size picks the status ID variant for sizes 16, 2 and 4. Any other size
            // uses the unsuffixed ID, so per-size reports need these cases kept in step with
            // AppUtils.getWidgetSize.
            SALogger.insertStatusLog(context.getString(when (widgetSize) {
                16 -> R.string.statusID_Widget_Settings_Storage_And_Memory_Large;
                2 -> R.string.statusID_Widget_Settings_Storage_And_Memory_Small;
                4 -> R.string.statusID_Widget_Settings_Storage_And_Memory_Medium;
                else -> R.string.statusID_Widget_Settings_Storage_And_Memory
            }), (config.usageOption + 1).toString())
            SALogger.insertStatusLog(context.getString(when (widgetSize) {
                16 -> R.string.statusID_Widget_Settings_Background_Color_Large;
                2 -> R.string.statusID_Widget_Settings_Background_Color_Small;
                4 -> R.string.statusID_Widget_Settings_Background_Color_Medium;
                else -> R.string.statusID_Widget_Settings_Background_Color
            }), if (config.matchDark) "1" else if (config.bgColor == 0) "2" else "3")
            SALogger.insertStatusLog(context.getString(when (widgetSize) {
                16 -> R.string.statusID_Widget_Settings_Transparency_Large;
                2 -> R.string.statusID_Widget_Settings_Transparency_Small;
                4 -> R.string.statusID_Widget_Settings_Transparency_Medium;
                else -> R.string.statusID_Widget_Settings_Transparency
            }), (config.bgOpacityIndex + 1).toString())
            SALogger.insertStatusLog(context.getString(when (widgetSize) {
                16 -> R.string.statusID_Widget_Settings_Shape_Large;
                2 -> R.string.statusID_Widget_Settings_Shape_Small;
                4 -> R.string.statusID_Widget_Settings_Shape_Medium;
                else -> R.string.statusID_Widget_Settings_Shape
            }), (config.bgShape + 1).toString())
        }
        // Only the size of each collected list is logged. The request codes 1001 and 1005 select
        // the two process sets passed to collectProcesses.
        SALogger.insertStatusLog(context.getString(R.string.statusID_MemoryMainItem_BGApps_Count), BackgroundRunningAppFactory(context, false).collectProcesses(1001).size.toString())
        SALogger.insertStatusLog(context.getString(R.string.statusID_MemoryResidentApps_Count), BackgroundRunningAppFactory(context, false).collectProcesses(1005).size.toString())
        SALogger.insertStatusLog(context.getString(R.string.statusID_MemoryExcludeApps_Count), ValvaRenRepo(context).queryExceptedPkgUids().size.toString())
        SALogger.insertStatusLog(context.getString(R.string.statusID_MemoryJalriLorItem_Options), Settings.Global.getInt(context.contentResolver, "ram_expand_size", 0).toString())
        SALogger.insertStatusLog(context.getString(R.string.statusID_PowerMode_AdaptivePowerSaving), if (Settings.Global.getInt(context.contentResolver, "adaptive_power_saving_setting", 0) != 0) "1" else "0")
        PowerModeConfig.logStatus(context)
        SALogger.insertStatusLog(context.getString(R.string.statusID_MelvoTia_Switch), if (MelvoTiaHandler.getBooleanPref(context, "key_auto_care_switch", false)) "1" else "0")
        // The three agreement values are read before the disable check. Each is logged as "1" only
        // when it equals "true"; null counts as "0" here, unlike the auto scan entry above.
        val bgScanAgreed = DeviceSecurityDb(context).getValue("permission_function_background_auto_scan_agreed")
        val installScanAgreed = DeviceSecurityDb(context).getValue("permission_function_install_auto_scan_agreed")
        val usageAgreed = DeviceSecurityDb(context).getValue("permission_function_usage")
        if (DcFeatureConfig.isPropertyEnabled("security.antimalware.disable")) {
            SemLog.d("WeeklyStatus", "AntiMalware is disabled")
        } else {
            SALogger.insertStatusLog(context.getString(R.string.statusID_Device_Protection_Master), if ("true" == usageAgreed) "1" else "0")
            SALogger.insertStatusLog(context.getString(R.string.statusID_Device_Protection_Scan_Daily), if ("true" == bgScanAgreed) "1" else "0")
            SALogger.insertStatusLog(context.getString(R.string.statusID_Device_Protection_Scan_Installing), if ("true" == installScanAgreed) "1" else "0")
        }
        // The suspicious list comes from ScpmSetting and is narrowed to installed packages, so
        // every count below refers to apps present on the device.
        val scpmData: ScpmSetting = ScpmManagerFactory.createManager(context).getScpmData()
        val suspiciousAppUtil = SuspiciousAppsUtil(context)
        val restrictionManager: RestrictionManager = suspiciousAppUtil.restrictionManager
        val suspiciousApps = suspiciousAppUtil.getInstalledSuspiciousList(scpmData.suspiciousApps)
        SALogger.insertStatusLog(context.getString(R.string.statusID_Suspicious_DeepSleepType_DetectedCount), suspiciousApps.size.toString())
        // Both counts stream the same list through SuspiciousAppFilter with codes 3 and 4 and log
        // only the size of the collected result.
        SALogger.insertStatusLog(context.getString(R.string.statusID_Suspicious_DeepSleepType_NeverSleepCount), suspiciousApps.stream().filter(SuspiciousAppFilter(suspiciousAppUtil, 3)).collect(Collectors.toCollection { ArrayList<SuspiciousAppData>() }).size.toString())
        SALogger.insertStatusLog(context.getString(R.string.statusID_Suspicious_DeepSleepType_NotCanRestrictCount), suspiciousApps.stream().filter(SuspiciousAppFilter(suspiciousAppUtil, 4)).collect(Collectors.toCollection { ArrayList<SuspiciousAppData>() }).size.toString())
        var disabledCount = 0
        try {
            val pm: PackageManager = context.packageManager
            for (data in suspiciousApps) {
                val uniqueId = data.uniqueId
                val packageName = data.pkgName
                // Only apps that are not background restricted are counted. Enabled states 2, 3
                // and 4 are the PackageManager disabled, disabled-by-user and disabled-until-used
                // states.
                if (!restrictionManager.isBackgroundRestricted(uniqueId, packageName)) {
                    val setting: Int = pm.getApplicationEnabledSetting(data.pkgName)
                    if (setting == 2 || setting == 3 || setting == 4) {
                        disabledCount++
                    }
                }
            }
        } catch (e: Exception) {
        }
        // An exception anywhere in the loop above ends it early, and the count reached so far is
        // logged.
        SALogger.insertStatusLog(context.getString(R.string.statusID_Suspicious_DeepSleepType_DisabledAppCount), disabledCount.toString())
        var cleanCount = 0
        var notCleanCount = 0
        for (data2 in suspiciousApps) {
            try {
                val firstInstallTime = context.packageManager.getPackageInfo(data2.pkgName, 0).firstInstallTime
                // Integer division gives whole days, and only apps above 1 are judged. An app
                // installed 36 hours ago gives 1 and is skipped, while 50 hours gives 2.
                val elapsedDay = (System.currentTimeMillis() - firstInstallTime) / DateUtils.DAY_IN_MILLIS
                if (elapsedDay > 1) {
                    val uniqueId2 = data2.uniqueId
                    val packageName2 = data2.pkgName
                    // An app counts as clean when it is background restricted, doze restricted or
                    // not restrictable. Otherwise it is counted as not clean, and its package name
                    // is also sent as a background event.
                    if (restrictionManager.isBackgroundRestricted(uniqueId2, packageName2) || restrictionManager.isDozeRestricted(data2.uniqueId, data2.pkgName) || suspiciousAppUtil.isNotRestrictable(data2)) {
                        cleanCount++
                    } else {
                        notCleanCount++
                        SALogger.insertBackgroundEventWithDetail(context.getResources().getString(R.string.screenID_SuspiciousAppsNotification), context.getString(R.string.eventID_Suspicious_Not_Cleaned_PackageName), data2.pkgName)
                    }
                }
            } catch (e2: Exception) {
                // A failure for one package, such as one uninstalled since the list was built, is
                // logged and the loop moves on to the next app.
                Log.w("SuspiciousSALoggingUtil", "error:", e2)
            }
        }
        SALogger.insertStatusLog(context.getString(R.string.statusID_Suspicious_DeepSleepType_OneDayAgo_CleanAppCount), cleanCount.toString())
        SALogger.insertStatusLog(context.getString(R.string.statusID_Suspicious_DeepSleepType_OneDayAgo_NotCleanAppCount), notCleanCount.toString())
        SALogger.insertStatusLog(context.getString(R.string.statusId_Apex_Package_Size_Weekly), if (RebootUtils.hasActiveStagedSession(context)) "1" else "0")
        // The graph type defaults to 100 when preview_graph_type was never stored.
        SALogger.insertStatusLog(context.getString(R.string.statusID_BatteryGraph_Type), SettingsPrefs.getInstance(context).mPrefs.getInt("preview_graph_type", 100).toString())
        SALogger.insertStatusLog(context.getString(R.string.statusID_Block_Apps_With_Excessive_Ads), if (SmUtils.isBgAdRestricted(context)) "1" else "0")
        // The test flag is reset after one logging run, so setting it triggers a single run and
        // then goes back to false.
        if (PrefsHelper.getInstance(context).prefs.getBoolean("weekly_status_logging_test", false)) {
            val editor = PrefsHelper.getInstance(context).editor
            editor.putBoolean("weekly_status_logging_test", false)
            editor.apply()
        }
    }
}
