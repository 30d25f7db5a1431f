package app.snackbar

import android.animation.ValueAnimator

/**
 * Moves the snackbar's layout with its show animation: kind 0 fades the layout in with the animated
 * value, any other kind slides it by the animated offset (px above its resting place).
 */
class SnackbarAlphaListener(private val snackbar: SnackbarHelper, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> snackbar.view.alpha = animation.animatedValue as Float
            else -> snackbar.view.translationY = (animation.animatedValue as Int).toFloat()
        }
    }
}
