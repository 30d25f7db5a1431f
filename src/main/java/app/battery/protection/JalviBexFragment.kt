/*
 * Hosts the battery protection settings screen. onCreateView binds the layout and caches its views
 * in nullable fields, fills the summaries and the adaptive caption from JalviBexHelper, and wires
 * the switch bar, the three selectable items and the threshold seekbar to listeners. User actions
 * go through JalviBexClickListener, the seekbar listener and onSwitchChanged into JalviBexHelper.
 * Changes seen in the activity-scoped ScrollCallback view model and by the settings observer come
 * back through updateAdaptiveSection and ResultDispatcher. onAttach must run before the methods
 * that read the stored context, and onResume registers the settings observer that onStop
 * unregisters.
 */
package app.battery.protection

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SeslSeekBar
import androidx.appcompat.widget.SeslSwitchBar
import androidx.appcompat.widget.SeslToggleSwitch
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.samsung.android.lool.R
import com.samsung.android.sm.common.ui.MaximumThresholdSeekbar
import com.samsung.android.sm.common.ui.SelectableItemView
import com.samsung.android.sm.common.view.DcSwitchView
import app.compat.DcFeatureConfig
import com.samsung.android.lool.databinding.BatteryProtectionFragmentBinding
import device.DeviceInfo
import protection.pattern.BatteryFeatureUtil
import app.battery.deterioration.BatteryDeteriorationUtils
import debug.test.TestPreferenceHandler
import logging.LogUtils
import app.feature.JalviBexUtil
import app.feature.StatusSource
import app.battery.JalviBexHelper
import app.battery.PowerSavingNudgeHelper
import app.ui.ResultDispatcher
import app.monitor.WelvoLioManager
import anomaly.display.RangeUtils
import app.util.SettingSearchUtils
import app.util.SmUtils
import viewmodel.ScrollCallback

class JalviBexFragment : Fragment(), SeslSwitchBar.OnSwitchChangeListener,
    SeslToggleSwitch.OnBeforeCheckedChangeListener {
    /**
     * Set in onCreateView and never cleared in this class; every use dereferences it with !!, so
     * those methods must run only after onCreateView.
     */
    var binding: BatteryProtectionFragmentBinding? = null
    /**
     * Assigned in onAttach and used by every helper call in this class; reading it before onAttach
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var context: Context
    var switchBar: SeslSwitchBar? = null
    @JvmField
    var adaptiveSwitch: DcSwitchView? = null
    var basicProtectionItem: SelectableItemView? = null
    var maximumProtectionItem: SelectableItemView? = null
    var maximumThresholdContainer: LinearLayout? = null
    var thresholdSeekbar: MaximumThresholdSeekbar? = null
    private var descriptionText: TextView? = null
    var adaptiveContainer: LinearLayout? = null
    /**
     * Read once in onCreate from the "user.owner" property; onResume runs the adaptive-switch
     * restore only when this is true.
     */
    @JvmField
    var isOwner = false
    /**
     * Created in onCreateView but registered only in onResume; onStop unregisters its content
     * observer by hand and nulls it.
     */
    private var settingsObserver: WelvoLioManager? = null
    var emptySleepPatternDescription: TextView? = null
    /**
     * One listener instance serves the seekbar for the fragment's lifetime and holds a reference
     * back to this fragment.
     */
    private val seekBarListener = JalviBexSeekBarListener(this)
    /**
     * Within this class it is read and reset only in onResume, so a true value acts on a single
     * resume and is then cleared.
     */
    @JvmField
    var resumeAdaptiveCheck = false
    /**
     * Chosen in onCreate and passed to each JalviBexHelper write; lateinit, so a listener that
     * fires before onCreate would throw.
     */
    lateinit var screenId: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (DeviceInfo.isHelpAnimationAvailable()) {
            val jsonFileName =
                if (RangeUtils.isNightMode(
                        context
                    )
                ) "Battery_Protection_Help_Dark.json" else "Battery_Protection_Help_Light.json"
            binding!!.helpLottie.setAnimation(jsonFileName)
            binding!!.helpLottieContainer.visibility = View.VISIBLE
            // Copies the description's bottom padding into its top padding and uses the start
            // padding on both sides; for start 24 and bottom 16 it becomes (24, 16, 24, 16) once
            // the help animation is shown.
            val padding = binding!!.jalviBexDescription.paddingStart
            val paddingBottom = binding!!.jalviBexDescription.paddingBottom
            binding!!.jalviBexDescription.setPaddingRelative(padding, paddingBottom, padding, paddingBottom)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        // Uses the tips screen ID only when the hosting activity's intent carries "from_tips" set
        // to true; a missing activity, intent or extra falls back to the regular ID.
        screenId = if (activity != null && activity.intent != null && activity.intent
                .getBooleanExtra("from_tips", false)
        ) {
            getString(R.string.screenID_JalviBexTips)
        } else {
            getString(R.string.screenID_JalviBex)
        }
        isOwner = DcFeatureConfig.isPropertyEnabled("user.owner")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.battery_protection_fragment, container, false)
        binding = BatteryProtectionFragmentBinding.bind(root)
        switchBar = binding!!.switchBar
        basicProtectionItem = binding!!.selectableItems.basicProtection
        adaptiveContainer = binding!!.selectableItems.adaptiveProtectionContainer
        adaptiveSwitch = binding!!.selectableItems.adaptiveProtectionSwitch
        descriptionText = binding!!.selectableItems.adaptiveProtectionCaption
        maximumProtectionItem = binding!!.selectableItems.maximumProtection
        maximumThresholdContainer = binding!!.selectableItems.maximumThresholdContainer
        thresholdSeekbar = binding!!.selectableItems.maximumThresholdSeekbar
        emptySleepPatternDescription = binding!!.emptySleepPatternDescription
        val helpVIProgressString = context.getString(R.string.battery_protection_help_vi_description)
        BatteryDeteriorationUtils.setAnimationButtonAccessibility(context, binding!!.helpLottieContainer, binding!!.helpLottie, helpVIProgressString)

        // The caption is formatted with the threshold and 100, and
        // ResultDispatcher.applyNumberFormat is then run on that text for the threshold first and
        // for 100 second; if getMaxThreshold returned 85, both 85 and 100 would pass through it.
        val thresholdValue: Int = JalviBexHelper.getMaxThreshold()
        val description = context.getString(
            R.string.battery_protection_adaptive_switch_description,
            thresholdValue,
            100
        )
        val colorSubThresholdDescription = ResultDispatcher.applyNumberFormat(
            100,
            ResultDispatcher.applyNumberFormat(thresholdValue, description)
        )
        adaptiveSwitch?.setSubTitleVisibility(false)
        descriptionText?.text = colorSubThresholdDescription

        // UI text initialization
        basicProtectionItem?.setSummary(
            context.getString(
                R.string.battery_protection_basic_description,
                JalviBexHelper.getRechargeLevel(context)
            )
        )
        // With level support the maximum summary uses the custom-threshold wording with no number;
        // otherwise it embeds getMaxThreshold. updateMaximumSection repeats only the first branch.
        if (JalviBexHelper.isLevelSupported()) {
            maximumProtectionItem?.setSummary(context.getString(R.string.battery_protection_maximum_off_description_with_custom_threshold))
        } else {
            maximumProtectionItem?.setSummary(
                context.getString(
                    R.string.battery_protection_maximum_description,
                    JalviBexHelper.getMaxThreshold()
                )
            )
        }

        // initialize tick label texts
        JalviBexHelper.updateTickLabels(context, binding!!.root)

        // initialize visibility
        binding!!.selectableItems.adaptiveProtectionDivider.visibility = View.VISIBLE

        // initialize switchbar state
        switchBar!!.isChecked = JalviBexHelper.isJalviBexActive(context)
        // onSwitchChanged runs after a change, while onBeforeCheckedChanged is attached to the
        // inner switch and is consulted before one.
        switchBar!!.addOnSwitchChangeListener(this)
        switchBar!!.getSwitch().setOnBeforeCheckedChangeListener(this)

        // Each item gets its own JalviBexClickListener, with 0 for basic, 1 for maximum and 2 for
        // the adaptive switch below; those values are handled inside JalviBexClickListener.
        basicProtectionItem?.setOnClickListener(JalviBexClickListener(this, 0))
        maximumProtectionItem?.setOnClickListener(JalviBexClickListener(this, 1))

        // The same Velmelin UI check is repeated in updateAdaptiveSection, so later updates keep
        // the section hidden.
        if (!ResultDispatcher.isVelmelinUiAvailable(context)) {
            adaptiveContainer?.visibility = View.GONE
            emptySleepPatternDescription?.visibility = View.GONE
        } else {
            adaptiveContainer?.visibility = View.VISIBLE
            adaptiveSwitch?.setSwitchBarVisible(true)
            adaptiveSwitch?.setOnClickListener(JalviBexClickListener(this, 2))
        }
        // initialize thresholdSeekbar
        val policy = JalviBexHelper.instance.createPolicy()
        // Only a StatusSource supplies a starting position. Any other policy starts the
        // seekbar at 0.
        thresholdSeekbar?.setProgress(
            if (policy is StatusSource) policy.getCount(context) else 0
        )
        thresholdSeekbar?.setOnSeekBarChangeListener(seekBarListener)

        // add selected protection listener
        val callbackViewModel: ScrollCallback by activityViewModels()
        // The view model is scoped to the activity, so other fragments can push adaptive changes
        // here; observing with viewLifecycleOwner stops delivery once this view is destroyed.
        callbackViewModel.adaptiveProtectionOn.observe(viewLifecycleOwner) { isAdaptiveOn ->
            updateAdaptiveSection(isAdaptiveOn)
        }

        // add setting observer
        settingsObserver = WelvoLioManager(context) {
            // Same refresh that onResume runs: a new ResultDispatcher with 21 receives the current
            // threshold setting each time the observer fires.
            ResultDispatcher(21, this).onResult(JalviBexHelper.getThresholdSetting(context))
        }

        val group =
            binding!!.selectableItems
        val textViews = listOf(group.basicProtection, group.maximumProtection)
        // The two protection items are handed to the accessibility helper together with their list
        // container.
        BatteryDeteriorationUtils.setAccessibilityForViews(group.jalviBexListContainer, textViews)

        return binding!!.root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        if (activity != null && activity.intent != null) {
            val searchKey = SettingSearchUtils.consumeFragmentArgsKey(activity.intent)
            Log.d(TAG, "searchKey : $searchKey")
            // Null and empty keys are skipped; only the adaptive key triggers the press. The press
            // and release are posted so they run after layout, and are dropped if the activity is
            // finishing by then.
            if (searchKey != null && !TextUtils.isEmpty(searchKey) && searchKey == context
                    .getString(R.string.key_battery_protection_adaptive)
            ) {
                val menuContainer = binding!!.selectableItems.adaptiveProtectionSwitch.findViewById<View>(R.id.menu_container)
                menuContainer?.post {
                    if (!activity.isFinishing) {
                        menuContainer.isPressed = true
                        menuContainer.isPressed = false
                    }
                }
            }
        }
    }

    override fun onResume() {
        // Rewinds the help animation to its start on every resume.
        binding!!.helpLottie.progress = 0f
        settingsObserver?.registerSettingsObserver()
        // The observer was unregistered while stopped, so the threshold setting is read again here
        // to catch changes made in the meantime.
        ResultDispatcher(21, this).onResult(JalviBexHelper.getThresholdSetting(context))
        // Applies threshold 4, then restores the previous protection states. If Velmelin is
        // turned off, nothing is applied but the flag is still cleared.
        if (resumeAdaptiveCheck && !ResultDispatcher.isVelmelinTurnedOff(context)) {
            JalviBexHelper.applyThreshold(context, 4, screenId, true)
            refreshProtectionState()
            TestPreferenceHandler(context).saveDump(
                TAG,
                "Change AdaptiveProtection after SA login",
                System.currentTimeMillis()
            )
        }
        resumeAdaptiveCheck = false
        JalviBexHelper.applyLongLifeCutoff(context)
        if (isOwner) {
            val utils = JalviBexHelper.instance.createPolicy()
            if (utils is JalviBexUtil) {
                // a negative stored value means the adaptive switch has to be restored
                val currentValue = Settings.Global.getInt(
                    context.contentResolver,
                    "adaptive_protection_current_switch_value",
                    0
                )
                if (currentValue > -1) {
                    Log.d("DC.JalviBexUtil", "Nothing to restore if the value is already 0 or 1 : $currentValue")
                } else {
                    // A restore writes 0 when Velmelin is turned off and 1 otherwise. It is
                    // logged both to TestPreferenceHandler and to logcat.
                    val (switchValue, message) = if (ResultDispatcher.isVelmelinTurnedOff(context)) {
                        0 to "Velmelin not available, change adaptive switch value to off"
                    } else {
                        1 to "Restore adaptive switch to on"
                    }
                    TestPreferenceHandler(context).saveDump("DC.JalviBexUtil", message, System.currentTimeMillis())
                    Log.i("DC.JalviBexUtil", "restoreAdaptiveSwitchIfNeededForOwner: $message")
                    JalviBexUtil.setAdaptiveSwitchValue(context, switchValue)
                }
            }
        }

        // Visibility is recalculated only when the threshold setting is 4; for any other value it
        // keeps whatever it was last set to.
        if (JalviBexHelper.getThresholdSetting(context) == 4) {
            emptySleepPatternDescription?.visibility =
                if (ResultDispatcher.hasNoConfidentSleepPattern(context)) View.VISIBLE else View.GONE
        }
        super.onResume()
    }

    override fun onStop() {
        SmUtils.runInBackground(context)
        val observer = settingsObserver
        if (observer != null) {
            val contentObserver = observer.contentObserver
            if (contentObserver != null) {
                observer.contentResolver.unregisterContentObserver(contentObserver)
            }
            // Nulling the field after unregistering means a second onStop leaves the resolver
            // untouched.
            observer.contentObserver = null
        }
        super.onStop()
    }

    /**
     * Returns true only when "battery_protection" is not supported. The switch-bar state itself is
     * set from isJalviBexActive in onCreateView.
     */
    override fun onBeforeCheckedChanged(sts: SeslToggleSwitch, toggle: Boolean): Boolean {
        return !BatteryFeatureUtil.isSupported("battery_protection")
    }

    override fun onSwitchChanged(switchCompat: SwitchCompat?, isChecked: Boolean) {
        LogUtils.logValue("onSwitchChanged : ", TAG, isChecked)
        // Forwards the new switch state with this screen's ID; there is no local UI update, as the
        // switch bar already shows the new state.
        JalviBexHelper.applyChargingFlag(context, screenId, isChecked, true)
    }

    /**
     * Restores the previous protection and LTC protection states, then clears the LTC hard state;
     * onResume and applySeekBarThreshold call it right after applyThreshold.
     */
    fun refreshProtectionState() {
        JalviBexHelper.restorePrevProtectBattery(context)
        JalviBexHelper.restorePrevProtectBatteryLtc(context)
        PowerSavingNudgeHelper.clearLtcHardState(context, screenId)
    }

    /**
     * Marks basic protection selected and maximum unselected, and hides the threshold seekbar.
     * Without level support the maximum summary is left as onCreateView set it.
     */
    fun updateMaximumSection() {
        basicProtectionItem?.setChecked(true)
        maximumProtectionItem?.setChecked(false)
        maximumThresholdContainer?.visibility = View.GONE
        if (JalviBexHelper.isLevelSupported()) {
            maximumProtectionItem?.setSummary(context.getString(R.string.battery_protection_maximum_off_description_with_custom_threshold))
        }
    }

    /**
     * Returns early, hiding both views, when the Velmelin UI check fails. Otherwise it logs the
     * switch state before and after setSwitchChecked so a change that did not apply shows up in
     * the log. The sleep-pattern text shows only when adaptive is on and there is no confident
     * pattern: on with no pattern gives VISIBLE, and off gives GONE.
     */
    fun updateAdaptiveSection(isAdaptiveOn: Boolean) {
        if (!ResultDispatcher.isVelmelinUiAvailable(context)) {
            adaptiveContainer?.visibility = View.GONE
            emptySleepPatternDescription?.visibility = View.GONE
            return
        }
        adaptiveContainer?.visibility = View.VISIBLE
        Log.i(TAG, "updateAdaptiveSection: isAdaptiveOn=$isAdaptiveOn, uiBefore=${adaptiveSwitch?.isChecked}")
        adaptiveSwitch?.setSwitchChecked(isAdaptiveOn)
        Log.i(TAG, "updateAdaptiveSection: uiAfter=${adaptiveSwitch?.isChecked}")
        val shouldShowEmptySleepPatternDesc =
            isAdaptiveOn && ResultDispatcher.hasNoConfidentSleepPattern(context)
        emptySleepPatternDescription?.visibility = if (shouldShowEmptySleepPatternDesc) View.VISIBLE else View.GONE
    }

    /**
     * Only onStopTrackingTouch acts, so dragging writes one threshold on release instead of one
     * per progress step.
     */
    private class JalviBexSeekBarListener(private val fragment: JalviBexFragment) :
        SeslSeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeslSeekBar?, s: Int, b: Boolean) {
            // do nothing
        }

        override fun onStartTrackingTouch(seekbar: SeslSeekBar?) {
            // do nothing
        }

        override fun onStopTrackingTouch(seekbar: SeslSeekBar) {
            applySeekBarThreshold(fragment, seekbar)
        }
    }

    companion object {
        private const val TAG: String = "DC.JalviBexFragment"

        /**
         * When the stored threshold setting is 2, it first applies 1 and restores the protection
         * states, then it always saves the maximum threshold mapped from the seekbar position.
         * Example: setting 2 and release at progress 3 gives applyThreshold(1),
         * refreshProtectionState, then setMaximumThreshold(getThresholdForLevel(3)); for any other
         * setting only the last step runs.
         */
        @JvmStatic
        fun applySeekBarThreshold(
            fragment: JalviBexFragment,
            seekbar: SeslSeekBar,
        ) {
            if (JalviBexHelper.getThresholdSetting(fragment.context) == 2) {
                JalviBexHelper.applyThreshold(fragment.context, 1, fragment.screenId, true)
                fragment.refreshProtectionState()
            }
            JalviBexHelper.setMaximumThreshold(
                fragment.context,
                fragment.screenId,
                JalviBexHelper.getThresholdForLevel(seekbar.progress)
            )
        }
    }
}
