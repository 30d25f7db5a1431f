package ui.snackbar

import android.animation.ValueAnimator

/**
 * Applies a show animation's value to the bar's view: [kind] 0 scales it by the float value, 1
 * moves it by the int value on the y axis.
 */
class SizeKey(val owner: BaseTransientBar, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val view = owner.view ?: return
        when (kind) {
            0 -> {
                val scale = animation.animatedValue as Float
                view.scaleX = scale
                view.scaleY = scale
            }
            else -> view.translationY = (animation.animatedValue as Int).toFloat()
        }
    }
}
