/*
 * Splits modifiers into size-and-corner ones and all the rest; both parts default to empty.
 */
package app.glance.widget

import widgettree.EmptyNodeModifier
import widgettree.NodeModifier

data class ExtractedSizeAndCornerModifiers(
    val sizeAndCornerModifiers: NodeModifier = EmptyNodeModifier,
    val nonSizeOrCornerModifiers: NodeModifier = EmptyNodeModifier
)
