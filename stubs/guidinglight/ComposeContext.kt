// Stand-in for the guiding light effect library's effect (as guidinglight.ComposeContext): its haptic feedback, its
// settings (how the light moves), the light itself, the animation manager that shows it, and whether it is shown.
// Feedback and light play nothing on a device without the effect.
package guidinglight

import android.content.Context
import lightanimation.AnimationManager

class ComposeContext(val context: Context) {
    class Feedback {
        var played = 0
            private set

        fun play() {
            played++
        }
    }

    class Settings {
        var effectMode: XAxisRenderer = XAxisRenderer.DEFAULT
    }

    val feedback = Feedback()
    val settings = Settings()
    val lightEffect = Feedback()
    val animationManager = AnimationManager()
    var isShown = false
}
