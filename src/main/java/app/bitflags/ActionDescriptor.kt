/*
 * Abstract base for an action that covers a range given by a start and a length. Subclasses must
 * implement render, which receives a chart context, a composer, slots, a modifier state and a draw
 * state. createContent returns null unless overridden. The companion builds ActionSpan values at
 * this descriptor's end offset or at offset zero.
 */
package app.bitflags

import androidx.compose.runtime.b_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.q2_2
import app.chart.ChartContext
import app.draw.DrawState
import app.modifier.ModifierState

// marker only keeps this constructor's signature apart from the defaulted one
abstract class ActionDescriptor(start: Int, length: Int, kind: Int, marker: Byte) {
    var kind: Int = kind
    val start: Int = start
    val length: Int = length

    constructor(start: Int = 0, length: Int = 0) : this(start, length, 1, 0)

    open fun createContent(context: ChartContext): b_2? = null

    abstract fun render(
        context: ChartContext,
        composer: d_2,
        slots: q2_2,
        modifierState: ModifierState,
        drawState: DrawState
    )

    override fun toString(): String {
        return when (kind) {
            // kind is 1 when the secondary constructor is used, so the simple class name is shown.
            // Any other kind falls back to the default Object text.
            1 -> this::class.simpleName ?: ""
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun endOf(d: ActionDescriptor) = ActionSpan(d.start + d.length, 1, 0, 0)

        @JvmStatic
        fun zeroVersion() = ActionSpan(0, 1, 0, 0)
    }
}
