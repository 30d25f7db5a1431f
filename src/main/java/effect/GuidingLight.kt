package effect

/**
 * The ways a guiding light is shown; the order picks the animation set: at once without animation, grown in two
 * size phases with its luminance, luminance alone (short or long), or scaled in (or out, reversed).
 */
enum class GuidingLight {
    INSTANT,
    SIZE_AND_LUMINANCE,
    LUMINANCE,
    LUMINANCE_LONG,
    SCALE,
    SCALE_REVERSED
}
