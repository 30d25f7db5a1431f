// Stand-in for Compose UI's TraversableNode traversal answers as called under the name compose.node.NodeOwner.
package compose.node

enum class NodeOwner {
    ContinueTraversal,
    SkipSubtreeAndContinueTraversal,
    CancelTraversal,
}
