/*
 * Collects a weekly snapshot of device-care settings and counters and sends each through
 * SALogger.sendSettingValue as a status ID string resource paired with a string value. initialize
 * runs reportWeeklyStatus and then clears the weekly_status_logging_test preference.
 * reportWeeklyStatus reads settings providers, preference stores, helper objects, widget data,
 * process lists and package state in a fixed order. Toggles are mostly sent as 1 or 0 and counts
 * as decimal text. In this method only the disabled-app count and the per-app cleaning check catch
 * exceptions, so a failure anywhere else ends the run and skips every later report.
 */
package app.work2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.picker3.widget.WidgetConfigManager
import app.analytics.util.AppUtils
import app.widget.util2.AppUtils as WidgetAppUtils
import app.analytics.util.RamInfo
import app.analytics.util.RebootUtils
import autoreset.AutoRebootAlarmScheduler
import app.devicesecurity.DeviceSecurityDbUtils
import app.dump.AppContextHelper
import app.dump.EnhancePerformanceHelper
import app.exclusion.ValvaRenRepo
import app.selnetia.BackgroundRunningAppFactory
import app.glance2.WidgetUtils
import app.powermode.MpsmSettings
import app.widget.preview.TypeParams
import battery.AdaptiveBatteryHelper
import power.AppPowerHelper
import battery.BatteryProtectionSettings
import app.battery.ChargingInfoUtils
import app.battery.BatteryDBUtils
import com.samsung.android.lool.R
import com.samsung.android.sm.cleaner.data.SuspiciousAppData
import com.samsung.android.sm.cleaner.scpm.ScpmManagerFactory
import com.samsung.android.sm.common.utils.RestrictionManager
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import com.samsung.android.util.SemLog
import analytics.SALogger
import device.scpm.PrefsStore
import com.samsung.android.sm.config.FeatureConfig
import app.battery.usage.BatteryRestrictDao
import suspicious.SuspiciousAppFilter
import suspicious.SuspiciousAppsUtil
import app.performance.PrefsHelper
import performance.LowHeatModeSupport
import app.battery.rut.RutUtils
import app.caution.MelvoTiaHandler
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.stream.Collectors

class WeeklyStatusWorkItem : WorkerInitializer {
    override fun initialize(context: Context) {
        reportWeeklyStatus(context)

        // Reset weekly status logging test flag after execution
        val testPrefs =
            PrefsHelper.getInstance(context)
        // The flag is cleared only after reportWeeklyStatus returns, and only when it is set, so a
        // run that throws leaves it in place and an unset flag causes no write.
        if (testPrefs.prefs.getBoolean("weekly_status_logging_test", false)) {
            val resetEditor = PrefsHelper.getInstance(context).editor
            resetEditor.putBoolean("weekly_status_logging_test", false)
            resetEditor.apply()
        }
    }

    companion object {
        fun reportWeeklyStatus(context: Context) {

            // Report app restriction statistics (sleeping, deep sleeping, unmonitored apps)
            val restrictionList =
                BatteryRestrictDao(context).getRestrictedCounts()
            // The counts are read by position, so the list must hold at least three entries, in
            // the order sleeping, deep sleeping, unmonitored.
            SALogger.sendSettingValue(context.getString(R.string.statusID_SleepingAppsCount), restrictionList[0].toString())
            SALogger.sendSettingValue(context.getString(R.string.statusID_DeepSleepingAppsCount), restrictionList[1].toString())
            SALogger.sendSettingValue(context.getString(R.string.statusID_UnMonitoredAppsCount), restrictionList[2].toString())

            // Report app power management settings
            val spcmSwitch = BatteryDBUtils.getValue(context.contentResolver, "spcm_switch", null)
            // TextUtils.isEmpty covers a missing or empty spcm_switch value, which is sent as 2;
            // any other stored text is sent unchanged.
            SALogger.sendSettingValue(
                context.getString(R.string.statusID_AppPowerManagement_Put_Unused_Apps_To_Sleep),
                if (TextUtils.isEmpty(spcmSwitch)) "2" else spcmSwitch
            )
            SALogger.sendSettingValue(
                context.getString(R.string.statusID_AppPowerManagement_Local_Battery_Policy),
                if (AppPowerHelper.isLocalBatteryPolicyEnabled(context)) "1" else "0"
            )
            SALogger.sendSettingValue(
                context.getString(R.string.statusID_RemaningUsageTime),
                RutUtils.getDefaultRemainingTime(context).toString()
            )

            // Report enhanced performance settings if device supports it
            if (EnhancePerformanceHelper.isSupported()) {
                // Only a stored 1 counts as on; a missing key reads as 0, and any other number is
                // also sent as 0.
                val enhancedPerformance = Settings.Global.getInt(
                    context.contentResolver,
                    "sem_enhanced_cpu_responsiveness",
                    0
                )
                SALogger.sendSettingValue(
                    context.getString(R.string.statusID_MoreBatterySettings_EnhancedProcessing),
                    if (enhancedPerformance == 1) "1" else "0"
                )
            }

            // Report processing speed settings if device supports it
            if (AppContextHelper.isSupported()) {
                // Unlike the flag above, processing speed and low heat mode are sent as the raw
                // stored integers, 0 when unset.
                val processingSpeed =
                    Settings.Global.getInt(context.contentResolver, "enhanced_processing", 0)
                SALogger.sendSettingValue(
                    context.getString(R.string.statusID_MoreBatterySettings_ProcessingSpeed),
                    processingSpeed.toString()
                )
            }

            // Report low heat mode settings if device supports it
            if (LowHeatModeSupport.isSupported()) {
                val lowHeatMode =
                    Settings.Global.getInt(context.contentResolver, "sem_low_heat_mode", 0)
                SALogger.sendSettingValue(
                    context.getString(R.string.statusID_MoreBatterySettings_PerformanceOptimization),
                    lowHeatMode.toString()
                )
            }

            // Report adaptive battery setting
            SALogger.sendSettingValue(
                context.getString(R.string.statusID_MoreBatterySettings_Adaptive_Battery),
                if (AdaptiveBatteryHelper.isAdaptiveBatteryEnabled(context)) "1" else "0"
            )

            // Report battery percentage display setting if supported
            if (AdaptiveBatteryHelper.isBatteryPercentageSupported(context)) {
                SALogger.sendSettingValue(
                    context.getString(R.string.statusID_MoreBatterySettings_ShowBatteryPercentage),
                    if (AdaptiveBatteryHelper.isBatteryPercentageShown(context)) "1" else "0"
                )
            }

            // Fast cable charging (only if supported)
            if (AdaptiveBatteryHelper.isFastCableChargingSupported()) {
                // The default for a missing key depends on super fast support: with it, an unset
                // fast-charging key reads as 0 and is reported off; without it, unset reads as 1
                // and is reported on.
                val fastCableCharging = Settings.System.getInt(
                    context.contentResolver,
                    "adaptive_fast_charging",
                    if (AdaptiveBatteryHelper.isSuperFastChargingSupported()) 0 else 1
                )
                SALogger.sendSettingValue(
                    context.getString(R.string.statusID_MoreBatterySettings_Fast_Cable_Charging),
                    if (fastCableCharging == 1) "1" else "0"
                )
            }

            // Super fast cable charging (only if supported)
            if (AdaptiveBatteryHelper.isSuperFastChargingSupported()) {
                // Super fast and wireless fast charging default to 1, so an unset key is reported
                // as on.
                val superFastCableCharging = Settings.System.getInt(
                    context.contentResolver, "super_fast_charging",
                    1
                )
                SALogger.sendSettingValue(
                    context.getString(R.string.statusID_MoreBatterySettings_Super_Fast_Cable_Charging),
                    if (superFastCableCharging == 1) "1" else "0"
                )
            }

            // Fast wireless charging (only if supported)
            if (AdaptiveBatteryHelper.isFastWirelessChargingSupported()) {
                val fastWirelessCharging = Settings.System.getInt(
                    context.contentResolver,
                    "wireless_fast_charging",
                    1
                )
                SALogger.sendSettingValue(
                    context.getString(R.string.statusID_MoreBatterySettings_Fast_Wireless_Charging),
                    if (fastWirelessCharging == 1) "1" else "0"
                )
            }

            // Report charging information display setting if device supports it
            if (ChargingInfoUtils.getChargingInfoAlways(context) != -1) {
                // getChargingInfoAlways is queried twice: a first result of -1 skips the report,
                // and then a 1 sends 1 and any other value sends 0.
                SALogger.sendSettingValue(
                    context.getString(R.string.statusID_MoreBatterySettings_ShowChargingInformation),
                    if (ChargingInfoUtils.getChargingInfoAlways(context) == 1) "1" else "0"
                )
            }

            // Report battery protection settings
            BatteryProtectionSettings.getInstance()
                .sendStatusLog(context)

            // Report auto optimization settings
            val cyleViaPrefs = PrefsHelper.getInstance(context)
            // The switch defaults to on, so a device that never stored it reports 1 and also
            // reports a time below.
            val cyleViaEnabled = cyleViaPrefs.prefs.getBoolean("auto_opt_enabled", true)
            SALogger.sendSettingValue(
                context.resources.getString(R.string.statusID_AutoOptimization_Switch),
                if (cyleViaEnabled) "1" else "0"
            )

            // Report auto optimization time if enabled
            if (cyleViaEnabled) {
                val scheduledTime = context.resources.getString(R.string.statusID_AutoOptimization_SetTime)
                val timePrefs = PrefsHelper.getInstance(context)
                val currentTime = System.currentTimeMillis()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = currentTime
                // Defaults are 03:00. The calendar takes today's date with the saved hour and
                // minute at second 10, and moves a day ahead if that instant is not after now. A
                // 03:00 setting read at 14:00 becomes tomorrow 03:00:10, and since only HH:mm is
                // sent, the text is 03:00 either way.
                val savedHour = timePrefs.prefs.getInt("auto_opt_time_hour", 3)
                val savedMinute = timePrefs.prefs.getInt("auto_opt_time_min", 0)
                calendar[Calendar.HOUR_OF_DAY] = savedHour
                calendar[Calendar.MINUTE] = savedMinute
                calendar[Calendar.SECOND] = 10
                if (calendar.timeInMillis <= currentTime) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                }
                // Locale.ENGLISH keeps the digits in ASCII form whatever the device locale.
                SALogger.sendSettingValue(
                    scheduledTime,
                    SimpleDateFormat("HH:mm", Locale.ENGLISH).format(calendar.time)
                )
            }

            // Report auto reboot alarm settings
            AutoRebootAlarmScheduler(context).sendStatusLog()

            // Report security-related settings
            // Auto scan for malware
            val dbUtils = DeviceSecurityDbUtils(context)
            val autoScanValue =
                dbUtils.getValue("permission_function_auto_scan_agreed")
            // A null result counts as enabled and is sent as 1, unlike the device protection keys
            // below, where null gives 0; otherwise only the exact text true gives 1.
            SALogger.sendSettingValue(
                context.getString(R.string.statusID_AutoScanForMalware),
                if (autoScanValue == null || "true".equals(autoScanValue)) "1" else "0"
            )

            // Fast app launching (only if supported)
            if (RamInfo.isFastAppLaunchingSupported()) {
                SALogger.sendSettingValue(
                    context.getString(R.string.statusID_FastAppLaunching),
                    if (RamInfo.isFastAppLaunchingEnabled(context)) "1" else "0"
                )
            }

            // Report widget statistics
            run {
                // Each widget's size flag is OR-ed in, so the value records which sizes exist, not
                // how many: one widget of size 2 and two of size 16 give 18, binary 10010. With no
                // widgets the mask stays 0 and is sent as 0.
                val appWidgetIds = WidgetUtils.getAllWidgetIds(context)
                var combinedSizeFlags = 0
                for (widgetId in appWidgetIds) {
                    combinedSizeFlags =
                        combinedSizeFlags or WidgetAppUtils.getWidgetSize(context, widgetId)
                }
                val flagsString = combinedSizeFlags.toString()
                Log.i(
                    "SMWidgetUtils",
                    " sizes : " + combinedSizeFlags + ", " + Integer.toBinaryString(
                        combinedSizeFlags
                    ) + ", logValue : " + flagsString
                )
                SALogger.sendSettingValue(
                    context.getString(R.string.statusID_Glance_Widgets_Type),
                    flagsString
                )

                // Report widget host types
                var combinedHostTypes = 0
                for (widgetId in WidgetUtils.getAllWidgetIds(context)) {
                    val widgetOptions =
                        AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId)
                    val hostType = TypeParams.getHostType(widgetOptions)
                    // Host type 16 maps to flag 8 so the known types fill bits 1, 2, 4 and 8; type
                    // 0 and unknown types add nothing. Hosts of type 1 and 16 together give 9.
                    val hostTypeFlag = when (hostType) {
                        0 -> 0
                        1 -> 1
                        2 -> 2
                        4 -> 4
                        16 -> 8
                        else -> 0
                    }
                    combinedHostTypes = combinedHostTypes or hostTypeFlag
                }
                var hostTypesString = combinedHostTypes.toString()
                Log.i(
                    "SMWidgetUtils",
                    " hostTypes : " + combinedHostTypes + ", " + Integer.toBinaryString(
                        combinedHostTypes
                    ) + ", logValue : " + hostTypesString
                )
                SALogger.sendSettingValue(
                    context.getString(R.string.statusID_Glance_Widgets_Host_Type),
                    hostTypesString
                )
            }

            // Report detailed widget settings for each widget instance
            val appWidgetIds = WidgetUtils.getAllWidgetIds(context)
            for (widgetId in appWidgetIds) {
                val widgetConfig = WidgetConfig()
                // Each widget keeps its settings in its own preferences file named after its ID,
                // and WidgetConfig is filled from that file before any value is read.
                val widgetPrefs = context.getSharedPreferences(
                    "pref_widget_settings_$widgetId",
                    Context.MODE_PRIVATE
                )
                WidgetConfigManager.loadConfigFromPreferences(widgetPrefs, widgetConfig)
                // The size picks a size-specific status ID: 2 small, 4 medium, 16 large, any other
                // value the generic ID. Option, opacity and shape indexes are sent plus one, so
                // index 0 is reported as 1.
                val widgetSize = WidgetAppUtils.getWidgetSize(context, widgetId)
                SALogger.sendSettingValue(
                    context.getString(
                        when (widgetSize) {
                            2 -> R.string.statusID_Widget_Settings_Storage_And_Memory_Small
                            4 -> R.string.statusID_Widget_Settings_Storage_And_Memory_Medium
                            16 -> R.string.statusID_Widget_Settings_Storage_And_Memory_Large
                            else -> R.string.statusID_Widget_Settings_Storage_And_Memory
                        }
                    ),
                    (widgetConfig.usageOption + 1).toString()
                )
                // Dark matching takes precedence: matchDark sends 1 whatever the color; otherwise
                // a bgColor of 0 sends 2 and any other color 3.
                SALogger.sendSettingValue(
                    context.getString(
                        when (widgetSize) {
                            2 -> R.string.statusID_Widget_Settings_Background_Color_Small
                            4 -> R.string.statusID_Widget_Settings_Background_Color_Medium
                            16 -> R.string.statusID_Widget_Settings_Background_Color_Large
                            else -> R.string.statusID_Widget_Settings_Background_Color
                        }
                    ),
                    if (widgetConfig.matchDark) "1" else if (widgetConfig.bgColor == 0) "2" else "3"
                )
                SALogger.sendSettingValue(
                    context.getString(
                        when (widgetSize) {
                            2 -> R.string.statusID_Widget_Settings_Transparency_Small
                            4 -> R.string.statusID_Widget_Settings_Transparency_Medium
                            16 -> R.string.statusID_Widget_Settings_Transparency_Large
                            else -> R.string.statusID_Widget_Settings_Transparency
                        }
                    ),
                    (widgetConfig.bgOpacityIndex + 1).toString()
                )
                SALogger.sendSettingValue(
                    context.getString(
                        when (widgetSize) {
                            2 -> R.string.statusID_Widget_Settings_Shape_Small
                            4 -> R.string.statusID_Widget_Settings_Shape_Medium
                            16 -> R.string.statusID_Widget_Settings_Shape_Large
                            else -> R.string.statusID_Widget_Settings_Shape
                        }
                    ), (widgetConfig.bgShape + 1).toString()
                )
            }

            // Report memory management statistics (BG apps, resident apps, excluded apps, ram plus)
            // Count current background apps (type 1001)
            val bgAppsCount =
                BackgroundRunningAppFactory(context, false)
                    .collectProcesses(1001).size
            // A new BackgroundRunningAppFactory is built for each process type, and only the size
            // of the collected list is sent.
            SALogger.sendSettingValue(
                context.getString(R.string.statusID_MemoryMainItem_BGApps_Count),
                bgAppsCount.toString()
            )

            // Count current resident apps (type 1005)
            val residentAppsCount =
                BackgroundRunningAppFactory(context, false)
                    .collectProcesses(1005).size
            SALogger.sendSettingValue(
                context.getString(R.string.statusID_MemoryResidentApps_Count),
                residentAppsCount.toString()
            )

            // Count excluded apps
            val excludedAppsCount =
                ValvaRenRepo(context).queryExceptedUids().size
            SALogger.sendSettingValue(
                context.getString(R.string.statusID_MemoryExcludeApps_Count),
                excludedAppsCount.toString()
            )

            // Report ram plus setting
            val jalriLorOption = Settings.Global.getInt(context.contentResolver, "ram_expand_size", 0)
            // ram_expand_size is sent as stored, 0 when unset.
            SALogger.sendSettingValue(
                context.getString(R.string.statusID_MemoryJalriLorItem_Options),
                jalriLorOption.toString()
            )

            // Report adaptive power saving setting
            val adaptivePowerSaving = Settings.Global.getInt(
                context.contentResolver,
                "adaptive_power_saving_setting", 0
            )
            // Any non-zero value counts as on.
            SALogger.sendSettingValue(
                context.getString(R.string.statusID_PowerMode_AdaptivePowerSaving),
                if (adaptivePowerSaving != 0) "1" else "0"
            )

            // Report power saving mode settings
            MpsmSettings.sendStatusLog(context)

            // Report auto care switch setting
            val melvoTiaSwitch =
                MelvoTiaHandler.getBooleanPref(
                    context,
                    "key_auto_care_switch",
                    false
                )
            SALogger.sendSettingValue(
                context.getString(R.string.statusID_MelvoTia_Switch),
                if (melvoTiaSwitch) "1" else "0"
            )

            // Report device protection settings (security scanning)
            val periodicScanEnabled =
                DeviceSecurityDbUtils(context).getValue("permission_function_background_auto_scan_agreed")
            // All three protection values are read before the feature check, each through a fresh
            // DeviceSecurityDbUtils.
            val installScanEnabled =
                DeviceSecurityDbUtils(context).getValue("permission_function_install_auto_scan_agreed")
            val protectionEnabled =
                DeviceSecurityDbUtils(context).getValue("permission_function_usage")

            // Only report if anti-malware is not disabled
            if (FeatureConfig
                    .isEnabled("security.antimalware.disable")
            ) {
                // When the disable feature is on, only this debug line is written and none of the
                // three protection values is sent.
                SemLog.d("WeeklyStatus", "AntiMalware is disabled")
            } else {
                // Only the exact text true counts as on, so null or any other value is sent as 0.
                SALogger.sendSettingValue(
                    context.getString(R.string.statusID_Device_Protection_Master),
                    if ("true".equals(protectionEnabled)) "1" else "0"
                )
                SALogger.sendSettingValue(
                    context.getString(R.string.statusID_Device_Protection_Scan_Daily),
                    if ("true".equals(periodicScanEnabled)) "1" else "0"
                )
                SALogger.sendSettingValue(
                    context.getString(R.string.statusID_Device_Protection_Scan_Installing),
                    if ("true".equals(installScanEnabled)) "1" else "0"
                )
            }

            // Report suspicious app statistics by category
            val scpmManager = ScpmManagerFactory.createManager(context)
            // Every suspicious-app count below comes from the one list built from this SCPM
            // suspicious app data, so the total and the sub-counts share a base.
            val scpmData = scpmManager.scpmData
            val suspiciousUtil =
                SuspiciousAppsUtil(context)
            // The restriction manager comes from the same SuspiciousAppsUtil, so the disabled and
            // cleaning checks use one restriction source.
            val restrictionManager: RestrictionManager = suspiciousUtil.restrictionManager
            val suspiciousApps: List<SuspiciousAppData> = suspiciousUtil.getInstalledSuspiciousList(scpmData.suspiciousApps)

            // Total suspicious apps detected (deep sleep, not can restrict, never sleep)
            SALogger.sendSettingValue(
                context.getString(R.string.statusID_Suspicious_DeepSleepType_DetectedCount),
                suspiciousApps.size.toString()
            )

            // Count suspicious apps with never sleep issue
            @Suppress("UNCHECKED_CAST")
            val neverSleepApps: List<SuspiciousAppData> = suspiciousApps.stream()
                .filter(
                    SuspiciousAppFilter(
                        suspiciousUtil, 3
                    )
                )
                .collect(
                    Collectors.toCollection(
                        com.samsung.scsp.framework.core.b_2(6)
                    )
                ) as List<SuspiciousAppData>
            // Each filtered stream is collected into the collection that b_2(6) supplies and cast
            // to a List; only its size is used.
            SALogger.sendSettingValue(
                context.getString(R.string.statusID_Suspicious_DeepSleepType_NeverSleepCount),
                neverSleepApps.size.toString()
            )

            // Count suspicious apps that cannot be restricted
            @Suppress("UNCHECKED_CAST")
            val notCanRestrictApps: List<SuspiciousAppData> = suspiciousApps.stream()
                .filter(
                    SuspiciousAppFilter(
                        suspiciousUtil, 4
                    )
                )
                .collect(
                    Collectors.toCollection(
                        com.samsung.scsp.framework.core.b_2(6)
                    )
                ) as List<SuspiciousAppData>
            SALogger.sendSettingValue(
                context.getString(R.string.statusID_Suspicious_DeepSleepType_NotCanRestrictCount),
                notCanRestrictApps.size.toString()
            )

            // Count disabled suspicious apps (excluding restricted apps)
            var disabledAppsCount = 0
            val disabledAppsCountString =
                context.getString(R.string.statusID_Suspicious_DeepSleepType_DisabledAppCount)
            // The try wraps the whole loop, so an exception on one package, such as
            // getApplicationEnabledSetting rejecting an unknown name, ends counting there. The
            // status ID was resolved first, so the partial count is still sent, and it stays 0 if
            // the first checked package fails.
            try {
                val packageManager = context.packageManager
                for (appData in suspiciousApps) {
                    // Skip restricted apps
                    val packageName = appData.pkgName
                    if (restrictionManager.isBackgroundRestricted(appData.uniqueId, packageName)) {
                        continue
                    }
                    val enabledState = packageManager.getApplicationEnabledSetting(appData.pkgName)
                    // All three disabled states count; COMPONENT_ENABLED_STATE_DEFAULT and ENABLED
                    // do not.
                    if (enabledState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                        || enabledState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                        || enabledState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                    ) {
                        disabledAppsCount++
                    }
                }
            } catch (_: Exception) {
            }
            SALogger.sendSettingValue(
                disabledAppsCountString,
                disabledAppsCount.toString()
            )

            // Report suspicious apps cleaning status (cleaned vs not cleaned after 1 day)
            val cleanedAppsCountString =
                context.getString(R.string.statusID_Suspicious_DeepSleepType_OneDayAgo_CleanAppCount)
            val notCleanedAppsCountString =
                context.getString(R.string.statusID_Suspicious_DeepSleepType_OneDayAgo_NotCleanAppCount)
            var cleanedAppsCount = 0
            var notCleanedAppsCount = 0
            for (appData in suspiciousApps) {
                // The try sits inside the loop, so an app whose lookup fails, for example one no
                // longer installed, is logged and skipped while the rest are still counted.
                try {
                    // Check how long the app has been installed
                    val packageInfo =
                        context.packageManager.getPackageInfo(appData.pkgName, 0)
                    val installTime = packageInfo.firstInstallTime
                    // Integer division by 86,400,000 ms gives whole days, and only values above 1
                    // pass: an app installed 47 hours ago gives 1 and is skipped, while 49 hours
                    // gives 2. Apps that do not pass are in neither count.
                    val daysSinceInstall = (System.currentTimeMillis() - installTime) / 86400000
                    if (daysSinceInstall > 1) {
                        // App has been installed for more than 1 day
                        val pkgName = appData.pkgName
                        // An app counts as cleaned if it is background restricted, doze restricted
                        // or not restrictable; otherwise it counts as not cleaned and its package
                        // name is also sent as a separate event, once per such app.
                        if (restrictionManager.isBackgroundRestricted(appData.uniqueId, pkgName) || restrictionManager.isDozeRestricted(
                                appData.uniqueId,
                                pkgName
                            ) || suspiciousUtil.isNotRestrictable(appData)
                        ) {
                            // App has been cleaned/restricted
                            cleanedAppsCount++
                        } else {
                            // App has not been cleaned
                            notCleanedAppsCount++
                            SALogger.sendEventWithDetail(
                                context.resources.getString(R.string.screenID_SuspiciousAppsNotification),
                                context.getString(R.string.eventID_Suspicious_Not_Cleaned_PackageName),
                                appData.pkgName
                            )
                        }
                    }
                } catch (e: Exception) {
                    Log.w("SuspiciousSALoggingUtil", "error:", e)
                }
            }
            // An empty suspicious list sends 0 for both counts.
            SALogger.sendSettingValue(
                cleanedAppsCountString,
                cleanedAppsCount.toString()
            )
            SALogger.sendSettingValue(
                notCleanedAppsCountString,
                notCleanedAppsCount.toString()
            )

            // Report APEX package size weekly
            val apexPackageSize =
                if (RebootUtils.hasStagedSessions(context)) "1" else "0"
            // Sends only whether staged sessions exist, as 1 or 0.
            SALogger.sendSettingValue(
                context.getString(R.string.statusId_Apex_Package_Size_Weekly),
                apexPackageSize
            )

            // Report battery graph preview type
            val batteryGraphType = PrefsStore.getInstance(context).preferences
                .getInt("preview_graph_type", 100)
            // A graph type never stored is sent as 100.
            SALogger.sendSettingValue(
                context.getString(R.string.statusID_BatteryGraph_Type),
                batteryGraphType.toString()
            )

            // Report blocking of apps with excessive ads
            val adBlockingEnabled = AppUtils.isBgAdRestrictionEnabled(context)
            SALogger.sendSettingValue(
                context.getString(R.string.statusID_Block_Apps_With_Excessive_Ads),
                if (adBlockingEnabled) "1" else "0"
            )
        }
    }
}
