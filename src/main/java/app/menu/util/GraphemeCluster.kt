package app.menu.util

/**
 * Represents a grapheme cluster (user-perceived character) with position information
 */
data class GraphemeCluster(
    val text: String,
    val startOffset: Int,
    val endOffset: Int
) {
    /**
     * Whitespace-only text is blank, and blank clusters get no animation span.
     */
    val blank: Boolean = text.trim().isEmpty()
}
