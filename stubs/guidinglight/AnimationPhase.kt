// Stand-in for the guiding light effect library's animation phases (as guidinglight.AnimationPhase), with their
// durations in milliseconds.
package guidinglight

enum class AnimationPhase(val duration: Long) {
    SHOW_SIZE_PHASE_1(300L),
    SHOW_SIZE_PHASE_2(300L),
    SHOW_LUMINANCE(400L),
    SHOW_LUMINANCE_LONG(800L),
    PULSE(600L)
}
