package app.menu.util

// Animation configuration for text animations
data class AnimationConfig(
    val properties: List<AnimationProperty>,
    val randomDelayRange: Long = 200
)
