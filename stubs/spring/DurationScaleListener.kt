// Stand-in for AndroidX DynamicAnimation's duration-scale listener (as spring.DurationScaleListener): hears when the
// animator duration scale changes.
package spring

import android.animation.ValueAnimator

class DurationScaleListener : ValueAnimator.DurationScaleChangeListener {
    @JvmField
    var durationScale: Float = ValueAnimator.getDurationScale()

    override fun onChanged(scale: Float) {
        durationScale = scale
    }
}
