/*
 * Enumerates two alignment values, LEFT and CENTER.
 */
package app.battery.usage2;

public enum TextAlignment {
    LEFT,

    CENTER;

}
