/*
 * Handles start requests that set up or resync the extreme battery saving state (EBS) and the app
 * suspension tied to it, choosing the work from the "ebs_from_extras" string extra. Every request
 * first needs a non-null intent and action, then passes the EbsUtils.shouldEnableEbs gate, and
 * otherwise does nothing. Most branches read the toggle value, the global "low_power" setting and
 * EbsUtils.isMinimalBatteryUse, then call the shared EbsControllerHolder controller or the
 * SuspensionManager instance. The app-init branch can also migrate an older limited-apps power
 * mode, using the lazily built ebsModeRunner to either turn that mode off or restore launcher,
 * theme and edge defaults.
 */
package com.samsung.android.sm.powermode.ebs.service

import android.app.UiModeManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ComponentInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.util.SparseArray
import base.NamedIntentService
import velvalia.EbsUtils
import debug.test.TestPreferenceHandler
import app.factories.SwitchInvoker
import security.role.EbsInitTask
import java.time.LocalTime
import java.util.Arrays
import java.util.Collections
import lowpower.EdgeFeatureSupport
import lowpower.PlatformFlags
import app.powermode.ExtremeBatteryToggle
import app.powermode.ItemSetCollection
import app.powermode.DisplayHandler
import app.powermode.MpsmSettings
import app.powermode.AutoBrightnessHandler
import app.powermode.DeviceProtectionCheckItem
import app.powermode.BackgroundAppHandler
import app.powermode.CpuLimitItem
import app.powermode.AodItem
import app.powermode.AppPowerCheckItem
import app.powermode.AdaptiveChargeReceiver
import app.powermode.RefreshRateToggle
import app.powermode.CoverRefreshRateItem
import app.powermode.AppUsageCheckItem
import app.powersave.EbsControllerHolder
import app.powersave.SuspensionManager
import settings.DarkModeBackup
import util.AnomalyMessageFormatter

/**
 * Service whose work all happens in onHandleIntent; the lifecycle overrides only log timestamps
 * and pass through to the base class.
 */
class EbsInitService : NamedIntentService("VelvaLia.EbsInitService") {
    /**
     * Built once per service instance, on first access only, which happens only in the app-init
     * migration path; the result of SwitchInvoker.invoke is cast to EbsInitTask, so a different
     * return type fails here with a ClassCastException.
     */
    val ebsModeRunner by lazy {
        SwitchInvoker(
            defaultMode,
            this
        ).invoke() as EbsInitTask
    }

    companion object {
        /**
         * Mode passed to SwitchInvoker when ebsModeRunner is built.
         */
        const val defaultMode = 0
        private const val TAG = "VelvaLia.EbsInitService"
        /**
         * Separate tag for the migration messages, which also go to the dump store through
         * TestPreferenceHandler.saveDump.
         */
        private const val DEBUG_TAG = "VelvaLia.EbsUtils"
    }

    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "onCreate at ${System.currentTimeMillis()}")
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy at ${System.currentTimeMillis()}")
        super.onDestroy()
    }

    override fun onHandleIntent(intent: Intent?) {
        // A null intent ends the request at once; a null action skips everything below through the
        // safe call, as does a missing "ebs_from_extras" extra.
        if(intent == null) {
            Log.w(TAG, "intent is null : ${intent}, or oneUI version failed")
            return
        }
        intent.action?.let { action ->
            Log.d(TAG, "onHandleIntent: $action")
            val ebsInitRequest = intent.getStringExtra("ebs_from_extras")
            if(ebsInitRequest != null) {
                Log.i(TAG, "ebs_from_extras: $ebsInitRequest at ${System.currentTimeMillis()}")
                val context = applicationContext
                // Support is checked before any request value is read, so on devices where this
                // returns false no setting or controller is touched.
                if(!EbsUtils.shouldEnableEbs(context)) {
                    Log.i(TAG, "Ebs not supportable !")
                    return
                }
                val controller = EbsControllerHolder.controller
                // Names the SuspensionManager companion; each branch below calls getInstance on it
                // with the application context.
                val workerConfig = SuspensionManager.Companion
                when (ebsInitRequest) {
                    "from_db_update" -> {
                        val isMinimalBattery = EbsUtils.isMinimalBatteryUse(applicationContext)
                        // True only when the toggle reads 1, global "low_power" is 1 and minimal
                        // battery use is already active; a missing "low_power" reads as -1 and
                        // makes it false.
                        val isPowerModeAndEbs = ExtremeBatteryToggle(applicationContext).getSettingValue() == 1
                                && Settings.Global.getInt(applicationContext.contentResolver, "low_power", -1) == 1
                                && isMinimalBattery
                        if(isPowerModeAndEbs) {
                            // Pre-set apps are reset only when all three conditions hold; the log
                            // after this block is written either way.
                            workerConfig.getInstance(applicationContext).resetPreSetApps()
                        }
                        Log.i(TAG, "set unsuspend pre set list")
                    }
                    "from_app_update", "from_reboot_complete", "from_locale_change" -> {
                        val isMinimalBattery = EbsUtils.isMinimalBatteryUse(applicationContext)
                        // Same three-way test as the database-update branch; app updates, reboots
                        // and locale changes all lead to the same backup-and-suspend step.
                        val isPowerModeAndEbs = ExtremeBatteryToggle(applicationContext).getSettingValue() == 1
                                && Settings.Global.getInt(applicationContext.contentResolver, "low_power", -1) == 1
                                && isMinimalBattery
                        if(isPowerModeAndEbs) {
                            // Runs again on each of these events, so the backup-and-suspend call
                            // is repeated whenever one of them arrives while EBS and power mode
                            // are on.
                            workerConfig.getInstance(applicationContext).backUpAndSuspendApps()
                        }
                    }
                    "from_power_mode_change" -> {
                        // The application is disabled before the new state is read, so this
                        // happens even when the extra is missing or the state is unchanged.
                        EbsUtils.disableMpsmApplication(applicationContext)
                        val intExtra =
                            intent.getIntExtra("ebs_new_state", -1)
                        // -1 is the default used when "ebs_new_state" is absent, so a missing
                        // extra only logs and changes nothing.
                        if (intExtra == -1) {
                            Log.e(TAG, "change Ebs new state error $intExtra")
                        } else {
                            val isMinimalBattery =
                                EbsUtils.isMinimalBatteryUse(applicationContext)
                            // Skips when the current state already equals the requested one:
                            // isMinimalBattery true with new state 1, or false with 0, is skipped.
                            // Any value other than 1 counts as off here, so 2 with
                            // isMinimalBattery false is also skipped.
                            if (isMinimalBattery == (intExtra == 1)) {
                                Log.e(
                                    TAG,
                                    "Ebs same new state skip update isMinimalBattery $isMinimalBattery new state $intExtra"
                                )
                            } else {
                                Log.w(
                                    TAG,
                                    "apply ebs new state $intExtra isMinimalBattery $isMinimalBattery"
                                )
                                // Reached only when the states differ; the raw extra value, not a
                                // normalized 0 or 1, is passed to setEbsState.
                                controller.getInstance(applicationContext)
                                    .setEbsState(intExtra)
                            }
                        }
                    }
                    "from_app_init" -> {
                        val contentResolver = applicationContext.contentResolver
                        // The older mode counts as on only when both global settings are exactly
                        // 1; a missing setting reads as -1.
                        val mpsmOldModeEnable = Settings.Global.getInt(contentResolver, "low_power", -1) == 1 &&
                                Settings.Global.getInt(contentResolver, "sem_power_mode_limited_apps_and_home_screen", -1) == 1
                        val message =
                            "isNeedEOSMpsmProcessing: mpsmOldModeEnable $mpsmOldModeEnable isSupport ${EbsUtils.shouldEnableEbs(applicationContext)}"
                        Log.i(DEBUG_TAG, message)
                        TestPreferenceHandler(applicationContext).saveDump(DEBUG_TAG, message, System.currentTimeMillis())
                        // Support is checked a second time here after being logged above; when
                        // both checks pass the request takes the migration path and returns at its
                        // end without running the resync below.
                        if (mpsmOldModeEnable && EbsUtils.shouldEnableEbs(applicationContext)) {
                            // The old limited-apps power mode is still on: clear it before moving to EBS
                            val value = ebsModeRunner
                            // The limited-apps setting is written to -1 first, through the context
                            // of the runner's owner, so a later app-init request no longer sees
                            // the old mode as on.
                            Settings.Global.putInt(
                                value.owner.applicationContext.contentResolver,
                                "sem_power_mode_limited_apps_and_home_screen",
                                -1
                            )
                            // Runner type 0 turns the old mode off through MpsmSettings and an
                            // external service; any other type restores launcher, theme, edge and
                            // EBS defaults instead.
                            when (value.type) {
                                0 -> {
                                    val runnerContext = value.context
                                    val settingsContext = runnerContext.applicationContext
                                    val mpsmSettings = MpsmSettings()
                                    // Items start null and stateCode "1" while the item array is
                                    // built; items and stateCode "11" are set afterwards, before
                                    // setMpsmEnabled is called.
                                    mpsmSettings.items = null
                                    mpsmSettings.stateCode = "1"
                                    mpsmSettings.context = settingsContext
                                    // Items are keyed by integer slot, using slots 0 to 8 and 10
                                    // to 12; AnomalyMessageFormatter.putItems is then given the
                                    // same array with 14 and 15.
                                    val array = SparseArray<Any>()
                                    array.put(8, AppUsageCheckItem(settingsContext, 0))
                                    array.put(1, CpuLimitItem(settingsContext))
                                    array.put(2, AodItem(settingsContext))
                                    array.put(3, AppPowerCheckItem(settingsContext))
                                    array.put(5, AppUsageCheckItem(settingsContext, 1))
                                    array.put(6, RefreshRateToggle(settingsContext))
                                    array.put(7, CoverRefreshRateItem(settingsContext))
                                    array.put(4, AdaptiveChargeReceiver(settingsContext))
                                    array.put(12, ExtremeBatteryToggle(settingsContext))
                                    array.put(0, AutoBrightnessHandler(settingsContext))
                                    array.put(10, DeviceProtectionCheckItem(settingsContext))
                                    array.put(11, BackgroundAppHandler(settingsContext))
                                    AnomalyMessageFormatter.putItems(settingsContext, array, 14, settingsContext, 15)
                                    mpsmSettings.items = array
                                    val dumpLogger = TestPreferenceHandler()
                                    dumpLogger.context = settingsContext
                                    mpsmSettings.dumpLogger = dumpLogger
                                    mpsmSettings.stateCode = "11"
                                    // The item set and the applier are both built over this one
                                    // SparseArray, so they see the same item objects.
                                    mpsmSettings.itemSet = ItemSetCollection(array)
                                    mpsmSettings.itemApplier = DisplayHandler(settingsContext, array)
                                    Log.i(DEBUG_TAG, "turnOffMpsmSettings")
                                    // Settings are turned off locally first, and the intent below
                                    // then asks the external power-saving service to stop as well.
                                    mpsmSettings.setMpsmEnabled(false)
                                    Log.i(value.tag, "turnOffMPSM by intent")
                                    // Explicit component intent; startService is called on the
                                    // runner's context, not the service's own context.
                                    val mpsmIntent = Intent("com.samsung.intent.action.MAX_POWER_SAVING_START_SERVICE")
                                    mpsmIntent.component = ComponentName(
                                        "com.sec.android.emergencylauncher",
                                        "com.sec.android.emergencylauncher.PowerSavingServiceStarter"
                                    )
                                    mpsmIntent.putExtra("enabled", false)
                                    mpsmIntent.putExtra("flag", 512)
                                    mpsmIntent.putExtra("skipdialog", true)
                                    mpsmIntent.putExtra("stay_in_current_screen", true)
                                    runnerContext.startService(mpsmIntent)
                                }
                                else -> {
                                    val runnerContext = value.context
                                    val tag = value.tag
                                    Log.i(tag, "reSetDefaultValue ")
                                    val homeIntent = Intent("android.intent.action.MAIN")
                                    val packageManager = runnerContext.applicationContext.packageManager
                                    homeIntent.addCategory("android.intent.category.HOME")
                                    // Queries home-screen activities with the same
                                    // "android.intent.action.MAIN" and home-category intent that
                                    // is later used to launch the launcher.
                                    val homeActivities = packageManager.queryIntentActivities(homeIntent, 640)
                                    val revertedPackages = HashSet<String>()
                                    for (info in homeActivities) {
                                        // Only activities with priority 0 or lower are re-enabled;
                                        // those with positive priority keep their current enabled
                                        // state.
                                        if (info.priority > 0) {
                                            continue
                                        }
                                        // A null package name is mapped to an empty string, which
                                        // is still added to the set and passed on.
                                        val packageName = info.activityInfo.packageName ?: ""
                                        Log.i(tag, "revertAllLauncherDisabledPackage: $packageName")
                                        // The set only removes duplicate package names, so the
                                        // logged size counts distinct packages while
                                        // setApplicationEnabledSetting runs once per matching
                                        // activity.
                                        revertedPackages.add(packageName)
                                        packageManager.setApplicationEnabledSetting(packageName, 1, 0)
                                    }
                                    Log.i(tag, "revertAllLauncherDisabledPackage size : ${revertedPackages.size}")
                                    val launcherPackageManager = runnerContext.applicationContext.packageManager
                                    // Any failure while enabling, defaulting or starting the
                                    // launcher is only logged, so the night theme, edge and EBS
                                    // steps below still run.
                                    try {
                                        val launcherComponent = ComponentName(
                                            "com.sec.android.app.launcher",
                                            "com.sec.android.app.launcher.activities.LauncherActivity"
                                        )
                                        // The launcher activity is enabled before it is made
                                        // default home and launched, since a disabled component
                                        // could not be started.
                                        launcherPackageManager.setComponentEnabledSetting(launcherComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
                                        val launchIntent = Intent()
                                        launchIntent.action = "android.intent.action.MAIN"
                                        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start
                                        // this activity.
                                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        launchIntent.addCategory("android.intent.category.HOME")
                                        launchIntent.setClassName(
                                            "com.sec.android.app.launcher",
                                            "com.sec.android.app.launcher.activities.LauncherActivity"
                                        )
                                        value.setDefaultHome(runnerContext, launcherComponent)
                                        runnerContext.startActivity(launchIntent)
                                    } catch (e: Exception) {
                                        Log.e(tag, "Exception ${e.message}")
                                    }
                                    Log.i(tag, "setDefaultNightModeSetting: ")
                                    val uiModeManager = runnerContext.getSystemService("uimode") as UiModeManager
                                    val darkModeBackup = DarkModeBackup()
                                    darkModeBackup.contentResolver = runnerContext.contentResolver
                                    // The dark mode backup values are stored first and the same
                                    // values are written to the dump store, which keeps a record
                                    // of what was put.
                                    darkModeBackup.putInt(1, "backup_dark_mode")
                                    darkModeBackup.putInt(0, "backup_dark_theme")
                                    darkModeBackup.putInt(0, "backup_dark_theme_scheduled")
                                    TestPreferenceHandler(runnerContext).saveDump(
                                        tag,
                                        "putSystemSettingsValue, backup_dark_mode: 1, backup_dark_theme: 0, backup_dark_theme_scheduled: 0",
                                        System.currentTimeMillis()
                                    )
                                    Settings.System.putInt(runnerContext.contentResolver, "display_night_theme_scheduled", 0)
                                    Settings.System.putInt(runnerContext.contentResolver, "display_night_theme_scheduled_type", 1)
                                    Settings.System.putInt(runnerContext.contentResolver, "display_night_theme_wallpaper", 1)
                                    // Night theme times are stored as minutes from midnight: 1140
                                    // and 420.
                                    Settings.System.putLong(runnerContext.contentResolver, "display_night_theme_on_time", 1140L)
                                    Settings.System.putLong(runnerContext.contentResolver, "display_night_theme_off_time", 420L)
                                    // Night theme times are stored in minutes; convert to nanoseconds of the day
                                    val minuteFactor = 60L
                                    // 1140000000000 × 60 = 68,400,000,000,000 ns, that is 68,400 s
                                    // or 19:00; the end below gives 420000000000 × 60 =
                                    // 25,200,000,000,000 ns, 25,200 s or 07:00, matching the
                                    // minute values stored above.
                                    val nightStart = LocalTime.ofNanoOfDay(1140000000000L * minuteFactor)
                                    uiModeManager.setCustomNightModeStart(nightStart)
                                    val nightEnd = LocalTime.ofNanoOfDay(minuteFactor * 420000000000L)
                                    uiModeManager.setCustomNightModeEnd(nightEnd)
                                    if (EdgeFeatureSupport.isEdgePanelSupported()) {
                                        Log.i(tag, "setDefaultEdgePanel: ")
                                        // The edge setting is 1 unless the panel is off by
                                        // default; PlatformFlags.useSecureEdgeSetting picks
                                        // whether it goes to the Secure or the Global table.
                                        val edgeEnable = if (!EdgeFeatureSupport.isEdgePanelDefaultOff()) 1 else 0
                                        if (PlatformFlags.useSecureEdgeSetting) {
                                            Settings.Secure.putInt(runnerContext.contentResolver, "edge_enable", edgeEnable)
                                        } else {
                                            Settings.Global.putInt(runnerContext.contentResolver, "edge_enable", edgeEnable)
                                        }
                                        // Launcher edge services are started only when the panel
                                        // is on by default.
                                        if (!EdgeFeatureSupport.isEdgePanelDefaultOff()) {
                                            try {
                                                val launcherServices = ArrayList<ComponentInfo>()
                                                val packageInfo = runnerContext.packageManager
                                                    .getPackageInfo("com.sec.android.app.launcher", 644)
                                                val services = packageInfo.services
                                                if (services != null) {
                                                    // A null services array leaves the list empty, so
                                                    // the loop below starts nothing.
                                                    Collections.addAll(launcherServices, *Arrays.copyOf(services, services.size))
                                                }
                                                for (info in launcherServices) {
                                                    val metaData = info.metaData
                                                    // Only services whose meta-data has this entry with
                                                    // this exact value are started; services without
                                                    // meta-data are skipped.
                                                    if (metaData != null && "edgeservice" == metaData.getString("samsung.mpsm")) {
                                                        val edgeIntent = Intent()
                                                        edgeIntent.setClassName("com.sec.android.app.launcher", info.name)
                                                        // Each start is posted to the main looper, so it
                                                        // runs later on the main thread, possibly after
                                                        // onHandleIntent has returned.
                                                        Handler(Looper.getMainLooper()).post {
                                                            runnerContext.startService(edgeIntent)
                                                        }
                                                    }
                                                }
                                            } catch (e: PackageManager.NameNotFoundException) {
                                                Log.e("VelvaLia.SettingUtils", " PackageInfo edge service Not Found ")
                                            }
                                        }
                                    } else {
                                        Log.i(tag, "EdgePanel not support ")
                                    }
                                    if (EdgeFeatureSupport.isEdgeLightingSupported()) {
                                        // 1 unless edge lighting is off by default; written to the
                                        // System table only when the feature is supported.
                                        val edgeLighting = if (!EdgeFeatureSupport.isEdgeLightingDefaultOff()) 1 else 0
                                        Log.i(tag, "setDefaultEdgeLighting: $edgeLighting")
                                        Settings.System.putInt(runnerContext.contentResolver, "edge_lighting", edgeLighting)
                                    } else {
                                        Log.i(tag, "EdgeLighting not support ")
                                    }
                                    Log.i(tag, "turnOnEbsSetting: ")
                                    // The EBS option is switched on in all cases, but the
                                    // controller state is set to 1 only when minimal battery use
                                    // already reads as active.
                                    Settings.Secure.putInt(runnerContext.contentResolver, "sem_power_mode_ebs_option", 1)
                                    if (EbsUtils.isMinimalBatteryUse(runnerContext)) {
                                        EbsControllerHolder.controller.getInstance(runnerContext.applicationContext)
                                            .setEbsState(1)
                                    }
                                }
                            }
                            // Ends the request after migration, so the resync below never runs in
                            // the same call.
                            return
                        } else {
                            EbsUtils.disableMpsmApplication(applicationContext)
                            val isMinimalBattery =
                                EbsUtils.isMinimalBatteryUse(applicationContext)
                            // Unlike the other branches this test leaves out isMinimalBattery, so
                            // it can be compared against it: toggle 1 and low_power 1 with
                            // isMinimalBattery false gives setEbsState(1); toggle 0 with
                            // isMinimalBattery true gives setEbsState(0).
                            val isPowerModeAndEbs =
                                ExtremeBatteryToggle(applicationContext).getSettingValue() == 1
                                        && Settings.Global.getInt(
                                    applicationContext.contentResolver,
                                    "low_power",
                                    -1
                                ) == 1
                            Log.i(
                                TAG,
                                "isMinimalBattery $isMinimalBattery isPowerModeAndEbs $isPowerModeAndEbs"
                            )
                            // When the two already agree, nothing is written to the controller.
                            if (isMinimalBattery != isPowerModeAndEbs) {
                                controller.getInstance(applicationContext)
                                    .setEbsState(if (isPowerModeAndEbs) 1 else 0)
                            }
                        }
                    }
                    else -> {
                        // Reached for any unrecognized "ebs_from_extras" value, after the support
                        // check has passed.
                        Log.e(TAG, "Ebs mode request missing from extra")
                    }
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i(TAG, "onStartCommand at ${System.currentTimeMillis()}")
        // Returns whatever the base class decides for this start.
        return super.onStartCommand(intent, flags, startId)
    }
}
