/*
 * Single-method interface returning an enabled flag as a boxed Boolean.
 */
package app.compose;

public interface BooleanProvider {
    Boolean getEnabled();
}
