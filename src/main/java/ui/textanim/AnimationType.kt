package ui.textanim

/**
 * What an AnimationProperty animates on a span: alpha multiplies, blur and the translations add.
 */
internal enum class AnimationType {
    ALPHA,
    BLUR,
    TRANSLATE_X,
    TRANSLATE_Y,
}
