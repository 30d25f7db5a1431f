/*
 * Three constant instances with no state, told apart only by reference identity.
 */
package deprecation;

public final class FallbackPolicy {
    public static final FallbackPolicy STRICT = new FallbackPolicy();
    public static final FallbackPolicy LENIENT = new FallbackPolicy();
    public static final FallbackPolicy OFF = new FallbackPolicy();
}
