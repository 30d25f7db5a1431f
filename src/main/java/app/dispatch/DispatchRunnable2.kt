/*
 * Runs one of many small UI, work-scheduling and system actions as a single Runnable, picked by an
 * integer kind chosen at construction. The target and argument are untyped and are cast inside
 * run() to the types that kind expects, so a caller that pairs a kind with the wrong objects fails
 * with a ClassCastException only when the runnable runs. No state is kept between runs beyond the
 * three constructor values. Most branches act directly on views, fragments, activities or services
 * that the caller passes in. Two helpers hold the longer view logic: one animation and the menu
 * update used by the fallback branch.
 */
package app.dispatch

import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.RippleDrawable
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.util.LongSparseArray
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.util.SeslRoundedCorner
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SeslSwitchBar
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.g0_2
import androidx.work.impl.workers.ConstraintTrackingWorker

import animation.AnimatorFactory

import app.battery.ForceStopUtils
import app.battery.StoreNavigationUtils

import app.base.BaseNestedScrollActivity

import app.common.ui.ButtonBarHolder

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.datepicker.j_2
import com.google.android.material.datepicker.l0_2
import com.google.android.material.tabs.TabLayout
import com.samsung.android.lool.R
import com.samsung.android.sm.advanced.aboutpage.ui.AboutActivity
import com.samsung.android.sm.battery.ui.graph.AppUsageDetailActivity
import com.samsung.android.sm.common.dialog.ComponentDispatchReceiver
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView
import com.samsung.android.sm.common.visualeffect.interpolator.Custom25
import com.samsung.android.sm.external.elderly.ShortcutAndTileHelperActivity
import com.samsung.android.sm.powermode.ui.PowerModeSettingsActivity
import com.samsung.android.sm.priridex.service.PririDexSubDisplayService

import app.common.CommonUtils

import java.util.concurrent.Future

import constraints.ConstraintTracker

import app.dashboard.CategoryContract
import app.dashboard.ScoreCategoryView

import dashboard.CategoryItemView
import dashboard.CategoryViewBase

import device.DeviceUtils

import effect.AnimationParams
import light.AnimationScaleValue
import effect.CompleteRunnable
import effect.EffectView
import effect.EffectViewHolder
import effect.GuidingLight
import effect.GuidingLightContext
import effect.LuminanceEndRunnable
import effect.LuminanceRunnable
import effect.PlayState
import effect.ScaleRunnable
import effect.SizeRunnable
import effect.StartAnimatorRunnable

import effectapi.GuidingEffect

import futures.FutureCancellation

import app.issuehistory.IssueHistoryFragment

import java.util.ArrayList
import java.util.Date
import java.util.function.IntSupplier

import listeners.ConstraintListener

import app.analytics.ValueUtils

import app.ebs.ui.EbsMainBoardFragment

import com.google.android.material.R.string as MaterialStrings

import app.quicktile.BaseQuickTileService

import app.routine.ui.RoutineSettingController

import routine.actions.OptimizeNowRoutineActions
import routine.actions.ProcessingSpeedAction

import app.ui.CacheCleanTask
import app.ui.EventBus
import app.ui.MemoryMainFragment
import scoreui.ScoreCategoryActions

import settingsearch.DispatchRunnable

import welratia.stubupdate.UpdateCheckViewModel

import translation.TranslationTarget

import dalrerio.WirelessTxStatus

import app.util.AppManagerUtils
import app.util.SettingSearchUtils

import n6.k_2 as RetryResult

import workexec.ExecutionListener
import o6.WorkProcessor
import workexec.WorkStopToken
import workexec.WorkerWrapper

import workstop.KillTestOwner

import app.monitor.SystemStats
import app.monitor.WelvoLioManager
import app.monitor.WorkGenerationalId
import workutil.WorkLauncher

/** The memory screen hosting the process list: the list's host fragment. */
private val EventBus.fragment: MemoryMainFragment
    get() = hostFragment as MemoryMainFragment

/**
 * Holds a kind selector and the two objects its branch works on; the pair must match the casts
 * made in that branch of run(), and any kind not handled by an explicit branch falls through to
 * the menu update for an app usage detail screen.
 */
class DispatchRunnable2(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Builds a kind-14 runnable, so run() will pass the Context to
     * ProcessingSpeedAction.applyReverse together with the target string.
     */
    constructor(target: String, action: RoutineSettingController, item: Context?) : this(14, target, item)

    /**
     * Dispatches on kind; every branch reads target and argument afresh through casts, so the same
     * instance can be posted or re-run as often as needed with the same effect on the same
     * objects.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val worker = target as ConstraintTrackingWorker
                val future = argument as Future<*>
                // The whole check-and-set happens while holding the worker's monitor, so the flag
                // test and the write to worker.w cannot interleave with other code that
                // synchronizes on the same object.
                synchronized(worker.u) {
                    // When the flag is set, a new RetryResult is stored instead of the future;
                    // otherwise worker.w is tied to the given future through setFuture.
                    if (worker.v) {
                        val holder = worker.w
                        val unused = WorkerTags.TAG
                        holder.set(RetryResult())
                    } else {
                        worker.w.setFuture(future)
                    }
                }
            }
            1 -> {
                val action = target as EventBus
                val argument = argument as ScoreCategoryActions
                val fragment = action.fragment
                // The cache-clean task is posted only while the fragment is attached to an
                // activity, and only if it has a content view; the dispatch below runs either way.
                if (fragment.activity != null) {
                    val view = fragment.contentView
                    view?.post(CacheCleanTask(fragment, 0))
                }
                // Dispatching after the post means the action is delivered now, while the clean
                // task runs later on the view's message queue.
                action.dispatch(argument)
            }
            2 -> {
                ResourcesCompat.FontCallback.a(target as ResourcesCompat.FontCallback, argument as Typeface)
            }
            3 -> {
                (target as Context).startService(argument as Intent)
            }
            4 -> {
                val action = target as ScoreCategoryView
                val argument = argument as CategoryViewBase
                val screen = action.fragment
                (screen as? BaseNestedScrollActivity)?.scrollToSearchResult(argument)
                // The bundle flag marks the view as reached through settings search for the
                // highlight helper.
                SettingSearchUtils.highlightSearchedView(argument.clickView, Bundle().apply {
                    putBoolean("is_setting_searched_view", true)
                })
            }
            5 -> {
                val option = target as CategoryViewBase
                val requestId = argument as CategoryViewBase
                // Despite their names, both values are view heights: the first is the target
                // view's height, the second the argument view's height.
                val width = option.height
                val height = requestId.height
                ValueUtils.logInfo(width, height, "syncChildHeight : ", ", ", "DashBoard.CategoryView")
                // Equal heights need no change. Otherwise the shorter view's menu container is
                // stretched to the taller height, but only when that shorter view's position is 1;
                // for example heights 300 and 250 set the second view's container to 300 if it is
                // at position 1.
                if (width != height) {
                    if (width > height) {
                        val entry = requestId as CategoryContract
                        val categoryView = entry as CategoryItemView
                        val view = categoryView.findViewById<ViewGroup>(R.id.menu_container)
                        if (categoryView.position == 1) {
                            val params = view.layoutParams
                            // Layout params are reassigned only when the height really changes,
                            // which avoids requesting a new layout on every run.
                            if (params.height != width) {
                                params.height = width
                                view.layoutParams = params
                            }
                        }
                    } else {
                        val entry = option as CategoryContract
                        val categoryView = entry as CategoryItemView
                        val view = categoryView.findViewById<ViewGroup>(R.id.menu_container)
                        if (categoryView.position == 1) {
                            val params = view.layoutParams
                            if (params.height != height) {
                                params.height = height
                                view.layoutParams = params
                            }
                        }
                    }
                }
            }
            6 -> {
                runAnimation(target as ImageView, argument as ImageView)
            }
            7 -> {
                val watcher = target as j_2
                val text = argument as String
                val textInputLayout = watcher.a
                val dateFormat = watcher.c
                val context = textInputLayout.context
                val invalidFormat = context.getString(MaterialStrings.mtrl_picker_invalid_format)
                val useFormat = context.getString(MaterialStrings.mtrl_picker_invalid_format_use)
                // Spaces in the expected pattern become non-breaking spaces so the pattern stays
                // on one line if the error text wraps.
                val useMessage = String.format(useFormat, text.replace(' ', '\u00a0'))
                val exampleFormat = context.getString(MaterialStrings.mtrl_picker_invalid_format_example)
                val timeInMillis = l0_2.f().timeInMillis
                // The example date is the instant from l0_2.f() rendered with the watcher's own
                // date format, also with non-breaking spaces.
                val example = dateFormat.format(Date(timeInMillis)).replace(' ', '\u00a0')
                // The error text is three lines: the invalid-format message, the expected pattern
                // and a formatted example.
                textInputLayout.error = invalidFormat + "\n" + useMessage + "\n" + String.format(exampleFormat, example)
                watcher.a()
            }
            8 -> {
                EbsMainBoardFragment.onMenuItemPreview(target as EbsMainBoardFragment, argument as SearchView)
            }
            9 -> {
                val future = target as IssueHistoryFragment
                val argument = argument as BottomNavigationView
                // Nothing is changed until the history data and the menu both exist; the three
                // menu items are then enabled or disabled independently, and a missing item is
                // skipped.
                if (future.historyData != null && argument.menu != null) {
                    val pkgUid = future.historyData!!.getPkgUid()
                    val uid = pkgUid.uid
                    val packageName = pkgUid.packageName
                    val canGoToStore = StoreNavigationUtils.canShowGoToStore(future.requireContext(), packageName, uid)
                    val findItem = argument.menu.findItem(R.id.fmenu_go_to_store)
                    if (findItem != null) {
                        findItem.isEnabled = canGoToStore
                    }
                    val isThirdParty = AppManagerUtils.isUninstallableThirdParty(future.requireActivity(), pkgUid)
                    val findItem2 = argument.menu.findItem(R.id.menu_uninstall)
                    if (findItem2 != null) {
                        findItem2.isEnabled = isThirdParty
                    }
                    val isForceStoppedable = ForceStopUtils.canForceStop(future.requireContext(), packageName, uid)
                    val findItem3 = argument.menu.findItem(R.id.menu_force_stop)
                    if (findItem3 != null) {
                        findItem3.isEnabled = isForceStoppedable
                    }
                }
            }
            10 -> {
                val action = target as BaseQuickTileService
                val argument = argument as String
                // The error text is logged under the service's tag and also shown to the user as a
                // short toast.
                Log.d(action.tag, "errorMessage : $argument")
                Toast.makeText(action.context, argument, Toast.LENGTH_SHORT).show()
            }
            11 -> {
                val receiver = target as ComponentDispatchReceiver
                val it = argument as Intent
                (receiver.target as BaseQuickTileService).controller.handleIntent(it)
            }
            12 -> {
                val item = target as ButtonBarHolder
                val signature = argument as NestedScrollView
                val buttonHeight = item.visibleHeight
                val rootView = signature.rootView
                // Sizes the bottom vacant-space view so content can scroll clear of a floating
                // button bar; if the root has no such view, nothing happens.
                val requireViewById = rootView.findViewById<View>(R.id.bottom_vacant_space)
                if (requireViewById != null) {
                    val obj = requireViewById.getTag(R.id.tag_vacant_space_button_height)
                    // The first run records the view's original minimum height in a tag, and later
                    // runs reuse that tag value instead of the minimum height this branch may have
                    // changed.
                    val savedHeight = (obj as? Int) ?: requireViewById.minimumHeight
                    if (requireViewById.getTag(R.id.tag_vacant_space_button_height) == null) {
                        requireViewById.setTag(R.id.tag_vacant_space_button_height, savedHeight)
                    }
                    val layoutParams2 = requireViewById.layoutParams
                    val windowInsetsCompat: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(signature)
                    val insets: Insets? = windowInsetsCompat?.getInsets(WindowInsetsCompat.Type.systemBars())
                    // Without root insets or system bar insets the bottom margin counts as zero.
                    val windowMarginBottom = if (windowInsetsCompat != null && insets != null) {
                        insets.bottom
                    } else {
                        0
                    }
                    // The needed space is vertical margin plus floating bottom padding plus the
                    // visible button height plus the system bar bottom inset; for example 24 + 16
                    // + 56 + 48 = 144 pixels.
                    var floatingHeight = requireViewById.resources.getDimensionPixelSize(R.dimen.winset_common_vertical_margin) + requireViewById.resources.getDimensionPixelSize(R.dimen.floating_bottom_layout_padding_bottom) + buttonHeight + windowMarginBottom
                    val bottomSpace2: View? = rootView.findViewById<View>(R.id.bottom_space)
                    if (bottomSpace2 != null) {
                        // An existing bottom space already covers part of the height, so it is
                        // subtracted; with a 40-pixel bottom space the example gives 104, and any
                        // negative result is clamped to 0.
                        floatingHeight -= bottomSpace2.height
                    }
                    if (floatingHeight < 0) {
                        floatingHeight = 0
                    }
                    // A fixed height (zero or more) is replaced directly; a negative value such as
                    // match or wrap content is left alone and the minimum height is raised
                    // instead.
                    if (layoutParams2.height >= 0) {
                        if (layoutParams2.height != floatingHeight) {
                            layoutParams2.height = floatingHeight
                            requireViewById.layoutParams = layoutParams2
                        }
                    } else {
                        val minimumHeight = requireViewById.minimumHeight
                        if (minimumHeight != floatingHeight) {
                            requireViewById.minimumHeight = floatingHeight
                        }
                    }
                }
            }
            13 -> {
                OptimizeNowRoutineActions.startOptimizeService(target as OptimizeNowRoutineActions, argument as Context)
            }
            14 -> {
                ProcessingSpeedAction.applyReverse(argument as Context, target as String)
            }
            15 -> {
                val activity = target as PowerModeSettingsActivity
                val switchBar = argument as SeslSwitchBar
                // Collapses the app bar and scrolls to the top so the switch bar is in view before
                // it is highlighted.
                activity.appBarLayout?.m(false, false, true)
                activity.scrollView?.smoothScrollTo(0, 0)
                val radius = SeslRoundedCorner(activity).roundedCornerRadius
                val drawable = GradientDrawable()
                // The ripple mask is a rounded rectangle with the screen's rounded-corner radius,
                // filled with an opaque colour because only the mask's shape matters.
                var mask: Drawable = drawable
                drawable.shape = 0
                drawable.setColor(-16777216)
                drawable.cornerRadius = radius.toFloat()
                // With bottom padding, the mask is inset by that padding so the ripple does not
                // cover the padded strip under the bar.
                if (switchBar.paddingBottom > 0) {
                    val paddingBottom = switchBar.paddingBottom
                    mask = InsetDrawable(mask, 0, 0, 0, paddingBottom)
                }
                val value = TypedValue()
                // The ripple colour comes from the theme's control highlight attribute, over a
                // transparent content layer.
                activity.theme.resolveAttribute(android.R.attr.colorControlHighlight, value, true)
                val list = ColorStateList.valueOf(value.data)
                val content = ColorDrawable(0)
                switchBar.foreground = RippleDrawable(list, content, mask)
                SettingSearchUtils.highlightSearchedView(switchBar, Bundle().apply {
                    putBoolean("is_setting_searched_view", true)
                })
                // A follow-up runnable is posted on the switch bar after 4600 ms when DeviceUtils
                // reports a delayed highlight, otherwise after 600 ms.
                switchBar.postDelayed(DispatchRunnable(11, switchBar), if (DeviceUtils.isHighlightDelayed()) 4600L else 600L)
            }
            16 -> {
                val action = target as TranslationTarget
                val argument = argument as LongSparseArray<*>
                CommonUtils.applyTranslations(action, argument)
            }
            17 -> {
                val action = target as TabLayout
                (argument as View).stateListAnimator = AnimatorInflater.loadStateListAnimator(action.context, androidx.appcompat.R.animator.sesl_recoil_button_selector)
                val stateListAnimator = argument.stateListAnimator
                // Jumping to the current state applies the animator's values for the view's
                // present state at once, without playing a transition.
                stateListAnimator.jumpToCurrentState()
            }
            18 -> {
                val action = target as GuidingLight
                val argument = argument as GuidingLightContext
                Log.i("GuidingLightEffect", "Show Guiding Light Effect: $action")
                // The start effect always runs; the light effect also needs the DEFAULT play
                // state, the reduce-animations setting not equal to 1, and a nonzero animator
                // duration scale.
                argument.startEffect.start()
                if (argument.config.playState == PlayState.DEFAULT) {
                    val context = argument.context
                    val blockedByReduceAnimations = Settings.System.getInt(context.contentResolver, "remove_animations", 0) == 1
                    Log.i("DeviceSettingsUtil", "isBlockedByReduceAnimations: $blockedByReduceAnimations")
                    if (!blockedByReduceAnimations) {
                        val durationScale = Settings.System.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
                        Log.i("DeviceSettingsUtil", "isBlockedByAnimatorDurationScale duration: $durationScale")
                        // A duration scale of 0 means system animations are turned off, so the
                        // light effect is skipped in that case.
                        if (durationScale.compareTo(0.0f) != 0) {
                            argument.lightEffect.start()
                        }
                    }
                }
                val manager = argument.animationManager
                // This completion object is passed to every animation path below, so each path can
                // signal the end of the show.
                val onComplete = SystemStats(10, action, argument)
                val animators = manager.animators as Array<ValueAnimator?>
                Log.i("AnimationManager", "Show animation: $action")
                // Every stored animator and the running one are cancelled first, so a new show
                // never overlaps a previous one on the same manager.
                for (animator in animators) {
                    animator?.cancel()
                }
                val runningAnimator = manager.runningAnimator as ValueAnimator?
                runningAnimator?.cancel()
                // Each effect kind starts its own animation set
                when (action.ordinal) {
                    // Kind 0 has no animation: the effect view is shown at once and completion is
                    // signalled synchronously.
                    0 -> {
                        val effect: GuidingEffect? = (manager.handler as EffectViewHolder).getEffectView() as EffectView?
                        effect?.setShown(true)
                        onComplete.finish()
                    }
                    1 -> {
                        val params = manager.holder as AnimationParams
                        val startScale = params.startScale
                        val endScale = params.endScale
                        // Phase one animates size from the start to the end scale; its runnables
                        // take the manager, and the end runnable also takes the completion object.
                        animators[0] = AnimatorFactory.createAnimator(
                            AnimationScaleValue.SHOW_SIZE_PHASE_1,
                            SizeRunnable(manager, startScale, endScale, 3),
                            StartAnimatorRunnable(manager, 1),
                            ScaleRunnable(manager, startScale, endScale, onComplete, 4),
                            36
                        )
                        val phaseTwo = AnimationScaleValue.SHOW_SIZE_PHASE_2
                        val phaseTwoUpdate = SizeRunnable(manager, startScale, endScale, 4)
                        val phaseTwoEnd = ScaleRunnable(manager, startScale, endScale, onComplete, 0)
                        // Phase two is stored in animators[1] but not started here, unlike phases
                        // one and luminance.
                        animators[1] = AnimatorFactory.createAnimator(phaseTwo, phaseTwoUpdate, CompleteRunnable(onComplete, 0), phaseTwoEnd, 36)
                        val luminance = params.luminance
                        animators[2] = AnimatorFactory.createAnimator(
                            AnimationScaleValue.SHOW_LUMINANCE,
                            LuminanceRunnable(manager, luminance, 1),
                            null,
                            LuminanceEndRunnable(luminance, 0, manager),
                            44
                        )
                        // Phase one and the luminance animator start together, so size and
                        // brightness change at the same time.
                        animators[0]?.start()
                        animators[2]?.start()
                    }
                    2 -> manager.playLuminance(AnimationScaleValue.SHOW_LUMINANCE, onComplete)
                    3 -> manager.playLuminance(AnimationScaleValue.SHOW_LUMINANCE_LONG, onComplete)
                    4 -> manager.playScale(onComplete, false)
                    5 -> manager.playScale(onComplete, true)
                    else -> throw g0_2(0)
                }
                // The context is marked shown right after the animations are started, not when
                // they finish.
                argument.isShown = true
            }
            19 -> {
                val recyclerView = target as RoundedCornerRecyclerView
                val params = argument as IntSupplier
                // The supplier is read when the runnable runs, so the inset reflects values
                // current at that moment rather than at construction.
                recyclerView.setVerticalScrollBarBottomInsetPx(params.asInt)
            }
            20 -> {
                val action = target as WorkProcessor
                val argument = argument as WorkGenerationalId
                // Listeners are notified while holding the processor's lock, each with the
                // generational id and false.
                synchronized(action.lock) {
                    for (executionListener in action.listeners as ArrayList<ExecutionListener>) {
                        executionListener.onExecuted(argument, false)
                    }
                }
            }
            21 -> {
                val action = target as WorkerWrapper
                val argument = argument as Future<*>
                // The given future is cancelled, with interruption, only when the wrapper's result
                // future already holds a FutureCancellation value.
                if (action.resultFuture.value is FutureCancellation) {
                    argument.cancel(true)
                }
            }
            22 -> {
                ((target as KillTestOwner).launcher as WorkLauncher).stopWork(argument as WorkStopToken, 3)
            }
            23 -> {
                val action = target as PririDexSubDisplayService
                val argument = argument as WirelessTxStatus
                // Builds an intent that starts the power-share screen, carries the wireless
                // transmit status as its event extra and is limited to this service's own package.
                val intent = Intent("com.samsung.android.sm.ACTION_POWER_SHARE_START_COVER_SCREEN")
                intent.putExtra("event", argument)
                // NEW_TASK is needed because the activity is started from a service, which has no
                // task of its own; CLEAR_TOP reuses an existing instance.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.setPackage(action.service.packageName)
                val service = action.service
                // Requires at least two displays in the built-in category; the activity is
                // launched on the second one through ActivityOptions.
                val displayScreen2 = (service.getSystemService("display") as DisplayManager).getDisplays("com.samsung.android.hardware.display.category.BUILTIN")[1]
                val answer = ActivityOptions.makeBasic().apply { setLaunchDisplayId(displayScreen2.displayId) }
                service.startActivity(intent, answer.toBundle())
            }
            24 -> {
                val action = target as WelvoLioManager
                val argument = argument as String
                val wakeLock = action.primary as PowerManager.WakeLock
                // The wake lock is released only if held, since releasing a lock that is not held
                // throws; the reboot with the given reason follows.
                if (wakeLock.isHeld) {
                    wakeLock.release()
                }
                (action.secondary as PowerManager).reboot(argument)
            }
            25 -> {
                ShortcutAndTileHelperActivity.requestWelraTiaTile(target as Context, argument as ShortcutAndTileHelperActivity)
            }
            26 -> {
                UpdateCheckViewModel.runUpdateCheck(target as UpdateCheckViewModel, argument as String)
            }
            27 -> {
                val state = target as List<*>
                val event = argument as ConstraintTracker
                // Each listener in the given list receives the tracker's current state, in list
                // order.
                for (constraintListener in state as Iterable<ConstraintListener>) {
                    constraintListener.onConstraintChanged(event.currentState)
                }
            }
            28 -> {
                val activity = target as AboutActivity
                val insets = argument as android.graphics.Insets?
                activity.useFloatingLayout = activity.checkFloatingLayout()
                val emptyView = activity.findViewById<View>(R.id.empty_view)
                // The resize needs both the insets and the empty view; if either is missing only
                // the floating flag is updated.
                if (insets != null && emptyView != null) {
                    val height = activity.headerView.height
                    val toolbar = activity.toolbarView
                    // The action bar height comes from the toolbar theme's actionBarSize attribute
                    // and is 0 when there is no toolbar or the attribute does not resolve.
                    val actionBarHeight = if (toolbar != null) {
                        val value = TypedValue()
                        if (toolbar.context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
                            TypedValue.complexToDimensionPixelSize(value.data, toolbar.context.resources.displayMetrics)
                        } else {
                            0
                        }
                    } else {
                        0
                    }
                    // The empty view must be at least as tall as the header. Without floating
                    // layout the top inset is added to the action bar height, and the bottom inset
                    // to the result; for example header 200, bar 56, insets 24 and 48 give
                    // max(200, 80) + 48 = 248.
                    val max = Math.max(height, actionBarHeight + (if (activity.useFloatingLayout) 0 else insets.top))
                    val layoutParams = emptyView.layoutParams
                    layoutParams.height = (if (activity.useFloatingLayout) 0 else insets.bottom) + max
                    emptyView.layoutParams = layoutParams
                    // In floating layout the insets go to the root's padding instead, plus an
                    // extra top padding unless DeviceUtils disables it.
                    if (activity.useFloatingLayout) {
                        val root = activity.findViewById<RoundedCornerLinearLayout>(R.id.dc_app_compat_root)
                        val paddingTop = if (!DeviceUtils.isFloatingPaddingDisabled()) {
                            activity.resources.getDimensionPixelSize(R.dimen.floating_appbar_custom_layout_padding_top_bottom)
                        } else {
                            0
                        }
                        root.setPadding(root.paddingLeft, insets.top + paddingTop, root.paddingRight, insets.bottom)
                    }
                    // The toolbar is asked to lay out again so it picks up the new sizes.
                    activity.toolbarView.requestLayout()
                }
            }
            else -> updateMenu(target as AppUsageDetailActivity, argument as BottomNavigationView)
        }
    }

    /**
     * Pivots the first view at its bottom centre, then over 3000 ms fades it in and scales it to
     * full size while the second view fades out, with the same interpolator on both.
     */
    private fun runAnimation(action: ImageView, it: ImageView) {
        action.pivotX = action.width / 2.0f
        action.pivotY = action.height.toFloat()
        action.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(3000L).setInterpolator(Custom25()).start()
        // Clearing the listener drops any listener left on the second view's property animator,
        // which would otherwise run again when this fade ends.
        it.animate().alpha(0.0f).setDuration(3000L).setInterpolator(Custom25()).setListener(null).start()
    }

    /**
     * Enables or disables the store, uninstall and force-stop menu items for the app in the usage
     * entity, with the same checks and null handling as the issue-history branch.
     */
    private fun updateMenu(activity: AppUsageDetailActivity, navigationView: BottomNavigationView) {
        // If the usage entity or the menu is missing, the menu is left unchanged.
        if (activity.usageEntity != null && navigationView.menu != null) {
            val pkgUid = activity.usageEntity!!.pkgUid
            val uid = pkgUid.uid
            val packageName = pkgUid.packageName
            // Each flag comes from its own helper using the entity's package name and uid, and is
            // applied only if its menu item exists.
            val canShowGoToStore = StoreNavigationUtils.canShowGoToStore(activity, packageName, uid)
            val findItem = navigationView.menu.findItem(R.id.fmenu_go_to_store)
            if (findItem != null) {
                findItem.isEnabled = canShowGoToStore
            }
            val isThirdParty = AppManagerUtils.isUninstallableThirdParty(activity, pkgUid)
            val findItem2 = navigationView.menu.findItem(R.id.menu_uninstall)
            if (findItem2 != null) {
                findItem2.isEnabled = isThirdParty
            }
            val isForceStoppedable = ForceStopUtils.canForceStop(activity, packageName, uid)
            val findItem3 = navigationView.menu.findItem(R.id.menu_force_stop)
            if (findItem3 != null) {
                findItem3.isEnabled = isForceStoppedable
            }
        }
    }
}
