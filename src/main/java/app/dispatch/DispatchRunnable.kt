/*
 * Maps an integer kind to one deferred action on a target object, casting the target to the type
 * that branch expects, so pairing a kind with the wrong target fails with ClassCastException only
 * when run. Most branches forward to a single call on the target, such as an invalidate, a layout
 * request or a static helper. Kinds 0, 22, 24 and 25 carry their own logic. Kind 0 decides whether
 * a ConstraintTrackingWorker hands off to a named worker, and registers a second DispatchRunnable
 * of kind 1, aimed at the job it builds, as a listener on the worker's w. Instances keep no state
 * beyond kind and target.
 */
package app.dispatch

import android.net.Uri
import android.os.Trace
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import androidx.activity.k_2
import androidx.activity.l_2
import androidx.activity.m_2
import androidx.core.widget.NestedScrollView
import androidx.picker.loader.select.SelectableItem
import androidx.picker.widget.d_2
import androidx.picker.widget.h
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.z1_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import issuehistory.CareReportHistoryDao
import app.melvotia.MelvoTiaPrefs
import app.battery2.JalviBexViewModel
import app.battery2.BatteryStatsViewModel
import app.care.CareReportViewModel
import app.care.StatusEvent
import app.compat.DcFeatureConfig
import app.format.concatThreeStrings
import app.feature.JalviBexUtil
import app.performance.PrefsHelper
import settings.JalviBexSettings
import app.scroll.BaseFragmentSwitchingActivity
import app.summary.CareReportSummary
import text.DebugInfoFormatter
import app.toggle.BaseToggleProcessor
import app.widget.SMWidgetUtils
import com.airbnb.lottie.e0_2
import com.airbnb.lottie.x_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.samsung.android.sm.cleaner.scpm.ScpmSdkCManager
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout
import com.samsung.android.sm.common.visualeffect.progress.ProgressBar
import com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActivity
import app.ui.b0_2
import app.ui.g1_2
import platform.ComposeHostView
import n6.d0_2
import n6.o_2
import scoreboard.AutoFixFragment
import vo.d1_2
import vo.v0_2
import java.io.ByteArrayInputStream

// Runs one of several small tasks against the target object; kind selects which one.
class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
        val constraintTrackingWorker = target as ConstraintTrackingWorker
        // The delegate is looked up only while w.a is not a FutureCancellation; otherwise the
        // branch does nothing and w is left untouched.
        if (constraintTrackingWorker.w.a !is futures.FutureCancellation) {
            val value = constraintTrackingWorker.b.b.a["androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"]
            val str: String? = if (value is String) value else null
            val logger2 = o_2.d()
            // A missing argument, a non-String value and an empty string are handled alike: w is
            // completed with a new n6.j_2 and nothing is delegated.
            if (str == null || str.length == 0) {
                val message = "No worker to delegate to."
                logger2.b(WorkerTags.TAG, message)
                constraintTrackingWorker.w.i(n6.j_2())
            } else {
                val delegateWorker = d0_2.a(constraintTrackingWorker.a, str, constraintTrackingWorker.t)
                // x is assigned before the null check, so it reflects this lookup even when the
                // lookup returned null.
                constraintTrackingWorker.x = delegateWorker
                if (delegateWorker != null) {
                    val workManager = o6.n_2.A0(constraintTrackingWorker.a)
                    val workSpecDao = workManager.i.t()
                    val uuid = constraintTrackingWorker.b.a.toString()
                    val workSpec = workSpecDao.l(uuid)
                    // No work spec is stored under this worker's id, so w is completed with n6.j_2
                    // without building a tracker.
                    if (workSpec == null) {
                        constraintTrackingWorker.w.i(n6.j_2())
                    } else {
                        // Touches the tracker class so its static state is set up first.
                        bk.c_2.c
                        val constraintsTracker = bk.c_2(workManager.p)
                        val dispatcher = workManager.j.c as v0_2
                        val job = s6.j_2.a(constraintsTracker, workSpec, dispatcher, constraintTrackingWorker)

                        val executor = x6.j_2()
                        constraintTrackingWorker.w.a(DispatchRunnable(1, job), executor)
                        // When p reports the constraints met, the delegate is started and its
                        // future gets a TaskRunnable of kind 0 on b.d; otherwise w gets n6.k_2
                        // after the retry log.
                        if (constraintsTracker.p(workSpec)) {
                            logger2.a(WorkerTags.TAG, "Constraints met for delegate " + str)
                            try {
                                val future = constraintTrackingWorker.x!!.b()
                                future.a(TaskRunnable(0, constraintTrackingWorker, future), constraintTrackingWorker.b.d)
                            } catch (th: Throwable) {
                                val str2 = WorkerTags.TAG
                                val str3 = concatThreeStrings("Delegated worker ", str, " threw exception in startWork.")
                                // The stack trace is logged only when the logger's level is at
                                // most 3, which is Log.DEBUG.
                                if (logger2.a <= 3) {
                                    Log.d(str2, str3, th)
                                }
                                // v is read under the lock u. When it is true, w gets n6.k_2 after
                                // the "Retrying" log; otherwise it gets n6.j_2.
                                synchronized(constraintTrackingWorker.u) {
                                    if (constraintTrackingWorker.v) {
                                        val message2 = "Constraints were unmet, Retrying."
                                        logger2.a(str2, message2)
                                        constraintTrackingWorker.w.i(n6.k_2())
                                    } else {
                                        constraintTrackingWorker.w.i(n6.j_2())
                                    }
                                }
                            }
                        } else {
                            val message3 = "Constraints not met for delegate " + str + ". Requesting retry."
                            logger2.a(WorkerTags.TAG, message3)
                            constraintTrackingWorker.w.i(n6.k_2())
                        }
                    }
                } else {
                    val message4 = "No worker to delegate to."
                    logger2.a(WorkerTags.TAG, message4)
                    constraintTrackingWorker.w.i(n6.j_2())
                }
            }
        }
            }
            1 -> {
        val impl = target as d1_2
        impl.b(null)
            }
            2 -> {
        val event = target as l_2
        event.invalidateMenu()
            }
            3 -> {
        val event = target as l_2
        val msg = event.b
        // The stored runnable runs once and is then cleared, so a later run of this kind on the
        // same target does nothing.
        if (msg != null) {
            msg.run()
            event.b = null
        }
            }
            4 -> {
        m_2.a(target as m_2)
            }
            5 -> {
        val view = target as NestedScrollView
        view.invalidate()
            }
            6 -> {
        val seekHoverListener = target as h
        seekHoverListener.Y2.f()
            }
            7 -> {
        val recyclerView = target as d_2
        val sortedApps = ArrayList<SelectableItem>()
        val tileSampleDataProviderObsService = recyclerView.b3
        // Only a5.c_2 entries with a non-null c are kept, in their original order. An all-filtered
        // list is still passed to reset below.
        for (listItem in tileSampleDataProviderObsService.c) {
            if (listItem is a5.c_2) {
                val selectableItem = listItem.c
                if (selectableItem != null) {
                    sortedApps.add(selectableItem)
                }
            }
        }
        val securityTaskDetailsViewModel = recyclerView.c3
        val parsedString = securityTaskDetailsViewModel.b
        // When c3.b is null, the collected items are dropped.
        if (parsedString != null) {
            parsedString.reset(sortedApps)
        }
            }
            8 -> {
        val recyclerView = target as RecyclerView
        recyclerView.invalidate()
            }
            9 -> {
        val listFilterHelper = target as z1_2
        listFilterHelper.t(0)
            }
            10 -> {
        val relativeLayout = target as RoundedCornerRelativeLayout
        relativeLayout.setPressed(false)
            }
            11 -> {
        val autoFixFragment = target as AutoFixFragment
        val autoFixViewModel = autoFixFragment.viewModel
        // StatusEvent(5, 0) is emitted before the fix starts, and runningItems is replaced with
        // the result of startItems.
        autoFixViewModel.events.k(StatusEvent(5, 0))
        autoFixViewModel.runningItems = autoFixViewModel.startItems(32671)
        // The status event and runningItems are already set before a missing mQualeRel throws.
        val optimizationItemManager = autoFixViewModel.mQualeRel
            ?: throw UninitializedPropertyAccessException("lateinit property mQualeRel has not been initialized")
        optimizationItemManager.fix(3000)
            }
            12 -> {
        o7.g_2.b(target as ByteArrayInputStream)
            }
            13 -> {
        val lottieDrawable = target as x_2
        val semaphore = lottieDrawable.Z
        val render = lottieDrawable.D
        if (render != null) {
            try {
                semaphore.acquire()
                render.r(lottieDrawable.b.a())
            } catch (e: InterruptedException) {
                // Interrupted while waiting; the permit is released below.
            } finally {
                semaphore.release()
            }
        }
            }
            14 -> {
        val lottieAnimationView2 = target as e0_2
        lottieAnimationView2.c()
            }
            15 -> {
        MaterialButton.a(target as MaterialButton)
            }
            16 -> {
        val textInputLayout = target as com.google.android.material.textfield.c_2
        textInputLayout.s(true)
            }
            17 -> {
        val autoCompleteTextView = target as com.google.android.material.textfield.i_2
        val popupShowing = autoCompleteTextView.h.isPopupShowing
        // The popup state is read once and used both for s and for m, so the two cannot disagree
        // within this run.
        autoCompleteTextView.s(popupShowing)
        autoCompleteTextView.m = popupShowing
            }
            18 -> {
        val textInputLayout2 = target as TextInputLayout
        textInputLayout2.t.requestLayout()
            }
            19 -> {
        ScpmSdkCManager.runResetTokenAndRetry(target as ScpmSdkCManager)
            }
            20 -> {
        ProgressBar.updateFrame(target as ProgressBar)
            }
            21 -> {
        val scpmAppIssueActivity = target as ScpmAppIssueActivity
        val type = ScpmAppIssueActivity.DEFAULT_ISSUE_TYPE
        scpmAppIssueActivity.executeSelectedFixes(false)
            }
            22 -> {
        val carePresenter = target as CareReportViewModel
        val liveData = carePresenter.summaryLiveData
        val repository = carePresenter.repository

        try {
            val care = repository.source as CareReportHistoryDao
            val ctx = care.context
            // Right after an automatic reset, report the reset state instead of the issue count.
            val melvoTiaPrefs = MelvoTiaPrefs(ctx)
            // Both conditions must hold. With the flag true but a last reset time of 0, the
            // history path below runs instead.
            val justReset = PrefsHelper.getInstance(ctx).prefs.getBoolean(
                "key_auto_reset_time_updated",
                false
            ) && melvoTiaPrefs.getLastResetTime() > 0L

            val summary = CareReportSummary()
            if (justReset) {
                summary.state = 1008
                summary.hasData = true
            } else {
                // An empty history leaves the summary at its defaults, with hasData not set.
                val appIssueHistory = repository.getAppIssueHistory()

                if (!appIssueHistory.isEmpty()) {
                    summary.hasData = true

                    val mostProbableCareState = CareReportViewModel.mostProbableCareState(appIssueHistory)
                    if (mostProbableCareState != 1008) {
                        // appCount is the number of distinct history entries by equality; for
                        // state 1008 it is left at its default.
                        summary.appCount = HashSet(appIssueHistory).size
                    }
                    summary.state = mostProbableCareState
                }
            }

            Log.i("DC.CareReportViewModel", "setCareReportSummaryLiveData: $summary")
            // The summary is posted on every path. Any exception, including a failed cast of the
            // source, posts a default CareReportSummary instead.
            liveData.i(summary)
        } catch (e: Exception) {
            Log.e("DC.CareReportViewModel", "Failed to load care report data", e)
            liveData.i(CareReportSummary())
        }
            }
            23 -> {
        val cts = target as ComposeHostView
        // N0 is cleared before the event check, so it stays false even when the branch then
        // throws.
        cts.N0 = false
        val motionEvent = cts.F0!!
        // Any stored event other than ACTION_HOVER_EXIT throws, and a null F0 fails
        // on the assertion, after N0 has already been cleared.
        if (motionEvent.actionMasked == MotionEvent.ACTION_HOVER_EXIT) {
            cts.H(motionEvent)
        } else {
            throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
        }
            }
            24 -> {
        val androidComposeView = target as b0_2
        Trace.beginSection("measureAndLayout")
        // Each trace section is closed in finally, so begin and end stay paired even when the
        // wrapped call throws.
        try {
            androidComposeView.a.u(true)
        } finally {
            Trace.endSection()
        }
        Trace.beginSection("checkForSemanticsChanges")
        try {
            androidComposeView.d()
        } finally {
            Trace.endSection()
        }
        // S is cleared only after both calls return; if either throws, it stays true.
        androidComposeView.S = false
            }
            25 -> {
        val jalviBexVm = target as JalviBexViewModel
        val context = jalviBexVm.context

        val protection = JalviBexSettings.provider.current()
        if (protection is JalviBexUtil) {
            val currentMode = protection.getProtectBatteryValue(context)

            val currentAdaptive = Settings.Global.getInt(context.contentResolver, "adaptive_protection_current_switch_value", 0)
            // When "user.owner" is not enabled, only a positive adaptive value is changed, and it
            // is set to -1; a value of 0 or below is left alone.
            if (!DcFeatureConfig.isPropertyEnabled("user.owner")) {
                if (currentAdaptive > 0) {
                    Log.i("DC.JalviBexUtil", "Multi-user entry: change adaptive switch value to user-changed off")
                    JalviBexUtil.setAdaptiveSwitchValue(context, -1)
                }
            }
            else if (currentMode == 1 || currentMode == 2) {
                Log.i("DC.JalviBexUtil", "Adaptive UI is hidden in MAXIMUM/LTC, skip.")
            }
            // Main switch OFF + previous was MAXIMUM → adaptive options hidden, skip sync
            else if (currentMode == 0 && JalviBexUtil.getPreviousMode(context) == 1) {
                Log.i("DC.JalviBexUtil", "Main switch OFF + previous was MAXIMUM: adaptive options hidden, skip.")
            }
            else {
                val mode = protection.getProtectBatteryValue(context)
                val prevMode = JalviBexUtil.getPreviousMode(context)
                // Example: mode 4 with any previous mode gives 1; mode 3 with previous mode 4
                // gives 1; mode 3 with previous mode 0 gives 0.
                val targetAdaptive = if (mode == 4 || prevMode == 4) 1 else 0
                // The setting is written only when it differs from the target, so repeated runs
                // with unchanged modes write nothing.
                if (currentAdaptive != targetAdaptive) {
                    Log.i("DC.JalviBexUtil", DebugInfoFormatter.formatCounts(currentMode, JalviBexUtil.getPreviousMode(context), "syncAdaptiveSwitchIfNeeded: currentMode=", ", prevMode=", ", currentAdaptive=").append(currentAdaptive).append(", targetAdaptive=").append(targetAdaptive).toString())
                    JalviBexUtil.setAdaptiveSwitchValue(context, targetAdaptive)
                }
            }
        }

        val state = JalviBexSettings.getProtectionState(context)

        // The protection state is read after any adaptive write above, so the posted value
        // reflects that write.
        jalviBexVm.liveData.i(state)
            }
            26 -> {
        BatteryStatsViewModel.applyPowerModeUpdate(target as BatteryStatsViewModel)
            }
            27 -> {
        val fragment = target as BaseFragmentSwitchingActivity
        SMWidgetUtils.startWidgetService(fragment, "com.samsung.android.sm.ACTION_UPDATE_ALL_GLANCE_WIDGETS")
            }
            28 -> {
        val phase = target as BaseToggleProcessor
        // A null observer in notifyChange means no observer is excluded from the notification.
        phase.context.contentResolver.notifyChange(Uri.parse(phase.uri), null)
            }
            29 -> {
        app.restrict.BatteryStatsViewModel.applyPendingPowerMode(target as app.restrict.BatteryStatsViewModel)
            }
            else -> {
        // Every kind outside 0 to 29 ends up here.
        val restrictionPolicy = target as g1_2
        // c is cleared before the checks below, whatever branch they take.
        restrictionPolicy.c = false
        val behavior = restrictionPolicy.e as SideSheetBehavior<*>
        val viewDragHelper = behavior.x
        // When a drag helper exists and f() returns true, a is called with b. Otherwise s is
        // called with b only when w equals 2; any other w does nothing further.
        if (viewDragHelper != null && viewDragHelper.f()) {
            restrictionPolicy.a(restrictionPolicy.b)
        } else if (behavior.w == 2) {
            behavior.s(restrictionPolicy.b)
        }
            }
        }
    }
}
