package app.snackbar

import android.animation.ValueAnimator
import android.view.View

/** Kind 1 scales the snackbar's content with the animated value as it fades in; other kinds fade it. */
class SnackbarFadeUpdateListener(private val kind: Int, private val snackbar: SnackbarHelper, private val content: View) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        when (kind) {
            1 -> {
                content.scaleX = value
                content.scaleY = value
            }
            else -> content.alpha = value
        }
    }
}
