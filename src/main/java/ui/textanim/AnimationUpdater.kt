/*
 * Copies each animation frame's value into the span's map under its property. It invalidates the
 * view only when the value changed, and AnimatedSpan.draw reads the new value on the next pass.
 */
package ui.textanim

import android.animation.ValueAnimator

internal class AnimationUpdater(
    private val span: AnimatedSpan,
    private val property: AnimationProperty,
    private val view: AnimatedTextView,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val valuesByProperty = span.valuesByProperty
        val existing = valuesByProperty[property]
        if (existing != null && existing == value) return

        valuesByProperty[property] = value
        view.invalidate()
    }
}
