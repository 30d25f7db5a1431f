// Stand-in for Compose UI's GlobalPositionAwareModifierNode (as layout.PositionAwareNode): a modifier node told where
// its layout ended up.
package layout

import layoutcoords.LayoutCoordinates

interface PositionAwareNode {
    fun onGloballyPositioned(coordinates: LayoutCoordinates)
}
