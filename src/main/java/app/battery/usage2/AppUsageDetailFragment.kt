/*
 * Shows one app's battery usage for a chosen period, marks the usage rows tied to a detected
 * anomaly, and offers deep sleep, store and fix actions. onAttach must run first, because it
 * builds the context, icon cache and restriction helper that every later step reads. onCreateView
 * then reads the entity, date and list type from the arguments and binds the views. Issue lists
 * arrive through the companion callbacks, which store them and call updateIssue; updateIssue picks
 * the matching issue and redraws through updateUi, which onStart also calls. Deep sleep changes
 * and the fix screen's result both end by queuing a BatteryUpdateTask on the view model
 * repository's executor.
 */
package app.battery.usage2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.restrict.BatteryDataRepository
import app.restrict.BatteryIssueViewModel
import app.restrict.BatteryUpdateTask
import app.restrict.BatteryConstants
import app.battery.StoreNavigationUtils
import app.battery5.BaseMetrics
import app.dialog.DialogClickListener
import app.ui.FilterPredicate
import app.util.AppIconCache
import app.util.TimeFormatUtils
import app.logging2.SALogger
import app.compat.GlobalCompat
import analytics.events.AppUtils
import com.samsung.android.lool.R
import com.samsung.android.rubin.sdk.module.fence.a_2
import com.samsung.android.sm.anomaly.data.AnomalyAppData
import com.samsung.android.sm.battery.entity.AnomalyInfo
import com.samsung.android.sm.battery.entity.AppUsageEntity
import com.samsung.android.sm.battery.entity.BatteryIssueEntity
import com.samsung.android.sm.battery.util.BatteryRestrictUtil
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout
import com.samsung.android.util.SemLog
import cpu.usage.AnomalyAppDataHelper
import anomaly.AnomalyReasons
import app.anomaly.AnomalyTypeConfig
import app.anomaly.AnomalyTypeRegistry
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

open class AppUsageDetailFragment : Fragment() {

    lateinit var appIcon: ImageView
    lateinit var appLabel: TextView
    lateinit var dateText: TextView
    lateinit var timeText: TextView
    lateinit var totalUsageText: TextView
    lateinit var screenOnText: TextView
    lateinit var backgroundText: TextView
    lateinit var wakeUpCountText: TextView
    lateinit var wakeLockText: TextView
    lateinit var cpuText: TextView
    lateinit var mobileDataText: TextView
    lateinit var wifiPacketText: TextView
    lateinit var gpsText: TextView
    lateinit var bluetoothText: TextView
    lateinit var issueContainer: RoundedCornerLinearLayout
    lateinit var anomalyText: TextView
    lateinit var noIssueText: TextView
    lateinit var systemResourcesIcon: ImageView
    lateinit var wirelessIcon: ImageView
    lateinit var backgroundLimitContainer: LinearLayout
    lateinit var deepSleepContainer: RelativeLayout
    lateinit var deepSleepSwitch: SwitchCompat
    /**
     * Set in onAttach and read by nearly every method after it, so anything touching it before
     * attach throws UninitializedPropertyAccessException.
     */
    internal lateinit var context: Context

    /**
     * Taken from the usage entity in onCreateView; the store button check uses it together with
     * uid.
     */
    lateinit var packageName: String

    var imageLoader: AppIconCache? = null
    var viewModel: BatteryIssueViewModel? = null
    @JvmField
    var issueEntity: BatteryIssueEntity? = null
    /**
     * Latest issue lists given to the companion callbacks. updateIssue searches dozeIssueList when
     * the anomaly action is 1 and issueList otherwise; null means no data yet and gives no match.
     */
    var issueList: List<BatteryIssueEntity?>? = null
    var dozeIssueList: List<BatteryIssueEntity?>? = null
    @JvmField
    var uid: Int = GlobalCompat.getMyUserId()
    /**
     * Read from LIST_TYPE. updateUi gives 100, 101 and 102 different date and time labels and
     * treats any other value as a plain date.
     */
    var listType: Int = 0
    @JvmField
    var usageEntity: AppUsageEntity? = null
    var date: Calendar? = null
    /**
     * Written only by updateIssue; decides whether the issue card, its buttons and the anomaly
     * text are shown.
     */
    var hasIssue: Boolean = false
    var restrictUtil: BatteryRestrictUtil? = null
    /**
     * Tags each usage row with its text view and the predicate that decides highlighting. updateUi
     * refills it on every call, so put replaces the observer stored under the same tag.
     */
    val valueViews = HashMap<String, BatteryEventObserver>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment; setDeepSleep and onActivityResult reach its repository through
        // it and rely on this having run.
        viewModel = ViewModelProvider(this).get(BatteryIssueViewModel::class.java)
        viewModel!!.detectedIssues.e(viewLifecycleOwner, BatteryListObserver(this, 0))
        viewModel!!.dozeAllowIssues.e(viewLifecycleOwner, BatteryListObserver(this, 1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = inflater.inflate(R.layout.app_usage_detail_fragment, container, false)

        // updateUi needs both the entity and the date, since it reads them with !! and uses the
        // views bound below. Without them nothing is bound.
        if (arguments != null) {
            listType = requireArguments().getInt("LIST_TYPE")
            usageEntity = requireArguments().getParcelable("USAGE_ENTITY")
            // The nullable cast lets a missing DATE_INFO give a null date instead of an exception.
            date = requireArguments().getSerializable("DATE_INFO") as Calendar?
        }

        if (usageEntity != null && date != null) {
            packageName = usageEntity!!.pkgUid.packageName
            uid = usageEntity!!.pkgUid.uid
            appIcon = view!!.findViewById(R.id.app_usage_icon) as ImageView
            appLabel = view.findViewById(R.id.app_usage_label) as TextView

            issueContainer = view.findViewById(R.id.issue_history_container)
            issueContainer.setRoundedCorners(15)

            anomalyText = view.findViewById(R.id.issue_history_anomaly_text)

            noIssueText = view.findViewById(R.id.issue_history_no_text)
            dateText = view.findViewById(R.id.date_text)
            timeText = view.findViewById(R.id.time_text)
            totalUsageText = view.findViewById(R.id.total_usage_time_text)
            screenOnText = view.findViewById(R.id.screen_on_time_text)
            backgroundText = view.findViewById(R.id.background_time_text)

            systemResourcesIcon = view.findViewById(R.id.system_resources_usage_info_icon)
            wakeUpCountText = view.findViewById(R.id.wake_up_count_text)
            wakeLockText = view.findViewById(R.id.wake_lock_time_text)
            cpuText = view.findViewById(R.id.cpu_time_text)

            wirelessIcon = view.findViewById(R.id.wireless_communication_info_icon)
            mobileDataText = view.findViewById(R.id.mobile_data_packet_text)
            wifiPacketText = view.findViewById(R.id.wifi_packet_text)
            gpsText = view.findViewById(R.id.gps_time_text)
            bluetoothText = view.findViewById(R.id.bluetooth_scanning_count_text)

            systemResourcesIcon.setOnClickListener(DetailClickListener(this, 0))
            AppUtils.setTooltipAccessibility(
                context,
                systemResourcesIcon,
                context.getString(R.string.app_usage_detail_system_resource_usage)
            )
            wirelessIcon.setOnClickListener(DetailClickListener(this, 4))
            AppUtils.setTooltipAccessibility(
                context,
                wirelessIcon,
                context.getString(R.string.app_usage_detail_wireless_communication)
            )

            backgroundLimitContainer = view.findViewById(R.id.background_usage_limit_container)
            deepSleepContainer = view.findViewById(R.id.deep_sleep_switch_container)
            deepSleepSwitch = view.findViewById(R.id.deep_sleep_switch)

            deepSleepContainer.setOnClickListener(DetailClickListener(this, 5))
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // The icon thread is started before updateUi asks the loader for the app icon, and onStop
        // stops it again.
        imageLoader!!.startThread()
        updateUi()
    }

    override fun onStop() {
        imageLoader!!.stopThread()
        super.onStop()
    }

    /**
     * Rebuilds every label from usageEntity, then the issue card, the anomaly highlighting and the
     * deep sleep controls, in that order. It must only run after onCreateView found both entity
     * and date.
     */
    fun updateUi() {
        val usage: AppUsageEntity = usageEntity!!
        imageLoader!!.loadIcon(usage.pkgUid, appIcon, true)
        appLabel.setText(usage.extra)

        var dateString: String
        var timeString: String = ""
        val locale = Locale.getDefault()

        val formattedDate =
            SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "MMM d"), locale)
                .format(date!!.getTime())
        // True when the stored date and the current time have the same day-of-year number; only
        // list type 100 uses it, to add the today label.
        val compareDate = date!!.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance()
            .get(Calendar.DAY_OF_YEAR)

        // Example: type 101 with a date at 14:00 shows the month and day plus the hour range built
        // from 14. Type 102 shows the since-last-charge text with an empty time. Any other type
        // shows only the date.
        if (listType == 100) {
            dateString = formattedDate
            if (compareDate) timeString = context.getResources().getString(R.string.today)
        } else if (listType == 101) {
            dateString = formattedDate
            timeString = TimeFormatUtils.formatHourRange(context, date!!.get(Calendar.HOUR_OF_DAY))
        } else if (listType == 102) {
            dateString = context.getResources().getString(R.string.since_last_charge)
        } else {
            dateString = formattedDate
        }

        dateText.setText(dateString)
        timeText.setText(timeString)

        // The total is foreground plus background time. With foreground 30 and background 90, it
        // formats 120 in the same units.
        totalUsageText.setText(
            TimeFormatUtils.formatBatteryTime(context, usage.foregroundTime + usage.backgroundTime)
        )
        screenOnText.setText(TimeFormatUtils.formatBatteryTime(context, usage.foregroundTime))
        backgroundText.setText(TimeFormatUtils.formatBatteryTime(context, usage.backgroundTime))

        // The entity's state field both picks the plural form and is the number shown. The wake
        // lock row below shows startTime and the CPU row shows endTime, both formatted as
        // durations.
        wakeUpCountText.setText(
            context.getResources().getQuantityString(
                R.plurals.app_usage_detail_times, usage.state, usage.state
            )
        )
        wakeLockText.setText(TimeFormatUtils.formatBatteryTime(context, usage.startTime))
        cpuText.setText(TimeFormatUtils.formatBatteryTime(context, usage.endTime))

        // The packet counts are narrowed to Int only to choose the plural form; the unconverted
        // value is the format argument that is displayed.
        mobileDataText.setText(
            context.getResources().getQuantityString(
                R.plurals.app_usage_detail_packets,
                usage.screenOffTime.toInt(),
                usage.screenOffTime
            )
        )
        wifiPacketText.setText(
            context.getResources().getQuantityString(
                R.plurals.app_usage_detail_packets, usage.chargeTime.toInt(), usage.chargeTime
            )
        )
        // The GPS row shows the usageTime duration, and the Bluetooth row shows the level field as
        // a count.
        gpsText.setText(TimeFormatUtils.formatBatteryTime(context, usage.usageTime))
        bluetoothText.setText(
            context.getResources().getQuantityString(
                R.plurals.app_usage_detail_times, usage.level, usage.level
            )
        )

        // Each tag pairs a row with a FilterPredicate built from its own number. The highlighting
        // below looks up only the tags an anomaly config enables, so TOTAL_USAGE_TIME,
        // SCREEN_ON_TIME, CPU and WIFI are registered but never turned red.
        valueViews.put("TOTAL_USAGE_TIME", BatteryEventObserver(totalUsageText, FilterPredicate(18)))
        valueViews.put("SCREEN_ON_TIME", BatteryEventObserver(screenOnText, FilterPredicate(19)))
        valueViews.put("BACKGROUND_TIME", BatteryEventObserver(backgroundText, FilterPredicate(20)))
        valueViews.put("WAKEUP", BatteryEventObserver(wakeUpCountText, FilterPredicate(21)))
        valueViews.put("WAKELOCKS", BatteryEventObserver(wakeLockText, FilterPredicate(22)))
        valueViews.put("CPU", BatteryEventObserver(cpuText, FilterPredicate(13)))
        valueViews.put("MOBILE_DATA", BatteryEventObserver(mobileDataText, FilterPredicate(14)))
        valueViews.put("WIFI", BatteryEventObserver(wifiPacketText, FilterPredicate(15)))
        valueViews.put("GPS", BatteryEventObserver(gpsText, FilterPredicate(16)))
        valueViews.put("BLUETOOTH", BatteryEventObserver(bluetoothText, FilterPredicate(17)))

        // The issue card shows only after updateIssue has matched an issue for this app.
        if (hasIssue) {
            var toDeepSleep: Button
            val toStore: Button

            issueContainer.visibility = View.VISIBLE
            noIssueText.visibility = View.VISIBLE
            toDeepSleep = issueContainer.findViewById(R.id.issue_history_put_in_deep_sleep_btn)
            toStore = issueContainer.findViewById(R.id.issue_history_go_to_store_btn)

            val entity = usageEntity
            // The deep sleep button needs both the entity's anomaly info and a matched issue.
            // Actions 0 and 1 give it different labels and click codes, and any other action hides
            // it.
            if (entity != null && entity.anomalyInfo != null && issueEntity != null) {
                val action: Int = entity.anomalyInfo!!.action
                if (action == 0) {
                    toDeepSleep.setText(R.string.app_usage_detail_put_in_deepsleep)
                    toDeepSleep.visibility = View.VISIBLE
                    toDeepSleep.setOnClickListener(DetailClickListener(this, 2))
                } else if (action == 1) {
                    toDeepSleep.setText(R.string.sb_bottom_button_change_settings)
                    toDeepSleep.visibility = View.VISIBLE
                    toDeepSleep.setOnClickListener(DetailClickListener(this, 3))
                } else {
                    toDeepSleep.visibility = View.GONE
                }
            } else {
                toDeepSleep.visibility = View.GONE
            }

            // The store button shows only when StoreNavigationUtils allows it for this package and
            // uid.
            if (StoreNavigationUtils.canShowGoToStore(context, packageName, uid)) {
                toStore.setOnClickListener(DetailClickListener(this, 1))
                toStore.visibility = View.VISIBLE
            } else {
                toStore.visibility = View.GONE
            }

            // The text comes from the registry's string resource for the anomaly type. Any
            // exception while resolving it hides the text and logs instead of aborting the redraw.
            // When the entity has no anomaly info, the text keeps its previous visibility.
            try {
                if (!hasIssue) {
                    anomalyText.visibility = View.GONE
                } else {
                    val info: AnomalyInfo? = usageEntity?.anomalyInfo
                    if (info != null) {
                        val resId = AnomalyTypeRegistry.getAnomalyTextRes(info.anomalyType)
                        val text: String = context.getString(resId)
                        anomalyText.setText(text)
                        anomalyText.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                anomalyText.visibility = View.GONE
                SemLog.e("DC.AppUsageDetailFragment", "Failed to set anomaly text: $e")
            }
        } else {
            issueContainer.visibility = View.GONE
            noIssueText.visibility = View.GONE
        }

        // Highlighting runs whenever the entity has anomaly info, even without a matched issue.
        // Every row is first reset to the normal color so that a highlight from an earlier call
        // does not linger.
        val e: AppUsageEntity? = usageEntity
        if (e != null && e.anomalyInfo != null) {
            val normalColor: Int = context.getColor(R.color.app_usage_detail_item_value_text_color_theme)
            valueViews.values.forEach { o ->
                if (o != null && o.view != null) o.view.setTextColor(normalColor)
            }

            // Highlight the values related to the detected anomaly type
            val highlightColor: Int =
                context.getColor(R.color.red_check_icon_tint_color_on_content_bg_theme)
            val type: Int = e.anomalyInfo!!.anomalyType
            a_2.p(type, "getAnomalyType : ", "DC.AppUsageDetailFragment")
            // Types missing from the registry fall back to the config stored under key 0, and the
            // rows that config enables are checked instead.
            val configs = AnomalyTypeRegistry.typeConfigs
            val typeConfig: AnomalyTypeConfig
            if (configs.containsKey(type)) {
                typeConfig = configs.get(type) as AnomalyTypeConfig
            } else {
                Log.w("DC.StatsManagerConfig", "It is not defined type : $type")
                typeConfig = configs.get(0) as AnomalyTypeConfig
            }
            val matched: MutableList<String> = ArrayList()
            if (typeConfig.backgroundTime) matched.add("BACKGROUND_TIME")
            if (typeConfig.wakeup) matched.add("WAKEUP")
            if (typeConfig.wakelocks) matched.add("WAKELOCKS")
            if (typeConfig.mobileData) matched.add("MOBILE_DATA")
            if (typeConfig.gps) matched.add("GPS")
            if (typeConfig.bluetooth) matched.add("BLUETOOTH")
            Log.i("DC.AppUsageDetailFragment", "matchedTypes : $matched")

            // A row turns red only when its config flag is on and its predicate accepts the
            // current entity; a rejected row is only logged.
            for (tag: String in matched) {
                val observer = valueViews[tag]
                if (observer != null && observer.Tester.test(usageEntity)) {
                    observer.view.setTextColor(highlightColor)
                } else if (observer != null) {
                    Log.i(
                        "DC.AppUsageDetailFragment",
                        a_2.o("type : ", tag, ", highlight :").append(observer.Tester.test(usageEntity)).toString()
                    )
                }
            }
        }

        // The limit section's visibility and the switch state are recomputed on every redraw from
        // the package name and the entity's count.
        if (restrictUtil!!.canRestrictWithWidgetOrQuickTile(usage.pkgUid.packageName,
                usage.count, true)) {
            backgroundLimitContainer.setVisibility(View.VISIBLE)
        } else {
            backgroundLimitContainer.setVisibility(View.GONE)
        }

        val enabled: Boolean = restrictUtil!!.isBackgroundRestricted(usage.count, usage.pkgUid.packageName)
        deepSleepSwitch.setChecked(enabled)
    }

    /**
     * Applies or lifts the restriction for this one app and shows the new state on the switch
     * first. It needs usageEntity to be non-null and AnomalyReasons.reasons to hold at least ten
     * entries, because indexes 2 and 9 are read.
     */
    fun setDeepSleep(isChecked: Boolean) {
        val reasons: Array<String> = AnomalyReasons.reasons
        deepSleepSwitch.setChecked(isChecked)

        val entity: AppUsageEntity? = usageEntity
        val metrics: BaseMetrics = BaseMetrics()
        metrics.name = entity!!.pkgUid.packageName
        // The entry's count holds its uid, the same value updateIssue compares with issue uids.
        metrics.priority = entity.count

        if (isChecked) {
            BatteryConstants.defaults.applyRestriction(context,
                arrayListOf<app.battery5.Metrics>(metrics), 0, true, reasons[2])
            // Only when deep sleep is turned on for an anomaly with action 0 and a matched issue:
            // the matched issue's anomaly app record is updated with 0, and a BatteryUpdateTask is
            // queued on the repository's executor.
            if (issueEntity != null && usageEntity != null && usageEntity!!.anomalyInfo != null &&
                usageEntity!!.anomalyInfo!!.action == 0) {
                val info = AnomalyAppData(issueEntity!!.packageName)
                info.uid = issueEntity!!.uid
                AnomalyAppDataHelper().updateAnomalyApp(context, info, 0)

                if (viewModel != null) {
                    val viewModelRepository: BatteryDataRepository = viewModel!!.dataRepository
                    viewModelRepository.executor.execute(BatteryUpdateTask(viewModelRepository, 0))
                }
            }
            // The analytics event is recorded only on the turn-on path.
            SALogger.insertEventLog(
                context.getString(R.string.screenID_BatteryUsage_AppDetail),
                context.getString(R.string.eventID_BatteryUsageDetail_LimitUsage_PutToDeepSleep)
            )
        } else {
            BatteryConstants.defaults.applyRestriction(context,
                arrayListOf<app.battery5.Metrics>(metrics), 3, false, reasons[9]
            )
        }
    }

    fun showDialog(titleRes: Int, messageRes: Int) {
        // A one-button dialog from the given title and message resources, with background blur
        // enabled before it is shown.
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle(titleRes)
        builder.setMessage(messageRes)
        builder.setPositiveButton(R.string.ok, DialogClickListener(8))
        val dialog: AlertDialog = builder.create()
        dialog.seslSetBackgroundBlurEnabled(true)
        dialog.show()
    }

    /**
     * Starts the fix animation screen for one issue with request code 1; onActivityResult matches
     * that code. The list always holds this single issue, so the abnormal-detecting flag is always
     * added.
     */
    fun startFixAnimation(issue: BatteryIssueEntity, mode: Int) {
        val issueList: MutableList<BatteryIssueEntity> = ArrayList()
        issueList.add(issue)
        val i = Intent("com.samsung.android.sm.ACTION_BATTERY_FIX_ANIMATION")
        i.putExtra("key_target_packages", ArrayList<BatteryIssueEntity>(issueList))
        i.putExtra("key_fix_mode", mode)
        if (!issueList.isEmpty()) {
            i.putExtra("key_abnormal_detecting_state", true)
        }
        this.startActivityForResult(i, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The refresh is queued for request code 1 whatever the result code, a cancelled result
        // included.
        if (1 == requestCode) {
            val repository: BatteryDataRepository = viewModel!!.dataRepository
            repository.executor.execute(BatteryUpdateTask(repository, 0))
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        // Every Context-dependent helper is built here, before onCreateView and onStart need it.
        super.onAttach(context)
        this.context = context
        imageLoader = AppIconCache(context)
        restrictUtil = BatteryRestrictUtil(this.context)
    }

    /**
     * Recomputes hasIssue and issueEntity from the stored lists, then redraws. Example: an entity
     * whose anomaly action is 1 is matched only against dozeIssueList, so an entry for it in
     * issueList alone leaves hasIssue false.
     */
    fun updateIssue() {
        val ent: AppUsageEntity? = usageEntity
        if (ent == null || ent.anomalyInfo == null) {
            hasIssue = false
            issueEntity = null
            updateUi()
            return
        }
        val list: List<BatteryIssueEntity?>? =
            if (ent.anomalyInfo!!.action == 1) dozeIssueList else issueList

        // Both are reset first, so a match from an earlier list does not survive when the new list
        // lacks the app.
        hasIssue = false
        issueEntity = null

        if (list != null) {
            for (issue: BatteryIssueEntity? in list) {
                // The first issue with the same package and a uid equal to the entry's count
                // wins. Elements must be non-null or !! throws.
                if (issue!!.packageName == ent.pkgUid.packageName &&
                    issue.uid == ent.count) {
                    hasIssue = true
                    issueEntity = issue
                    break
                }
            }
        }
        updateUi()
    }

    /**
     * Each callback stores the new list on the given fragment and reruns updateIssue, so every
     * update redraws the whole screen. A null list gives no match when it is the list updateIssue
     * selects.
     */
    companion object {
        @JvmStatic
        fun onIssueDataUpdated(
            fragment: AppUsageDetailFragment,
            issues: List<BatteryIssueEntity?>?
        ) {
            SemLog.i("DC.AppUsageDetailFragment", "Issue data updated: $issues")
            fragment.issueList = issues
            fragment.updateIssue()
        }

        @JvmStatic
        fun onDozeIssueDataUpdated(
            fragment: AppUsageDetailFragment,
            issues: List<BatteryIssueEntity?>?
        ) {
            SemLog.i("DC.AppUsageDetailFragment", "DozeAllow issue data updated: $issues")
            fragment.dozeIssueList = issues
            fragment.updateIssue()
        }
    }
}
