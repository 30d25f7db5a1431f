/*
 * Holds the timing, interpolator, optional position and scale deltas and colour mapping of a
 * wiggle, and builds float holders for its animator.
 */
package app.shader

import android.animation.Keyframe
import android.animation.PropertyValuesHolder
import android.view.animation.Interpolator

data class WiggleAnimationConfig @JvmOverloads constructor(
    val interval: Long,
    val interpolation: Interpolator,
    val deltaPosition: Float? = 0.35f,
    val deltaScale: Float? = 0.5f,
    val changeColor: ((Int) -> Int)? = null,
    val fps: Float
) {

    fun createKeyframeHolder(
        propertyName: String,
        startValue: Float,
        endValue: Float
    ): PropertyValuesHolder {
        // With keyframes at 0 and 1, a start of 0.2 and an end of 0.55 give 0.375 at fraction 0.5.
        return PropertyValuesHolder.ofKeyframe(
            propertyName,
            Keyframe.ofFloat(0f, startValue),
            Keyframe.ofFloat(1f, endValue)
        )
    }
}
