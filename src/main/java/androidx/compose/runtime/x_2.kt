/*
 * Gathers ten unrelated two-argument callbacks in one function object, picked by kind, casting
 * state and both arguments to the types that branch needs. Kinds 0 to 2 update shared holder
 * state: collecting values, recording changed objects and waking an awaiter, and queueing changed
 * sets without a lock. Kind 3 turns a file error into an abort, kind 4 moves an overlay window,
 * and kind 6 inflates a size-specific preview layout. Kinds 5, 7 and 8 emit preview content
 * through v_2 under a flags check. The else branch is a fold step that validates a coroutine
 * context element by element.
 */
package androidx.compose.runtime

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.samsung.android.lool.R
import com.samsung.android.sm.core.samsunganalytics.salog.SaLogPrinterService
import util.common.CommonUtils
import app.selnetia.CommandExecutor
import app.factories.SwitchInvoker
import app.compat.DcFeatureConfig
import preview.PreviewLocals
import app.preview.AppWidgetSizeHelper
import widget.WidgetView
import app.widget2.GlancePreviewFragment
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

class x_2(val kind: Int, val state: Any) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {

            0 -> {

                val holder = state as b0.k_2
                // The first argument is cast but otherwise unused; the three type checks are
                // independent, so a value matching more than one of them gets each matching step.
                val ignored = first as Int

                if (second is n_2) {
                    // holder.i is created on the first n_2 and reused afterwards, so every n_2
                    // passed here lands in the same o.d0_2.
                    var pending = holder.i as o.d0_2?
                    if (pending == null) {
                        pending = o.d0_2()
                        holder.i = pending
                    }
                    pending.i(second)
                    holder.d.b(second)
                }

                if (second is l2_2) {
                    holder.g(second)
                }

                if (second is y1_2) {
                    second.d()
                }

                return Unit
            }

            1 -> {

                val holder = state as h2_2
                val set = first as Set<*>
                val snapshot = second as g0.f_2

                // Recording runs under holder.d's lock, but the awaiter it yields is resumed only
                // after the lock is released.
                val awaiter = synchronized(holder.d) {
                    // Below c2_2.Idle nothing is recorded, holder.x is not called and the block
                    // yields null.
                    if ((holder.w.value as c2_2) >= c2_2.Idle) {
                        val invalidated = holder.i

                        // A v.h set is walked directly through the metadata of its backing array
                        // (the final group yields seven slots), any other Set by normal iteration;
                        // both apply the same filter.
                        if (set is v.h) {
                            // Visit every occupied slot of the set, eight slots per metadata group
                            val scatterSet = set.a
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var group = 0
                                while (true) {
                                    var slots = metadata[group]
                                    if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                        val count = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (slot in 0 until count) {
                                            if ((slots and 0xffL) < 128L) {
                                                val stateObject = elements[(group shl 3) + slot]
                                                // A g0.u_2 is recorded only when b(1) returns true;
                                                // any other object is always recorded.
                                                if (stateObject !is g0.u_2 || stateObject.b(1)) {
                                                    invalidated.a(stateObject)
                                                }
                                            }
                                            slots = slots shr 8
                                        }
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (group == lastIndex) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            for (stateObject in set) {
                                if (stateObject is g0.u_2 && !stateObject.b(1)) {
                                    continue
                                }
                                invalidated.a(stateObject)
                            }
                        }

                        // x runs even when nothing was added, and its result becomes the awaiter.
                        holder.x()
                    } else {
                        null
                    }
                }

                awaiter?.resumeWith(Result.success(Unit))
                return Unit
            }

            2 -> {

                val holder = state as androidx.preference.b0_2
                val set = first as Set<*>
                val snapshot = second as g0.f_2
                // holder.d accumulates unprocessed sets: null becomes the set itself, a set
                // becomes a two-item list, a list gets the set appended; after A, B, C it holds A,
                // then [A, B], then [A, B, C].
                val pending = holder.d as AtomicReference<Any?>

                while (true) {
                    val current = pending.get()
                    val updated: Any = when {
                        current == null -> set
                        current is Set<*> -> listOf(current, set)
                        current is List<*> -> current + listOf(set)
                        else -> {
                            // Any other stored type is reported through y_2.b and then thrown as
                            // h0_2.
                            y_2.b("Unexpected notification")
                            throw androidx.fragment.app.h0_2(0)
                        }
                    }

                    // If another thread changed the reference since get, the CAS fails and the
                    // value is rebuilt from the newer one, so no set is lost.
                    if (pending.compareAndSet(current, updated)) break
                }

                // holder.c is invoked with a SwitchInvoker for this holder only when holder.a()
                // returns true.
                if (holder.a()) {
                    (holder.c as (Any?) -> Any?).invoke(SwitchInvoker(3, holder))
                }

                return Unit
            }

            3 -> {

                val listener = state as (Any?, Any?) -> Any?
                val file = first as File
                val error = second as IOException

                // Only TERMINATE aborts, by throwing tl.s_2 for the file; any other action lets
                // the call return Unit.
                if (listener.invoke(file, error) == OnErrorAction.TERMINATE) {
                    throw tl.s_2(file, null, null)
                }

                return Unit
            }

            4 -> {

                val service = state as SaLogPrinterService
                val x = first as Int
                val y = second as Int

                // The new coordinates are stored before createOverlayParams builds the params
                // passed to updateViewLayout; with no windowManager the fields still change but
                // the view does not move.
                service.overlayX = x
                service.overlayY = y
                service.windowManager?.updateViewLayout(
                    service.binding.root,
                    service.createOverlayParams()
                )
                return Unit
            }

            5 -> {

                val fragment = state as GlancePreviewFragment
                val v = first as v_2
                val flags = second as Int

                // Bit 0 of flags is passed as is, and the second argument is false only when the
                // low two bits equal 2: flags 2 gives (0, false), 3 gives (1, true), 0 gives (0,
                // true). When O returns false, v.R() runs instead of building content.
                if (v.O(flags and 1, (flags and 3) != 2)) {
                    val config = fragment.viewModel
                    val context = fragment.requireContext()
                    fragment.provideComposeView(config, context)
                } else {
                    v.R()
                }

                return Unit
            }

            6 -> {

                val key = state as kotlin.jvm.internal.w_2
                val context = first as Context
                val layout = second as FrameLayout
                val inflater = LayoutInflater.from(context)

                // key.a values 2, 4, 8 and 16 pick a layout; any other value falls back to the
                // small one.
                val layoutId = when (key.a) {
                    2 -> R.layout.unified_widget_preview_small_layout
                    4 -> R.layout.unified_widget_preview_wide_small_layout
                    8 -> R.layout.unified_widget_preview_medium_layout
                    16 -> R.layout.unified_widget_preview_large_layout
                    else -> R.layout.unified_widget_preview_small_layout
                }

                // Inflated against the frame for its layout params but not attached, so the caller
                // must add the returned view.
                return inflater.inflate(layoutId, layout, false)
            }

            7 -> {

                // The optimize message of either widget content copy (WidgetView or app.widget.WidgetContent).
                val widgetContext = (state as? WidgetView)?.context ?: (state as app.widget.WidgetContent).context
                val v = first as v_2
                val flags = second as Int

                if (v.O(flags and 1, (flags and 3) != 2)) {
                    // The tablet string is used only when the screen.res.tablet property is
                    // enabled; otherwise the phone string.
                    val messageId = if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
                        R.string.optimize_your_tablet
                    } else {
                        R.string.optimize_your_phone
                    }

                    val message = widgetContext.getString(messageId)
                    CommonUtils.ComposeLabel(message, z2.l_2.a, v, 48)
                } else {
                    v.R()
                }

                return Unit
            }

            8 -> {

                // The optimize button label of either widget content copy (WidgetView or app.widget.WidgetContent).
                val widgetContext = (state as? WidgetView)?.context ?: (state as app.widget.WidgetContent).context
                val v = first as v_2
                val flags = second as Int

                if (v.O(flags and 1, (flags and 3) != 2)) {
                    // Font size comes from getFontSize(12) on the helper read via v.j under
                    // PreviewLocals.LocalSizeHelper; the weight is 600 and the color is field r of
                    // the z2.h.e lookup.
                    val sizes = v.j(PreviewLocals.LocalSizeHelper) as AppWidgetSizeHelper
                    val label = widgetContext.getString(R.string.widget_optimize_button)

                    val modifier = hk.b_2.X(w6.f_2.x(z2.l_2.a), 0.0f, 6, 11)

                    val colors = (v.j(z2.h.e) as k3.a_2).r

                    val textStyle = s3.g_2(
                        colors,
                        sizes.getFontSize(12),
                        s3.b_2(600),
                        ap.u_2("sec", 2)
                    )

                    val index = 3072
                    o0.g_2.f(
                        label,
                        modifier,
                        textStyle,
                        1,
                        v,
                        index,
                        0
                    )
                } else {
                    v.R()
                }

                return Unit
            }

            else -> {

                // Used as a fold step: acc is a running count, and element is compared with the
                // entry of the same key in scope.u.
                val scope = state as zo.u_2
                val acc = first as Int
                val element = second as ml.f_2

                val key = element.key
                val existing = scope.u.d(key)

                // For the key vo.w_2.b the walk climbs from element through parents, passing over
                // ap.r_2 jobs until it reaches expectedParent or a job that is not ap.r_2; any
                // other result throws.
                if (key == vo.w_2.b) {
                    val expectedParent = existing as vo.b1_2?
                    // Walk up past flow-internal scope coroutines to the first real parent job
                    var job = element as vo.b1_2?
                    var actualParent: vo.b1_2? = null
                    while (job != null) {
                        if (job === expectedParent || job !is ap.r_2) {
                            actualParent = job
                            break
                        }
                        val handle = vo.j1_2.b.get(job)
                        job = handle?.parent
                    }
                    if (actualParent !== expectedParent) {
                        throw IllegalStateException(
                            ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $actualParent, expected child of $expectedParent.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString()
                        )
                    }
                    // A matching job adds to the count only when scope.u holds one for this key.
                    return if (expectedParent == null) acc else acc + 1
                }

                // Any other key must map to the identical element; a mismatch returns
                // Int.MIN_VALUE rather than a count.
                return if (element !== existing) {
                    Int.MIN_VALUE
                } else {
                    acc + 1
                }
            }
        }
    }
}
