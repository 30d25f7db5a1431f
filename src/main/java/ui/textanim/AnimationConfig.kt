/*
 * Properties animated on every span, plus the upper bound of each span's random start delay in
 * milliseconds.
 */
package ui.textanim

internal data class AnimationConfig(
    val properties: List<AnimationProperty>,
    val randomDelayRange: Long = 200L,
)
