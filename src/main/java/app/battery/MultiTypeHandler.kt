/*
 * Routes each incoming Message by an integer type fixed at construction, and target holds the
 * object that type's branch acts on. The typed constructors pin the type: 0 for
 * RestrictionController, 5 for a weak reference to a MessageReceiver or MessageHolder, 6 for
 * BatteryActivity, 7 for StorageActivity and 8 for GlanceWidgetService. Types 1 to 4 (date picker,
 * preference fragment, recycler hover scroll, view slide-down) can only come from the generic
 * constructor. handleMessage casts target to the class its branch expects, so a type paired with
 * the wrong object throws ClassCastException when the first message arrives. Any type outside 0 to
 * 7 falls into the widget-service branch, which maps the intent action to a widget update and then
 * either stops the service for the start id in arg1 or keeps it alive.
 */
package app.battery

import android.animation.ObjectAnimator
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.TypedValue
import android.view.animation.PathInterpolator
import android.widget.Toast
import androidx.appcompat.widget.TooltipCompat
import androidx.picker.widget.SeslDatePicker
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceScreen
import androidx.preference.a0_2
import androidx.preference.x_2
import androidx.recyclerview.widget.RecyclerView
import app.continuation.GlanceWidgetService
import app.continuation.GlanceWidgetUpdateCoroutine
import app.dashboard.AnimatorCallbackListener
import app.logging2.SALogger
import app.picker.resources.StringResources
import app.util2.SharedUtils
import com.google.android.material.navigation.p_2
import com.samsung.android.lool.R
import com.samsung.android.rubin.sdk.module.fence.a_2
import com.samsung.android.sm.battery.ui.BatteryActivity
import com.samsung.android.sm.ui.storage.StorageActivity
import com.samsung.android.sm.widgetapp.DcWidgetService
import java.lang.ref.WeakReference
import messaging.MessageReceiver
import utils.StorageUtils
import widget.MessageHolder

/**
 * Handler shared by several owners; [type] selects how [target] is treated.
 */
class MultiTypeHandler : Handler {
    /**
     * Never changes after construction. Values 0 to 7 have their own branch in handleMessage, and
     * every other value takes the widget-service branch.
     */
    val type: Int
    /**
     * For type 5 this is a WeakReference, so the receiver can be garbage-collected while messages
     * are queued. Every other type holds its owner strongly for as long as the handler lives.
     */
    val target: Any

    /**
     * This is the only constructor that accepts an arbitrary type, so it is the only way to reach
     * branches 1 to 4. Messages run on the thread of the looper passed in.
     */
    constructor(target: Any, looper: Looper, type: Int) : super(looper) {
        this.type = type
        this.target = target
    }

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must run
     * on a thread that has a prepared looper or the super constructor throws.
     */
    constructor(messageReceiver: MessageReceiver) : super() {
        type = 5
        target = WeakReference(messageReceiver)
    }

    /**
     * Shares type 5 with the MessageReceiver constructor, so branch 5 reads the referent back
     * through this same weak reference.
     */
    constructor(looper: Looper, messageHolder: MessageHolder) : super(looper) {
        type = 5
        target = WeakReference(messageHolder)
    }

    /**
     * Type 8 has no case of its own and lands in the else branch. That branch also casts target to
     * DcWidgetService, so the service given here must be of that class.
     */
    constructor(glanceWidgetService: GlanceWidgetService, looper: Looper) : super(looper) {
        type = 8
        target = glanceWidgetService
    }

    /**
     * Bound to the main looper, so the toast in branch 7 is shown from the UI thread whichever
     * thread sends the message.
     */
    constructor(storageActivity: StorageActivity) : super(Looper.getMainLooper()) {
        type = 7
        target = storageActivity
    }

    /**
     * Bound to the main looper because branch 0 changes a view's text color, which must happen on
     * the UI thread.
     */
    constructor(restrictionController: RestrictionController) : super(Looper.getMainLooper()) {
        type = 0
        target = restrictionController
    }

    constructor(batteryActivity: BatteryActivity) : super(Looper.getMainLooper()) {
        type = 6
        target = batteryActivity
    }

    /**
     * Every branch ignores messages it does not recognise. No branch throws on an unknown what,
     * but a wrong obj or target type does throw.
     */
    override fun handleMessage(message: Message) {
        when (type) {
            0 -> {
                val restrictionController =
                    target as RestrictionController
                // message.obj must be an AppUsageRequest; any other payload throws
                // ClassCastException here.
                val restrictedAppDetails = message.obj as AppUsageRequest
                // The key is the package name, an underscore and the count, so package
                // "com.example" with count 3 gives "com.example_3".
                val concat =
                    restrictedAppDetails.entity.pkgUid.packageName + "_" + restrictedAppDetails.entity.count
                // The tag check skips views whose tag no longer equals this key. The map check
                // colors the text only when restrictedMap has an entry for the key; otherwise the
                // color is left as it is.
                if (concat == restrictedAppDetails.view.tag && restrictionController.restrictedMap[concat] != null) {
                    restrictedAppDetails.view.setTextColor(
                        restrictionController.context.getColor(
                        R.color.basic_token_sys_orange))
                }
            }

            1 -> {
                // Fields are read once before the switch on what, so both sub-cases work on the
                // same calendar, text view and arrow buttons.
                val datePicker = target as SeslDatePicker
                val calendar = datePicker.C
                val textView = datePicker.i0
                val ibPickerNext = datePicker.s0
                val ibPickerPrev = datePicker.r0
                // The base Handler.handleMessage does nothing, so calling it first has no effect
                // on what follows.
                super.handleMessage(message)
                when (message.what) {
                    1000 -> {
                        // The text is refreshed only when calendar index 1 lies inclusively
                        // between getMinYear() and maxYear; out-of-range values leave the old text
                        // and description.
                        if (calendar[1] <= datePicker.maxYear && calendar[1] >= datePicker.getMinYear()) {
                            val sb = SeslDatePicker.a(datePicker, calendar)
                            textView.text = sb
                            // Calls a twice, once with calendar and once with z, and announces the
                            // new text for accessibility only when the two results differ.
                            if (SeslDatePicker.a(datePicker,
                                    calendar) != SeslDatePicker.a(datePicker,
                                    datePicker.z)
                            ) {
                                datePicker.g0.announceForAccessibility(textView.text)
                            }
                            // The description is the new text plus ", " and a hint chosen by G:
                            // when G is 0 it uses the month-day-year view string, for any other
                            // value the calendar string.
                            textView.contentDescription = sb + ", " + datePicker.b.getString(
                                if (datePicker.G == 0
                                ) StringResources.sesl_date_picker_switch_to_month_day_year_view_description else StringResources.sesl_date_picker_switch_to_calendar_description)
                        }
                    }

                    1001 -> {
                        // With G equal to 1, c and d both receive (0.0f, false). Both arrow
                        // buttons get IMPORTANT_FOR_ACCESSIBILITY_NO, and the text view sends
                        // event type 8, which is TYPE_VIEW_FOCUSED.
                        if (datePicker.G == 1) {
                            SeslDatePicker.c(datePicker, 0.0f, false)
                            SeslDatePicker.d(
                                datePicker,
                                0.0f,
                                false
                            )
                            ibPickerPrev.importantForAccessibility = 2
                            ibPickerNext.importantForAccessibility = 2
                            textView.sendAccessibilityEvent(8)
                        } else {
                            // A result of -1 skips the hover popup setting, but the tooltips below
                            // are set either way.
                            val hoverTypeNone: Int = SharedUtils.getHoverTypeNone()
                            if (hoverTypeNone != -1) {
                                StorageUtils.setHoverPopupType(hoverTypeNone, ibPickerPrev)
                                StorageUtils.setHoverPopupType(hoverTypeNone, ibPickerNext)
                            }
                            TooltipCompat.setTooltipText(
                                ibPickerPrev, datePicker.resources.getString(
                                    StringResources.sesl_date_picker_decrement_month
                                )
                            )
                            TooltipCompat.setTooltipText(
                                ibPickerNext, datePicker.resources.getString(
                                    StringResources.sesl_date_picker_increment_month
                                )
                            )
                            // The value 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, which undoes the
                            // hiding done when G is 1.
                            ibPickerPrev.importantForAccessibility = 1
                            ibPickerNext.importantForAccessibility = 1

                            // Handle visibility of navigation arrows based on month position
                            val currentPosition = datePicker.a0_3
                            // With b0 = 12 and a0_3 = 5, both c and d get (1.0f, true). At 0, c
                            // gets (0.4f, false) and d gets (1.0f, true). At 11 the two are
                            // swapped. A position outside 0 to b0-1 matches no branch and calls
                            // nothing.
                            if (currentPosition > 0 && currentPosition < datePicker.b0 - 1) {
                                SeslDatePicker.c(datePicker, 1.0f, true)
                                SeslDatePicker.d(
                                    datePicker,
                                    1.0f,
                                    true
                                )
                            } else {
                                val positionCount = datePicker.b0
                                // The count-of-one test runs before the position-0 test, so a
                                // single position gives both sides (0.4f, false) even though its
                                // position is 0.
                                if (positionCount == 1) {
                                    SeslDatePicker.c(
                                        datePicker,
                                        0.4f,
                                        false
                                    )
                                    SeslDatePicker.d(
                                        datePicker,
                                        0.4f,
                                        false
                                    )
                                    // l() runs after each edge case but not in the middle case
                                    // above.
                                    datePicker.l()
                                } else if (currentPosition == 0) {
                                    SeslDatePicker.c(
                                        datePicker,
                                        0.4f,
                                        false
                                    )
                                    SeslDatePicker.d(
                                        datePicker,
                                        1.0f,
                                        true
                                    )
                                    datePicker.l()
                                } else if (currentPosition == positionCount - 1) {
                                    SeslDatePicker.c(
                                        datePicker,
                                        1.0f,
                                        true
                                    )
                                    SeslDatePicker.d(
                                        datePicker,
                                        0.4f,
                                        false
                                    )
                                    datePicker.l()
                                }
                            }
                        }
                    }
                }
            }

            2 -> {
                // Only what 1 is handled, and target must be an x_2.
                if (message.what == 1) {
                    val preferenceFragment = target as x_2

                    // Update the adapter with the current preference screen
                    val preferenceScreen: PreferenceGroup? = preferenceFragment.b.g as PreferenceScreen?
                    if (preferenceScreen != null) {
                        // A new a0_2 is built around the screen on every message. q() on the
                        // screen is called only after the adapter is set.
                        preferenceFragment.c.setAdapter(
                            a0_2(preferenceScreen))
                        preferenceScreen.q()
                    }
                }
            }

            3 -> {
                // Each what-0 message does one hover-scroll step. The step re-posts itself only
                // when it actually scrolls, so every other exit path ends the loop until someone
                // sends what 0 again.
                val seslRecyclerView = target as RecyclerView
                if (message.what == 0) {
                    // With no adapter in B, the step logs and returns without re-posting, which
                    // stops the loop.
                    if (seslRecyclerView.B == null) {
                        Log.e(
                            "SeslRecyclerView",
                            "No adapter attached; skipping MSG_HOVERSCROLL_MOVE"
                        )
                    } else {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Z1 is the whole seconds since a2_3, because the millisecond difference
                        // is divided as integers; 3500 ms gives 3.
                        seslRecyclerView.Z1 =
                            (currentTimeMillis - seslRecyclerView.a2_3) / 1000
                        val isHorizontalScrollBarEnabled = seslRecyclerView.S1
                        // Two gates. When S1 is true, at least b2 ms must have passed since d2,
                        // and when f1 is true, at least c2 ms. If either gate fails nothing
                        // happens and no message is re-posted.
                        if ((!isHorizontalScrollBarEnabled || currentTimeMillis - seslRecyclerView.d2 >= seslRecyclerView.b2) && (!seslRecyclerView.f1 || currentTimeMillis - seslRecyclerView.d2 >= seslRecyclerView.c2)) {
                            // y0 is notified with state 1 at most once per hover, because g2 is
                            // set to true afterwards even when y0 is null.
                            if (isHorizontalScrollBarEnabled && !seslRecyclerView.g2) {
                                val scrollListener = seslRecyclerView.y0
                                if (scrollListener != null) {
                                    seslRecyclerView.h2 = 1
                                    scrollListener.a(seslRecyclerView, 1)
                                }
                                seslRecyclerView.g2 = true
                            }
                            val scrollsVertically = seslRecyclerView.C.e()
                            val scrollsHorizontally = seslRecyclerView.C.d()
                            val isLayoutRtl = seslRecyclerView.C.E() == 1
                            // A positive w1 forces canScrollForward to true without calling p().
                            val canScrollForward = if (seslRecyclerView.w1 > 0) true else seslRecyclerView.p()
                            val canScrollBackward = seslRecyclerView.q()
                            // Converts T2 from dp to px (unit 1 is COMPLEX_UNIT_DIP) and rounds by
                            // adding 0.5 before truncation; T2 = 10 at density 2.0 gives 20 px.
                            val applyDimension = (TypedValue.applyDimension(
                                1,
                                RecyclerView.T2,
                                seslRecyclerView.K0.resources.displayMetrics
                            ) + 0.5f).toInt()
                            seslRecyclerView.X1 = applyDimension
                            // The scroll step grows the longer the hover lasts
                            val elapsedSeconds = seslRecyclerView.Z1
                            // Since Z1 is whole seconds, the first range matches only 3 and the
                            // second only 4. With a 20 px base, 0 to 2 s gives 20, 3 s gives 22, 4
                            // s gives 24, and 5 s or more gives 26.
                            if (elapsedSeconds > 2 && elapsedSeconds < 4) {
                                seslRecyclerView.X1 =
                                    (applyDimension.toDouble() + (applyDimension * 0.1)).toInt()
                            } else if (elapsedSeconds in 4..4) {
                                seslRecyclerView.X1 =
                                    (applyDimension.toDouble() + (applyDimension * 0.2)).toInt()
                            } else if (elapsedSeconds >= 5) {
                                seslRecyclerView.X1 =
                                    (applyDimension.toDouble() + (applyDimension * 0.3)).toInt()
                            }
                            val scrollAmount = seslRecyclerView.X1
                            val hoverDirection = seslRecyclerView.e2
                            // Direction 2 gives a negative step and any other value a positive
                            // one, and horizontal RTL layouts flip the sign. Step 20 with
                            // direction 1 in RTL horizontal gives -20.
                            var scrollDelta =
                                if (scrollsHorizontally && isLayoutRtl) -1 * (if (hoverDirection == 2) -1 * scrollAmount else scrollAmount) else if (hoverDirection == 2) -1 * scrollAmount else scrollAmount
                            if (hoverDirection == 2) {
                                if (scrollsHorizontally && isLayoutRtl) {
                                    // For direction 2 in RTL horizontal this reassigns the same
                                    // positive X1 that the expression above already produced.
                                    scrollDelta = seslRecyclerView.X1
                                }
                                // Runs only when the direction differs from the stored s2 and r2
                                // is already true. It clears q1, zeroes s1, sets r1 to u2 for
                                // direction 2 or to t2 otherwise, and records the new direction.
                                if (seslRecyclerView.s2 != hoverDirection && seslRecyclerView.r2) {
                                    seslRecyclerView.q1 = null
                                    seslRecyclerView.s1 = 0
                                    val onHoverListener =
                                        seslRecyclerView.u2
                                    seslRecyclerView.r1 = onHoverListener
                                    seslRecyclerView.s2 = hoverDirection
                                    seslRecyclerView.r2 = true
                                }
                            } else if (seslRecyclerView.s2 != hoverDirection && seslRecyclerView.r2) {
                                seslRecyclerView.q1 = null
                                seslRecyclerView.s1 = 0
                                val seslHoverLoadContext =
                                    seslRecyclerView.t2
                                seslRecyclerView.r1 = seslHoverLoadContext
                                seslRecyclerView.s2 = hoverDirection
                                seslRecyclerView.r2 = true
                            }
                            // getChildAt returns null when there are no children, so an empty list
                            // does nothing and the loop stops.
                            if (seslRecyclerView.getChildAt(seslRecyclerView.getChildCount() - 1) != null) {
                                // Scrolls only if the sign of the delta matches a direction that
                                // is available. Otherwise it falls to the overscroll path below.
                                if ((scrollDelta < 0 && canScrollBackward) || (scrollDelta > 0 && canScrollForward)) {
                                    // Axis 1 is SCROLL_AXIS_HORIZONTAL and 2 is
                                    // SCROLL_AXIS_VERTICAL. Type 1 is TYPE_NON_TOUCH, so nested
                                    // parents see a non-touch scroll.
                                    seslRecyclerView.startNestedScroll(
                                        if (scrollsHorizontally) 1 else 2,
                                        1
                                    )
                                    // The horizontal delta is negated once more in RTL, so step
                                    // 20, direction 1, RTL horizontal gives a scrollDelta of -20
                                    // and dx of 20. A false return sends the delta to y0 and sets
                                    // scroll state 1 (DRAGGING); a true return passes scrollDelta
                                    // to m.
                                    if (!seslRecyclerView.dispatchNestedPreScroll(
                                            if (scrollsHorizontally) (if (isLayoutRtl) -scrollDelta else scrollDelta) else 0,
                                            if (scrollsVertically) scrollDelta else 0,
                                            null as IntArray?,
                                            null as IntArray?,
                                            1
                                        )
                                    ) {
                                        seslRecyclerView.y0(
                                            if (scrollsHorizontally) (if (isLayoutRtl) -scrollDelta else scrollDelta) else 0,
                                            if (scrollsVertically) scrollDelta else 0,
                                            -1,
                                            -1,
                                            null,
                                            0
                                        )
                                        seslRecyclerView.setScrollState(1)
                                    } else {
                                        seslRecyclerView.m(scrollDelta)
                                    }
                                    // Sends what 0 again with zero delay through z2, so the next
                                    // step runs on the following looper turn for as long as
                                    // scrolling is possible.
                                    seslRecyclerView.z2.sendEmptyMessageDelayed(0, 0)
                                } else {
                                    // Overscroll mode 0 (ALWAYS) gives true. Mode 1
                                    // (IF_CONTENT_SCROLLS) needs children and either fewer
                                    // children than B.c(), a first child above p2.top, or a last
                                    // child below the height minus p2.bottom. Mode 2 (NEVER) gives
                                    // false.
                                    val canOverScroll = if (seslRecyclerView.getOverScrollMode() != 0) {
                                        seslRecyclerView.getOverScrollMode() == 1 && seslRecyclerView.getChildCount() != 0 && (seslRecyclerView.getChildCount() != seslRecyclerView.B.c() || seslRecyclerView.getChildAt(
                                            0).top < seslRecyclerView.p2.top || seslRecyclerView.getChildAt(
                                            seslRecyclerView.getChildCount() - 1).bottom > seslRecyclerView.height - seslRecyclerView.p2.bottom)
                                    } else {
                                        true
                                    }
                                    // f2 makes this block run at most once until f2 is cleared. D
                                    // and E, or F and C, are called before the absorb calls.
                                    if (canOverScroll && !seslRecyclerView.f2) {
                                        if (scrollsHorizontally) {
                                            seslRecyclerView.D()
                                            seslRecyclerView.E()
                                        } else {
                                            seslRecyclerView.F()
                                            seslRecyclerView.C()
                                        }
                                        val direction = seslRecyclerView.e2
                                        // Direction 2 calls onAbsorb(10000) on b0 or c0 and
                                        // releases d0 or e0 if they are not finished. Direction 1
                                        // does the mirror image, and only its vertical case also
                                        // calls H0. Other directions only invalidate and set f2.
                                        if (direction == 2) {
                                            if (scrollsHorizontally) {
                                                seslRecyclerView.b0.onAbsorb(10000)
                                                if (!seslRecyclerView.d0.isFinished) {
                                                    seslRecyclerView.d0.onRelease()
                                                }
                                            } else {
                                                seslRecyclerView.c0.onAbsorb(10000)
                                                if (!seslRecyclerView.e0.isFinished) {
                                                    seslRecyclerView.e0.onRelease()
                                                }
                                            }
                                        } else if (direction == 1) {
                                            if (scrollsHorizontally) {
                                                seslRecyclerView.d0.onAbsorb(10000)
                                                if (!seslRecyclerView.b0.isFinished) {
                                                    seslRecyclerView.b0.onRelease()
                                                }
                                            } else {
                                                seslRecyclerView.e0.onAbsorb(10000)
                                                seslRecyclerView.H0()
                                                if (!seslRecyclerView.c0.isFinished) {
                                                    seslRecyclerView.c0.onRelease()
                                                }
                                            }
                                        }
                                        seslRecyclerView.invalidate()
                                        seslRecyclerView.f2 = true
                                    }
                                    // Scroll state 1 (DRAGGING), set by an earlier step, is reset
                                    // to 0 (IDLE) once scrolling has stopped at an edge.
                                    if (seslRecyclerView.g0 == 1) {
                                        seslRecyclerView.setScrollState(0)
                                    }
                                    // When no overscroll is possible and f2 was false, f2 is set
                                    // so that later steps return here. No path in this block
                                    // re-posts the message.
                                    if (canOverScroll || seslRecyclerView.f2) {
                                        return
                                    }
                                    seslRecyclerView.f2 = true
                                }
                            }
                        }
                    }
                }
            }

            4 -> {
                // Only what 100 is handled, and a null a skips the animation.
                if (message.what == 100) {
                    val animatorCallbackListener = target as p_2
                    if (animatorCallbackListener.a != null) {
                        // A cubic Bézier easing with control points (0.33, 0) and (0.1, 1), also
                        // passed to the listener below.
                        val pathInterpolatorCompat = PathInterpolator(
                            0.33f,
                            0.0f,
                            0.1f,
                            1.0f
                        )

                        // Move the view down along y by its own height
                        val view = animatorCallbackListener.a
                        // With a single value, ObjectAnimator animates the y property from its
                        // current value to view.height, which is an absolute position and not an
                        // offset.
                        val objectAnimator = ObjectAnimator.ofFloat(
                            view,
                            "y",
                            view.height.toFloat()
                        )
                        objectAnimator.setDuration(400)
                        objectAnimator.interpolator = pathInterpolatorCompat
                        objectAnimator.start()

                        // The listener is attached after start() and receives code 2, the same
                        // target and the same interpolator.
                        objectAnimator.addListener(
                            AnimatorCallbackListener(
                                2,
                                animatorCallbackListener,
                                pathInterpolatorCompat
                            )
                        )
                    }
                }
            }

            5 -> {
                // A null reference or a cleared referent drops the message silently. A live
                // referent gets the very same Message object.
                val receiverRef = target as WeakReference<*>?
                if (receiverRef != null) {
                    val messageReceiver = receiverRef.get() as MessageReceiver?
                    if (messageReceiver != null) {
                        messageReceiver.handleMessage(message)
                    }
                }
            }

            6 -> {
                val batteryActivity = target as BatteryActivity
                if (message.what == 0) {
                    // Only what 0 shows the toast.
                    Toast.makeText(
                        batteryActivity.applicationContext,
                        batteryActivity.resources.getString(
                            R.string.welnetix_battery_this_function_is_no_longer_supported
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            7 -> {
                // Same behaviour as type 6 but with the storage screen's context; any what other
                // than 0 is ignored.
                val storageActivity = target as StorageActivity
                if (message.what == 0) {
                    Toast.makeText(
                        storageActivity.applicationContext,
                        storageActivity.resources.getString(
                            R.string.welnetix_battery_this_function_is_no_longer_supported
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // Runs for type 8 and any other type not listed above.
                val glanceWidgetService: Service = target as GlanceWidgetService
                val payload = message.obj
                // A payload that is not an Intent is treated exactly like a null one.
                val intent = if (payload is Intent) payload else null
                val context: Context = glanceWidgetService as DcWidgetService
                if (intent == null) {
                    Log.w("SmWidget.Glance.Service.DcWidgetService", "Intent is null")
                    // A missing intent still triggers an update, with code 0, and then reaches the
                    // stop-or-keep-alive step below.
                    DcWidgetService.launchWidgetUpdate(GlanceWidgetUpdateCoroutine(context, null, 0))
                } else {
                    val action = intent.action
                    Log.i("SmWidget.Glance.Service.DcWidgetService", "handleIntent action: " + action)
                    // Each glance action maps to a fixed update code. The optimize action is accepted
                    // and does nothing. Any other action logs a warning and uses code 7.
                    when (action) {
                        "com.samsung.android.sm.ACTION_UPDATE_SCANNING_GLANCE_WIDGET" ->
                            DcWidgetService.launchWidgetUpdate(GlanceWidgetUpdateCoroutine(context, null, 4))

                        "com.samsung.android.sm.ACTION_UPDATE_ALL_GLANCE_WIDGET_PERIODICALLY" ->
                            DcWidgetService.launchWidgetUpdate(GlanceWidgetUpdateCoroutine(context, null, 2))

                        "com.samsung.android.sm.ACTION_UPDATE_ALL_GLANCE_WIDGETS" ->
                            DcWidgetService.launchWidgetUpdate(GlanceWidgetUpdateCoroutine(context, null, 1))

                        "com.samsung.android.sm.ACTION_UPDATE_GLANCE_WIDGET_PREVIEW" ->
                            DcWidgetService.launchWidgetUpdate(GlanceWidgetUpdateCoroutine(context, null, 6))

                        "com.samsung.android.sm.ACTION_REFRESH_CLICKED_GLANCE_WIDGET" -> {
                            // Refresh is the only glance action that also records an analytics
                            // event, and it does so after the update is launched.
                            DcWidgetService.launchWidgetUpdate(GlanceWidgetUpdateCoroutine(context, null, 3))
                            SALogger.insertEventLog(
                                context.getString(R.string.screenID_Widgets),
                                context.getString(R.string.eventID_Widgets_Refresh)
                            )
                        }

                        "com.samsung.android.sm.ACTION_UPDATE_FIXED_GLANCE_WIDGET" ->
                            DcWidgetService.launchWidgetUpdate(GlanceWidgetUpdateCoroutine(context, null, 5))

                        "com.samsung.android.sm.ACTION_OPTIMIZE_GLANCE_WIDGET" -> {
                        }

                        // The classic widgets' saved settings and refresh tap redraw those widgets.
                        "com.samsung.android.sm.widget.UPDATE_DATA_WIDGET", "com.samsung.android.sm.widget.REFRESH_WIDGET_CLICKED" ->
                            context.sendBroadcast(Intent("com.sec.android.intent.action.OPT_FINISH_FOR_WIDGET").setPackage(context.packageName))

                        else -> {
                            Log.w("SmWidget.Glance.Service.DcWidgetService", "unknown action: " + action)
                            DcWidgetService.launchWidgetUpdate(GlanceWidgetUpdateCoroutine(context, null, 7))
                        }
                    }
                    // Logged after every action, including the optimize action and unknown ones.
                    Log.i("SmWidget.Glance.Service.DcWidgetService", "handleIntent action " + action + " done")
                }
                // Reads message.obj again, so the null and non-Intent cases give a null
                // startIntent here too.
                val startPayload = message.obj
                val startIntent = if (startPayload is Intent) startPayload else null
                // The keep-alive extra defaults to false, so a missing intent or extra lets the
                // service stop.
                val keepAlive = if (startIntent == null) false else startIntent.getBooleanExtra(
                    "extra_keep_service_alive",
                    false)
                Log.i(
                    "SmWidget.Glance.Service.DcWidgetOptimizationService",
                    "ServiceHandler: startId=" + message.arg1 + ", keepAlive=" + keepAlive + ", action=" + startIntent?.action
                )
                // Service.stopSelf(int) stops only if arg1 is the most recent start id, so an
                // older request finishing never stops a newer one.
                if (!keepAlive) {
                    Log.i(
                        "SmWidget.Glance.Service.DcWidgetOptimizationService",
                        "ServiceHandler: Calling stopSelf(" + message.arg1 + ")"
                    )
                    glanceWidgetService.stopSelf(message.arg1)
                } else {
                    // Leaves the service running and passes the start id, a message and the log
                    // tag to a_2.p.
                    a_2.p(
                        message.arg1,
                        "ServiceHandler: Keeping service alive for startId=",
                        "SmWidget.Glance.Service.DcWidgetOptimizationService"
                    )
                }
            }
        }
    }
}
