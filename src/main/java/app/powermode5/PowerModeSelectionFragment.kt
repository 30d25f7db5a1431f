/*
 * Builds the power saving mode screen: a list with a standard row and, on eligible devices, a
 * maximum row, plus battery time text above it. onCreateView assembles a PowerModeConfig from a
 * SparseArray of per-setting objects, fills the list, and subscribes to three LiveData streams of
 * an activity-scoped view model. Those streams feed updateSummary (row time and description) and
 * onPowerModeChanged (estimate text and row enabled state). Picking a row writes setting 12
 * through onItemSelected, and the settings button opens a detail screen. onAttach must run before
 * onCreateView and onViewCreated, which read attachedContext with !!.
 */
package app.powermode5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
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

import app.powermode3.AccessibilitySetting
import app.powermode3.ScreenTimeOutPowerMode
import app.powermode3.DarkModeSetting
import app.powermode3.PowerModeAnimation
import app.powermode3.PowerModeBlur
import app.powermode3.BrightnessSetting
import app.powermode3.AodSetting
import app.powermode3.AppStateCollector
import app.powermode3.ClearDataAction4
import app.powermode3.PowerModeRefreshRate
import app.powermode3.ClearDataAction7
import app.powermode3.PowerModeEbsSetting
import app.powermode3.PowerModeConfig
import app.powermode3.PowerModeHandler
import app.powermode3.ClearDataResultFactory
import app.powermode3.ChinaSetting
import app.powermode3.ClearDataActionMode

import app.logging2.SALogger
import app.compat.DcFeatureConfig
import app.ebs.util.EbsUtils
import app.battery.rut.RutUtils
import app.powermode2.PowerModeInitializer
import app.util.SettingSearchUtils
import app.util.TimeFormatUtils
import app.powermode.viewmodel.PowerModeSettingViewModel

class PowerModeSelectionFragment : Fragment() {

    /**
     * Static bridge so Java-style callers can reach the instance method without a Kotlin receiver.
     */
    companion object {
        private const val TAG = "PowerMode.Selection.Fragment"

        /** [onPowerModeChanged] of [fragment], for the mode observer. */
        @JvmStatic
        fun onPowerModeChanged(fragment: PowerModeSelectionFragment, context: Context, isOn: Boolean) =
            fragment.onPowerModeChanged(context, isOn)
    }

    /**
     * Screen id sent with every analytics event this fragment logs; set in onCreateView.
     */
    var screenId: String? = null
    @JvmField
    var recyclerView: RoundedCornerRecyclerView? = null
    var adapter: PowerModeAdapter? = null
    var powerMode: PowerModeConfig? = null
    var turnOnText: TextView? = null
    var learningUsageText: TextView? = null
    var descriptionText: TextView? = null
    var batteryTimeText: TextView? = null
    /**
     * Set in onAttach and dereferenced with !! later, so it is non-null only after attach.
     */
    var attachedContext: Context? = null

    /**
     * Refreshes the estimate text on every call, but touches the adapter only while the fragment
     * is added and not detached, since it is also driven by LiveData and the companion bridge.
     */
    fun onPowerModeChanged(context: Context, isOn: Boolean) {
        SemLog.d(TAG, "PowerMode state changed via SwitchBar: isOn=$isOn")
        refreshBatteryEstimate(context)
        if (adapter == null || !isAdded() || isDetached()) return
        SemLog.d(TAG, "Updating RecyclerView state: PowerMode isOn=$isOn")
        adapter!!.setEnabledState(isOn)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SemLog.d(TAG, "onCreateView")
        val v = inflater.inflate(
            R.layout.fragment_power_saving_mode_selection, container, false
        )
        val context = requireContext()
        screenId = getString(R.string.screenID_PowerSavingMode_Setting)

        // Any exception while building leaves powerMode null; refreshBatteryEstimate and the
        // initial-check read test for null, and onItemSelected catches the resulting failure.
        this.powerMode = try {
            val newPowerMode = PowerModeConfig()
            newPowerMode.settings = null
            newPowerMode.buildStage = "1"
            newPowerMode.context = context
            // Power saving settings keyed by setting id; 12 is the LimitedApps setting
            val settings = SparseArray<Any>()
            // SparseArray orders entries by key, so the insertion order here does not affect
            // iteration order.
            settings.put(8, ClearDataActionMode(context, 0))
            settings.put(1, BrightnessSetting(context))
            settings.put(2, AodSetting(context))
            settings.put(3, AppStateCollector(context))
            settings.put(5, ClearDataActionMode(context, 1))
            settings.put(6, PowerModeRefreshRate(context))
            settings.put(7, ClearDataAction7(context))
            settings.put(4, ClearDataAction4(context))
            settings.put(12, PowerModeEbsSetting(context))
            settings.put(0, AccessibilitySetting(context))
            settings.put(10, ScreenTimeOutPowerMode(context))
            settings.put(11, DarkModeSetting(context))
            settings.put(14, PowerModeAnimation(context))
            settings.put(15, PowerModeBlur(context))
            newPowerMode.settings = settings
            val delegate = PowerModeHandler(0)
            delegate.context = context
            newPowerMode.delegate = delegate
            newPowerMode.buildStage = "2"
            // The check-state and controller objects receive the same SparseArray instance, so
            // they see the same setting objects.
            newPowerMode.checkState = ClearDataResultFactory(settings)
            newPowerMode.controller = ChinaSetting(context, settings)
            newPowerMode
        } catch (e: Exception) {
            SemLog.w(TAG, "Failed to build PowerMode", e)
            null
        }

        this.turnOnText = v.findViewById<TextView>(R.id.turn_on_power_saving_text)
        this.learningUsageText = v.findViewById<TextView>(R.id.learning_usage_pattern_text)
        this.descriptionText = v.findViewById<TextView>(R.id.power_saving_mode_description)
        this.batteryTimeText = v.findViewById<TextView>(R.id.actual_battery_time_depending_on_usage_pattern_text)

        // Runs after the four TextViews are found so the visibility changes take effect; earlier
        // calls skip the null views.
        refreshBatteryEstimate(context)

        try {
            // The view model is scoped to the activity, and observers are bound to
            // viewLifecycleOwner so they stop when this view is destroyed; any failure here leaves
            // the list without live updates.
            val vm = ViewModelProvider(requireActivity())[PowerModeSettingViewModel::class.java]
            vm.rutLiveData.observe(viewLifecycleOwner) { data ->
                SemLog.d(TAG, "initUiObservers: RutListener observe")
                if (data == null) return@observe
                // The view model posts the remaining usage time with power saving (row 0), in ms.
                val timeInMillis = data as Long
                SemLog.d(
                    TAG, "onRequestRutTime: time=$timeInMillis"
                )
                // The estimated time is shown only when a positive time is present.
                // Otherwise the row falls back to the plain description with no time.
                if (timeInMillis > 0L) {
                    updateSummary(
                        0, timeInMillis,
                        R.string.power_saving_with_rut_desc, context
                    )
                    return@observe
                }
                SemLog.d(TAG, "onRequestRutTime: basic using default description")
                updateSummary(
                    0, null,
                    R.string.power_saving_desc, context
                )
            }
            vm.rutStatusLiveData.observe(viewLifecycleOwner) { `val` ->
                SemLog.d(TAG, "initUiObservers: RutStatusListener observe")
                if (`val` == null) return@observe
                // The view model posts the remaining usage time with maximum saving (row 1), in ms;
                // 0 leaves the summary as it is.
                val maxTimeInMillis = `val` as Long
                // Only exact zero is ignored; a negative value reaches updateSummary, which treats
                // it as no time and clears the row's time.
                if (maxTimeInMillis == 0L) return@observe
                updateSummary(
                    1, maxTimeInMillis,
                    R.string.power_saving_desc, context
                )
            }
            vm.powerModeStateLiveData.observe(viewLifecycleOwner) { valAsBoolean ->
                if (valAsBoolean == null) return@observe
                SemLog.d(TAG, "Battery state observer: changed=$valAsBoolean")
                onPowerModeChanged(context, valAsBoolean)
            }
        } catch (e: Throwable) {
            SemLog.w(TAG, "Failed to attach ViewModel observers", e)
        }

        recyclerView = v.findViewById<RoundedCornerRecyclerView>(
            R.id.power_saving_mode_selection_recycler_view
        )
        recyclerView!!.setRoundedCorners(15)

        // Starts false, becomes true only when the secure-phone property is off, setting 12 is
        // checked and the device is eligible; any exception keeps the standard row selected.
        var initialExtremeChecked = false
        if (powerMode != null) {
            try {
                if (!DcFeatureConfig.isPropertyEnabled("dc.secure.phone") &&
                    powerMode!!.checkState.isChecked(12)
                    && EbsUtils.isExtremeBatteryEligible(context)
                ) {
                    initialExtremeChecked = true
                }
            } catch (e: Exception) {
                SemLog.w(TAG, "Failed to read LimitedApps checked state, default to Basic", e)
            }
        }

        // Row positions double as mode numbers: standard is always index 0, maximum is index 1 and
        // exists only when eligible, matching updateSummary's mode argument and onItemSelected's
        // mode == 1 test.
        val items = ArrayList<PowerModeItem>()
        items.add(
            PowerModeItem(
                context.getString(R.string.power_saving_mode_standard),
                context.getString(R.string.power_saving_mode_standard_description),
                !initialExtremeChecked
            )
        )
        if (EbsUtils.isExtremeBatteryEligible(this.attachedContext!!)) {
            items.add(
                PowerModeItem(
                    context.getString(R.string.power_saving_mode_maximum),
                    context.getString(R.string.power_saving_mode_maximum_description),
                    initialExtremeChecked
                )
            )
        }

        adapter = PowerModeAdapter(items)
        val localAdapter = adapter!!
        // The listener reads adapter at click time rather than capturing the item list.
        localAdapter.onSelectionListener = { position ->
            onItemSelected(position, adapter!!.items[position])
        }
        localAdapter.onSettingsClickListener = { position ->
            openPowerModeDetailSettings(context, position)
        }

        recyclerView!!.setLayoutManager(LinearLayoutManager(1))
        recyclerView!!.setAdapter(localAdapter)
        return v
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val activity: Activity? = getActivity()
        if (activity == null) return
        // A non-empty search key preselects a row: the maximum key selects index 1, any other key
        // selects index 0.
        val key: String? = SettingSearchUtils.consumeFragmentArgsKey(activity.getIntent())
        SemLog.d(TAG, "search key : $key")
        if (key == null || TextUtils.isEmpty(key)) return

        var selectIdx = 0
        if (key == attachedContext!!.getString(R.string.key_power_mode_maximum)) {
            selectIdx = 1
        }
        val finalSelectIdx: Int = selectIdx
        // Deferred to the view's message queue so it runs after onCreateView has finished wiring
        // the adapter.
        recyclerView!!.post {
            onItemSelected(finalSelectIdx, adapter!!.items[finalSelectIdx])
            openPowerModeDetailSettings(activity, finalSelectIdx)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    /**
     * Shows either the "turn on" and learning texts (no estimate) or the description and battery
     * time texts (estimate of at least 1 ms). For example, with powerMode null the estimate is 0,
     * so only the first pair is visible.
     */
    fun refreshBatteryEstimate(context: Context) {
        val currentTimeMs: Long = if (powerMode != null) powerMode!!.getEstimatedTime() else 0L
        val hasCurrent: Boolean = currentTimeMs >= 1L

        if (turnOnText != null) turnOnText!!.setVisibility(if (hasCurrent) View.GONE else View.VISIBLE)
        if (learningUsageText != null) learningUsageText!!.setVisibility(
            if (hasCurrent) View.GONE else View.VISIBLE
        )
        if (descriptionText != null) {
            descriptionText!!.setVisibility(if (hasCurrent) View.VISIBLE else View.GONE)

            if (hasCurrent) {
                // The displayed time comes from the platform's remaining-usage call, not from
                // currentTimeMs, which only decides visibility.
                val currentFormatted: String? = RutUtils.getRemainingTimeText(
                    context,
                    SemBatteryUtils.getBatteryRemainingUsageTime(context, 0)
                )
                val fullString: String
                // The wording depends on whether power saving is currently on.
                if (powerMode!!.isEnabled()) {
                    fullString = context.getString(
                        R.string.battery_estimated_remaining_with_power_saving, currentFormatted
                    )
                } else {
                    fullString = context.getString(
                        R.string.battery_estimated_remaining_without_power_saving, currentFormatted
                    )
                }
                // Only the formatted time substring is colored; the content description uses the
                // plain string so screen readers read the full sentence.
                val spannable: SpannableString = PowerModeInitializer.highlightText(
                    context.getColor(R.color.winset_description_web_link_textview_text_color_theme),
                    fullString, currentFormatted
                )
                descriptionText!!.setText(spannable)
                descriptionText!!.setContentDescription(fullString)
            }
        }
        if (batteryTimeText != null) batteryTimeText!!.setVisibility(
            if (hasCurrent) View.VISIBLE else View.GONE
        )
    }

    /**
     * Sets one row's time and description. A time of at least 1 ms is formatted and shown; null,
     * zero or negative clears the time. For example, mode 1 with 7,200,000 ms formats the
     * duration, but if only one row exists the bounds check skips the description update.
     */
    fun updateSummary(mode: Int, timeInMillis: Long?, summaryId: Int, context: Context) {
        if (adapter == null) return

        val resourceContext = context

        val descriptionText = resourceContext.getString(summaryId)

        if (timeInMillis != null && timeInMillis >= 1L) {
            val Str: String = TimeFormatUtils.formatDuration(context, timeInMillis)
            adapter!!.setBatteryTime(context, Str, mode)
            val localAdapter = adapter!!
            val itemlist = localAdapter.items
            // setBatteryTime above has already run for this mode even when the index is outside
            // the list.
            if (mode >= 0 && mode < itemlist.size) {
                itemlist[mode].description = descriptionText
                localAdapter.notifyItemChanged(mode)
                return
            }
            return
        }

        adapter!!.setBatteryTime(context, null, mode)
        val localAdapter = adapter!!
        val itemlist = localAdapter.items
        if (mode >= 0 && mode < itemlist.size) {
            itemlist[mode].description = descriptionText
            localAdapter.notifyItemChanged(mode)
            return
        }
    }

    /**
     * Selecting index 1 checks setting 12 and any other index unchecks it. The change is only
     * pushed to the system while power saving is on; otherwise it is just stored for the next time
     * the mode is enabled. Failures, including a null powerMode, are logged and ignored.
     */
    fun onItemSelected(mode: Int, item: PowerModeItem) {
        SemLog.d(TAG, "Power mode item clicked: position=$mode, mode=" + item.title)

        try {
            val isExtreme = (mode == 1)
            powerMode!!.checkState.setChecked(powerMode!!.context, 12, isExtreme)
            SemLog.d(TAG, "Extreme Battery Saver checked -> $isExtreme")
            val eventId: String =
                if (isExtreme) getString(R.string.eventID_PowerSavingMode_select_maximum)
                else getString(R.string.eventID_PowerSavingMode_select_standard)
            SALogger.insertEventLog(screenId, eventId)
            if (powerMode!!.isEnabled()) {
                // The setting is updated before applySettings so the new check state is part of
                // what gets applied.
                powerMode!!.updateSetting(12)
                powerMode!!.applySettings()
            }
        } catch (e: Exception) {
            SemLog.w(TAG, "Failed to update LimitedApps checked state", e)
        }
    }

    /**
     * Index 0 opens the standard detail settings and any other index opens the allowed-apps
     * selection; each logs its own analytics event first.
     */
    fun openPowerModeDetailSettings(context: Context, mode: Int) {
        SemLog.d(TAG, "Settings icon button clicked for position: $mode")

        val item = adapter!!.items[mode]
        if (mode == 0) {
            val eventId: String =
                getString(R.string.eventID_PowerSavingMode_press_standard_setting_btn)
            SALogger.insertEventLog(screenId, eventId)
            SemLog.d(TAG, "Opening PowerModeDetailSettingsActivity for Basic mode")

            val intent =
                Intent("com.samsung.android.sm.ACTION_POWER_MODE_DETAIL_SETTINGS")
            // setPackage restricts the action to an activity inside this app's own package.
            intent.setPackage(context.getPackageName())
            startActivity(intent)
        } else {
            val eventId: String = getString(R.string.eventID_PowerSavingMode_press_maximum_setting_btn)
            SALogger.insertEventLog(screenId, eventId)
            val intent = Intent("com.samsung.android.sm.ACTION_EBS_ALLOWED_APPS_SELECTION")
            intent.setPackage(context.getPackageName())
            startActivity(intent)
        }
    }
}
