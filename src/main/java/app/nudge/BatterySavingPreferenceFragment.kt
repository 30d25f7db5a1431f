/*
 * Runs the battery settings screen: the power saving mode entry, one of two battery protection
 * entries, and links to app power management and battery information. Switch changes reach c,
 * which looks up a handler by preference key in changeHandlers; initPreferences fills that map.
 * Clicks reach m, which starts an activity by key and logs an event. onCreate inflates the
 * preference XML and wires the PowerModeViewModel and JalviBexViewModel observers. It then keeps
 * at most one protection preference, based on JalviBexHelper.isEnabled() and the
 * "support.battery.protection" property. onAttach must run first, because every later step reads
 * the stored context and screenId.
 */
package app.nudge

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceScreen
import androidx.preference.p_2
import androidx.preference.q_2
import app.base.BaseInsetPreferenceFragment
import app.battery.JalviBexHelper
import app.battery.protect.JalviBexCheckable
import app.battery.protect.ProtectBatteryBase
import app.battery.ui.ProtectBatteryDialogFragment
import app.compat.DcFeatureConfig
import app.logging2.SALogger
import app.powermode.viewmodel.PowerModeViewModel
import app.restrict.JalviBexViewModel
import app.settings.advanced.TextLogger
import app.ui.StatusUpdateTask
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.DcPreference
import com.samsung.android.sm.common.view.DcSwitchPreference
import com.samsung.android.sm.common.view.DisableAppearanceSwitchPreferenceScreen
import com.samsung.android.util.SemLog
import java.util.HashMap
import java.util.function.Function

class BatterySavingPreferenceFragment : BaseInsetPreferenceFragment(), p_2,
    q_2, BatterySettingsCallbacks {
    /**
     * Maps a preference key to a handler. A key that has no handler makes c return false.
     */
    private val changeHandlers = HashMap<String?, Function<Boolean, Boolean>>()
    private lateinit var context: Context
    lateinit var screenId: String
    @JvmField var viewModel: PowerModeViewModel? = null
    @JvmField var powerModeScreen: DisableAppearanceSwitchPreferenceScreen? = null

    @JvmField var protectBatterySwitch: DcSwitchPreference? = null
    @JvmField var protectBatteryScreen: DisableAppearanceSwitchPreferenceScreen? = null

    /**
     * Reads the target key from the activity's intent extras and posts a StatusUpdateTask for the
     * matching preference and scroll view.
     */
    override fun scrollToTargetPreference() {
        val activity = getActivity()
        if (activity != null && activity.intent != null && preferenceScreen != null) {
            val intent = activity.intent
            val group: PreferenceGroup? = preferenceScreen
            var key: String? = null
            if (intent != null && group != null) {
                key = intent.getStringExtra(":settings:fragment_args_key")
                // The extra is removed only when the screen contains that key, so later calls do
                // not scroll again for the same intent.
                if (key != null && group.P<Preference>(key) != null) {
                    intent.removeExtra(":settings:fragment_args_key")
                }
            }
            if (key != null && !TextUtils.isEmpty(key)) {
                val preference = this.l(key) as Preference?
                if (preference != null) {
                    val scrollView = activity.findViewById<NestedScrollView>(
                        R.id.dc_app_compat_scroll_view)
                    c.post(StatusUpdateTask(this, preference, scrollView, activity, 3))
                }
            }
        }
    }

    /**
     * Returns the handler's result. For example, toggling the protect battery key to true opens
     * the dialog and returns true, and the change is logged. Toggling it to false opens the dialog
     * and returns false. A non-Boolean obj throws ClassCastException at the cast.
     */
    override fun c(preference: Preference, obj: Any?): Boolean {
        val preferenceKey = preference.A
        val isChecked = obj as Boolean
        val handler = changeHandlers[preferenceKey]
        if (handler != null && handler.apply(isChecked)) {
            SemLog.d(TAG,"onPreferenceChange key : $preferenceKey, " +
                        "isChecked : $isChecked")
            return true
        }
        return false
    }

    /**
     * Always returns true. Keys other than the two below are only logged.
     */
    override fun m(preference: Preference): Boolean {
        val key = preference.A
        TextLogger.logWithText("onPreferenceClick key :  : ", key, TAG)
        when (key) {
            context.getString(R.string.key_battery_main_app_power_management) -> {
                try {
                    Intent(
                        "com.samsung.android.sm" + ".ACTION_START_APP_POWER_MANAGEMENT_SETTING"
                    ).also(
                        { intent ->
                        intent.setPackage(context.packageName)
                        // The activity is started with request code 0. A missing activity is
                        // caught and logged, and the event log entry below is written in both
                        // cases.
                        this.startActivityForResult(intent, 0) }
                    )
                } catch (e: ActivityNotFoundException) {
                    SemLog.e(TAG,"Unable to start activity : " + e.message)
                }
                SALogger.insertEventLog(
                    screenId,
                    this.getString(R.string.eventID_BatteryItem_AppPowerManagement)
                )
            }

            // Targets the settings package rather than this app, and uses context.startActivity
            // without a result.
            context.getString(R.string.key_battery_main_battery_information) -> {
                try {
                    Intent("com.samsung.settings.BATTERY_INFORMATION")
                        .also(
                            { intent ->
                            intent.setPackage("com.android.settings")
                            context.startActivity(intent) }
                        )
                } catch (e: ActivityNotFoundException) {
                    SemLog.e(TAG, "Unable to start activity : " + e.message)
                }
                SALogger.insertEventLog(
                    screenId,
                    this.getString( R.string.eventID_BatteryItem_BatteryInformation)
                )
            }
        }
        return true
    }

    override fun initPreferences() {
        o(0, 0, 0, 0)
        changeHandlers.apply {
            // The power mode handler always returns true, whatever the view model does with the
            // value.
            put(context.getString(R.string.key_battery_main_saving_power_mode), Function { isChecked ->
                viewModel?.setPowerSavingEnabled(isChecked)
                true
            })
            // Both protection handlers open the dialog with type -1 and return the new value, so c
            // accepts a change to true and rejects a change to false.
            put(context.getString(R.string.key_battery_main_protect_battery), Function { isChecked ->
                showProtectBatteryDialog(-1)
                isChecked
            })
            put(context.getString(R.string.key_battery_main_battery_protection), Function { isChecked ->
                showProtectBatteryDialog(-1)
                isChecked
            })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        screenId = context.getString(R.string.screenID_BatteryMain)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        k(R.xml.preference_battery_saving)
        // This view model is scoped to the fragment, while JalviBexViewModel below is shared
        // through the activity. Both power mode observers ignore the emitted value and re-read
        // isPowerModeOn() from the repository.
        val powerModeViewModel = ViewModelProvider(this)[PowerModeViewModel::class.java]
        viewModel = powerModeViewModel
        powerModeViewModel.psmen.observe(this) {
            powerModeScreen?.O(powerModeViewModel.powerModeRepository.isPowerModeOn())
        }
        powerModeViewModel.canPowerSavingNudges.observe(this) {
            powerModeScreen?.O(powerModeViewModel.powerModeRepository.isPowerModeOn())
        }
        lifecycle.addObserver(powerModeViewModel)

        ViewModelProvider(requireActivity())[JalviBexViewModel::class.java]
            .protectionData
            .observe(this) {
                // The null check matters because protectBatteryScreen is assigned further down and
                // may be null. updateProtectionSummary uses !!.
                if (protectBatteryScreen != null) updateProtectionSummary(context)
            }

        powerModeScreen =
            l(context.getString(R.string.key_battery_main_saving_power_mode))
                as DisableAppearanceSwitchPreferenceScreen?
        powerModeScreen?.apply {
            t = this@BatterySavingPreferenceFragment
            O(powerModeViewModel.powerModeRepository.isPowerModeOn())
            Intent("com.samsung.android.sm.ACTION_POWER_MODE_SETTINGS")
                .also {
                    it.setPackage(this@BatterySavingPreferenceFragment.context.packageName)
                    clickIntent = it
                }
            confirmLabel = screenId
            val eventID = this@BatterySavingPreferenceFragment.context.getString(
                R.string.eventID_BatteryItem_PowerSavingMode)
            confirmDetail = eventID
        }
        protectBatterySwitch =
            l(context.getString(R.string.key_battery_main_protect_battery))
                as DcSwitchPreference?
        protectBatteryScreen =
            l(context.getString(R.string.key_battery_main_battery_protection))
                as DisableAppearanceSwitchPreferenceScreen?
        val protectionCategory: PreferenceCategory? =
            l(context.getString(R.string.key_protect_battery_category))
                as PreferenceCategory?

        when {
            // With the feature disabled, both protection preferences are removed from their
            // category.
            !JalviBexHelper.isEnabled() -> {
                protectionCategory?.let { category ->
                    protectBatterySwitch?.let { category.R(it) }
                    protectBatteryScreen?.let { category.R(it) }
                    category.K(false)
                }
            }
            // With the property enabled, only the protection screen stays. It gets its summary,
            // the current active state and an intent for the battery protection action.
            DcFeatureConfig.isPropertyEnabled("support.battery.protection") -> {
                protectionCategory?.let { category ->
                    protectBatterySwitch?.let { category.R(it) }
                }
                protectBatteryScreen?.apply {
                    t = this@BatterySavingPreferenceFragment
                    updateProtectionSummary(this@BatterySavingPreferenceFragment.context)
                    O(JalviBexHelper.isJalviBexActive(
                        this@BatterySavingPreferenceFragment.context))
                    Intent("com.samsung.android.sm.ACTION_BATTERY_PROTECTION")
                        .also {
                            it.setPackage(this@BatterySavingPreferenceFragment.context.packageName)
                            clickIntent = it
                        }
                }
            }
            else -> {
                // Without the property, only the switch stays. On the tablet variant the maximum
                // level setting fills the description string twice, around 100.
                val suggestedChargingLimit =
                    JalviBexHelper.getMaxLevelSetting(context)
                protectionCategory?.let { category ->
                    protectBatteryScreen?.let { category.R(it) }
                }
                protectBatterySwitch?.apply {
                    t = this@BatterySavingPreferenceFragment
                    H(
                        if (!JalviBexHelper.isProtectionAvailable()) {
                            this@BatterySavingPreferenceFragment.context.getString(
                                R.string.protect_battery_description_tablet, 
                                suggestedChargingLimit, 100, suggestedChargingLimit
                            )
                        } else {
                            this@BatterySavingPreferenceFragment.context.getString(
                                R.string.protect_battery_description)
                        }
                    )
                }
            }
        }

        (l(context.getString(R.string.key_battery_main_app_power_management)) 
                as DcPreference?)
            ?.apply {
                u = this@BatterySavingPreferenceFragment
            }
        (l(this.getString(R.string.key_battery_main_battery_information)) 
                as PreferenceScreen?)
            ?.apply {
                u = this@BatterySavingPreferenceFragment
                e0 = true
                g0 = 12
                f0 = false
                h0 = true
            }
    }

    override fun onResume() {
        super.onResume()
        c?.F1 = false
    }

    override fun onStart() {
        super.onStart()

        // Requires every JalviBexCheckable policy to also be a ProtectBatteryBase,
        // because the cast throws otherwise. The refresh runs 100 ms later on the main looper and
        // re-checks the screen then.
        JalviBexHelper.instance.createPolicy()
            .takeIf { p ->
                p is JalviBexCheckable && (p as ProtectBatteryBase).needsStateUpdate(context)
            }
            ?.let {
                Handler(Looper.getMainLooper()).postDelayed({ 
                    if (protectBatteryScreen != null) updateProtectionSummary(context) },
                    100L
                )
            }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        c?.setNestedScrollingEnabled(false)

        // Runs after the view exists, so the activity's scroll view can be found.
        scrollToTargetPreference()
    }

    /** The charging limit became [level] (100 is no limit): the protection summary is shown again for it. */
    fun updateLevel(level: Int) {
        context?.let { updateProtectionSummary(it) }
    }

    /**
     * Throws if protectBatteryScreen is null, which is why the callers check it first. Threshold 1
     * or 2 gives the "maximum" summary, 3 or 4 gives "basic", and any other value gives a null
     * summary.
     */
    fun updateProtectionSummary(context: Context) {
        protectBatteryScreen!!.apply {
            H(
                when (JalviBexHelper.getThresholdSetting(context)) {
                    1 -> {
                        context.getString(R.string.battery_protection_maximum)
                    }
                    2 -> {
                        context.getString(R.string.battery_protection_maximum)
                    }
                    3 -> {
                        context.getString(R.string.battery_protection_basic)
                    }
                    4 -> {
                        context.getString(R.string.battery_protection_basic)
                    }
                    else -> null
                }
            )
            // Sets the highlight while protection is active. The inactive case clears the
            // highlight flag.
            if (JalviBexHelper.isJalviBexActive(context)) {
                j0 = context.getColor(R.color.battery_protection_subtext_primary_high_color_theme)
                i0 = true
            } else {
                i0 = false
            }
        }
    }

    /**
     * The dialog is shown only if none is already registered under its class-name tag, which is
     * the same tag used in show(), so repeated toggles do not stack dialogs.
     */
    fun showProtectBatteryDialog(showEndDate: Int) {
        if (this.childFragmentManager.D(
                ProtectBatteryDialogFragment::class.java.name)
            as ProtectBatteryDialogFragment? == null) {
            ProtectBatteryDialogFragment().apply {
                parentFragment = this@BatterySavingPreferenceFragment
                screenName = "BatterySettings"
            }
                .also {
                    dialog ->
                    if (DcFeatureConfig.isPropertyEnabled("support.battery.protection")) {
                        // The anchor follows the same property that decided in onCreate which
                        // protection preference was kept.
                        dialog.setAnchor(protectBatteryScreen)
                    } else {
                        dialog.setAnchor(protectBatterySwitch)
                    }
                    // showEndDate becomes the dialog type. The change handlers pass -1.
                    dialog.dialogType = showEndDate
                    dialog.show(this.childFragmentManager,
                        ProtectBatteryDialogFragment::class.java.name)
                }
        }
    }

    companion object {
        private const val TAG = "BatterySavingPreferenceFragment"
    }
}
