/*
 * Runs a battery protection settings screen: it binds the inflated layout's views and fills their
 * summaries from JalviBexSettings. It then wires the master switch, the three selectable rows, the
 * threshold seek bar and a view-model observer back into this fragment. User input is written
 * through JalviBexSettings (setEnabled, setMode, setThreshold), and after each mode change
 * applyProtectionState initializes and refreshes settings and power state. attachedContext is set
 * in onAttach, screenId in onCreate and the views in onCreateView, so later callbacks and the
 * update helpers need that order. onResume registers the adaptive observer, and onStop unregisters
 * its content observer.
 */
package app.jalvibex.ui

import android.content.ContentResolver
import android.content.Context
import android.os.Bundle
import android.provider.Settings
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
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.lool.R
import com.samsung.android.lool.databinding.BatteryProtectionFragmentBinding
import com.samsung.android.sm.common.ui.MaximumThresholdSeekbar
import com.samsung.android.sm.common.ui.SelectableItemView
import com.samsung.android.sm.common.view.DcSwitchView
import app.battery2.JalviBexViewModel
import app.analytics.util.AppUtils
import app.util.SettingSearchUtils
import app.shared.MultiTaskHolder
import app.observers.SwitchContentObserver
import app.observer.DispatchObserver
import app.floatingbottom.CallbackDispatcher
import app.ui2.TaskRunner
import app.battery.deterioration.BatteryDeteriorationUtils
import app.feature.JalviBexUtil
import app.power.feature.PowerFeatureState
import app.velmelin.utils.VelmelinUtils
import app.automation.settings.DebugLogUtil
import app.glance2.GlanceHelper
import anomaly.display.RangeUtils
import settings.JalviBexSettings
import power.AppPowerHelper
import app.ui.ResultDispatcher
import debug.test.TestPreferenceHandler
import search.SearchableFragment
import app.compat.DcFeatureConfig
import throttle.RequestThrottle

/**
 * Acts as its own listener for the switch bar's change and before-change callbacks, and takes
 * settings-search entry through SearchableFragment.
 */
class JalviBexFragment : Fragment(),
    SeslSwitchBar.OnSwitchChangeListener,
    SeslToggleSwitch.OnBeforeCheckedChangeListener,
    SearchableFragment {
    /**
     * Created at construction with a reference to this fragment, and attached to the threshold
     * seek bar in onCreateView.
     */
    val seekBarListener = SeekBarListener(this)
    /**
     * Set in onCreateView; reading it or any lateinit view field below before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BatteryProtectionFragmentBinding
    lateinit var attachedContext: Context
    /**
     * Passed with every settings write this fragment makes; onCreate picks it from the host
     * intent's from_tips extra.
     */
    lateinit var screenId: String

    lateinit var switchBar: SeslSwitchBar
    /**
     * Built in onCreateView, so it stays null until a view exists; onResume registers it and
     * onStop unregisters its content observer.
     */
    var adaptiveObserver: MultiTaskHolder? = null

    lateinit var basicItem: SelectableItemView
    lateinit var maximumContainer: LinearLayout
    lateinit var maximumItem: SelectableItemView
    lateinit var adaptiveContainer: LinearLayout
    lateinit var adaptiveSwitch: DcSwitchView
    lateinit var thresholdSeekbar: MaximumThresholdSeekbar
    lateinit var subtitleText: TextView
    lateinit var adaptiveEmptyText: TextView
    /**
     * Read from the user.owner property in onCreate; the adaptive switch restore in onResume runs
     * only when it is true.
     */
    var isOwner = false

    // Checked once in onResume to update adaptive protection after returning from account login.
    var pendingLoginRefresh: Boolean = false

    companion object {
        private const val LOG_PREFIX = "DC.JalviBexFragment"

        /**
         * Writes the seek bar's position as the threshold. If the mode is 2, it first sets mode 1
         * and reapplies protection state, so the threshold is stored after the mode change.
         * Progress is mapped through convertProgress before it is stored under this fragment's
         * screenId. This needs attachedContext and screenId to be initialized.
         */
        @JvmStatic
        fun applyThreshold(
            jalviBexFragment: JalviBexFragment,
            seekBar: SeslSeekBar
        ) {
            if (JalviBexSettings.getMode(jalviBexFragment.attachedContext) == 2) {
                JalviBexSettings.setMode(
                    jalviBexFragment.attachedContext, 1, jalviBexFragment.screenId, true)
                jalviBexFragment.applyProtectionState()
            }
            val context2 = jalviBexFragment.attachedContext
            val threshold =
                JalviBexSettings.convertProgress(seekBar.progress)
            JalviBexSettings.setThreshold(
                context2,
                jalviBexFragment.screenId, threshold
            )
        }
    }

    /**
     * A search intent that arrives while the fragment exists runs the same highlight that
     * onViewCreated runs.
     */
    override fun onSearchIntent() {
        highlightSearchTarget()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Every later callback reads this context, so it must be set before onCreate and
        // onCreateView run.
        this.attachedContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = activity
        // False when there is no host activity, no intent or no from_tips extra, so the plain
        // screen ID is the default.
        val isFromTips = host != null && host.intent != null &&
                host.intent.getBooleanExtra("from_tips", false)
        screenId = if (isFromTips) {
            getString(R.string.screenID_JalviBexTips)
        } else {
            getString(R.string.screenID_JalviBex)
        }
        isOwner = DcFeatureConfig.isPropertyEnabled("user.owner")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment adds the returned root to the container
        // itself.
        val inflate = BatteryProtectionFragmentBinding.inflate(inflater, container, false)
        binding = inflate
        switchBar = inflate.switchBar
        basicItem = binding.selectableItems.basicProtection
        adaptiveContainer = binding.selectableItems.adaptiveProtectionContainer
        adaptiveSwitch = binding.selectableItems.adaptiveProtectionSwitch
        subtitleText = binding.selectableItems.adaptiveProtectionCaption
        maximumItem = binding.selectableItems.maximumProtection
        maximumContainer = binding.selectableItems.maximumThresholdContainer
        thresholdSeekbar = binding.selectableItems.maximumThresholdSeekbar
        adaptiveEmptyText = binding.emptySleepPatternDescription
        BatteryDeteriorationUtils.setAnimationButtonAccessibility(
            attachedContext,
            binding.helpLottieContainer,
            binding.helpLottie,
            attachedContext.getString(R.string.battery_protection_help_vi_description)
        )
        val max = JalviBexSettings.getMaximumThreshold()
        adaptiveSwitch.setSubTitleVisibility(false)
        // Builds the description with max and 100 as arguments, then passes it through
        // applyNumberFormat twice: the inner call uses max and the outer call uses 100.
        val adaptiveSwitchWithValue = ResultDispatcher.applyNumberFormat(
            100,
            ResultDispatcher.applyNumberFormat(
                max,
                attachedContext.getString(
                    R.string.battery_protection_adaptive_switch_description,
                    max, 100
                )
            )
        )
        subtitleText.text = adaptiveSwitchWithValue
        val basicThreshold = JalviBexSettings.getBasicThreshold(attachedContext)
        basicItem.setSummary(
            attachedContext.getString(
                R.string.battery_protection_basic_description,
                basicThreshold
            )
        )
        // With a custom threshold, the maximum row shows fixed text instead of the formatted
        // maximum; updateMaximumSection makes the same check.
        if (JalviBexSettings.isCustomThreshold()) {
            maximumItem.setSummary(attachedContext.getString(R.string.battery_protection_maximum_off_description_with_custom_threshold))
        } else {
            maximumItem.setSummary(
                attachedContext.getString(
                    R.string.battery_protection_maximum_description,
                    JalviBexSettings.getMaximumThreshold()
                )
            )
        }
        JalviBexSettings.setupHelpContainer(attachedContext, binding.root)
        binding.selectableItems.root.visibility = View.VISIBLE
        // The switch state is set before any listener is added, so this first setChecked does not
        // reach onSwitchChanged.
        switchBar.setChecked(JalviBexSettings.isProtectionEnabled(attachedContext))
        switchBar.addOnSwitchChangeListener(this)
        // Lets onBeforeCheckedChanged decide on each toggle before the change listener sees it.
        switchBar.switch.setOnBeforeCheckedChangeListener(this)
        // Each row gets an ItemClickListener with its own index: 0 for basic, 1 for maximum and 2
        // for the adaptive switch below.
        basicItem.setOnClickListener(ItemClickListener(this, 0))
        maximumItem.setOnClickListener(ItemClickListener(this, 1))
        // Without the Velmelin UI, the adaptive row and its empty-pattern text are hidden and the
        // adaptive switch gets no click listener.
        if (!VelmelinUtils.isVelmelinUiAvailable(attachedContext)) {
            adaptiveContainer.visibility = View.GONE
            adaptiveEmptyText.visibility = View.GONE
        } else {
            adaptiveContainer.visibility = View.VISIBLE
            adaptiveSwitch.setSwitchBarVisible(true)
            adaptiveSwitch.setOnClickListener(ItemClickListener(this, 2))
        }
        val protection =
            JalviBexSettings.protection.current()
        // The seek bar starts at the current protection's status only when that value is a
        // PowerFeatureState; any other value gives 0.
        thresholdSeekbar.setProgress(
            if (protection is PowerFeatureState) protection.getStatus(
                attachedContext
            ) else 0
        )
        thresholdSeekbar.setOnSeekBarChangeListener(seekBarListener)
        // requireActivity throws if the fragment is detached. The view model is scoped to the
        // activity, so other users of JalviBexViewModel in that activity share it.
        val owner = requireActivity()
        val vmp = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )
        // Observed with viewLifecycleOwner, so delivery stops once this view is destroyed.
        vmp[JalviBexViewModel::class.java].liveData.observe(
            viewLifecycleOwner,
            DispatchObserver(15, this)
        )
        // A new holder is built on each onCreateView and replaces any earlier one.
        adaptiveObserver = MultiTaskHolder(
            attachedContext,
            CallbackDispatcher(
                17,
                this
            )
        )
        BatteryDeteriorationUtils.setAccessibilityForViews(
            binding.selectableItems.jalviBexListContainer,
            listOf(
                binding.selectableItems.basicProtection,
                binding.selectableItems.maximumProtection
            )
        )
        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Only when isSeslAtLeast170500 is true is the help animation shown, using the dark or
        // light file according to night mode.
        if (GlanceHelper.isSeslAtLeast170500()) {
            binding.helpLottie.setAnimation(
                if (RangeUtils.isNightMode(attachedContext)) "Battery_Protection_Help_Dark.json" else "Battery_Protection_Help_Light.json"
            )
            binding.helpLottieContainer.visibility = View.VISIBLE
            val paddingStart = binding.jalviBexDescription.paddingStart
            val paddingBottom = binding.jalviBexDescription.paddingBottom
            // Top padding becomes the existing bottom padding and end padding becomes the start
            // padding, which makes the description's padding symmetric.
            binding.jalviBexDescription.setPaddingRelative(
                paddingStart,
                paddingBottom,
                paddingStart,
                paddingBottom
            )
        }
    }

    override fun onResume() {
        // Rewinds the help animation to its first frame each time the screen resumes.
        binding.helpLottie.progress = 0.0f
        val multiTaskHolder = adaptiveObserver
        multiTaskHolder?.registerObserver()
        // When a login refresh is pending and Velmelin sleep data is not off, mode 4 is written
        // and protection state is reapplied; the flag is cleared afterwards in every case, so each
        // pending request acts at most once.
        if (pendingLoginRefresh) {
            if (!VelmelinUtils.isVelmelinSleepOff(attachedContext)) {
                JalviBexSettings.setMode(
                    attachedContext, 4, screenId, true)
                applyProtectionState()
                TestPreferenceHandler(attachedContext).saveDump(
                    LOG_PREFIX, "Change AdaptiveProtection after SA login", System.currentTimeMillis())
            }
        }
        pendingLoginRefresh = false
        // Reloads after any mode change above, so the owner check and the mode read below see
        // current values.
        JalviBexSettings.reload(attachedContext)
        // For an owner whose current protection is a JalviBexUtil, only a stored switch value
        // below 0 is restored.
        if (isOwner && JalviBexSettings.protection
                .current() is JalviBexUtil) {
            val adaptivePref = Settings.Global.getInt(
                attachedContext.contentResolver,
                "adaptive_protection_current_switch_value",
                0
            )
            // The default of 0 makes an absent setting count as nothing to restore. Example: -1
            // takes the restore branch, while 0, 1 or any larger value only logs.
            if (adaptivePref > -1) {
                Log.d(
                    "DC.JalviBexUtil",
                    "Nothing to restore if the value is already 0 or 1 : $adaptivePref"
                )
            } else {
                // The switch is restored to 0 when Velmelin sleep data is off, and to 1
                // otherwise.
                val (adaptiveIntValue, adaptiveOwnerLog) = if (VelmelinUtils.isVelmelinSleepOff(
                        attachedContext
                    )
                ) {
                    0 to "Velmelin not available, change adaptive switch value to off"
                } else {
                    1 to "Restore adaptive switch to on"
                }
                // The chosen message is saved as a timestamped dump and logged before restore
                // writes 0 or 1.
                TestPreferenceHandler(attachedContext).saveDump(
                    "DC.JalviBexUtil",
                    adaptiveOwnerLog,
                    System.currentTimeMillis()
                )
                Log.i("DC.JalviBexUtil", "restoreAdaptiveSwitchIfNeededForOwner: $adaptiveOwnerLog")
                JalviBexUtil.restore(attachedContext, adaptiveIntValue)
            }
        }
        // The empty-pattern text changes here only in mode 4; in other modes it keeps whatever
        // visibility was last set.
        if (JalviBexSettings.getMode(attachedContext) == 4) {
            if (VelmelinUtils.hasNoConfidentSleepPattern(attachedContext)) {
                adaptiveEmptyText.visibility = View.VISIBLE
            } else {
                adaptiveEmptyText.visibility = View.GONE
            }
        }
        super.onResume()
    }

    override fun onStop() {
        // Sends the app context to background handling before the observer is torn down.
        AppUtils.runInBackground(attachedContext)
        val multiTaskHolder = adaptiveObserver
        if (multiTaskHolder != null) {
            // extra holds the registered SwitchContentObserver and secondary holds the
            // ContentResolver it was registered with; the cast throws if secondary holds anything
            // else.
            val switchContentObserver = multiTaskHolder.extra as SwitchContentObserver?
            if (switchContentObserver != null) {
                (multiTaskHolder.secondary as ContentResolver).unregisterContentObserver(switchContentObserver)
            }
            // Clearing extra means a second onStop with no new registration unregisters nothing.
            multiTaskHolder.extra = null
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Handles a search that arrives with the first view; later search intents come through
        // onSearchIntent.
        highlightSearchTarget()
    }

    /**
     * Returns the inverse of allowRequest for the battery_protection key: true when the throttle
     * refuses the request and false when it allows it.
     */
    override fun onBeforeCheckedChanged(switchView: SeslToggleSwitch?, isChecked: Boolean): Boolean {
        return !RequestThrottle.allowRequest("battery_protection")
    }

    override fun onSwitchChanged(switchView: SwitchCompat?, isChecked: Boolean) {
        DebugLogUtil.log("onSwitchChanged : ", LOG_PREFIX, isChecked)
        JalviBexSettings.setEnabled(attachedContext, screenId, isChecked, true)
    }

    /**
     * Runs initialize, then refresh, then the power helper refresh for this screenId; it is called
     * after each mode change this fragment makes.
     */
    fun applyProtectionState() {
        JalviBexSettings.initialize(attachedContext)
        JalviBexSettings.refresh(attachedContext)
        AppPowerHelper.refreshSettings(attachedContext, screenId)
    }

    /**
     * Selects the basic row, clears the maximum row and hides the threshold container; the summary
     * changes only when a custom threshold is set.
     */
    fun updateMaximumSection() {
        basicItem.setChecked(true)
        maximumItem.setChecked(false)
        maximumContainer.visibility = View.GONE
        if (JalviBexSettings.isCustomThreshold()) {
            maximumItem.setSummary(attachedContext.getString(R.string.battery_protection_maximum_off_description_with_custom_threshold))
        }
    }

    fun updateAdaptiveSection(isAdaptiveOn: Boolean) {
        // Without the Velmelin UI, both the adaptive row and its empty-pattern text stay hidden.
        if (!VelmelinUtils.isVelmelinUiAvailable(attachedContext)) {
            adaptiveContainer.visibility = View.GONE
            adaptiveEmptyText.visibility = View.GONE
            return
        }
        // Shows the row and sets the switch to isAdaptiveOn, logging the switch state before and
        // after.
        adaptiveContainer.visibility = View.VISIBLE
        Log.i(
            LOG_PREFIX,
            "updateAdaptiveSection: isAdaptiveOn=$isAdaptiveOn, uiBefore=${adaptiveSwitch.isSwitchChecked}"
        )
        adaptiveSwitch.setSwitchChecked(isAdaptiveOn)
        Log.i(
            LOG_PREFIX,
            "updateAdaptiveSection: uiAfter=${adaptiveSwitch.isSwitchChecked}"
        )
        // The empty-pattern text shows only when adaptive protection is on and no confident sleep
        // pattern exists, so turning adaptive off always hides it.
        val isUnusalUsageTime =
            isAdaptiveOn &&
                    VelmelinUtils.hasNoConfidentSleepPattern(attachedContext)
        adaptiveEmptyText.visibility = if (isUnusalUsageTime) View.VISIBLE else View.GONE
    }

    /**
     * Handles a settings search that targets the adaptive protection item.
     */
    private fun highlightSearchTarget() {
        // Returns without action when there is no activity or intent.
        val hiddenActivity = getActivity() ?: return
        val intent = hiddenActivity.intent ?: return
        val searchKey = SettingSearchUtils.consumeFragmentArgsKey(intent)
        Log.d(LOG_PREFIX, "searchKey : $searchKey")
        // Any key other than the adaptive protection key, including null or empty, leaves the
        // screen unchanged.
        if (searchKey.isNullOrEmpty() ||
            searchKey != attachedContext.getString(R.string.key_battery_protection_adaptive)
        ) {
            return
        }

        // TaskRunner is posted to the view's queue instead of running now; if the adaptive switch
        // has no menu_container, nothing is posted.
        val view = binding.selectableItems.adaptiveProtectionSwitch.findViewById<View>(R.id.menu_container)
        view?.post(TaskRunner(7, hiddenActivity, view))
    }
}
