/*
 * Packs several single-argument callbacks into one class: kind, fixed at construction, picks a
 * branch that casts target and the argument to that branch's types. Kind 4 builds a kind-5
 * instance to compare package names. Mismatched types throw ClassCastException.
 */
package app.callback

import android.graphics.Rect
import android.graphics.RectF
import androidx.picker.features.composable.left.ComposableRadioButtonViewHolder
import app.ui.SwitchPredicate
import app.ui.animation.BoundsController
import app.evrevo.StorageFileNodeFullWorker
import com.samsung.android.sm.cleaner.data.SuspiciousAppData
import com.samsung.android.sm.core.data.AppData
import oneui.floatingtoolbar.FloatingToolbarState
import storage.StorageUtils

/*
    Callback dispatcher for inline callbacks.
    "kind" parameter determines the callback target.
 */
class CallbackDispatcher(val kind: Int,
                         val target: Any) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> ComposableRadioButtonViewHolder.c(target as ComposableRadioButtonViewHolder, p1 as Boolean)
            // Yields pool's result when bounds is non-empty, otherwise Unit.
            1 -> (target as BoundsController).run {
                val rectF = p1 as RectF
                if (!bounds.isEmpty) pool(rectF)
            }
            2 -> {
                (target as ArrayList<String>).add(p1 as String)
                Unit
            }
            3 -> {
                val state = target as FloatingToolbarState
                val rectF = p1 as RectF
                state.callback()
                val rect = Rect()
                // Edges round outward, so (0.2, 0.5, 10.1, 10.9) becomes (0, 0, 11, 11).
                rectF.roundOut(rect)
                StorageUtils.applyBounds(rect, state)
                Unit
            }
            4 -> {
                target as StorageFileNodeFullWorker
                // Bound to the argument AppData and wrapped in SwitchPredicate for anyMatch over
                // the keys; an empty map gives false.
                val forward = CallbackDispatcher(5, p1 as AppData)
                target.fileNodeSizes
                    .keys
                    .stream()
                    .anyMatch(SwitchPredicate(14, forward))
            }
            5 -> (target as AppData).packageName == p1 as String
            else -> {
                // Equal only when both pkgName and uniqueId match; and evaluates both sides.
                val o = p1 as SuspiciousAppData
                val src = target as SuspiciousAppData
                (o.pkgName == src.pkgName) and (o.uniqueId == src.uniqueId)
            }
        }
    }
}
