/*
 * Routes many unrelated platform and app callbacks through one object: each override casts
 * `target` to the type that callback needs and acts on it or forwards to it. Overrides with
 * several behaviours branch on `kind`, and their `else` branch catches every kind not listed, so a
 * `kind` paired with the wrong `target` fails with a ClassCastException at the cast. The object
 * holds no state of its own beyond the two constructor fields. Some branches write to state owned
 * elsewhere: the uninstall service and its worker, fragment fields, and `ObserverRegistry`'s
 * collections, which are swapped under its lock.
 */
package app.listeners

import android.content.Intent
import android.graphics.Insets
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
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
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseNestedScrollActivity
import app.base.InsetsListener
import app.battery.StoreNavigationUtils
import app.battery2.EbsSettings
import app.common.ui.AbsFixChildFragment
import app.common.ui.FloatingBottomLayoutAttacher
import app.common.ui.IntValueListener
import app.compat.GlobalCompat
import app.compat.SmCompat
import app.valvaren.SelectedAppCallbacks
import app.issuehistory.IssueHistoryFragment
import app.logging2.SALogger
import app.malware.MalwareStatusListener
import app.optimize.AppOptimizationFragment
import app.evrevo.StorageFileNodeFullWorker
import app.util.PackageUninstaller
import app.util.ResultCallback
import app.excepted.ui.AppListItem
import app.melvotia.AutoRestartFragment
import autoreset.OnIntValueListener
import cleanup.CleanupNotifier
import com.google.android.material.internal.k_2
import com.samsung.android.lool.R
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback
import com.samsung.android.sdk.routines.v3.interfaces.RoutineActionHandler
import com.samsung.android.sm.battery.ui.deterioration.MultiActionClickListener
import com.samsung.android.sm.carereport.ui.AppOptimizeActivity
import com.samsung.android.sm.carereport.ui.appissuehistory.IssueHistoryActivity
import com.samsung.android.sm.common.dialog.DialogActionListener
import com.samsung.android.sm.ram.ui.excepted.ValvaRenListActivity
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.score.service.StorageFileNodeUninstallService
import com.samsung.android.sm.security.ui.SecurityAnimUninstallActivity
import com.samsung.scsp.common.PreferenceItem
import com.samsung.scsp.error.FaultBarrier
import com.samsung.scsp.framework.core.DefaultErrorListener
import app.function.BlockFunction
import observers.ObserverRegistry
import app.flexiblespace.FlexibleSpaceWidth
import viewinsets.InsetsHandler
import java.io.File

/**
 * Shared callback object: [kind] selects which behaviour runs against [target].
 */
class ListenerDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : ResultCallback, OnApplyWindowInsetsListener, InputConnectionCompat.OnCommitContentListener,
    SeslGoToTopController.OnGoToTopClickListener, SeslGoToTopImageView.WindowLocationProvider, Supplier<Any>,
    ResponseCallback, InsetsListener, IntValueListener, EbsSettings, k_2, MalwareStatusListener,
    FaultBarrier.ThrowableSupplier<Any>, FaultBarrier.ThrowableRunnable, OnIntValueListener, InsetsHandler,
    sorting.SortListener {
    /**
     * Kind 0 handles one uninstall result at a time for the uninstall service; any other kind only
     * unregisters the target uninstaller's receiver.
     */
    override fun onResult(packageName: String?, callingUid: Int, succeeded: Boolean) {
        when (kind) {
            0 -> {
                val serv = target as StorageFileNodeUninstallService
                Log.i("DC.StorageFileNodeUninstallService", "package uninstall result : $packageName, $callingUid, $succeeded")
                // The pending set drives completion: once every requested package has reported,
                // the teardown below runs. A package that is not in the set is a no-op here.
                val uninstalling = serv.pendingPackages
                uninstalling.remove(packageName)

                // The notification helper may be null; then only the service's own bookkeeping is
                // updated and the worker is left alone.
                val task = serv.notificationHelper
                if (task != null) {
                    // `packageName` must be non-null on this path, since the `!!` throws before
                    // the worker is touched.
                    Log.i("DC.StorageFileNodeFullWorker", "package uninstall result : ${packageName!!}, $callingUid, $succeeded")
                    val worker = task.worker as StorageFileNodeFullWorker
                    worker.fileNodeSizes.remove(packageName)
                    // The uid of the result is the user the package was removed for.
                    if (succeeded) worker.optData.removeApps(arrayListOf(PkgUid(packageName, callingUid)))
                }

                // For example, with two pending packages A and B, A's result leaves {B} and
                // nothing more happens; B's result empties the set and the teardown runs. A
                // repeated result after the set is empty runs the teardown again.
                if (uninstalling.isEmpty()) {
                    Log.i("DC.StorageFileNodeUninstallService", "all packages uninstalled")
                    
                    val uninstaller = serv.mPackageUninstaller
                    // The receiver is unregistered before the service stops, so no further result
                    // reaches this object through it.
                    uninstaller.unregisterReceiver()
                    val appCtx = serv.applicationContext
                    CleanupNotifier.onAllUninstalled(appCtx)

                    val uninstallTask = serv.notificationHelper
                    if (uninstallTask != null) {
                        Log.i("DC.StorageFileNodeFullWorker", "all packages uninstalled")
                        val worker = uninstallTask.worker as StorageFileNodeFullWorker
                        // The removed apps have left the worker's list: the fix screen hears it.
                        worker.optData.updateErrorStatus(worker.optData.apps.isNotEmpty())
                        // The status is updated before the listener is told, so the listener
                        // receives the final state of `optData`.
                        worker.listener.onOptUpdated(worker.optData)
                        if (worker.mServiceBind) {
                            val conn = worker.mServiceConn
                            if (conn != null) {
                                // A failure to unbind is caught and logged rather than thrown, so
                                // the steps below still run.
                                val result = runCatching {
                                    worker.mAppContext.unbindService(conn)
                                }
                                result.exceptionOrNull()?.let {
                                    Log.e("DC.StorageFileNodeFullWorker", "unbindService error", it)
                                }
                                // The binding fields are cleared whenever a connection existed,
                                // even if unbinding threw, which leaves the worker marked as
                                // unbound.
                                worker.mServiceBind = false
                                worker.mServiceConn = null
                                worker.mUninstallService = null
                            }
                        }
                    }
                    // The service stops itself only after the worker has been updated and unbound.
                    serv.stopSelf()
                }
            }
            else -> {
                (target as PackageUninstaller).unregisterReceiver()
            }
        }
    }
    /**
     * Handles the bottom menu of the issue history screen. A recognised item returns true even
     * when it did nothing, and an unknown item returns false.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        val fragment = target as IssueHistoryFragment
        when (item.itemId) {
            R.id.fmenu_go_to_store -> {
                // When `historyData` is null, `let` yields null, no branch returns, and control
                // reaches the final `return true`.
                fragment.historyData?.let { historyData ->
                    val uid = historyData.getPkgUid()
                    val packageName = uid.packageName
                    SALogger.insertEventLogWithDetail(
                        fragment.getString(R.string.screenID_AppIssueDetail),
                        fragment.getString(R.string.eventID_AppIssueDetail_BottomNavigationView_GoToStore),
                        packageName
                    )
                    // The uid from the record is passed along with the package name, so the store
                    // page is opened for that app and uid.
                    StoreNavigationUtils.navigateToStore(fragment.requireContext(), packageName, uid.uid)
                    return true
                }
            }
            R.id.menu_uninstall -> {
                fragment.historyData?.let { historyData ->
                    try {
                        val uid = historyData.getPkgUid()
                        val packageName = uid.packageName
                        // The uninstall intent is started for the user that owns the app's uid,
                        // not for the calling user.
                        val userId = GlobalCompat.getUserId(uid.uid)
                        val userHandle = GlobalCompat.userHandleOf(userId)
                        val uri = Uri.parse("package:$packageName")
                        val intent = Intent("android.intent.action.DELETE", uri)
                        SALogger.insertEventLogWithDetail(
                            fragment.getString(R.string.screenID_AppIssueDetail),
                            fragment.getString(R.string.eventID_AppIssueDetail_BottomNavigationView_Uninstall),
                            packageName
                        )
                        SmCompat.startActivityForUser(fragment.requireContext(), intent, userHandle)
                        return true
                    } catch (e: Exception) {
                        // A failure to start the uninstall is logged and still reported as
                        // handled, so the menu does not fall back to other handling.
                        Log.e("TAG", "Failed to uninstall app", e)
                        return true
                    }
                }
            }
            R.id.menu_force_stop -> {
                fragment.historyData?.let {
                    // Force stop is not run here: the dialog's positive button hands the fragment
                    // to `MultiActionClickListener` with action 3, and the negative button uses
                    // `DialogActionListener` with action 2.
                    val builder = AlertDialog.Builder(fragment.requireContext())
                    builder.setTitle(R.string.app_usage_detail_force_stop)
                        .setMessage(R.string.app_usage_detail_force_stop_description)
                        .setPositiveButton(R.string.ok, MultiActionClickListener(3, fragment))
                        .setNegativeButton(R.string.cancel, DialogActionListener(2))
                    builder.create().show()
                    return true
                }
            }
            else -> return false
        }
        // Reached only when `historyData` was null in one of the three recognised branches.
        return true
    }

    /**
     * Passes the value unchanged to the target's scroll request.
     */
    override fun onValueChanged2(value: Int) {
        (target as SelectedAppCallbacks).onScrollRequested(value)
    }

    /** A sort spinner's pick: the position goes on as the value change above. */
    override fun onSortTypeChanged(mode: Int) {
        onValueChanged2(mode)
    }

    override fun removePendingItem() {
        when (kind) {
            // Kind 25 removes a filter, and any other kind removes a block function. Only filter
            // removal then notifies the registry.
            25 -> {
                val predicate = target as (Set<Any>, Any) -> Unit
                // The field is replaced by a new collection without the target, built under the
                // registry lock, instead of being changed in place. A reference read earlier
                // therefore keeps its old contents.
                synchronized(ObserverRegistry.lock) {
                    val list = ObserverRegistry.filters
                    ObserverRegistry.filters = list.minus(predicate)
                }
                // The notification runs after the lock is released, so listeners reached from it
                // are not called while the lock is held.
                ObserverRegistry.onObserversChanged()
            }
            else -> {
                val predicate = target as BlockFunction
                synchronized(ObserverRegistry.lock) {
                    val list = ObserverRegistry.blocks
                    ObserverRegistry.blocks = list.minus(predicate)
                }
            }
        }
    }

    /**
     * Stores the repeat-day value on the fragment and in prefs under `key_auto_reset_multi_day`,
     * then rebuilds the switch subtitle from it.
     */
    override fun onValueChanged(value: Int) {
        val fragment = target as AutoRestartFragment
        fragment.setRepeatDays(value)
        fragment.mAutoRestartHelper.prefs.putInt(value, "key_auto_reset_multi_day")
        // The day text and the time text are joined with a left-to-right mark (U+200E), which
        // keeps their order when the layout is right-to-left.
        fragment.mScheduledAutoResetSwitchBar.setSubTitle(
            fragment.mRepeatButton.getTextByCheckDay() + "\u200e" + fragment.mAutoRestartHelper.getTimeText()
        )
        // A value of 0 also turns the scheduled switch off after sending the accessibility event.
        if (value == 0) {
            fragment.mScheduledAutoResetMenu.sendAccessibilityEvent(8)
            fragment.updateScheduledSwitch(false)
        }
    }

    /**
     * Both arguments are ignored: every status change posts message 3 to the activity's handler
     * after 700 ms.
     */
    override fun onStatusChanged(status: Int, message: String) {
        val activity = target as SecurityAnimUninstallActivity
        activity.handler.sendEmptyMessageDelayed(3, 700L)
    }

    /**
     * Kind 6 and kind 18 each have their own supplier, and every other kind reads the target as a
     * map of strings. Each result comes from the static helper for that type.
     */
    override fun get(): Any? {
        when (kind) {
            6 -> {
                val viewHolder = target as AppListItem
                return ComposableActionViewHolder.c(viewHolder)
            }
            18 -> {
                val item = target as PreferenceItem<*>
                return PreferenceItem.readValue(item)
            }
            else -> {
                val variables = target as Map<String, String>
                return DefaultErrorListener.c(variables)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            1 -> {
                val helper = target as SeslFadingEdgeHelperImpl
                return SeslFadingEdgeHelperImpl.a(helper, view, windowInsetsCompat)
            }
            2 -> {
                val helper = target as SeslFadingEdgeLegacyHelperImpl
                return SeslFadingEdgeLegacyHelperImpl.a(helper, view, windowInsetsCompat)
            }
            else -> {
                // The default branch pads the fragment horizontally, using a width worked out from
                // the system bar insets.
                val fragment = target as AbsFixChildFragment
                val insets = windowInsetsCompat.getInsets(fragment.systemBarTypes)
                val context = view.context
                val padding = FlexibleSpaceWidth.resolveWidth(context, insets)
                // Padding is applied only when the width differs from the last saved one, so
                // repeated identical insets cause no layout work.
                if (padding != fragment.savedPadding) {
                    fragment.savedPadding = padding
                    fragment.applyHorizontalPadding(padding)
                }
                // The insets are returned unconsumed, so child views still receive them.
                return windowInsetsCompat
            }
        }
    }

    override fun onCommitContent(request: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        // The local `target` shadows the property with the same object cast to View.
        val target = target as View
        return InputConnectionCompat.a(target, request, flags, opts)
    }

    /**
     * Kind 4 delegates to the nested scroll view. Any other kind needs a RecyclerView target and
     * returns false.
     */
    override fun onGoToTopClick(): Boolean {
        when (kind) {
            4 -> {
                val v = target as NestedScrollView
                return NestedScrollView.f(v)
            }
            else -> {
                target as RecyclerView
                return false
            }
        }
    }

    /**
     * Fills `outLocation` through the controller given as target.
     */
    override fun provideWindowOffset(outLocation: IntArray) {
        val controller = target as SeslGoToTopController
        SeslGoToTopController.c(controller, outLocation)
    }

    /**
     * Deletes the target file. `File.delete` returns false instead of throwing when it cannot
     * delete, and that result is not read here.
     */
    override fun run() {
        val file = target as File
        file.delete()
    }

    /**
     * The response must be a non-null String: any other value, null included, makes the cast throw
     * before the handler is called.
     */
    override fun setResponse(response: Any?) {
        val callback = target as ResponseCallback
        RoutineActionHandler.a(callback, response as String)
    }

    override fun onInsetsReceived(insets: Insets) {
        when (kind) {
            // Kind 12 pushes the same insets to both recycler lists, the app bar and the flexible
            // space view. The flexible space view stores the insets before applying them.
            12 -> {
                val activity = target as ValvaRenListActivity
                activity.binding.primaryRecycler.updateInsets(insets)
                activity.binding.secondaryRecycler.updateInsets(insets)
                activity.binding.appBarLayout.setWindowInsets(insets)
                val depthSlider = activity.binding.flexibleSpace
                depthSlider.insets = insets
                depthSlider.applyInsets()
                val attacher = activity.binding.primaryRecycler
                // After the new insets are applied, the floating bottom padding of both lists is
                // reset to 0.
                FloatingBottomLayoutAttacher.updateBottomPadding(attacher, 0)
                val attacher2 = activity.binding.secondaryRecycler
                FloatingBottomLayoutAttacher.updateBottomPadding(attacher2, 0)
            }
            // Kind 22 only updates the scroll view when the activity has one, and re-applies its
            // scroll style with the new insets.
            22 -> {
                val activity = target as BaseNestedScrollActivity
                val scrollView = activity.scrollView
                if (scrollView != null) {
                    scrollView.insets = insets
                    scrollView.applyScrollStyle(scrollView.context)
                }
            }
            // Kind 24 treats the bottom inset as the navigation bar height. The fragment is found
            // by its class name and skipped if absent or of another type.
            24 -> {
                val activity = target as AppOptimizeActivity
                val frag = activity.supportFragmentManager.D(AppOptimizationFragment::class.java.name)
                if (frag is AppOptimizationFragment) {
                    val height = insets.bottom
                    // The scroll state is only updated when the height changes, after which the
                    // new height is saved. For example, a bottom inset of 48 following a saved 0
                    // triggers one update, and a second 48 does nothing.
                    if (frag.navHeight != height) {
                        frag.adapter.updateScrollState(frag.binding.recyclerView, height, 0)
                        frag.navHeight = height
                    }
                }
            }
            else -> {
                // Any other kind finds the issue history fragment by its simple class name and
                // skips it if absent or of another type.
                val activity = target as IssueHistoryActivity
                val issueFragment = 
                    activity.supportFragmentManager.D(IssueHistoryFragment::class.java.simpleName) as? IssueHistoryFragment
                // Padding is re-applied when the bottom inset differs from `navigationBarHeight`.
                // The bottom navigation holder must then be non-null, since the `!!` throws
                // otherwise.
                if (issueFragment != null && issueFragment.navigationBarHeight != insets.bottom) {
                    issueFragment.adapter.applyScrollPadding(
                        issueFragment.binding.issueList,
                        insets.bottom,
                        issueFragment.bottomNavHolder!!.getVisibleHeight()
                    )
                }
            }
        }
    }
}
