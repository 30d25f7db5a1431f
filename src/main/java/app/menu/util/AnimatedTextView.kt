/*
 * A text view holding the animated spans and the animators that drive them;
 * SplitTextLayoutListener fills both lists, and MultiAnimatorListener removes each animator once
 * it ends or is cancelled.
 */
package app.menu.util

import android.animation.ValueAnimator
import android.content.Context
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

// Main animated text view class
class AnimatedTextView(context: Context) : AppCompatTextView(context, null, android.R.attr.textViewStyle) {
    val spans = mutableListOf<AnimatedTextSpan>()
    val animators = mutableListOf<ValueAnimator>()
    var animationConfig: AnimationConfig =
        AnimationConfig(properties = emptyList())

    // Cancel all running animators
    fun cancelAnimators() {
        // Iterates over a copy because cancelling fires listeners that remove the animator from
        // this same list.
        val animatorsCopy = animators.toList()
        for(animator in animatorsCopy) {
            animator.cancel()
        }
        animators.clear()
    }

    // Handle attachment to window
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parentView = parent as? ViewGroup
        parentView?.let {
            // Parent clipping is turned off so glyphs shifted or blurred beyond this view's bounds
            // stay visible.
            it.clipChildren = false
            it.clipToPadding = false
        }
    }
}
