/*
 * Runs one deferred action picked by the integer kind, using two untyped slots that hold that
 * action's receiver and argument. Each branch of run casts container and cache to the types its
 * kind expects, so a wrong pairing fails with ClassCastException only when the task runs, not when
 * it is built. The instance keeps only its three constructor values and shares no state between
 * branches; the branches that lock do so on monitors owned by their container. Any kind from 29 up
 * falls through to the about-screen layout branch.
 */
package app.dispatch

import android.animation.AnimatorInflater
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Insets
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
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.util.SeslRoundedCorner
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SeslSwitchBar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.work.impl.workers.ConstraintTrackingWorker

import app.util.SettingSearchUtils
import app.analytics.util.PackageVersionUtils
import app.battery2.AppRestrictionViewModel
import app.battery2.FasUpdateObservable
import app.battery2.RestrictionUpdateCallback
import app.ebs.ui.EbsMainBoardFragment
import app.common.ui.ButtonBarHolder
import app.floatingbottom.FloatingBottomAttacher
import app.glance2.GlanceHelper
import app.menu.util.SharedStateHolder
import app.quicktile.BaseQuickTileService
import app.selectlist.TaskRunner
import app.widget4.GlanceSettingsBaseActivity
import app.widget5.PreviewFragment
import animators.AnimatorFactory
import app.issuehistory.IssueHistoryFragment
import appcontrol.AppBackgroundRestrictor
import appcontrol.StoreNavigator
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.samsung.android.lool.R
import com.samsung.android.sm.advanced.aboutpage.ui.AboutActivity
import com.samsung.android.sm.common.dialog.MultiActionReceiver
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView
import com.samsung.android.sm.common.visualeffect.interpolator.Custom25
import com.samsung.android.sm.powermode.ui.PowerModeSettingsActivity
import com.samsung.android.sm.priridex.service.PririDexCoverScreenService
import com.samsung.android.sm.priridex.service.PririDexSubDisplayService
import com.samsung.android.sm.widgetapp.settings.SMComplexWidgetSettingsActivity
import contentcheck.ContentChangeChecker
import deviceinfo.DeviceInfo
import fadingedge.FadingEdgeCustom
import fadingedge.FadingEdgeState
import guidinglight.AnimationPhase
import guidinglight.ComposeContext
import guidinglight.FinishStep
import guidinglight.GlowView
import guidinglight.LuminanceEndStep
import guidinglight.LuminanceStep
import guidinglight.ShowType
import guidinglight.ScaleStep
import guidinglight.SizeEndStep
import guidinglight.SizeStep
import guidinglight.XAxisRenderer
import lightanimation.AnimationManager
import lightcallback.ShowCallback
import lighteffect.EffectView
import pkgtools.PackageTools
import priridex.PririDexEvent
import routine.actions.OptimizeNowRoutineAction
import routine.actions.ProcessingSpeedAction
import routine.settings.SettingsWriter
import java.util.Date
import java.util.function.IntSupplier

/**
 * Runnable that performs one of several posted actions, selected by [kind].
 */
class TaskRunnable(@JvmField val kind: Int, @JvmField val container: Any?, @JvmField val cache: Any?) :
    Runnable {

    /**
     * Builds the kind-7 form with the key in container and the context in cache, matching the
     * casts in branch 7.
     */
    constructor(key: String, writer: SettingsWriter?, context: Context) : this(7, key, context)

    /**
     * Dispatches on kind. Every branch reads its inputs at execution time, so view sizes, insets
     * and settings reflect the moment the runnable runs on its thread, not when it was posted.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val worker = container as ConstraintTrackingWorker
                val innerFuture = cache as n9.a_2
                // Both the flag check and the chosen call run under the worker's own monitor, so
                // the decision and its action cannot interleave with other code that locks the
                // same object.
                synchronized(worker.u) {
                    if (worker.v) {
                        val tag = WorkerTags.TAG
                        worker.w.i(n6.k_2())
                    } else {
                        worker.w.k(innerFuture)
                    }
                    Unit
                }
            }
            1 -> {
                val reminderImageView = container as ImageView
                val iconImageView = cache as ImageView
                // Pivot at bottom-centre, so the scale-in grows upward from the image's bottom
                // edge.
                reminderImageView.pivotX = (reminderImageView.width / 2f)
                reminderImageView.pivotY = (reminderImageView.height * 1f)
                // The reminder fades and scales to full size while the icon fades out, both over
                // 3000 ms with the same interpolator, so the two images cross-fade in step.
                reminderImageView.animate().alpha(1f).scaleX(1f).scaleY(1f)
                    .setDuration(3000L)
                    .setInterpolator(Custom25()).start()
                // setListener(null) clears any listener left on the icon's reused
                // ViewPropertyAnimator, which would otherwise fire again for this fade.
                iconImageView.animate().alpha(0f).setDuration(3000L)
                    .setInterpolator(Custom25()).setListener(null).start()
            }
            2 -> {
                ResourcesCompat.FontCallback.a(container as ResourcesCompat.FontCallback, cache as Typeface)
            }
            3 -> {
                EbsMainBoardFragment.onMenuItemPreview(container as EbsMainBoardFragment, cache as SearchView)
            }
            4 -> {
                val watcher = container as com.google.android.material.datepicker.j_2
                val pattern = cache as String
                val textInputLayout = watcher.a
                val dateFormat = watcher.c
                val context = textInputLayout.context
                // Builds a three-line error: a generic invalid-format line, a line naming the
                // expected pattern, and a line with an example date formatted in that pattern.
                val invalidFormat =
                    context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format)
                val useFormat = context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format_use)
                val useArgs = arrayOfNulls<Any>(1)
                // Spaces become non-breaking spaces, so the pattern is not split across lines when
                // the error text wraps.
                useArgs[0] = pattern.replace(' ', '\u00a0')
                val useMessage = String.format(useFormat, *useArgs)
                val exampleFormat =
                    context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format_example)
                val exampleArgs = arrayOfNulls<Any>(1)
                // The example is today's date from the picker's time source, formatted with the
                // watcher's own date format so it matches the pattern shown above it.
                exampleArgs[0] = dateFormat.format(
                    Date(com.google.android.material.datepicker.k0_2.f().timeInMillis)
                ).replace(' ', '\u00a0')
                textInputLayout.setError("$invalidFormat\n$useMessage\n${String.format(exampleFormat, *exampleArgs)}")
                watcher.a()
                Unit
            }
            5 -> {
                val appRestriction = container as AppRestrictionViewModel
                val type = cache as ArrayList<*>
                // The update code 2 is passed along with the restriction list unchanged.
                FasUpdateObservable.notifyUpdate(appRestriction.o(), 2, type)
            }
            6 -> {
                OptimizeNowRoutineAction.startOptimizeService(container as OptimizeNowRoutineAction, cache as Context)
            }
            7 -> {
                val key = container as String
                ProcessingSpeedAction.start(cache as Context, key)
            }
            8 -> {
                val fragment = container as IssueHistoryFragment
                val navigationView = cache as BottomNavigationView
                // Nothing changes unless both the history entry and the menu exist. Each item is
                // then enabled or disabled separately from its own check, and an item absent from
                // the menu is skipped.
                if (fragment.historyData != null && navigationView.menu != null) {
                    val pkgUid = fragment.historyData!!.getPkgUid()
                    val uid = pkgUid.uid
                    val packageName = pkgUid.packageName
                    val storeAvailable = StoreNavigator.canOpenStore(fragment.requireContext(), packageName, uid)
                    val goToStore = navigationView.menu.findItem(R.id.fmenu_go_to_store)
                    goToStore?.isEnabled = storeAvailable
                    val uninstallable = PackageVersionUtils.canUninstall(fragment.requireActivity(), pkgUid)
                    val uninstall = navigationView.menu.findItem(R.id.menu_uninstall)
                    uninstall?.isEnabled = uninstallable
                    val forceStopAllowed =
                        AppBackgroundRestrictor.canForceStop(fragment.requireContext(), packageName, uid)
                    val forceStop = navigationView.menu.findItem(R.id.menu_force_stop)
                    forceStop?.isEnabled = forceStopAllowed
                }
            }
            9 -> {
                val tile = container as BaseQuickTileService
                val message = cache as String
                Log.d(tile.getTag(), "errorMessage : $message")
                Toast.makeText(tile.context, message, Toast.LENGTH_SHORT).show()
            }
            10 -> {
                val broadcastReceiver = container as MultiActionReceiver
                val intent = cache as Intent
                (broadcastReceiver.target as BaseQuickTileService).intentHandler().handleIntent(intent)
            }
            11 -> {
                val activity = container as PowerModeSettingsActivity
                val switchBar = cache as SeslSwitchBar
                activity.appBarLayout?.m(false, false, true)
                // Scrolls the settings page to the top so the highlighted switch bar is brought
                // into view.
                activity.nestedScrollView?.smoothScrollTo(0, 0)
                val radius = SeslRoundedCorner(activity).roundedCornerRadius
                // This black rounded rectangle is only the ripple mask. The mask's colour is
                // ignored and only its shape and opacity bound the ripple, so the highlight gets
                // the theme's corner radius.
                val background = GradientDrawable()
                var drawable: Drawable = background
                background.shape = GradientDrawable.RECTANGLE
                background.setColor(Color.BLACK)
                background.cornerRadius = radius.toFloat()
                // With bottom padding, the mask is inset by that amount, so the ripple covers the
                // bar but not its padding. For example, 24 px of padding leaves the bottom 24 px
                // free of the ripple.
                if (switchBar.paddingBottom > 0) {
                    drawable = InsetDrawable(drawable, 0, 0, 0, switchBar.paddingBottom)
                }
                val typedValue = TypedValue()
                activity.theme.resolveAttribute(android.R.attr.colorControlHighlight, typedValue, true)
                val rippleColor = ColorStateList.valueOf(typedValue.data)
                // A transparent content layer with this mask leaves the bar's look unchanged
                // except for the ripple.
                switchBar.foreground = RippleDrawable(rippleColor, ColorDrawable(0), drawable)
                val bundle = Bundle()
                bundle.putBoolean("is_setting_searched_view", true)
                SettingSearchUtils.highlightSearchedView(switchBar, bundle)
                // Posts the follow-up task after the highlight, waiting 4600 ms on newer UI
                // library versions and 600 ms otherwise.
                switchBar.postDelayed(
                    TaskRunner(5, switchBar),
                    if (GlanceHelper.isSeslAtLeast170500()) 4600L else 600L
                )
            }
            12 -> {
                val bottomButtonBar = container as ButtonBarHolder
                val nsv = cache as NestedScrollView
                val buttonHeight = bottomButtonBar.getVisibleHeight()
                val rootView = nsv.rootView
                val vacantSpace = rootView.findViewById<View>(R.id.bottom_vacant_space)
                if (vacantSpace != null) {
                    val tagValue = vacantSpace.getTag(R.id.tag_vacant_space_button_height)
                    val cachedHeight = if (tagValue is Int) tagValue else null
                    // The first run stores the view's minimum height under the tag. Later runs
                    // read the tag instead, and the tag is never overwritten once set.
                    val buttonMinHeight: Int = cachedHeight ?: vacantSpace.getMinimumHeight()
                    if (vacantSpace.getTag(R.id.tag_vacant_space_button_height) == null) {
                        vacantSpace.setTag(R.id.tag_vacant_space_button_height, buttonMinHeight)
                    }
                    val lp = vacantSpace.layoutParams
                    val rootWindowInsets = ViewCompat.getRootWindowInsets(nsv)
                    val bottomInsets = rootWindowInsets?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
                    val verticalMargin =
                        vacantSpace.resources.getDimensionPixelSize(R.dimen.winset_common_vertical_margin)
                    val extra = vacantSpace.resources.getDimensionPixelSize(R.dimen.floating_bottom_layout_padding_bottom)
                    // The vacant space must cover the button bar plus its padding, margin and the
                    // system-bar bottom inset. It then subtracts whatever bottom_space already
                    // provides: 24 + 120 + 16 + 48 = 208, minus a 58 px bottom_space, gives 150.
                    val totalHeight = extra + buttonHeight + verticalMargin + bottomInsets
                    val bottomSpace = rootView.findViewById<View>(R.id.bottom_space)
                    val bottomSpaceHeight = bottomSpace?.height ?: 0
                    val remaining = totalHeight - bottomSpaceHeight
                    // Never shrink below zero height
                    val heightToSet = if (remaining >= 0) remaining else 0
                    val currentHeight = lp.height
                    // A non-negative height means a fixed size, which is changed only when it
                    // differs, to avoid a needless relayout. MATCH_PARENT and WRAP_CONTENT are
                    // negative, so in that case the minimum height is raised instead and the
                    // layout mode is kept.
                    if (currentHeight >= 0) {
                        if (currentHeight != heightToSet) {
                            lp.height = heightToSet
                            vacantSpace.setLayoutParams(lp)
                        }
                    } else {
                        if (vacantSpace.minimumHeight != heightToSet) {
                            vacantSpace.minimumHeight = heightToSet
                        }
                    }
                }
            }
            13 -> {
                DeviceInfo.handleChanges(container as ContentChangeChecker, cache as LongSparseArray<*>)
            }
            14 -> {
                val tabLayout = container as TabLayout
                val tabView = cache as k9.k_2
                // Gives the tab view the recoil press animation.
                tabView.stateListAnimator = AnimatorInflater.loadStateListAnimator(
                    tabLayout.context,
                    androidx.appcompat.R.animator.sesl_recoil_button_selector
                )
                // jumpToCurrentState snaps the new animator to the view's present state, so
                // attaching it does not itself play a transition.
                tabView.stateListAnimator.jumpToCurrentState()
            }
            15 -> {
                val showType = container as ShowType
                val effect = cache as ComposeContext
                Log.i("GuidingLightEffect", "Show Guiding Light Effect: $showType")
                // Haptic or sound feedback plays every time. The light effect below plays only in
                // the default mode, with reduce-animations off and a nonzero animator duration
                // scale; a missing scale setting counts as 1.0.
                effect.feedback.play()
                if (effect.settings.effectMode == XAxisRenderer.DEFAULT) {
                    val context = effect.context
                    val reduceAnimations =
                        Settings.System.getInt(context.contentResolver, "remove_animations", 0) == 1
                    Log.i("DeviceSettingsUtil", "isBlockedByReduceAnimations: $reduceAnimations")
                    if (!reduceAnimations) {
                        val durationScale =
                            Settings.System.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
                        Log.i("DeviceSettingsUtil", "isBlockedByAnimatorDurationScale duration: $durationScale")
                        if (durationScale.compareTo(0.0f) != 0) {
                            effect.lightEffect.play()
                        }
                    }
                }
                val animationManager = effect.animationManager
                val callback = ShowCallback(8, showType, effect)
                @Suppress("UNCHECKED_CAST")
                val animators = animationManager.animators
                Log.i("AnimationManager", "Show animation: $showType")
                // Every slot and the extra animator are cancelled first, so a new show never runs
                // alongside a previous show or hide on the same properties.
                for (animator in animators) {
                    animator?.cancel()
                }
                val extraAnimator = animationManager.extraAnimator
                extraAnimator?.cancel()
                // Picks the show style by enum ordinal. Ordinal 0 makes the glow visible at once
                // and reports finished straight away, with no animation.
                when (showType.ordinal) {
                    0 -> {
                        val target: EffectView? = animationManager.targetProvider.get() as GlowView?
                        target?.setEffectVisible(true)
                        callback.onFinished()
                    }
                    1 -> {
                        val spec = animationManager.spec
                        val startSize = spec.startSize
                        val endSize = spec.endSize
                        // Ordinal 1 fills the three shared slots: first size phase with scaling,
                        // second size phase that ends in the finish callback, and luminance. Only
                        // slots 0 and 2 are started here, and slot 1 is left stored.
                        animators[0] = AnimatorFactory.create(
                            AnimationPhase.SHOW_SIZE_PHASE_1,
                            SizeStep(animationManager, startSize, endSize, 3),
                            ScaleStep(animationManager, 1),
                            SizeEndStep(animationManager, startSize, endSize, callback, 4),
                            36
                        )
                        val secondPhase = AnimationPhase.SHOW_SIZE_PHASE_2
                        val sizeStep = SizeStep(animationManager, startSize, endSize, 4)
                        val sizeEndStep = SizeEndStep(animationManager, startSize, endSize, callback, 0)
                        animators[1] = AnimatorFactory.create(secondPhase, sizeStep, FinishStep(callback, 0), sizeEndStep, 36)
                        val luminance = spec.luminance
                        animators[2] = AnimatorFactory.create(
                            AnimationPhase.SHOW_LUMINANCE,
                            LuminanceStep(animationManager, luminance, 1),
                            null,
                            LuminanceEndStep(luminance, 0, animationManager),
                            44
                        )
                        animators[0]?.start()
                        animators[2]?.start()
                    }
                    2 -> animationManager.showPhase(AnimationPhase.SHOW_LUMINANCE, callback)
                    3 -> animationManager.showPhase(AnimationPhase.SHOW_LUMINANCE_LONG, callback)
                    4 -> animationManager.showPulse(callback, false)
                    5 -> animationManager.showPulse(callback, true)
                    else -> throw NoWhenBranchMatchedException()
                }
                // Marked shown as soon as the animations are dispatched, before any of them has
                // finished.
                effect.isShown = true
            }
            16 -> {
                (container as RestrictionUpdateCallback).onTaskDone(cache)
            }
            17 -> {
                val processor = container as o6.d_2
                val id = cache as w6.j_2
                // The listener list is walked while holding processor.k, so code that also locks
                // that object cannot change the list mid-iteration. Each listener gets the id with
                // false.
                synchronized(processor.k) {
                    @Suppress("UNCHECKED_CAST")
                    for (listener in processor.j as ArrayList<o6.b_2>) {
                        listener.d(id, false)
                    }
                    Unit
                }
            }
            18 -> {
                val workerWrapper = container as o6.s_2
                val innerFuture = cache as n9.a_2
                // The inner future is cancelled with interruption only when the wrapper's state is
                // of the checked type; otherwise it is left running.
                if (workerWrapper.D.a is y6.a_2) {
                    innerFuture.cancel(true)
                }
            }
            19 -> {
                (container as RoundedCornerRecyclerView).setVerticalScrollBarBottomInsetPx((cache as IntSupplier).asInt)
            }
            20 -> {
                val pririDexCoverScreenService = container as PririDexCoverScreenService
                val pririDexEvent = cache as PririDexEvent
                val eventIntent = Intent("com.samsung.android.sm.ACTION_POWER_SHARE_EVENT")
                eventIntent.putExtra("event", pririDexEvent)
                eventIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // setPackage limits delivery to receivers in this app's own package.
                eventIntent.setPackage(pririDexCoverScreenService.getPackageName())
                pririDexCoverScreenService.sendBroadcast(eventIntent)
            }
            21 -> {
                val pririDexSubDisplayService: PririDexSubDisplayService = container as PririDexSubDisplayService
                val pririDexEvent: PririDexEvent = cache as PririDexEvent
                val intent = Intent("com.samsung.android.sm.ACTION_POWER_SHARE_START_COVER_SCREEN")
                intent.putExtra("event", pririDexEvent)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.setPackage(pririDexSubDisplayService.service.packageName)
                val serviceContext = pririDexSubDisplayService.service
                val coverDisplay =
                    (serviceContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager)
                        .getDisplays("com.samsung.android.hardware.display.category.BUILTIN")[1]
                val options = ActivityOptions.makeBasic()
                // launchDisplayId makes the activity open on that display instead of the one the
                // service context belongs to.
                options.launchDisplayId = coverDisplay.displayId
                serviceContext.startActivity(intent, options.toBundle())
            }
            22 -> {
                val limiter = container as nk.b_2
                val token = cache as o6.j_2
                (limiter.c as ke.p_2).k(token, 3)
            }
            23 -> {
                val stateHolder: SharedStateHolder = container as SharedStateHolder
                val rebootReason = cache as String
                val wakeLock = stateHolder.container as PowerManager.WakeLock
                // Checked first, because releasing a reference-counted wake lock that is not held
                // throws.
                if (wakeLock.isHeld) {
                    wakeLock.release()
                }
                // The optional listener runs before the reboot call, since that call does not
                // return normally once the reboot proceeds.
                val onRebootListener = stateHolder.data as Runnable?
                onRebootListener?.run()
                val powerManager = stateHolder.cache as PowerManager
                powerManager.reboot(rebootReason)
                Unit
            }
            24 -> {
                PackageTools.process(container as PackageTools, cache as String)
            }
            25 -> {
                val settingsActivity = container as GlanceSettingsBaseActivity
                val bottomBar = cache as ButtonBarHolder
                val settingList: RoundedCornerNestedScrollView? = settingsActivity.getNestedScrollView()
                // Only when the activity has its scroll view: the bottom bar is bound to it, and
                // its fading edge is extended by the navigation-bar extra height.
                if (settingList != null) {
                    FloatingBottomAttacher.bindScrollableView(bottomBar, settingList, true)
                    val navigationBarHeight =
                        settingsActivity.resources.getDimensionPixelSize(R.dimen.sesl_fading_edge_on_navi_bar_extra_bottom_height)
                    settingList.setFadingEdgeState(FadingEdgeCustom(navigationBarHeight))
                }
            }
            26 -> {
                val settingsActivity = container as GlanceSettingsBaseActivity
                val insets: Insets = cache as Insets
                val findFragmentById = settingsActivity.supportFragmentManager.findFragmentById(R.id.preview_frame)
                val widgetPreviewFragment = findFragmentById as? PreviewFragment
                if (widgetPreviewFragment != null) {
                    val view = widgetPreviewFragment.view
                    if (view != null) {
                        val bottomNavigationPaddingView = view.findViewById<View>(R.id.bottom_padding_navigation)
                        if (bottomNavigationPaddingView != null) {
                            // The bottom padding view is made visible and sized to the bottom
                            // inset, so preview content clears the navigation bar.
                            bottomNavigationPaddingView.visibility = View.VISIBLE
                            val bottomParams = bottomNavigationPaddingView.layoutParams
                            if (bottomParams != null) {
                                bottomParams.height = insets.bottom
                            }
                            bottomNavigationPaddingView.setLayoutParams(bottomParams)
                        }
                    }
                }
                if (widgetPreviewFragment != null) {
                    val view = widgetPreviewFragment.view
                    if (view != null) {
                        val paddingView = view.findViewById<View>(R.id.widget_preview_top_padding)
                        if (paddingView != null) {
                            val layoutParams = paddingView.layoutParams
                            val appBarLayout = settingsActivity.appBar
                            // The top padding is matched to the app bar's value and updated only
                            // when it differs, so an unchanged height triggers no relayout.
                            if (appBarLayout != null && (layoutParams == null || layoutParams.height != appBarLayout.S.toInt())) {
                                if (layoutParams != null) {
                                    layoutParams.height = appBarLayout.S.toInt()
                                }
                                paddingView.setLayoutParams(layoutParams)
                            }
                        }
                    }
                }
                Unit
            }
            27 -> {
                val widgetSettingsActivity: SMComplexWidgetSettingsActivity = container as SMComplexWidgetSettingsActivity
                val view = cache as View
                // The title view must exist in the given view, or !! throws NullPointerException.
                val usageSpinnerTitle = view.findViewById<View>(R.id.usage_option_spinner_title)!!
                val usageSpinnerHeight = usageSpinnerTitle.height
                val spinnerDropPadding: Int = widgetSettingsActivity.settingsContext.resources.getDimensionPixelOffset(
                    androidx.appcompat.R.dimen.sesl_menu_popup_top_padding
                )
                val spinnerItemPadding: Int = widgetSettingsActivity.settingsContext.resources.getDimensionPixelOffset(
                    R.dimen.winset_list_textview_padding_vertical
                )
                // The drop-down is lifted by the title height plus the popup and item paddings.
                // For example, 60 + 8 + 12 = 80 gives a vertical offset of -80.
                val verticalOffset = spinnerItemPadding + (spinnerDropPadding + usageSpinnerHeight)
                val horizontalOffset = widgetSettingsActivity.settingsContext.resources.getDimensionPixelOffset(
                    R.dimen.widget_settings_dropdown_horizontal_offset
                )
                widgetSettingsActivity.usageOptionSpinner.setDropDownVerticalOffset(-verticalOffset)
                // The negative horizontal offset moves the drop-down toward the start edge in
                // left-to-right layouts.
                widgetSettingsActivity.usageOptionSpinner.setDropDownHorizontalOffset(-horizontalOffset)
            }
            28 -> {
                val listeners = container as List<*>
                val tracker = cache as u6.e_2
                // Each listener receives the same value from the tracker, in list order, and each
                // must be a t6.b_2 or the cast throws.
                for (listener in listeners) {
                    (listener as t6.b_2).a(tracker.e)
                }
            }
            else -> {
                val aboutActivity = container as AboutActivity
                val insets = cache as Insets?
                aboutActivity.usesAppTheme = aboutActivity.isAppThemeUsed()
                val emptyView = aboutActivity.findViewById<View>(R.id.empty_view)
                if (insets != null && emptyView != null) {
                    val headerHeight = aboutActivity.headerView.height
                    val rootContent = aboutActivity.rootContent
                    var actionBarSize = 0
                    if (rootContent != null) {
                        val typedValue = TypedValue()
                        if (rootContent.context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                            actionBarSize = TypedValue.complexToDimensionPixelSize(
                                typedValue.data,
                                rootContent.context.resources.displayMetrics
                            )
                        }
                    }
                    // The top space is at least the header height. Without the app theme, the
                    // action bar plus the status inset competes with it: header 300, action bar
                    // 168 and inset 80 gives max(300, 248) = 300, and adding a 48 px bottom inset
                    // gives 348.
                    val topHeight =
                        maxOf(headerHeight, actionBarSize + if (aboutActivity.usesAppTheme) 0 else insets.top)
                    val layoutParams = emptyView.layoutParams
                    layoutParams.height = (if (!aboutActivity.usesAppTheme) insets.bottom else 0) + topHeight
                    emptyView.layoutParams = layoutParams
                    // With the app theme, the insets go onto the root layout's padding instead of
                    // into the empty view's height. The vertical padding is halved on newer UI
                    // library versions.
                    if (aboutActivity.usesAppTheme) {
                        val rootLayout =
                            aboutActivity.findViewById<RoundedCornerLinearLayout>(R.id.dc_app_compat_root)!!
                        var verticalPadding = aboutActivity.resources.getDimensionPixelSize(
                            R.dimen.floating_appbar_custom_layout_padding_top_bottom
                        )
                        if (GlanceHelper.isSeslAtLeast180000()) {
                            verticalPadding /= 2
                        }
                        rootLayout.setPadding(
                            rootLayout.paddingLeft,
                            insets.top + verticalPadding,
                            rootLayout.paddingRight,
                            insets.bottom
                        )
                    }
                    // Nothing is laid out again when the insets or the empty view are null; only
                    // the theme flag changes.
                    aboutActivity.rootContent.requestLayout()
                    Unit
                }
            }
        }
    }
}
