// Stand-in for the guiding light effect library's animation steps (guidinglight.SizeStep, ScaleStep, SizeEndStep,
// FinishStep, LuminanceStep, LuminanceEndStep): each listens to an animator of a show and moves the manager's size,
// scale or luminance, or tells the show callback that the show has finished.
package guidinglight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import lightanimation.AnimationManager
import lightcallback.ShowCallback

open class Step(val kind: Int) : AnimatorListenerAdapter(), ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
    }
}

class SizeStep(val manager: AnimationManager, val startSize: Float, val endSize: Float, kind: Int) : Step(kind) {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        manager.size = startSize + (endSize - startSize) * animation.animatedFraction
    }
}

class ScaleStep(val manager: AnimationManager, kind: Int) : Step(kind) {
    override fun onAnimationStart(animation: Animator) {
        manager.scale = 1f
    }
}

class SizeEndStep(
    val manager: AnimationManager,
    val startSize: Float,
    val endSize: Float,
    val callback: ShowCallback,
    kind: Int
) : Step(kind) {
    override fun onAnimationEnd(animation: Animator) {
        manager.size = endSize
    }
}

class FinishStep(val callback: ShowCallback, kind: Int) : Step(kind) {
    override fun onAnimationEnd(animation: Animator) {
        callback.onFinished()
    }
}

class LuminanceStep(val manager: AnimationManager, val luminance: Float, kind: Int) : Step(kind) {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        manager.luminance = luminance * animation.animatedFraction
    }
}

class LuminanceEndStep(val luminance: Float, kind: Int, val manager: AnimationManager) : Step(kind) {
    override fun onAnimationEnd(animation: Animator) {
        manager.luminance = luminance
    }
}
