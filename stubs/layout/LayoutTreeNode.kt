// Stand-in name for Compose UI's LayoutNode as called under layout.LayoutTreeNode; it is the composenode.LayoutNodeRef
// stand-in.
package layout

typealias LayoutTreeNode = composenode.LayoutNodeRef
