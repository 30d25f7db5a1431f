/*
 * Lets one View.OnClickListener class serve many different clicks. kind selects the handler,
 * target is the object that owns the behaviour, and argument carries the clicked row's data or a
 * second collaborator. Each branch casts both target and argument to the types it expects, so a
 * mismatched pair fails only at click time. Some branches forward to a static handler along with
 * the clicked view. Others build intents, log analytics events, edit selection lists or assemble a
 * dialog inline. Kind 13 wraps another ClickDispatcher.
 */
package app.excepted.ui

import model.CategoryInfo
import dashboard.category.CategoryClickListener
import dashboard.category.CategoryItemView
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.picker.features.composable.left.ComposableCheckBoxViewHolder
import androidx.picker.features.composable.left.ComposableRadioButtonViewHolder
import androidx.picker.features.composable.widget.ComposableActionViewHolder
import androidx.picker.features.composable.widget.ComposableAllAppSwitchViewHolder
import androidx.picker.features.composable.widget.ComposableExpanderViewHolder
import androidx.picker.features.composable.widget.ComposableSwitchViewHolder
import androidx.picker.loader.select.AllAppsSelectableItem
import androidx.picker.loader.select.SelectableItem
import androidx.picker.widget.SeslNumberPicker

import com.google.android.material.appbar.model.AppBarModel
import com.google.android.material.appbar.model.ButtonModel
import com.google.android.material.appbar.model.view.SuggestAppBarView
import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout
import com.samsung.android.lool.R
import com.samsung.android.sm.battery.entity.AppUsageEntity
import com.samsung.android.sm.battery.ui.graph.AppUsageDetailActivity
import com.samsung.android.sm.common.view.DcSwitchView
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.samsunganalytics.salog.SaLogPrinterService
import com.samsung.android.sm.dev.AnomalyAppDataForTest
import com.samsung.android.sm.dev.TestAnomalyHistoryInsertActivity
import com.samsung.android.sm.history.data.AppIssueHistoryData
import com.samsung.android.sm.ram.ui.jalrilor.JalriLorActivity
import com.samsung.android.sm.security.ui.AppVerificationDialog
import com.samsung.android.sm.security.ui.ThreatAppUninstallDialog

import app.analytics.util.AppUtils
import platform.AdRestrictionSetting
import app.logging2.SALogger
import app.data.AppItem
import appselect.AppSelectFragment
import app.battery.ui.SelectedAppAdapter
import app.battery.usage2.AppUsageListAdapter
import app.ui.binding.LogViewHolder
import app.snackbar.SnackbarHelper
import com.samsung.android.sm.common.dialog.ActionCallback
import app.melvotia.history.MelvoTiaHistoryAdapter
import app.dashboard3.DashboardUtils
import app.deepsleep.CandidateMatcher
import pickerholder.CheckableViewHolder
import pickeritem.ActionItem
import pickerview.ExpandableGroup
import jalrilor.JalriLorItemView
import scandata.ScannedApp
import scanlist.ScanListItem
import scanui.ScanResultViewHolder
import scoreboard.BlockAppWithExcessiveFragment
import scoreboard.DashboardFragment
import scoreboard.ScanResultController
import system.SystemCompat
import platform.AdRestrictionHelper
import app.testmenu.AnomalyAppAdapter
import app.testmenu.AnomalyInsertClickListener
import threat.ThreatInfo
import util.PackageNames

/** Dispatches a click to the handler selected by [kind]. */
class ClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : View.OnClickListener {

    /**
     * Only kinds 1 to 4, 10, 11, 13, 14 and 15 use the clicked view; the rest act on target and
     * argument alone.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as AppListItem).onItemClick(argument as AppData)
            1 -> ComposableActionViewHolder.b(target as ActionCallback, argument as ActionItem, view)
            2 -> ComposableAllAppSwitchViewHolder.c(
                target as ComposableAllAppSwitchViewHolder, argument as AllAppsSelectableItem, view
            )
            3 -> ComposableExpanderViewHolder.b(target as ComposableExpanderViewHolder, argument as ExpandableGroup, view)
            4 -> ComposableSwitchViewHolder.b(target as SelectableItem, argument as ComposableSwitchViewHolder, view)
            5 -> {
                val activity = target as JalriLorActivity
                val sizeItem = argument as JalriLorItemView
                // The size is stored on the activity first, because onSizeSelected and the log
                // both read it back from there.
                activity.selectedSize = sizeItem.itemSize
                // An item that is not checked first triggers setJalriLorEnabled(false, true),
                // before the size is applied.
                if (!sizeItem.isChecked) {
                    activity.setJalriLorEnabled(false, true)
                }
                activity.onSizeSelected(activity.selectedSize)
                SALogger.insertEventLogWithDetail(
                    activity.screenId, activity.getString(R.string.eventID_JalriLor_SelectSize),
                    activity.selectedSize.toString()
                )
            }
            6 -> {
                val holder = target as ScanResultViewHolder
                val scanItem = argument as ScanListItem
                val listener = holder.clickListener
                val key = scanItem.key
                // The controller is reached through the holder's click listener. The app is looked
                // up by the row's key in the current scan state, and a key that is no longer
                // present gives null, which opens nothing.
                val controller = listener.value as ScanResultController
                val scannedApp = controller.scanState.itemsByKey.get(key) as ScannedApp?
                if (scannedApp != null) {
                    DashboardUtils.openThreatDetail(controller.context, scannedApp)
                }
            }
            7 -> AppVerificationDialog.openLearnMoreLink(target as AppVerificationDialog, argument as String)
            8 -> ThreatAppUninstallDialog.openMoreInfo(target as ThreatAppUninstallDialog, argument as ThreatInfo)
            // The item takes the checkbox state as it stands after the click, keeping the item and
            // the row in step.
            9 -> (target as SelectableItem).setValue((argument as CheckableViewHolder).checkBox.isChecked)
            10 -> SuggestAppBarView.a(target as ButtonModel, argument as SuggestAppBarView, view)
            11 -> SuggestAppBarView.b(target as AppBarModel.OnClickListener, argument as SuggestAppBarView, view)
            12 -> {
                val adapter = target as MelvoTiaHistoryAdapter
                val data = argument as AppIssueHistoryData
                val context = adapter.context
                SALogger.insertEventLogWithDetail(
                    context.getString(R.string.screenID_CareReportIssue),
                    context.getString(R.string.eventID_AppIssueHistory_Item), data.packageName
                )
                // setPackage limits the action to this app's own package. The history item and the
                // issue type travel as extras.
                val intent = Intent("com.samsung.android.sm.ACTION_OPEN_ISSUE_HISTORY")
                intent.setPackage(PackageNames.getAppPackageName())
                intent.putExtra("app_issue_history_item_detail_data", data)
                intent.putExtra("app_issue_history_type_item_detail_data", adapter.issueType)
                // A launch failure is caught and logged under the adapter tag, so a bad launch
                // does not propagate out of the click.
                try {
                    adapter.clickListener.a(intent)
                } catch (e: Exception) {
                    com.samsung.android.rubin.sdk.module.fence.a_2.s(
                        e, StringBuilder("mAppDetailLauncher launch err : "), "AppIssueHistoryAdapter"
                    )
                }
            }
            13 -> {
                // The wrapped dispatcher runs first and the snackbar is dismissed afterwards with
                // 1. If the action throws, the dismiss is skipped.
                val host: SnackbarHelper = target as SnackbarHelper
                (argument as ClickDispatcher).onClick(view)
                host.dispatchDismiss(1)
            }
            14 -> ComposableCheckBoxViewHolder.b(target as SelectableItem, argument as ComposableCheckBoxViewHolder, view)
            15 -> ComposableRadioButtonViewHolder.b(target as SelectableItem, argument as ComposableRadioButtonViewHolder, view)
            // The intent is started through DashboardUtils rather than directly on the context.
            16 -> DashboardUtils.startActivitySafely(target as Context, argument as Intent)
            17 -> {
                val adapter = target as AppUsageListAdapter
                val entity = argument as AppUsageEntity
                entity.pkgUid
                val packageName = entity.pkgUid.packageName
                val context = adapter.context
                SALogger.insertEventLogWithDetail(
                    context.getString(R.string.screenID_BatteryUsageGraph),
                    context.getString(R.string.eventID_BatteryGraph_ApplicationUsage), packageName
                )
                // The detail screen receives the adapter's selection mode, its calendar and the
                // clicked entity as extras.
                val intent = Intent(context, AppUsageDetailActivity::class.java)
                intent.putExtra("LIST_TYPE", adapter.selectionMode)
                intent.putExtra("DATE_INFO", adapter.calendar)
                intent.putExtra("USAGE_ENTITY", entity)
                context.startActivity(intent)
            }
            18 -> {
                val service = target as SaLogPrinterService
                val binding = argument as LogViewHolder
                // The pending buffer and the shown text are cleared together so the view never
                // shows logs that are no longer held. invalidate forces a redraw.
                service.pendingLogs.clear()
                binding.logView.setText("")
                binding.logView.invalidate()
            }
            19 -> {
                val layout = target as DividerButtonLayout
                val menuItem = argument as MenuItemImpl
                val listener = layout.w
                // With no listener set on the layout, the click does nothing.
                if (listener != null) {
                    listener.onMenuItemClick(menuItem)
                }
            }
            20 -> {
                val adapter = target as AnomalyAppAdapter
                val appData = argument as AnomalyAppDataForTest
                // Builds a test dialog with three pickers side by side: days, hours and minutes.
                // AnomalyInsertClickListener receives all three and reads them when Insert is
                // pressed.
                val activity = adapter.resolver.receiver as TestAnomalyHistoryInsertActivity
                val layout = LinearLayout(activity.activityContext)
                layout.setOrientation(LinearLayout.HORIZONTAL)
                // Converts 16 dp to pixels, truncating toward zero. For example, density 2.625
                // gives 42 px, applied on all four sides.
                val padding = (activity.activityContext.resources.displayMetrics.density * 16.0f).toInt()
                layout.setPadding(padding, padding, padding, padding)
                val daysGroup = activity.createInfoRow("Days")
                val daysPicker = SeslNumberPicker(activity.activityContext, null)
                daysPicker.setMinValue(0)
                daysPicker.setMaxValue(60)
                // Days start at 28 for anomaly type 1 and at 1 otherwise, within the range 0 to
                // 60.
                daysPicker.setValue(if (activity.anomalyType == 1) 28 else 1)
                // Blocking descendant focus keeps the picker's inner text field from taking focus,
                // so values are chosen by scrolling only.
                daysPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
                // Without wrapping, scrolling past 60 days or 23 hours stops at the end instead of
                // rolling over to 0.
                daysPicker.setWrapSelectorWheel(false)
                // MATCH_PARENT width and WRAP_CONTENT height inside each info row.
                daysPicker.setLayoutParams(LinearLayout.LayoutParams(-1, -2))
                daysGroup.addView(daysPicker)
                val hoursGroup = activity.createInfoRow("Hours")
                val hoursPicker = SeslNumberPicker(activity.activityContext, null)
                hoursPicker.setMinValue(0)
                hoursPicker.setMaxValue(23)
                hoursPicker.setValue(0)
                hoursPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
                hoursPicker.setWrapSelectorWheel(false)
                hoursPicker.setLayoutParams(LinearLayout.LayoutParams(-1, -2))
                hoursGroup.addView(hoursPicker)
                val minutesGroup = activity.createInfoRow("Minutes")
                val minutesPicker = SeslNumberPicker(activity.activityContext, null)
                minutesPicker.setMinValue(0)
                val minuteLabels = TestAnomalyHistoryInsertActivity.MINUTE_OPTIONS
                // Positions 0 to 5 are shown with the labels in MINUTE_OPTIONS instead of as
                // numbers, so the picker's value is an index into that array.
                minutesPicker.setMaxValue(5)
                minutesPicker.setDisplayedValues(minuteLabels)
                minutesPicker.setValue(0)
                minutesPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
                minutesPicker.setWrapSelectorWheel(false)
                minutesPicker.setLayoutParams(LinearLayout.LayoutParams(-1, -2))
                minutesGroup.addView(minutesPicker)
                layout.addView(daysGroup)
                layout.addView(hoursGroup)
                layout.addView(minutesGroup)
                // The title is the app's label. The negative button has no listener, so Cancel
                // only closes the dialog.
                AlertDialog.Builder(activity.activityContext).setTitle(appData.label).setView(layout)
                    .setPositiveButton(
                        "Insert",
                        AnomalyInsertClickListener(activity, appData, daysPicker, hoursPicker, minutesPicker)
                    )
                    .setNegativeButton(R.string.cancel, null).create().show()
            }
            21 -> {
                val adapter = target as SelectedAppAdapter
                val item = argument as AppItem?
                val listAdapter = (adapter.fragmentHolder.value as AppSelectFragment).listAdapter
                if (item != null) {
                    // Only the first candidate whose package name and uid both match is unchecked.
                    // TextUtils.equals also treats two null names as equal.
                    for (candidate in listAdapter.items) {
                        val entry = item
                        val packageName = entry.packageName
                        val candidateEntry = candidate as AppItem
                        if (TextUtils.equals(packageName, candidateEntry.packageName) && entry.uid == candidateEntry.uid) {
                            candidateEntry.checkState = 0
                            break
                        }
                    }
                    // The list is refreshed even when no candidate matched.
                    listAdapter.refresh()
                    listAdapter.updateSelectionState()
                }
                val selectedItems = adapter.selectedItems
                // Entries matching CandidateMatcher(item, 2) are dropped from the selection. The
                // header and the list are refreshed only when something was actually removed.
                if (item != null && selectedItems.removeIf(CandidateMatcher(item, 2))) {
                    adapter.updateHeader()
                    adapter.refresh()
                }
            }
            22 -> {
                val fragment = target as BlockAppWithExcessiveFragment
                val switchView: View = argument as DcSwitchView
                // The click goes to the inner switch widget, so the switch shows the toggle the
                // same way a direct tap would.
                fragment.mBlockAppBinding.switchView.switchWidget.performClick()
                val context = fragment.mContext
                // blockValue inverts the current restriction state: 1 when it is off and 0 when it
                // is on. It is written for the current user's id.
                val blockValue = if (!AppUtils.isBgAdRestrictionEnabled(context)) 1 else 0
                AdRestrictionSetting.setValue(context.contentResolver, blockValue, AdRestrictionHelper.getCurrentUserId(context))
                val screenId = switchView.context.getString(R.string.screenID_Block_Apps_with_Excessive_Ads)
                val eventId = switchView.context.getString(R.string.eventID_Block_Apps_With_Excessive_Ads_Click)
                // The logged detail is the state read back after the write, as "1" or "0".
                SALogger.insertEventLogWithDetail(screenId, eventId, if (AppUtils.isBgAdRestrictionEnabled(fragment.mContext)) "1" else "0")
            }
            // A dashboard category card opens its category, as a switch row's item click does.
            24 -> CategoryClickListener.onItemClick((target as CategoryItemView).categoryHolder, argument as CategoryInfo)
            else -> {
                // Every kind not listed above, including 23 and values above 24, lands here and
                // must carry a DashboardFragment and a MenuItem.
                val fragment = target as DashboardFragment
                val item = argument as MenuItem
                // The item goes to the fragment's menu provider just as if it had been picked from
                // that fragment's own menu.
                fragment.menuProvider.onMenuItemSelected(item)
            }
        }
    }
}
