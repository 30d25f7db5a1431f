package app.menu.util

// Kind of value an AnimationProperty animates on a text span.
enum class AnimationType {
    ALPHA,
    BLUR,
    TRANSLATE_X,
    TRANSLATE_Y
}
