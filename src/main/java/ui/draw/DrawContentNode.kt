/*
 * Runs a user draw lambda and then draws the content that follows this node in the modifier chain.
 * It searches the children for the next node carrying draw kind 4, stopping at a layout node (kind
 * 2). Found nodes, and the draw delegates nested inside delegating nodes, are drawn through the
 * owner's shared draw scope, with a stack holding extra delegates. When no such node exists, the
 * coordinator after this node is drawn instead. `onDraw` must be assigned first, and
 * `scope.drawNode` is only non-null during a draw pass.
 */
package ui.draw

import collection.MutableVector
import delegation.DelegatingNode
import geometry.SizeConversions
import lambdas.UnaryFunction
import layer.DrawLayer
import modifier.ModifierNode
import node.DrawModifierNode
import node.NodeDrawScope
import node.NodeUtils
import node.Owners
import platform.OwnerView

class DrawContentNode : ModifierNode(), DrawModifierNode {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onDraw: UnaryFunction

    override fun draw(scope: NodeDrawScope) {
        // The lambda runs before the content, so anything drawn afterwards paints over it.
        onDraw.invoke(scope)

        val canvasDrawScope = scope.canvasDrawScope
        val canvas = canvasDrawScope.drawContext.currentCanvas()
        val drawNode = scope.drawNode
            ?: throw com.samsung.android.rubin.sdk.module.fence.a_2.e(
                "Attempting to drawContent for a `null` node. This usually means that a " +
                    "call to ContentDrawScope#drawContent() has been captured inside a lambda, and is " +
                    "being invoked outside of the draw pass. Capturing the scope this way is " +
                    "unsupported - if you are trying to record drawContent with graphicsLayer.record(), " +
                    "make sure you are using the GraphicsLayer#record function within DrawScope, " +
                    "instead of the member function on GraphicsLayer."
            )
        val modifierNode = drawNode as ModifierNode

        // Find the next draw node (kind 4) among the children, stopping at a layout node (kind 2).
        var nextDrawNode: ModifierNode? = null
        var child = modifierNode.node.child
        // The aggregate kind set lets the search be skipped entirely when no descendant carries
        // the draw bit.
        if (child != null && (child.aggregateChildKindSet and 4) != 0) {
            while (child != null) {
                val kindSet = child.kindSet
                // Draw nodes past a layout node belong to a later coordinator, so the search ends
                // there.
                if ((kindSet and 2) != 0) {
                    break
                }
                if ((kindSet and 4) != 0) {
                    nextDrawNode = child
                    break
                }
                child = child.child
            }
        }

        var current = nextDrawNode
        if (current != null) {
            var stack: MutableVector? = null
            while (current != null) {
                if (current is DrawModifierNode) {
                    val layer = canvasDrawScope.drawContext.layer as DrawLayer?
                    val coordinator = NodeUtils.requireCoordinator(current, 4)
                    val size = SizeConversions.toSize(coordinator.measuredSize)
                    val layoutNode = coordinator.layoutNode
                    (Owners.requireOwner(layoutNode) as OwnerView).getSharedDrawScope()
                        .draw(canvas, size, coordinator, current, layer)
                } else if ((current.kindSet and 4) != 0 && current is DelegatingNode) {
                    // Walk the delegates; more than one draw delegate goes onto the stack.
                    var delegate = current.delegate
                    var count = 0
                    while (delegate != null) {
                        if ((delegate.kindSet and 4) != 0) {
                            // With exactly one draw delegate, `current` becomes that delegate and
                            // the loop continues with it directly. From the second on, the current
                            // one and each further draw delegate are pushed, so delegates A and B
                            // both end up on the stack with `current` null, and the pop below
                            // resumes them.
                            if (++count == 1) {
                                current = delegate
                            } else {
                                // The stack is only allocated once a second draw delegate appears,
                                // with room for 16.
                                val vector = stack ?: MutableVector(arrayOfNulls<ModifierNode>(16))
                                stack = vector
                                if (current != null) {
                                    vector.add(current)
                                    current = null
                                }
                                vector.add(delegate)
                            }
                        }
                        delegate = delegate.child
                    }
                    if (count == 1) {
                        continue
                    }
                }
                current = NodeUtils.pop(stack)
            }
            // Returning here skips the coordinator fallback, since the found nodes already drew
            // the content.
            return
        }

        // No further draw node in this chain: draw the coordinator that follows this node.
        var coordinator = NodeUtils.requireCoordinator(drawNode, 4)
        // When this node is its coordinator's tail, the following content belongs to the wrapped
        // coordinator; `wrapped!!` throws if there is none.
        if (coordinator.tail() === modifierNode.node) {
            coordinator = coordinator.wrapped!!
        }
        coordinator.draw(canvas, canvasDrawScope.drawContext.layer as DrawLayer?)
    }
}
