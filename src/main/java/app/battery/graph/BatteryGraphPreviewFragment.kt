/*
 * Builds the battery screen's graph preview, which shows either a daily-usage graph (type 100) or
 * a since-last-charge graph (type 102), a one-line usage summary and an anomaly nudge. The views
 * are created in onAttach, wired to the inflated layout in onCreateView, and fed from LiveData
 * observers registered in onActivityCreated, so that order must hold. Usage data is cached in
 * batteryStatus and re-applied on resume. The three issue lists arrive separately through the
 * companion callbacks, and refreshSummary acts only once all three are present. It then sets
 * hasAnomaly and anomalyTimestamp, which drive nudge visibility and the nudge's launch target.
 */
package app.battery.graph

import app.battery.usage2.LastChargeGraphView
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
import app.logging2.SALogger
import app.analytics.util.DisplayRefreshUtils
import app.analytics.util.RoleDescriptionDelegate
import app.anomaly.AnomalyGroup
import app.battery.BatteryUsageUtils
import app.battery2.BatteryIssueViewModel
import app.battery2.BatteryStatsViewModel
import app.battery2.PolicyInChinaActionHandler
import app.widget.util.formatUsedPercentage
import app.restrict.MultiDelegate
import app.battery.usage2.BatteryIssueUtils
import app.battery.usage2.BatteryIssueDefaults
import app.battery4.BatteryInfoLiveData
import app.battery5.TaskState
import app.battery5.BatteryUsageState
import app.battery5.DeviceUsageEntity
import com.samsung.android.lool.R
import com.samsung.android.sm.anomaly.data.AnomalyDetectionData
import com.samsung.android.sm.battery.entity.BatteryIssueEntity
import com.samsung.android.sm.common.view.DcNudgeView
import com.samsung.android.util.SemLog
import device.scpm.PrefsStore
import java.util.Date
import com.samsung.android.compat.semSetButtonShapeEnabled

class BatteryGraphPreviewFragment : BaseFragment(), DailyUsageDateController {

    internal lateinit var context: Context
    lateinit var dailyUsageGraphView: DailyUsageGraphView
    lateinit var lastChargeGraphView: LastChargeGraphView
    lateinit var graphTypeSpinner: Spinner
    lateinit var dailyUsageGraphLayout: LinearLayout
    lateinit var lastChargeGraphLayout: LinearLayout
    lateinit var usageViewModel: BatteryStatsViewModel
    lateinit var graphViewModel: BatteryIssueViewModel
    lateinit var nudgeView: DcNudgeView
    lateinit var anomalyDescriptionText: TextView
    lateinit var graphHelper: BatteryUsageMainAppList

    /**
     * Newest detection time among the counted issues, or 0 when none; passed to the daily graph
     * screen when the nudge is tapped.
     */
    var anomalyTimestamp: Long = 0
    var hasAnomaly = false
    /**
     * True only while onCreateView sets the spinner's initial selection from the stored graph
     * type.
     */
    var updatingSpinner = false
    /**
     * Set in onPause and cleared in onStart/onResume; while true, updateNudgeVisibility leaves the
     * views as they are.
     */
    var paused = false
    @JvmField
    var previewDays = 6 // day index shown by the preview; 6 is the latest day
    @JvmField
    var graphType = 100
    @JvmField
    var lastChargeSnapshot: TaskState? = null
    @JvmField
    var batteryStatus: BatteryUsageState? = null
    /**
     * The three issue lists start null and are filled independently; refreshSummary waits until
     * none is null.
     */
    var anomalyTableList: List<*>? = null
    var dozeAllowList: List<*>? = null
    var detectionHistoryList: List<AnomalyDetectionData>? = null

    var isWideLayout = false
    var percentPerDayText: TextView? = null
    lateinit var screenId: String

    /**
     * Attached to the daily graph view as its date controller in onCreateView.
     */
    val dataChangeListener = PolicyInChinaActionHandler(21, this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        usageViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[BatteryStatsViewModel::class.java]
        graphViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[BatteryIssueViewModel::class.java]

        // All five observers share one callback class, told apart by the numeric tag; they are
        // bound to the view lifecycle, so they stop with the view.
        usageViewModel.liveData.observe(viewLifecycleOwner, BatteryDataCallback(this, 1))
        graphViewModel.anomalyTableData.observe(viewLifecycleOwner, BatteryDataCallback(this, 2))
        graphViewModel.dozeAllowData.observe(viewLifecycleOwner, BatteryDataCallback(this, 3))
        graphViewModel.historyData.observe(viewLifecycleOwner, BatteryDataCallback(this, 4))
        (MultiDelegate.getInstance(context).delegate as BatteryInfoLiveData).observe(viewLifecycleOwner, BatteryDataCallback(this, 0))
    }

    /**
     * Creates the graph views before onCreateView runs, since onCreateView initialises them
     * against the inflated layout.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        dailyUsageGraphView = DailyUsageGraphView(context, 100)
        lastChargeGraphView = LastChargeGraphView(context, 102)
        graphHelper = BatteryUsageMainAppList(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The same wide-screen check picks the layout, so isWideLayout always matches the inflated
        // variant.
        isWideLayout = DisplayRefreshUtils.isWideScreen(context)
        val layoutRes = if (DisplayRefreshUtils.isWideScreen(context)) R.layout.battery_graph_preview_fragment_wide else R.layout.battery_graph_preview_fragment
        val view = inflater.inflate(layoutRes, container, false)

        screenId = getString(R.string.screenID_BatteryMain)

        // The stored choice defaults to the daily graph (100) when nothing has been saved.
        graphType = PrefsStore.getInstance(context).preferences.getInt("preview_graph_type", 100)

        val graphContainer = view.findViewById<LinearLayout>(R.id.preview_graph_container)
        dailyUsageGraphLayout = view.findViewById(R.id.daily_usage_graph_layout)
        // The whole inflated root is handed over, so the daily graph finds its own child views in
        // it.
        dailyUsageGraphView.initAllView(view as ViewGroup)
        dailyUsageGraphView.dateController = dataChangeListener

        lastChargeGraphLayout = view.findViewById(R.id.last_charge_graph_layout)
        lastChargeGraphView.init(view)

        percentPerDayText = view.findViewById(R.id.percent_per_day_text)
        graphContainer.setOnClickListener(BatteryItemClickListener(this, 0))
        // Applied before the spinner is set up, so the correct graph is visible on first draw.
        setGraphVisibility(graphType)

        graphTypeSpinner = view.findViewById(R.id.graph_type_spinner)
        val adapter = ArrayAdapter.createFromResource(
            context, R.array.battery_graph_spinner_items,
            android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        graphTypeSpinner.adapter = adapter
        graphTypeSpinner.onItemSelectedListener = androidx.preference.c_2(3, this)
        updatingSpinner = true
        // Spinner position 0 stands for type 100; every other stored type selects position 1.
        graphTypeSpinner.setSelection(if (graphType == 100) 0 else 1)
        updatingSpinner = false

        anomalyDescriptionText = view.findViewById(R.id.anomaly_description)
        nudgeView = view.findViewById(R.id.nudge)
        nudgeView.setNudgeIcon(context.getDrawable(R.drawable.ic_low_battery_error_exclamationmark))
        nudgeView.setNudgeText(context.getString(R.string.check_issues))
        // The nudge's secondary view is expected to be a LinearLayout; its background is removed.
        val guidingLight = nudgeView.nudgeViews.secondary as LinearLayout
        guidingLight.background = null
        nudgeView.setOnClickListener(BatteryItemClickListener(this, 2))
        graphHelper.setupView(view)
        var viewDetailButton = view.findViewById<View>(R.id.view_detail_btn_layout)
        // The layout variants differ: when there is no detail button layout, the header layout
        // takes the detail click instead.
        if (viewDetailButton == null) {
            viewDetailButton = view.findViewById(R.id.battery_usage_header_layout)
        }
        val detailTextView = view.findViewById<TextView>(R.id.view_detail_btn)
        // With a visible detail button, the button carries the spoken description. Without one,
        // the wide layout puts it on the summary text instead.
        if (detailTextView != null) {
            detailTextView.semSetButtonShapeEnabled(true)
            val baseDesc = if (graphType == 102) getString(R.string.since_last_charge) else getString(R.string.battery_activity)
            detailTextView.contentDescription = appendDetailHint(baseDesc)
            ViewCompat.setAccessibilityDelegate(detailTextView, RoleDescriptionDelegate(context.getString(R.string.tts_button)))
        } else if (isWideLayout && percentPerDayText != null) {
            updateAccessibilityText()
        }

        if (viewDetailButton != null) viewDetailButton.setOnClickListener(BatteryItemClickListener(this, 1))

        return view
    }

    /**
     * Marks the fragment paused before the superclass call, so data arriving during pause no
     * longer changes nudge visibility.
     */
    override fun onPause() {
        paused = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        paused = false
        updateNudgeVisibility()
        nudgeView.refreshLightEffect()
        // Re-applies the last valid usage data at the remembered day index, so a day picked before
        // pausing stays shown.
        batteryStatus?.let { status ->
            if (status.isValid()) {
                setSummaryText(formatUsageSummary(status, previewDays))
                dailyUsageGraphView.updateDataSet(status)
                lastChargeGraphView.updateDataSet(status)
                graphHelper.updateFromData(status)
                refreshGraphs(previewDays, 24, false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        paused = false
        // Restarts the loaders that onStop shuts down.
        graphHelper.startLoading()
        usageViewModel.repository.checkMonkeyAndRefresh()
        updateNudgeVisibility()
    }

    override fun onStop() {
        // Loaders are stopped here and restarted through graphHelper.startLoading() in onStart.
        graphHelper.iconLoader.stopThread()
        graphHelper.anomalyLoader.stop()
        super.onStop()
    }

    /**
     * Builds the summary line from the "battery usage" label plus a percentage, which depends on
     * graphType. For daily mode, the day's totalDischarge is integer-divided by 10, so 523 gives
     * 52. For last-charge mode, it is the current battery level minus the snapshot's mode value,
     * or 0 when there is no snapshot or it was cancelled. Any other type returns only the label.
     * In daily mode, status must be non-null and must hold an entry at index days.
     */
    fun formatUsageSummary(status: BatteryUsageState?, days: Int): String {
        val builder = StringBuilder().append(context.getString(R.string.battery_usage_c)).append(" ")

        if (graphType == 100) {
            val usagePercent = (status!!.batteryUsageDailyList[days] as DeviceUsageEntity?)!!.totalDischarge / 10
            return builder.append(formatUsedPercentage(context, usagePercent)).toString()
        }

        if (graphType == 102) {
            val snapshot = lastChargeSnapshot
            var elapsed = 0
            if (snapshot != null && !snapshot.cancelled) {
                elapsed = status!!.batteryLevel - snapshot.mode
            }
            return builder.append(formatUsedPercentage(context, elapsed)).toString()
        }

        return builder.toString()
    }

    /**
     * Produces the base text, the comma string, a space and the "view details" hint; for example
     * "Battery activity" becomes "Battery activity, View details" if the resources read that way.
     */
    fun appendDetailHint(baseDesc: String): String {
        return StringBuilder(baseDesc)
            .append(getString(R.string.auto_care_comma))
            .append(" ")
            .append(getString(R.string.battery_usage_graph_view_detilas))
            .toString()
    }

    fun setSummaryText(text: String?) {
        // Requires the layout to contain percent_per_day_text; the non-null assertion throws
        // otherwise.
        percentPerDayText!!.text = text

        // In the wide layout, the summary text itself is the clickable target, so its spoken
        // description must follow the new text.
        if (isWideLayout) {
            updateAccessibilityText()
        }
    }

    /**
     * Works out the anomaly summary once all three lists are loaded. The anomaly and doze-allow
     * lists are indexed by name and code. Each detection from the recent window is then looked up
     * by "package_issueKey" in the map chosen by its group (0 anomaly, 1 doze allow). Matches are
     * counted once per key, keeping the newest time per key. Example: two detections for key "a_5"
     * at times 100 and 300 plus one for "b_2" at 200 give a count of 2 and a latest time of 300.
     */
    fun refreshSummary() {
        if (anomalyTableList == null || dozeAllowList == null || detectionHistoryList == null) {
            SemLog.d(
                "DC.BatteryGraphPreviewFragment",
                "Data not ready yet - AnomalyTable: " + (anomalyTableList != null) +
                        ", DozeAllow: " + (dozeAllowList != null) +
                        ", DetectionHistory: " + (detectionHistoryList != null)
            )
            return
        }

        val anomalyMap: Map<String?, BatteryIssueEntity?> = BatteryIssueUtils.indexByNameAndCode(anomalyTableList) as Map<String?, BatteryIssueEntity?>
        val dozeAllowMap: Map<String?, BatteryIssueEntity?> = BatteryIssueUtils.indexByNameAndCode(dozeAllowList) as Map<String?, BatteryIssueEntity?>
        // When both maps are empty, the history is not scanned and the default state stands.
        val anomalyPresent = !anomalyMap.isEmpty() || !dozeAllowMap.isEmpty()
        var summary = BatteryIssueUtils.DEFAULT_STATE
        if (anomalyPresent) {
            val timeMap = HashMap<String, Long>()
            var hasCrashAnr = false
            var hasBatteryDraining = false
            for (history in detectionHistoryList!!) {
                if (history == null) {
                    continue
                }
                val logTime = history.timestamp
                val bin = BatteryUsageUtils.getDaysRemaining(logTime)
                // only detections from the last 7 days count
                if (bin >= 0 && bin <= 6) {
                    val key: String = history.packageName + "_" + history.issueKey
                    var entity: BatteryIssueEntity? = null
                    val grp = history.issueGroup
                    // Groups other than 0 and 1 leave entity null, so those detections are
                    // ignored.
                    if (grp == 0) {
                        entity = anomalyMap.get(key)
                    } else if (grp == 1) {
                        entity = dozeAllowMap.get(key)
                    }

                    if (entity != null) {
                        val current = timeMap.getOrDefault(key, 0L)
                        if (logTime > current) {
                            timeMap[key] = logTime
                        }

                        // Category flags are set by every matching detection, so a single crash
                        // entry is enough to mark crashAnr.
                        val cat = AnomalyGroup.fromIssueType(entity.issueType)
                        if (cat == AnomalyGroup.CRASH_ANR) {
                            hasCrashAnr = true
                        } else if (cat == AnomalyGroup.BATTERY_DRAINING) {
                            hasBatteryDraining = true
                        }
                    }
                } else {
                    continue
                }
            }

            if (!timeMap.isEmpty()) {
                var recent: Long = 0
                for (t in timeMap.values) {
                    if (t > recent) {
                        recent = t
                    }
                }
                // Built only when at least one detection matched, so an anomaly-present flag with
                // no matching history still falls back to the default state.
                summary = BatteryIssueDefaults(true, timeMap.size, recent, hasCrashAnr, hasBatteryDraining)
            }
        }

        val showCrash = summary.crashAnr
        val showDraining = summary.batteryDraining
        if (!summary.hasValidAnomaly) {
            SemLog.d("DC.BatteryGraphPreviewFragment", "No valid anomalies found for restrictable or doze allow issues")
            hasAnomaly = false
            anomalyTimestamp = 0
        } else {
            hasAnomaly = true
            anomalyTimestamp = summary.latestTime
            val itemCount = summary.count
            // Crash plus draining uses the combined text and crash alone uses the crash text.
            // Draining alone, or matches in neither category, use the draining text.
            val resId: Int = if (showCrash && showDraining) {
                R.plurals.sb_detail_dashboard_summary_app_issues_plurals
            } else if (showCrash) {
                R.plurals.sb_detail_auto_summary_crash_plurals
            } else {
                R.plurals.sb_detail_dashboard_summary_draining_plurals
            }

            // The count is passed both for plural selection and as the format argument.
            anomalyDescriptionText.text = context.resources.getQuantityString(resId, itemCount, itemCount)
            SemLog.i(
                "DC.BatteryGraphPreviewFragment",
                StringBuilder().append("Found ").append(itemCount)
                    .append(" valid anomalies across both issue pages latest=")
                    .append(Date(anomalyTimestamp))
                    .append(", crashAnr=").append(showCrash)
                    .append(", batteryDraining=").append(showDraining).toString()
            )
        }
        updateNudgeVisibility()
    }

    /**
     * Hides both views when there is no anomaly. Otherwise the nudge is shown, and the description
     * text appears only outside daily mode (type 100).
     */
    fun updateNudgeVisibility() {
        if (paused) return

        if (!hasAnomaly) {
            anomalyDescriptionText.visibility = View.GONE
            nudgeView.visibility = View.GONE
            return
        }

        nudgeView.visibility = View.VISIBLE
        if (graphType == 100) {
            anomalyDescriptionText.visibility = View.GONE
        } else {
            anomalyDescriptionText.visibility = View.VISIBLE
        }
    }

    fun updateAccessibilityText() {
        // Does nothing when the layout has no summary text view.
        val textView = percentPerDayText ?: return
        val base = textView.text
        val baseDesc = if (graphType == 102) getString(R.string.since_last_charge) else getString(R.string.battery_activity)
        val hintDesc = appendDetailHint(baseDesc)
        // Reads as summary text, comma, space, then the base description and hint from
        // appendDetailHint.
        val desc = StringBuilder().append(base).append(getString(R.string.auto_care_comma)).append(" ").append(hintDesc).toString()
        textView.contentDescription = desc
        ViewCompat.setAccessibilityDelegate(textView, RoleDescriptionDelegate(context.getString(R.string.tts_button)))
    }

    /**
     * Both graphs and the app list are moved to the same day index; the second argument is not
     * read.
     */
    fun refreshGraphs(oldIndex: Int, newIndex: Int, sortDirection: Boolean) {
        dailyUsageGraphView.updateGraphView(oldIndex, sortDirection)
        lastChargeGraphView.updateGraphView(oldIndex, sortDirection)
        graphHelper.updateBatteryUsageList(graphType, oldIndex, 24)
    }

    /**
     * A day picked on the daily graph: once the usage data is complete, the preview shows that
     * day's graphs and summary. Earlier picks are dropped.
     */
    override fun updateDateRangeFull(index: Int) {
        val stats = batteryStatus
        if (stats != null && stats.isValid()) {
            // Remembered so that onResume re-applies the same day.
            previewDays = index
            refreshGraphs(index, 24, false)
            setSummaryText(formatUsageSummary(stats, index))
        }
    }

    /** The preview shows whole days, so the hours picked select their day. */
    override fun updateDateRange(index: Int, hours: Int) {
        updateDateRangeFull(index)
    }

    fun setGraphVisibility(type: Int) {
        // Exactly one of the two graph layouts is visible at a time.
        val showDaily = type == 100
        dailyUsageGraphLayout.visibility = if (showDaily) View.VISIBLE else View.GONE
        lastChargeGraphLayout.visibility = if (showDaily) View.GONE else View.VISIBLE
    }

    companion object {

        @JvmStatic
        fun onAnomalyTableChanged(fragment: BatteryGraphPreviewFragment, list: List<*>?) {
            SemLog.i(
                "DC.BatteryGraphPreviewFragment",
                "AnomalyTable data changed: " + (list?.size ?: 0) + " items"
            )
            fragment.anomalyTableList = list
            fragment.refreshSummary()
        }

        @JvmStatic
        fun onNudgeClicked(fragment: BatteryGraphPreviewFragment) {
            SemLog.i(
                "DC.BatteryGraphPreviewFragment",
                "Nudge clicked - launching DailyUsageGraphActivity with timestamp: " + fragment.anomalyTimestamp
            )
            SALogger.insertEventLog(fragment.screenId, fragment.context.getString(R.string.eventID_BatteryGraph_AnomalyNudge))
            // When no anomaly has been found, the timestamp passed here is 0.
            BatteryUsageUtils.launchDailyUsageGraph(fragment.context, fragment.anomalyTimestamp)
        }

        @JvmStatic
        fun onDozeAllowChanged(fragment: BatteryGraphPreviewFragment, list: List<*>?) {
            SemLog.i(
                "DC.BatteryGraphPreviewFragment",
                "DozeAllow data changed: " + (list?.size ?: 0) + " items"
            )
            fragment.dozeAllowList = list
            fragment.refreshSummary()
        }

        @JvmStatic
        fun onDetectionHistoryChanged(fragment: BatteryGraphPreviewFragment, list: List<AnomalyDetectionData>?) {
            SemLog.i(
                "DC.BatteryGraphPreviewFragment",
                "DetectionHistory data changed: " + (list?.size ?: 0) + " items"
            )
            fragment.detectionHistoryList = list
            fragment.refreshSummary()
            if (list != null && !list.isEmpty()) {
                var latest: Long = 0
                for (data in list) {
                    val time = data.timestamp
                    if (time > latest) {
                        latest = time
                    }
                }
                if (latest != 0L) {
                    val lastLoaded = PrefsStore.getInstance(fragment.context).preferences.getLong("lastBatteryGraphDataLoadedTime", 0L)
                    SemLog.i(
                        "DC.BatteryGraphPreviewFragment",
                        "History Anomaly time: " + Date(latest) + ", Last graph load: " + Date(lastLoaded)
                    )
                    // a detection newer than the loaded graph data forces a reload
                    if (latest > lastLoaded) {
                        SemLog.i(
                            "DC.BatteryGraphPreviewFragment",
                            "New anomaly history detected. Force reloading battery graph data. History time: "
                                    + Date(latest) + ", Last graph load: " + Date(lastLoaded)
                        )
                        fragment.usageViewModel.repository.loadBatteryGraph(true)
                    }
                }
            }
        }
    }
}
