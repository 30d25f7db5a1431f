/*
 * Gives each layout resource used by the pickers a fixed int in a public static final field, so
 * layouts are referred to by field name rather than by number. Forty of the 59 fields are
 * compile-time constants set at declaration and 19 are blank finals set in the static block at the
 * end. Values strictly increase in declaration order, so no two layouts share an id.
 */
package app.picker.resources;

/** Layout resource ids of the pickers. */
public abstract class LayoutIds {
    /**
     * Holds the smallest value in the class, 2131558419, far below the next id 2131559275; it is
     * assigned in the static block, so reading it from another class initializes LayoutIds.
     */
    public static final int activity_eye_dropper;
    /**
     * The picker_app_* fields fill one contiguous run from 2131559275 to 2131559301, mixing inline
     * constants with static-block assignments such as picker_app_composable_frame_title_single at
     * 2131559281.
     */
    public static final int picker_app_composable_frame_actionbutton = 2131559275;
    public static final int picker_app_composable_frame_checkbox = 2131559276;
    public static final int picker_app_composable_frame_expander = 2131559277;
    public static final int picker_app_composable_frame_icon = 2131559278;
    public static final int picker_app_composable_frame_radiobutton = 2131559279;
    public static final int picker_app_composable_frame_switch = 2131559280;
    public static final int picker_app_composable_frame_title_single;
    public static final int picker_app_composable_frame_title_sublabel;
    public static final int picker_app_composable_row_item_view = 2131559283;
    public static final int picker_app_frame;
    public static final int picker_app_frame_title = 2131559285;
    public static final int picker_app_grid_item_view;
    public static final int picker_app_grid_item_view_remove;
    public static final int picker_app_item_skeleton_app_icon = 2131559288;
    public static final int picker_app_list_checkbox_container = 2131559289;
    public static final int picker_app_list_footer = 2131559290;
    public static final int picker_app_list_header = 2131559291;
    public static final int picker_app_list_select_layout_header_container = 2131559292;
    public static final int picker_app_list_select_layout_header_portrait = 2131559293;
    public static final int picker_app_list_select_layout_header_portrait_with_selected = 2131559294;
    public static final int picker_app_list_selectlayout_template_land = 2131559295;
    public static final int picker_app_list_selectlayout_template_land_header_only = 2131559296;
    public static final int picker_app_list_selectlayout_template_land_with_selected = 2131559297;
    public static final int picker_app_list_selectlayout_template_portrait = 2131559298;
    public static final int picker_app_list_selectlayout_template_portrait_with_selected = 2131559299;
    public static final int picker_app_list_separator = 2131559300;
    public static final int picker_app_text;
    /**
     * Values jump from 2131559301 to 2131559952 here and again to 2131559958 on the next line, so
     * a layout id cannot be found by adding an offset to another.
     */
    public static final int sesl_bed_time_wakeup_time_top_bottom_layout = 2131559952;
    public static final int sesl_color_picker_dialog = 2131559958;
    /**
     * This field and sesl_color_picker_oneui_3_layout are blank finals, so unlike their inline
     * _dialog neighbours they cannot be switch case labels or annotation values.
     */
    public static final int sesl_color_picker_layout;
    public static final int sesl_color_picker_oneui_3_dialog = 2131559960;
    public static final int sesl_color_picker_oneui_3_layout;
    public static final int sesl_color_picker_oneui_3_selected_color_group = 2131559962;
    public static final int sesl_color_picker_oneui_3_selected_color_layout = 2131559963;
    public static final int sesl_color_picker_oneui_3_tab_layout = 2131559964;
    public static final int sesl_color_picker_oneui_3_used_color_group = 2131559965;
    public static final int sesl_color_picker_opacity_edittext_layout = 2131559966;
    public static final int sesl_color_picker_saturation_edittext_layout = 2131559967;
    public static final int sesl_color_picker_selected_color_group = 2131559968;
    public static final int sesl_color_picker_selected_color_layout = 2131559969;
    public static final int sesl_color_picker_used_color_group = 2131559970;
    public static final int sesl_custom_toast_layout;
    public static final int sesl_date_picker;
    public static final int sesl_date_picker_dialog = 2131559973;
    public static final int sesl_date_picker_spinner;
    public static final int sesl_number_picker_spinner;
    /**
     * No field holds 2131560028, which lies between this field's neighbour at 2131560027 and
     * sesl_spinning_date_picker at 2131560029.
     */
    public static final int sesl_sleep_time_picker = 2131560026;
    public static final int sesl_sleep_time_picker_layout = 2131560027;
    public static final int sesl_spinning_date_picker = 2131560029;
    public static final int sesl_spinning_date_picker_calendar = 2131560030;
    public static final int sesl_spinning_date_picker_multipane = 2131560031;
    public static final int sesl_spinning_date_picker_phone = 2131560032;
    /**
     * The last six fields are all blank finals; changing their values in the static block reaches
     * callers without recompiling them, unlike the inline constants, whose values javac copies
     * into each caller.
     */
    public static final int sesl_spinning_date_picker_spinner;
    public static final int sesl_spinning_datepicker_time_picker_spinner;
    public static final int sesl_spinning_datepicker_time_picker_spinner_multipane;
    public static final int sesl_spinning_datepicker_time_picker_spinner_phone;
    public static final int sesl_time_picker_spinner;
    public static final int sesl_time_picker_spinner_dialog;

    static {
        // Assigns each of the 19 blank finals above exactly once, when the class is first
        // initialized; dropping or repeating an assignment here is a compile error.
        activity_eye_dropper = 2131558419;
        picker_app_composable_frame_title_single = 2131559281;
        picker_app_composable_frame_title_sublabel = 2131559282;
        picker_app_frame = 2131559284;
        picker_app_grid_item_view = 2131559286;
        picker_app_grid_item_view_remove = 2131559287;
        picker_app_text = 2131559301;
        sesl_color_picker_layout = 2131559959;
        sesl_color_picker_oneui_3_layout = 2131559961;
        sesl_custom_toast_layout = 2131559971;
        sesl_date_picker = 2131559972;
        sesl_date_picker_spinner = 2131559974;
        sesl_number_picker_spinner = 2131559996;
        sesl_spinning_date_picker_spinner = 2131560033;
        sesl_spinning_datepicker_time_picker_spinner = 2131560034;
        sesl_spinning_datepicker_time_picker_spinner_multipane = 2131560035;
        sesl_spinning_datepicker_time_picker_spinner_phone = 2131560036;
        sesl_time_picker_spinner = 2131560044;
        sesl_time_picker_spinner_dialog = 2131560045;
    }
}
