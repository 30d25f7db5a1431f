/*
 * Holds OFFSET, set once at class load to 100 - 65, which is 35.
 */
package app.widget2;

public abstract class WidgetConstants {
    public static final int OFFSET;

    static {
        OFFSET = 100 - 65;
    }
}
