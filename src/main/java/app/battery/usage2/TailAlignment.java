package app.battery.usage2;

/**
 * Where the marker's tail points from: its left corner (ordinal 0) or its middle.
 */
public enum TailAlignment {
    LEFT,
    CENTER
}
