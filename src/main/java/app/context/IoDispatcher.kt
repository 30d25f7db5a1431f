package app.context

import app.function.BlockFunction

/**
 * The empty context: it holds no element, and adding a context to it gives that context.
 */
object IoDispatcher : ContextNode {
    override fun minusKey(contextKey: ContextKey?): ContextNode = this

    override fun getElement(contextKey: ContextKey?): ContextElement? = null

    override fun plus(context: ContextNode?): ContextNode = context ?: this

    override fun fold(initial: Any?, operation: BlockFunction?): Any? = initial

    override fun toString(): String = "EmptyContext"
}
