/*
 * Integer attribute ID constants named for fast-scroll and list settings; StyleableIds builds its
 * FastScroll and RecyclerView arrays from these.
 */
package resource.ids;

public abstract class AttrIds {
    /**
     * backgroundLeft and backgroundRight sit at StyleableIds.FastScroll indexes 6 and 7.
     */
    public static final int backgroundLeft   = 2130968682;
    public static final int backgroundRight  = 2130968684;
    /**
     * These five appear in this order at indexes 3 to 7 of StyleableIds.RecyclerView.
     */
    public static final int fastScrollEnabled            = 2130969202;
    public static final int fastScrollHorizontalThumbDrawable = 2130969203;
    public static final int fastScrollHorizontalTrackDrawable = 2130969204;
    public static final int fastScrollVerticalThumbDrawable   = 2130969205;
    public static final int fastScrollVerticalTrackDrawable   = 2130969206;
    public static final int layoutManager         = 2130969409;
    public static final int position              = 2130969753;
    public static final int recyclerViewStyle     = 2130969808;
    public static final int reverseLayout         = 2130969814;
    public static final int spanCount             = 2130969986;
    public static final int stackFromEnd          = 2130970008;
    /**
     * The thumb* entries and trackDrawable fill indexes 9 to 14 of StyleableIds.FastScroll, in
     * this order.
     */
    public static final int thumbDrawable         = 2130970192;
    public static final int thumbFixedDrawable    = 2130970194;
    public static final int thumbMinHeight        = 2130970200;
    public static final int thumbMinWidth         = 2130970201;
    public static final int thumbPosition         = 2130970202;
    public static final int trackDrawable         = 2130970264;

}
