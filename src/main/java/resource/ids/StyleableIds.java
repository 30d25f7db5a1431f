/*
 * Attribute arrays for fast-scroll and list views, with index constants naming each attribute's
 * position in its array. Each FastScroll_* or RecyclerView_* constant must equal the position of
 * its attribute in the matching array; reordering an array without renumbering makes the constants
 * point at the wrong entries.
 */
package resource.ids;

public abstract class StyleableIds {
    /**
     * FastScroll indexes 0 to 5 are android.R.attr entries and 6 to 14 come from AttrIds; for
     * example FastScroll_thumbDrawable is 9 and FastScroll[9] is AttrIds.thumbDrawable.
     */
    public static final int FastScroll_android_minHeight = 5;
    public static final int FastScroll_android_minWidth  = 4;
    public static final int FastScroll_android_padding   = 3;
    public static final int FastScroll_android_textAppearance = 0;
    public static final int FastScroll_android_textColor = 2;
    public static final int FastScroll_android_textSize  = 1;
    public static final int FastScroll_backgroundLeft    = 6;
    public static final int FastScroll_backgroundRight   = 7;
    public static final int FastScroll_position          = 8;
    public static final int FastScroll_thumbDrawable     = 9;
    public static final int FastScroll_thumbFixedDrawable = 10;
    public static final int FastScroll_thumbMinHeight    = 11;
    public static final int FastScroll_thumbMinWidth     = 12;
    public static final int FastScroll_thumbPosition     = 13;
    public static final int FastScroll_trackDrawable     = 14;

    /**
     * RecyclerView indexes 0 to 2 are android.R.attr entries and 3 to 11 come from AttrIds;
     * RecyclerView_spanCount is 10, matching RecyclerView[10], which is AttrIds.spanCount.
     */
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 3;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static final int RecyclerView_layoutManager    = 8;
    public static final int RecyclerView_reverseLayout    = 9;
    public static final int RecyclerView_spanCount        = 10;
    public static final int RecyclerView_stackFromEnd     = 11;

    /**
     * Fifteen entries, matching the constants 0 to 14 above.
     */
    public static final int[] FastScroll = new int[]{
            android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor, android.R.attr.padding,
            android.R.attr.minWidth, android.R.attr.minHeight,
            AttrIds.backgroundLeft, AttrIds.backgroundRight, AttrIds.position, AttrIds.thumbDrawable,
            AttrIds.thumbFixedDrawable, AttrIds.thumbMinHeight, AttrIds.thumbMinWidth, AttrIds.thumbPosition, AttrIds.trackDrawable
    };
    /**
     * Twelve entries, matching the constants 0 to 11 above.
     */
    public static final int[] RecyclerView = new int[]{
            android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability,
            AttrIds.fastScrollEnabled, AttrIds.fastScrollHorizontalThumbDrawable, AttrIds.fastScrollHorizontalTrackDrawable,
            AttrIds.fastScrollVerticalThumbDrawable, AttrIds.fastScrollVerticalTrackDrawable, AttrIds.layoutManager,
            AttrIds.reverseLayout, AttrIds.spanCount, AttrIds.stackFromEnd
    };
}
