/*
 * Holds one constant, ADJUSTED_LIMIT, computed as 100 minus 65, which is 35.
 */
package app.widget;

public abstract class WidgetConstants {

    public static final int ADJUSTED_LIMIT = 100 - 65;
}
