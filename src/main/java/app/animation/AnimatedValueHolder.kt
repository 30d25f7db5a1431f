/*
 * Holds a number that a ValueAnimator may drive, and falls back to a fixed starting number while
 * no animator value exists. animateTo launches a coroutine on the dispatcher held by
 * DispatcherHolder, with an e2_2 task built from this holder, the target value and holder. dispose
 * detaches the animator's listeners and cancels it.
 */
package app.animation

import android.animation.ValueAnimator
import androidx.compose.runtime.e2_2
import androidx.recyclerview.widget.d_2
import androidx.recyclerview.widget.x1_2
import ap.DispatcherHolder
import cp.CoroutineDispatcher
import vo.CoroutineLauncher
import vo.CoroutineScopes
import vo.Disposable

class AnimatedValueHolder : Disposable {

    val initialValue: Number
    val holder: d_2
    var animator: ValueAnimator? = null
    var kind = 0
    var callback: ((Any?) -> Any?)? = null

    /**
     * Integer form: it starts at -1 and sets kind 0.
     */
    constructor(holder: d_2, listener: x1_2) : this(-1, holder) {
        callback = listener
        kind = 0
    }

    /**
     * The Byte argument only selects this overload. This form starts at -1.0f and sets kind 1.
     */
    constructor(holder: d_2, listener: x1_2, marker: Byte) : this(-1.0f, holder) {
        callback = listener
        kind = 1
    }

    constructor(initialValue: Number, holder: d_2) {
        this.initialValue = initialValue
        this.holder = holder
    }

    fun currentValue(): Any {
        val value = animator
        val result = value?.animatedValue

        // With no animator, or a null animatedValue, the starting number is returned, for example
        // -1 from the first constructor.
        return result ?: initialValue
    }

    fun animateTo(value: Number) {
        val scope: CoroutineDispatcher = CoroutineScopes.defaultDispatcher
        val jobHolder = DispatcherHolder.instance
        CoroutineLauncher.launch(
            CoroutineLauncher.scopeOf(jobHolder.dispatcher),
            null,
            null,
            e2_2(this, value, holder, null, 6),
            3
        )
    }

    override fun dispose() {
        // Listeners are removed before cancel, so the cancel and end callbacks are not delivered
        // to them.
        animator?.removeAllListeners()
        animator?.cancel()
    }
}
