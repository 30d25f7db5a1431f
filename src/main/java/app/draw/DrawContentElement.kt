/*
 * Carries a draw lambda into DrawContentNode: create puts it into a new node, and update puts it
 * into an existing one.
 */
package app.draw

import callbacks.UnaryFunction
import nodes.NodeElement

internal class DrawContentElement(@JvmField val drawBlock: UnaryFunction) : NodeElement<DrawContentNode>() {
    override fun create(): DrawContentNode {
        val node = DrawContentNode()
        node.drawBlock = drawBlock
        return node
    }

    override fun update(node: DrawContentNode) {
        node.drawBlock = this.drawBlock
    }

    /**
     * Compares the lambdas by identity, so a new lambda instance counts as a change.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is DrawContentElement && this.drawBlock === other.drawBlock)

    override fun hashCode(): Int = drawBlock.hashCode()
}
