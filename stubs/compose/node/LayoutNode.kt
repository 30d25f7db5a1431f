// Stand-in for Compose UI's TraversableNode as called under the name compose.node.LayoutNode: a node a traversal
// visits.
package compose.node

interface LayoutNode
