package ui.snackbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Ends a show animation of the bar ([kind] 0 the fade, 2 the slide): the bar no longer animates. */
class ExpirationTimeoutTask(val owner: BaseTransientBar, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        owner.setAnimating(false)
    }
}
