package effect

import android.graphics.RenderEffect
import android.view.View

/**
 * The render effect of one view: the size and alpha of the view it was last applied to, the
 * callbacks told of each frame, and the effect built from them (the view as it is drawn).
 */
open class RenderEffectController {
    @JvmField
    var width: Int = 0

    @JvmField
    var height: Int = 0

    @JvmField
    var alpha: Float = 1f

    @JvmField
    var sizeAction: SizeCallback? = null

    @JvmField
    val viewCallbacks: Any = ArrayList<(Any?) -> Any?>()

    /** Keeps the size action and runs it, so the size is current at once. */
    fun setSizeAction(action: SizeCallback) {
        sizeAction = action
        action.run()
    }

    fun updateAlpha(view: View, alpha: Float) {
        this.alpha = alpha
    }

    /** The effect to draw the view with: the view unchanged. */
    open fun buildRenderEffect(): RenderEffect = RenderEffect.createOffsetEffect(0f, 0f)
}
