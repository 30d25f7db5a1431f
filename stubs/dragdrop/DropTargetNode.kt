// Stand-in for Compose UI's drag-and-drop target node as called under the name dragdrop.DropTargetNode: a modifier
// node with its size that a drag can land on.
package dragdrop

open class DropTargetNode : l0.f_2(), compose.node.LayoutNode
