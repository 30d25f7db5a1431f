/*
 * Holds up to three captured objects plus a kind number and, when invoked, runs the branch chosen
 * by kind. The branches register an observer, keep one item of a list selected, push a shader to a
 * renderer, compute and pass on a scale ratio for a layout, or fill a frame layout's storage and
 * memory views.
 */
package widget

import android.content.Context
import android.graphics.PointF
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.n0_2
import androidx.compose.runtime.t2_2
import androidx.compose.runtime.u2_2
import androidx.picker.loader.select.SelectableItem
import app.ui.callbacks.h
import com.samsung.android.lool.R
import com.samsung.scsp.common.m_2
import app.compat.DcFeatureConfig
import display.DisplayUtils
import kotlin.jvm.internal.Ref
import layout.LayoutState
import observer.StateObserver
import app.widget5.PreviewFragment
import widget.progress.ProgressTextData
import render.RendererProvider
import renderer.ShaderRenderer
import renderer.ShaderRendererProvider
import scene.SceneConfig
import vibe.render.ShaderEffect
import app.widget.util2.AppUtils
import v3.q_2
import v3.y_2

class WidgetUpdater : (Any?) -> Any? {
    /**
     * Selects the branch that invoke runs. Values 0 to 3 have their own branches, and any other
     * value fills the frame layout.
     */
    @JvmField
    val kind: Int

    /**
     * The meaning of each captured field depends on kind, and invoke casts them to the types that
     * branch needs.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        kind: Int,
    ) : super() { this.kind = kind; this.first = first; this.second = second; this.third = third }

    /**
     * Stores the context, the IntRef and the callback for branch 3.
     */
    constructor(
        context: Context,
        updater: PreviewFragment,
        pair: Ref.IntRef,
        provideClipDataCallback: u2_2
    ) : this(context, pair, provideClipDataCallback, 3)

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Registers a new StateObserver over the state through source.e and returns an
            // ObserverDisposer that holds the same source and observer.
            0 -> {
                val source = first as y_2
                val owner = second as q_2
                val state = third as f1_2<Any?>
                p1 as n0_2
                val observer = StateObserver(6, state)
                source.e(owner, observer)
                ObserverDisposer(0, source, observer)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val selectedRef = first as Ref.ObjectRef<SelectableItem?>
                val item = second as SelectableItem
                @Suppress("UNCHECKED_CAST")
                val items = third as ArrayList<SelectableItem>
                // Only a true argument changes anything. The item is recorded, every list entry
                // not equal to it is set to false, and then the item itself is set with
                // setValueSilence.
                if (p1 as Boolean) {
                    selectedRef.element = item
                    val others = items.filter { it != selectedRef.element }
                    for (selectedItem in others) {
                        selectedItem.setValue(false)
                    }
                    selectedRef.element?.setValueSilence(true)
                }
                Unit
            }
            2 -> {
                val effect = first as ShaderEffect
                val provider: RendererProvider = second as ShaderRendererProvider
                val config = third as SceneConfig
                p1 as Boolean
                // When the effect is dirty, a fresh shader and the scene size as a PointF are
                // queued on the renderer. The dirty flag is cleared even when the provider returns
                // no renderer.
                if (effect.dirty) {
                    val renderer = provider.renderer() as ShaderRenderer?
                    if (renderer != null) {
                        val shader = effect.createShader()
                        val size = config.size
                        val resolution = PointF(size.width.toFloat(), size.height.toFloat())
                        renderer.enqueue(m_2(renderer, shader, resolution, 1))
                    }
                    effect.dirty = false
                }
                Unit
            }
            // Picks a width factor from the type in the IntRef, the tablet flag and the foldable
            // state, then derives a ratio between the scaled parent size and the own size.
            3 -> {
                val utilws = first as Context
                val KeyValue = second as Ref.IntRef
                val vararg = third as u2_2
                val coordinates = p1 as h

                val isTable = DcFeatureConfig.isPropertyEnabled("screen.res.tablet")

                val isPortFolder = DisplayUtils.isPortrait(utilws)

                val type = KeyValue.element
                val mode = LayoutState.mode

                // Types 4 and 16 get the larger factors of 0.65 or 0.75, and all other types get
                // 0.3 or 0.35.
                val wi = if (type == 2 || type == 8) { if (isTable) 0.3f else 0.35f }
                            else if (type == 4 || type == 16) { if (isTable) 0.65f else 0.75f }
                            else if (isTable) 0.3f else 0.35f

                val any = AppUtils.isLandscapeFoldable()
                val anyw = AppUtils.isFoldedFoldable()

                val wi3 = isTable || any

                // A folded foldable always gets 0.57. Otherwise type 4 gets 0.25 on tablets or
                // landscape foldables and 0.2 elsewhere, type 2 gets 0.25, and any other type gets
                // 0.5.
                val wi1 = (if (anyw) 0.57f else if (type == 4) if (wi3) 0.25f else 0.2f else if (type == 2) 0.25f else 0.5f)

                val wi2 = if (isPortFolder) wi1 else wi

                // Sizes are packed as width in the high 32 bits and height in the low 32 bits.
                val size = coordinates.i()
                // When q() yields null, each packed half is divided by the factor. For example, a
                // width of 300 with a factor of 0.35 gives 857 after truncation.
                val parentSize = coordinates.q()?.i()
                    ?: ((((size shr 32).toInt() / wi2).toInt().toLong() shl 32) or
                        ((((size and 0xffffffffL).toInt() / wi2).toInt().toLong()) and 0xffffffffL))

                val scaled: Float
                val own: Long
                // Portrait uses the heights and landscape uses the widths. Continuing the example,
                // 857 × 0.35 = 299.95 against an own width of 300 gives a ratio of about 0.9998.
                if (isPortFolder) {
                    scaled = (parentSize and 0xffffffffL).toInt() * wi2
                    own = size and 0xffffffffL
                } else {
                    scaled = (parentSize shr 32).toInt() * wi2
                    own = size shr 32
                }
                val ratio = scaled / own.toInt()

                // The ratio is dropped when it equals the current value c or is not positive, and
                // the not-positive test also rejects NaN.
                val uVar = if (ratio == (g0.m_2.t(vararg.b, vararg) as t2_2).c || !(ratio > 0.0f)) null else ratio

                if (uVar != null) vararg.d(uVar)

                Unit
            }
            else -> {
                // Any other kind fills the frame layout. Each view lookup is null-safe, so a
                // layout without a given id is skipped.
                val p1 = p1 as FrameLayout
                val receiver = first as PreviewFragment
                val first = second as ProgressTextData
                val second = third as ProgressTextData

                receiver.javaClass.let {
                    p1.findViewById<TextView?>(R.id.storage_size1)?.let {
                        it.text = first.storageSize
                    }
                    p1.findViewById<TextView?>(R.id.storage_size2)?.let {
                        it.text = first.storageTotal
                    }
                    p1.findViewById<TextView?>(R.id.memory_size1)?.let {
                        it.text = "${second.memorySize} ${second.memoryUnit}"
                    }
                    p1.findViewById<TextView?>(R.id.memory_size2)?.let {
                        it.text = second.memoryTotal
                    }
                    // Progress fractions are scaled to percent and truncated, so 0.456 becomes 45.
                    val second2 = (first.progress * 100).toInt()
                    val view =
                        (second.progress * 100).toInt()

                    val firstProgressBar = p1.findViewById<View?>(R.id.widget_storage_progressbar)
                    (firstProgressBar as? ProgressBar)?.let {
                        it.progress = second2
                    }

                    val secondProgressBar = p1.findViewById<View?>(R.id.widget_ram_progressbar)
                    (secondProgressBar as? ProgressBar)?.let {
                        it.progress = view
                    }
                }
                Unit
            }
        }
}
