/*
 * Describes one gradient spot, with an enabled flag and optional wiggle animation settings.
 */
package app.shader

import android.graphics.PointF
import androidx.annotation.ColorInt

data class SpotConfig(
    val enabled: Boolean = true,
    @ColorInt val color: Int,
    val position: PointF,
    val scale: Float,
    val wiggle: WiggleAnimationConfig? = null,
)
