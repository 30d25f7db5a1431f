/*
 * Holds the settings of a radial gradient effect, including its spots, and passes 2 to BaseConfig;
 * blurRadius and ditherVariation have defaults.
 */
package app.shader

import android.graphics.Bitmap
import android.util.Size
import androidx.annotation.ColorInt
import config.BaseConfig

data class RadialGradConfig @JvmOverloads constructor(
    @ColorInt val backgroundColor: Int,
    val radialMap: Bitmap?,
    val drawingBufferSize: Size?,
    val blurRadius: Int = 0,
    val ditherVariation: Float = 0.07f,
    val spotConfigs: ArrayList<SpotConfig>,
) : BaseConfig(2)
