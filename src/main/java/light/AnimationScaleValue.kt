package light

/** The light effect animations: how long each runs, in milliseconds. */
enum class AnimationScaleValue(@JvmField val duration: Long) {
    SHOW_SIZE_NOW_BAR_PHASE_1(300L),
    SHOW_SIZE_NOW_BAR_PHASE_2(400L),
    HIDE_SIZE_NOW_BAR(300L),
    SHOW_SIZE_PHASE_1(300L),
    SHOW_SIZE_PHASE_2(400L),
    SHOW_LUMINANCE(400L),
    SHOW_LUMINANCE_LONG(800L)
}
