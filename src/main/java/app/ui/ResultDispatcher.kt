/*
 * Routes each value delivered through ResultCallback.onResult to one screen, service, adapter or
 * holder. The kind fixed at construction picks one branch of a single when, and that branch casts
 * target and result to the types it expects before updating them. Some kinds forward straight to a
 * static handler on the target's class, while the rest update views, adapters, handlers or
 * settings inline. If kind, target type and result type do not match, the cast throws. Any kind
 * outside 0 to 23, negatives included, goes to the PerformanceOptimizationFragment branch. The
 * companion object holds static helpers for number formatting and sleep-service checks that the
 * dispatch does not use.
 */
package app.ui

import status.UpdateCheckStatus
import android.util.Log
import android.view.View
import androidx.compose.runtime.f1_2
import app.battery.JalviBexHelper
import app.battery.protection.JalviBexFragment
import app.feature.JalviBexUtil
import app.battery.ui.AppRestrictionView
import app.battery.ui.EnhancedProcessingFragment
import app.battery.ui.PerformanceOptimizationFragment
import app.battery.usage2.BatteryHistoryGraphFragment
import app.battery.usage2.BatteryUsageAppListFragment
import app.battery5.BatteryUsageState
import app.care.background.DetailListAdapter
import app.routine.ui.OptDataHandler
import app.continuation.GlanceWidgetService
import app.dashboard.AutoFixDashboard
import app.dashboard.AutoFixFragment
import app.dashboard.DashboardFragment
import app.dashboard.ScoreCategoryView
import app.dashboard2.ScoreResult
import app.data.model.UidConfigEntry
import app.issuehistory.IssueHistoryFragment
import app.mapping.CareReportPresenter
import app.optimize.AppOptimizationFragment
import app.optimize.OptimizeCardFragment
import app.restrict.BatteryDataRepository
import app.scan2.TaggedValue
import app.security.check.SecurityCheckItem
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
import dashboard.CategoryViewBase
import dashboard.model.CareReportSummaryData
import dashboard.model.DashboardItem
import dashboard.model.FixItemInfo
import app.util.StringUtils
import v3.ResultCallback
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Observer that hands each received value to the handler that [kind] selects on [target].
 */
class ResultDispatcher(val kind: Int, val target: Any) : ResultCallback {
    /**
     * The dispatcher holds only kind and target. Every call therefore reads the target's current
     * state afresh, and a call leaves nothing behind for the next one except the changes it makes
     * to the target.
     */
    override fun onResult(result: Any?) {
        when (kind) {
            // Kinds 0 and 1 hand a TaggedValue to the controller's static handleTag. These casts
            // are non-null, so a null result throws here instead of being ignored.
            0 -> DashboardController.handleTag(
                target as DashboardController,
                result as TaggedValue)
            1 -> PageController.handleTag(
                target as PageController,
                result as TaggedValue)
            2 -> {
                val dashboard = target as AutoFixDashboard
                // A null ScoreResult is allowed here. It is logged and then leads to nothing else.
                val scoreResult = result as ScoreResult?
                Log.i(dashboard.logTag, "FixCompleteObserver : " + scoreResult)
                if (scoreResult != null) {
                    val status = scoreResult.status
                    // Status 2 tells the score controller the fix finished before redrawing, so
                    // the redraw sees the finished state. Status 6 only redraws, and every other
                    // status is logged and dropped.
                    if (status == 2) {
                        dashboard.scoreController.onFixCompleted()
                        dashboard.updateView()
                    } else if (status == 6) {
                        dashboard.updateView()
                    }
                }
            }
            3 -> {
                val fragment = target as AutoFixFragment
                val scoreResult = result as ScoreResult?
                val builder = StringBuilder("FixCompleteObserver : ").append(scoreResult)
                    .append(", VIStatus : ")
                // This value only feeds the log text. The decision below reads fragment.state
                // again, because that branch may change it.
                val viStatus = fragment.state
                // States 1 to 3 print by name. Any other value, including 0, prints as "null".
                Log.i("DashBoard.AutoFix", builder.append(
                    when (viStatus) {
                        1 -> "NONE"
                        2 -> "AUTO_CLEANING"
                        3 -> "AUTO_CLEANING_FINISHED"
                        else -> "null"
                    }).toString())
                if (scoreResult != null) {
                    val status = scoreResult.status
                    val scanType = scoreResult.scanType
                    Log.i("DashBoard.AutoFix",
                        "scan result status : " + a_2.t(status) + ", scanType : " + scanType)
                    // A result whose scanType is 5000 or 6000 stops after logging. Only other scan
                    // types move the header or the checking state.
                    if (5000 != scanType && 6000 != scanType) {
                        if (status == 3) {
                            // Status 3 while viStatus is 2 (AUTO_CLEANING) starts the fix-all pass
                            // once. viStatus is set to 3 before starting, so a later status-3
                            // result goes to startChecking instead of starting the pass again.
                            if (fragment.state == 2) {
                                Log.i("DashBoard.AutoFix", "handleAutoFixAllJob")
                                fragment.state = 3
                                fragment.adapter.runAutoFix()
                            } else {
                                fragment.startChecking()
                            }
                            fragment.updateHeaderText()
                        } else if (status == 2) {
                            // Status 2 restarts checking whatever viStatus is. This differs from
                            // status 3, which may start the fix-all pass instead.
                            fragment.startChecking()
                            fragment.updateHeaderText()
                        }
                    } else {
                        Log.i("DashBoard.AutoFix", "request from routine, return")
                    }
                }
            }
            4 -> {
                val categoryView = target as ScoreCategoryView
                // A null item is ignored without logging.
                val item = result as DashboardItem?
                if (item != null) {
                    val builder = StringBuilder("onIconLiveDataUpdate, itemType : ").append(item.itemType)
                        .append(", current state : ")
                    val state = categoryView.scanState
                    Log.i("DashBoard.CategoryView", builder.append(
                        when (state) {
                            1 -> "IDLE"
                            2 -> "SCANNING"
                            3 -> "SCANNED_DEFAULT"
                            4 -> "ANIMATING_IN"
                            else -> "null"
                        }).toString())
                    val items = categoryView.items
                    var index = 0
                    // This is a linear search for the first stored item with the same itemType.
                    // For example, with stored types [3, 6, 6] and an incoming type 6, index stops
                    // at 1, so only the first of the two is replaced.
                    while (index < items.size && (items[index] as DashboardItem).itemType != item.itemType) {
                        index++
                    }
                    // When no stored item has this type, index equals size and the list stays as
                    // it was. The view lookup and binding below still run.
                    if (index < items.size) {
                        items[index] = item
                    }
                    // The view is looked up by item type and may be null. A null view makes both
                    // bind calls below do nothing.
                    val view = categoryView.itemViews.get(item.itemType) as CategoryViewBase?
                    val currentState = categoryView.scanState
                    // While the view is SCANNING or ANIMATING_IN, only type 6 is rebound at once.
                    // Other types have already been stored in items but are not drawn yet, and the
                    // return skips the log line below.
                    if (currentState != 1 && currentState != 3) {
                        if (item.itemType == 6 && view != null) {
                            view.bindData(item)
                        }
                        return
                    }
                    StringUtils.appendAndLog(StringBuilder("Livedata updated, updating view for "), item.itemType,
                        "DashBoard.CategoryView")
                    view?.bindData(item)
                }
            }
            5 -> {
                val fragment = target as DashboardFragment
                val summary = result as CareReportSummaryData
                // The care report menu is refreshed first on every result, even when the score
                // check below fails.
                fragment.updateCareReportMenu()
                val scoreView = fragment.mViewHolder
                // The summary is stored on the score view at any score. Only the description below
                // depends on the score being 100.
                scoreView.scoreState = summary
                // The description is only touched when the score is 100; at any other score its
                // text, listener and visibility stay as they were.
                if (scoreView.viewModel.getScore() == 100) {
                    if (summary.isAvailable) {
                        scoreView.descriptionView.setText(scoreView.buildSummaryText())
                        // Each available summary installs a fresh click listener of kind 2 bound
                        // to the score view. It replaces any earlier listener.
                        scoreView.descriptionView.setOnClickListener(DispatchClickListener(2, scoreView))
                        // Only GONE is raised to VISIBLE here, so a description that is INVISIBLE
                        // stays hidden.
                        if (scoreView.descriptionView.visibility == View.GONE) {
                            scoreView.descriptionView.visibility = View.VISIBLE
                        }
                    } else {
                        scoreView.descriptionView.visibility = View.GONE
                    }
                }
            }
            // Kind 6 passes the result through unchanged, null included.
            6 -> (target as f1_2<Any?>).setValue(result)
            7 -> {
                val activity = target as SecurityAnimScanActivity
                val entry = result as UidConfigEntry
                val handler = activity.handler
                // The uid field carries the scan state. The names in the log below give its
                // meaning: 1 IDLE, 2 STARTED, 3 ONGOING, 4 COMPLETED, 5 INTERRUPTED.
                val state = entry.uid
                Log.i("SB_ScanActivity", "onChanged result " +
                        when (state) {
                            1 -> "IDLE"
                            2 -> "STARTED"
                            3 -> "ONGOING"
                            4 -> "COMPLETED"
                            5 -> "INTERRUPTED"
                            else -> "null"
                        })
                // STARTED and ONGOING are posted to the activity's handler with delays of 500 ms
                // and 700 ms, not handled at once. IDLE and unknown values are only logged.
                when (entry.uid) {
                    2 -> handler.sendEmptyMessageDelayed(2, 500L)
                    3 -> {
                        val message = handler.obtainMessage(4)
                        // For ONGOING, the progress state goes into arg1 and the package uid into
                        // obj of message 4. The handler reads both from there.
                        val progress = entry.info
                        message.arg1 = progress.state
                        message.obj = progress.pkgUid
                        handler.sendMessageDelayed(message, 700L)
                    }
                    4 -> {
                        val adapter = activity.adapter
                        val items = adapter.items
                        val size = items.size
                        // Items after the first three are dropped before the result section is
                        // added. With exactly three items, subList(3, 3) is empty and nothing is
                        // removed.
                        if (size >= 3) {
                            items.subList(3, size).clear()
                            adapter.notifyRangeRemoved(3, size)
                        }
                        val context = activity.selfActivity
                        val checkItems = ArrayList<SecurityCheckItem>()
                        // Two check items are built, type 1 then type 0. Each gets the application
                        // context before its issue count is read.
                        val firstItem = SecurityCheckItem(1)
                        firstItem.context = context.applicationContext
                        checkItems.add(firstItem)
                        val secondItem = SecurityCheckItem(0)
                        secondItem.context = context.applicationContext
                        checkItems.add(secondItem)
                        // The counts of both items are summed. For example, counts of 2 and 1 pass
                        // 3 to addSectionItems.
                        var issueCount = 0
                        for (checkItem in checkItems) {
                            issueCount += checkItem.getIssueCount()
                        }
                        activity.addSectionItems(1, issueCount, false)
                    }
                    // INTERRUPTED closes the scan screen outright.
                    5 -> activity.finish()
                }
            }
            // Kind 8 forwards the detected list to the repository's static handler. A null list
            // throws at the cast.
            8 -> BatteryDataRepository.onDetectedDataChanged(
                target as BatteryDataRepository,
                result as List<*>)
            9 -> {
                val adapter = target as DetailListAdapter
                // A null FixItemInfo is still logged with the adapter's current status, but it
                // changes nothing.
                val info = result as FixItemInfo?
                StringUtils.appendStatusAndLog(
                    StringBuilder("ItemObserver : ").append(info).append(", VIStatus : "), adapter.viStatus,
                    "DashBoard.AutoFixAdapter")
                if (info != null) {
                    val itemType = info.id
                    // Only updated items are handled. The first detail item with the same type
                    // moves from status 0 to 1; any other status is left as is but the row is
                    // still refreshed. The return stops after that first match.
                    if (info.isUpdated) {
                        val items = adapter.detailItems
                        for (i in 0 until items.size) {
                            if (itemType == (items[i] as DetailItem).type) {
                                if ((items[i] as DetailItem).status == 0) {
                                    (items[i] as DetailItem).status = 1
                                }
                                adapter.notifyItemUpdated(i)
                                return
                            }
                        }
                    }
                }
            }
            // Kind 10 hands the OptData to the handler's static method.
            10 -> OptDataHandler.handleOptData(target as OptDataHandler,
                result as OptData)
            11 -> {
                val fragment = target as AppOptimizationFragment
                val list = result as ArrayList<*>?
                if (list != null && !list.isEmpty()) {
                    fragment.binding.emptyText.visibility = View.GONE
                    fragment.binding.recyclerView.visibility = View.VISIBLE
                    fragment.adapter.setItems(list)
                } else {
                    fragment.binding.emptyText.visibility = View.VISIBLE
                    fragment.binding.recyclerView.visibility = View.GONE
                    fragment.adapter.setItems(ArrayList<Any?>())
                    // In the empty case, the empty text's bottom padding becomes footer height
                    // plus the common vertical margin, so the text sits above the one-button
                    // footer. For example, a 100 px footer and a 16 px margin give 116 px. Its
                    // other three paddings are kept.
                    val dimensionPixelSize = fragment.context.resources
                        .getDimensionPixelSize(R.dimen.winset_common_vertical_margin)
                    val bottomPadding = fragment.context.resources
                        .getDimensionPixelSize(R.dimen.one_button_footer_height) + dimensionPixelSize
                    val view = fragment.binding.emptyText
                    view.setPadding(view.paddingLeft, fragment.binding.emptyText.paddingTop,
                        fragment.binding.emptyText.paddingRight, bottomPadding)
                }
                // The adapter is refreshed on both paths, after its items are set.
                fragment.adapter.refresh()
            }
            12 -> {
                val fragment = target as OptimizeCardFragment
                result as Int
                // Each card's map key is its optimize type. The key is written into the view
                // before the view's count and text are updated.
                for (entry in fragment.cardViews!!.entries) {
                    val value = entry.value as OptimizeTypeItemView
                    value.setOptimizeTypeItemViewType(entry.key)
                    val repository = fragment.viewModel
                    val key = entry.key
                    // A key missing from appCategoryMap gives an empty list, so that card shows
                    // the no-apps text.
                    val apps: Collection<*>? = if (repository.appCategoryMap.containsKey(key)) {
                        repository.appCategoryMap.getOrDefault(key, ArrayList<Any?>()) as List<*>?
                    } else {
                        ArrayList<Any>()
                    }
                    // The badge and text updates for one card run while holding the card view's
                    // monitor. This keeps them from interleaving with any other code that locks
                    // the same view.
                    synchronized(value) {
                        val badgeView = value.badge
                        if (badgeView != null) {
                            // The badge shows only when at least one app passes ItemPredicate(7).
                            // Otherwise it is GONE.
                            badgeView.visibility =
                                if (apps!!.stream().anyMatch(ItemPredicate(7))) View.VISIBLE else View.GONE
                        }
                        if (value.subTitleText != null) {
                            // Apps are counted after distinct(), so duplicates count once. For
                            // example, [a, a, b] gives 2.
                            val count = if (apps == null) 0 else apps.stream().distinct().count().toInt()
                            if (count == 0) {
                                // With no apps, only view type 1011 also hides its description.
                                // Other types keep whatever description visibility they had.
                                if (value.viewType == 1011) {
                                    value.subTitleText.setText(value.context.resources.getText(R.string.care_report_no_apps))
                                    value.descriptionText.visibility = View.GONE
                                } else {
                                    value.subTitleText.setText(value.context.resources.getText(R.string.care_report_no_apps))
                                }
                            } else {
                                // With at least one app, the description is made visible for every
                                // type. Only type 1011 swaps its text, using the one-app wording
                                // when the count is exactly 1.
                                value.descriptionText.visibility = View.VISIBLE
                                if (value.viewType == 1011) {
                                    value.descriptionText.setText(if (count == 1)
                                        R.string.care_report_optimize_abnormal_operation_one_app_description
                                    else
                                        R.string.care_report_optimize_abnormal_operation_app_description)
                                }
                                // The count is both the plural quantity and the format argument.
                                // For example, 3 picks the plural form and fills in 3.
                                value.subTitleText.setText(value.context.resources
                                    .getQuantityString(R.plurals.care_report_apps, count, count))
                            }
                        }
                    }
                }
            }
            13 -> {
                val fragment = target as IssueHistoryFragment
                val list = result as ArrayList<AppIssueHistoryData>?
                if (list != null && !list.isEmpty()) {
                    fragment.binding.issueList.visibility = View.VISIBLE
                    val items = ArrayList<IssueHistoryItemData>()
                    // The built list always starts with one type 0 entry and ends with one type 3
                    // entry, both carrying the fragment's historyData.
                    items.add(IssueHistoryItemData(0, fragment.historyData))
                    // Dates are keyed as yyyy-MM-dd in the default locale and time zone. Entries
                    // detected on the same local day fall into one group.
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    // A LinkedHashMap keeps groups in the order their first entry appears in the
                    // input. For example, entries dated D1, D2, D1 give the D1 group with two
                    // entries, then the D2 group.
                    val byDate = LinkedHashMap<String, ArrayList<AppIssueHistoryData>>()
                    for (data in list) {
                        val date = format.format(Date(data.detectTime))
                        if (!byDate.containsKey(date)) {
                            byDate[date] = ArrayList()
                        }
                        byDate[date]!!.add(data)
                    }
                    for (entry in byDate.entries) {
                        // Each group gets a type 2 header made from its first entry, followed by
                        // one type 1 row per entry. For example, three entries over two dates
                        // yield 1 + (1+2) + (1+1) + 1 = 7 items.
                        items.add(IssueHistoryItemData(2, entry.value[0]))
                        for (data in entry.value) {
                            items.add(IssueHistoryItemData(1, data))
                        }
                    }
                    items.add(IssueHistoryItemData(3, fragment.historyData))
                    // The adapter's own list is cleared and refilled in place, then refreshed, so
                    // the adapter keeps the same list object.
                    val adapterItems = fragment.adapter.items
                    adapterItems.clear()
                    adapterItems.addAll(items)
                    fragment.adapter.refresh()
                } else {
                    fragment.binding.issueList.visibility = View.GONE
                }
            }
            // Kinds 14 to 18 forward the cast result to the target with no further work. A null
            // result throws at each of these non-null casts.
            14 -> RoutineOptimizeNowService.handleStatusChange(
                target as RoutineOptimizeNowService,
                result as ScoreResult)
            15 -> CareReportPresenter.applyCategories(
                target as CareReportPresenter,
                result as ArrayList<*>)
            16 -> (target as GlanceWidgetService).onScanResult(result as ScoreResult)
            17 -> SMWidgetService.onScanResultChanged(target as SMWidgetService, result as ScoreResult)
            18 -> AboutActivity.updateButtonState(
                target as AboutActivity,
                result as UpdateCheckStatus)
            19 -> {
                val f = target as BatteryHistoryGraphFragment
                val state = result as BatteryUsageState?
                if (state?.isComplete() == true) {
                    f.usageData = state
                    f.graphView!!.updateDataSet(state)
                    // The graph is redrawn for the selected day index, with 24 and the flag for
                    // whether battery stats have loaded passed alongside.
                    f.refreshGraphs(f.selectedDayIndex, 24, state.hasBatteryStatsLoaded)
                }
            }
            20 -> {
                val f = target as BatteryUsageAppListFragment
                val state = result as BatteryUsageState?
                if (state?.isComplete() == true) {
                    f.usageData = state
                    val adapter = f.appListAdapter
                    val uuToHashMapMapping = adapter.usageMapsByGroup
                    val uuIntegerMapping = adapter.usageByGroupId
                    // The daily map is replaced in place. Any of the four caught exceptions is
                    // only logged and leaves the map in whatever state it reached, and the hourly
                    // step still runs.
                    try {
                        uuIntegerMapping.clear()
                        uuIntegerMapping.putAll(state.batteryUsageDailyList)
                    } catch (e: UnsupportedOperationException) {
                        Log.w("DC.BatteryUsageDetailAppList", "err", e)
                    } catch (e: ClassCastException) {
                        Log.w("DC.BatteryUsageDetailAppList", "err", e)
                    } catch (e: NullPointerException) {
                        Log.w("DC.BatteryUsageDetailAppList", "err", e)
                    } catch (e: IllegalArgumentException) {
                        Log.w("DC.BatteryUsageDetailAppList", "err", e)
                    }
                    try {
                        // The hourly map follows the same pattern. A failure here is independent
                        // of the daily step above.
                        uuToHashMapMapping.clear()
                        uuToHashMapMapping.putAll(state.batteryUsageHourlyList)
                    } catch (e: UnsupportedOperationException) {
                        Log.w("DC.BatteryUsageDetailAppList", "err", e)
                    } catch (e: ClassCastException) {
                        Log.w("DC.BatteryUsageDetailAppList", "err", e)
                    } catch (e: NullPointerException) {
                        Log.w("DC.BatteryUsageDetailAppList", "err", e)
                    } catch (e: IllegalArgumentException) {
                        Log.w("DC.BatteryUsageDetailAppList", "err", e)
                    }
                    // The last-charge list is set before the update call, and the update then
                    // receives the fragment's graph type, selected day and hour count.
                    adapter.defaultUsageData = state.batteryUsageLastChargeList
                    adapter.updateBatteryUsageList(
                        f.graphType,
                        f.selectedDayIndexData,
                        f.hourCountIndexData,
                    )
                }
            }
            21 -> {
                val f = target as JalviBexFragment
                val jalviBexValue = result as Int
                // Any positive value means on. Zero or a negative value means off.
                val isOn = jalviBexValue > 0
                // The fragment's switch listeners are removed around setChecked, so this
                // programmatic change does not reach the fragment as a user toggle. They are added
                // back right after.
                if (f.switchBar!!.isChecked != isOn) {
                    f.switchBar!!.removeOnSwitchChangeListener(f)
                    f.switchBar!!.switch.setOnBeforeCheckedChangeListener(null)
                    f.switchBar!!.setChecked(isOn)
                    f.switchBar!!.addOnSwitchChangeListener(f)
                    f.switchBar!!.switch.setOnBeforeCheckedChangeListener(f)
                }
                val prevValue = JalviBexHelper.getCurrentThresholdState(f.context)
                val currentAdaptiveValue = JalviBexHelper.getAdaptiveProtectionSwitch(
                    f.context
                )
                // When on, the incoming value picks the section. When off, the stored threshold
                // state does instead. For example, result 0 with a stored state of 3 gives
                // settingValue 3.
                val settingValue = if (isOn) jalviBexValue else prevValue

                Log.i("DC.JalviBexFragment", "updateUIStatus: jalviBexValue=" +
                        jalviBexValue +
                        ", isOn=" + isOn +
                        ", prevValue=" + prevValue +
                        ", currentAdaptiveValue=" + currentAdaptiveValue +
                        ", settingValue=" + settingValue +
                        ", uiCurrent=" + f.adaptiveSwitch?.isChecked)

                when (settingValue) {
                    // Values 1 and 2 both show the maximum option. The seekbar reads the threshold
                    // only from a JalviBexUtil and falls back to 0 otherwise. Values outside 1
                    // to 4 leave all sections as they were.
                    1, 2 -> {
                        f.basicProtectionItem?.setChecked(false)
                        f.maximumProtectionItem?.setChecked(true)

                        if (JalviBexHelper.isLevelSupported()) {
                            f.maximumProtectionItem?.setSummary(
                                f.context.getString(
                                    R.string.battery_protection_maximum_description,
                                    JalviBexHelper.getMaxLevelSetting(f.context)
                                )
                            )
                            val policy = JalviBexHelper.instance.createPolicy()
                            f.thresholdSeekbar?.progress =
                                if (policy is JalviBexUtil) policy.getThreshold(f.context) else 0
                            f.maximumThresholdContainer?.visibility = View.VISIBLE
                        } else {
                            f.maximumThresholdContainer?.visibility = View.GONE
                        }
                        f.adaptiveContainer?.visibility = View.GONE
                        f.emptySleepPatternDescription?.visibility = View.GONE
                    }

                    // Value 3 shows the maximum section and passes false to the adaptive section.
                    // Value 4 passes whether the stored adaptive switch is above 0.
                    3 -> {
                        f.updateMaximumSection()
                        f.updateAdaptiveSection(false)
                    }

                    4 -> {
                        f.updateMaximumSection()
                        val adaptiveEnabled =
                            JalviBexHelper.getAdaptiveProtectionSwitch(f.context) > 0
                        f.updateAdaptiveSection(adaptiveEnabled)
                    }
                }

                // All four controls follow isOn after the section update, whichever section was
                // chosen.
                f.basicProtectionItem?.setEnabled(isOn)
                f.adaptiveSwitch?.setEnabled(isOn)
                f.maximumProtectionItem?.setEnabled(isOn)
                f.thresholdSeekbar?.setEnabled(isOn)

                // When off, the sleep-pattern description is hidden, whatever the section update
                // above did to it.
                if (!isOn) {
                    f.emptySleepPatternDescription?.visibility = View.GONE
                }
            }
            // Kind 22 passes the integer result straight to the selection title.
            22 -> (target as AppRestrictionView).updateSelectionTitle(result as Int)
            23 -> {
                val f = target as EnhancedProcessingFragment
                // Values 0, 1 and 2 check exactly one of the three items and uncheck the other
                // two. Any other value leaves all three as they were.
                when (result as Int) {
                    0 -> {
                        f.optimizedItem!!.setChecked(true)
                        f.highItem!!.setChecked(false)
                        f.maxItem!!.setChecked(false)
                    }
                    1 -> {
                        f.optimizedItem!!.setChecked(false)
                        f.highItem!!.setChecked(true)
                        f.maxItem!!.setChecked(false)
                    }
                    2 -> {
                        f.optimizedItem!!.setChecked(false)
                        f.highItem!!.setChecked(false)
                        f.maxItem!!.setChecked(true)
                    }
                    else -> Unit
                }
            }
            else -> (target as PerformanceOptimizationFragment).applyOptionChange(
                result as Int,
            )
        }
    }

    /**
     * These helpers are reachable from Java as static methods. None of them reads kind or target.
     */
    companion object {
        /**
         * The text with the plain digits of [number] written in the locale's number format, for a
         * text that holds the number (e.g. "80" in the current locale's digits).
         */
        @JvmStatic
        fun applyNumberFormat(number: Int, text: String): String =
            text.replace(number.toString(), java.text.NumberFormat.getInstance().format(number.toLong()))

        /**
         * The result comes straight from VelmelinUtils with no caching, so each call asks again.
         */
        @JvmStatic
        fun isVelmelinUiAvailable(context: android.content.Context): Boolean =
            app.velmelin.utils.VelmelinUtils.isVelmelinUiAvailable(context)

        /** Whether the sleep service is turned off. */
        @JvmStatic
        fun isVelmelinTurnedOff(context: android.content.Context): Boolean =
            app.velmelin.utils.VelmelinUtils.isVelmelinSleepOff(context)

        /**
         * This delegates directly to VelmelinUtils on each call.
         */
        @JvmStatic
        fun hasNoConfidentSleepPattern(context: android.content.Context): Boolean =
            app.velmelin.utils.VelmelinUtils.hasNoConfidentSleepPattern(context)
    }
}
