// Stand-in for Compose UI's LayoutCoordinates: converts a position in a node (an Offset packed in a Long) to the
// root's coordinates.
package layout

interface LayoutCoordinates {
    fun localToRoot(relativeToLocal: Long): Long
}
