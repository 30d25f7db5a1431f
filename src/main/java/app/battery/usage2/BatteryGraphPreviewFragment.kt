/*
 * Shows a battery graph preview card and an app-issue nudge. The card holds either a daily-usage
 * graph or a last-charge graph, chosen by previewGraphType, which is read from preferences and
 * mirrored in a spinner. Three issue lists arrive separately through the companion update methods.
 * refreshAnomalySummary waits until all three are non-null, then counts recent matching
 * detections, sets hasAnomalies and latestAnomalyTime, and calls updateIssueViews. The paused flag
 * is cleared in onStart and onResume and set in onPause, and it keeps view updates from running
 * while paused. onAttach must create the graph objects before onCreateView binds them to the
 * inflated layout.
 */
package app.battery.usage2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import app.anomaly.AnomalyGroup
import app.battery.BatteryUsageUtils
import app.battery.SettingsPrefs
import app.battery4.BatteryInfoLiveData
import app.battery5.BatteryUsageState
import app.battery5.DeviceUsageEntity
import app.battery5.TaskState
import app.logging2.SALogger
import app.restrict.BatteryIssueViewModel
import app.restrict.BatteryStatsViewModel
import app.restrict.MultiDelegate
import app.util.DisplayUtils
import app.util.RoleDescriptionDelegate
import app.widget.util.formatUsedPercentage
import com.samsung.android.lool.R
import com.samsung.android.sm.anomaly.data.AnomalyDetectionData
import com.samsung.android.sm.battery.entity.BatteryIssueEntity
import com.samsung.android.sm.common.view.DcNudgeView
import com.samsung.android.util.SemLog
import java.util.Date
import com.samsung.android.compat.semSetButtonShapeEnabled

class BatteryGraphPreviewFragment : BatteryBaseFragment() {
    companion object {
        private const val TAG = "DC.BatteryGraphPreviewFragment"

        /**
         * Stores the issue-table list, which may be null, and re-runs the summary. The summary
         * stays as it was until the doze and history lists have also arrived.
         */
        @JvmStatic
        fun updateAnomalies(fragment: BatteryGraphPreviewFragment, dataList: List<BatteryIssueEntity?>?) {
            SemLog.i(TAG, "AnomalyTable data changed: ${dataList?.size ?: 0} items")
            fragment.anomalyTableList = dataList
            fragment.refreshAnomalySummary()
        }

        /**
         * Logs the nudge event under screenId, which onCreateView sets, and opens the daily usage
         * graph at latestAnomalyTime. That time is 0 when refreshAnomalySummary found no valid
         * anomaly.
         */
        @JvmStatic
        fun onNudgeClicked(fragment: BatteryGraphPreviewFragment) {
            SemLog.i(TAG, "Nudge clicked - launching DailyUsageGraphActivity with timestamp: ${fragment.latestAnomalyTime}")
            SALogger.insertEventLog(fragment.screenId, fragment.context.getString(R.string.eventID_BatteryGraph_AnomalyNudge))
            BatteryUsageUtils.launchDailyUsageGraph(fragment.context, fragment.latestAnomalyTime)
        }

        /**
         * Same pattern as updateAnomalies, for the doze allow list. Neither list produces a
         * summary on its own.
         */
        @JvmStatic
        fun updateDozeAllowList(fragment: BatteryGraphPreviewFragment, dataList: List<BatteryIssueEntity?>?) {
            SemLog.i(TAG, "DozeAllow data changed: ${dataList?.size ?: 0} items")
            fragment.dozeAllowList = dataList
            fragment.refreshAnomalySummary()
        }


        /**
         * Stores the history list and refreshes the summary. It then reloads the graph data,
         * passing true to reloadGraph, when any detection is newer than the long stored under
         * lastBatteryGraphDataLoadedTime. Example: a newest timeCreated of 5000 against a stored
         * 4000 reloads, and against 6000 it does not. A key missing from preferences reads as 0,
         * so any positive time reloads.
         */
        @JvmStatic
        fun updateDetectionHistory(fragment: BatteryGraphPreviewFragment, dataList: List<AnomalyDetectionData?>?) {
            SemLog.i(TAG, "DetectionHistory data changed: ${dataList?.size ?: 0} items")
            fragment.detectionHistoryList = dataList

            fragment.refreshAnomalySummary()
            // If there new anomalies history ,force reload battery graph data,
            if (dataList != null && !dataList.isEmpty()) {
                var latestAnomalyHistoryTime = 0L

                for (data in dataList) {
                    if (data!!.timeCreated > latestAnomalyHistoryTime) {
                        latestAnomalyHistoryTime = data.timeCreated
                    }
                }

                // Stays 0 when no timeCreated is above 0, and then no reload check is made.
                if (latestAnomalyHistoryTime != 0L) {
                    val lastGraphDataLoadedTime = SettingsPrefs.getInstance(fragment.context).mPrefs.getLong("lastBatteryGraphDataLoadedTime", 0L)
                    SemLog.i(TAG, "History Anomaly time: ${Date(latestAnomalyHistoryTime)}, Last graph load: ${Date(lastGraphDataLoadedTime)}")

                    if (latestAnomalyHistoryTime > lastGraphDataLoadedTime) {
                        SemLog.i(TAG, "New anomaly history detected. Force reloading battery graph data. History time: ${Date(latestAnomalyHistoryTime)}, Last graph load: ${Date(lastGraphDataLoadedTime)}")
                        fragment.anomalyViewModel.repository.reloadGraph(true)
                    }
                }
            }
        }
    }

    internal lateinit var context: Context
    lateinit var previewGraph: DailyUsageGraphView
    lateinit var lastChargeGraph: LastChargeGraphView
    lateinit var dailyUsageGraphLayout: LinearLayout
    lateinit var lastChargeGraphLayout: LinearLayout
    /**
     * The value 100 shows the daily-usage layout and selects spinner position 0. Any other value
     * shows the last-charge layout and selects position 1. onCreateView reloads this field from
     * preference preview_graph_type.
     */
    @JvmField
    var previewGraphType = 100
    var percentPerDayText: TextView? = null
    @JvmField
    var usageData: BatteryUsageState? = null
    /**
     * onResume uses this as the index into usageData's daily list for the summary text and the
     * graphs.
     */
    @JvmField
    var selectedDayIndex = 6 // Default to 'Today'
    var wideLayout = false
    lateinit var graphTypeSpinner: Spinner
    /**
     * True only for the duration of the programmatic setSelection call in onCreateView.
     */
    var suppressSpinnerEvent = false
    /**
     * While true, updateIssueViews returns without changing any view.
     */
    var paused = false

    // Anomaly tracking
    var anomalyTableList: List<BatteryIssueEntity?>? = null
    var dozeAllowList: List<BatteryIssueEntity?>? = null
    var detectionHistoryList: List<AnomalyDetectionData?>? = null
    /**
     * hasAnomalies and latestAnomalyTime are written only by refreshAnomalySummary. They are read
     * by updateIssueViews and onNudgeClicked.
     */
    var hasAnomalies = false
    var latestAnomalyTime = 0L

    // Anomaly values
    lateinit var anomalyDescription: TextView

    lateinit var nudgeView: DcNudgeView

    lateinit var dailyUsageGraph: BatteryUsageMainAppList
    lateinit var screenId: String

    /**
     * onCreateView assigns this as previewGraph's renderer.
     */
    val chartListener = MultiDelegate(23, this)

    /**
     * formatSummary reads this only for graph type 102, and only when it is non-null and not
     * cancelled.
     */
    @JvmField
    var lastCharge: TaskState? = null

    lateinit var anomalyViewModel: BatteryStatsViewModel
    lateinit var issueViewModel: BatteryIssueViewModel

    /**
     * Builds a BatteryIssueDefaults summary from the three lists and applies it to the fields and
     * views. It returns before touching any state until all three lists are non-null, so the first
     * two list updates only store their data.
     */
    fun refreshAnomalySummary() {
        if (anomalyTableList == null || dozeAllowList == null || detectionHistoryList == null) {
            SemLog.d(TAG, "Data not ready yet - AnomalyTable: ${anomalyTableList != null}, DozeAllow: ${dozeAllowList != null}, DetectionHistory: ${detectionHistoryList != null}")
            return
        }
        // History rows look up these maps by packageName + "_" + anomalyCode. A row counts only
        // when its key is present in the map for its detection source.
        val anomalyTableMap = BatteryIssueUtils.indexByNameAndCode(anomalyTableList.orEmpty())
        val dozeAllowMap = BatteryIssueUtils.indexByNameAndCode(dozeAllowList.orEmpty())

        // If both are empty, return default state
        var summary: BatteryIssueDefaults = run {
            // With both maps empty no history row could match, so the default state is used
            // without scanning.
            if (anomalyTableMap.isEmpty() && dozeAllowMap.isEmpty()) {
                BatteryIssueUtils.DEFAULT_STATE
            } else {

                // Track unique anomalies found, keyed by identifier
                val foundIssueMap = HashMap<String, Long>() // identifier -> latest time_created
                var hasCrashAnr = false
                var hasBatteryDraining = false

                // Check each detection history item
                for (data in detectionHistoryList.orEmpty()) {
                    if (data == null) continue

                    val timeCreated = data.timeCreated

                    // Only process anomalies from the last 7 days
                    val daysRemaining = BatteryUsageUtils.getDaysRemaining(timeCreated)
                    if (daysRemaining < 0 || daysRemaining > 6) {
                        continue
                    }

                    // Create identifier: packageName_anomalyCode
                    val identifier = data.packageName + "_" + data.anomalyCode
                    // Check based on detection_source
                    val semEntity =
                        if (data.detectionSource == 0) {
                            // A detectionSource of 0 reads the issue-table map and 1 reads the
                            // doze map. Any other value gives null, and the row is skipped.
                            anomalyTableMap.get(identifier) as BatteryIssueEntity?
                        } else if (data.detectionSource == 1) {
                            dozeAllowMap.get(identifier) as BatteryIssueEntity?
                        } else {
                            null
                        }
                    // Example: two rows for the same package and code at times 100 and 200 leave
                    // one map entry holding 200, so they count as one issue. Each row still sets
                    // its group flag.
                    if (semEntity == null) continue

                    // Keep only the latest time_created for each unique anomaly
                    if (timeCreated > foundIssueMap.getOrDefault(identifier, 0L)) {
                        foundIssueMap.put(identifier, timeCreated)
                    }

                    // Groups other than CRASH_ANR and BATTERY_DRAINING add to the count but set
                    // neither flag.
                    val group = AnomalyGroup.fromIssueType(semEntity.issueType)
                    if ((group == AnomalyGroup.CRASH_ANR)) {
                        hasCrashAnr = true
                    } else if (group == AnomalyGroup.BATTERY_DRAINING) {
                        hasBatteryDraining = true
                    }
                }

                // If no unique anomalies found, we have no valid history
                if (foundIssueMap.isEmpty()) {
                    BatteryIssueUtils.DEFAULT_STATE
                } else {
                    // Calculate latest time across all found anomalies
                    var latestTime: Long = 0
                    // Takes the maximum of the per-identifier maxima, which is the newest matching
                    // row overall.
                    for (timeCreated in foundIssueMap.values) {
                        if (timeCreated > latestTime) {
                            latestTime = timeCreated
                        }
                    }
                    // Arguments, in order: valid flag, number of distinct identifiers, newest
                    // time, crash flag, draining flag.
                    BatteryIssueDefaults(true, foundIssueMap.size, latestTime, hasCrashAnr, hasBatteryDraining)
                }
            }
        }

        val hasBatteryDraining = summary.batteryDraining
        val hasCrashAnr = summary.crashAnr

        // If no valid anomalies, hide everything
        if (!summary.hasValidAnomaly) {
            SemLog.d(
                TAG,
                "No valid anomalies found for restrictable or doze allow issues"
            )
            // onNudgeClicked passes this 0 on when no anomaly is valid.
            hasAnomalies = false
            latestAnomalyTime = 0
        } else {
            hasAnomalies = true
            latestAnomalyTime = summary.latestTime
            val anomalyCount = summary.count
            // Both flags pick the combined plural and the crash flag alone picks the crash plural.
            // The draining flag alone, or neither flag, picks the draining plural. The count both
            // chooses the plural form and fills the format argument, so 3 gives the form for 3
            // with 3 substituted.
            val descId: Int = if (hasCrashAnr && hasBatteryDraining) {
                R.plurals.sb_detail_dashboard_summary_app_issues_plurals
            } else if (hasCrashAnr) {
                R.plurals.sb_detail_auto_summary_crash_plurals
            } else {
                R.plurals.sb_detail_dashboard_summary_draining_plurals
            }
            anomalyDescription.text = context.resources.getQuantityString(descId, anomalyCount, anomalyCount)
            SemLog.i(
                TAG,
                "Found " + anomalyCount + " valid anomalies across both issue pages" + " latest=" + Date(
                    latestAnomalyTime
                ) + ", crashAnr=" + hasCrashAnr + ", batteryDraining=" + hasBatteryDraining
            )
        }

        // Runs in both branches so the nudge is hidden as well as shown. It does nothing while
        // paused, and onResume calls it again.
        updateIssueViews()
    }

    /**
     * Both view models come from this fragment's ViewModelProvider, and every observer is bound to
     * the view lifecycle. Each DataCallback receives a distinct tag from 0 to 4. anomalyViewModel
     * must be assigned here because onStart and updateDetectionHistory use its repository.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        anomalyViewModel = ViewModelProvider(this)[BatteryStatsViewModel::class.java]
        issueViewModel = ViewModelProvider(this)[BatteryIssueViewModel::class.java]
        anomalyViewModel.liveData
            .observe(getViewLifecycleOwner(), DataCallback(this, 1))

        // AnomalyTable observer
        issueViewModel.detectedIssues
            .observe(getViewLifecycleOwner(), DataCallback(this, 2))

        // DozeAllow+ observer
        issueViewModel.dozeAllowIssues
            .observe(getViewLifecycleOwner(), DataCallback(this, 3))

        // DetectionHistory
        issueViewModel.historyIssues
            .observe(getViewLifecycleOwner(), DataCallback(this, 4))
        (MultiDelegate.getInstance(context).delegate as BatteryInfoLiveData).observe(
            getViewLifecycleOwner(),
            DataCallback(this, 0))
    }


    /**
     * Creates the graph objects from the attached context so they exist when onCreateView binds
     * them to the layout. The context field set here is used by nearly every later method.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        this.previewGraph = DailyUsageGraphView(context, 100)
        this.lastChargeGraph = LastChargeGraphView(context, 102)
        this.dailyUsageGraph = BatteryUsageMainAppList(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When there is no detail button, this flag also decides whether the summary text gets the
        // accessibility description.
        this.wideLayout = DisplayUtils.isWideScreen(context)
        val layoutResId = if (DisplayUtils.isWideScreen(context))
            R.layout.battery_graph_preview_fragment_wide
        else
            R.layout.battery_graph_preview_fragment

        val root: View = inflater.inflate(layoutResId, container, false)
        this.screenId = getString(R.string.screenID_BatteryMain)

        // A missing preference defaults to 100.
        previewGraphType = SettingsPrefs.getInstance(context).mPrefs.getInt("preview_graph_type", 100)

        val previewGraphContainer = root.findViewById<LinearLayout>(R.id.preview_graph_container)
        this.dailyUsageGraphLayout = root.findViewById<LinearLayout>(R.id.daily_usage_graph_layout)
        // previewGraph and lastChargeGraph bind to views inside the inflated root, so these calls
        // must follow inflation.
        previewGraph.initAllView(root as ViewGroup)
        previewGraph.renderer = this.chartListener

        this.lastChargeGraphLayout = root.findViewById<LinearLayout>(R.id.last_charge_graph_layout)

        lastChargeGraph.init(root)
        percentPerDayText = root.findViewById<TextView>(R.id.percent_per_day_text)

        previewGraphContainer.setOnClickListener(BatteryItemClickListener(this, 0))

        // Layouts are switched before the spinner is set up, so the shown graph already matches
        // the stored type.
        setGraphVisibility(previewGraphType)
        graphTypeSpinner = root.findViewById<Spinner>(R.id.graph_type_spinner)

        val adapter = ArrayAdapter.createFromResource(
            context,
            R.array.battery_graph_spinner_items, android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        graphTypeSpinner.setAdapter(adapter)
        // Set spinner selection listener
        graphTypeSpinner.setOnItemSelectedListener(androidx.preference.c_2(3, this))
        // The flag brackets the call so that a selection made here can be told apart from one made
        // by the user.
        suppressSpinnerEvent = true
        graphTypeSpinner.setSelection(if (previewGraphType == 100) 0 else 1)
        suppressSpinnerEvent = false

        // Anomaly banner
        anomalyDescription = root.findViewById(R.id.anomaly_description)
        nudgeView = root.findViewById(R.id.nudge)
        nudgeView.setNudgeIcon(context.getDrawable(R.drawable.ic_low_battery_error_exclamationmark))
        nudgeView.setNudgeText(context.getString(R.string.check_issues))
        (nudgeView.nudgeViews.secondary as LinearLayout).setBackground(null)
        nudgeView.setOnClickListener(BatteryItemClickListener(this, 2))
        dailyUsageGraph.setupView(root)
        // The click target is view_detail_btn_layout, or battery_usage_header_layout when the
        // first is absent. With neither view present, no listener is attached and root is
        // returned.
        var layoutId = root.findViewById<View?>(R.id.view_detail_btn_layout)
        if (layoutId == null) {
            layoutId = root.findViewById<View?>(R.id.battery_usage_header_layout)
        }

        // With a detail button, the accessibility role goes on that button. Without one, on a wide
        // layout, the summary text itself gets the combined description and role.
        var viewDetailBtn: TextView? = root.findViewById<TextView?>(R.id.view_detail_btn)
        if (viewDetailBtn != null) {
            viewDetailBtn.semSetButtonShapeEnabled(true)
            viewDetailBtn.setContentDescription(getString(R.string.battery_usage_graph_view_detilas))
            ViewCompat.setAccessibilityDelegate(
                viewDetailBtn,
                RoleDescriptionDelegate(context.getString(R.string.tts_button))
            )
        } else if (wideLayout && percentPerDayText != null) {
            updateAccessibilityText()
        }

        if (layoutId == null) return root
        layoutId.setOnClickListener(BatteryItemClickListener(this, 1))
        return root
    }

    /**
     * Set before super so that updateIssueViews calls made while paused are ignored.
     */
    override fun onPause() {
        paused = true
        super.onPause()
    }

    /**
     * paused is cleared before updateIssueViews, which would otherwise return at once. The graph
     * refresh uses the cached usageData and is skipped while that is null or incomplete.
     */
    override fun onResume() {
        super.onResume()
        this.paused = false
        updateIssueViews()
        nudgeView.refreshLightEffect()
        val data = usageData
        if (data == null || !data.isComplete()) return
        setSummaryText(formatSummary(data, selectedDayIndex))
        previewGraph.setupThisWeekData2(data)
        lastChargeGraph.updateDataSet(data)
        dailyUsageGraph.restoreState(data)
        refreshGraphs(this.selectedDayIndex, 24, false)
    }

    /**
     * Starts the app list loading and the history load every time the fragment becomes visible.
     */
    override fun onStart() {
        super.onStart()
        this.paused = false
        dailyUsageGraph.startLoading()
        anomalyViewModel.repository.loadHistory()

        updateIssueViews()
    }

    /**
     * Stops dailyUsageGraph's icon and anomaly loaders before super, pairing with startLoading in
     * onStart.
     */
    override fun onStop() {
        dailyUsageGraph.iconLoader.stopThread()
        dailyUsageGraph.anomalyLoader.stop()
        super.onStop()
    }

    /**
     * 100 shows the daily-usage layout, and any other value shows the last-charge layout.
     */
    fun setGraphVisibility(graphType: Int): Unit {
        if (graphType == 100) {
            dailyUsageGraphLayout.setVisibility(View.VISIBLE)
            lastChargeGraphLayout.setVisibility(View.GONE)
        } else {
            dailyUsageGraphLayout.setVisibility(View.GONE)
            lastChargeGraphLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Starts with battery_usage_c and a space. Type 100 appends the day's totalDischarge after
     * integer division by 10, so 153 gives 15. Type 102 appends batteryLevel minus
     * lastCharge.mode, or 0 when lastCharge is null or cancelled. Any other type returns the
     * prefix alone. For type 100, index must be valid for batteryUsageDailyList.
     */
    fun formatSummary(data: BatteryUsageState, index: Int): String {
        val summary = context.getString(R.string.battery_usage_c) + " "
        if (previewGraphType == 100) {
            val dailyUsage = data.batteryUsageDailyList.get(index) as DeviceUsageEntity
            return com.samsung.android.rubin.sdk.module.fence.a_2.m(summary)
                .append(formatUsedPercentage(context, dailyUsage.totalDischarge / 10)).toString()
        } else if (previewGraphType == 102) {
            var usedLevelSinceLastCharge = 0
            if (lastCharge != null && !lastCharge!!.cancelled) {
                usedLevelSinceLastCharge = data.batteryLevel - lastCharge!!.mode
            }
            return com.samsung.android.rubin.sdk.module.fence.a_2.m(summary)
                .append(formatUsedPercentage(context, usedLevelSinceLastCharge)).toString()
        }
        return summary
    }

    /**
     * Requires that onCreateView found percentPerDayText. On wide layouts the accessibility
     * description is rebuilt so it matches the new text.
     */
    fun setSummaryText(text: String) {
        percentPerDayText!!.setText(text)
        if (wideLayout) {
            updateAccessibilityText()
        }
    }

    fun updateIssueViews() {
        if (paused) return
        if (!hasAnomalies) {
            anomalyDescription.setVisibility(View.GONE)
            nudgeView.setVisibility(View.GONE)
            return
        }
        nudgeView.setVisibility(View.VISIBLE)
        if (previewGraphType == 100) {
            anomalyDescription.setVisibility(View.GONE)
        } else {
            anomalyDescription.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Reads the text currently shown, so it must run after setText. The description is that text,
     * then the auto_care_comma string, a space and the view-details string.
     */
    fun updateAccessibilityText() {
        val summaryText = percentPerDayText ?: return
        val currentText = summaryText.getText().toString()
        val roleDesc = getString(R.string.battery_usage_graph_view_detilas)
        val combined = currentText + getString(R.string.auto_care_comma) + " " + roleDesc
        summaryText.setContentDescription(combined)
        ViewCompat.setAccessibilityDelegate(
            summaryText,
            RoleDescriptionDelegate(context.getString(R.string.tts_button))
        )
    }

    /**
     * All three views are refreshed for the same day index, so the hidden graph stays current when
     * the type switches.
     */
    fun refreshGraphs(index: Int, timeRangeHours: Int, animate: Boolean) {
        previewGraph.updateGraphView2(index, animate)
        lastChargeGraph.updateGraphView(index, animate)
        dailyUsageGraph.updateBatteryUsageList(previewGraphType, index, 24)
    }
}
