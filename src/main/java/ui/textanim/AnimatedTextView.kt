/*
 * Text view that holds the spans and animators shared with AnimatedTextLayoutListener and
 * AnimationUpdater. It can cancel every running animator, and it turns off clipping in its parent
 * so offset or blurred glyphs can draw beyond its bounds.
 */
package ui.textanim

import android.animation.ValueAnimator
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

internal class AnimatedTextView(context: Context) :
    AppCompatTextView(context, null, android.R.attr.textViewStyle) {
    val spans = ArrayList<AnimatedSpan>()
    val animators = ArrayList<ValueAnimator>()
    var animationConfig: AnimationConfig = AnimationConfig(emptyList())

    fun cancelAnimations() {
        // Loops over a copy so the loop stays valid even if the cancel callbacks change the
        // animators list.
        val copy = ArrayList(animators)
        for (animator in copy) {
            animator.cancel()
        }
        animators.clear()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val parentView = parent

        if (parentView is ViewGroup) {
            parentView.clipChildren = false
            parentView.clipToPadding = false
        }
    }
}
