/*
 * Copies each frame's value into the span's map under its property and invalidates the view so
 * draw uses it; a value equal to the stored one skips the redraw.
 */
package app.menu.util

import android.animation.ValueAnimator

// Animation listener for individual property updates
class PropertyUpdateListener(
    private val span: AnimatedTextSpan,
    private val property: AnimationProperty,
    private val view: AnimatedTextView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val newValue = animation.animatedValue as Float
        val oldValue = span.propertyValues[property]

        if (oldValue == newValue) return

        span.propertyValues[property] = newValue
        view.invalidate()
    }
}
