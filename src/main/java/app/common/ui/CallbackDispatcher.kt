/*
 * One object implements many callback interfaces and routes each call to ref, cast to the type
 * that method expects. Some methods also branch on predef to pick that type; the others always
 * cast to a single type. A ref of the wrong type throws ClassCastException when the callback
 * fires, not at construction, so predef and ref must be chosen together.
 */
package app.common.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Insets
import android.net.Uri
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.picker.eyeDropper.SeslEyeDropperActivity
import androidx.preference.Preference
import androidx.preference.p_2
import androidx.preference.q_2
import animation.AnimationCardController
import autoreset.AutoResetFragment
import autoreset.OnIntValueListener
import app.care.background.TaskRunnable
import app.base.InsetsListener
import app.navigation.ItemSelectedListener
import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.lool.R
import com.samsung.android.sm.advanced.aboutpage.ui.AboutActivity
import com.samsung.android.sm.battery.ui.deterioration.MultiActionClickListener
import com.samsung.android.sm.battery.ui.graph.AppUsageDetailActivity
import com.samsung.android.sm.battery.ui.setting.AppRestrictionActivity
import com.samsung.android.sm.common.dialog.ActionCallback
import com.samsung.android.sm.common.dialog.DeepSleepCallback
import com.samsung.android.sm.common.dialog.DialogActionListener
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView
import com.samsung.android.sm.dev.TestMenuWelnetix3DialogListActivity
import com.samsung.android.sm.routine.v3.actions.ui.RoutineProtectionBatteryActivity
import app.compat.GlobalCompat
import app.compat.SmCompat
import app.dashboard.DetailUpdateTask
import app.zalbemex.DeviceTestCategory
import app.dispatch.DispatchRunnable2
import viewinsets.InsetsHandler
import sorting.SortListener
import app.logging2.SALogger
import app.battery.StoreNavigationUtils
import priridex.PririDexDetailFragment
import app.performance.PrefsHelper
import app.battery.protection.JalviBexFragment
import app.battery.ui.AppPowerManagementDetailAdapter
import app.battery.ui.AppRestrictionView
import welratia.stubupdate.UpdateCheckViewModel
import app.util.SmUtils
import view.MenuItemClickListener
import java.util.Objects

/** Dispatches the shared callback interfaces to the target selected by [predef]. */
class CallbackDispatcher(
    val predef: Int,
    val ref: Any?,
) : OnApplyWindowInsetsListener,
    MenuItemClickListener,
    OnIntValueListener,
    InsetsListener,
    InsetsHandler,
    DeepSleepCallback,
    ActionCallback,
    q_2,
    p_2,
    SortListener,
    ItemSelectedListener
{

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // predef 0 or 1 treats ref as a function taking the insets and ignores its result; any
        // other value treats ref as a SeslEyeDropperActivity.
        when (predef) {
            0, 1 -> {
                val it = ref as (WindowInsetsCompat) -> Any?
                it.invoke(insets)
            }
            else -> {
                val it = ref as SeslEyeDropperActivity
                val v = SeslEyeDropperActivity.x
                // requireNonNull throws if the platform WindowInsets are null.
                val windowInsets = Objects.requireNonNull(insets.toWindowInsets())
                val insetsResult: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.captionBar())

                // Only caption bar insets are used: they are stored in w, become the padding of v,
                // and TaskRunnable(14, it) is then posted to b.
                it.w = insetsResult
                it.v.setPadding(
                    insetsResult.left,
                    insetsResult.top,
                    insetsResult.right,
                    insetsResult.bottom
                )
                it.b.post(TaskRunnable(14, it))
            }
        }
        // Both branches return the insets unchanged; neither consumes them.
        return insets
    }

    // Always casts ref to AppUsageDetailActivity. Every known item returns true even when
    // usageEntity is null and nothing is done; unknown ids return false.
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        val rtl = ref as AppUsageDetailActivity
        val mUsageEntity = rtl.usageEntity
        val i = AppUsageDetailActivity.DEFAULT_VALUE
        return when (item.itemId) {
            R.id.fmenu_go_to_store -> {
                if (mUsageEntity != null) {
                    SALogger.insertEventLogWithDetail(
                        rtl.getString(R.string.screenID_BatteryUsage_AppDetail),
                        rtl.getString(R.string.eventID_BatteryUsageDetail_BottomNavigationView_GoToStore),
                        mUsageEntity.pkgUid.packageName
                    )

                    val pkgUid = mUsageEntity.pkgUid
                    StoreNavigationUtils.navigateToStore(
                        rtl,
                        pkgUid.packageName,
                        pkgUid.uid
                    )
                }
                true
            }

            R.id.menu_uninstall -> {
                if (mUsageEntity != null) try {
                    val pkgUid = mUsageEntity.pkgUid
                    val packageName = pkgUid.packageName
                    // The user handle comes from the user id of the app's uid, so the uninstall
                    // starts for the user that owns the app.
                    val userHandle = GlobalCompat.userHandleOf(GlobalCompat.getUserId(pkgUid.uid))
                    val packageURI = Uri.parse("package:$packageName")
                    // ACTION_DELETE with a package: URI asks the system to uninstall that package.
                    val uninstallIntent = Intent(Intent.ACTION_DELETE, packageURI)
                    SALogger.insertEventLogWithDetail(
                        rtl.getString(R.string.screenID_BatteryUsage_AppDetail),
                        rtl.getString(R.string.eventID_BatteryUsageDetail_BottomNavigationView_Uninstall),
                        mUsageEntity.pkgUid.packageName
                    )
                    SmCompat.startActivityForUser(rtl, uninstallIntent, userHandle)
                } catch (e: Exception) {
                    // Any failure while building or starting the intent is logged; the item still
                    // counts as handled.
                    Log.e("DC.AppUsageDetailActivity", "Failed to uninstall app", e)
                }
                true
            }

            R.id.menu_force_stop -> {
                val mUsageEntity = rtl.usageEntity
                if (mUsageEntity != null) {
                    // Only shows the confirmation dialog; the force stop runs from the positive
                    // button's MultiActionClickListener.
                    val builder = AlertDialog.Builder(rtl)
                    builder.setTitle(R.string.app_usage_detail_force_stop)
                        .setMessage(R.string.app_usage_detail_force_stop_description)
                        .setPositiveButton(R.string.ok, MultiActionClickListener(8, rtl))
                        .setNegativeButton(R.string.cancel, DialogActionListener(3))
                    builder.create().show()
                }
                true
            }

            else -> false
        }
    }

    // Forwards mode only when it differs from the current sort type. Example: with sort type 1,
    // mode 1 does nothing and mode 2 calls onModeChanged(2). With predef 23 a null delegate ends
    // the call; otherwise a null adapterListener does.
    override fun onSortTypeChanged(mode: Int) {
        when (predef) {
            23 -> {
                val it = ref as AppPowerManagementDetailAdapter
                val listener = it.delegate
                if (listener != null) {
                    val restrictView =
                        (listener.delegate as AppRestrictionView)
                    if (restrictView.getSortType() != mode) {
                        listener.onModeChanged(mode)
                    }
                }
            }

            else -> {
                val it = ref as AppRestrictionView
                if (it.sortType != mode) {
                    val listener = it.adapterListener
                    listener?.onModeChanged(mode)
                }
            }
        }
    }

    override fun c(
        preference: Preference,
        newValue: Any
    ): Boolean {
        // newValue must be a Boolean; it is written under key_file_node_full_test with apply,
        // which writes asynchronously, and true is returned every time.
        val helper = ref as PrefsHelper
        val enable = newValue as Boolean
        val pref: SharedPreferences.Editor = helper.editor
        pref.putBoolean("key_file_node_full_test", enable)
        pref.apply()
        return true
    }

    override fun onProceed() {
        // Runs the task on the calling thread; onConfirmed does the same.
        val task = ref as DetailUpdateTask
        task.run()
    }

    override fun onValueChanged(repeat: Int) {
        val fragment = ref as AutoResetFragment
        // The fragment is passed along with the value to the static updateRepeatDays.
        AutoResetFragment.updateRepeatDays(fragment, repeat)
    }

    override fun onConfirmed() {
        val task = ref as DetailUpdateTask
        task.run()
    }

    // Predef 8 and 10 expect a PririDexDetailFragment or an AnimationCardController. Any other
    // value expects a JalviBexFragment.
    fun applyStatusBarColor() {
        // Each branch passes a context, a container and a Lottie view to
        // SmUtils.bindAnimationClick.
        when (predef) {
            8 -> {
                val it = ref as PririDexDetailFragment
                SmUtils.bindAnimationClick(
                    it.context,
                    it.viLayoutContainer,
                    it.lottieSearch
                )
            }

            10 -> {
                val it = ref as AnimationCardController
                SmUtils.bindAnimationClick(it.context, it.container, it.lottieView)
            }

            else -> {
                val it = ref as JalviBexFragment
                val context = it.context
                // binding must be non-null here, and its two views must be a
                // RoundedCornerLinearLayout and a LottieAnimationView, or the casts throw.
                val binding = it.binding
                SmUtils.bindAnimationClick(
                    context,
                    binding!!.helpLottieContainer as RoundedCornerLinearLayout,
                    binding.helpLottie as LottieAnimationView
                )
            }
        }
    }

    fun dispatchText(ver: String) {
        val holder = ref as UpdateCheckViewModel
        // Passes the version string through unchanged.
        holder.notifyCcCheckCompleted(ver)
    }

    override fun m(preference: Preference): Boolean {
        val category = ref as DeviceTestCategory
        // The category's host must be a Context, since it starts the test list activity directly.
        val ctx = category.host as Context
        ctx.startActivity(Intent(ctx, TestMenuWelnetix3DialogListActivity::class.java))
        return true
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = ref as RoutineProtectionBatteryActivity
        val itemId = item.itemId
        // Done sends the config result and cancel finishes; any other id is ignored, and true is
        // returned in every case.
        if (itemId == R.id.menu_done) {
            activity.sendConfigResult2()
        } else if (itemId == R.id.menu_cancel) {
            activity.finish()
        }
        return true
    }

    override fun onInsetsReceived(insets: Insets) {
        // predef 11 posts the work to the AboutActivity's contentView, which must be non-null; 13
        // stores the insets on the scroll view and restyles it; any other value updates both app
        // lists and the flexible space container of an AppRestrictionActivity.
        when (predef) {
            11 -> {
                val activity = ref as AboutActivity
                activity.contentView!!.post(DispatchRunnable2(28, activity, insets))
            }

            13 -> {
                val scrollView = ref as RoundedCornerNestedScrollView
                scrollView.insets = insets
                scrollView.applyScrollStyle(scrollView.context)
            }

            else -> {
                val activity = ref as AppRestrictionActivity
                activity.binding.appListView.updateInsets(insets)
                activity.binding.allAppsListView.updateInsets(insets)
                val container = activity.binding.flexibleSpaceContainer
                // The insets are stored before applyInsets is called, so the container applies the
                // new values.
                container.insets = insets
                container.applyInsets()
                // The app list's bottom padding is then updated with 0 as the second argument.
                FloatingBottomLayoutAttacher.updateBottomPadding(
                    activity.binding.appListView,
                    0
                )
            }
        }
    }
}
