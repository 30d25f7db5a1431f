/*
 * Bundles a deferred UI or work step as a Runnable made of three untyped slots and a type code.
 * run casts the slots back to the types that code expects and then performs that step. Callers
 * must fill target, payload and result in the order each branch reads them; a mismatch fails with
 * a ClassCastException only when run is called. The steps include highlighting a search result,
 * finishing a broadcast's handling, reporting a finished work item to listeners under a lock,
 * scrolling a graph view, drawing rounded corners into a view's foreground and offsetting a
 * spinner's dropdown.
 */
package app.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.util.SeslRoundedCorner
import androidx.core.graphics.Insets
import androidx.fragment.app.e_2
import androidx.fragment.app.l2_2
import androidx.fragment.app.n_2
import androidx.fragment.app.p0_2
import androidx.fragment.app.s1_2
import app.base.BaseNestedScrollActivity
import app.routine.ui.RoutineSettingController
import app.util.SettingSearchUtils
import app.util2.Logger2
import app.widget5.WidgetSettingsFragment
import workexec.ExecutionListener
import o6.WorkProcessor
import workexec.WorkerWrapper
import app.backup.SupportUtils
import com.samsung.android.sm.battery.ui.graph.DailyUsageGraphActivity
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView
import com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActionReceiver
import routine.actions.ProcessingSpeedAction
import v4.RoundedCornerBitmapDrawable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlin.math.max

class DeferredAction(
    val target: Any?,
    val payload: Any?,
    val result: Any?,
    val type: Int
) : Runnable {

    /**
     * Places the context, intent and pending result in the slot order that type 3 reads them.
     */
    constructor(
        receiver: ScpmAppIssueActionReceiver,
        context: Context,
        intent: Intent,
        pendingResult: BroadcastReceiver.PendingResult?
    ) : this(context, intent, pendingResult, 3)

    /**
     * Places the key, uid and context in the slot order that type 4 reads them.
     */
    constructor(
        key: String,
        uid: String,
        controller: RoutineSettingController,
        context: Context
    ) : this(key, uid, context, 4)

    override fun run() {
        when (type) {
            0 -> {
                val parser = target as ContentParser
                val activity = payload as p0_2
                val target = result as RoundedCornerLinearLayout
                // The step is skipped when the parser reports an invalid state; the as? cast lets
                // activities that are not BaseNestedScrollActivity still get the highlight without
                // the scroll.
                if (!parser.isInvalidState("highlightSearchResultAndScroll#post")) {
                    val baseActivity = activity as? BaseNestedScrollActivity
                    baseActivity?.scrollToSearchResult(target)
                    val extras = Bundle().apply {
                        putBoolean("is_setting_searched_view", true)
                    }
                    SettingSearchUtils.highlightSearchedView(target, extras)
                }
            }
            1 -> {
                val container = target as ViewGroup
                val view = payload as View
                val fragment = result as e_2
                // Ends the container's transition for the view before the call on the third slot.
                container.endViewTransition(view)
                fragment.c.a_3.c(fragment)
            }
            2 -> {
                val from = target as l2_2
                val to = payload as l2_2
                val transitionImpl = result as n_2
                s1_2.a(from.c, to.c, transitionImpl.o, transitionImpl.n, false)
            }
            3 -> {
                val context = target as Context
                val intent = payload as Intent
                val result = result as BroadcastReceiver.PendingResult?
                try {
                    ScpmAppIssueActionReceiver.handleIssueExecution(context, intent)
                } finally {
                    // finish runs in finally, so the broadcast's pending result is released even
                    // if handling throws; a null result means there is nothing to release.
                    result?.finish()
                }
            }
            4 -> {
                val key = target as String
                val uid = payload as String
                val context = result as Context
                ProcessingSpeedAction.applyForward(context, key, uid)
            }
            5 -> {
                val processor = target as WorkProcessor
                val future = payload as Future<Boolean>
                val wrapper = result as WorkerWrapper
                // The flag starts as true, so an interrupted or failed future leaves reschedule
                // set when the listeners are told.
                var needsReschedule = true
                try {
                    needsReschedule = future.get()
                } catch (e2: InterruptedException) {
                } catch (e2: ExecutionException) {
                }
                // The wrapper removal and the listener calls run inside the processor's lock, so
                // other holders of that lock see them as one step.
                synchronized(processor.lock) {
                    val generationalId = SupportUtils.toWorkInfoPojo(wrapper.workSpec)
                    val workSpecId = generationalId.workSpecId
                    // This is an identity check: the entry is removed only if it is still this
                    // wrapper, so a newer wrapper registered under the same id stays.
                    if (processor.getWrapper(workSpecId) === wrapper) {
                        processor.removeWrapper(workSpecId)
                    }
                    Logger2.get().debug(
                        WorkProcessor.TAG,
                        WorkProcessor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + needsReschedule
                    )
                    val listeners = processor.listeners as ArrayList<ExecutionListener>
                    // Each listener gets the generational id and the flag, in list order, while
                    // the lock is held.
                    for (listener in listeners) {
                        listener.onExecuted(generationalId, needsReschedule)
                    }
                }
            }
            6 -> {
                val activity = target as DailyUsageGraphActivity
                val targetView = payload as View
                val nestedScrollView = result as RoundedCornerNestedScrollView
                val realY = targetView.top
                val floatingLayout = activity.floatingLayout
                var floatingLayoutHeight = 0
                if (floatingLayout != null) {
                    floatingLayoutHeight = floatingLayout.height
                }
                var extraPadding = 0
                val dateSelectView = activity.dateSelectView
                if (dateSelectView != null) {
                    extraPadding = dateSelectView.height
                }
                // Subtracting the floating layout and date selector heights leaves the target just
                // below them; a top of 800 with heights of 120 and 80 scrolls to 600, and a top of
                // 150 clamps to 0.
                val scrollOffset = floatingLayoutHeight + extraPadding
                val scrollY = max(0, realY - scrollOffset)
                nestedScrollView.smoothScrollTo(0, scrollY)
            }
            7 -> {
                val view = target as View
                val insets = payload as Insets?
                val seslRoundedCorner = result as SeslRoundedCorner
                val width = view.measuredWidth
                // Both measured width and height must be positive, so nothing is drawn before the
                // view is measured.
                if (width > 0) {
                    val height = view.measuredHeight
                    if (height > 0) {
                        val createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(createBitmap)
                        // Color 0 clears the bitmap to fully transparent, so only the drawn
                        // corners cover the view.
                        canvas.drawColor(0)
                        if (insets != null) {
                            seslRoundedCorner.drawRoundedCorner(canvas, insets)
                        } else {
                            seslRoundedCorner.drawRoundedCorner(canvas)
                        }
                        val resources = view.context.resources
                        val drawable2 = RoundedCornerBitmapDrawable(resources, createBitmap)
                        val foreground = view.foreground
                        var handled = false
                        // If the top layer is already a rounded-corner bitmap, it is replaced in
                        // place, so repeated runs do not stack layers.
                        if (foreground is LayerDrawable) {
                            val lastIndex = foreground.numberOfLayers - 1
                            if (foreground.getDrawable(lastIndex) is RoundedCornerBitmapDrawable) {
                                foreground.setDrawable(lastIndex, drawable2)
                                handled = true
                            }
                        }
                        if (!handled) {
                            // Otherwise the old foreground, if any, stays below and the new corner
                            // bitmap goes on top; a null foreground yields a one-layer drawable.
                            view.foreground = LayerDrawable(
                                listOfNotNull(foreground, drawable2).toTypedArray()
                            )
                        }
                    }
                }
            }
            else -> {
                // Any type other than 0 to 7 reaches this branch.
                val textView = target as TextView
                val fragment = payload as WidgetSettingsFragment
                val spinner = result as Spinner
                // Both offsets are negated; a 48 px text view with paddings of 8 and 12 px moves
                // the dropdown 68 px up.
                val top = textView.height + fragment.resources.getDimensionPixelOffset(R.dimen.sesl_menu_popup_top_padding) + fragment.resources.getDimensionPixelOffset(com.samsung.android.lool.R.dimen.winset_list_textview_padding_vertical)
                val offset = fragment.resources.getDimensionPixelOffset(com.samsung.android.lool.R.dimen.widget_settings_bottom_layout_spinner_padding_horizontal)
                spinner.dropDownVerticalOffset = -top
                spinner.dropDownHorizontalOffset = -offset
            }
        }
    }
}
