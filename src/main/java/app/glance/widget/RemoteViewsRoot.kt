package app.glance.widget

import widgettree.WidgetContainer
import widgettree.WidgetNode

/**
 * Root container of an emitted widget tree. A copy carries the same modifier and copies of the children.
 */
class RemoteViewsRoot(@JvmField val rootId: Int) : WidgetContainer(rootId) {
    // The modifier is the element's own (empty until set).
    override fun copy(): WidgetNode {
        return RemoteViewsRoot(rootId).also { copy ->
            copy.modifier = modifier
            // Rebuilding the child list means adding or removing children on the copy leaves this
            // root's own list unchanged.
            copy.children.addAll(children.map { it.copy() })
        }
    }

    override fun toString(): String = "RemoteViewsRoot(modifier=$modifier, children=[\n${childrenToString()}\n])"
}
