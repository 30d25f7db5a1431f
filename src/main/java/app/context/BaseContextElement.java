/*
 * A context entry that acts as its own one-entry context: it holds its key and hands removal,
 * lookup and merging to SupportUtils.
 */
package app.context;

import app.backup.SupportUtils;

import app.function.BlockFunction;

public abstract class BaseContextElement implements ContextElement {
    public final ContextKey key;

    public BaseContextElement(ContextKey contextKey) {
        this.key = contextKey;
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public ContextNode minusKey(ContextKey contextKey) {
        return SupportUtils.minusKey(this, contextKey);
    }

    @Override
    public ContextElement getElement(ContextKey contextKey) {
        return SupportUtils.getContextElementOrNull(this, contextKey);
    }

    @Override
    public final ContextNode plus(ContextNode context) {
        return SupportUtils.plusContext(this, context);
    }

    @Override
    public final Object fold(Object initial, BlockFunction function) {
        return function.invoke(initial, this);
    }
}
