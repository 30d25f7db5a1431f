// Stand-in for Compose UI's findRootCoordinates (as layoutcoords.LayoutCoordinatesUtils): the outermost coordinates
// above an element.
package layoutcoords

object LayoutCoordinatesUtils {
    @JvmStatic
    fun findRootCoordinates(coordinates: LayoutCoordinates): LayoutCoordinates? {
        var root = coordinates
        while (true) {
            root = root.parentCoordinates ?: return root
        }
    }
}
