/*
 * Mutable holder for a single boolean flag, false until set.
 */
package app.data.model;

public final class BooleanHolder {
    public boolean enabled;
    public BooleanHolder() {
    }
}
