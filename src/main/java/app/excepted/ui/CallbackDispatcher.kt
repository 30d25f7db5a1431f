/*
 * Adapts a single object to many callback interfaces. The constructor's kind number and target
 * object decide which code runs for each callback and what target is cast to. Callbacks with only
 * one use ignore kind and cast target directly. get, dispose, onInsetsChanged, onApplyWindowInsets
 * and onGoToTopClick branch on kind, and each has an else branch that takes every unmatched value.
 * A kind paired with the wrong target fails only when that callback fires, as a ClassCastException
 * from the cast. No state is kept beyond the two constructor fields, so one instance can serve
 * repeated calls.
 */
package app.excepted.ui

import android.content.Intent
import android.graphics.Insets
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.x1_2
import androidx.core.util.SeslFadingEdgeHelperImpl
import androidx.core.util.SeslFadingEdgeLegacyHelperImpl
import androidx.core.util.Supplier
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.core.widget.NestedScrollView
import androidx.core.widget.SeslGoToTopController
import androidx.core.widget.SeslGoToTopImageView
import androidx.picker.features.composable.widget.ComposableActionViewHolder

import com.samsung.android.lool.R
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback
import com.samsung.android.sdk.routines.v3.interfaces.RoutineActionHandler
import com.samsung.android.sm.battery.ui.deterioration.MultiActionClickListener
import com.samsung.android.sm.carereport.ui.AppOptimizeActivity
import com.samsung.android.sm.carereport.ui.appissuehistory.IssueHistoryActivity
import com.samsung.android.sm.common.dialog.DialogActionListener
import com.samsung.android.sm.ram.ui.excepted.ValvaRenListActivity
import com.samsung.android.sm.routine.v3.actions.ui.RoutineProtectionBatteryActivity
import com.samsung.android.sm.security.ui.SecurityAnimUninstallActivity
import com.samsung.scsp.common.PreferenceItem
import com.samsung.scsp.error.FaultBarrier
import com.samsung.scsp.framework.core.DefaultErrorListener

import adblock.AdBlockController
import adblock.AdBlockStateListener
import app.logging2.SALogger
import app.melvotia.AutoRestartFragment
import common.OnItemCountChangedListener
import display.NavigationBarUtils
import functions.WriteObserver
import insets.InsetsUtils
import insets.NavigationBarInsetsHelper
import app.issuehistory.IssueHistoryFragment
import app.melvotia.history.AppCareReportFragment
import view.MenuItemClickListener
import navigation.BottomMenuListener
import tasks.Disposable
import observer.ApplyObserver
import pickeritem.ActionState
import autoreset.OnRepeatDayListener
import snapshot.SnapshotRegistry
import store.StoreLauncher
import system.SystemCompat
import android.os.UserHandle
import uninstall.UninstallResultListener

import app.scroll.InsetsListener
import app.scroll.NestedScrollActivity
import java.io.File

/** Routes the callbacks of many listener types to the handler selected by [kind]. */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : OnItemCountChangedListener, InsetsListener, OnApplyWindowInsetsListener,
    InputConnectionCompat.OnCommitContentListener, SeslGoToTopController.OnGoToTopClickListener,
    SeslGoToTopImageView.WindowLocationProvider, Supplier<Any?>, ResponseCallback, BottomMenuListener,
    com.google.android.material.internal.j_2, UninstallResultListener, FaultBarrier.ThrowableSupplier<Any?>,
    FaultBarrier.ThrowableRunnable, OnRepeatDayListener, AdBlockStateListener, Disposable, MenuItemClickListener, sorting.SortListener {

    /**
     * Handles the bottom menu of the issue detail screen: store, uninstall or force stop for the
     * app in the fragment's historyData. A branch returns true when it acts. With null historyData
     * the call falls through to the final return true, so the click is still consumed. Only an
     * unknown item id returns false.
     */
    override fun onBottomMenuItemSelected(item: MenuItem): Boolean {
        // The target must be an IssueHistoryFragment; any other target throws here, before the
        // item id is even read.
        val fragment = target as IssueHistoryFragment
        val itemId = item.itemId
        if (itemId == R.id.fmenu_go_to_store) {
            val data = fragment.historyData
            if (data != null) {
                val pkgUid = data.getPkgUid()
                val packageName = pkgUid.packageName
                SALogger.insertEventLogWithDetail(
                    fragment.getString(R.string.screenID_AppIssueDetail),
                    fragment.getString(R.string.eventID_AppIssueDetail_BottomNavigationView_GoToStore), packageName
                )
                // The uid goes with the package name, so the launcher gets both halves of the
                // pkgUid pair from the history entry.
                StoreLauncher.openStore(fragment.requireContext(), packageName, pkgUid.uid)
                return true
            }
        } else if (itemId == R.id.menu_uninstall) {
            val data = fragment.historyData
            if (data != null) {
                try {
                    val pkgUid = data.getPkgUid()
                    val packageName = pkgUid.packageName
                    // The user id is derived from the app's uid, so the delete request starts as
                    // the user who owns the app. For example, with the platform's per-user uid
                    // range of 100000, uid 1010123 belongs to user 10.
                    val handle = UserHandle.of(UserHandle.getUserId(pkgUid.uid))
                    // A package: URI with ACTION_DELETE is the standard request that asks the
                    // system to uninstall that package.
                    val uri = Uri.parse("package:" + packageName)
                    val intent = Intent("android.intent.action.DELETE", uri)
                    // The event is logged before the launch, so it is recorded even if
                    // startActivityAsUser then throws.
                    SALogger.insertEventLogWithDetail(
                        fragment.getString(R.string.screenID_AppIssueDetail),
                        fragment.getString(R.string.eventID_AppIssueDetail_BottomNavigationView_Uninstall), packageName
                    )
                    SystemCompat.startActivityAsUser(fragment.requireContext(), intent, handle)
                    return true
                } catch (e: Exception) {
                    Log.e("TAG", "Failed to uninstall app", e)
                    return true
                }
            }
        } else {
            // Only ids other than the three known ones return false, which lets the caller treat
            // the item as unhandled.
            if (itemId != R.id.menu_force_stop) {
                return false
            }
            if (fragment.historyData != null) {
                // Force stop asks for confirmation first. The positive button hands the fragment
                // to MultiActionClickListener with 3, and the negative button uses
                // DialogActionListener with 2.
                val builder = AlertDialog.Builder(fragment.requireContext())
                builder.setTitle(R.string.app_usage_detail_force_stop)
                    .setMessage(R.string.app_usage_detail_force_stop_description)
                    .setPositiveButton(R.string.ok, MultiActionClickListener(3, fragment))
                    .setNegativeButton(R.string.cancel, DialogActionListener(2))
                builder.create().show()
                return true
            }
        }
        // Reached when historyData is null for store or uninstall; the click is consumed even
        // though nothing happened.
        return true
    }

    /** A sort spinner's pick goes to the list item listener (kind 1). */
    override fun onSortTypeChanged(mode: Int) {
        (target as AppListItem).onSortTypeChanged(mode)
    }

    /**
     * The count is passed through unchanged as the element's selected count.
     */
    override fun onItemCountChanged(count: Int) {
        (target as ValvaRenListElement).updateSelectedCount(count)
    }

    override fun onStateChanged(key: String?, value: Int, enabled: Boolean) {
        (target as AdBlockController).refresh()
    }

    /**
     * resultCode and packageName are ignored. Message 3 is posted to the activity's handler after
     * 700 ms whatever the outcome.
     */
    override fun onUninstallResult(resultCode: Int, packageName: String?) {
        (target as SecurityAnimUninstallActivity).handler.sendEmptyMessageDelayed(3, 700L)
    }

    /**
     * Unregisters the target from SnapshotRegistry. Kind 22 removes an apply observer and then
     * advances the global snapshot. Every other kind removes a global write observer and does not
     * advance.
     */
    override fun dispose() {
        when (kind) {
            22 -> {
                val observer = target as ApplyObserver
                // The collection is reassigned to a copy without the observer rather than mutated,
                // and this happens inside the registry lock so that concurrent changes to the same
                // field do not overwrite each other.
                synchronized(SnapshotRegistry.lock) {
                    SnapshotRegistry.applyObservers = SnapshotRegistry.applyObservers - observer
                }
                // The snapshot advance runs after the lock has been released.
                SnapshotRegistry.advanceGlobalSnapshot()
            }
            else -> {
                val observer = target as WriteObserver
                synchronized(SnapshotRegistry.lock) {
                    SnapshotRegistry.globalWriteObservers = SnapshotRegistry.globalWriteObservers - observer
                }
            }
        }
    }

    /**
     * Applies a new repeat-day selection. It stores the selection, rebuilds the switch bar
     * subtitle, and when no day is left (days == 0) turns the scheduled switch off.
     */
    override fun onValueChanged(days: Int) {
        val fragment = target as AutoRestartFragment
        fragment.setRepeatDays(days)
        // Arguments are value first, then key, as this prefs wrapper takes them.
        fragment.mAutoRestartHelper.prefs.putInt(days, "key_auto_reset_multi_day")
        fragment.mScheduledAutoResetSwitchBar.setSubTitle(
            fragment.mRepeatButton.getTextByCheckDay() + "\u200e" + fragment.mAutoRestartHelper.getTimeText()
        )
        // With no days selected a schedule cannot run, so the switch is forced off after the
        // subtitle has already been updated.
        if (days == 0) {
            fragment.mScheduledAutoResetMenu.sendAccessibilityEvent(8)
            fragment.updateScheduledSwitch(false)
        }
    }

    /**
     * Kinds 7 and 15 use their own readers; every other kind expects target to be a Map.
     */
    override fun get(): Any? {
        return when (kind) {
            7 -> ComposableActionViewHolder.c(target as ActionState)
            15 -> PreferenceItem.readValue(target as PreferenceItem<*>)
            else -> DefaultErrorListener.c(target as Map<*, *>)
        }
    }

    /**
     * Applies new window insets to the screen chosen by kind. Kind 0 spreads them over the lists,
     * the app bar and the flexible space. Kind 21 restyles the scroll view. The others adjust the
     * bottom padding of a fragment's list.
     */
    override fun onInsetsChanged(insets: Insets) {
        when (kind) {
            0 -> {
                val activity = target as ValvaRenListActivity
                activity.binding.primaryRecycler.updateInsets(insets)
                activity.binding.secondaryRecycler.updateInsets(insets)
                activity.binding.appBarLayout.setWindowInsets(insets)
                val container = activity.binding.flexibleSpace
                container.insets = insets
                container.applyInsets()
                // Both lists get 0 extra bottom padding after they have been given the insets.
                InsetsUtils.updateBottomPadding(activity.binding.primaryRecycler, 0)
                InsetsUtils.updateBottomPadding(activity.binding.secondaryRecycler, 0)
            }
            21 -> {
                val scrollView = (target as NestedScrollActivity).scrollView
                // A null scroll view means the insets are dropped for this call.
                if (scrollView != null) {
                    scrollView.insets = insets
                    scrollView.applyScrollStyle(scrollView.context)
                }
            }
            24 -> {
                val activity = target as AppOptimizeActivity
                // The fragment is looked up by its full class name; if none is found, or it has
                // another type, nothing happens.
                val fragment = activity.supportFragmentManager.findFragmentByTag(AppCareReportFragment::class.java.name)
                if (fragment is AppCareReportFragment) {
                    val bottom = insets.bottom
                    // Padding changes only when the bottom inset differs from the stored one. For
                    // example, with 0 stored and 48 received, the padding is updated and 48 is
                    // stored, so a second call with 48 does nothing.
                    if (fragment.bottomInset != bottom) {
                        fragment.floatingBottom.updateBottomPadding(fragment.binding.recyclerView, bottom, 0)
                        fragment.bottomInset = bottom
                    }
                }
            }
            else -> {
                val activity = target as IssueHistoryActivity
                val fragment =
                    activity.supportFragmentManager.findFragmentByTag(IssueHistoryFragment::class.java.simpleName)
                if (fragment is IssueHistoryFragment) {
                    val bottom = insets.bottom
                    if (fragment.bottomInset != bottom) {
                        // The navigation view's visible height is passed as the extra offset,
                        // where kind 24 passes 0.
                        fragment.floatingBottom.updateBottomPadding(
                            fragment.binding.issueList, bottom, fragment.navigationView.getVisibleHeight()
                        )
                    }
                }
            }
        }
    }

    /**
     * Kinds 2 and 3 return whatever their helper returns. Kind 28 and every other kind return the
     * insets unchanged, leaving them for further handling.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            2 -> SeslFadingEdgeHelperImpl.a(target as SeslFadingEdgeHelperImpl, view, insets)
            3 -> SeslFadingEdgeLegacyHelperImpl.a(target as SeslFadingEdgeLegacyHelperImpl, view, insets)
            28 -> {
                val helper = target as NavigationBarInsetsHelper
                val systemInsets = insets.getInsets(helper.insetsType)
                val height = NavigationBarUtils.getNavigationBarHeight(view.context, systemInsets)
                // The height callback fires only when the computed height changes, so repeated
                // inset passes with the same height stay silent.
                if (height != helper.navigationBarHeight) {
                    helper.navigationBarHeight = height
                    helper.onNavigationBarHeightChanged(height)
                }
                insets
            }
            else -> {
                (target as x1_2).invoke(insets)
                insets
            }
        }
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        return InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)
    }

    /**
     * Only kind 5 handles the go-to-top click; any other kind returns false, reporting the click
     * as not handled.
     */
    override fun onGoToTopClick(): Boolean {
        return when (kind) {
            5 -> NestedScrollView.f(target as NestedScrollView)
            else -> false
        }
    }

    /**
     * Done sends the configuration result and cancel finishes the activity. Any other item is
     * still reported as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = target as RoutineProtectionBatteryActivity
        val itemId = item.itemId
        if (itemId == R.id.menu_done) {
            activity.sendConfigResult2()
        } else if (itemId == R.id.menu_cancel) {
            activity.finish()
        }
        return true
    }

    override fun provideWindowOffset(location: IntArray) {
        SeslGoToTopController.c(target as SeslGoToTopController, location)
    }

    override fun run() {
        (target as File).delete()
    }

    /**
     * response is cast to String, so a non-String response throws a ClassCastException before the
     * handler runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setResponse(response: Any?) {
        RoutineActionHandler.a(target as ResponseCallback, response as String)
    }
}
