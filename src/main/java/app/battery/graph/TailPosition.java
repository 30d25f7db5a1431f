/*
 * Side on which the marker's tail is drawn; callers compare ordinals, with LEFT as 0.
 */
package app.battery.graph;

public enum TailPosition {
    LEFT,
    CENTER
}
