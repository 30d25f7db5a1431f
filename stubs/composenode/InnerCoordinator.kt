// Stand-in for Compose UI's NodeCoordinator (as composenode.InnerCoordinator): lays out a layout node at a position
// (in its parent) and size, with the layout node it belongs to and the last modifier node it measures (tail).
package composenode

import layoutcoords.LayoutCoordinates
import modifiernode.ModifierNode
import support.Rect

open class InnerCoordinator(var layoutNode: LayoutNodeRef?) : LayoutCoordinates {
    var x = 0f
    var y = 0f
    var width = 0f
    var height = 0f
    var tail: ModifierNode = ModifierNode()
    override var parentCoordinates: LayoutCoordinates? = null

    override fun isAttached(): Boolean = tail.isAttached

    override fun localToRoot(offset: Long): Long {
        var px = java.lang.Float.intBitsToFloat((offset shr 32).toInt())
        var py = java.lang.Float.intBitsToFloat((offset and 0xFFFFFFFFL).toInt())
        var current: LayoutCoordinates? = this
        while (current is InnerCoordinator) {
            px += current.x
            py += current.y
            current = current.parentCoordinates
        }
        return pack(px, py)
    }

    override fun localPositionOf(source: LayoutCoordinates, offset: Long): Long {
        val inRoot = source.localToRoot(offset)
        val origin = localToRoot(0L)
        return pack(unpackX(inRoot) - unpackX(origin), unpackY(inRoot) - unpackY(origin))
    }

    override fun localBoundingBoxOf(source: LayoutCoordinates, clip: Boolean): Rect {
        val topLeft = localPositionOf(source, 0L)
        val w = (source as? InnerCoordinator)?.width ?: 0f
        val h = (source as? InnerCoordinator)?.height ?: 0f
        return Rect(unpackX(topLeft), unpackY(topLeft), unpackX(topLeft) + w, unpackY(topLeft) + h)
    }

    private companion object {
        fun pack(x: Float, y: Float): Long =
            (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFFL)

        fun unpackX(v: Long): Float = java.lang.Float.intBitsToFloat((v shr 32).toInt())

        fun unpackY(v: Long): Float = java.lang.Float.intBitsToFloat((v and 0xFFFFFFFFL).toInt())
    }
}
