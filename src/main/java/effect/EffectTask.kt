package effect

/** The sizes a light effect animates between: the scale of its full show and the now bar sizes. */
class EffectTask(
    @JvmField val maxScale: Float,
    @JvmField val sizeFrom: Float,
    @JvmField val sizeTo: Float
)
