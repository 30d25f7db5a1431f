/*
 * A keyed context that supports lookup, removal and merging by key, and a fold over its entries.
 */
package app.context;

import app.function.BlockFunction;

public interface ContextNode {
    ContextNode minusKey(ContextKey contextKey);
    ContextElement getElement(ContextKey contextKey);
    ContextNode plus(ContextNode context);
    Object fold(Object initial, BlockFunction operation);
}
