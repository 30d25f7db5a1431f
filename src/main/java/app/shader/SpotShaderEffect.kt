/*
 * Wraps a RuntimeShader for Android 13 and later, together with per-spot float arrays, and feeds
 * it a lightmap bitmap through queued updates. The bitmap is decoded once into the shared
 * LightmapCache and is queued only while the effect is not disposed.
 */
package app.shader

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import android.os.Build
import androidx.annotation.RequiresApi
import app.dashboard.MultiResultConsumer
import vibe.render.ShaderEffect

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class SpotShaderEffect : ShaderEffect() {

    @JvmField
    var disposed = false
    @JvmField
    var shader: RuntimeShader? = null
    @JvmField
    var positions: FloatArray? = null
    @JvmField
    var scales: FloatArray? = null
    @JvmField
    var colors: FloatArray? = null
    @JvmField
    var offsets: FloatArray? = null
    var version = 0

    /**
     * shader must be assigned first, or the !! throws NullPointerException.
     */
    override fun createRenderEffect(): RenderEffect {
        return RenderEffect
            .createRuntimeShaderEffect(shader!!, "inputShader")
    }

    override fun shaderInstance(): RuntimeShader? {
        return shader
    }

    public override fun loadLightmap(context: Context) {
        if (LightmapCache.lightmapBitmap == null) {
            LightmapCache.lightmapBitmap =
                BitmapFactory.decodeResource(
                    context.resources,
                    LightmapCache.lightmapResId
                )
        }
        // A disposed effect still fills the cache but queues nothing.
        if (!disposed) {
            LightmapCache.lightmapBitmap?.let { bitmap ->

                queueUpdate(
                    MultiResultConsumer(
                        3,
                        this,
                        bitmap
                    )
                )
            }
        }
    }
    companion object {
        @JvmStatic
        fun copyOf(newLength: Int, original: FloatArray): FloatArray {
            val copy = FloatArray(newLength)
            for (i in original.indices) {
                copy[i] = original[i]
            }
            return copy
        }
    }
}
