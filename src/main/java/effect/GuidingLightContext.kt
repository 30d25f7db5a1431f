package effect

import android.animation.Animator
import android.content.Context
import app.monitor.WelvoLioManager

/**
 * One show of a guiding light: the context it plays in, its configuration, the start effect that always plays, the
 * light effect that plays unless animations are reduced, the animation manager that runs the show, and whether the
 * light is shown.
 */
class GuidingLightContext(
    @JvmField val context: Context,
    @JvmField val config: Config,
    @JvmField val startEffect: Animator,
    @JvmField val lightEffect: Animator,
    @JvmField val animationManager: WelvoLioManager
) {
    @JvmField
    var isShown: Boolean = false

    /** The show's configuration: how it plays. */
    class Config(@JvmField val playState: PlayState)
}
