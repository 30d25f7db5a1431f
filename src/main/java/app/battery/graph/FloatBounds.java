/*
 * Holds a rectangle's four float edges as plain mutable fields.
 */
package app.battery.graph;

public final class FloatBounds {
    public float left;
    public float top;
    public float right;
    public float bottom;
}
