// Stand-in for Compose UI's LayoutCoordinates: where a laid-out element sits. Offsets are packed (x float bits in the
// high 32 bits, y in the low 32 bits).
package layoutcoords

import support.Rect

interface LayoutCoordinates {
    val parentCoordinates: LayoutCoordinates?

    fun isAttached(): Boolean

    /** The position of [offset] of this element in the root's coordinates. */
    fun localToRoot(offset: Long): Long

    /** The position of [offset] of [source] in this element's coordinates. */
    fun localPositionOf(source: LayoutCoordinates, offset: Long): Long

    /** The bounds of [source] in this element's coordinates. */
    fun localBoundingBoxOf(source: LayoutCoordinates, clip: Boolean): Rect
}
