package kb

import android.animation.TimeInterpolator

/** An animation's spec: the values it runs between, how long it takes and how it eases. */
class AnimationType(
    val startValue: Float,
    val endValue: Float,
    val duration: Long,
    val interpolator: TimeInterpolator?,
)
