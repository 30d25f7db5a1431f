package app.menu.util

/** How [SplitTextLayoutListener] splits the text into animated spans: by words, or by grapheme clusters. */
enum class WidgetContext {
    WORD,
    GRAPHEME
}
