/*
 * Builds the advanced automation settings screen from a preference XML resource. In onCreate it
 * decides for each row, from feature flags, RAM class, the security package version and EULA
 * state, how K is called on it, and assigns this fragment to the t or u field of the rows it
 * keeps. onResume re-reads every switch from its backing store. onStart and onStop register and
 * drop a content observer on the silent auto reset secure setting. N launches in-package settings
 * screens for the two navigation rows, and d writes each switch change to its store and logs an
 * analytics event with 1 or 0.
 */
package app.automation.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.SeslSwitchPreferenceScreen
import androidx.preference.o_2
import androidx.preference.p_2
import app.util.SettingSearchUtils
import app.analytics.util.PackageVersionUtils
import app.analytics.util.RamInfo
import app.analytics.util.RebootUtils
import app.cylevia.AutoOptimizationRepo
import app.devicesecurity.DeviceSecurityDbUtils
import app.feature.AiPowerSavingSetter
import app.compat.DcFeatureConfig
import app.powermode3.AiPowerSavingModeViewModel
import app.scroll.BasePreferenceFragment
import app.search.SearchableFragment
import autoreset.AutoRebootAlarmScheduler
import autoreset.AutoRebootConfig
import analytics.SALogger
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.DcSwitchPreference
import com.samsung.android.sm.common.view.DisabledAppearanceSwitchPreference
import com.samsung.android.sm.security.model.eula.SecurityEulaManager
import com.samsung.android.util.SemLog
import debug.test.TestPreferenceHandler
import welvolio.WelvoLioCondition

/**
 * The fragment for the automation advanced settings.
 */
class AdvancedSettingsFragment : BasePreferenceFragment(), o_2, p_2, SearchableFragment {
    var autoOptimizationPref: SeslSwitchPreferenceScreen? = null
    var autoResetPref: SeslSwitchPreferenceScreen? = null
    /**
     * Set only in onAttach; any use before attach throws because the field is lateinit.
     */
    private lateinit var context: Context
    lateinit var viewModel: AiPowerSavingModeViewModel
    lateinit var screenID: String
    var adaptivePowerSavingPref: DisabledAppearanceSwitchPreference? = null
    var autoScanPref: DcSwitchPreference? = null
    var fastAppLaunchingPref: DcSwitchPreference? = null
    /**
     * Built once in onCreate; the auto optimization switch reads it in onResume and writes through
     * it in d.
     */
    lateinit var cyleViaManager: AutoOptimizationRepo
    lateinit var autoResetManager: AutoRebootAlarmScheduler
    /**
     * Created lazily in onStart and cleared in onStop only after a successful unregister, so a
     * failed unregister leaves the same instance to be reused and registered again.
     */
    var settingsObserver: SettingsObserver? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.screenID = getString(R.string.screenID_Automation)
        addPreferencesFromResource(R.xml.preference_advanced_settings)

        // Both managers must exist before the auto reset block below reads
        // autoResetManager.context.
        cyleViaManager = AutoOptimizationRepo(getContext())
        autoResetManager = AutoRebootAlarmScheduler(getContext())
        viewModel = ViewModelProvider(this)[AiPowerSavingModeViewModel::class.java]
        viewModel.adaptivePowerSavingOn.e(this, ViewModelObserver(this, 0))
        viewModel.isPowerSavingOn.e(this, ViewModelObserver(this, 1))
        getLifecycle().a(viewModel)

        // Auto Optimization
        autoOptimizationPref = findPreference(getString(R.string.key_advanced_settings_auto_optimization))
        // Both branches pass false to K, so the flag checked here makes no difference to the call
        // that follows.
        autoOptimizationPref?.let { pref ->
            if (DcFeatureConfig.isPropertyEnabled("dc.secure.phone")) {
                pref.K(false)
            } else {
                pref.K(false)
            }
        }

        // Auto Reset Pref
        autoResetPref = findPreference(getString(R.string.key_advanced_settings_auto_reset))
        // The fragment is assigned to t and u only when auto reboot is allowed; otherwise only
        // K(false) is applied.
        autoResetPref?.let { pref ->
            if (AutoRebootConfig.isAutoRebootAllowed()) {
                pref.D(WelvoLioCondition.isPowerOffAllowed(autoResetManager.context))
                pref.K(true)
                pref.t = this
                pref.u = this
            } else {
                pref.K(false)
            }
        }

        // Adaptive Power Saving
        adaptivePowerSavingPref = findPreference(getString(R.string.key_advanced_settings_adaptive_power_saving))
        adaptivePowerSavingPref?.let { pref ->
            // Check if adaptive power saving feature is enabled
            val isAiPowerSavingSupported = DcFeatureConfig.isPropertyEnabled("support.ai.powersaving")
            // When the property is off, no listener is set and the state lookup below is skipped.
            if (isAiPowerSavingSupported) {
                pref.K(true)
                pref.O(viewModel.isAdaptivePowerSavingOn())
                pref.H(viewModel.context.resources.getString(R.string.battery_mode_adaptive_power_saving_description_without_resolution))
                pref.t = this
                // update state
                val currentPowerMode = viewModel.powerModeManager.powerModeState.currentModeId
                val isWelnetixRoutineOn = viewModel.powerModeManager.isModeActive(currentPowerMode)
                val disableModeMsg = viewModel.powerModeManager.getDisableModeMsg(currentPowerMode)
                // adaptivePowerSavingPref was assigned just above, which this call needs because
                // it dereferences the field with !!.
                updateAdaptivePowerSavingState(disableModeMsg, isWelnetixRoutineOn)
            } else {
                pref.K(false)
            }
        }

        // Security Auto Scan
        val securityEulaManager = SecurityEulaManager(context)
        // All three conditions must hold for the row to be set up; for example, an agreed EULA
        // with a version code of 700299999 still falls below the threshold, so the else branch
        // runs.
        val isSecurityEulaAgreed = securityEulaManager.isAgreed()
        val securityPackageVersion = PackageVersionUtils.getVersionCode(context, "com.samsung.android.sm.devicesecurity")
        val isSecuritySupportAutoScanApp = securityPackageVersion >= 700300000
        val isSecurityEnabled = !DcFeatureConfig.isPropertyEnabled("security.remove")
        val showSecurityAutoScanPref = isSecurityEnabled && isSecurityEulaAgreed && isSecuritySupportAutoScanApp
        // Check our security auto scan pref
        autoScanPref = findPreference(getString(R.string.key_advanced_settings_security_auto_scan))
        autoScanPref?.let { pref ->
            if (showSecurityAutoScanPref) {
                pref.K(true)
                pref.t = this
                val autoScanValue = DeviceSecurityDbUtils(context)
                    .getValue("permission_function_auto_scan_agreed")
                // A missing value (null) counts as enabled, and otherwise only the exact string
                // "true" does, so "false" or any other text turns the switch off. onResume applies
                // the same rule.
                pref.O(autoScanValue == null || "true" == autoScanValue)
            } else {
                pref.K(false)
            }
        }

        // Fast App Launching
        fastAppLaunchingPref = findPreference(getString(R.string.key_advanced_settings_fast_app_launching))
        fastAppLaunchingPref?.let { pref ->
            if (RamInfo.isLowRam()) {
                pref.K(true)
                pref.t = this
            } else {
                pref.K(false)
            }
        }
    }

    /**
     * Each switch is refreshed from its store on every resume, so changes made on the screens
     * opened by N show up on return. A row absent from the XML is skipped by the null-safe calls.
     */
    override fun onResume() {
        super.onResume()

        // Update auto optimization switch
        autoOptimizationPref?.O(cyleViaManager.isCyleViaEnabled)

        // Update auto reset switch
        autoResetPref?.O(RebootUtils.isSilentAutoResetEnabled(autoResetManager.context))

        // Update auto scan switch
        autoScanPref?.let { pref ->
            val autoScanValue = DeviceSecurityDbUtils(context)
                .getValue("permission_function_auto_scan_agreed")
            pref.O(autoScanValue == null || "true" == autoScanValue)
        }

        // Update fast app launching switch
        fastAppLaunchingPref?.O(RamInfo.isFastAppLaunchingEnabled(context))

        listView?.F1 = false
    }

    override fun onStart() {
        super.onStart()
        // The observer uses a main-looper Handler, so its callbacks arrive on the main thread. It
        // is registered with notifyForDescendants set to true.
        val uriAutoReset = Settings.Secure.getUriFor("sec_silent_auto_reset")
        if (settingsObserver == null) {
            settingsObserver = SettingsObserver(this, Handler(Looper.getMainLooper()))
        }
        val contentResolver = context.contentResolver
        contentResolver.registerContentObserver(uriAutoReset, true, settingsObserver!!)
    }

    /**
     * A failed unregister is only logged, and the field keeps the observer.
     */
    override fun onStop() {
        super.onStop()
        settingsObserver?.let {
            try {
                context.contentResolver.unregisterContentObserver(it)
                settingsObserver = null
            } catch (e: Exception) {
                Log.w("AdvancedSettingsFragment", "err", e)
            }
        }
    }

    /**
     * The first search highlight runs here; onSearch repeats it for later searches.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Do search key action for search list
        highlightSearchedPreference()
    }

    /**
     * A null key or any key other than the two navigation rows falls through and still returns
     * true.
     */
    override fun N(preference: Preference): Boolean {
        preference.A?.let { key ->
            when (key) {
                getString(R.string.key_advanced_settings_auto_optimization) -> {
                    startSettingsAction("com.samsung.android.sm.ACTION_AUTO_OPTIMIZATION_SETTING")
                    SALogger.sendEvent(screenID, context.getString(R.string.eventID_Automation_AutoOptimization))
                    return true
                }

                getString(R.string.key_advanced_settings_auto_reset) -> {
                    startSettingsAction("com.samsung.android.sm.ACTION_AUTO_RESET_SETTING")
                    SALogger.sendEvent(screenID, context.getString(R.string.eventID_Automation_AutoRestart))
                    return true
                }
            }
        }
        return true
    }

    /**
     * Every row routed here is expected to be a two-state switch, since newValue is cast to
     * Boolean before the key is checked.
     */
    override fun d(preference: Preference, newValue: Any): Boolean {
        val newState = newValue as Boolean
        preference.A?.let { key ->
            when (key) {
                getString(R.string.key_advanced_settings_auto_optimization) -> {
                    // The secondary object of the repo's prefs is used as an Editor. The flag is
                    // written with an asynchronous apply, and the schedule is then updated with
                    // the same state.
                    val editor = cyleViaManager.prefs.secondary as SharedPreferences.Editor
                    editor.putBoolean("auto_opt_enabled", newState)
                    editor.apply()
                    cyleViaManager.updateSchedule(newState)
                    logToggleEvent(context.getString(R.string.eventID_Automation_AutoOptimization_Switch), newState)
                    return true
                }

                getString(R.string.key_advanced_settings_auto_reset) -> {
                    autoResetManager.setEnabled(newState)
                    logToggleEvent(context.getString(R.string.eventID_Automation_AutoRestart_Switch), newState)
                    return true
                }

                getString(R.string.key_advanced_settings_adaptive_power_saving) -> {
                    val apsContext = viewModel.context
                    // Only enabling calls AiPowerSavingSetter first. Both directions then write
                    // the global flag as 1 or 0 and reset the manual flag to 0.
                    if (newState) {
                        AiPowerSavingSetter.enable(apsContext)
                    }
                    // Do Adaptive Power Saving ON/OFF
                    Settings.Global.putInt(apsContext.contentResolver, "adaptive_power_saving_setting", if (newState) 1 else 0)
                    // Reset the manual power saving mode flag
                    Settings.Global.putInt(apsContext.contentResolver, "dc_psm_manual_flag", 0)
                    // Keeps a timestamped dump entry of the user's choice in the test preference
                    // store.
                    val testPreferenceHandler = TestPreferenceHandler(context.applicationContext)
                    testPreferenceHandler.saveDump("PowerModeSettingsActivity", "User changed the APS settings to $newState", System.currentTimeMillis())
                    logToggleEvent(context.getString(R.string.eventID_Automation_AdaptivePowerSaving), newState)
                    return true
                }

                getString(R.string.key_advanced_settings_security_auto_scan) -> {
                    val value = if (newState) "true" else "false"
                    DeviceSecurityDbUtils(context).putValue("permission_function_auto_scan_agreed", value)
                    // The switch is also set directly from newState, besides returning true.
                    autoScanPref?.O(newState)
                    logToggleEvent(context.getString(R.string.eventID_Automation_AutoScanForMalware), newState)
                    return true
                }

                getString(R.string.key_advanced_settings_fast_app_launching) -> {
                    fastAppLaunchingPref?.O(newState)
                    // The global zla_enabled value is written as 1 for on and 0 for off.
                    Settings.Global.putInt(context.contentResolver, "zla_enabled", if (newState) 1 else 0)
                    logToggleEvent(context.getString(R.string.eventID_Automation_FastAppLaunching), newState)
                    return true
                }
            }
        }
        return true
    }

    override fun onSearch() {
        // highlight related to search
        highlightSearchedPreference()
    }

    /**
     * Runs from onViewCreated and onSearch. A null or empty key, or a key that matches no row,
     * changes nothing. A match only sets is_setting_searched_view to true on the bundle that i()
     * returns.
     */
    fun highlightSearchedPreference() {
        activity?.let {
            val key = SettingSearchUtils.consumeFragmentArgsKey(it.intent)
            DebugLog.log("search key : ", key, "AdvancedSettingsFragment")
            if (key != null && !TextUtils.isEmpty(key)) {
                val pref = findPreference<Preference>(key)
                if (pref != null) pref.i().putBoolean("is_setting_searched_view", true)
            }
        }
    }

    /**
     * Sends 1L for on and 0L for off under this screen's id.
     */
    fun logToggleEvent(eventId: String, state: Boolean) {
        SALogger.sendEventWithValue(screenID, eventId, if (state) 1L else 0L)
    }

    /**
     * setPackage limits resolution to this app. If no activity matches, the error is only logged,
     * so callers in N still send their analytics event and return true.
     */
    fun startSettingsAction(action: String) {
        val intent = Intent(action)
        intent.setPackage(context.packageName)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            SemLog.e("AdvancedSettingsFragment", "Unable to start activity : " + e.message)
        }
    }

    /**
     * When feature 4 is enabled, the row is turned off with a fixed message no matter what state
     * is passed. Otherwise the given state and message are used. The field must be non-null, or !!
     * throws.
     */
    fun updateAdaptivePowerSavingState(disabledMessage: String, state: Boolean) {
        val checker = viewModel.powerModeManager.limitChecker
        // 4 is the "limit apps and home screen" mode feature
        val isLimitAppsAndHomeScreenChecked = checker.isFeatureEnabled(4)
        DebugLogUtil.log("isLimitAppsAndHomeScreenChecked :", "AdvancedSettingsFragment", isLimitAppsAndHomeScreenChecked)
        if (isLimitAppsAndHomeScreenChecked) {
            adaptivePowerSavingPref!!.enabledState = false
            adaptivePowerSavingPref!!.updateState()
            adaptivePowerSavingPref!!.disabledMessage = getString(R.string.cannot_use_adaptive_power_saving_with_limit_apps_and_home_screen)
        } else {
            adaptivePowerSavingPref!!.enabledState = state
            adaptivePowerSavingPref!!.updateState()
            adaptivePowerSavingPref!!.disabledMessage = disabledMessage
        }
    }
}
