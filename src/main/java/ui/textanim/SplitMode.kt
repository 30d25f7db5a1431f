package ui.textanim

/**
 * How AnimatedTextLayoutListener cuts the text into animated spans: by word, or by grapheme.
 */
internal enum class SplitMode {
    WORD,
    GRAPHEME,
}
