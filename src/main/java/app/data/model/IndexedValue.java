/*
 * Immutable pairing of an integer index with any object value, both fixed at construction.
 */
package app.data.model;

public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }
}
