/*
 * Builds a power-saving mode selection screen: it assembles an MpsmSettings controller from a
 * SparseArray of mode items, then lists a Basic entry and, when EbsUtils.shouldEnableEbs allows, a
 * Maximum entry in a RecyclerView under a battery-time header. The initial selection comes from
 * whether item 12 of the controller's item sets is selected. ViewModel observers (ListenerTask),
 * adapter dispatchers and a posted ActionTask are each given this fragment, and the companion's
 * static handlers take the fragment as an argument to refresh the header, move the adapter
 * selection, write item 12 or open settings screens. Those handlers read fields that onCreateView
 * assigns, so onCreateView must run before them.
 */
package powermode.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.hardware.SemBatteryUtils
import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView
import com.samsung.android.util.SemLog
import app.util.SettingSearchUtils
import app.analytics.util.TimeFormatUtils
import app.automation.settings.DebugLogUtil
import app.automation.settings.DebugLog
import app.logging2.SALogger
import app.format.FormatUtils
import app.excepted.ui.ActionTask
import app.excepted.ui.ClickDispatcher2
import app.floatingbottom.CallbackDispatcher
import velvalia.EbsUtils
import app.compat.DcFeatureConfig
import logging.AppLog
import app.powermode2.PowerModeInitializer
import app.powermode3.PowerModeSettingViewModel
import timeformat.TimeFormatter
import span.SpanUtils
import app.powermode.AppPowerCheckItem
import app.powermode.AppUsageCheckItem
import app.powermode.AodItem
import app.powermode.AdaptiveChargeReceiver
import app.powermode.AutoBrightnessHandler
import app.powermode.BackgroundAppHandler
import app.powermode.CoverRefreshRateItem
import app.powermode.CpuLimitItem
import app.powermode.DeviceProtectionCheckItem
import app.powermode.DisplayHandler
import app.powermode.ExtremeBatteryToggle
import app.powermode.ItemSetCollection
import app.powermode.MpsmSettings
import app.powermode.PowerModeItemM
import app.powermode.PowerModeItemO
import app.powermode.RefreshRateToggle

class PowerModeSelectionFragment : Fragment() {

    /**
     * Assigned only in onCreateView; onViewCreated posts to it, and a read before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RoundedCornerRecyclerView
    /**
     * Stays null until onCreateView. Most handlers return or skip their work when it is null.
     */
    @JvmField
    var adapter: WidgetContext? = null
    /**
     * Null when building it in onCreateView throws. refreshBatteryEstimate then treats remaining
     * time as 0, and onModeItemClicked's !! throws inside its own try block, so the failure is
     * only logged.
     */
    @JvmField
    var controller: MpsmSettings? = null
    /**
     * Passed as the screen id with every SALogger event the handlers send.
     */
    lateinit var screenId: String
    /**
     * Set in onAttach and read in onViewCreated and in the Maximum-row check in onCreateView.
     */
    lateinit var attachedContext: Context

    // Text view references for battery time estimation
    @JvmField
    var turnOnPowerSavingText: TextView? = null
    @JvmField
    var learningUsagePatternText: TextView? = null
    @JvmField
    var powerSavingDescription: TextView? = null
    @JvmField
    var batteryTimeText: TextView? = null

    // ========================================================================
    // Lifecycle
    // ========================================================================

    /** Store the Context so it is available immediately after onAttach, before onViewCreated runs. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    /** Inflate the power-saving-mode selection layout and initialize the RecyclerView adapter. */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SemLog.d(TAG, "onCreateView")
        val view = inflater.inflate(R.layout.fragment_power_saving_mode_selection, container, false)

        val context = requireContext()
        // Must be set before any handler can log an event, because screenId is lateinit.
        screenId = getString(R.string.screenID_PowerSavingMode_Setting)

        // Build PowerMode so that we can know LimitedApps active state for initial selection
        try {
            // The state string is "1" while items and the initializer are attached, and is then
            // set to "2" before the item sets and display handler are added.
            val powerMode = MpsmSettings()
            powerMode.items = null
            powerMode.state = "1"
            powerMode.context = context
            // Keys are the item ids that are looked up later. Key 12 is the entry that
            // isItemSelected(12) and setItemSelected(12) address. AppUsageCheckItem is stored
            // twice, under keys 8 and 5 with arguments 0 and 1. SparseArray keeps keys sorted, so
            // insertion order does not matter.
            val modeItems = SparseArray<Any>()
            modeItems.put(8, AppUsageCheckItem(context, 0))
            modeItems.put(1, AutoBrightnessHandler(context))
            modeItems.put(2, AodItem(context))
            modeItems.put(3, AppPowerCheckItem(context))
            modeItems.put(5, AppUsageCheckItem(context, 1))
            modeItems.put(6, CpuLimitItem(context))
            modeItems.put(7, DeviceProtectionCheckItem(context))
            modeItems.put(4, CoverRefreshRateItem(context))
            modeItems.put(12, ExtremeBatteryToggle(context))
            modeItems.put(0, AdaptiveChargeReceiver(context))
            modeItems.put(10, RefreshRateToggle(context))
            modeItems.put(11, BackgroundAppHandler(context))
            modeItems.put(14, PowerModeItemM(context))
            modeItems.put(15, PowerModeItemO(context))
            powerMode.items = modeItems
            val initializer = PowerModeInitializer()
            initializer.context = context
            powerMode.initializer = initializer
            powerMode.state = "2"
            // ItemSetCollection and DisplayHandler receive the same SparseArray instance, so both
            // work on the same item objects.
            powerMode.itemSets = ItemSetCollection(modeItems)
            powerMode.displayHandler = DisplayHandler(context, modeItems)
            controller = powerMode
        } catch (e: Exception) {
            SemLog.w(TAG, "Failed to build PowerMode", e)
            controller = null
        }

        // Initialize views for battery time estimation
        turnOnPowerSavingText = view.findViewById(R.id.turn_on_power_saving_text)
        learningUsagePatternText = view.findViewById(R.id.learning_usage_pattern_text)
        powerSavingDescription = view.findViewById(R.id.power_saving_mode_description)
        batteryTimeText = view.findViewById(R.id.actual_battery_time_depending_on_usage_pattern_text)

        // Runs after the four text views are found. With a null controller the remaining time is
        // 0, so the static texts are shown.
        refreshBatteryEstimate(context)

        // Observe ViewModel LiveData for PowerMode/EBS state changes
        try {
            // The ViewModel is scoped to the activity, and the observers are bound to
            // viewLifecycleOwner, so they stop when this view is destroyed. Each LiveData gets its
            // own ListenerTask with the fragment, the context and an index from 0 to 3. Any
            // failure is logged and the screen runs without live updates.
            val vm = ViewModelProvider(requireActivity())[PowerModeSettingViewModel::class.java]
            vm.rutInfo.observe(viewLifecycleOwner, ListenerTask(this, context, 0))
            vm.rutFallbackInfo.observe(viewLifecycleOwner, ListenerTask(this, context, 1))
            vm.modeState.observe(viewLifecycleOwner, ListenerTask(this, context, 2))
            vm.ebsChecked.observe(viewLifecycleOwner, ListenerTask(this, context, 3))
        } catch (e: Throwable) {
            SemLog.w(TAG, "Failed to attach ViewModel observers", e)
        }

        recyclerView = view.findViewById(R.id.power_saving_mode_selection_recycler_view)
        recyclerView.setRoundedCorners(15)

        // Determine initial selection:
        // - If LimitedApps is ON -> select Maximum
        // - Else -> select Basic
        // But if EBS is not enabled, always select Basic.
        var enableEbs = false
        val ctrl = controller
        if (ctrl != null) {
            try {
                // Item 12 is the LimitedApps item
                if (!DcFeatureConfig.isPropertyEnabled("dc.secure.phone") &&
                    ctrl.itemSets.isItemSelected(12) &&
                    EbsUtils.shouldEnableEbs(context)
                ) {
                    enableEbs = true
                }
            } catch (e: Exception) {
                SemLog.w(TAG, "Failed to read LimitedApps checked state, default to Basic", e)
            }
        }

        // Basic is always at index 0, and Maximum is at index 1 only when the EBS check passes.
        // The handlers treat position 1 as Maximum. Exactly one row is selected: enableEbs already
        // requires the same check, so Maximum exists whenever it would be the selected row.
        val items = ArrayList<PowerModeItem>().apply {
            add(
                PowerModeItem(
                    context.getString(R.string.power_saving_mode_standard),
                    context.getString(R.string.power_saving_mode_standard_description),
                    !enableEbs
                )
            )
            if (EbsUtils.shouldEnableEbs(attachedContext)) {
                add(
                    PowerModeItem(
                        context.getString(R.string.power_saving_mode_maximum),
                        context.getString(R.string.power_saving_mode_maximum_description),
                        enableEbs
                    )
                )
            }
        }
        // Both dispatchers hold this fragment, which is how adapter events reach the handlers
        // below.
        adapter = WidgetContext(items).also { adapterInstance ->
            adapterInstance.callbackDispatcher = CallbackDispatcher(1, this)
            adapterInstance.clickDispatcher = ClickDispatcher2(5, this, context)
        }

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because inside apply a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@PowerModeSelectionFragment.adapter
        }

        return view
    }

    /** Handle the search key passed in the activity intent. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no activity there is no intent to read, so search handling is skipped.
        val activity = activity ?: return
        val searchKey = SettingSearchUtils.consumeFragmentArgsKey(activity.intent)
        DebugLog.logPair("search key : ", searchKey, "PowerMode.Selection.Fragment")
        // The isEmpty check also rejects an empty key, so only a real key selects a row.
        if (searchKey != null && !TextUtils.isEmpty(searchKey)) {
            // Only the maximum key maps to position 1, and any other key maps to 0. The task is
            // posted to the view's queue, so it runs after onViewCreated returns rather than
            // during it.
            val selectedPosition = if (searchKey == attachedContext.getString(R.string.key_power_mode_maximum)) 1 else 0
            recyclerView.post(ActionTask(this, selectedPosition, activity, 3))
        }
    }

    // ========================================================================
    // Handlers
    // ========================================================================

    /**
     * Refresh battery time estimates displayed at the top of the screen.
     */
    fun refreshBatteryEstimate(context: Context) {
        // With a null controller the value is 0, which shows the static texts.
        val remainingTime = controller?.getRemainingTime() ?: 0L
        // Any positive value counts as estimated. For example, 0 shows the two static texts and
        // hides the description and battery-time views, while 3600000 does the opposite.
        val isEstimated = remainingTime >= 1

        // Visibility toggling between static text and dynamic estimate
        turnOnPowerSavingText?.visibility = if (isEstimated) View.GONE else View.VISIBLE
        learningUsagePatternText?.visibility = if (isEstimated) View.GONE else View.VISIBLE
        powerSavingDescription?.visibility = if (isEstimated) View.VISIBLE else View.GONE
        batteryTimeText?.visibility = if (isEstimated) View.VISIBLE else View.GONE

        // Update power saving description with battery estimate
        if (isEstimated && powerSavingDescription != null) {
            // The displayed estimate comes from SemBatteryUtils with argument 0, not from
            // remainingTime. remainingTime only decides which views are visible.
            val batteryUsage = TimeFormatter.formatRemaining(context,
                SemBatteryUtils.getBatteryRemainingUsageTime(context, 0))
            // A null controller also selects the "without power saving" string.
            val descString = if (controller?.isExtremeMode() == true) {
                context.getString(R.string.battery_estimated_remaining_with_power_saving, batteryUsage)
            } else {
                context.getString(R.string.battery_estimated_remaining_without_power_saving, batteryUsage)
            }
            val color = context.getColor(R.color.winset_description_web_link_textview_text_color_theme)
            // Only the batteryUsage substring is coloured. contentDescription gets the plain
            // string so accessibility services read it without spans.
            powerSavingDescription?.text = SpanUtils.highlight(color, descString, batteryUsage)
            powerSavingDescription?.contentDescription = descString
        }
    }

    /**
     * A null or sub-1 duration, for example 0, passes null to setSummary. Otherwise the duration
     * is formatted, for example from 5400000. In both branches the row's summary field is then
     * reset to the resource string. setSummary is always called, but the list write and
     * notifyItemChanged run only for a valid index, such as position 1 when Maximum was not added.
     */
    fun updateItemSummary(position: Int, duration: Long?, summaryResId: Int, context: Context) {
        val adapter = adapter ?: return
        val originalSummary = context.getString(summaryResId)
        if (duration == null || duration < 1L) {
            adapter.setSummary(context, null, position)
            if (position in adapter.items.indices) {
                adapter.items[position].summary = originalSummary
                adapter.notifyItemChanged(position)
            }
        } else {
            val newSummary = TimeFormatUtils.formatDuration(context, duration)
            adapter.setSummary(context, newSummary, position)
            if (position in adapter.items.indices) {
                adapter.items[position].summary = originalSummary
                adapter.notifyItemChanged(position)
            }
        }
    }

    // ========================================================================
    // Companion
    // ========================================================================

    companion object {

        /**
         * The same literal is passed to DebugLog in onViewCreated.
         */
        private const val TAG = "PowerMode.Selection.Fragment"

        @JvmStatic
        fun onPowerModeStateChanged(fragment: PowerModeSelectionFragment, context: Context, isOn: Boolean?) {
            // The header is refreshed before any checks, so it updates even when the adapter is
            // null.
            SemLog.d(TAG, "PowerMode state changed via SwitchBar: isOn=$isOn")
            fragment.refreshBatteryEstimate(context)
            // isOn must be non-null. A null value throws NullPointerException here, after the
            // refresh, and the exception is not caught.
            val powerModeOn = isOn!!
            val adapter = fragment.adapter
            // The isAdded and isDetached checks skip adapter updates once the fragment has left
            // its activity.
            if (adapter != null && fragment.isAdded && !fragment.isDetached) {
                DebugLogUtil.log("Updating RecyclerView state: PowerMode isOn=", TAG, powerModeOn)
                adapter.setPowerModeOn(powerModeOn)
            }
        }

        @JvmStatic
        fun onModeItemClicked(fragment: PowerModeSelectionFragment, position: Int, item: PowerModeItem) {
            SemLog.d(TAG,
                FormatUtils.concat(position, "Power mode item clicked: position=", ", mode=").append(item.title).toString())
            try {
                // Position 1 selects Maximum and any other position selects Basic, so item 12 is
                // set to true or false. The change is applied right away only when isExtremeMode
                // is true; otherwise only the selection is stored. Any exception, including one
                // from a null controller, is logged and ignored.
                val isMaximum = position == 1
                val powerMode = fragment.controller!!
                // Item 12 is the LimitedApps item
                powerMode.itemSets.setItemSelected(powerMode.context, 12, isMaximum)
                SemLog.d(TAG, "Extreme Battery Saver checked -> $isMaximum")
                val eventId = if (isMaximum) {
                    fragment.getString(R.string.eventID_PowerSavingMode_select_maximum)
                } else {
                    fragment.getString(R.string.eventID_PowerSavingMode_select_standard)
                }
                SALogger.insertEventLog(fragment.screenId, eventId)
                if (powerMode.isExtremeMode()) {
                    powerMode.applyItemChange(12)
                    powerMode.applyChanges()
                }
            } catch (e: Exception) {
                SemLog.w(TAG, "Failed to update LimitedApps checked state", e)
            }
        }

        @JvmStatic
        fun updateSelectionFromEbsState(fragment: PowerModeSelectionFragment, context: Context, isEbsChecked: Boolean?) {
            SemLog.i(TAG, "EBS state changed via ViewModel: isEbsChecked=$isEbsChecked")
            // isEbsChecked must be non-null. A null value throws before the adapter checks run.
            val newPosition = if (isEbsChecked!!) 1 else 0
            val adapter = fragment.adapter
            if (adapter != null && fragment.isAdded && !fragment.isDetached) {
                // Without EBS only Basic can be selected
                if (!EbsUtils.shouldEnableEbs(context)) {
                    adapter.setSelectedPosition(0)
                    return
                }

                SemLog.d(TAG, "updateSelectionFromEbsState: isEbsChecked=${newPosition != 0}, newPosition=$newPosition")
                adapter.setSelectedPosition(newPosition)
                adapter.notifyDataSetChanged()
            }
        }

        @JvmStatic
        fun onSettingsButtonClicked(fragment: PowerModeSelectionFragment, context: Context, position: Int) {
            AppLog.debug(position, "Settings icon button clicked for position: ", TAG)
            fragment.adapter!!.items[position]
            // Position 0 opens the Basic detail settings, and any other position opens the
            // allowed-apps selection. setPackage limits each intent to activities in this app's
            // own package.
            if (position == 0) {
                val eventId = fragment.getString(R.string.eventID_PowerSavingMode_press_standard_setting_btn)
                SALogger.insertEventLog(fragment.screenId, eventId)
                SemLog.d(TAG, "Opening PowerModeDetailSettingsActivity for Basic mode")
                val intent = Intent("com.samsung.android.sm.ACTION_POWER_MODE_DETAIL_SETTINGS")
                intent.setPackage(context.packageName)
                fragment.startActivity(intent)
                return
            }
            val eventId = fragment.getString(R.string.eventID_PowerSavingMode_press_maximum_setting_btn)
            SALogger.insertEventLog(fragment.screenId, eventId)
            val intent = Intent("com.samsung.android.sm.ACTION_EBS_ALLOWED_APPS_SELECTION")
            intent.setPackage(context.packageName)
            fragment.startActivity(intent)
        }
    }
}
