/*
 * A context node that also exposes the key it is stored under.
 */
package app.context;

public interface ContextElement extends ContextNode {
    ContextKey getKey();
}
