/*
 * Packs four unrelated one-argument callbacks into one function object, picked by kind, with
 * receiver and callback cast to what that kind expects. Kind 0 prunes a registration's map of
 * entries whose int differs from offset, unlinking them from a target's observations. Kinds 1 and
 * 2 pad a button bar from window insets and then post a follow-up. Kind 3 forwards a clamped slice
 * of text.
 */
package androidx.compose.runtime

import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.TaskRunnable
import app.common.ui.ButtonBarHolder
import app.floatingbottom.FloatingBottomAttacher
import app.floatingbottom.FloatingBottomAttacher.PostShowRunnable

class x1_2(
    val receiver: Any,
    val offset: Int,
    val callback: Any,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Any kind besides 0, 1 and 2 takes the text-slicing branch, where offset is the slice length.
     */
    constructor(receiver: CharSequence, offset: Int, callback: (Any?) -> Any?) : this(
        receiver = receiver,
        offset = offset,
        callback = callback,
        kind = 3
    )

    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val registration = receiver as y1_2
                val map = callback as o.a0_2
                val target = p as z_2
                // Unless all three conditions hold, nothing in the map is touched.
                if (registration.e == offset && map == registration.f && target is d0_2) {
                    // Visit every occupied slot of the map, eight slots per metadata group
                    val metadata = map.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                // Groups before the last visit 8 slots and the last visits 7: with
                                // lastIndex 2, (0-2).inv() ushr 31 is 0 but (2-2).inv() ushr 31 is
                                // 1.
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((slots and 0xffL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val valueKey = map.b[index]
                                        // Entries whose int differs from offset are dropped; Q
                                        // runs first, so the c check sees observations after this
                                        // key was handled.
                                        val remove = map.c[index] != offset
                                        if (remove) {
                                            val observations = target.v
                                            o0.g_2.Q(observations, valueKey, registration)
                                            if (valueKey is k0_2) {
                                                if (!observations.c(valueKey)) {
                                                    o0.g_2.R(target.y, valueKey)
                                                }
                                                registration.g?.k(valueKey)
                                            }
                                        }
                                        if (remove) {
                                            map.e(index)
                                        }
                                    }
                                    slots = slots shr 8
                                }
                                // Only the last group has a short count, so this ends the scan.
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
                }
                return Unit
            }

            1 -> {
                val bar = receiver as ButtonBarHolder
                val scrollView = callback as NestedScrollView
                // Kinds 1 and 2 differ only in the runnable posted; post's Boolean is returned.
                FloatingBottomAttacher.applyBottomPadding(bar, p as WindowInsetsCompat, offset)
                return bar.rootView.post(TaskRunnable(12, bar, scrollView))
            }

            2 -> {
                val bar = receiver as ButtonBarHolder
                val recycler = callback as RecyclerView
                FloatingBottomAttacher.applyBottomPadding(bar, p as WindowInsetsCompat, offset)
                return bar.rootView.post(PostShowRunnable(bar, recycler, 1))
            }

            else -> {
                val text = receiver as CharSequence
                val next = callback as (Any?) -> Any?
                val start = p as Int
                // Length 10, start 7, offset 5 gives end 12, clamped to 10, so chars 7 to 9 are
                // forwarded; start itself is not clamped.
                val end = start + offset
                val textLength = text.length
                return next.invoke(
                    text.subSequence(
                        start,
                        if (end < 0 || end > textLength) textLength else end
                    )
                )
            }
        }
    }
}
