/*
 * One cluster's text and offsets. Blank marks whitespace-only text, which gets no span.
 */
package ui.textanim

internal data class GraphemeCluster(
    val text: String,
    val startOffset: Int,
    val endOffset: Int,
) {
    val blank: Boolean = text.trim().isEmpty()
}
