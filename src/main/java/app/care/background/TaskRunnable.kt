/*
 * Runs one of twenty-nine small jobs as a Runnable, chosen by the integer kind given at
 * construction, on the payload stored beside it. run() branches on kind and casts payload to the
 * type that branch expects, so a payload of the wrong type throws ClassCastException. Kinds 0 to
 * 28 have their own branches and any other value falls to the StatusFragment branch. The secondary
 * constructor ignores its variant argument and always selects kind 8. Most branches forward one
 * call; the longer ones flush queued log lines, diff content-capture nodes and step spring
 * animations by one frame.
 */
package app.care.background

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Icon
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Choreographer
import android.view.MotionEvent

import androidx.appcompat.widget.SeslSwitchBar
import androidx.fragment.app.FragmentActivity
import androidx.picker.eyeDropper.SeslEyeDropperActivity
import androidx.work.CoroutineWorker

import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.samsung.android.lool.R
import com.samsung.android.sm.battery.ui.graph.AppUsageDetailActivity
import com.samsung.android.sm.external.elderly.ShortcutAndTileHelperActivity
import com.samsung.android.sm.iafd.dialog.AppErrorDialogActivity
import com.samsung.android.sm.priridex.ui.PririDexSubActivity
import com.samsung.android.sm.score.ui.ScoreBoardActivity
import com.samsung.android.sm.notification.StorageLowHandleService

import app.dashboard.AutoFixFragment
import app.dashboard2.CareReportViewModel
import app.dashboard2.ScoreResult
import app.common.ui.FloatingBottomLayoutAttacher
import app.quicktile.TileController
import app.issuehistory.IssueHistoryFragment
import app.selection.SelectModeCallback
import app.snackbar.SnackbarShowRunnable
import app.snackbar.SnackbarHelper
import app.util.AppRestrictionLogManager
import dashboard.model.CareReportSummaryData
import app.constants.SmConstants
import app.nudge.BatterySavingPreferenceFragment
import app.battery.rut.RutUtils
import app.dc.iafd.IafdDbManager
import app.dc.iafd.MigrationChecker
import priridex.PririDexDialogFragment
import app.privoro.analysis.StatusFragment
import app.ui.animation.RamManager
import app.battery.usage2.LastChargeGraphView
import app.battery.usage2.BatteryLabelRenderer
import app.battery.usage2.UiTaskRunnable
import app.testmenu.ManageFragment
import futures.FutureCancellation

import platform.AnimationSet
import platform.SemanticsHost
import platform.SideSheetHolder

import capture.ContentCaptureChecker
import capture.ContentCaptureEvent
import capture.ContentCaptureEventType

import spring.AnimatedItem
import spring.DurationScaleListener
import spring.FrameHandler
import spring.SpringItem

import frame.FrameCallbackTask

import eyedropper.EyeDropperRunnable

import java.util.ArrayList
import java.util.HashSet

/**
 * Runnable that performs one of several small tasks, chosen by [kind],
 * on the object passed as [payload].
 */
class TaskRunnable(
    val kind: Int,
    val payload: Any?
) : Runnable {

    /**
     * Always builds the SnackbarHelper kind, 8.
     */
    constructor(task: SnackbarHelper?, variant: Int) : this(8, task)

    /**
     * Each branch reads only its own payload and the objects reached from it; the branches share
     * no state through this class, so running the same instance twice repeats the same job.
     */
    override fun run() {
        when (kind) {
            0 -> { // AutoFixFragment
                // The status value is written to the view model before hasIssues and fix are
                // called, so the new status is already set when the fix starts.
                val vm = (payload as AutoFixFragment).viewModel
                vm.statusLiveData.value = ScoreResult(5, 0)
                vm.hasPendingFix = vm.hasIssues(32671)
                vm.qualeRel.fix(3_000)
            }
            1 -> { // AnimationSet — send the pending ACTION_HOVER_EXIT event.
                val animationSet = payload as AnimationSet
                // The pending flag is cleared before the null check and the action check, so it is
                // already false even when either of them throws.
                animationSet.isHoverExitPending = false
                // Throws NullPointerException if no hover event was stored. The check then throws
                // IllegalStateException unless the action is ACTION_HOVER_EXIT.
                val e = animationSet.lastHoverEvent!!
                check(e.actionMasked == MotionEvent.ACTION_HOVER_EXIT) { "The ACTION_HOVER_EXIT event was not cleared." }
                animationSet.sendHoverEvent(e)
            }
            2 -> { // SemanticsHost — measure and layout, then check for semantics changes.
                val host = payload as SemanticsHost
                // Each step sits in its own trace section closed in finally, so sections stay
                // balanced even when a step throws; pendingSemantics is cleared only after both
                // steps finish without throwing.
                Trace.beginSection("measureAndLayout")
                try {
                    host.owner.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    host.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                host.pendingSemantics = false
            }
            3 -> { // SelectModeCallback — re-apply select mode.
                val host = (payload as SelectModeCallback).host
                // Passing the current select mode back to setSelectMode makes the host apply that
                // mode again without changing its value.
                host.setSelectMode(host.getSelectMode())
            }
            4 -> { // SideSheetHolder — keep settling, or apply the target state.
                val holder = payload as SideSheetHolder
                // The posted flag is cleared first, so it is already false when retry is called
                // below.
                holder.isPosted = false
                val sheetBehavior = holder.sheet as SideSheetBehavior<*>
                val viewDragHelper = sheetBehavior.x
                // ViewDragHelper.continueSettling returns true while the settle animation still
                // has distance to cover, so the holder retries the same target; only when settling
                // has stopped, or no drag helper exists, is the w check used to decide whether s
                // applies the target state.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    holder.retry(holder.target)
                } else if (sheetBehavior.w == 2) {
                    sheetBehavior.s(holder.target)
                }
            }
            5 -> { // IssueHistoryFragment
                val fragment = payload as IssueHistoryFragment
                // The !! makes this throw NullPointerException when the fragment has no bottom
                // navigation holder.
                FloatingBottomLayoutAttacher.bindScrollableView(
                    fragment.bottomNavHolder!!,
                    fragment.binding.issueList
                )
            }
            6 -> { // TileController
                (payload as TileController).refresh()
            }
            7 -> { // CareReportViewModel.setCareReportSummaryLiveData
                val vm = payload as CareReportViewModel
                try {
                    // A fresh summary is the fallback: if the care report is not enabled and no
                    // codes are collected, it is passed on with its default fields.
                    val summary = CareReportSummaryData()
                    if (vm.isEnabledNow) {
                        summary.type = 1008
                        summary.isAvailable = true
                    } else {
                        // Example: codes [a, a, b] make the summary available; if resolveCareCode
                        // returns something other than 1008, appNumber becomes 2, the count of
                        // distinct codes, and type takes the resolved value either way.
                        val codes = vm.settings.collectCodes()
                        if (!codes.isEmpty()) {
                            summary.isAvailable = true
                            val reasonType = CareReportViewModel.resolveCareCode(codes)
                            if (reasonType != 1008) {
                                summary.appNumber = HashSet(codes).size
                            }
                            summary.type = reasonType
                        }
                    }
                    // wasEnabled follows isAvailable, so it is true whenever the summary was
                    // marked available by either path.
                    vm.wasEnabled = summary.isAvailable
                    Log.i("DC.CareReportViewModel", "setCareReportSummaryLiveData: $summary")
                    vm.dataStore.i(summary)
                } catch (e: Exception) {
                    Log.e("DC.CareReportViewModel", "Failed to load care report data", e)
                    // Any exception while building the summary still delivers a default summary to
                    // the data store, so observers always receive a value.
                    vm.dataStore.i(CareReportSummaryData())
                }
            }
            8 -> { // SnackbarHelper
                (payload as SnackbarHelper).show()
            }
            9 -> { // SnackbarShowRunnable
                (payload as SnackbarShowRunnable).snackbar.show()
            }
            10 -> { // AppRestrictionLogManager — flush pending lines
                val manager = payload as AppRestrictionLogManager
                try {
                    while (true) {
                        // The pending lines are copied and cleared while lockObject is held, so
                        // other threads can keep queueing lines while the copied batch is written
                        // outside that lock; the block yields null, ending the loop, when nothing
                        // is queued or the log directory is not ready.
                        val batch = synchronized(manager.lockObject) {
                            if (manager.pendingLines.isEmpty() || !manager.logDirReady) {
                                null
                            } else {
                                val lines = ArrayList(manager.pendingLines)
                                manager.pendingLines.clear()
                                lines
                            }
                        } ?: break
                        // fileLock serialises file access separately from lockObject, so append
                        // and trim run without blocking threads that only queue lines.
                        manager.fileLock.lock()
                        try {
                            manager.appendLines(batch)
                            manager.trimLogFile()
                        } catch (e: Exception) {
                            Log.e(
                                "DC.AppRestrictionLogManager",
                                "Flush failed, " + batch.size + " entries lost",
                                e
                            )
                        } finally {
                            manager.fileLock.unlock()
                        }
                    }
                } finally {
                    // The scheduled flag is reset in finally, so it is cleared even when an Error
                    // escapes the loop, because only Exception is caught around the file writes.
                    manager.flushScheduled.set(false)
                }
                // Re-check: new entry may have been appended while we were flushing
                var pending: Boolean
                synchronized(manager.lockObject) {
                    // Example: a line queued after the loop's last empty check but before the flag
                    // was cleared is found here and a new flush is scheduled for it.
                    pending = manager.logDirReady && !manager.pendingLines.isEmpty()
                }
                if (pending) {
                    manager.scheduleFlush()
                }
            }
            11 -> { // SeslSwitchBar — clear foreground drawable.
                val sb = payload as SeslSwitchBar
                sb.setForeground(null)
            }
            12 -> { // ContentCaptureChecker — report disappeared nodes, then send appear events
                val checker = payload as ContentCaptureChecker
                // When the checker is inactive nothing runs and changeCheckPending keeps its
                // value.
                if (checker.isActive()) {
                    val owner = checker.hostView
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        // Layout is forced first so the semantics tree read below reflects the
                        // latest measure and layout pass.
                        owner.measureAndLayout(true)
                        val nodeIds = checker.previousNodeIds
                        val ids = nodeIds.elements
                        val metadata = nodeIds.metadata
                        // Walk the occupied slots of the id set, eight slots per metadata word.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var index = 0
                            while (true) {
                                var slot = metadata[index]
                                if ((slot.inv() shl 7 and slot and -9187201950435737472L)
                                    != -9187201950435737472L
                                ) {
                                    // count is 8 for every word before the last; when index equals
                                    // lastIndex the difference is 0, its inverse is -1, the shift
                                    // gives 1 and count becomes 7.
                                    val count = 8 - ((index - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // The low byte of the metadata word describes the current
                                        // slot, and a value below 128 marks it occupied; shifting
                                        // right by 8 after each slot brings the next slot's byte
                                        // down.
                                        if ((slot and 0xffL) < 128L) {
                                            // Slot j of metadata word index maps to element
                                            // index*8+j, so word 2, slot 3 reads element 19.
                                            val id = ids[(index shl 3) + j]
                                            // A previously known id that is missing from the
                                            // current nodes gets a VIEW_DISAPPEAR event stamped
                                            // with the checker's event time, and a Unit is offered
                                            // to boundsUpdates without suspending.
                                            if (!checker.currentNodes().contains(id)) {
                                                checker.pendingEvents
                                                    .add(
                                                        ContentCaptureEvent(
                                                            id,
                                                            checker.eventTime,
                                                            ContentCaptureEventType.VIEW_DISAPPEAR,
                                                            null
                                                        )
                                                    )
                                                checker.boundsUpdates.trySend(Unit)
                                            }
                                        }
                                        slot = slot shr 8
                                    }
                                    // A word processed with fewer than 8 slots is the last word,
                                    // so the walk ends there.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (index == lastIndex) {
                                    break
                                }
                                index++
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            // Appear events compare the current root node with the stored previous
                            // root, after the disappearances have been queued.
                            checker.sendAppearEvents(owner.semanticsOwner.rootNode(), checker.previousRoot)
                        } finally {
                            Trace.endSection()
                        }
                        // The current nodes become the baseline for the next check, which is why
                        // disappearances and appearances must be computed before this update.
                        val currentNodes = checker.currentNodes()
                        checker.updateNodes(currentNodes)
                        checker.notifyChanges()
                        checker.changeCheckPending = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
            13 -> { // CarouselLayoutManager
                (payload as CarouselLayoutManager).s0()
            }
            14 -> { // SeslEyeDropperActivity — fill a bitmap with black and pick its center pixel
                val activity = payload as SeslEyeDropperActivity
                // The bitmap takes the size of view b and is filled with opaque black, so the
                // colour read from its centre is that fill colour.
                val bitmap = Bitmap.createBitmap(
                    activity.b.width,
                    activity.b.height,
                    Bitmap.Config.ARGB_8888
                )
                Canvas(bitmap).drawColor(-16777216)
                activity.a = bitmap
                // Example: a 1080 by 2340 bitmap gives the centre (540, 1170); centerY reads the
                // height through activity.a, which now holds the same bitmap.
                val centerX = bitmap.width / 2
                val centerY = activity.a.height / 2
                activity.u = activity.a.getPixel(centerX, centerY)
                // The centre coordinates are handed to a runnable posted on view b, so it runs
                // later on that view's message queue rather than here.
                activity.b.post(EyeDropperRunnable(activity, centerX, centerY))
            }
            15 -> { // CoroutineWorker — cancel the job once the future is cancelled
                val worker = payload as CoroutineWorker
                // The job t is cancelled only when the value of u is a FutureCancellation; any
                // other value leaves the job running.
                if (worker.u.value is FutureCancellation) {
                    worker.t.cancel(null)
                }
            }
            16 -> { // BatterySavingPreferenceFragment
                (payload as BatterySavingPreferenceFragment).updateLevel(100)
            }
            17 -> { // IafdDbManager — library init + version migration pass
                val manager = payload as IafdDbManager
                val context = manager.context
                try {
                    Log.i("Dc.IafdDbManager", "iafd_libVersion = 3.0.2")
                    val migrationChecker = MigrationChecker()
                    // The stored version defaults to -1 when absent, so on first run the table
                    // update happens whenever configVersion is above -1; the new version is stored
                    // only after updateIafdTable returns.
                    val prefs = context.getSharedPreferences("iafd_db_pre", Context.MODE_PRIVATE)
                    migrationChecker.preferences = prefs
                    val editor = prefs.edit()
                    if (prefs.getInt("iafd_db_version", -1) < SmConstants.configVersion) {
                        manager.updateIafdTable()
                        editor.putInt("iafd_db_version", SmConstants.configVersion)
                        editor.apply()
                    }
                    // The do_migration flag is written after migrateThirdAppErrorData returns and
                    // before the provider rows are deleted, so a failing delete is logged without
                    // undoing the stored flag.
                    if (migrationChecker.needsMigration()) {
                        manager.migrateThirdAppErrorData()
                        editor.putBoolean("do_migration", true)
                        editor.apply()
                        try {
                            // Each delete targets a path under SmConstants.smUri with no
                            // selection, so every row at that path is removed; if the first delete
                            // throws, the second is skipped.
                            context.contentResolver.delete(
                                SmConstants.smUri.buildUpon()
                                    .appendPath("IAFD_TB").build(), null, null
                            )
                            context.contentResolver.delete(
                                SmConstants.smUri.buildUpon()
                                    .appendPath("ThirdAppError").build(), null, null
                            )
                        } catch (e: Exception) {
                            Log.e("Dc.IafdDbManager", "doMigration has exception", e)
                        }
                    }
                } catch (e: NullPointerException) {
                    Log.e("Dc.IafdDbManager", "doInit", e)
                }
            }
            18 -> { // PririDexDialogFragment — cancel + dismiss
                val fragment = payload as PririDexDialogFragment
                // The dismissing flag is set before dismissAllowingStateLoss, which dismisses even
                // after the host state has been saved.
                fragment._mDismissing = true
                fragment.dismissAllowingStateLoss()
            }
            19 -> { // PririDexSubActivity — finish activity
                (payload as PririDexSubActivity).finish()
            }
            20 -> { // StorageLowHandleService
                StorageLowHandleService.showLowStorageDialog(payload as StorageLowHandleService)
            }
            21 -> { // ShortcutAndTileHelperActivity — pin the settings shortcut unless already pinned
                val activity = payload as ShortcutAndTileHelperActivity
                // With no ShortcutManager the list is not checked and alreadyPinned stays false,
                // so the code goes on to look the manager up again below.
                val sm = activity.getSystemService(ShortcutManager::class.java)
                var alreadyPinned = false
                if (sm != null) {
                    for (si in sm.pinnedShortcuts) {
                        if ("shortcut_id_settings" == si.id) {
                            alreadyPinned = true
                            break
                        }
                    }
                }
                if (!alreadyPinned) {
                    val mgr = activity.getSystemService(ShortcutManager::class.java)
                    // A pin request is made only when the launcher reports pin support; the
                    // shortcut, labelled with the app name and the device-care icon, opens
                    // ScoreBoardActivity with the VIEW action.
                    if (mgr != null && mgr.isRequestPinShortcutSupported) {
                        val builder = ShortcutInfo.Builder(activity, "shortcut_id_settings")
                        builder.setShortLabel(activity.getString(R.string.app_name))
                        builder.setIcon(
                            Icon.createWithResource(
                                activity, R.drawable.ic_quickoption_device_care
                            )
                        )
                        val intent = Intent(
                            activity,
                            ScoreBoardActivity::class.java
                        )
                        intent.action = "android.intent.action.VIEW"
                        mgr.requestPinShortcut(builder.setIntent(intent).build(), null)
                    }
                }
            }
            22 -> { // AppErrorDialogActivity
                (payload as AppErrorDialogActivity).dismissDialog()
            }
            23 -> { // FrameHandler — spring animation frame
                // The handler is taken from the payload's owner, not the payload itself, and all
                // animations in its list are stepped against one uptime sampled once for the
                // frame.
                val handler = (payload as FrameHandler).owner.handler as FrameHandler
                val uptimeMillis = SystemClock.uptimeMillis()
                val itemArray = handler.animations
                val now = SystemClock.uptimeMillis()
                var j = 0
                while (j < itemArray.size) {
                    // Null entries are skipped here and removed later, once listDirty is set, so
                    // the list is not resized while it is being walked by index.
                    val animatedItem = itemArray[j] as AnimatedItem?
                    if (animatedItem != null) {
                        val ignore = handler.delayedStartTimes[animatedItem] as Long?
                        if (ignore == null || ignore < now) {
                            if (ignore != null) {
                                handler.delayedStartTimes.remove(animatedItem)
                            }
                            val lastFrameTime = animatedItem.lastFrameTime
                            // On an item's first frame only the time is recorded and its current
                            // value pushed to the property; no physics step runs yet.
                            if (lastFrameTime == 0L) {
                                animatedItem.lastFrameTime = uptimeMillis
                                animatedItem.setPropertyValue(animatedItem.value)
                            } else {
                                animatedItem.lastFrameTime = uptimeMillis
                                val durationScale = AnimatedItem.currentHandler().durationScale
                                // Elapsed time is divided by the duration scale: 16 ms at scale
                                // 0.5 gives 32 ms; at scale 0 it becomes Int.MAX_VALUE so the
                                // spring advances as far as it can in one step.
                                val deltaMs =
                                    if (durationScale == 0.0f) Int.MAX_VALUE.toLong() else ((uptimeMillis - lastFrameTime) / durationScale).toLong()
                                val springItem = animatedItem as SpringItem
                                var finished: Boolean
                                // An end request snaps straight to the final position, applying
                                // any pending position first, with zero velocity, and marks the
                                // item finished.
                                if (springItem.endRequested) {
                                    if (springItem.pendingPosition != Float.MAX_VALUE) {
                                        springItem.spring.finalPosition = springItem.pendingPosition.toDouble()
                                        springItem.pendingPosition = Float.MAX_VALUE
                                    }
                                    springItem.value = springItem.spring.finalPosition.toFloat()
                                    springItem.velocity = 0.0f
                                    springItem.endRequested = false
                                    finished = true
                                } else {
                                    // A pending position splits the step: half the elapsed time
                                    // runs toward the old target, then the target is replaced and
                                    // the second half runs from that result; 32 ms becomes two 16
                                    // ms steps.
                                    if (springItem.pendingPosition != Float.MAX_VALUE) {
                                        val finalPos = springItem.spring.updateValues(
                                            (deltaMs / 2L),
                                            springItem.value,
                                            springItem.velocity.toDouble()
                                        )
                                        val force = springItem.spring
                                        force.finalPosition = springItem.pendingPosition.toDouble()
                                        springItem.pendingPosition = Float.MAX_VALUE
                                        val finalPos2 = force.updateValues(
                                            (deltaMs / 2L),
                                            finalPos.value,
                                            finalPos.velocity.toDouble()
                                        )
                                        springItem.value = finalPos2.value
                                        springItem.velocity = finalPos2.velocity
                                    } else {
                                        val finalPos3 = springItem.spring.updateValues(
                                            deltaMs,
                                            springItem.value,
                                            springItem.velocity.toDouble()
                                        )
                                        springItem.value = finalPos3.value
                                        springItem.velocity = finalPos3.velocity
                                    }
                                    // The value is clamped to the item's range before the
                                    // threshold test, so a spring aimed outside the range can
                                    // still come to rest at a bound.
                                    springItem.value = springItem.value
                                        .coerceAtLeast(springItem.minValue)
                                        .coerceAtMost(springItem.maxValue)
                                    val force = springItem.spring
                                    // The item finishes only when both the speed and the distance
                                    // to the final position are under the spring's thresholds; it
                                    // then snaps exactly to the final position with zero velocity.
                                    if (!(Math.abs(springItem.velocity) < force.velocityThreshold) ||
                                        !(Math.abs(springItem.value - force.finalPosition.toFloat()) < force.valueThreshold)
                                    ) {
                                        finished = false
                                    } else {
                                        springItem.value = springItem.spring.finalPosition.toFloat()
                                        springItem.velocity = 0.0f
                                        finished = true
                                    }
                                }
                                // This second clamp also covers the end-request branch, so the
                                // value pushed to the property is always within the range.
                                animatedItem.value = animatedItem.value
                                    .coerceAtMost(animatedItem.maxValue)
                                    .coerceAtLeast(animatedItem.minValue)
                                animatedItem.setPropertyValue(animatedItem.value)
                                if (finished) {
                                    animatedItem.endAnimation(false)
                                }
                            }
                        }
                    }
                    j++
                }
                if (handler.listDirty) {
                    // Removal runs from the end toward the start so removing an entry does not
                    // shift entries that are still to be checked.
                    var i = itemArray.size - 1
                    while (i >= 0) {
                        if (itemArray[i] == null) {
                            itemArray.removeAt(i)
                        }
                        i--
                    }
                    // With no animations left, the duration-scale listener is unregistered and
                    // dropped, and no next frame is requested below.
                    if (itemArray.size == 0) {
                        val scaleHolder = handler.scaleListenerHolder
                        ValueAnimator.unregisterDurationScaleChangeListener(scaleHolder.listener as DurationScaleListener)
                        scaleHolder.listener = null
                    }
                    handler.listDirty = false
                }
                // While any animation remains, the next frame callback is posted, so stepping
                // repeats each frame until the list empties.
                if (itemArray.size > 0) {
                    val choreographerHolder = handler.choreographerHolder
                    val frameRunnable = handler.frameRunnable
                    (choreographerHolder.choreographer as Choreographer)
                        .postFrameCallback(FrameCallbackTask(1, frameRunnable))
                }
            }
            24 -> { // RamManager — notify bounds listeners
                val ramManager = payload as RamManager
                @Suppress("UNCHECKED_CAST")
                val listeners = ramManager.listeners as ArrayList<(RectF) -> Unit>
                // Every listener receives the same bounds object; updatePending is cleared only
                // after all listeners have returned.
                for (listener in listeners) {
                    listener.invoke(ramManager.bounds as RectF)
                }
                ramManager.updatePending = false
            }
            25 -> { // AppUsageDetailActivity
                val detailActivity = payload as AppUsageDetailActivity
                // The !! makes this throw NullPointerException when the activity has no floating
                // navigation.
                FloatingBottomLayoutAttacher.bindScrollableView(detailActivity.floatingNavigation!!, detailActivity.scrollView)
            }
            26 -> { // LastChargeGraphView — refresh chart labels
                val view = payload as LastChargeGraphView
                val context = view.appContext
                val rendererXAxis = view.chart.rendererXAxis
                if (rendererXAxis is BatteryLabelRenderer) {
                    rendererXAxis.data = view.graphData
                    // Hidden labels give empty text; a positive remainingTime formats timeLeft
                    // into the battery_graph_left string; otherwise remainingTime itself is
                    // formatted without that string.
                    val estimateText: String? = if (view.hideLabels) {
                        ""
                    } else if (view.remainingTime > 0) {
                        context.getString(
                            R.string.battery_graph_left,
                            RutUtils.getRemainingTimeText(context, view.timeLeft)
                        )
                    } else {
                        RutUtils.getRemainingTimeText(context, view.remainingTime)
                    }
                    // The power-saving label is shown only when labels are visible and
                    // remainingTime is positive; in every other case it is empty.
                    val psmText: String? =
                        if (!view.hideLabels && view.remainingTime > 0) RutUtils.getRemainingTimeText(context, view.psmRemainingTime) else ""
                    rendererXAxis.estimateLabel = estimateText ?: ""
                    rendererXAxis.psmLabel = psmText ?: ""
                    rendererXAxis.leftAligned = view.isLeftAligned
                }
                // The chart is redrawn even when its X-axis renderer is not a BatteryLabelRenderer
                // and no labels were changed.
                view.chart.invalidate()
            }
            27 -> { // ManageFragment.showMenuItem
                ManageFragment.showMenuItem(payload as ManageFragment)
            }
            28 -> { // FragmentActivity — clearApplicationUserData
                val activity = payload as FragmentActivity
                (activity.getSystemService("activity") as ActivityManager?)?.clearApplicationUserData()
            }
            else -> { // StatusFragment — build the status dump and show it on the UI thread
                // This branch runs for every kind not listed above, so an unexpected kind casts
                // its payload to StatusFragment.
                val fragment = payload as StatusFragment
                val statusDump = fragment.statusSource.buildStatusDump()
                // An empty dump text is replaced by the unavailable string, so the UI task always
                // receives non-empty text from one source or the other.
                val dump: String = if (statusDump.text.isEmpty())
                    fragment.getString(R.string.sc_status_dump_unavailable)
                else
                    statusDump.text
                // The UI task is queued only when the fragment is attached to an activity;
                // otherwise the built dump is discarded.
                if (fragment.activity != null) {
                    fragment.activity!!.runOnUiThread(UiTaskRunnable(7, fragment, dump))
                }
            }
        }
    }
}
