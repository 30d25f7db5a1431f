package app.blur

import android.graphics.Bitmap
import java.lang.reflect.Method

/**
 * Reaches the platform's image blur effect by reflection; [type] is the blur type the effect is
 * made with. The effect ([instance]) and its radius, render-node and release methods are looked up
 * once. Where the platform has no such effect they stay null, and callers skip each step.
 */
class BlurEffectReflection(val type: Int) {
    val instance: Any?
    val radiusMethod: Method?
    val renderNodeMethod: Method?
    val releaseMethod: Method?

    init {
        val effectClass = runCatching { Class.forName(EFFECT_CLASS) }.getOrNull()
        instance = effectClass?.let {
            runCatching { it.getConstructor(Int::class.javaPrimitiveType).newInstance(type) }.getOrNull()
        }
        radiusMethod = effectClass?.let {
            runCatching { it.getMethod("setRadius", Float::class.javaPrimitiveType) }.getOrNull()
        }
        renderNodeMethod = effectClass?.let {
            runCatching { it.getMethod("createRenderNode", Bitmap::class.java) }.getOrNull()
        }
        releaseMethod = effectClass?.let { runCatching { it.getMethod("release") }.getOrNull() }
    }

    companion object {
        const val EFFECT_CLASS = "com.samsung.android.graphics.SemImageFilter"
    }
}
