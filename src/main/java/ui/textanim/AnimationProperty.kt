/*
 * One animated value: its type, start and end values, duration in milliseconds and interpolator.
 * TRANSLATE_X values are given in dp.
 */
package ui.textanim

import android.view.animation.Interpolator

internal data class AnimationProperty(
    val type: AnimationType,
    val startValue: Float,
    val endValue: Float,
    val duration: Long = 400L,
    val startDelay: Long = 0L,
    val interpolator: Interpolator,
)
