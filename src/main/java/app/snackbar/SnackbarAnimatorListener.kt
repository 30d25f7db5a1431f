package app.snackbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** When the snackbar's show animation ends (of either kind), the snackbar is shown to its manager. */
class SnackbarAnimatorListener(private val snackbar: SnackbarHelper, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        snackbar.show()
    }
}
