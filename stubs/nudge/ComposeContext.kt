// Stand-in for the guiding light effect library's effect under the short name ComposeContext (nudge): a glow drawable
// on a target view (as the target's foreground), its configuration, touch target and colour animation;
// startLightEffect shows the glow and stopLightEffect hides it.
package nudge

import android.content.Context
import android.view.View
import java.lang.ref.WeakReference

class ComposeContext(val context: Context, target: View, val config: NudgeConfig) {
    class DrawableHolder(private val drawable: GuidingLightDrawable?) {
        fun peek(): Any? = drawable
    }

    class ColorControl {
        var paused = false

        fun pause() {
            paused = true
        }
    }

    val targetRef = WeakReference(target)
    val changeTarget = ChangeTargetImpl(target)
    val colorControl = ColorControl()
    private val drawable = GuidingLightDrawable(if (config.type == NudgeConfig.DARK) 0x66FFFFFF else 0x66000000)
    val drawableHolder = DrawableHolder(drawable)
    var isRunning = false
        private set

    init {
        target.foreground = drawable
    }

    companion object {
        @JvmStatic
        fun startLightEffect(effect: ComposeContext) {
            effect.isRunning = true
            effect.drawable.queueUpdate { effect.drawable.running = true }
        }

        @JvmStatic
        fun stopLightEffect(effect: ComposeContext) {
            effect.isRunning = false
            effect.drawable.queueUpdate { effect.drawable.running = false }
        }
    }
}
