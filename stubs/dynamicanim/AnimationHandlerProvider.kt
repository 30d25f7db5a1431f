// Stand-in for AndroidX DynamicAnimation's duration-scale listener of its frame handler (as
// dynamicanim.AnimationHandlerProvider): it holds the handler and hears when the animator duration scale changes.
package dynamicanim

import android.animation.ValueAnimator

class AnimationHandlerProvider(@JvmField var handler: Any?) : ValueAnimator.DurationScaleChangeListener {
    @JvmField
    var durationScale: Float = ValueAnimator.getDurationScale()

    override fun onChanged(scale: Float) {
        durationScale = scale
    }
}
