package effect

import app.monitor.WelvoLioManager

/** Ends a luminance animation that was cancelled: the light is left at its full [luminance]; kind 0 is the show. */
class LuminanceEndRunnable(
    @JvmField val luminance: Float,
    @JvmField val kind: Int,
    @JvmField val owner: WelvoLioManager
) : Runnable {
    override fun run() {
        owner.applyGuidingLuminance(luminance)
    }
}
