/*
 * Routes many callback interfaces through one class. Each instance pairs an int id with an untyped
 * receiver, and each callback casts the receiver to the one type that callback serves. An instance
 * must therefore be registered only for callbacks that match its receiver, or the first call
 * throws a ClassCastException. Where several receiver types share a callback (sort selection, card
 * animation, insets change, window insets), id picks the branch. The handlers cover a test menu
 * launch, app detail menu items, sort changes, uninstall results with service teardown, a
 * preference flag, dialog confirm and cancel, repeat days, animations, links and insets.
 */
package app.floatingbottom

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Insets
import android.net.Uri
import android.os.UserHandle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.x1_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.picker.eyeDropper.SeslEyeDropperActivity
import androidx.preference.Preference
import androidx.preference.o_2
import androidx.preference.p_2
import app.common.ui.FloatingBottomLayoutAttacher
import app.dispatch.DispatchRunnable2
import app.alarm.StorageScoreAlarmInitializer
import app.logging2.SALogger
import app.battery.ui.AppPowerDetailAdapter
import app.battery.ui.AppRestrictionView
import app.jalvibex.ui.JalviBexFragment
import priridex.PririDexDetailFragment
import app.ui.AnimatedCard
import app.performance.PrefsHelper
import app.link.LinkHandler
import app.navigation.ItemSelectedListener
import app.scroll.SortTypeListener
import app.store.StoreNavigator
import app.selectlist.TaskRunner
import app.testmenu.WelnetixStorageTestCategory
import app.user.IntentUtils
import app.user.UserUtils
import app.util.CombinedChartRenderer
import app.util.UninstallResultListener
import app.scroll.InsetsListener
import autoreset.AutoResetFragment
import autoreset.OnRepeatDayListener
import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.lool.R
import com.samsung.android.sm.advanced.aboutpage.ui.AboutActivity
import com.samsung.android.sm.battery.entity.AppUsageEntity
import com.samsung.android.sm.battery.ui.deterioration.MultiActionClickListener
import com.samsung.android.sm.battery.ui.graph.AppUsageDetailActivity
import com.samsung.android.sm.battery.ui.setting.AppRestrictionActivity
import com.samsung.android.sm.common.dialog.DialogCancelListener
import app.dialog.DialogClickListener
import com.samsung.android.sm.common.dialog.DialogConfirmListener
import com.samsung.android.sm.common.theme.FlexibleSpaceContainer
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.dev.TestMenuWelnetix3DialogListActivity
import com.samsung.android.sm.score.service.StorageFileNodeUninstallService
import score.workers.StorageFileNodeFullWorker
import scoreboard.DeferredFixAction
import sorting.SortListener

/**
 * Id values read here: 23 for sort on the adapter, 5 and 12 for card animation, 11 and 15 for
 * insets changes, and 0 for the forwarding branch of window insets; any other id takes each
 * method's fallback branch.
 */
class CallbackDispatcher(
    val id: Int,
    val receiver: Any
) : OnApplyWindowInsetsListener,
    OnRepeatDayListener,
    DialogConfirmListener,
    DialogCancelListener,
    SortTypeListener,
    SortListener,
    ItemSelectedListener,
    p_2,
    o_2,
    UninstallResultListener,
    InsetsListener {

    /**
     * Casts the receiver to WelnetixStorageTestCategory, uses its screen as the Context to start
     * TestMenuWelnetix3DialogListActivity, and returns true.
     */
    override fun N(preference: Preference): Boolean {
        val welnetixStorageTestCategory = this.receiver as WelnetixStorageTestCategory
        (welnetixStorageTestCategory.screen as Context).startActivity(
            Intent(welnetixStorageTestCategory.screen as Context, TestMenuWelnetix3DialogListActivity::class.java)
        )
        return true
    }

    /**
     * Handles three menu ids and returns false only for any other id. Each action first checks
     * usageEntity; when it is null nothing happens, yet the item still counts as handled at the
     * end.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        val activity = this.receiver as AppUsageDetailActivity
        val itemId = item.itemId
        if (itemId == R.id.fmenu_go_to_store) {
            if (activity.usageEntity != null) {
                SALogger.insertEventLogWithDetail(
                    activity.getString(R.string.screenID_BatteryUsage_AppDetail),
                    activity.getString(R.string.eventID_BatteryUsageDetail_BottomNavigationView_GoToStore),
                    activity.usageEntity!!.pkgUid.packageName
                )
                // Store opening uses the entity's package name together with its uid.
                val pkgUid: PkgUid = activity.usageEntity!!.pkgUid
                StoreNavigator.openStore(activity, pkgUid.packageName, pkgUid.uid)
                return true
            }
        } else if (itemId == R.id.menu_uninstall) {
            val appUsageEntity: AppUsageEntity? = activity.usageEntity
            if (appUsageEntity != null) {
                try {
                    val pkgUid: PkgUid = appUsageEntity.pkgUid
                    val packageName = pkgUid.packageName
                    // The user handle comes from the user id inside the uid, so the delete intent
                    // is started for the user that owns the app; the data URI has the form
                    // package:<name>.
                    val handle: UserHandle = UserUtils.getUserHandle(UserUtils.getUserId(pkgUid.uid))
                    val uri = Uri.parse("package:" + packageName)
                    val intent = Intent("android.intent.action.DELETE", uri)
                    SALogger.insertEventLogWithDetail(
                        activity.getString(R.string.screenID_BatteryUsage_AppDetail),
                        activity.getString(R.string.eventID_BatteryUsageDetail_BottomNavigationView_Uninstall),
                        activity.usageEntity!!.pkgUid.packageName
                    )
                    IntentUtils.startActivityAsUser(activity, intent, handle)
                    return true
                } catch (e: Exception) {
                    Log.e("DC.AppUsageDetailActivity", "Failed to uninstall app", e)
                    return true
                }
            }
        } else {
            if (itemId != R.id.menu_force_stop) {
                return false
            }
            if (activity.usageEntity != null) {
                // Force stop only shows a dialog here; the follow-up work sits in the positive
                // button's MultiActionClickListener.
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(R.string.app_usage_detail_force_stop)
                    .setMessage(R.string.app_usage_detail_force_stop_description)
                    .setPositiveButton(R.string.ok, MultiActionClickListener(8, activity))
                    .setNegativeButton(R.string.cancel, DialogClickListener(3))
                builder.create().show()
                return true
            }
        }
        return true
    }

    /** The sort spinner reports the picked position here; it is handled as a sort type selection. */
    override fun onSortTypeChanged(mode: Int) = onSortTypeSelected(mode)

    /**
     * Id 23 treats the receiver as an AppPowerDetailAdapter and compares against the
     * AppRestrictionView in its sort holder; any other id uses the AppRestrictionView directly.
     * Either way the mode is set only when it differs. Example: current 1, picked 1 gives no call;
     * picked 2 gives setSelectedMode(2).
     */
    override fun onSortTypeSelected(sortType: Int) {
        when (id) {
            23 -> {
                val appPowerDetailAdapter = receiver as AppPowerDetailAdapter
                val sortHolder = appPowerDetailAdapter.sortHolder
                // A missing sort holder means the selection is dropped.
                if (sortHolder != null && (sortHolder.target as AppRestrictionView).getSortType() != sortType) {
                    sortHolder.setSelectedMode(sortType)
                }
            }
            else -> {
                val appPowerUsageList = receiver as AppRestrictionView
                if (appPowerUsageList.sortType != sortType) {
                    appPowerUsageList.adapterListener.setSelectedMode(sortType)
                }
            }
        }
    }

    /**
     * Drops the finished package from the service's pending set and, when a notification helper
     * exists, from its worker's pending set. Once the service's set is empty it releases the
     * uninstaller, schedules the storage score alarm, unbinds the worker and stops the service.
     * Example: pending {a, b}; the result for a leaves {b} and nothing more happens; the result
     * for b empties the set and runs the teardown. The result code and success flag are only
     * logged.
     */
    override fun onResult(packageName: String, result: Int, success: Boolean) {
        val service = this.receiver as StorageFileNodeUninstallService
        Log.i(
            "DC.StorageFileNodeUninstallService", "package uninstall result : "
                    + packageName
                    + ", "
                    + result
                    + ", "
                    + success
        )
        val pendingPackages = service.pendingPackages
        pendingPackages.remove(packageName)
        val notificationHelper = service.notificationHelper
        if (notificationHelper != null) {
            Log.i(
                "DC.StorageFileNodeFullWorker",
                "package uninstall result : " + packageName + ", " + result + ", " + success
            )
            (notificationHelper.worker as StorageFileNodeFullWorker).pendingPackages.remove(packageName)
        }

        // Only the service's set decides here; the worker's set is not checked.
        if (pendingPackages.isEmpty()) {

            Log.i("DC.StorageFileNodeUninstallService", "all packages uninstalled")

            service.mPackageUninstaller.release()

            val applicationContext: Context = service.applicationContext
            StorageScoreAlarmInitializer.schedule(applicationContext)

            val helper = service.notificationHelper
            if (helper != null) {
                Log.i("DC.StorageFileNodeFullWorker", "all packages uninstalled")
                val worker = helper.worker as StorageFileNodeFullWorker
                // Unbinding happens only when the worker is bound and still has its connection. An
                // unbindService error is logged and the bound state is cleared anyway, so no
                // second unbind is tried.
                if (worker.isBound) {
                    val connection = worker.serviceConnection
                    if (connection != null) {
                        runCatching { worker.context.unbindService(connection) }
                            .exceptionOrNull()
                            ?.let { Log.e("DC.StorageFileNodeFullWorker", "unbindService error", it) }
                        worker.isBound = false
                        worker.serviceConnection = null
                        worker.boundService = null
                    }
                }
            }

            service.stopSelf()
        }
    }

    /**
     * Casts the receiver to PrefsHelper and stores the new value under key_file_node_full_test; a
     * non-Boolean value throws at the cast. apply writes asynchronously, and the method always
     * returns true.
     */
    override fun d(preference: Preference, newValue: Any): Boolean {
        val fileNodePrefs = this.receiver as PrefsHelper
        val booleanValue = newValue as Boolean
        val editor: SharedPreferences.Editor = fileNodePrefs.editor
        editor.putBoolean("key_file_node_full_test", booleanValue)
        editor.apply()
        return true
    }

    override fun onConfirm() {
        (this.receiver as DeferredFixAction).run()
    }

    /**
     * Passes the picked index straight to AutoResetFragment.updateRepeatDays together with the
     * receiver fragment.
     */
    override fun onValueChanged(repeatDayIndex: Int) {
        AutoResetFragment.updateRepeatDays(this.receiver as AutoResetFragment, repeatDayIndex)
    }

    /**
     * Runs the same DeferredFixAction as onConfirm, so cancelling and confirming lead to the same
     * action.
     */
    override fun onCancel() {
        (this.receiver as DeferredFixAction).run()
    }

    /**
     * Every branch calls CombinedChartRenderer.playAnimation with a context, a container and an
     * animation view taken from the receiver. Id 5 reads a PririDexDetailFragment, 12 an
     * AnimatedCard, and any other id a JalviBexFragment.
     */
    fun playCardAnimation() {
        when (id) {
            5 -> {
                val pririDexDetailFragment = this.receiver as PririDexDetailFragment
                CombinedChartRenderer.playAnimation(
                    pririDexDetailFragment.appContext,
                    pririDexDetailFragment.viLayoutContainer,
                    pririDexDetailFragment.lottieSearch
                )
            }
            12 -> {
                val animatedCard = this.receiver as AnimatedCard
                CombinedChartRenderer.playAnimation(animatedCard.appContext, animatedCard.container, animatedCard.animationView)
            }
            else -> {
                val protectionFragment = this.receiver as JalviBexFragment
                // requireContext throws if the fragment is not attached.
                val context: Context = protectionFragment.requireContext()
                val binding = protectionFragment.binding
                CombinedChartRenderer.playAnimation(
                    context,
                    binding.helpLottieContainer,
                    binding.helpLottie
                )
            }
        }
    }

    /**
     * The url is passed on as is, null included.
     */
    fun onLinkClicked(url: String?) {
        (this.receiver as LinkHandler).handleLink(url)
    }

    /**
     * Id 11 posts the insets to the AboutActivity content view. Id 15 stores them on a
     * RoundedCornerNestedScrollView and refreshes its padding. Any other id spreads them over both
     * list views and the flexible space container of AppRestrictionActivity.
     */
    override fun onInsetsChanged(insets: Insets) {
        when (id) {
            11 -> {
                val aboutActivity = this.receiver as AboutActivity
                // Posted so the insets are applied on the content view after the current pass.
                aboutActivity.contentView!!.post(DispatchRunnable2(28, aboutActivity, insets))
            }
            15 -> {
                val nestedScrollView = this.receiver as RoundedCornerNestedScrollView
                nestedScrollView.insets = insets
                nestedScrollView.refreshPadding(nestedScrollView.context)
            }
            else -> {
                val appRestrictionActivity = this.receiver as AppRestrictionActivity
                appRestrictionActivity.binding.appListView.updateInsets(insets)
                appRestrictionActivity.binding.allAppsListView.updateInsets(insets)
                val container: FlexibleSpaceContainer = appRestrictionActivity.binding.flexibleSpaceContainer
                container.insets = insets
                container.updateLayout()
                // Bottom padding of the app list is reset to 0 after the other updates.
                FloatingBottomLayoutAttacher.updateBottomPadding(appRestrictionActivity.binding.appListView, 0)
            }
        }
    }

    /**
     * A non-zero id takes the caption bar insets, stores them on the eye dropper activity, uses
     * them as padding of one of its views and posts a TaskRunner to another. Id 0 hands the insets
     * to the receiver's invoke. Both paths return the insets unconsumed.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (id != 0) {
            val eyeDropperActivity = this.receiver as SeslEyeDropperActivity
            val windowInsets: WindowInsets = insets.toWindowInsets()!!
            val captionInsets = windowInsets.getInsets(WindowInsetsCompat.Type.captionBar())
            eyeDropperActivity.w = captionInsets
            eyeDropperActivity.v.setPadding(captionInsets.left, captionInsets.top, captionInsets.right, captionInsets.bottom)
            eyeDropperActivity.b.post(TaskRunner(10, eyeDropperActivity))
        } else {
            (this.receiver as x1_2).invoke(insets)
        }
        return insets
    }
}
