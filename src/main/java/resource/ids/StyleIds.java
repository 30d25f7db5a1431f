/*
 * Integer ID constants for two style resources named for fast scrolling.
 */
package resource.ids;

public abstract class StyleIds {
    public static final int Widget_RecyclerView_FastScroll = 2132019160;
    public static final int TextAppearance_AppCompat_Widget_FastScroll = 2132018163;
}
