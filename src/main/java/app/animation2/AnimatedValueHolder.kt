/*
 * Animates a number from its current value to a requested one with a ValueAnimator and passes
 * every frame's value to a stored callback. The secondary constructors choose Int or Float
 * animation and set the callback. animateTo runs on the main dispatcher, stops any running
 * animator and starts a new one. dispose stops the live animator.
 */
package app.animation2

import android.animation.ValueAnimator
import androidx.recyclerview.widget.d_2
import androidx.compose.runtime.z1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnimatedValueHolder(
    val initialValue: Number,
    val target: d_2,
) : DisposableHandle {

    var animator: ValueAnimator? = null

    /** 0 when the animated value is an Int, 1 when it is a Float. */
    var valueType: Int = 0

    var callback: Function1<*, *>? = null

    /**
     * Starts from -1.0f and animates Floats; floatMarker is never read and only separates this
     * signature from the Int one.
     */
    constructor(target: d_2, callback: z1_2, floatMarker: Byte) : this(-1.0f, target) {
        valueType = 1
        this.callback = callback
    }

    constructor(target: d_2, callback: z1_2) : this(-1, target) {
        valueType = 0
        this.callback = callback
    }

    /**
     * Before the first animateTo, this is initialValue, which is -1 or -1.0f when a secondary
     * constructor was used.
     */
    val currentValue: Any?
        get() = (
            animator?.animatedValue ?: initialValue
        )

    fun animateTo(value: Number) {
        CoroutineScope(Dispatchers.Main.immediate).launch {
            // The value is read before the old animator is cancelled, so a new run starts where
            // the old one stopped: an Int run cancelled at 40 and sent to 100 restarts from 40.
            val from = currentValue as Number
            animator?.removeAllUpdateListeners()
            animator?.cancel()
            animator = if (valueType == 1) {
                ValueAnimator.ofFloat(from.toFloat(), value.toFloat())
            } else {
                ValueAnimator.ofInt(from.toInt(), value.toInt())
            }.apply {
                @Suppress("UNCHECKED_CAST")
                val listener = callback as? (Any?) -> Any?
                addUpdateListener { listener?.invoke(it.animatedValue) }
                start()
            }
        }
    }

    override fun dispose() {
        animator?.removeAllListeners()
        animator?.cancel()
    }
}
