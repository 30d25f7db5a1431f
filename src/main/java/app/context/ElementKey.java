/*
 * A stateless context key with one shared instance, KEY.
 */
package app.context;

public final class ElementKey implements ContextKey {
    public static final ElementKey KEY = new ElementKey();
}
