/*
 * Integer ID constants for dimension resources named for fast scrolling, drag and swipe handling,
 * index tips and list overlays, grouped by name prefix. The constants only name resources;
 * changing a value here changes which resource code reading the constant looks up, not any size.
 */
package resource.ids;

public abstract class DimenIds {

    public static final int fastscroll_default_thickness = 2131165534;
    public static final int fastscroll_margin            = 2131165535;
    public static final int fastscroll_minimum_range     = 2131165536;

    /**
     * Three item_touch_helper_* IDs, named for drag-scroll speed and swipe escape velocities.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165559;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165560;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165561;

    /**
     * sesl_fast_scroll_* and sesl_fast_scroller_* are separate prefixes; search for both when
     * looking for uses.
     */
    public static final int sesl_fast_scroll_additional_touch_area = 2131167173;
    public static final int sesl_fast_scroll_preview_margin_end = 2131167174;
    public static final int sesl_fast_scroll_thumb_margin_end = 2131167175;
    public static final int sesl_fast_scroll_thumb_min_height = 2131167176;
    public static final int sesl_fast_scroll_thumb_width = 2131167177;
    public static final int sesl_fast_scroller_thumb_max_width = 2131167178;
    public static final int sesl_fast_scroller_thumb_min_width = 2131167179;
    public static final int sesl_fast_scroller_touch_target_min_size = 2131167180;
    public static final int sesl_fast_scroller_track_vertical_padding = 2131167181;

    /**
     * Eleven sesl_index_tip_* IDs, named for the tip's size, margins, padding, radius and text
     * size.
     */
    public static final int sesl_index_tip_height        = 2131167397;
    public static final int sesl_index_tip_hidden_height = 2131167398;
    public static final int sesl_index_tip_hidden_width  = 2131167399;
    public static final int sesl_index_tip_horizontal_margin = 2131167400;
    public static final int sesl_index_tip_horizontal_padding = 2131167401;
    public static final int sesl_index_tip_margin_top    = 2131167402;
    public static final int sesl_index_tip_max_width     = 2131167403;
    public static final int sesl_index_tip_min_width     = 2131167404;
    public static final int sesl_index_tip_radius        = 2131167405;
    public static final int sesl_index_tip_text_size     = 2131167406;
    public static final int sesl_index_tip_vertical_padding = 2131167407;

    /**
     * Two remaining IDs, named for an overlay hidden height and a system scroller padding.
     */
    public static final int sesl_recyclerview_overlay_feature_hidden_height = 2131167572;
    public static final int sesl_system_scroller_vertical_padding = 2131167680;

}
