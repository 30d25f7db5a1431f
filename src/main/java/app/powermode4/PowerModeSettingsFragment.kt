/*
 * Shows the power saving mode detail screen: a description entry with estimated battery life and
 * five switches for sub-options. Each switch is tied to an index from 0 to 4, used the same way
 * for the view model's sub-options, its setting flag bits and switch updates. onCreate inflates
 * the preferences, caches the switches and seeds their checked state. onViewCreated hooks view
 * model LiveData up through callback adapters, and the top-level functions below take such state
 * and apply it to the cached switches. Switch toggles flow back through onPreferenceChange into
 * the view model and an event log, and a SIM and carrier receiver is registered only between
 * onStart and onStop.
 */
package app.powermode4

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceGroup
import androidx.preference.TwoStatePreference
import app.base.BaseInsetPreferenceFragment
import app.logging2.SALogger
import app.monitor.WelvoLioManager
import app.powermode.viewmodel.PowerModeSettingViewModel
import app.powermode2.PowerModeUtils
import app.util.SettingSearchUtils
import app.util.SmUtils
import app.widget.util.wrapNumberWithLtrMark
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.DcSwitchPreference
import com.samsung.android.sm.powermode.ui.PowerModeDescriptionPreference
import com.samsung.android.util.SemLog

class PowerModeSettingsFragment : BaseInsetPreferenceFragment(),
    Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener {

    private var TAG = "PowerModeSettingsFragment"
    private var appContext: Context? = null

    private var viewModel: PowerModeSettingViewModel? = null
    /**
     * Null until onPowerModeChanged first sets it; applyEnableState dereferences it with !!, so
     * that call has to come first.
     */
    var powerModeOn: Boolean? = null
    private var screenId: String? = null

    var descriptionPreference: PowerModeDescriptionPreference? = null
    var alwaysOnDisplayPref: DcSwitchPreference? = null
    var cpuLimitPref: DcSwitchPreference? = null
    var brightnessPref: DcSwitchPreference? = null
    var fiveGPref: DcSwitchPreference? = null
    var limitAppsPref: DcSwitchPreference? = null
    /**
     * Created once per fragment and reused, so each onStart registration and the matching onStop
     * unregistration act on the same receiver instance.
     */
    val simReceiver = CarrierAndSimChangeReceiver(this)

    override fun onPreferenceClick(preference: Preference?): Boolean {
        return false
    }

    /**
     * Maps the switch key to its sub-option index and event id, stores the new state in the view
     * model and logs 1 for on or 0 for off; for example turning the CPU switch off calls
     * setSubOption(1, false) and logs 0. Returning true lets the preference keep the new value,
     * even when no key matched.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val key = preference.key
        // Only the switches register this listener, so the new value is expected to be a Boolean;
        // anything else fails the cast.
        val isChecked = newValue as Boolean
        Log.d(TAG, "onPreferenceChange key:" + key + ", isChecked:" + isChecked)

        // Index order 0 brightness, 1 CPU, 2 always-on display, 3 5G, 4 limit apps must match
        // isSubOptionEnabled in onCreate, applySwitchStates and the flag bits in
        // updatePreferences.
        val checkIndex: Int
        val logId: String
        when (key) {
            getString(R.string.key_power_mode_brightness) -> {
                checkIndex = 0
                logId = getString(R.string.eventID_PowerSavingMode_Brightness)
            }

            getString(R.string.key_power_mode_cpu_limit) -> {
                checkIndex = 1
                logId = getString(R.string.eventID_PowerSavingMode_LimitCpu)
            }

            getString(R.string.key_power_mode_always_on_display) -> {
                checkIndex = 2
                logId = getString(R.string.eventID_PowerSavingMode_TurnOffAOD)
            }

            getString(R.string.key_power_mode_5g) -> {
                checkIndex = 3
                logId = getString(R.string.eventID_PowerSavingMode_TurnOff5G)
            }

            getString(R.string.key_power_mode_limit_apps_and_home_screen) -> {
                checkIndex = 4
                logId = getString(R.string.eventID_PowerSavingMode_LimitAppsAndHomeScreen)
            }

            else -> {
                // -1 marks an unknown key, which skips both the view model update and the event
                // log below.
                checkIndex = -1
                logId = ""
            }
        }

        if (checkIndex != -1) {
            viewModel!!.setSubOption(checkIndex, isChecked)
            SALogger.insertEventLogWithValue(
                screenId,
                logId,
                (if (isChecked) 1 else 0).toLong()
            )
        } else {
            Log.e(
                TAG,
                "preference key match failed, key : " + key + ", isChecked : " + isChecked
            )
        }

        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for registering and unregistering the receiver and for the limit apps summary, all
        // of which run after attach.
        appContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        screenId = getString(R.string.screenID_PowerSavingMode_Setting)
        val vm: PowerModeSettingViewModel =
            ViewModelProvider(requireActivity()).get(PowerModeSettingViewModel::class.java)
        viewModel = vm

        // Must run before the findPreference lookups below, which return null until the XML is
        // inflated.
        addPreferencesFromResource(R.xml.preference_power_mode_detail)

        val battery_life =
            findPreference<PowerModeDescriptionPreference?>(getString(R.string.key_power_mode_description))
        this.descriptionPreference = battery_life
        if (battery_life != null) {
            // Order 0 keeps the description above the advanced category, which gets order 3.
            battery_life.order = 0
            if (!viewModel!!.settingFlags.isSet(6)) {
                viewModel!!.settingFlags.isSet(7)
            }
            battery_life.refresh()
        }

        findPreference<PreferenceCategory?>(getString(R.string.key_power_mode_category_advanced_setting))
            ?.order = 3

        val brightnessPref =
            this.findPreference<DcSwitchPreference?>(getString(R.string.key_power_mode_brightness))
        this.brightnessPref = brightnessPref
        if (brightnessPref != null) {
            brightnessPref.setOnPreferenceChangeListener(this)
            brightnessPref.setOnPreferenceClickListener(this)
            val wrappedText = wrapNumberWithLtrMark(
                10,
                resources.getString(R.string.battery_mode_dialog_brightness_title)
            )
            brightnessPref.setTitle(wrappedText)
            // Initial state comes from the view model; later changes arrive through
            // applySwitchStates.
            brightnessPref.isChecked = viewModel!!.isSubOptionEnabled(0)
        }

        val limitCpuPref =
            this.findPreference<DcSwitchPreference?>(getString(R.string.key_power_mode_cpu_limit))
        this.cpuLimitPref = limitCpuPref
        if (limitCpuPref != null) {
            limitCpuPref.setOnPreferenceChangeListener(this)
            limitCpuPref.setOnPreferenceClickListener(this)
            val wrappedText = wrapNumberWithLtrMark(
                70,
                resources.getString(R.string.battery_mode_dialog_limit_cpu_title)
            )
            limitCpuPref.setTitle(wrappedText)
            limitCpuPref.isChecked = viewModel!!.isSubOptionEnabled(1)
        }

        val alwaysOnDisplayPref =
            this.findPreference<DcSwitchPreference?>(getString(R.string.key_power_mode_always_on_display))
        this.alwaysOnDisplayPref = alwaysOnDisplayPref
        if (alwaysOnDisplayPref != null) {
            alwaysOnDisplayPref.setOnPreferenceChangeListener(this)
            alwaysOnDisplayPref.setOnPreferenceClickListener(this)
            alwaysOnDisplayPref.isChecked = viewModel!!.isSubOptionEnabled(2)
        }

        val fiveGPref = findPreference<DcSwitchPreference?>(getString(R.string.key_power_mode_5g))
        this.fiveGPref = fiveGPref
        if (fiveGPref != null) {
            fiveGPref.setOnPreferenceChangeListener(this)
            fiveGPref.setOnPreferenceClickListener(this)
            fiveGPref.isChecked = viewModel!!.isSubOptionEnabled(3)
        }

        val limitAppsPref =
            findPreference<DcSwitchPreference?>(getString(R.string.key_power_mode_limit_apps_and_home_screen))
        this.limitAppsPref = limitAppsPref
        if (limitAppsPref != null) {
            limitAppsPref.setOnPreferenceChangeListener(this)
            limitAppsPref.setOnPreferenceClickListener(this)
            limitAppsPref.isChecked = viewModel!!.isSubOptionEnabled(4)
            // Without the edge config, the summary is replaced by the string meant for devices
            // without an edge panel.
            if (!PowerModeUtils.isEdgeConfigPresent()) {
                limitAppsPref.setSummary(appContext?.getString(R.string.power_saving_preference_mpsm_summary_without_edge_panel))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The three actions cover carrier changes, default data subscription changes and SIM state
        // changes.
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.samsung.carrier.action.CARRIER_CHANGED")
        intentFilter.addAction("com.samsung.intent.action.ACTION_DEFAULT_DATA_SUBSCRIPTION_CHANGE_SUCCESS")
        intentFilter.addAction("android.intent.action.SIM_STATE_CHANGED")
        val context = appContext
        SmUtils.MODE_NONE
        // RECEIVER_EXPORTED lets broadcasts sent by other apps also reach this receiver.
        context!!.registerReceiver(this.simReceiver, intentFilter, Context.RECEIVER_EXPORTED)
    }

    override fun onStop() {
        super.onStop()
        // Balances the registration in onStart; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so these two must stay paired.
        appContext!!.unregisterReceiver(simReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity != null) {
            // When the screen is opened from settings search, the matching preference gets a flag
            // in its extras; a null, empty or unknown key is ignored.
            val searchKey = SettingSearchUtils.consumeFragmentArgsKey(requireActivity().intent)
            SemLog.d(TAG, "search key : " + (searchKey ?: "null"))
            if (searchKey != null && searchKey.isNotEmpty()) {
                val searchPref = findPreference<Preference?>(searchKey)
                if (searchPref != null) {
                    SemLog.d(TAG, "preference not null: " + searchPref.title)
                    searchPref.extras.putBoolean("is_setting_searched_view", true)
                }
            }
        }

        // Each LiveData gets its own adapter pair, told apart by the index passed to
        // StateCallbackAdapter; observing with viewLifecycleOwner stops delivery once the view is
        // destroyed and avoids piling up observers when the view is recreated.
        viewModel!!.liveData.observe(
            viewLifecycleOwner,
            FunctionCallbackAdapter(StateCallbackAdapter(this, 0), 2)
        )
        viewModel!!.enableStateLiveData.observe(
            viewLifecycleOwner,
            FunctionCallbackAdapter(StateCallbackAdapter(this, 1), 2)
        )
        viewModel!!.rutLiveData.observe(
            viewLifecycleOwner,
            FunctionCallbackAdapter(StateCallbackAdapter(this, 2), 2)
        )
        viewModel!!.preferenceLiveData.observe(
            viewLifecycleOwner,
            FunctionCallbackAdapter(StateCallbackAdapter(this, 3), 2)
        )
        requireActivity().lifecycle.addObserver(viewModel!!)
        // Prunes unsupported switches as soon as the view exists.
        this.updatePreferences()
    }

    /**
     * Each switch is null-checked, so this works even if a switch was not found in the XML.
     */
    fun setSwitchesEnabled(enabled: Boolean) {
        alwaysOnDisplayPref?.setEnabled(enabled)
        cpuLimitPref?.setEnabled(enabled)
        brightnessPref?.setEnabled(enabled)
        fiveGPref?.setEnabled(enabled)
        limitAppsPref?.setEnabled(enabled)
    }

    /**
     * Removes a switch from the advanced category when its flag bit, which uses the same index as
     * the sub-option, is unset. Only 5G is added back when its bit is set, so it can reappear on a
     * later call; the other switches stay removed once gone. Every cached switch must be non-null
     * here because of the !! dereferences.
     */
    fun updatePreferences() {
        SemLog.d(TAG, "updatePreferences")
        val advancedSetting =
            findPreference<PreferenceCategory?>(getString(R.string.key_power_mode_category_advanced_setting))
        advancedSetting?.let { advancedSetting ->
            if (!viewModel!!.settingFlags.isSet(2)) {
                advancedSetting.removePreference(alwaysOnDisplayPref!!)
            }
            if (!viewModel!!.settingFlags.isSet(1)) {
                advancedSetting.removePreference(cpuLimitPref!!)
            }
            if (!viewModel!!.settingFlags.isSet(0)) {
                advancedSetting.removePreference(brightnessPref!!)
            }
            if (!viewModel!!.settingFlags.isSet(3)) {
                advancedSetting.removePreference(fiveGPref!!)
            } else {
                advancedSetting.addPreference(fiveGPref!!)
            }
            if (!viewModel!!.settingFlags.isSet(4)) {
                advancedSetting.removePreference(limitAppsPref!!)
            }
        }
    }
}

/**
 * Switches are enabled only when power mode is off and the pair's first value is true; for example
 * powerModeOn false with first true enables them, while powerModeOn true disables them whatever
 * first is. The pair's second value is not read.
 */
fun applyEnableState(fragment: PowerModeSettingsFragment, state: Pair<Boolean, Boolean>?) {
    state?.let { pair ->
        val isEnable = pair.first
        SemLog.d(
            "PowerModeSettingsFragment",
            "ViewModel, isEnable : ${isEnable} isOn : ${fragment.powerModeOn}"
        )
        fragment.setSwitchesEnabled(!fragment.powerModeOn!! && isEnable)
    }
}

/**
 * Sets each listed switch by index with the same 0 to 4 mapping as onPreferenceChange; indexes
 * outside that range and switches not found are skipped, and a null list does nothing. For example
 * the pair (3, true) checks the 5G switch.
 */
fun applySwitchStates(
    fragment: PowerModeSettingsFragment,
    updatedPreferences: List<Pair<Int, Boolean>>?
) {
    SemLog.d("PowerModeSettingsFragment", "ViewModel, update preferences")
    updatedPreferences?.forEach { pair ->
        val index = pair.first
        val preference: TwoStatePreference? = when (index) {
            2 -> fragment.alwaysOnDisplayPref
            1 -> fragment.cpuLimitPref
            0 -> fragment.brightnessPref
            4 -> fragment.limitAppsPref
            3 -> fragment.fiveGPref
            else -> null
        }
        // setChecked does not call the change listener, so these updates do not loop back into
        // onPreferenceChange or log events.
        preference?.setChecked(pair.second)
    }
}

/**
 * Records the state for later applyEnableState calls and disables every switch while power mode is
 * on.
 */
fun onPowerModeChanged(fragment: PowerModeSettingsFragment, isOn: Boolean) {
    SemLog.d("PowerModeSettingsFragment", "ViewModel, power mode On : $isOn")
    fragment.powerModeOn = isOn
    fragment.setSwitchesEnabled(!isOn)
}

/**
 * Passes the remaining time to the description and refreshes it so the new battery life is shown;
 * needs the description preference found in onCreate.
 */
fun applyRut(fragment: PowerModeSettingsFragment, rutSeconds: Long) {
    SemLog.d("PowerModeSettingsFragment", "ViewModel, rut : $rutSeconds")
    val descriptionPref = fragment.descriptionPreference!!
    descriptionPref.setBatteryLife(rutSeconds)
    descriptionPref.refresh()
}
