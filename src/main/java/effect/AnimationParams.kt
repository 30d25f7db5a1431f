package effect

/** How a guiding light is shown: the scale it grows from and to, and the luminance it lights up to. */
class AnimationParams(
    @JvmField val startScale: Float,
    @JvmField val endScale: Float,
    @JvmField val luminance: Float
)
