/*
 * Runs one of several small UI and service actions chosen by an integer code, so a deferred action
 * can be handed around as a Runnable. The constructor fixes the code together with two untyped
 * slots, target and argument. run casts both slots to the types that code expects, so a caller
 * must pair each code with matching objects or the cast throws ClassCastException. The cases cover
 * chart offsets that mirror for right-to-left layouts, scrolling to and highlighting settings
 * search results, refreshing test anomaly lists, and single calls such as requesting a tile,
 * starting a service or showing a dump dialog.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.q0_2
import appcontrol.AppBackgroundRestrictor
import appcontrol.StoreNavigator
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.samsung.android.lool.R
import com.samsung.android.sm.battery.ui.graph.AppUsageDetailActivity
import com.samsung.android.sm.battery.ui.graph.DailyUsageGraphActivity
import com.samsung.android.sm.common.ui.SelectableItemView
import com.samsung.android.sm.common.view.DcSwitchView
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView
import com.samsung.android.sm.dev.TestAnomalyHistoryInsertActivity
import com.samsung.android.sm.dev.TestAnomalyListActivity
import com.samsung.android.sm.external.elderly.ShortcutAndTileHelperActivity
import com.samsung.android.sm.score.ui.BlockAppWithExcessiveActivity
import app.welteno.NoticeClickListener
import app.scroll.NestedScrollActivity
import app.util.SettingSearchUtils
import app.analytics.util.PackageVersionUtils
import app.battery.graph.ChartAxisUpdater
import app.battery.graph.DailyUsageGraphView
import app.battery.usage2.BatteryHistoryGraphView
import app.dashboard.OptimizationManager
import app.settings2.FirstTabFragment
import scoreboard.BlockAppWithExcessiveFragment
import scoreboard.CategoryView
import dashboard.category.AbstractCategoryView

/**
 * type selects the case in run, and target and argument are cast inside that case; any code
 * outside 0 to 14 is taken as the CategoryView case.
 */
class TaskRunner(val type: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (type) {
            // Code 0: target is a Context and argument the helper activity, and both are passed to
            // the tile request.
            0-> {
                val context = target as Context
                val activity = argument as ShortcutAndTileHelperActivity
                ShortcutAndTileHelperActivity.requestWelraTiaTile(context, activity)
            }
            1 -> {
                val activity = target as AppUsageDetailActivity
                val menu = argument as BottomNavigationView
                val usageEntity = activity.usageEntity
                // Menu updates are skipped entirely while the activity has no usage entity. Each
                // item is enabled or disabled on its own check, and a missing item is left alone.
                if (usageEntity != null && menu.menu != null) {
                    val pkgUid = usageEntity.pkgUid
                    val uid = pkgUid.uid
                    val packageName = pkgUid.packageName
                    val enableGoToStore = StoreNavigator.canOpenStore(activity, packageName, uid)
                    val menuItem = menu.menu.findItem(R.id.fmenu_go_to_store)
                    if (menuItem != null) {
                        menuItem.isEnabled = enableGoToStore
                    }
                    val enableUninstall = PackageVersionUtils.canUninstall(activity, pkgUid)
                    val menuItem2 = menu.menu.findItem(R.id.menu_uninstall)
                    if (menuItem2 != null) {
                        menuItem2.isEnabled = enableUninstall
                    }
                    val enableForceStop = AppBackgroundRestrictor.canForceStop(activity, packageName, uid)
                    val forceStopMenuItem = menu.menu.findItem(R.id.menu_force_stop)
                    if (forceStopMenuItem != null) {
                        forceStopMenuItem.setEnabled(enableForceStop)
                    }
                }
            }
            2 -> {
                // Codes 2, 4 and 5 share one pattern: in a mirrored layout the left and right
                // dimension resources swap places, so in RTL the right-offset dimension becomes
                // the left argument and the padding stays on the same visual side.
                val holder1 = target as BatteryHistoryGraphView
                val r1 = argument as Resources
                val mGraph = holder1.chart
                val isRTL = holder1.isRtl
                mGraph.setExtraOffsets(
                    if (isRTL) r1.getDimension(R.dimen.history_grpah_offset_right) else r1.getDimension(
                        R.dimen.history_grpah_offset_left
                    ),
                    r1.getDimension(R.dimen.history_grpah_offset_top),
                    if (isRTL) r1.getDimension(R.dimen.history_grpah_offset_left) else r1.getDimension(
                        R.dimen.history_grpah_offset_right
                    ),
                    r1.getDimension(R.dimen.history_grpah_offset_bottom)
                )
                // Invalidating forces a redraw so the new offsets take effect.
                holder1.chart.invalidate()
            }
            3 -> {
                val activity = target as DailyUsageGraphActivity
                val scrollView = argument as RoundedCornerNestedScrollView
                val anomalyContent = activity.findViewById<View>(R.id.anomaly_detected_content)
                // The screen scrolls only to a visible anomaly section; a hidden or missing one
                // leaves it unchanged.
                if (anomalyContent != null && anomalyContent.getVisibility() == View.VISIBLE) {
                    val controller = activity.graphController
                    if (controller != null) {
                        val bar = controller.appBarLayout
                        if (bar != null && bar.g()) {
                            bar.l(false)
                        }
                        // Header and floating toolbar state are updated before the scroll is
                        // queued.
                        controller.updateFloatingToolbarState(true)
                        controller.applyHeaderState(true)
                    }
                    // Posting defers the scroll to the scroll view's message queue, so it runs
                    // after the state changes above rather than during this call, and top is read
                    // only when the posted block runs.
                    scrollView.post(Runnable {
                        scrollView.scrollTo(0, anomalyContent.top)
                    })
                }
            }
            4 -> {
                val view = target as DailyUsageGraphView
                val r2 = argument as Resources
                val mChart = view.chart
                mChart.setExtraOffsets(
                    if (view.isRtl) r2.getDimension(
                        R.dimen.daily_usage_graph_offset_right
                    ) else r2.getDimension(R.dimen.daily_usage_graph_offset_left),
                    r2.getDimension(R.dimen.daily_usage_graph_offset_top),
                    if (view.isRtl) r2.getDimension(
                        R.dimen.daily_usage_graph_offset_left
                    ) else r2.getDimension(R.dimen.daily_usage_graph_offset_right),
                    r2.getDimension(R.dimen.daily_usage_graph_offset_bottom)
                )
                view.chart.invalidate()
            }
            5 -> {
                val view1 = target as ChartAxisUpdater
                val r3 = argument as Resources
                val mChart2 = view1.chart
                mChart2.setExtraOffsets(
                    if (view1.reversed) r3.getDimension(
                        R.dimen.last_charge_graph_offset_right
                    ) else r3.getDimension(R.dimen.last_charge_graph_offset_left),
                    r3.getDimension(R.dimen.last_charge_graph_offset_top),
                    if (view1.reversed) r3.getDimension(
                        R.dimen.last_charge_graph_offset_left
                    ) else r3.getDimension(R.dimen.last_charge_graph_offset_right),
                    r3.getDimension(R.dimen.last_charge_graph_offset_bottom)
                )
                view1.chart.invalidate()
            }
            6 -> {
                val manager = target as OptimizationManager
                val createList = argument as ArrayList<Int>
                // Holding manager.lock keeps this scan from running at the same time as other code
                // synchronized on that lock.
                synchronized(manager.lock) {
                    Log.i("DashBoard.QualeRel", "do scan with type 2002")
                    manager.scan(createList)
                }
            }
            7 -> {
                // In codes 7, 10 and 11 the scroll happens only when the activity is a
                // NestedScrollActivity; a null or other activity skips just that step.
                val activity = target as q0_2?
                val currentFocusView = argument as View
                (activity as? NestedScrollActivity)?.scrollToSearchResult(currentFocusView)
                val bundle = Bundle()
                // Every highlighting case in this class passes the same is_setting_searched_view
                // flag set to true.
                bundle.putBoolean("is_setting_searched_view", true)
                SettingSearchUtils.highlightSearchedView(currentFocusView, bundle)
            }
            8 -> {
                val activity = target as TestAnomalyHistoryInsertActivity
                val items = argument as ArrayList<Int>
                // Codes 8 and 9 do the same work for two test activities, and a finishing or
                // destroyed activity is not touched, so results that arrive after the screen
                // closes are dropped.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    val mAnomalyAdapter = activity.anomalyAdapter
                    mAnomalyAdapter.items = items
                    mAnomalyAdapter.notifyDataSetChanged()
                    activity.setLoadingState(false)
                    val tag = activity.dialog
                    if (tag != null) {
                        // An empty list clears the subtitle and sets the list height to 0 so it
                        // takes no space. Otherwise the height is -2, which is WRAP_CONTENT, and
                        // the title follows actionType, with 1 choosing the optimize title.
                        if (items.isEmpty()) {
                            tag.setTitle(R.string.settings_test_alert_no_apps)
                            activity.titleView.setText(null as CharSequence?)
                            val params: ViewGroup.LayoutParams =
                                activity.listView.getLayoutParams()
                            params.height = 0
                            activity.listView.setLayoutParams(params)
                        } else {
                            tag.setTitle(if (activity.actionType == 1) R.string.settings_test_title_optimize_anomaly else R.string.settings_test_title_deepsleep_anomaly)
                            activity.titleView.setText(R.string.select_items)
                            val params: ViewGroup.LayoutParams =
                                activity.listView.getLayoutParams()
                            params.height = -2
                            activity.listView.setLayoutParams(params)
                        }
                    }
                }
            }
            9 -> {
                val activity = target as TestAnomalyListActivity
                val items = argument as ArrayList<Int>
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    val mAnomalyAdapter = activity.anomalyAdapter
                    mAnomalyAdapter.items = items
                    mAnomalyAdapter.notifyDataSetChanged()
                    activity.setLoadingState(false)
                    val sb = activity.dialog
                    if (sb != null) {
                        // Follows the same layout rule as code 8: height 0 for no items,
                        // WRAP_CONTENT for any items.
                        if (items.isEmpty()) {
                            sb.setTitle(R.string.settings_test_alert_no_apps)
                            activity.titleView.setText(null as CharSequence?)
                            val params: ViewGroup.LayoutParams =
                                activity.listView.getLayoutParams()
                            params.height = 0
                            activity.listView.setLayoutParams(params)
                        } else {
                            sb.setTitle(if (activity.actionType == 1) R.string.settings_test_title_optimize_anomaly else R.string.settings_test_title_deepsleep_anomaly)
                            activity.titleView.setText(R.string.select_items)
                            val params: ViewGroup.LayoutParams =
                                activity.listView.getLayoutParams()
                            params.height = -2
                            activity.listView.setLayoutParams(params)
                        }
                    }
                }
            }
            10 -> {
                val activity = target as q0_2?
                val group = argument as ViewGroup
                (activity as? NestedScrollActivity)?.scrollToSearchResult(group)
                val bundle = Bundle()
                bundle.putBoolean("is_setting_searched_view", true)
                SettingSearchUtils.highlightSearchedView(group, bundle)
            }
            11 -> {
                // Code 11 only scrolls; unlike codes 7 and 10, it does not highlight the item.
                val activity = target as q0_2?
                val itemView =   argument as SelectableItemView
                (activity as? NestedScrollActivity)?.scrollToSearchResult(itemView)
            }
            12 -> {
                val firstTabFragment = target as FirstTabFragment
                val str = argument as String
                // The dialog opens only while the fragment is attached and not marked dismissed,
                // so a late dump result shows nothing once the screen is gone.
                if (!firstTabFragment.getIsDismissed() && firstTabFragment.isAdded()) {
                    val context = firstTabFragment.getContext()
                    if (context != null) {
                        // Cancel just closes the dialog, and the neutral button hands the same
                        // text to NoticeClickListener.
                        AlertDialog.Builder(context)
                            .setTitle(R.string.sc_status_dump_dialog_title)
                            .setMessage(str)
                            .setPositiveButton(R.string.cancel, null)
                            .setNeutralButton(R.string.sc_status_dump_copy,  NoticeClickListener(1, context, str))
                            .show()
                    }
                }
            }
            13 -> {
                val manager = target as Context
                val intent = argument as Intent
                // Code 13: target may be any Context, and the intent is started as a service
                // without checking the returned value.
                manager.startService(intent)
            }
            14 -> {
                val activity = target as BlockAppWithExcessiveActivity?
                val fragment = argument as BlockAppWithExcessiveFragment

                // A null activity skips only the scroll; the switch view is still highlighted
                // afterwards.
                activity?.scrollToSearchResult(fragment.mBlockAppBinding.switchView)
                val view: DcSwitchView = fragment.mBlockAppBinding.switchView
                val bundle = Bundle()
                bundle.putBoolean("is_setting_searched_view", true)
                SettingSearchUtils.highlightSearchedView(view, bundle)
            }
            else -> {
                // Every code not listed above lands here, so these casts decide whether an
                // unrecognized code runs or throws.
                val typeView = target as CategoryView
                val view = argument as AbstractCategoryView
                val activity = typeView.fragment
                (activity as? NestedScrollActivity)?.scrollToSearchResult(view)
                val bundle = Bundle()
                bundle.putBoolean("is_setting_searched_view", true)
                // The scroll targets the whole category view, but only its click view is
                // highlighted.
                SettingSearchUtils.highlightSearchedView(view.clickView, bundle)
            }
        }
    }
}
