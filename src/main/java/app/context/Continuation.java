/*
 * Pairs a context node with a resumeWith sink for a result.
 */
package app.context;

public interface Continuation {
    ContextNode getContext();
    void resumeWith(Object result);
}
