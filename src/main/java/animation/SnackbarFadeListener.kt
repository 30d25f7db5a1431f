package animation

import android.animation.ValueAnimator
import android.view.View
import ui.snackbar.BaseTransientBar

/** Fades the bar's view ([kind] 1) and its content in by the animation's float value (0 to 1). */
class SnackbarFadeListener(val kind: Int, val owner: BaseTransientBar, val content: View?) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        owner.view?.alpha = alpha
        content?.alpha = alpha
    }
}
