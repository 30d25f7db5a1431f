/*
 * Fades a view together with a snackbar content layout as a ValueAnimator runs, and expects the
 * animated value to be a Float. Each frame sets both alphas to that value. When layout.a() returns
 * true, it also sets the layout background alpha to the value scaled to 0–255 and truncated, so
 * 0.5 becomes 127. The background is mutated first so the change does not reach other drawables
 * sharing its state.
 */
package app.ui.anim

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import com.google.android.material.snackbar.SnackbarContentLayout

class AlphaUpdateListener(
    val view: View,
    val layout: SnackbarContentLayout,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val floatValue = animator.animatedValue as Float
                view.alpha = floatValue
                layout.alpha = floatValue
                val alpha = (255.0f * floatValue).toInt()
                if (layout.a()) {
                    layout.background?.mutate()?.let {
                        it.alpha = alpha
                        it.invalidateSelf()
                    }
                }
            }
            else -> {
                val floatValue = animator.animatedValue as Float
                view.alpha = floatValue
                layout.alpha = floatValue
                val alpha = (255.0f * floatValue).toInt()
                if (layout.a()) {
                    layout.background?.mutate()?.let {
                        it.alpha = alpha
                        it.invalidateSelf()
                    }
                }
            }
        }
    }
}
