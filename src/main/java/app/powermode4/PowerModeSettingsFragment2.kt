/*
 * Builds and runs the power-saving settings screen, whose switches are backed by numbered
 * sub-options in an activity-scoped PowerModeSettingViewModel. onCreate inflates the preference
 * XML and looks up each switch by its key. It seeds each switch from the view model and removes or
 * hides those whose sub-option bit is not set. onViewCreated can scroll to and highlight a
 * preference named by a search key, then binds four view model streams for power-mode state,
 * enablement, remaining time and switch values. Each user toggle goes through onPreferenceChange,
 * which logs an event, applies linked sub-options, may divert to a confirmation dialog, and
 * finally writes the sub-option back.
 */
package app.powermode4

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.util.Pair
import androidx.fragment.app.p0_2
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceGroup
import androidx.preference.a0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.u1_2
import app.base.BaseInsetPreferenceFragment
import app.base.BaseNestedScrollActivity
import app.dialog.DialogClickListener
import app.logging2.SALogger
import app.powermode2.PowerModeUtils
import app.powermode.viewmodel.PowerModeSettingViewModel
import app.settings.advanced.FlagLogger
import app.util.SettingSearchUtils
import app.widget.util.wrapNumberWithLtrMark
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.DcSwitchPreference
import com.samsung.android.sm.powermode.ui.PowerModeDescriptionPreference
import com.samsung.android.util.SemLog

/**
 * Serves as the change and click listener for all seven switches; onCreate registers it on each
 * one.
 */
class PowerModeSettingsFragment2 : BaseInsetPreferenceFragment(), Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener {
    /**
     * Taken from ViewModelProvider(requireActivity()), so every fragment of the same activity gets
     * the same instance. It is assigned in onCreate, which must run before onViewCreated reads it.
     */
    lateinit var viewModel: PowerModeSettingViewModel

    /**
     * Stored in onAttach. The toast, the dialog and the edge-panel summary read it, and the toast
     * and dialog code unwrap it with !!.
     */
    private var context: Context? = null

    /**
     * Resolved in onCreate and sent as the screen id with every SALogger event from
     * onPreferenceChange.
     */
    private lateinit var screenId: String

    /**
     * Stays null until powerModeLiveData first delivers a value to onPowerModeChanged.
     * onEnableStateChanged combines it with the enable flag.
     */
    private var isPowerModeOn: Boolean? = null

    private var descriptionPreference: PowerModeDescriptionPreference? = null

    /**
     * Each switch field stays null if its key is absent from the inflated XML, and the ?.apply
     * blocks in onCreate then skip its setup.
     */
    private var alwaysOnDisplayPreference: DcSwitchPreference? = null

    private var cpuLimitPreference: DcSwitchPreference? = null

    private var brightnessPreference: DcSwitchPreference? = null

    private var motionSmoothnessPreference: DcSwitchPreference? = null

    private var screenTimeoutPreference: DcSwitchPreference? = null

    private var darkModePreference: DcSwitchPreference? = null

    private var limitAppsPreference: DcSwitchPreference? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps its own reference to the context for the later message and dialog building.
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenId = getString(R.string.screenID_PowerSavingMode_Setting)
        viewModel = ViewModelProvider(requireActivity()).get(PowerModeSettingViewModel::class.java)
        // Called with the preference XML resource before any l(key) lookup below.
        k(R.xml.preference_power_mode_detail_v)
        descriptionPreference =
            l(getString(R.string.key_power_mode_description)) as PowerModeDescriptionPreference?
        descriptionPreference?.apply {
            C(0)
            viewModel.subOptions.isSet(6) || viewModel.subOptions.isSet(7)
            o()
        }
        val categoryAdvancedSettings: PreferenceCategory? =
            l(getString(R.string.key_power_mode_category_advanced_setting)) as PreferenceCategory?
        categoryAdvancedSettings?.C(3)

        // Every switch block follows one pattern. It registers this fragment as both listeners,
        // then passes viewModel.isSubOptionEnabled(n) to O. Always-on display uses index 2, CPU
        // limit 1, brightness 0, motion smoothness 6, screen timeout 10, dark mode 11 and limit
        // apps 4.
        alwaysOnDisplayPreference =
            l(getString(R.string.key_power_mode_always_on_display)) as DcSwitchPreference?
        alwaysOnDisplayPreference?.apply {
            onPreferenceChangeListener = this@PowerModeSettingsFragment2
            onPreferenceClickListener = this@PowerModeSettingsFragment2
            O(viewModel.isSubOptionEnabled(2))
        }
        cpuLimitPreference = l(getString(R.string.key_power_mode_cpu_limit)) as DcSwitchPreference?
        cpuLimitPreference?.apply {
            onPreferenceChangeListener = this@PowerModeSettingsFragment2
            onPreferenceClickListener = this@PowerModeSettingsFragment2
            // The title comes from wrapNumberWithLtrMark, given the literal 70 and the title
            // resource.
            J(
                wrapNumberWithLtrMark(
                    70,
                    resources.getString(R.string.battery_mode_dialog_limit_cpu_title)
                )
            )
            O(viewModel.isSubOptionEnabled(1))
        }
        brightnessPreference = l(getString(R.string.key_power_mode_brightness)) as DcSwitchPreference?
        brightnessPreference?.apply {
            onPreferenceChangeListener = this@PowerModeSettingsFragment2
            onPreferenceClickListener = this@PowerModeSettingsFragment2
            J(
                wrapNumberWithLtrMark(
                    10,
                    resources.getString(R.string.battery_mode_dialog_brightness_title)
                )
            )
            O(viewModel.isSubOptionEnabled(0))
        }
        motionSmoothnessPreference =
            l(getString(R.string.key_power_mode_motion_smoothness)) as DcSwitchPreference?
        motionSmoothnessPreference?.apply {
            onPreferenceChangeListener = this@PowerModeSettingsFragment2
            onPreferenceClickListener = this@PowerModeSettingsFragment2
            O(viewModel.isSubOptionEnabled(6))
        }
        screenTimeoutPreference =
            l(getString(R.string.key_power_mode_screen_time_out)) as DcSwitchPreference?
        screenTimeoutPreference?.apply {
            onPreferenceChangeListener = this@PowerModeSettingsFragment2
            onPreferenceClickListener = this@PowerModeSettingsFragment2
            // The literal 30 is passed both as the plural quantity and as the format argument, so
            // the chosen plural form matches the number shown.
            J(
                wrapNumberWithLtrMark(
                    30,
                    resources.getQuantityString(
                        R.plurals.battery_mode_screen_time_out,
                        30,
                        30
                    )
                )
            )
            O(viewModel.isSubOptionEnabled(10))
        }

        darkModePreference = l(getString(R.string.key_power_mode_dark_mode)) as DcSwitchPreference?
        darkModePreference?.apply {
            onPreferenceChangeListener = this@PowerModeSettingsFragment2
            onPreferenceClickListener = this@PowerModeSettingsFragment2
            O(viewModel.isSubOptionEnabled(11))
        }
        limitAppsPreference =
            l(getString(R.string.key_power_mode_limit_apps_and_home_screen)) as DcSwitchPreference?
        limitAppsPreference?.apply {
            onPreferenceChangeListener = this@PowerModeSettingsFragment2
            onPreferenceClickListener = this@PowerModeSettingsFragment2
            O(viewModel.isSubOptionEnabled(4))
            // When PowerModeUtils reports no edge config, H receives the alternate summary string.
            // If the cached context is null, it receives null.
            if (!PowerModeUtils.isEdgeConfigPresent()) {
                H(
                    this@PowerModeSettingsFragment2.context
                        ?.getString(R.string.power_saving_preference_mpsm_summary_without_edge_panel)
                )
            }
        }
        SemLog.d(TAG, "updatePreferences")
        // The advanced-setting category is looked up again here. The CPU limit switch is removed
        // from it when sub-option bit 1 is not set, after its listeners and title were already set
        // above.
        val categoryAdvancedSettings2: PreferenceGroup? =
            l(getString(R.string.key_power_mode_category_advanced_setting)) as PreferenceCategory?
        if (categoryAdvancedSettings2 == null) {
            SemLog.d(TAG, "updatePreferences categoryAdvancedSettings null")
        } else {
            if (!viewModel.subOptions.isSet(1)) {
                categoryAdvancedSettings2.R(cpuLimitPreference!!)
            }
        }
        val categoryDisplay: PreferenceGroup? =
            l(getString(R.string.key_power_mode_category_display)) as PreferenceCategory?

        if (categoryDisplay == null) {
            SemLog.d(TAG, "updatePreferences categoryDisplay null")
        } else {
            // Each display switch is removed when its own bit is clear: bit 2 for always-on
            // display, 0 for brightness, 6 for motion smoothness, 10 for screen timeout and 11 for
            // dark mode. A missing category skips all of these removals.
            if (!viewModel.subOptions.isSet(2)) {
                categoryDisplay.R(alwaysOnDisplayPreference!!)
            }
            if (!viewModel.subOptions.isSet(0)) {
                categoryDisplay.R(brightnessPreference!!)
            }
            if (!viewModel.subOptions.isSet(6)) {
                categoryDisplay.R(motionSmoothnessPreference!!)
            }
            if (!viewModel.subOptions.isSet(10)) {
                categoryDisplay.R(screenTimeoutPreference!!)
            }
            if (!viewModel.subOptions.isSet(11)) {
                categoryDisplay.R(darkModePreference!!)
            }
        }
        val categoryAdvanced: PreferenceCategory? =
            l(getString(R.string.key_power_mode_category_advanced)) as PreferenceCategory?
        if (categoryAdvanced == null) {
            SemLog.d(TAG, "updatePreferences categoryAdvanced null")
            return
        }
        // Bit 4 controls this whole category through K(false), unlike the other bits, which remove
        // single switches.
        if (!viewModel.subOptions.isSet(4)) {
            categoryAdvanced.K(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The search key comes first from SettingSearchUtils.consumeFragmentArgsKey. If that
        // yields null, it falls back to the "key_preference" extra, which is removed from the
        // intent once read, so a later run on the same intent finds no key there.
        activity?.let { activity ->
            val intent = activity.intent
            var key2 = SettingSearchUtils.consumeFragmentArgsKey(intent)
            if (key2 == null) {
                key2 = if (intent != null) {
                    intent.getStringExtra("key_preference").also {
                        intent.removeExtra("key_preference")
                    }
                } else {
                    null
                }
            }
            SemLog.d(TAG, "search key : $key2")
            // A null or empty key skips the whole scroll lookup.
            if (key2 != null && key2.isEmpty() != true && (this.c) != null) {
                val adapter = this.c.getAdapter()
                val preferenceAdapter = if (adapter is a0_2) adapter else null
                if (preferenceAdapter != null) {
                    // Scans the adapter items in order and takes the first index whose item's A
                    // equals the key. When nothing matches, position is null and nothing is
                    // posted.
                    val position: Int? = (0 until preferenceAdapter.u.size).firstOrNull {
                        val preference: Preference? = preferenceAdapter.y(it)
                        preference?.A == key2
                    }
                    position?.let {
                        val recyclerView = this@PowerModeSettingsFragment2.c
                        // Posted rather than called directly, so it runs after the current work on
                        // the main thread. scrollAndHighlight does nothing if no view holder
                        // exists at that position by then.
                        recyclerView.post {
                            PowerModeSettingsFragment2.scrollAndHighlight(
                                recyclerView,
                                it,
                                activity
                            )
                        }
                    }
                }
            }
        }

        this.c.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        // Each view model stream is passed to e with viewLifecycleOwner and forwards its value to
        // one handler below.
        viewModel.powerModeLiveData.e(viewLifecycleOwner) {
            onPowerModeChanged(it)
        }
        viewModel.enableStateLiveData.e(viewLifecycleOwner) {
            onEnableStateChanged(it)
        }
        viewModel.rutLiveData.e(viewLifecycleOwner) {
            // The remaining-time value arrives untyped and is cast to Long, so a non-Long value
            // throws here.
            onRemainingTimeChanged(it as Long)
        }
        viewModel.preferenceLiveData.e(viewLifecycleOwner) {
            updatePreferences(it)
        }
        requireActivity().lifecycle.a(viewModel)
    }

    /**
     * Maps the preference key to an analytics event id and a sub-option index. For example, the
     * brightness key gives index 0. The method then applies linked rules between switches. It
     * returns false when a confirmation dialog takes over, so the switch keeps its old value.
     * Otherwise it stores the new value in the view model and returns true.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val key = preference.A
        val isChecked = newValue as Boolean
        Log.d(TAG, "onPreferenceChange key:$key, isChecked:$isChecked")
        var eventId: String = ""
        var subOption: Int = -1
        if (key == getString(R.string.key_power_mode_always_on_display)) {
            eventId = getString(R.string.eventID_PowerSavingMode_TurnOffAOD)
            subOption = 2
        } else if (key == getString(R.string.key_power_mode_cpu_limit)) {
            eventId = getString(R.string.eventID_PowerSavingMode_LimitCpu)
            subOption = 1
        } else if (key == getString(R.string.key_power_mode_brightness)) {
            eventId = getString(R.string.eventID_PowerSavingMode_Brightness)
            subOption = 0
        } else if (key == getString(R.string.key_power_mode_motion_smoothness)) {
            eventId = getString(R.string.eventID_PowerSavingMode_motion_smoothness)
            subOption = 6
        } else if (key == getString(R.string.key_power_mode_screen_time_out)) {
            eventId = getString(R.string.eventID_PowerSavingMode_screen_timeout)
            subOption = 10
        } else if (key == getString(R.string.key_power_mode_dark_mode)) {
            eventId = getString(R.string.eventID_PowerSavingMode_dark_mode)
            subOption = 11
        } else if (key == getString(R.string.key_power_mode_limit_apps_and_home_screen)) {
            eventId = getString(R.string.eventID_PowerSavingMode_LimitAppsAndHomeScreen)
            subOption = 4
        }
        // An unmatched key leaves subOption at -1. It is logged as an error and accepted with
        // true, without any SALogger event or view model write.
        if (subOption == -1) {
            Log.e(
                TAG,
                "preference key match failed, key : " + key + ", isChecked : " + isChecked
            )
            return true
        }
        // The event is logged with 1 or 0 before any dialog branch, so toggles later rejected by a
        // dialog are still recorded.
        SALogger.insertEventLogWithValue(this.screenId, eventId, if (isChecked) 1 else 0)
        // Motion smoothness (6) carries sub-option 7 along when bit 7 is set. Turning motion on
        // always sets 7 to true. Turning it off clears 7 only when cpuLimitPreference's m0 is not
        // true; otherwise 7 stays as it was.
        if (subOption == 6 && viewModel.subOptions.isSet(7) && (isChecked || cpuLimitPreference?.m0 != true)) {
            viewModel.setSubOption(
                7,
                isChecked
            )
        }
        // Turning on the CPU limit (1) while motion smoothness is available and its m0 is false
        // forces sub-option 6 on, and 7 as well if bit 7 is set. It passes true to O on the motion
        // switch and shows a toast naming both options. The CPU change itself is then saved at the
        // end.
        if (subOption == 1) {
            val motionPreference: DcSwitchPreference? = motionSmoothnessPreference
            if (motionPreference != null && viewModel.subOptions.isSet(
                    6
                ) && isChecked && !motionPreference.m0
            ) {
                viewModel.setSubOption(
                    6,
                    true
                )
                if (viewModel.subOptions.isSet(
                        7
                    )
                ) {
                    viewModel.setSubOption(
                        7,
                        true
                    )
                }
                motionPreference.O(true)
                Toast.makeText(
                    context!!,
                    context!!.resources.getString(
                        R.string.power_saving_preference_dialog_toast,
                        getString(R.string.battery_mode_motion_smoothness),
                        getString(R.string.battery_mode_dialog_limit_cpu_title)
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Turning on limit apps (4) while dark mode's m0 is false also sets sub-option 11 to true
        // and passes true to O on the dark mode switch.
        if (subOption == 4) {
            val darkModePreference2: DcSwitchPreference? = darkModePreference
            if (darkModePreference2 != null && isChecked && !darkModePreference2.m0) {
                viewModel.setSubOption(11, true)
                darkModePreference2.O(true)
            }
        }
        // Turning motion smoothness off while the CPU switch's m0 is true does not save anything.
        // It opens a confirmation dialog instead and returns false. The dialog's positive button
        // receives both switches and their indices, 6 and 1.
        if (subOption == 6) {
            val motionPreference2: DcSwitchPreference? = motionSmoothnessPreference
            if (motionPreference2 != null) {
                val cpuPreference: DcSwitchPreference? = cpuLimitPreference
                if (cpuPreference != null && !isChecked && cpuPreference.m0) {
                    showConfirmDialog(
                        R.string.battery_mode_dialog_limit_cpu_title,
                        R.string.battery_mode_motion_smoothness,
                        motionPreference2,
                        6,
                        cpuPreference,
                        1
                    )
                    return false
                }
            }
        }
        // Dark mode off works the same way against limit apps. It asks for confirmation only if
        // limitAppsPreference's m0 is true and bit 4 is set; otherwise it falls through and saves.
        if (subOption == 11) {
            val darkModePreference3: DcSwitchPreference? = darkModePreference
            if (darkModePreference3 != null) {
                val limitAppsPreference2: DcSwitchPreference? = limitAppsPreference
                if (limitAppsPreference2 != null && !isChecked && limitAppsPreference2.m0) {
                    if (viewModel.subOptions.isSet(4)) {
                        showConfirmDialog(
                            R.string.limit_apps_and_home_screen,
                            R.string.battery_mode_dark_mode,
                            darkModePreference3,
                            11,
                            limitAppsPreference2,
                            4
                        )
                        return false
                    }
                }
            }
        }
        // Reached only when no dialog took over.
        viewModel.setSubOption(subOption, isChecked)
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Returning false leaves every click unhandled here, so the default preference handling
        // still runs.
        return false
    }

    private fun onPowerModeChanged(isOn: Boolean) {
        SemLog.d(TAG, "ViewModel, power mode On : $isOn")
        this.isPowerModeOn = isOn
        // While power mode is on, all seven switches receive false from setSwitchesEnabled. When
        // it is off, they receive true until an enable-state update says otherwise.
        setSwitchesEnabled(!isOn)
    }

    private fun onRemainingTimeChanged(remainingTime: Long) {
        SemLog.d(TAG, "ViewModel, rut : $remainingTime")
        // Unwrapped with !!, so this assumes the description key was found in onCreate.
        descriptionPreference!!.apply {
            setBatteryLife(remainingTime)
            o()
        }
    }

    /**
     * Each pair holds a sub-option index and a value. For example, (6, true) passes true to O on
     * the motion smoothness switch. Indices with no switch, such as 7, hit the else branch, which
     * resets preference to null so the previous pair's switch is not updated again.
     */
    private fun updatePreferences(preferences: List<Pair<Int, Boolean>>?) {
        var preference: DcSwitchPreference? = null
        SemLog.d(TAG, "ViewModel, update preferences")
        preferences?.forEach { pair ->
            // Sub option index of each switch
            when (pair.first) {
                0 -> {
                    preference = brightnessPreference
                }
                11 -> {
                    preference = darkModePreference
                }
                4 -> {
                    preference = limitAppsPreference
                }
                1 -> {
                    preference = cpuLimitPreference
                }
                6 -> {
                    preference = motionSmoothnessPreference
                }
                10 -> {
                    preference = screenTimeoutPreference
                }
                2 -> {
                    preference = alwaysOnDisplayPreference
                }
                else -> preference = null
            }

            // The pair's second value is unwrapped with !!, so a null value throws.
            preference?.O(pair.second!!)
        }

    }

    private fun onEnableStateChanged(pair: Pair<Boolean, *>?) {
        pair?.let {
            val isEnable = it.first
            SemLog.d(TAG, "ViewModel, isEnable : $isEnable isOn : $isPowerModeOn")
            // The switches are enabled only when power mode is off and isEnable is true. For
            // example, power mode off with isEnable false gives false.
            setSwitchesEnabled(!isPowerModeOn!! && isEnable)
        }
    }

    private fun setSwitchesEnabled(isEnable: Boolean) {
        FlagLogger.logWithFlag("enableSwitch isEnable:", TAG, isEnable)
        // The same flag goes to D on all seven switches; any switch that was not found is skipped.
        limitAppsPreference?.D(isEnable)
        cpuLimitPreference?.D(isEnable)
        alwaysOnDisplayPreference?.D(isEnable)
        brightnessPreference?.D(isEnable)
        motionSmoothnessPreference?.D(isEnable)
        darkModePreference?.D(isEnable)
        screenTimeoutPreference?.D(isEnable)
    }

    /**
     * The title is formatted with firstTitleId. The message is formatted with secondTitleId and
     * then firstTitleId. The positive button's ResetClickListener receives this fragment and both
     * preference and index pairs, in parameter order.
     */
    private fun showConfirmDialog(
        firstTitleId: Int,
        secondTitleId: Int,
        firstPreference: DcSwitchPreference,
        firstSubOption: Int,
        secondPreference: DcSwitchPreference,
        secondSubOption: Int
    ) {
        AlertDialog.Builder(context!!).run {
            setTitle(
                this@PowerModeSettingsFragment2.context!!.getString(
                    R.string.power_saving_preference_dialog_title,
                    getString(firstTitleId)
                )
            )
            setMessage(
                this@PowerModeSettingsFragment2.context!!.resources.getString(
                    R.string.power_saving_preference_dialog_message,
                    getString(secondTitleId),
                    getString(firstTitleId)
                )
            )
            setPositiveButton(
                R.string.power_share_turn_off,
                ResetClickListener(
                    this@PowerModeSettingsFragment2,
                    firstPreference,
                    firstSubOption,
                    secondPreference,
                    secondSubOption
                )
            )
            setNegativeButton(
                R.string.cancel,
                DialogClickListener(6)
            )
            val dialog = create()
            with(dialog) {
                // Background blur is set on the created dialog before it is shown.
                seslSetBackgroundBlurEnabled(true)
                show()
            }
        }
    }

    companion object {
        /**
         * Used by the SemLog, Log and FlagLogger calls throughout.
         */
        private const val TAG = "PowerModeSettingsFragmentV"

        @JvmStatic
        fun scrollAndHighlight(recyclerView: RecyclerView, position: Int, activity: p0_2) {
            // The view holder lookup can return null for the position, in which case no scroll or
            // highlight happens.
            val viewHolder: u1_2? = recyclerView.R(position)
            if (viewHolder != null) {
                val view = viewHolder.a_3
                SemLog.d(TAG, "scroll and highlight position $position viewHolder")
                (activity as? BaseNestedScrollActivity)?.scrollToSearchResult(view)
                val args = Bundle()
                // The "is_setting_searched_view" flag set to true is the only argument handed to
                // the highlight call.
                args.putBoolean("is_setting_searched_view", true)
                SettingSearchUtils.highlightSearchedView(view, args)
            }
        }
    }
}
