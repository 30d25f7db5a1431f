package app.menu.util

import android.view.animation.Interpolator

// Animation property
data class AnimationProperty(
    val type: AnimationType,
    val startValue: Float,
    val endValue: Float,
    val duration: Long = 400,
    val startDelay: Long = 0,
    val interpolator: Interpolator
)
