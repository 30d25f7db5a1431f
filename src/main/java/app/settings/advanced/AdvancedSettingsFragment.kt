/*
 * Shows a settings screen of switches for auto optimization, auto reset, adaptive power saving,
 * malware auto scan and fast app launching. onCreate builds the preferences and passes this
 * fragment to those whose feature check passes. onPreferenceChange writes each new value to its
 * store (shared preferences, Settings.Global, the device security database or the restart helper)
 * and logs an analytics event, while onPreferenceClick opens detail screens. onResume reads the
 * stored values back into the switches, and onStart and onStop register and unregister a content
 * observer on the silent auto reset setting. onAttach must run before onCreate, because later
 * steps read attachedContext.
 */
package app.settings.advanced

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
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
import app.cylevia.AutoOptimizationRepository
import autoreset.AutoRebootConfig
import com.samsung.android.sm.common.util.AutoRestartHelper
import app.base.BaseInsetPreferenceFragment
import app.compat.DcFeatureConfig
import app.compat.LocalCompat
import app.devicesecurity.DeviceSecurityDb
import app.logging2.SALogger
import app.powermode.viewmodel.AiPowerSavingViewModel
import app.powermode3.PowerModeHandler
import welvolio.WelvoLioCondition
import app.util.AppManagerUtils
import app.util.RamUtils
import app.util.RebootUtils
import app.util.SettingSearchUtils
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.DcSwitchPreference
import com.samsung.android.sm.common.view.DisabledAppearanceSwitchPreference
import com.samsung.android.sm.security.model.eula.SecurityEulaManager
import com.samsung.android.util.SemLog

class AdvancedSettingsFragment : BaseInsetPreferenceFragment(), Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    @JvmField var adaptivePowerSavingPref: DisabledAppearanceSwitchPreference? = null
    lateinit var autoOptimizationRepository: AutoOptimizationRepository
    var autoOptimizationPref: SeslSwitchPreferenceScreen? = null
    lateinit var autoResetManager: AutoRestartHelper
    @JvmField var autoResetPref: SeslSwitchPreferenceScreen? = null
    /**
     * Set in onAttach. Used for settings, databases, strings and starting activities throughout
     * the fragment.
     */
    lateinit var attachedContext: Context
    var autoScanPref: DcSwitchPreference? = null
    var fastAppLaunchPref: DcSwitchPreference? = null
    /**
     * Screen identifier sent with every analytics event. It is assigned first in onCreate so that
     * later logging always has it.
     */
    lateinit var screenId: String
    /**
     * Created lazily in onStart and reset to null after a successful unregister in onStop, so each
     * start after a clean stop builds a fresh observer.
     */
    var settingsObserver: AutoResetObserver? = null
    lateinit var viewModel: AiPowerSavingViewModel

    /**
     * The cast throws if newValue is null or not a Boolean. newStateNum maps true to 1 and false
     * to 0 for the integer Settings.Global entries. The method returns true for every key,
     * including unknown ones.
     */
    public override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val key = preference.A
        val booleanValue = newValue as Boolean
        val newStateNum = if (booleanValue) 1 else 0
        // A preference without a key matches none of the branches and still falls through to
        // return true.
        if (key != null) {
            if (key == getString(R.string.key_advanced_settings_auto_optimization)) {
                val autoOptimizationRepository = autoOptimizationRepository
                // The flag is written and applied before scheduling, so the repository's own reads
                // already see the new state.
                val editor = autoOptimizationRepository.prefs.editor
                editor.putBoolean("auto_opt_enabled", booleanValue)
                editor.apply()
                autoOptimizationRepository.scheduleOptimization(booleanValue)
                logSettingEvent(attachedContext.getString(R.string.eventID_Automation_AutoOptimization_Switch), booleanValue)
                return true
            }
            if (key == getString(R.string.key_advanced_settings_auto_reset)) {
                val autoResetManager = autoResetManager
                autoResetManager.setAutoResetEnabled(booleanValue)
                logSettingEvent(attachedContext.getString(R.string.eventID_Automation_AutoRestart_Switch), booleanValue)
                return true
            }
            // Only when enabling is the HCM manager check run first. The setting write and the
            // reset of dc_psm_manual_flag to 0 happen for both true and false.
            if (key == getString(R.string.key_advanced_settings_adaptive_power_saving)) {
                val application = viewModel.appContext()
                if (booleanValue) {
                    LocalCompat.checkHcmManagerService(application)
                }
                Settings.Global.putInt(application.contentResolver, "adaptive_power_saving_setting", newStateNum)
                Settings.Global.putInt(application.contentResolver, "dc_psm_manual_flag", 0)
                // Records the change with the current wall-clock time in milliseconds under the
                // caller name PowerModeSettingsActivity.
                PowerModeHandler(attachedContext.applicationContext).insertDumpRecord("PowerModeSettingsActivity", "User changed the APS settings to $booleanValue", System.currentTimeMillis())
                logSettingEvent(attachedContext.getString(R.string.eventID_Automation_AdaptivePowerSaving), booleanValue)
                return true
            }
            if (key == getString(R.string.key_advanced_settings_security_auto_scan)) {
                // Stored as the text "true" or "false". Reads in onCreate and onResume also treat
                // a missing value as true.
                val agreedValue = if (booleanValue) "true" else "false"
                DeviceSecurityDb(attachedContext).putValue("permission_function_auto_scan_agreed", agreedValue)
                autoScanPref?.O(booleanValue)
                logSettingEvent(attachedContext.getString(R.string.eventID_Automation_AutoScanForMalware), booleanValue)
                return true
            }
            if (key == getString(R.string.key_advanced_settings_fast_app_launching)) {
                fastAppLaunchPref?.O(booleanValue)
                // For example, turning the switch off writes zla_enabled = 0. onResume later reads
                // the switch state back through RamUtils.isZlaEnabled.
                Settings.Global.putInt(attachedContext.contentResolver, "zla_enabled", newStateNum)
                logSettingEvent(attachedContext.getString(R.string.eventID_Automation_FastAppLaunching), booleanValue)
                return true
            }
        }
        return true
    }

    /**
     * Only the auto optimization and auto reset keys open a detail screen. Any other key, or a
     * null key, just returns true.
     */
    public override fun onPreferenceClick(preference: Preference): Boolean {
        val key = preference.A
        if (key != null) {
            if (key == getString(R.string.key_advanced_settings_auto_optimization)) {
                startSettingsAction("com.samsung.android.sm.ACTION_AUTO_OPTIMIZATION_SETTING")
                SALogger.insertEventLog(screenId, attachedContext.getString(R.string.eventID_Automation_AutoOptimization))
                return true
            }
            if (key == getString(R.string.key_advanced_settings_auto_reset)) {
                startSettingsAction("com.samsung.android.sm.ACTION_AUTO_RESET_SETTING")
                SALogger.insertEventLog(screenId, attachedContext.getString(R.string.eventID_Automation_AutoRestart))
                return true
            }
        }
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.screenId = getString(R.string.screenID_Automation)
        k(R.xml.preference_advanced_settings)
        this.autoOptimizationRepository = AutoOptimizationRepository(requireContext())
        this.autoResetManager = AutoRestartHelper(requireContext())
        // Each observed state gets its own SettingsConsumer, told apart by the second argument, 0
        // for adaptive power saving and 1 for power mode. The view model is also passed to the
        // lifecycle.
        viewModel = ViewModelProvider(this).get(AiPowerSavingViewModel::class.java)
        val apsState = viewModel.adaptivePowerSavingState
        apsState.e(this, SettingsConsumer(this, 0))
        val powerModeState = viewModel.powerModeState
        powerModeState.e(this, SettingsConsumer(this, 1))
        lifecycle.a(viewModel)
        autoOptimizationPref = l(getString(R.string.key_advanced_settings_auto_optimization)) as SeslSwitchPreferenceScreen?
        if (autoOptimizationPref != null) {
            // The feature check result is unused; auto optimization is always hidden
            DcFeatureConfig.isPropertyEnabled("dc.secure.phone")
            autoOptimizationPref?.K(false)
        }
        autoResetPref = l(getString(R.string.key_advanced_settings_auto_reset)) as SeslSwitchPreferenceScreen?
        if (autoResetPref != null) {
            // The auto reset switch gets this fragment as handler only when auto reboot is
            // allowed. The power-off condition is computed from the restart helper's context.
            if (AutoRebootConfig.isAutoRebootAllowed()) {
                autoResetPref?.D(WelvoLioCondition.isPowerOffAllowed(autoResetManager.context))
                autoResetPref?.K(true)
                autoResetPref?.t = this
                autoResetPref?.u = this
            } else {
                autoResetPref?.K(false)
            }
        }
        adaptivePowerSavingPref = l(getString(R.string.key_advanced_settings_adaptive_power_saving)) as DisabledAppearanceSwitchPreference?
        if (adaptivePowerSavingPref != null) {
            if (DcFeatureConfig.isPropertyEnabled("support.ai.powersaving")) {
                adaptivePowerSavingPref?.K(true)
                adaptivePowerSavingPref?.O(viewModel.isAdaptivePowerSavingEnabled())
                adaptivePowerSavingPref?.H(viewModel.appContext().resources.getString(R.string.battery_mode_adaptive_power_saving_description_without_resolution))
                adaptivePowerSavingPref?.t = this
                // Feeds the current battery mode's disable message and availability into
                // updateAdaptivePowerSavingState, so the switch starts with the same state the
                // later updates use.
                val batteryModeEnum = viewModel.powerModeManager.modeProvider.getCurrentMode()
                updateAdaptivePowerSavingState(viewModel.powerModeManager.getDisableModeMsg(batteryModeEnum), viewModel.powerModeManager.isAvailable(batteryModeEnum))
            } else {
                adaptivePowerSavingPref?.K(false)
            }
        }
        // Both the EULA and the version check always run
        var isDeviceSecureOn = SecurityEulaManager(attachedContext).isAgreed() and
                (AppManagerUtils.getVersionCode(attachedContext, "com.samsung.android.sm.devicesecurity") >= 700300000)
        // This property overrides both checks, turning the auto scan feature off for the rest of
        // onCreate.
        if (DcFeatureConfig.isPropertyEnabled("security.remove")) {
            isDeviceSecureOn = false
        }
        autoScanPref = l(getString(R.string.key_advanced_settings_security_auto_scan)) as DcSwitchPreference?
        if (autoScanPref != null) {
            if (isDeviceSecureOn) {
                autoScanPref?.K(true)
                autoScanPref?.t = this
                // A value that was never written counts as agreed. Only a stored "false" (or any
                // text other than "true") leaves the switch off.
                val agreedValue: String? = DeviceSecurityDb(attachedContext).getValue("permission_function_auto_scan_agreed")
                autoScanPref?.O(agreedValue == null || "true" == agreedValue)
            } else {
                autoScanPref?.K(false)
            }
        }
        val switchPreference = l(getString(R.string.key_advanced_settings_fast_app_launching)) as DcSwitchPreference?
        this.fastAppLaunchPref = switchPreference
        if (switchPreference != null) {
            if (RamUtils.isEnhancedAppLaunchSupported()) {
                fastAppLaunchPref?.K(true)
                fastAppLaunchPref?.t = this
            } else {
                fastAppLaunchPref?.K(false)
            }
        }
    }

    /**
     * Re-reads every switch from its backing store, so changes made on the detail screens or
     * elsewhere while this screen was away show up. Switches that were not found stay null and are
     * skipped.
     */
    override fun onResume() {
        super.onResume()
        autoOptimizationPref?.O(autoOptimizationRepository.isAutoOptimizationEnabled())
        autoResetPref?.O(RebootUtils.isSilentAutoResetEnabled(autoResetManager.context))
        if (autoScanPref != null) {
            val agreedValue = DeviceSecurityDb(attachedContext).getValue("permission_function_auto_scan_agreed")
            autoScanPref?.O(agreedValue == null || "true" == agreedValue)
        }
        fastAppLaunchPref?.O(RamUtils.isZlaEnabled(attachedContext))
        c?.F1 = false
    }

    override fun onStart() {
        super.onStart()
        // Watches sec_silent_auto_reset, including descendant URIs, on the main looper while the
        // fragment is started.
        val uriFor = Settings.Secure.getUriFor("sec_silent_auto_reset")
        if (settingsObserver == null) {
            settingsObserver = AutoResetObserver(this, Handler(Looper.getMainLooper()))
        }
        // The non-null assertion holds because the observer was created just above if it was
        // missing.
        attachedContext.contentResolver.registerContentObserver(uriFor, true, settingsObserver!!)
    }

    /**
     * If unregistering throws, the error is logged and the reference is kept, so the next onStart
     * registers that same observer again.
     */
    override fun onStop() {
        super.onStop()
        settingsObserver?.let {
            try {
                attachedContext.contentResolver.unregisterContentObserver(it)
                settingsObserver = null
            } catch (e: Exception) {
                Log.w("AdvancedSettingsFragment", "err", e)
            }
        }
    }

    /**
     * When the activity was opened from settings search, the matched preference gets
     * is_setting_searched_view = true in its bundle. An empty or unknown key changes nothing.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (activity != null) {
            val searchKey = SettingSearchUtils.consumeFragmentArgsKey(requireActivity().intent)
            TextLogger.logWithText("search key : ", searchKey, "AdvancedSettingsFragment")
            if (searchKey != null && !TextUtils.isEmpty(searchKey)) {
                l<Preference>(searchKey)?.let { preference -> preference.i().putBoolean("is_setting_searched_view", true) }
            }
        }
    }

    /**
     * Sends the state as a long, 1 for on and 0 for off.
     */
    fun logSettingEvent(eventId: String, newState: Boolean) {
        SALogger.insertEventLogWithValue(screenId, eventId, (if (newState) 1 else 0).toLong())
    }

    /**
     * The intent is limited to this app's package. A missing target activity is logged instead of
     * crashing the screen.
     */
    fun startSettingsAction(action: String) {
        val intent = Intent(action).also { it.setPackage(attachedContext.packageName) }
        try {
            attachedContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            SemLog.e("AdvancedSettingsFragment", "Unable to start activity : " + e.message)
        }
    }

    /**
     * The policy reason overrides both arguments. With reason flag 4 set, a call with enabled =
     * true still ends disabled, showing the fixed limit-apps message in place of state.
     */
    fun updateAdaptivePowerSavingState(state: String, enabled: Boolean) {
        // Adaptive power saving can't be used while limit apps and home screen is on
        val reasonApsPolicy = viewModel.powerModeManager.reasonFlags.hasReason(4)
        FlagLogger.logWithFlag("isLimitAppsAndHomeScreenChecked :", "AdvancedSettingsFragment", reasonApsPolicy)
        if (reasonApsPolicy) {
            adaptivePowerSavingPref?.apply {
                enabledState = false
                o()
                disabledMessage = getString(R.string.cannot_use_adaptive_power_saving_with_limit_apps_and_home_screen)
            }
        } else {
            adaptivePowerSavingPref?.apply {
                enabledState = enabled
                o()
                disabledMessage = state
            }
        }
    }
}
