/*
 * Routes each message to one of several unrelated owners, chosen by a type code fixed when the
 * handler is built. Each constructor pairs one owner with its code and a looper, and handleMessage
 * switches on that code, casts target to the class that branch expects and runs that owner's own
 * logic. The branches refresh a date picker header and its arrows, rebind a preference adapter,
 * step a hover-driven RecyclerView scroll that keeps re-posting itself, recolor a tag label, start
 * a slide animation, forward to a weakly held target, show toasts, and dispatch widget-service
 * intents before stopping the service.
 */
package androidx.picker.widget

import analytics.SALogger
import android.animation.ObjectAnimator
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.animation.PathInterpolator
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.TooltipCompat
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceScreen
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.AnimatorCallback
import background.BackgroundMessageTarget
import com.samsung.android.lool.R
import com.samsung.android.sm.battery.ui.BatteryActivity
import com.samsung.android.sm.ui.storage.StorageActivity
import com.samsung.android.sm.widgetapp.DcWidgetService
import app.continuation.GlanceWidgetService
import app.continuation.GlanceWidgetUpdateCoroutine
import app.glance2.AccessibilityFocusHelper
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.Calendar
import messaging.WeakMessageTarget
import app.resource.StringIds
import tagging.ColorTagUpdater
import tagging.TagItem
import viewutil.AccessibilityHelper

/**
 * Handler shared by several owners; [type] selects what [target] is and how its messages are handled.
 */
class q_2 : Handler {
    /**
     * Codes 0 to 7 each have their own branch; any other value, including the 8 set by the
     * BatteryActivity constructor, falls into the else branch.
     */
    @JvmField
    val type: Int

    /**
     * Held strongly for every code except 5, where it is wrapped in a WeakReference; its runtime
     * class must match the cast in the branch for type, or the first message throws
     * ClassCastException.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, looper: Looper, type: Int) : super(looper) {
        // The caller picks the code here, so nothing checks that target fits it; a mismatch only
        // surfaces when a message is handled.
        this.type = type
        this.target = target
    }

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must run
     * on a thread that has one; the weak wrapper lets the target be collected while messages are
     * still queued.
     */
    constructor(target: WeakMessageTarget) : super() {
        type = 5
        this.target = WeakReference(target)
    }

    /**
     * Same weak forwarding under code 5, but on an explicit looper, so it can be built off a
     * looper thread.
     */
    constructor(looper: Looper, target: BackgroundMessageTarget) : super(looper) {
        type = 5
        this.target = WeakReference(target)
    }

    /**
     * Branch 7 later treats this service as a DcWidgetService as well, both for its Context and
     * for stopSelf.
     */
    constructor(service: GlanceWidgetService, looper: Looper) : super(looper) {
        type = 7
        target = service
    }

    /**
     * Bound to the main looper so the toast in branch 6 is shown from the UI thread.
     */
    constructor(activity: StorageActivity) : super(Looper.getMainLooper()) {
        type = 6
        target = activity
    }

    /**
     * Main looper, so branch 3 changes the TextView color on the UI thread.
     */
    constructor(p0: ColorTagUpdater) : super(Looper.getMainLooper()) {
        type = 3
        target = p0
    }

    /**
     * Main looper as well; code 8 has no branch of its own and is served by else.
     */
    constructor(activity: BatteryActivity) : super(Looper.getMainLooper()) {
        type = 8
        target = activity
    }

    override fun handleMessage(msg: Message) {
        when (type) {
            0 -> {
                val picker = target as SeslDatePicker
                val calendar: Calendar = picker.C
                val headerContent: TextView = picker.i0
                val increase: View = picker.s0
                val decrease: View = picker.r0
                // Handler's default handleMessage does nothing, so this call only precedes the
                // picker-specific work.
                super.handleMessage(msg)
                // Message 1000 refreshes the month-year header from the calendar in C; message
                // 1001 updates the two arrow views; any other what is ignored.
                if (msg.what == 1000) {
                    // Outside the picker's min–max years the header keeps its previous text.
                    if (calendar.get(Calendar.YEAR) <= picker.getMaxYear() && calendar.get(Calendar.YEAR) >= picker.getMinYear()) {
                        val monthYearString = SeslDatePicker.a(picker, calendar)
                        headerContent.text = monthYearString
                        // The header text is built twice, once from C and once from z, and the
                        // announcement is made only when they differ, so posting an unchanged
                        // month stays silent.
                        if (SeslDatePicker.a(picker, calendar) != SeslDatePicker.a(picker, picker.z)) {
                            picker.g0.announceForAccessibility(headerContent.text)
                        }
                        // The description appends a hint picked by G: one string when G is 0, the
                        // other for any other value.
                        headerContent.contentDescription = "$monthYearString, " + picker.b.getString(
                            if (picker.G == 0) {
                                StringIds.sesl_date_picker_switch_to_month_day_year_view_description
                            } else {
                                StringIds.sesl_date_picker_switch_to_calendar_description
                            }
                        )
                    }
                } else if (msg.what == 1001) {
                    // When G is 1 both arrows are set through c and d to 0.0 with false, removed
                    // from accessibility, and focus is sent to the header instead.
                    if (picker.G == 1) {
                        SeslDatePicker.c(picker, 0.0f, false)
                        SeslDatePicker.d(picker, 0.0f, false)
                        decrease.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        increase.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        headerContent.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    } else {
                        // A tooltip type of -1 leaves the arrows' tooltip style untouched; the
                        // tooltip texts are set either way.
                        val i = AccessibilityFocusHelper.getTooltipType()
                        if (i != -1) {
                            AccessibilityHelper.applyTooltipType(i, decrease)
                            AccessibilityHelper.applyTooltipType(i, increase)
                        }
                        TooltipCompat.setTooltipText(decrease, picker.resources.getString(StringIds.sesl_date_picker_decrement_month))
                        TooltipCompat.setTooltipText(increase, picker.resources.getString(StringIds.sesl_date_picker_increment_month))
                        decrease.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        increase.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        // The index in a0_3 is checked against the count b0; with b0 = 12, index 5
                        // gives both arrows 1.0/true, index 0 gives c 0.4/false and d 1.0/true,
                        // index 11 the reverse, and a negative or too-large index matches no case,
                        // so the arrows keep their state.
                        val monthIndex = picker.a0_3
                        if (monthIndex > 0 && monthIndex < picker.b0 - 1) {
                            SeslDatePicker.c(picker, 1.0f, true)
                            SeslDatePicker.d(picker, 1.0f, true)
                        } else {
                            val monthCount = picker.b0
                            // Reached only when the index is at an end; a single month dims both
                            // arrows, and every end case also calls l().
                            if (monthCount == 1) {
                                SeslDatePicker.c(picker, 0.4f, false)
                                SeslDatePicker.d(picker, 0.4f, false)
                                picker.l()
                            } else if (monthIndex == 0) {
                                SeslDatePicker.c(picker, 0.4f, false)
                                SeslDatePicker.d(picker, 1.0f, true)
                                picker.l()
                            } else if (monthIndex == monthCount - 1) {
                                SeslDatePicker.c(picker, 1.0f, true)
                                SeslDatePicker.d(picker, 0.4f, false)
                                picker.l()
                            }
                        }
                    }
                }
            }

            1 -> {
                // Only what 1 is handled: when the group in b.g is present, a new z_2 built from
                // it becomes the adapter of c and q() is then called on the group; a null group
                // does nothing.
                if (msg.what == 1) {
                    val target = target as androidx.preference.w_2
                    val preferenceScreen: PreferenceGroup? = target.b.g
                    if (preferenceScreen != null) {
                        target.c.adapter = androidx.preference.z_2(preferenceScreen)
                        preferenceScreen.q()
                    }
                }
            }

            2 -> {
                val recyclerView = target as RecyclerView
                if (msg.what == 0) {
                    // Without an adapter the step logs and returns without re-posting, which ends
                    // the hover-scroll loop.
                    if (recyclerView.B == null) {
                        Log.e("SeslRecyclerView", "No adapter attached; skipping MSG_HOVERSCROLL_MOVE")
                    } else {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Z1 holds whole seconds since a2_3, truncated; 4500 ms elapsed gives 4.
                        recyclerView.Z1 = (currentTimeMillis - recyclerView.a2_3) / 1000L
                        val hoverScrollEnabled = recyclerView.S1
                        // Each enabled flag adds a wait measured from d2: S1 requires b2 ms, f1
                        // requires c2 ms. If either wait has not passed, the whole step is skipped
                        // and nothing re-posts the message.
                        if ((!hoverScrollEnabled || currentTimeMillis - recyclerView.d2 >= recyclerView.b2) &&
                            (!recyclerView.f1 || currentTimeMillis - recyclerView.d2 >= recyclerView.c2)
                        ) {
                            // With S1 set, the listener in y0 is told state 1 once, and g2 stops
                            // that from repeating on later steps.
                            if (hoverScrollEnabled && !recyclerView.g2) {
                                val y0 = recyclerView.y0
                                if (y0 != null) {
                                    recyclerView.h2 = 1
                                    y0.a(recyclerView, 1)
                                }
                                recyclerView.g2 = true
                            }
                            val canScrollVertically = recyclerView.C.e()
                            val canScrollHorizontally = recyclerView.C.d()
                            val isRtl = recyclerView.C.E() == 1
                            // A positive w1 counts as able to scroll down whatever p() returns.
                            val canScrollDown = if (recyclerView.w1 > 0) true else recyclerView.p()
                            val canScrollUp = recyclerView.q()
                            val hoveringSpotHoverScrollWeightStartPoint = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RecyclerView.T2, recyclerView.K0.resources.displayMetrics)
                            // Adding 0.5 rounds to the nearest pixel. For example, T2 = 25 at density 3.0 gives X1 = 75.
                            recyclerView.X1 = (hoveringSpotHoverScrollWeightStartPoint + 0.5f).toInt()
                            val hoverScrollSpeed = recyclerView.Z1
                            // Speed boosts the step by elapsed seconds: 3 adds 10%, 4 adds 20%, 5
                            // or more adds 30%, and 0 to 2 add nothing; for example X1 = 75 with
                            // Z1 = 4 gives 75 + 15 = 90, each share truncated by toInt.
                            if (hoverScrollSpeed > 2L && hoverScrollSpeed < 4L) {
                                recyclerView.X1 += (recyclerView.X1 * 0.1).toInt()
                            } else if (hoverScrollSpeed >= 4L && hoverScrollSpeed < 5L) {
                                val n2_2 = (recyclerView.X1 * 0.2).toInt()
                                recyclerView.X1 += n2_2
                            } else if (hoverScrollSpeed >= 5L) {
                                val n2_3 = (recyclerView.X1 * 0.3).toInt()
                                recyclerView.X1 += n2_3
                            }
                            val scrollDirection = recyclerView.e2
                            val scrollAmount: Int
                            // Direction 2 scrolls by a negative amount and any other direction by
                            // a positive one, both flipped for horizontal RTL. On a direction
                            // change while r2 is set, s1, r1 and q1 are reset and s2 records the
                            // new direction.
                            if (scrollDirection == 2) {
                                scrollAmount = if (canScrollHorizontally && isRtl) recyclerView.X1 else -1 * recyclerView.X1
                                if (recyclerView.s2 != scrollDirection && recyclerView.r2) {
                                    recyclerView.s1 = 0
                                    recyclerView.r1 = recyclerView.u2
                                    recyclerView.q1 = null
                                    recyclerView.s2 = scrollDirection
                                    recyclerView.r2 = true
                                }
                            } else {
                                scrollAmount = if (canScrollHorizontally && isRtl) recyclerView.X1 * -1 else recyclerView.X1
                                if (recyclerView.s2 != scrollDirection && recyclerView.r2) {
                                    recyclerView.s1 = 0
                                    recyclerView.r1 = recyclerView.t2
                                    recyclerView.q1 = null
                                    recyclerView.s2 = scrollDirection
                                    recyclerView.r2 = true
                                }
                            }
                            // With no last child there is nothing to scroll, so the step returns
                            // and the loop stops.
                            if (recyclerView.getChildAt(recyclerView.childCount - 1) == null) return
                            // While scrolling is possible the parent is offered the delta first,
                            // the horizontal part negated in RTL; if it does not consume it, y0
                            // scrolls directly and the state becomes 1, otherwise m() is used.
                            if (scrollAmount < 0 && canScrollUp || scrollAmount > 0 && canScrollDown) {
                                recyclerView.startNestedScroll(if (canScrollHorizontally) 1 else 2, 1)
                                if (!recyclerView.dispatchNestedPreScroll(if (canScrollHorizontally) (if (isRtl) -scrollAmount else scrollAmount) else 0, if (canScrollVertically) scrollAmount else 0, null, null, 1)) {
                                    recyclerView.y0(if (canScrollHorizontally) (if (isRtl) -scrollAmount else scrollAmount) else 0, if (canScrollVertically) scrollAmount else 0, -1, -1, null, 0)
                                    recyclerView.setScrollState(1)
                                } else {
                                    recyclerView.m(scrollAmount)
                                }
                                // Re-posting message 0 with no delay is what repeats the scroll on
                                // each looper pass for as long as movement is possible.
                                recyclerView.z2.sendEmptyMessageDelayed(0, 0L)
                                return
                            }
                            val absorbVal: Int
                            // Overscroll mode 0 (always) shows the edge glow, mode 2 (never) does
                            // not, and mode 1 shows it only if the content does not fit: no
                            // children, or every adapter item laid out inside the padding, counts
                            // as fitting.
                            if (recyclerView.getOverScrollMode() == 0) {
                                absorbVal = 1
                            } else {
                                if (recyclerView.getOverScrollMode() == 1) {
                                    val paddingRect: Rect = recyclerView.p2
                                    val childCount = recyclerView.childCount
                                    absorbVal = if (childCount == 0 || childCount == recyclerView.B.c() && recyclerView.getChildAt(0).top >= paddingRect.top && recyclerView.getChildAt(childCount - 1).bottom <= recyclerView.height - paddingRect.bottom) 0 else 1
                                } else {
                                    absorbVal = 0
                                }
                            }
                            // The f2 flag limits the edge effect to one shot: the effect on the
                            // edge being scrolled toward absorbs a velocity of 10000 and the one
                            // on the opposite edge is released if still running.
                            if (absorbVal == 1 && !recyclerView.f2) {
                                if (canScrollHorizontally) {
                                    recyclerView.D()
                                    recyclerView.E()
                                } else {
                                    recyclerView.F()
                                    recyclerView.C()
                                }
                                if (recyclerView.e2 == 2) {
                                    if (canScrollHorizontally) {
                                        recyclerView.b0.onAbsorb(10000)
                                        if (!recyclerView.d0.isFinished) {
                                            recyclerView.d0.onRelease()
                                        }
                                    } else {
                                        recyclerView.c0.onAbsorb(10000)
                                        if (!recyclerView.e0.isFinished) {
                                            recyclerView.e0.onRelease()
                                        }
                                    }
                                } else if (recyclerView.e2 == 1) {
                                    if (canScrollHorizontally) {
                                        recyclerView.d0.onAbsorb(10000)
                                        if (!recyclerView.b0.isFinished) {
                                            recyclerView.b0.onRelease()
                                        }
                                    } else {
                                        recyclerView.e0.onAbsorb(10000)
                                        recyclerView.H0()
                                        if (!recyclerView.c0.isFinished) {
                                            recyclerView.c0.onRelease()
                                        }
                                    }
                                }
                                recyclerView.invalidate()
                                recyclerView.f2 = true
                            }
                            // Reaching an edge resets the scroll state to 0 when g0 is 1.
                            if (recyclerView.g0 == 1) {
                                recyclerView.setScrollState(0)
                            }
                            // Both edge paths end here without re-posting, so the loop stops at
                            // the edge until something posts message 0 again.
                            if (absorbVal == 0 && !recyclerView.f2) {
                                recyclerView.f2 = true
                                return
                            }
                        }
                    }
                }
            }

            3 -> {
                val colorTagUpdater = target as ColorTagUpdater
                // msg.obj must be a TagItem; the key joins the item's source name and id with an
                // underscore.
                val tagItem = msg.obj as TagItem
                val key = "${tagItem.item.getSource().name}_${tagItem.item.id}"
                // The color is applied only if the TextView's tag still equals this key and the
                // map has an entry for it, so a view whose tag has moved to another key is left
                // alone.
                if (key == tagItem.textView.tag && colorTagUpdater.tagInfoMap.get(key) != null) {
                    tagItem.textView.setTextColor(colorTagUpdater.context.getColor(R.color.basic_token_sys_orange))
                }
            }

            4 -> {
                // Only what 100 is handled: view a, when present, slides to a y equal to its own
                // height over 400 ms, so a 200 px tall view ends at y = 200.
                if (msg.what == 100) {
                    val target = target as com.google.android.material.navigation.p_2
                    if (target.a != null) {
                        val pathInterpolator = PathInterpolator(0.33f, 0.0f, 0.1f, 1.0f)
                        val animatedView: View = target.a
                        val objectAnimator = ObjectAnimator.ofFloat(animatedView, "y", animatedView.height.toFloat())
                        objectAnimator.duration = 400L
                        objectAnimator.setInterpolator(pathInterpolator)
                        objectAnimator.start()
                        objectAnimator.addListener(AnimatorCallback(1, target, pathInterpolator))
                    }
                }
            }

            5 -> {
                // Once the target has been collected, get() returns null and the message is
                // dropped with no error.
                val reference: Reference<*>? = target as WeakReference<*>?
                if (reference != null) {
                    val messageTarget = reference.get() as WeakMessageTarget?
                    if (messageTarget != null) {
                        messageTarget.handleMessage(msg)
                    }
                }
            }

            6 -> {
                val activity = target as StorageActivity
                // Only what 0 shows the toast; other codes are ignored.
                if (msg.what == 0) {
                    Toast.makeText(
                        activity.applicationContext,
                        activity.resources.getString(R.string.welnetix_battery_this_function_is_no_longer_supported),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            7 -> {
                val service: Service = target as GlanceWidgetService
                // A non-Intent obj is treated like a null intent: it is logged and an update runs
                // with code 0.
                val payload = msg.obj
                val intent: Intent? = if (payload is Intent) payload else null
                val context: Context = service as DcWidgetService
                if (intent == null) {
                    Log.w("SmWidget.Glance.Service.DcWidgetService", "Intent is null")
                    DcWidgetService.launch(GlanceWidgetUpdateCoroutine(context, null, 0))
                } else {
                    val action = intent.action
                    Log.i("SmWidget.Glance.Service.DcWidgetService", "handleIntent action: $action")
                    // Each known action launches an update with its own code: scanning 4, periodic
                    // 2, all widgets 1, preview 6, refresh 3 plus an analytics event, fixed 5; the
                    // optimize action does nothing, and an unknown or null action uses 7.
                    when (action) {
                        "com.samsung.android.sm.ACTION_UPDATE_SCANNING_GLANCE_WIDGET" ->
                            DcWidgetService.launch(GlanceWidgetUpdateCoroutine(context, null, 4))

                        "com.samsung.android.sm.ACTION_UPDATE_ALL_GLANCE_WIDGET_PERIODICALLY" ->
                            DcWidgetService.launch(GlanceWidgetUpdateCoroutine(context, null, 2))

                        "com.samsung.android.sm.ACTION_UPDATE_ALL_GLANCE_WIDGETS" ->
                            DcWidgetService.launch(GlanceWidgetUpdateCoroutine(context, null, 1))

                        "com.samsung.android.sm.ACTION_UPDATE_GLANCE_WIDGET_PREVIEW" ->
                            DcWidgetService.launch(GlanceWidgetUpdateCoroutine(context, null, 6))

                        "com.samsung.android.sm.ACTION_REFRESH_CLICKED_GLANCE_WIDGET" -> {
                            DcWidgetService.launch(GlanceWidgetUpdateCoroutine(context, null, 3))
                            SALogger.sendEvent(
                                context.getString(R.string.screenID_Widgets),
                                context.getString(R.string.eventID_Widgets_Refresh)
                            )
                        }

                        "com.samsung.android.sm.ACTION_UPDATE_FIXED_GLANCE_WIDGET" ->
                            DcWidgetService.launch(GlanceWidgetUpdateCoroutine(context, null, 5))

                        "com.samsung.android.sm.ACTION_OPTIMIZE_GLANCE_WIDGET" -> {
                        }

                        else -> {
                            Log.w("SmWidget.Glance.Service.DcWidgetService", "unknown action: $action")
                            DcWidgetService.launch(GlanceWidgetUpdateCoroutine(context, null, 7))
                        }
                    }
                    Log.i("SmWidget.Glance.Service.DcWidgetService", "handleIntent action $action done")
                }
                // The keep-alive flag is true only when obj is an Intent whose
                // extra_keep_service_alive extra is true; arg1 carries the start id.
                val keepAlivePayload = msg.obj
                val keepAliveIntent: Intent? = if (keepAlivePayload is Intent) keepAlivePayload else null
                var keepAlive = false
                if (keepAliveIntent != null) {
                    keepAlive = keepAliveIntent.getBooleanExtra("extra_keep_service_alive", false)
                }
                Log.i(
                    "SmWidget.Glance.Service.DcWidgetOptimizationService",
                    "ServiceHandler: startId=" + msg.arg1 + ", keepAlive=" + keepAlive + ", action=" +
                        (if (keepAliveIntent != null) keepAliveIntent.action else null)
                )
                // stopSelf with a start id stops the service only if that id is the most recent
                // start request, so a newer start keeps it running.
                if (!keepAlive) {
                    Log.i(
                        "SmWidget.Glance.Service.DcWidgetOptimizationService",
                        "ServiceHandler: Calling stopSelf(" + msg.arg1 + ")"
                    )
                    service.stopSelf(msg.arg1)
                } else {
                    // With keep-alive set, stopSelf is skipped and only the start id is passed on
                    // with a log message.
                    com.samsung.android.rubin.sdk.module.fence.a_2.q(
                        msg.arg1,
                        "ServiceHandler: Keeping service alive for startId=",
                        "SmWidget.Glance.Service.DcWidgetOptimizationService"
                    )
                }
            }

            else -> {
                // Any type other than 0 to 7 lands here, which among the constructors shown means
                // code 8, and target must then be a BatteryActivity.
                val activity = target as BatteryActivity
                if (msg.what == 0) {
                    Toast.makeText(
                        activity.applicationContext,
                        activity.resources.getString(R.string.welnetix_battery_this_function_is_no_longer_supported),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
