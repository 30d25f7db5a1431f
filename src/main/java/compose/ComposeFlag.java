/*
 * Supplies one on or off value as a boxed Boolean rather than a primitive.
 */
package compose;

public interface ComposeFlag {
    Boolean isEnabled();
}
