/*
 * Builds the power saving mode detail screen. It shows switch preferences, and each one is bound
 * to a numeric sub-option id in a PowerModeSettingViewModel that is shared through the activity.
 * onCreate loads the layout, seeds every switch from the view model and removes the switches that
 * the view model's support checker rejects. onPreferenceChange turns a user toggle into an
 * analytics event plus setSubOption calls, adding linked options: CPU limit with motion
 * smoothness, and limit apps with dark mode. The companion functions apply view model values back
 * to the switches, both checked states by id and enabled states, which are off whenever power mode
 * is on. searchAndScroll and highlightSearchResult bring a searched-for preference into view.
 */
package app.powermode5

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.TwoStatePreference
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseInsetPreferenceFragment
import app.base.BaseNestedScrollActivity
import app.battery.usage.HashUtils
import app.dialog.DialogClickListener
import app.logging2.SALogger
import app.monitor.IntRanges
import app.monitor.WelvoLioManager
import app.powermode.viewmodel.PowerModeSettingViewModel
import app.powermode4.DeferredScrollTask
import app.powermode4.FunctionCallbackAdapter
import app.settings.advanced.FlagLogger
import app.util.SettingSearchUtils
import app.util3.MiscUtils
import app.widget.util.wrapNumberWithLtrMark
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.DcSwitchPreference
import com.samsung.android.sm.powermode.ui.selection.PowerModeDetailDescriptionPreference
import com.samsung.android.util.SemLog

/**
 * The switch fields are filled in onCreate and stay null if the layout lacks that key, so every
 * later use checks or asserts them.
 */
class PowerModeDetailSettingsFragment : BaseInsetPreferenceFragment(), Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    @JvmField
    var attachedContext: Context? = null

    @JvmField
    var viewModel: PowerModeSettingViewModel? = null

    /**
     * Null until onPowerModeChanged runs; onEnableStateChanged reads it with !!, so that call must
     * come first.
     */
    @JvmField
    var isPowerModeOn: Boolean? = null

    /**
     * Analytics screen id set in onCreate and sent with every event that onPreferenceChange logs.
     */
    @JvmField
    var screenId: String? = null

    @JvmField
    var alwaysOnDisplayPref: DcSwitchPreference? = null

    @JvmField
    var cpuLimitPref: DcSwitchPreference? = null

    @JvmField
    var brightnessPref: DcSwitchPreference? = null

    @JvmField
    var motionSmoothnessPref: DcSwitchPreference? = null

    @JvmField
    var screenTimeOutPref: DcSwitchPreference? = null

    @JvmField
    var darkModePref: DcSwitchPreference? = null

    /**
     * Maps the switch key to an analytics event and a sub-option id (brightness 0, CPU limit 1,
     * always-on display 2, limit apps 4, motion smoothness 6, screen timeout 10, dark mode 11),
     * then applies linked options before storing the change. Returning true lets the switch take
     * the new value; returning false keeps its old one.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val s: String? = preference.A
        // The cast assumes a Boolean value, which only two-state switches deliver; any other value
        // type would throw here.
        val booleanValue: Boolean = (newValue as Boolean)
        Log.d("PowerModeDetailSettingsFragment", "onPreferenceChange key:" + s + ", isChecked:" + booleanValue)
        var string: String? = ""
        var i = -1
        if (s == getString(R.string.key_power_mode_always_on_display)) {
            string = getString(R.string.eventID_PowerSavingMode_TurnOffAOD)
            i = 2
        } else if (s == getString(R.string.key_power_mode_cpu_limit)) {
            string = getString(R.string.eventID_PowerSavingMode_LimitCpu)
            i = 1
        } else if (s == getString(R.string.key_power_mode_brightness)) {
            string = getString(R.string.eventID_PowerSavingMode_Brightness)
            i = 0
        } else if (s == getString(R.string.key_power_mode_motion_smoothness)) {
            string = getString(R.string.eventID_PowerSavingMode_motion_smoothness)
            i = 6
        } else if (s == getString(R.string.key_power_mode_screen_time_out)) {
            string = getString(R.string.eventID_PowerSavingMode_screen_timeout)
            i = 10
        } else if (s == getString(R.string.key_power_mode_dark_mode)) {
            string = getString(R.string.eventID_PowerSavingMode_dark_mode)
            i = 11
        } else if (s == getString(R.string.key_power_mode_limit_apps_and_home_screen)) {
            string = getString(R.string.eventID_PowerSavingMode_LimitAppsAndHomeScreen)
            i = 4
        }
        // An unknown key is accepted as is: no event is logged and no sub-option changes.
        if (i == -1) {
            Log.e("PowerModeDetailSettingsFragment", "preference key match failed, key : " + s + ", isChecked : " + booleanValue)
            return true
        }
        // Logged before the confirmation dialog below, so a motion smoothness change that is then
        // held back is still recorded as 0.
        SALogger.insertEventLogWithValue(screenId, string, if (booleanValue) 1L else 0L)
        // Sub-option 7 follows motion smoothness when it is supported, except when motion
        // smoothness is turned off while the CPU limit switch's m0 is true; that case goes to the
        // dialog below. Example: turning it off with m0 false sets 7 to false here and 6 to false
        // at the end.
        if (i == 6 && viewModel!!.supportChecker.isSupported(7) && (booleanValue || motionSmoothnessPref == null || cpuLimitPref?.m0 != true)) {
            viewModel!!.setSubOption(7, booleanValue)
        }
        // Limiting the CPU also turns on motion smoothness saving
        if (i == 1 && motionSmoothnessPref != null) {
            if (viewModel!!.supportChecker.isSupported(6) && booleanValue) {
                val motionPref: TwoStatePreference = motionSmoothnessPref!!
                // Acts only when the motion switch's m0 is false, so the toast shows just when
                // something actually changes.
                if (!motionPref.m0) {
                    viewModel!!.setSubOption(6, true)
                    if (viewModel!!.supportChecker.isSupported(7)) {
                        viewModel!!.setSubOption(7, true)
                    }
                    motionSmoothnessPref!!.O(true)
                    val context: Context = attachedContext!!
                    Toast.makeText(context, context.resources.getString(R.string.power_saving_preference_dialog_toast, getString(R.string.battery_mode_motion_smoothness), getString(R.string.battery_mode_dialog_limit_cpu_title)), Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Turning limit apps on also turns on dark mode (11) unless the dark switch's m0 is
        // already true; turning it off leaves dark mode alone.
        if (i == 4) {
            val darkPref: DcSwitchPreference? = darkModePref
            if (darkPref != null && booleanValue && !darkPref.m0) {
                viewModel!!.setSubOption(11, true)
                darkModePref!!.O(true)
            }
        }
        // Turning off motion smoothness while the CPU limit is on asks to turn both off
        if (i == 6) {
            val motionPref: DcSwitchPreference? = motionSmoothnessPref
            if (motionPref != null) {
                val cpuPref: DcSwitchPreference? = cpuLimitPref
                if (cpuPref != null && !booleanValue && cpuPref.m0) {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(attachedContext!!)
                    builder.setTitle(attachedContext!!.getString(R.string.power_saving_preference_dialog_title, getString(R.string.battery_mode_dialog_limit_cpu_title)))
                    builder.setMessage(attachedContext!!.resources.getString(R.string.power_saving_preference_dialog_message, getString(R.string.battery_mode_motion_smoothness), getString(R.string.battery_mode_dialog_limit_cpu_title)))
                    builder.setPositiveButton(R.string.power_share_turn_off, SettingsDialogClickListener(this, motionPref, cpuPref, 0))
                    builder.setNegativeButton(R.string.cancel, DialogClickListener(7))
                    val create: AlertDialog = builder.create()
                    create.seslSetBackgroundBlurEnabled(true)
                    create.show()
                    // Returning false leaves both switches unchanged and skips setSubOption(6);
                    // the positive button (kind 0) later turns motion smoothness, sub-option 7 and
                    // the CPU limit off together.
                    return false
                }
            }
        }
        // Reached for every matched key except a held-back motion change, after any linked options
        // were set.
        viewModel!!.setSubOption(i, booleanValue)
        return true
    }

    /**
     * Returning false marks the click as not handled, so default preference handling still runs.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for building the dialog and toasts in onPreferenceChange.
        attachedContext = context
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        screenId = getString(R.string.screenID_PowerSavingMode_Setting_Standard)

        val activity: FragmentActivity = requireActivity()
        val viewModelStore = activity.viewModelStore

        // Scoped to the activity's ViewModelStore, so this fragment shares one view model instance
        // with anything else in the same activity.
        viewModel = ViewModelProvider(viewModelStore, activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)[PowerModeSettingViewModel::class.java]

        k(R.xml.preference_power_mode_detail_settings)
        val descriptionPref: PowerModeDetailDescriptionPreference? = l(getString(R.string.key_power_mode_description)) as PowerModeDetailDescriptionPreference?
        if (descriptionPref != null) {
            descriptionPref.C(0)
        }
        val advancedSettingCategory: PreferenceCategory? = l(getString(R.string.key_power_mode_category_advanced_setting)) as PreferenceCategory?
        if (advancedSettingCategory != null) {
            advancedSettingCategory.C(3)
        }
        // Each switch is looked up by key, stored in its field and seeded from isSubOptionEnabled
        // using the same id that onPreferenceChange uses for that key.
        val aodPref: DcSwitchPreference? = l(getString(R.string.key_power_mode_always_on_display)) as DcSwitchPreference?
        alwaysOnDisplayPref = aodPref
        if (aodPref != null) {
            aodPref.t = (this)
            aodPref.u = (this)
            aodPref.O(viewModel!!.isSubOptionEnabled(2))
        }
        val cpuPref: DcSwitchPreference? = l(getString(R.string.key_power_mode_cpu_limit)) as DcSwitchPreference?
        cpuLimitPref = cpuPref
        if (cpuPref != null) {
            cpuPref.t = (this)
            cpuPref.u = (this)
            // The CPU, brightness and screen timeout switches also get text that
            // wrapNumberWithLtrMark builds from a fixed number and a resource string.
            val cpuSummary: CharSequence? = wrapNumberWithLtrMark(70, resources.getString(R.string.battery_mode_dialog_limit_cpu_title))
            cpuPref.J(cpuSummary)
            cpuPref.O(viewModel!!.isSubOptionEnabled(1))
        }
        val brightPref: DcSwitchPreference? = l(getString(R.string.key_power_mode_brightness)) as DcSwitchPreference?
        brightnessPref = brightPref
        if (brightPref != null) {
            brightPref.t = (this)
            brightPref.u = (this)
            val brightnessSummary: CharSequence? = wrapNumberWithLtrMark(10, resources.getString(R.string.battery_mode_dialog_brightness_title))
            brightPref.J(brightnessSummary)
            brightPref.O(viewModel!!.isSubOptionEnabled(0))
        }
        val motionPref: DcSwitchPreference? = l(getString(R.string.key_power_mode_motion_smoothness)) as DcSwitchPreference?
        motionSmoothnessPref = motionPref
        if (motionPref != null) {
            motionPref.t = (this)
            motionPref.u = (this)
            motionPref.O(viewModel!!.isSubOptionEnabled(6))
        }
        val timeOutPref: DcSwitchPreference? = l(getString(R.string.key_power_mode_screen_time_out)) as DcSwitchPreference?
        screenTimeOutPref = timeOutPref
        if (timeOutPref != null) {
            timeOutPref.t = (this)
            timeOutPref.u = (this)
            // The same 30 selects the plural form and also fills the quantity string.
            val timeOutSummary: CharSequence? = wrapNumberWithLtrMark(30, resources.getQuantityString(R.plurals.battery_mode_screen_time_out, 30, 30))
            timeOutPref.J(timeOutSummary)
            timeOutPref.O(viewModel!!.isSubOptionEnabled(10))
        }
        val darkPref: DcSwitchPreference? = l(getString(R.string.key_power_mode_dark_mode)) as DcSwitchPreference?
        darkModePref = darkPref
        if (darkPref != null) {
            darkPref.t = (this)
            darkPref.u = (this)
            darkPref.O(viewModel!!.isSubOptionEnabled(11))
        }
        SemLog.d("PowerModeDetailSettingsFragment", "updatePreferences")
        // Unsupported options are removed from their category
        val advancedSettings: PreferenceCategory? = l(getString(R.string.key_power_mode_category_advanced_setting)) as PreferenceCategory?
        if (advancedSettings == null) {
            SemLog.d("PowerModeDetailSettingsFragment", "updatePreferences categoryAdvancedSettings null")
        } else {
            // Removal checks the same ids used for seeding. The fields keep their references after
            // removal, so setPreferencesEnabled and applyPreferenceStates still reach those
            // switches.
            if (!viewModel!!.supportChecker.isSupported(1)) {
                advancedSettings.R(cpuLimitPref!!)
            }
        }
        val displayCategory: PreferenceCategory? = l(getString(R.string.key_power_mode_category_display)) as PreferenceCategory?
        if (displayCategory == null) {
            SemLog.d("PowerModeDetailSettingsFragment", "updatePreferences categoryDisplay null")
        } else {
            if (!viewModel!!.supportChecker.isSupported(2)) {
                displayCategory.R(alwaysOnDisplayPref!!)
            }
            if (!viewModel!!.supportChecker.isSupported(0)) {
                displayCategory.R(brightnessPref!!)
            }
            if (!viewModel!!.supportChecker.isSupported(6)) {
                displayCategory.R(motionSmoothnessPref!!)
            }
            if (!viewModel!!.supportChecker.isSupported(10)) {
                displayCategory.R(screenTimeOutPref!!)
            }
            if (!viewModel!!.supportChecker.isSupported(11)) {
                displayCategory.R(darkModePref!!)
            }
        }
        val advancedCategory: PreferenceCategory? = l(getString(R.string.key_power_mode_category_advanced)) as PreferenceCategory?
        if (advancedCategory == null) {
            SemLog.d("PowerModeDetailSettingsFragment", "updatePreferences categoryAdvanced null")
            // Without the advanced category, the support check for limit apps (4) is skipped.
            return
        }
        if (!viewModel!!.supportChecker.isSupported(4)) {
            advancedCategory.K(false)
        }
    }

    /**
     * Needs viewModel and the switches from onCreate. Handles any search key in the activity
     * intent, then passes enableState, powerModeState and subOptionStates each a
     * PowerModeDetailCallback (variant 0, 1 and 2) together with the view lifecycle owner.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        searchAndScroll(getActivity()?.intent)
        c.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        viewModel!!.enableState.e(
            viewLifecycleOwner,
            FunctionCallbackAdapter(PowerModeDetailCallback(this, 0), 4)
        )
        viewModel!!.powerModeState.e(
            viewLifecycleOwner,
            FunctionCallbackAdapter(PowerModeDetailCallback(this, 1), 4)
        )
        viewModel!!.subOptionStates.e(
            viewLifecycleOwner,
            FunctionCallbackAdapter(PowerModeDetailCallback(this, 2), 4)
        )
        // The view model is also handed to the activity's lifecycle, not to the view's lifecycle.
        val lifecycle = requireActivity().lifecycle
        lifecycle.a(viewModel!!)
    }

    /**
     * Scrolls to and highlights the preference the intent searched for (the fragment-args key,
     * else the key_preference extra, which is removed once read). Runs when the view is created
     * and again for each new intent the activity gets.
     */
    fun searchAndScroll(intent: Intent?) {
        val activity: FragmentActivity = getActivity() ?: return
        // A fragment-args key takes priority; the key_preference extra is read only when that
        // returns null.
        var searchKey: String? = SettingSearchUtils.consumeFragmentArgsKey(intent)
        var foundIndex: Any? = null
        if (searchKey == null && intent != null) {
            searchKey = intent.getStringExtra("key_preference")
            // Removing the extra stops a later call with the same intent from scrolling again.
            intent.removeExtra("key_preference")
        }

        SemLog.d("PowerModeDetailSettingsFragment", "search key : " + (searchKey ?: "null"))
        // A null or empty key, a null list, or an adapter that is not a PreferenceGroupAdapter
        // ends the search without any action.
        if (!(searchKey == null || searchKey.length == 0)) {
            val recyclerView: RecyclerView? = c
            if (recyclerView != null) {
                val adapter = recyclerView.adapter
                val groupAdapter: PreferenceGroupAdapter? = if (adapter is PreferenceGroupAdapter) adapter else null
                if (groupAdapter != null) {
                    // Find the adapter position of the searched preference
                    val iterator = IntRanges.until(0, groupAdapter.u.size).iterator()
                    while (iterator.hasNext()) {
                        val index = iterator.next()
                        val preference: Preference? = groupAdapter.y((index as Number).toInt())
                        if ((preference?.A) == searchKey) {
                            foundIndex = index
                            break
                        }
                    }
                    // With no match, foundIndex stays null and nothing scrolls. Example: if the
                    // key sits at adapter position 3, indexes 0 to 2 fail and 3 is posted.
                    val position = foundIndex as Int?
                    if (position != null) {
                        // Posting defers the scroll task until the current UI-thread work has
                        // finished.
                        recyclerView.post(DeferredScrollTask(recyclerView, position, activity, 1))
                    }
                }
            }
        }
    }

    /**
     * Fields left null by onCreate are skipped.
     */
    fun setPreferencesEnabled(isEnable: Boolean) {
        // Every switch is enabled or disabled alike. The limit-apps switch (4) is not included.
        FlagLogger.logWithFlag("enableSwitch isEnable:", "PowerModeDetailSettingsFragment", isEnable)
        val cpuPref: DcSwitchPreference? = cpuLimitPref
        if (cpuPref != null) {
            cpuPref.D(isEnable)
        }
        val aodPref: DcSwitchPreference? = alwaysOnDisplayPref
        if (aodPref != null) {
            aodPref.D(isEnable)
        }
        val brightPref: DcSwitchPreference? = brightnessPref
        if (brightPref != null) {
            brightPref.D(isEnable)
        }
        val motionPref: DcSwitchPreference? = motionSmoothnessPref
        if (motionPref != null) {
            motionPref.D(isEnable)
        }
        val darkPref: DcSwitchPreference? = darkModePref
        if (darkPref != null) {
            darkPref.D(isEnable)
        }
        val timeOutPref: DcSwitchPreference? = screenTimeOutPref
        if (timeOutPref != null) {
            timeOutPref.D(isEnable)
        }
    }

    companion object {
        @JvmStatic
        fun applyPreferenceStates(fragment: PowerModeDetailSettingsFragment, list: List<Pair<Int, Boolean>>?) {
            var preference: TwoStatePreference?
            SemLog.d("PowerModeDetailSettingsFragment", "ViewModel, update preferences")
            if (list != null) {
                for (pair in list) {
                    val intValue: Int = pair.first!!
                    if (intValue == 0) {
                        preference = fragment.brightnessPref
                    } else if (intValue == 1) {
                        preference = fragment.cpuLimitPref
                    } else if (intValue == 2) {
                        preference = fragment.alwaysOnDisplayPref
                    } else if (intValue == 6) {
                        preference = fragment.motionSmoothnessPref
                    } else if (intValue == 10) {
                        preference = fragment.screenTimeOutPref
                    } else if (intValue != 11) {
                        preference = null
                    } else {
                        preference = fragment.darkModePref
                    }
                    if (preference != null) {
                        preference.O(pair.second!!)
                    }
                }
            }
        }

        @JvmStatic
        fun onEnableStateChanged(fragment: PowerModeDetailSettingsFragment, pair: Pair<*, *>?) {
            if (pair != null) {
                val first: Boolean? = pair.first as Boolean?
                val isOn: Boolean? = fragment.isPowerModeOn
                SemLog.d("PowerModeDetailSettingsFragment", "ViewModel, isEnable : " + first + " isOn : " + isOn)
                fragment.setPreferencesEnabled(!(fragment.isPowerModeOn)!! && first!!)
            }
        }

        @JvmStatic
        fun highlightSearchResult(recyclerView: RecyclerView?, position: Int, activity: FragmentActivity?) {
            val viewHolder: RecyclerView.ViewHolder? = recyclerView!!.R(position)
            if (viewHolder != null) {
                val view: View = viewHolder.itemView
                SemLog.d("PowerModeDetailSettingsFragment", "scroll and highlight position $position viewHolder")
                val scrollActivity: BaseNestedScrollActivity? = if (activity is BaseNestedScrollActivity) activity else null
                scrollActivity?.scrollToSearchResult(view)
                val bundle = Bundle().apply {
                    putBoolean("is_setting_searched_view", true)
                }

                SettingSearchUtils.highlightSearchedView(view, bundle)
            }
        }

        @JvmStatic
        fun onPowerModeChanged(fragment: PowerModeDetailSettingsFragment?, isOn: Boolean) {
            SemLog.d("PowerModeDetailSettingsFragment", "ViewModel, power mode On : " + isOn)
            fragment!!.isPowerModeOn = isOn
            fragment.setPreferencesEnabled(!isOn)
        }
    }
}
