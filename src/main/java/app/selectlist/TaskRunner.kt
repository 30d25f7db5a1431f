/*
 * Packs many unrelated deferred actions into one Runnable. kind picks a branch of run, and target
 * is cast to the type that branch expects, so the two must be built to match or the cast throws
 * ClassCastException. Most branches make one call on the target. Larger ones report
 * content-capture ids that disappeared, flush a restriction log in batches, initialise and migrate
 * a database, step spring animations by one frame and rebuild chart labels. Kind 28 and every
 * unmatched kind query anomaly lists and pass the result back through runOnUiThread.
 */
package app.selectlist

import anomaly.display.SecurityAdapter
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.ContentResolver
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
import androidx.appcompat.widget.SeslSwitchBar
import androidx.fragment.app.q0_2
import androidx.picker.eyeDropper.SeslEyeDropperActivity
import androidx.work.CoroutineWorker
import app.battery.graph.ChartAxisUpdater
import app.battery.graph.LastChargeGraphRenderer
import collection.Observable2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.lool.R
import com.samsung.android.sm.battery.ui.graph.AppUsageDetailActivity
import com.samsung.android.sm.battery.ui.graph.DailyUsageGraphActivity
import com.samsung.android.sm.dev.TestAnomalyHistoryInsertActivity
import com.samsung.android.sm.dev.TestAnomalyListActivity
import com.samsung.android.sm.external.elderly.ShortcutAndTileHelperActivity
import com.samsung.android.sm.iafd.dialog.AppErrorDialogActivity
import com.samsung.android.sm.powermode.ui.PowerModeSettingsActivity
import com.samsung.android.sm.priridex.ui.PririDexSubActivity
import com.samsung.android.sm.score.ui.ScoreBoardActivity
import com.samsung.android.sm.notification.StorageLowHandleService
import contentcapture.ContentAppearEvent
import contentcapture.ContentChangeChecker
import contentcapture.ContentEventType
import dynamicanim.AnimationBase
import dynamicanim.AnimationHandler
import dynamicanim.AnimationHandlerProvider
import dynamicanim.SpringAnimation
import eyedropper.EyeDropperRunnable
import app.floatingbottom.FloatingBottomAttacher
import format.TimeFormatter
import frame.FrameCallbackTask
import futures.FutureCancellation
import futures.b
import app.dc.iafd.IafdDbManager
import app.dc.iafd.MigrationChecker
import app.constants.SmConstants
import app.issuehistory.IssueHistoryFragment
import score.workers.OptWorkerBase
import priridex.PririDexDialogFragment
import progress.ProgressController
import app.quicktile.TileController
import app.battery2.RestrictionUpdateCallback
import signal.ChangeSignal
import ui.snackbar.BaseTransientBar
import ui.snackbar.SnackbarRunnable
import app.testmenu.AnomalyListUtils
import app.testmenu.ManageFragment
import touch.TouchEventDispatcher
import uitask.UiTaskRunner
import app.util.AppRestrictionLogManager

/**
 * kind is fixed at construction, so each instance always runs the same branch of run.
 */
class TaskRunner(val kind: Int, val target: Any) : Runnable {

    /**
     * Always builds kind 1 for the given bar; run never reads variant.
     */
    constructor(bar: BaseTransientBar, variant: Int) : this(1, bar)

    override fun run() {
        when (kind) {
            0 -> {
                val activity = (target as SelectActionModeCallback).activity
                // Calls setMode with the mode the activity already has, re-applying it after
                // onDestroyActionMode posted this task.
                activity.setMode(activity.getMode())
            }
            1 -> (target as BaseTransientBar).dismissView()
            2 -> (target as SnackbarRunnable).owner.hideSnackbar()
            3 -> {
                val fragment = target as IssueHistoryFragment
                val bottomNavHolder = fragment.bottomNavHolder
                val scrollView = fragment.binding.issueList
                // The !! means a null bottomNavHolder throws NullPointerException here.
                FloatingBottomAttacher.bindScrollView(bottomNavHolder!!, scrollView)
            }
            4 -> (target as TileController).refresh()
            5 -> {
                val view = target as SeslSwitchBar
                val requestCode = PowerModeSettingsActivity.requestCode
                view.foreground = null
            }
            6 -> {
                val checker = target as ContentChangeChecker
                // Nothing happens unless isCaptureNeeded is true; in that case pending keeps its
                // value.
                val isCapturing = checker.isCaptureNeeded()
                val session = checker.session
                if (isCapturing) {
                    // This outer trace section is closed in the outer finally, even if scanning or
                    // sending throws.
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        session.markDirty(true)
                        val changed = checker.changedIds
                        val ids = changed.elements
                        val stamps = changed.metadata
                        // changedIds keeps ids in elements and one long of slot bytes per eight
                        // slots in metadata. lastGroup is size minus 2, so with fewer than two
                        // metadata words no slot is scanned.
                        val lastGroup = stamps.size - 2
                        // Walk the metadata groups and report ids that are no longer present
                        if (lastGroup >= 0) {
                            var group = 0
                            while (true) {
                                var word = stamps[group]
                                // A word is read slot by slot only when this mask test fails.
                                // Words where all eight bytes match the masked pattern are skipped
                                // whole.
                                if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // slotCount is 8 for every group before lastGroup and 7 for
                                    // lastGroup. With lastGroup 1, group 0 gives (0 - 1).inv() =
                                    // 0, ushr 31 is 0, so 8 slots. Group 1 gives (0).inv() = -1,
                                    // ushr 31 is 1, so 7 slots.
                                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                    for (slot in 0 until slotCount) {
                                        // The low byte of the shifted word belongs to the current
                                        // slot; a value under 128 marks a slot holding an id.
                                        if ((0xFF and word.toInt()).toLong() < 128) {
                                            // The slot index is group times 8 plus slot, so group
                                            // 1, slot 3 reads ids[11].
                                            val id = ids[(group shl 3) + slot]
                                            // Each scanned id missing from getCurrentIds gets its
                                            // own VIEW_DISAPPEAR event and one change signal.
                                            if (!checker.getCurrentIds().contains(id)) {
                                                val appearEvents = checker.appearEvents
                                                val event = ContentAppearEvent(
                                                    id,
                                                    checker.parentId,
                                                    ContentEventType.VIEW_DISAPPEAR,
                                                    null
                                                )
                                                appearEvents.add(event)
                                                checker.changeSignal.emit(ChangeSignal.INSTANCE)
                                            }
                                        }
                                        // Shifting by 8 moves the next slot's byte into the low
                                        // position.
                                        word = word shr 8
                                    }
                                    // A shortened last group ends the scan.
                                    if (slotCount != 8) {
                                        break
                                    }
                                }
                                if (group == lastGroup) {
                                    break
                                }
                                group++
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            val bridge = session.semanticsOwner
                            val rootNode = bridge.getRootNode()
                            // After disappearances are queued, the semantics tree is walked from
                            // its root with visibleFilter. Events are then sent for the current
                            // ids and flushed. pending is cleared last, and only if none of these
                            // steps threw.
                            checker.traverse(rootNode, checker.visibleFilter)
                        } finally {
                            Trace.endSection()
                        }
                        checker.sendEvents(checker.getCurrentIds())
                        checker.flush()
                        checker.pending = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
            7 -> (target as CarouselLayoutManager).s0()
            8 -> {
                val manager = target as AppRestrictionLogManager
                try {
                    while (true) {
                        // Each pass copies pendingLines and clears it under lockObject, so new
                        // lines can be added while the file is written. The loop ends when nothing
                        // is pending or logDirReady is false.
                        val lock = manager.lockObject
                        val batch = synchronized(lock) {
                            if (manager.pendingLines.isEmpty() || !manager.logDirReady) {
                                null
                            } else {
                                val copy = java.util.ArrayList<String>(manager.pendingLines)
                                manager.pendingLines.clear()
                                copy
                            }
                        } ?: break
                        // File writes are serialised by fileLock, which is separate from
                        // lockObject. If appending or trimming throws, that batch is logged as
                        // lost and the loop goes on to the next snapshot.
                        manager.fileLock.lock()
                        try {
                            manager.appendLines(batch)
                            manager.trimLogFile()
                        } catch (e: Exception) {
                            Log.e(
                                "DC.AppRestrictionLogManager",
                                "Flush failed, ${batch.size} entries lost",
                                e
                            )
                        } finally {
                            manager.fileLock.unlock()
                        }
                    }
                } finally {
                    // The finally makes sure flushScheduled never stays set once this run ends,
                    // even if an exception escapes.
                    manager.flushScheduled.set(false)
                }
                // Lines added between the last empty check and the flag reset would otherwise
                // wait; this re-check schedules another flush for them.
                val needFlush = synchronized(manager.lockObject) {
                    manager.logDirReady && manager.pendingLines.isNotEmpty()
                }
                if (needFlush) manager.scheduleFlush()
            }
            9 -> (target as RestrictionUpdateCallback).onTaskDone(null)
            10 -> {
                val activity = target as SeslEyeDropperActivity
                // Builds an ARGB_8888 bitmap the size of the view read here, fills it with one
                // colour and reads its centre pixel. A 1080 by 2400 view samples (540, 1200).
                val bitmap = Bitmap.createBitmap(activity.b.width, activity.b.height, Bitmap.Config.ARGB_8888)
                Canvas(bitmap).drawColor(-16777216)
                activity.a = bitmap
                val centerX = bitmap.width / 2
                val centerY = activity.a.height / 2
                activity.u = activity.a.getPixel(centerX, centerY)
                // The centre coordinates go to an EyeDropperRunnable posted to that same view.
                activity.b.post(EyeDropperRunnable(activity, centerX, centerY))
            }
            11 -> {
                val worker = target as CoroutineWorker
                if (worker.u.a is FutureCancellation) {
                    worker.t.b(null)
                }
            }
            12 -> {
                val manager = target as IafdDbManager
                val context: Context = manager.context
                try {
                    Log.i("Dc.IafdDbManager", "iafd_libVersion = 3.0.2")
                    val state = MigrationChecker()
                    // Version tracking lives in the private iafd_db_pre preferences. A missing
                    // version reads as -1, so the table update runs on first use whenever
                    // configVersion is 0 or more.
                    val sharedPrefs = context.getSharedPreferences("iafd_db_pre", Context.MODE_PRIVATE)
                    state.preferences = sharedPrefs
                    val editor = sharedPrefs.edit()
                    val storedVersion = sharedPrefs.getInt("iafd_db_version", -1)
                    val dbVersion = SmConstants.configVersion
                    // With stored 2 and configVersion 3, updateIafdTable runs and 3 is stored;
                    // with stored 3 it is skipped.
                    if (storedVersion < dbVersion) {
                        manager.updateIafdTable()
                        editor.putInt("iafd_db_version", dbVersion)
                        editor.apply()
                    }
                    // Returning here skips both the migration and the table deletions below.
                    if (!state.needsMigration()) {
                        return
                    }
                    manager.migrateThirdAppErrorData()
                    editor.putBoolean("do_migration", true)
                    editor.apply()
                } catch (e: NullPointerException) {
                    Log.e("Dc.IafdDbManager", "doInit", e)
                    return
                }
                // Clear the two migrated tables
                try {
                    // Deletion runs only after migrateThirdAppErrorData returned and do_migration
                    // was saved. A failure in either delete is logged and not rethrown.
                    val resolver: ContentResolver = context.contentResolver
                    val tableUri = SmConstants.smUri
                        .buildUpon()
                        .appendPath("IAFD_TB")
                        .build()
                    resolver.delete(tableUri, null, null)
                    val thirdAppUri = SmConstants.smUri
                        .buildUpon()
                        .appendPath("ThirdAppError")
                        .build()
                    context.contentResolver.delete(thirdAppUri, null, null)
                } catch (e: Exception) {
                    try {
                        Log.e("Dc.IafdDbManager", "doMigration has exception", e)
                    } catch (inner: NullPointerException) {
                        Log.e("Dc.IafdDbManager", "doInit", inner)
                    }
                }
            }
            13 -> {
                val fragment = target as PririDexDialogFragment
                fragment._mDismissing = true
                // _mDismissing is set first, then the fragment is dismissed with
                // dismissAllowingStateLoss, which may commit even after state was saved.
                fragment.dismissAllowingStateLoss()
            }
            14 -> {
                val activity = target as PririDexSubActivity
                val flag = PririDexSubActivity.flag
                activity.finish()
            }
            15 -> StorageLowHandleService.showLowStorageDialog(target as StorageLowHandleService)
            16 -> {
                val activity = target as AppErrorDialogActivity
                val flag = AppErrorDialogActivity.flag
                activity.dismissDialog()
            }
            17 -> (target as ProgressController).setProgress(100)
            18 -> {
                // Advance every running animation by one frame
                val handler = (target as AnimationHandler).provider.handler as AnimationHandler
                // uptimeMillis is the frame time written into each animation. The second read,
                // uptimeMillis1, only decides whether a delayed start is due.
                val uptimeMillis = SystemClock.uptimeMillis()
                val callbacks = handler.callbacks
                val uptimeMillis1 = SystemClock.uptimeMillis()
                var index = 0
                // Null entries are skipped here, not removed. They are pruned after the loop when
                // pendingRemoval is set, so indices stay stable during iteration.
                while (index < callbacks.size) {
                    val animation = callbacks[index] as AnimationBase?
                    index++
                    if (animation != null) {
                        val startTimes: Observable2 = handler.startTimes
                        val startTime = startTimes.get(animation) as Long?
                        if (startTime != null) {
                            // An animation whose start time is now or later waits for a later
                            // frame. Once it is due, its entry is dropped so it is not checked
                            // again.
                            if (startTime >= uptimeMillis1) {
                                continue
                            }
                            startTimes.remove(animation)
                        }
                        val lastUpdate = animation.lastUpdateTime
                        // A lastUpdateTime of 0 marks the first frame: the time is recorded and
                        // the current value applied without stepping the spring.
                        if (lastUpdate == 0L) {
                            animation.lastUpdateTime = uptimeMillis
                            animation.applyValue(animation.value)
                        } else {
                            animation.lastUpdateTime = uptimeMillis
                            val durationScale = AnimationBase.getInstance().durationScale
                            // Elapsed time is divided by the duration scale, so 16 ms at scale 0.5
                            // becomes 32 ms. A scale of 0 uses Int.MAX_VALUE, stepping the spring
                            // as if a very long time had passed.
                            val deltaTime: Long = if (durationScale == 0.0f) Int.MAX_VALUE.toLong() else ((uptimeMillis - lastUpdate) / durationScale).toLong()
                            // Every non-null entry past its first frame is cast here, so such
                            // entries must be SpringAnimation instances or the cast throws.
                            val spring = animation as SpringAnimation
                            var done: Int
                            // startPending first takes any pending final position, then jumps
                            // straight to the final position with zero velocity and ends the
                            // animation this frame.
                            if (spring.startPending) {
                                val pendingPosition = spring.pendingFinalPosition
                                if (pendingPosition != Float.MAX_VALUE) {
                                    spring.spring.finalPosition = pendingPosition.toDouble()
                                    spring.pendingFinalPosition = Float.MAX_VALUE
                                }
                                spring.value = spring.spring.finalPosition.toFloat()
                                spring.velocity = 0.0f
                                spring.startPending = false
                                done = 1
                            } else {
                                // Float.MAX_VALUE means no final position is pending. When one is
                                // pending, the step is split: half the time toward the old final
                                // position, then half toward the new one from that state. 33 ms
                                // gives two 16 ms steps, since Long division truncates.
                                if (spring.pendingFinalPosition != Float.MAX_VALUE) {
                                    val force = spring.spring
                                    val startValue = spring.value
                                    val startVelocity = spring.velocity.toDouble()
                                    val halfDelta = deltaTime / 2L
                                    val state = force.computeState(halfDelta, startValue, startVelocity)
                                    val force1 = spring.spring
                                    force1.finalPosition = spring.pendingFinalPosition.toDouble()
                                    spring.pendingFinalPosition = Float.MAX_VALUE
                                    val state1 = force1.computeState(halfDelta, state.value, state.velocity.toDouble())
                                    spring.value = state1.value
                                    spring.velocity = state1.velocity
                                } else {
                                    val state = spring.spring.computeState(deltaTime, spring.value, spring.velocity.toDouble())
                                    spring.value = state.value
                                    spring.velocity = state.velocity
                                }
                                // The stepped value is clamped to minValue through maxValue before
                                // the end test.
                                spring.value = Math.max(spring.value, spring.minValue)
                                spring.value = Math.min(spring.value, spring.maxValue)
                                val position = spring.value
                                val currentVelocity = spring.velocity
                                val force = spring.spring
                                // The spring finishes only when velocity is under
                                // velocityThreshold and distance to the final position is under
                                // valueThreshold. It then snaps exactly to the final position with
                                // zero velocity.
                                if (!(Math.abs(currentVelocity) < force.velocityThreshold) ||
                                    !(Math.abs(position - force.finalPosition.toFloat()) < force.valueThreshold)) {
                                    done = 0
                                } else {
                                    spring.value = spring.spring.finalPosition.toFloat()
                                    spring.velocity = 0.0f
                                    done = 1
                                }
                            }
                            // The value is clamped again and applied every frame; notifyEnd(false)
                            // fires only after the final value is applied.
                            animation.value = Math.min(animation.value, animation.maxValue)
                            animation.value = Math.max(animation.value, animation.minValue)
                            animation.applyValue(animation.value)
                            if (done != 0) {
                                animation.notifyEnd(false)
                            }
                        }
                    }
                }
                if (handler.pendingRemoval) {
                    // Walking from the end keeps indices valid while null entries are removed.
                    for (position in callbacks.size - 1 downTo 0) {
                        if (callbacks[position] == null) {
                            callbacks.removeAt(position)
                        }
                    }
                    // Once no callbacks remain, the duration-scale listener is unregistered from
                    // ValueAnimator and its holder cleared.
                    if (callbacks.size == 0) {
                        val holder: SecurityAdapter = handler.scaleListenerHolder
                        ValueAnimator.unregisterDurationScaleChangeListener(holder.listener as AnimationHandlerProvider)
                        holder.listener = null
                    }
                    handler.pendingRemoval = false
                }
                // Another frame callback is posted only while callbacks remain, so the loop stops
                // once every animation is gone.
                if (callbacks.size > 0) {
                    val appUtils = handler.frameScheduler
                    val frameRunnable: TaskRunner = handler.frameRunnable
                    (appUtils.choreographer as Choreographer).postFrameCallback(FrameCallbackTask(1, frameRunnable))
                }
            }
            19 -> {
                val dispatcher = target as TouchEventDispatcher
                // Every listener gets the same bounds. isDispatching is cleared only after all of
                // them have run, and stays set if one throws.
                for (listener in dispatcher.listeners as ArrayList<(RectF) -> Unit>) {
                    listener.invoke(dispatcher.bounds as RectF)
                }
                dispatcher.isDispatching = false
            }
            20 -> {
                val context = target as ShortcutAndTileHelperActivity
                val flag = ShortcutAndTileHelperActivity.flag
                // If a pinned shortcut with id shortcut_id_settings already exists, nothing is
                // requested.
                val systemService = context.getSystemService(ShortcutManager::class.java)
                if (systemService != null) {
                    val pinnedShortcuts: List<ShortcutInfo> = systemService.getPinnedShortcuts()
                    if (pinnedShortcuts.isNotEmpty() && pinnedShortcuts.isNotEmpty()) {
                        val found = pinnedShortcuts.any { it.id == "shortcut_id_settings" }
                        if (found) return
                    }
                }
                val shortcutManager = context.getSystemService(ShortcutManager::class.java)
                // Otherwise, and only when pin requests are supported, a shortcut that opens
                // ScoreBoardActivity with ACTION_VIEW is requested, without a result callback.
                if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported()) {
                    val builder = ShortcutInfo.Builder(context, "shortcut_id_settings")
                        .setShortLabel(context.getString(R.string.app_name))
                        .setIcon(Icon.createWithResource(context, R.drawable.ic_quickoption_device_care))
                    val intent = Intent(context, ScoreBoardActivity::class.java)
                    intent.action = "android.intent.action.VIEW"
                    val info = builder.setIntent(intent).build()
                    shortcutManager.requestPinShortcut(info, null)
                }
            }
            21 -> {
                val activity = target as AppUsageDetailActivity
                // The !! means a null floatingNavigation throws NullPointerException here.
                FloatingBottomAttacher.bindScrollView(activity.floatingNavigation!!, activity.scrollView)
            }
            22 -> (target as DailyUsageGraphActivity).invalidateOptionsMenu()
            23 -> {
                val updater = target as ChartAxisUpdater
                val context = updater.context
                var psmText: String? = ""
                val rendererXAxis = updater.chart.rendererXAxis
                // Labels are rebuilt only when the x-axis renderer is a LastChargeGraphRenderer;
                // the chart is invalidated in every case.
                if (rendererXAxis is LastChargeGraphRenderer) {
                    val renderer = rendererXAxis
                    renderer.highlightData = updater.highlightData
                    val estimatedText: String?
                    if (updater.isEmpty == true) {
                        estimatedText = ""
                    } else {
                        val remaining = updater.remaining
                        if (remaining <= 0) {
                            estimatedText = TimeFormatter.formatDuration(context, remaining)
                        } else {
                            estimatedText = context.getString(R.string.battery_graph_left, TimeFormatter.formatDuration(context, updater.estimatedTotal))
                        }
                    }
                    // psmText is empty in the same two cases where the estimated label does not
                    // use battery_graph_left; otherwise it formats psmRemaining.
                    psmText = if (updater.isEmpty == true || updater.remaining <= 0) {
                        ""
                    } else {
                        TimeFormatter.formatDuration(context, updater.psmRemaining)
                    }
                    // A null text falls back to an empty string.
                    renderer.estimatedLabel = if (estimatedText == null) "" else estimatedText
                    renderer.psmLabel = if (psmText == null) "" else psmText
                    renderer.isReversed = updater.reversed
                }
                updater.chart.invalidate()
            }
            24 -> {
                val worker = target as OptWorkerBase
                Log.v("DashBoard.QualeRel", "$worker start scan")
                worker.reset()
                worker.scanApps(2002)
            }
            25 -> {
                val layout = target as FloatingToolbarLayout
                val toolbarFlag = FloatingToolbarLayout.B0
                val appBarLayout = layout.appBarLayout
                // Nothing happens when no app bar layout is attached.
                if (appBarLayout != null) {
                    layout.w(appBarLayout, true)
                }
            }
            26 -> ManageFragment.showMenuItem(target as ManageFragment)
            27 -> {
                // clearApplicationUserData clears this app's own data; a null ActivityManager
                // skips the call.
                val systemService = (target as q0_2).getSystemService("activity") as ActivityManager?
                systemService?.clearApplicationUserData()
            }
            28 -> {
                val activity = target as TestAnomalyHistoryInsertActivity
                // actionType 1 queries optimize anomalies; any other value queries deep-sleep
                // anomalies for anomalyType. The list is then handed to UiTaskRunner kind 8 on the
                // UI thread.
                val list = if (activity.actionType == 1) {
                    AnomalyListUtils.queryOptimizeAnomalies(activity.activityContext)
                } else {
                    AnomalyListUtils.queryDeepSleepAnomalies(activity.activityContext, activity.anomalyType)
                }
                activity.runOnUiThread(UiTaskRunner(8, activity, list))
            }
            else -> {
                // This branch handles every kind not matched above, including values over 28 and
                // negatives. It mirrors kind 28 for TestAnomalyListActivity and hands off with
                // UiTaskRunner kind 9.
                val activity = target as TestAnomalyListActivity
                val list = if (activity.actionType == 1) {
                    AnomalyListUtils.queryOptimizeAnomalies(activity.activityContext)
                } else {
                    AnomalyListUtils.queryDeepSleepAnomalies(activity.activityContext, activity.anomalyType)
                }
                activity.runOnUiThread(UiTaskRunner(9, activity, list))
            }
        }
    }
}
