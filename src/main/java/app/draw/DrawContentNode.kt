/*
 * Runs a node's draw lambda first and then draws the content after the node, so that content lands
 * on top of the lambda's drawing. The content is either the modifier nodes with kind bit 4 that
 * follow this node, with delegating nodes opened up, or, when there are none, the layout
 * coordinator. The scope's drawNode must still be present, so this has to run inside the draw
 * pass. The canvas and graphics layer come from the scope's draw context and are passed to every
 * child draw.
 */
package app.draw

import callbacks.UnaryFunction
import collection.NodeVector
import delegate.DelegatingModifierNode
import layer.DrawLayer
import modifier.ModifierNode
import nodes.DrawingNode
import nodes.NodeDrawScope
import nodes.NodeUtils
import nodes.OwnerUtils
import platform.HostView
import sizeutil.SizeConversions

class DrawContentNode : ModifierNode(), DrawingNode {
    /**
     * Must be set before the first draw, as DrawContentElement.create does. Reading it while unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var drawBlock: UnaryFunction

    override fun draw(scope: NodeDrawScope) {
        drawBlock.invoke(scope)
        val canvasScope = scope.canvasDrawScope
        val canvas = canvasScope.drawContext.currentCanvas()
        val drawNode = scope.drawNode
            ?: throw IllegalStateException("Attempting to drawContent for a `null` node. This usually means that a call to ContentDrawScope#drawContent() has been captured inside a lambda, and is being invoked outside of the draw pass. Capturing the scope this way is unsupported - if you are trying to record drawContent with graphicsLayer.record(), make sure you are using the GraphicsLayer#record function within DrawScope, instead of the member function on GraphicsLayer.")
        val node = drawNode as ModifierNode
        // Look for the first following child with kind bit 4, stopping at a child with kind bit 2
        var currentChild: ModifierNode? = null
        var candidate = node.node.child
        // When the child's aggregate kind set lacks bit 4, the scan is skipped and drawing falls
        // through to the coordinator.
        if (candidate != null && (candidate.aggregateChildKindSet and 4) != 0) {
            while (candidate != null) {
                val kindSet = candidate.kindSet
                if ((kindSet and 2) != 0) {
                    break
                }
                if ((kindSet and 4) != 0) {
                    currentChild = candidate
                    break
                }
                candidate = candidate.child
            }
        }
        // A depth-first walk with an explicit stack. A DrawingNode is drawn, while a delegating
        // node with bit 4 is opened up to its bit-4 delegates.
        if (currentChild != null) {
            var before: NodeVector? = null
            while (currentChild != null) {
                if (currentChild is DrawingNode) {
                    // Each drawing child is drawn at the size of its own kind-4 coordinator,
                    // through the owner's shared draw scope.
                    val graphicsLayer = canvasScope.drawContext.graphicsLayer as DrawLayer
                    val coordinator = NodeUtils.requireCoordinator(currentChild, 4)
                    val size = SizeConversions.toSize(coordinator.size)
                    val layoutNode = coordinator.layoutNode
                    (OwnerUtils.requireOwner(layoutNode) as HostView).sharedDrawScope
                        .draw(canvas, size, coordinator, currentChild, graphicsLayer)
                } else if ((currentChild.kindSet and 4) != 0 && currentChild is DelegatingModifierNode) {
                    var child = currentChild.delegate
                    var count = 0
                    while (child != null) {
                        if ((child.kindSet and 4) != 0) {
                            // With exactly one matching delegate, that delegate replaces
                            // currentChild and is examined again without popping. From the second
                            // match on, the pending node and each later match are pushed onto the
                            // stack.
                            count++
                            if (count == 1) {
                                currentChild = child
                            } else {
                                if (before == null) {
                                    // The stack is created only when a second match first needs
                                    // it, with room for 16 entries.
                                    before = NodeVector(arrayOfNulls<ModifierNode>(16))
                                }
                                val pending = currentChild
                                if (pending != null) {
                                    before.add(pending)
                                    currentChild = null
                                }
                                before.add(child)
                            }
                        }
                        child = child.child
                    }
                    if (count == 1) {
                        continue
                    }
                }
                // A node that neither draws nor delegates leads straight to the next popped node.
                // The walk ends once pop gives null.
                currentChild = NodeUtils.pop(before)
            }
            // Returning here means the coordinator below is not drawn whenever a following draw
            // node was found.
            return
        }
        var innermostCoordinator = NodeUtils.requireCoordinator(drawNode, 4)
        // When this node is the coordinator's tail, the wrapped coordinator is drawn instead. The
        // !! throws if there is no wrapped coordinator.
        if (innermostCoordinator.tail() === node.node) {
            innermostCoordinator = innermostCoordinator.wrapped!!
        }
        innermostCoordinator.draw(canvas, canvasScope.drawContext.graphicsLayer as DrawLayer)
    }
}
