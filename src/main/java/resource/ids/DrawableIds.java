/*
 * Integer ID constants for drawable resources, grouped by name: fast-scroll backgrounds, thumbs,
 * labels and tracks, go-to-top backgrounds, and scrollbar images.
 */
package resource.ids;

public abstract class DrawableIds {

    /**
     * Thumb and track each come as a plain and an _alpha variant.
     */
    public static final int sesl_fastscroll_bg          = 2131231364;
    public static final int sesl_fastscroll_fixed_thumb = 2131231365;
    public static final int sesl_fastscroll_label_left  = 2131231366;
    public static final int sesl_fastscroll_label_right = 2131231367;
    public static final int sesl_fastscroll_normal_thumb = 2131231368;
    public static final int sesl_fastscroll_thumb       = 2131231369;
    public static final int sesl_fastscroll_thumb_alpha = 2131231370;
    public static final int sesl_fastscroll_track       = 2131231371;
    public static final int sesl_fastscroll_track_alpha = 2131231372;

    /**
     * Blur, dark and light variants of one background.
     */
    public static final int sesl_go_to_top_background_blur = 2131231422;
    public static final int sesl_go_to_top_background_dark =2131231423;
    public static final int sesl_go_to_top_background_light = 2131231424;

    public static final int sesl_tw_scrollbar_fast_arrow = 2131231646;

    /**
     * These two tw_scrollbar_* IDs lack the sesl_ prefix used above.
     */
    public static final int tw_scrollbar_fast_mtrl = 2131231684;
    public static final int tw_scrollbar_mtrl = 2131231685;

}
