/*
 * Seven integer ID constants declared under view resource names such as aboveThumb, midpoint and
 * thumb_bg; the class only holds values.
 */
package resource.ids;

public abstract class ViewIds {
    public static final int aboveThumb = 2131361829;
    public static final int atThumb = 2131361956;
    public static final int floating = 2131362436;
    public static final int inside = 2131363025;
    public static final int item_touch_helper_previous_elevation = 2131363066;
    public static final int midpoint = 2131363220;
    public static final int thumb_bg    = 2131363967;
}
