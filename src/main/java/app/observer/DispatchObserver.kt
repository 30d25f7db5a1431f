/*
 * Routes change notifications to one of many UI components. One observer class is built with an
 * integer selector and a receiver, and onChanged casts both the receiver and the incoming value to
 * the types that selector expects. Some selectors delegate to a static or instance method of the
 * receiver, while others update views, adapters, handlers and switches inline. No cast is checked
 * against the selector, so whoever creates the observer must pair each type with the matching
 * target and value types or a ClassCastException is thrown on the first change. Selectors without
 * their own branch, including any above 23 or below 0, fall into the dashboard care-report branch.
 */
package app.observer

import status.UpdateCheckStatus
import app.analytics.util.CollectionInfoDelegate
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import fixlist.AutoFixAdapter
import autofix.AutoFixController
import app.battery2.BatteryDataRepository
import app.battery.JalviBexHelper
import app.battery5.BatteryUsageState
import app.battery.usage2.BatteryHistoryGraphFragment
import app.battery.graph.BatteryUsageFragment
import com.samsung.android.lool.R
import com.samsung.android.rubin.sdk.module.fence.a_2
import com.samsung.android.sm.advanced.aboutpage.ui.AboutActivity
import com.samsung.android.sm.carereport.ui.OptimizeTypeItemView
import com.samsung.android.sm.carereport.ui.appissuehistory.IssueHistoryItemData
import com.samsung.android.sm.history.data.AppIssueHistoryData
import com.samsung.android.sm.routine.RoutineOptimizeNowService
import com.samsung.android.sm.score.data.DetailItem
import com.samsung.android.sm.score.data.OptData
import com.samsung.android.sm.security.ui.SecurityAnimScanActivity
import com.samsung.android.sm.widgetapp.SMWidgetService
import app.excepted.ui.ItemFilter
import app.issuehistory.IssueHistoryFragment
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.ebs.ui.ClickDispatcher
import livedata.ValueObserver
import memory.MemoryIndexResult
import optimize.OptimizeResultFragment
import app.battery.ui.EnhancedProcessingFragment
import app.battery.ui.AppRestrictionView
import app.battery.ui.PerformanceOptimizationFragment
import app.feature.JalviBexUtil
import app.power.feature.PowerFeatureState
import app.jalvibex.ui.JalviBexFragment
import ram.RamDetailFragment
import app.cleanup.RamFragment
import app.melvotia.history.AppCareReportFragment
import app.melvotia.history.AppOptimizeCardFragment
import app.data.model.UidConfigEntry
import app.dashboard2.ScoreResult
import scoreboard.AutoFixFragment
import scoreboard.BaseResultFragment
import scoreboard.CategoryView
import scoreboard.DashboardFragment
import app.condition2.SettingsReader
import model.CategoryInfo
import dashboard.model.CareReportSummaryData
import dashboard.model.FixItemInfo
import app.continuation.GlanceWidgetService

/**
 * Shared observer that forwards each new value to the handler selected by [type],
 * using [target] as the receiving component.
 */
class DispatchObserver(
    @JvmField val type: Int,
    @JvmField val target: Any?
) : ValueObserver {
    /**
     * The branch is chosen only by type, never by the runtime class of data. Each branch reads
     * fields of target directly and often mutates views, so calls are expected on the thread that
     * owns those views. Every branch ends the call and none falls through into another.
     */
    override fun onChanged(data: Any?) {
        when (type) {
            // Type 0 stores the value unchanged into a Compose state holder, so composables
            // reading that state are recomposed.
            0 -> (target as MutableState<Any?>).value = data

            1 -> {
                val adapter = target as AutoFixAdapter
                // A null item is logged and then ignored.
                val itemStatus = data as FixItemInfo?
                app.format.logIntMessage(
                    StringBuilder("ItemObserver : ").append(itemStatus).append(", VIStatus : "),
                    adapter.viStatus,
                    "DashBoard.AutoFixAdapter"
                )
                if (itemStatus != null) {
                    val id = itemStatus.id
                    // Items not marked as updated cause no adapter change.
                    if (itemStatus.isUpdated) {
                        val items = adapter.items
                        // Linear scan where the first DetailItem whose score equals the item id is
                        // the only one touched. For example, id 7 matching position 2 promotes
                        // that item from type 0 to type 1, redraws only row 2 and returns.
                        for (k in items.indices) {
                            val item = items[k] as DetailItem
                            if (id == item.score) {
                                val d = items[k] as DetailItem
                                // Only type 0 moves to 1. Any other type is kept, but the row is
                                // still refreshed.
                                if (d.type == 0) {
                                    d.type = 1
                                }
                                adapter.notifyItemChanged(k)
                                return
                            }
                        }
                        return
                    }
                }
            }

            // Type 2 hands the OptData, which may be null, to the controller's static handler.
            2 -> AutoFixController.onDataChanged(target as AutoFixController, data as OptData?)

            3 -> {
                val activity = target as SecurityAnimScanActivity
                val result = data as UidConfigEntry
                val handler = activity.handler
                // The uid field carries the scan state here. The text labels are used only for the
                // log line, and unknown values log as "null".
                val status = when (result.uid) {
                    1 -> "IDLE"
                    2 -> "STARTED"
                    3 -> "ONGOING"
                    4 -> "COMPLETED"
                    5 -> "INTERRUPTED"
                    else -> "null"
                }
                Log.i("SB_ScanActivity", "onChanged result $status")
                // State 2 does not act immediately: it schedules message 2 on the activity's
                // handler after 500 ms.
                if (result.uid == 2) {
                    handler.sendEmptyMessageDelayed(2, 500L)
                } else if (result.uid == 3) {
                    // State 3 puts the item's state into arg1 and its pkgUid into obj of message
                    // 4, delivered after 700 ms, so the handler reads progress from those two
                    // slots.
                    val msg = handler.obtainMessage(4)
                    val item = result.info
                    msg.arg1 = item.state
                    msg.obj = item.pkgUid
                    handler.sendMessageDelayed(msg, 700L)
                } else if (result.uid == 4) {
                    val adapter = activity.adapter
                    val list = adapter.items
                    val size = list.size
                    // On completion the list is cut back to its first three entries. For example,
                    // with 7 items, positions 3 to 6 are removed and the adapter is told that 4
                    // items were removed starting at 3. Lists of 3 or fewer are left alone.
                    if (size > 3) {
                        list.subList(3, size).clear()
                        adapter.notifyRangeRemoved(3, size - 3)
                    }
                    val ctx = activity.selfActivity
                    // Two SettingsReader instances, built with 1 and then 0, each get the
                    // application context before read(). Their results are summed into one count
                    // that is added as section 1.
                    val sections = ArrayList<SettingsReader>()
                    val firstSection = SettingsReader(1)
                    firstSection.context = ctx.applicationContext
                    sections.add(firstSection)
                    val secondSection = SettingsReader(0)
                    secondSection.context = ctx.applicationContext
                    sections.add(secondSection)
                    var total = 0
                    for (section in sections) {
                        total += section.read()
                    }
                    activity.addSectionItems(1, total, false)
                } else if (result.uid == 5) {
                    // State 5 closes the activity. State 1 and unknown states do nothing.
                    activity.finish()
                }
            }

            // Type 4 passes the list, which may be null, to the repository's static publisher.
            4 -> BatteryDataRepository.publishDetected(target as BatteryDataRepository, data as List<*>?)

            5 -> RoutineOptimizeNowService.handleStatusChange(target as RoutineOptimizeNowService, data as ScoreResult?)

            6 -> {
                val fragment = target as AppCareReportFragment
                val list = data as ArrayList<*>?
                if (list == null || list.isEmpty()) {
                    fragment.binding.emptyText.visibility = View.VISIBLE
                    fragment.binding.recyclerView.visibility = View.GONE
                    fragment.adapter.setItems(ArrayList<Any>())
                    // The empty text keeps its other three paddings, and its bottom padding
                    // becomes the sum of two dimension resources. For example, 24 px plus 72 px
                    // gives 96 px.
                    val index = fragment.hostContext.resources.getDimensionPixelSize(R.dimen.winset_common_vertical_margin) +
                            fragment.hostContext.resources.getDimensionPixelSize(R.dimen.one_button_footer_height)
                    val tvInfo = fragment.binding.emptyText
                    tvInfo.setPadding(tvInfo.paddingLeft, fragment.binding.emptyText.paddingTop,
                        fragment.binding.emptyText.paddingRight, index)
                } else {
                    fragment.binding.emptyText.visibility = View.GONE
                    fragment.binding.recyclerView.visibility = View.VISIBLE
                    fragment.adapter.setItems(list)
                }
                // Both branches end by calling f() on the adapter and then rebuilding the
                // accessibility collection info from the adapter's item count, so the reported
                // count matches what setItems stored.
                fragment.adapter.f()
                val rvList = fragment.binding.recyclerView
                val c = fragment.adapter.items.size
                ViewCompat.setAccessibilityDelegate(rvList, CollectionInfoDelegate(c))
            }

            7 -> {
                val fragment = target as AppOptimizeCardFragment
                // Every registered view is refreshed from the view model's grouped data on each
                // change. The incoming data value itself is never read.
                for ((key, value) in fragment.viewsById.entries) {
                    val view = value as OptimizeTypeItemView
                    view.setOptimizeTypeItemViewType(key)
                    val optimizeDataMap = fragment.viewModel.groupedData as Map<Any?, Any?>
                    // Keys missing from the map get an empty list, so their badge is hidden and
                    // their subtitle shows the no-apps text.
                    val optimizeData = if (optimizeDataMap.containsKey(key)) {
                        optimizeDataMap.getOrDefault(key, ArrayList<Any>()) as Collection<*>?
                    } else {
                        ArrayList<Any>()
                    }
                    // Badge and text updates for one view are made while holding that view's
                    // monitor.
                    synchronized(view) {
                        view.badge?.visibility =
                            if (optimizeData!!.stream().anyMatch(ItemFilter(2))) View.VISIBLE
                            else View.GONE

                        // Views without a subtitle stop after the badge update. The labelled
                        // return leaves only the synchronized block, so the loop continues with
                        // the next view.
                        if (view.subTitleText == null) return@synchronized

                        // The count covers distinct entries, so duplicates count once. For
                        // example, [a, a, b] gives 2.
                        val count = optimizeData?.stream()?.distinct()?.count()?.toInt() ?: 0
                        if (count == 0) {
                            view.subTitleText.text = view.context.resources.getText(R.string.care_report_no_apps)
                            view.descriptionText.visibility = View.GONE
                        } else {
                            view.descriptionText.visibility = View.VISIBLE
                            // Only view type 1011 switches its description between a singular and
                            // a plural string. Other types keep their existing description text
                            // but still have it made visible.
                            if (view.viewType == 1011) {
                                view.descriptionText.setText(
                                    if (count == 1) R.string.care_report_optimize_abnormal_operation_one_app_description
                                    else R.string.care_report_optimize_abnormal_operation_app_description
                                )
                            }
                            // The count is used both to choose the plural form and as its format
                            // argument.
                            view.subTitleText.text = view.context.resources.getQuantityString(
                                R.plurals.care_report_apps, count, count
                            )
                        }
                    }
                }
            }

            8 -> {
                val fragment = target as IssueHistoryFragment
                val appHistoryList = data as ArrayList<AppIssueHistoryData>?
                if (appHistoryList != null && !appHistoryList.isEmpty()) {
                    fragment.binding.listContainer.visibility = View.VISIBLE
                    val list = ArrayList<IssueHistoryItemData>()
                    // Rows are built in this order: one type-0 row with fragment.historyData, then
                    // for each date a type-2 row followed by type-1 rows for that date's entries,
                    // then type-3 and type-4 rows, both with historyData.
                    list.add(IssueHistoryItemData(0, fragment.historyData))
                    // Dates are formatted with the default time zone and locale, so entries are
                    // grouped by local calendar day.
                    val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    // A LinkedHashMap keeps dates in the order first seen, so groups follow the
                    // input order rather than being sorted. For example, entries on days B, A, B
                    // yield group B with 2 entries followed by group A with 1.
                    val dateGroupMap = LinkedHashMap<String, ArrayList<AppIssueHistoryData>>()
                    for (issueHistory in appHistoryList) {
                        val formattedDate = dateFormat.format(Date(issueHistory.detectTime))
                        if (!dateGroupMap.containsKey(formattedDate)) {
                            dateGroupMap[formattedDate] = ArrayList()
                        }
                        dateGroupMap[formattedDate]!!.add(issueHistory)
                    }
                    for ((_, group) in dateGroupMap) {
                        // The date row carries the group's first entry, which always exists
                        // because a group is created only when an entry is added to it.
                        list.add(IssueHistoryItemData(2, group[0]))
                        for (history in group) {
                            list.add(IssueHistoryItemData(1, history))
                        }
                    }
                    list.add(IssueHistoryItemData(3, fragment.historyData))
                    list.add(IssueHistoryItemData(4, fragment.historyData))
                    // The adapter's own list is replaced in place before f() is called.
                    val adapterList = fragment.adapter.items
                    adapterList.clear()
                    adapterList.addAll(list)
                    fragment.adapter.f()
                } else {
                    fragment.binding.listContainer.visibility = View.GONE
                }
            }

            // Type 9 passes the list, which may be null, to the fragment's static applyData.
            9 -> OptimizeResultFragment.applyData(target as OptimizeResultFragment, data as ArrayList<*>?)

            10 -> (target as GlanceWidgetService).onScanResult(data as ScoreResult?)

            // Types 10 and 11 both forward a ScoreResult to a widget service: one through an
            // instance call, the other through a static one.
            11 -> SMWidgetService.onScanResultChanged(target as SMWidgetService, data as ScoreResult?)

            12 -> AboutActivity.updateStatus(target as AboutActivity, data as UpdateCheckStatus?)

            13 -> {
                val fragment = target as BatteryHistoryGraphFragment
                val stats = data as BatteryUsageState?
                if (stats != null && stats.isValid()) {
                    fragment.usageData = stats
                    fragment.graphView!!.updateDataSet(stats)
                    // The charging flag is read after fragment.usageData is assigned, so it comes
                    // from the new stats.
                    val isCharging = fragment.usageData!!.isCharging
                    // Graphs are redrawn for the currently selected day, with the constant 24 as
                    // the second argument.
                    fragment.refreshGraphs(fragment.selectedDayIndex, 24, isCharging)
                }
            }

            14 -> {
                val fragment = target as BatteryUsageFragment
                val stats = data as BatteryUsageState?
                if (stats != null && stats.isValid()) {
                    fragment.batteryUsageData = stats
                    val adapter = fragment.adapter
                    val hourlyByApp = adapter.hourlyByApp
                    val totalByApp = adapter.totalByApp
                    // Each map copy is guarded on its own, so a failure on the total map still
                    // lets the hourly map be refilled. Only the four listed exception types are
                    // logged and swallowed; any other is rethrown. If clear succeeds but putAll
                    // fails, that map is left empty.
                    try {
                        totalByApp.clear()
                        totalByApp.putAll(stats.usageMap())
                    } catch (e: Exception) {
                        when (e) {
                            is UnsupportedOperationException,
                            is ClassCastException,
                            is NullPointerException,
                            is IllegalArgumentException -> android.util.Log.w("DC.BatteryUsageDetailAppList", "err", e)
                            else -> throw e
                        }
                    }
                    try {
                        hourlyByApp.clear()
                        hourlyByApp.putAll(stats.batteryUsageHourlyList)
                    } catch (e: Exception) {
                        when (e) {
                            is UnsupportedOperationException,
                            is ClassCastException,
                            is NullPointerException,
                            is IllegalArgumentException -> android.util.Log.w("DC.BatteryUsageDetailAppList", "err", e)
                            else -> throw e
                        }
                    }
                    // After both maps are filled, the last-charge list is set and the graph is
                    // redrawn for the fragment's current graph type, day and hour count.
                    adapter.lastChargeList = stats.batteryUsageLastChargeList
                    val isCharging = fragment.batteryUsageData.isCharging
                    adapter.updateGraph(fragment.graphType, fragment.selectedDayIndex, fragment.displayHours)
                }
            }

            15 -> {
                val fragment = target as JalviBexFragment
                val protectionValue = data as Int
                // Any positive value counts as on; zero and negative values count as off.
                val isOn = protectionValue > 0

                // The switch is only touched when it differs from the stored value. Its listeners
                // are removed before isChecked is set and reattached afterwards, so this sync does
                // not invoke the fragment's own change callbacks.
                if (fragment.switchBar.isChecked != isOn) {
                    fragment.switchBar.removeOnSwitchChangeListener(fragment)
                    fragment.switchBar.switch.setOnBeforeCheckedChangeListener(null)
                    fragment.switchBar.isChecked = isOn
                    fragment.switchBar.addOnSwitchChangeListener(fragment)
                    fragment.switchBar.switch.setOnBeforeCheckedChangeListener(fragment)
                }

                val prevValue = JalviBexHelper.getCurrentThresholdState(fragment.attachedContext)
                // When off, the previous threshold state chooses the section layout. For example,
                // a value of 0 with prevValue 3 renders the branch for 3, and then every control
                // is disabled below.
                val effectiveValue = if (isOn) protectionValue else prevValue

                val ctx = fragment.attachedContext
                val protection = JalviBexHelper.createPolicy()
                val currentAdaptiveValue = if (protection is JalviBexUtil) {
                    // Read only for the log line below. When protection is not an
                    // JalviBexUtil it is 0.
                    Settings.Global.getInt(ctx.contentResolver, "adaptive_protection_current_switch_value", 0)
                } else {
                    0
                }

                Log.i("DC.JalviBexFragment", "updateUIStatus: jalviBexValue=$protectionValue, " +
                        "isOn=$isOn, prevValue=$prevValue, " +
                        "currentAdaptiveValue=$currentAdaptiveValue, settingValue=$effectiveValue, uiCurrent=${fragment.adaptiveSwitch.isChecked}")

                // Values 1 and 2 share one branch. Unknown values leave the sections untouched,
                // but the enabled states below are still updated.
                when (effectiveValue) {
                    1, 2 -> {
                        fragment.basicItem.setChecked(false)
                        fragment.maximumItem.setChecked(true)

                        // Without level support the maximum container is hidden and neither the
                        // summary nor the seekbar is updated.
                        if (JalviBexHelper.isLevelSupported()) {
                            fragment.maximumItem.setSummary(fragment.attachedContext.getString(R.string.battery_protection_maximum_description, JalviBexHelper.getMaxLevelSetting(fragment.attachedContext)))
                            val maxPower = JalviBexHelper.createPolicy()
                            // Seekbar progress is 0 unless the created policy is a
                            // PowerFeatureState.
                            fragment.thresholdSeekbar.progress = if (maxPower is PowerFeatureState) maxPower.getStatus(fragment.attachedContext) else 0
                            fragment.maximumContainer.visibility = View.VISIBLE
                        } else {
                            fragment.maximumContainer.visibility = View.GONE
                        }
                        fragment.adaptiveContainer.visibility = View.GONE
                        fragment.adaptiveEmptyText.visibility = View.GONE
                    }

                    3 -> {
                        // Value 3 shows the adaptive section disabled, whatever the global setting
                        // holds.
                        fragment.updateMaximumSection()
                        fragment.updateAdaptiveSection(false)
                    }

                    4 -> {
                        fragment.updateMaximumSection()
                        val pp = JalviBexHelper.createPolicy()
                        val adaptiveEnabled = if (pp is JalviBexUtil) {
                            // The adaptive section is enabled only when protection is an
                            // JalviBexUtil and the global setting is above 0.
                            Settings.Global.getInt(fragment.attachedContext.contentResolver, "adaptive_protection_current_switch_value", 0) > 0
                        } else {
                            false
                        }
                        fragment.updateAdaptiveSection(adaptiveEnabled)
                    }

                    else -> {}
                }

                // In every case, after the section layout is applied, the enabled state of all
                // four controls follows isOn.
                fragment.basicItem.setEnabled(isOn)
                fragment.adaptiveSwitch.setEnabled(isOn)
                fragment.maximumItem.setEnabled(isOn)
                fragment.thresholdSeekbar.setEnabled(isOn)

                // When off, the adaptive empty text is hidden even if a branch above left it
                // visible.
                if (!isOn) fragment.adaptiveEmptyText.visibility = View.GONE
            }

            16 -> RamDetailFragment.onIndexedValue(target as RamDetailFragment, data as MemoryIndexResult?)
            17 -> RamFragment.onIndexedValue(target as RamFragment, data as MemoryIndexResult?)
            // Type 18 passes an Int, which must not be null, to the view's title update.
            18 -> (target as AppRestrictionView).updateSelectionTitle(data as Int)

            19 -> {
                val fragment = target as EnhancedProcessingFragment
                // For 0, 1 or 2, exactly one of the three items ends up checked; any other value
                // changes nothing. All three items must be non-null or the !! check throws.
                when (data as Int) {
                    0 -> {
                        fragment.optimizedItem!!.setChecked(true)
                        fragment.highItem!!.setChecked(false)
                        fragment.maxItem!!.setChecked(false)
                    }
                    1 -> {
                        fragment.optimizedItem!!.setChecked(false)
                        fragment.highItem!!.setChecked(true)
                        fragment.maxItem!!.setChecked(false)
                    }
                    2 -> {
                        fragment.optimizedItem!!.setChecked(false)
                        fragment.highItem!!.setChecked(false)
                        fragment.maxItem!!.setChecked(true)
                    }
                    else -> {}
                }
            }

            20 -> (target as PerformanceOptimizationFragment).applyOptionChange(data as Int)

            21 -> {
                val fragment = target as BaseResultFragment
                val scanResult = data as ScoreResult?
                Log.i(fragment.logTag, "FixCompleteObserver : $scanResult")
                if (scanResult != null) {
                    // Status 2 first notifies the completion handler and then refreshes the view.
                    // Status 6 only refreshes. Other statuses and null values are only logged.
                    if (scanResult.status == 2) {
                        fragment.completeHandler.onFixComplete()
                        fragment.updateView()
                    } else if (scanResult.status == 6) {
                        fragment.updateView()
                    }
                }
            }

            22 -> {
                val fragment = target as AutoFixFragment
                val scanResult = data as ScoreResult?
                Log.i("DashBoard.AutoFix", "FixCompleteObserver : $scanResult, VIStatus : " +
                        when (fragment.state) {
                            1 -> "NONE"
                            2 -> "AUTO_CLEANING"
                            3 -> "AUTO_CLEANING_FINISHED"
                            else -> "null"
                        }
                )
                if (scanResult != null) {
                    val type = scanResult.status
                    val scanType = scanResult.scanType
                    Log.i("DashBoard.AutoFix", "scan result status : ${a_2.u(type)}, scanType : $scanType")
                    // Scan types 5000 and 6000 are logged and ignored before the status is
                    // examined.
                    if (5000 == scanType || 6000 == scanType) {
                        Log.i("DashBoard.AutoFix", "request from routine, return")
                    } else if (type == 3) {
                        if (fragment.state == 2) {
                            Log.i("DashBoard.AutoFix", "handleAutoFixAllJob")
                            fragment.state = 3
                            fragment.adapter.runAutoFix()
                        } else {
                            fragment.startChecking()
                        }
                        fragment.observeViewModel()
                    } else if (type == 2) {
                        fragment.startChecking()
                        fragment.observeViewModel()
                    }
                }
            }

            23 -> {
                val view = target as CategoryView
                val categoryInfo = data as CategoryInfo?
                if (categoryInfo != null) {
                    // The state labels are used only for the log line.
                    val state = when (view.viewState) {
                        1 -> "IDLE"
                        2 -> "SCANNING"
                        3 -> "SCANNED_DEFAULT"
                        4 -> "ANIMATING_IN"
                        else -> "null"
                    }
                    Log.i("DashBoard.CategoryView", "onIconLiveDataUpdate, itemType : ${categoryInfo.id}, current state : $state")
                    // Replaces the stored entry with the same id in place. An id that is not in
                    // items is not added, but a view registered for it may still be bound below.
                    val itemIndex = view.items.indexOfFirst { (it as CategoryInfo).id == categoryInfo.id }
                    if (itemIndex != -1) {
                        view.items[itemIndex] = categoryInfo
                    }

                    val itemView = view.itemViews[categoryInfo.id]
                    val viewState = view.viewState
                    // While the view state is anything other than 1 or 3, only id 6 is rebound.
                    // Other ids are kept in items but their views are not rebound here.
                    if (viewState != 1 && viewState != 3) {
                        if (categoryInfo.id == 6 && itemView != null) {
                            itemView.bindInfo(categoryInfo)
                        }
                        return
                    }
                    app.format.logIntMessage(
                        StringBuilder("Livedata updated, updating view for "),
                        categoryInfo.id,
                        "DashBoard.CategoryView"
                    )
                    // In states 1 and 3 the view registered for the id, if there is one, is
                    // rebound.
                    itemView?.bindInfo(categoryInfo)
                }
            }

            else -> {
                val fragment = target as DashboardFragment
                val scanResult = data as CareReportSummaryData?
                fragment.setupCareReportMenuItem()
                if (fragment.headerController.descriptionView != null) {
                    // The value is stored on the header even when the score is not 100.
                    fragment.headerController.scanResult = scanResult
                    // The description changes only at score 100. A null value at that point
                    // throws at the !! check.
                    if (fragment.headerController.viewModel.getScore() == 100) {
                        if (scanResult!!.isAvailable) {
                            fragment.headerController.descriptionView.text = fragment.headerController.buildDescription()
                            // The description then becomes clickable through ClickDispatcher(23),
                            // which is bound to the header controller.
                            fragment.headerController.descriptionView.setOnClickListener(ClickDispatcher(23, fragment.headerController))
                            if (fragment.headerController.descriptionView.visibility == View.GONE) {
                                fragment.headerController.descriptionView.visibility = View.VISIBLE
                            }
                        } else {
                            fragment.headerController.descriptionView.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
