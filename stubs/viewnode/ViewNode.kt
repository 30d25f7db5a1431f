// Stand-in for the assistant SDK's view tree description (short package viewnode): one node of a
// window's accessibility tree, with its children, as the assistant reads it in JSON.
package viewnode

import android.graphics.Rect
import android.view.accessibility.AccessibilityNodeInfo

class ViewNode(
    val depth: Int,
    val className: String?,
    val viewId: String?,
    val text: String?,
    val contentDescription: String?,
    val bounds: Rect,
    val clickable: Boolean,
    val children: List<ViewNode?>,
)

/** The node and its subtree, [depth] being the node's depth below the window root. */
fun AccessibilityNodeInfo.toViewNode(depth: Int): ViewNode {
    val bounds = Rect()
    getBoundsInScreen(bounds)
    val children = (0 until childCount).map { getChild(it)?.toViewNode(depth + 1) }
    return ViewNode(
        depth,
        className?.toString(),
        viewIdResourceName,
        text?.toString(),
        contentDescription?.toString(),
        bounds,
        isClickable,
        children,
    )
}
