/*
 * Mutable holder for two IndexedValue slots, each null until assigned.
 */
package app.data.model;

public final class IndexedValuePair {
    public IndexedValue first;
    public IndexedValue second;
}
