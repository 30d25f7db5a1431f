/*
 * Mutable name and value pair whose getName never returns null.
 */
package app.storage;

public final class Label {
    public String name;
    public String value;

    public final String getName() {
        return this.name != null ? this.name : "";
    }
}
