/*
 * Defines a flat table of named int constants, grouped by name prefix into a picker_app_ block and
 * a sesl_ block, and holds nothing else: no methods, no mutable state and no required call order.
 * Each field is public static final and set from a literal, so Java treats it as a constant
 * variable and copies its value into every class that uses it when that class is compiled.
 * Changing a number here therefore means recompiling every reader, or they keep the old value. The
 * class is abstract, so the values are reached through the static fields, not through an instance
 * of this class.
 */
package app.picker.resources;

/**
 * Dimension resource ids.
 */
public abstract class DimenRes {
    
    /**
     * The picker_app_ block runs from 2131166457 here to 2131166516 at
     * picker_app_selected_layout_vertical_padding, which is 60 fields and 60 values. The values
     * rise by exactly one per field while the names go in alphabetical order, so no two fields
     * share a value. Because these are constant variables they can serve as switch case labels,
     * and two equal values in one switch would not compile. Giving a new name an existing value
     * would make the two indistinguishable to any reader comparing ids.
     */
    public static final int picker_app_check_width = 2131166457;
    
    public static final int picker_app_grid_check_margin = 2131166458;
    
    public static final int picker_app_grid_icon_size = 2131166459;
    
    public static final int picker_app_grid_icon_title_size = 2131166460;
    
    /**
     * The grid_item_ names sort ahead of grid_item_view_ names because "interval" comes before
     * "view". Accordingly this field's value, 2131166461, sits just below the first
     * grid_item_view_ value, 2131166462.
     */
    public static final int picker_app_grid_item_interval_spacing = 2131166461;
    
    public static final int picker_app_grid_item_view_icon_layout_margin_bottom = 2131166462;
    
    public static final int picker_app_grid_item_view_icon_layout_margin_top = 2131166463;
    
    public static final int picker_app_grid_item_view_icon_only_bottom_padding = 2131166464;
    
    public static final int picker_app_grid_item_view_icon_only_layout_margin_top_bottom = 2131166465;
    
    public static final int picker_app_grid_item_view_icon_only_top_bottom_padding = 2131166466;
    
    public static final int picker_app_grid_item_view_icon_only_top_padding = 2131166467;
    
    public static final int picker_app_grid_item_view_item_bottom_padding = 2131166468;
    
    public static final int picker_app_grid_item_view_item_top_padding = 2131166469;
    
    public static final int picker_app_grid_item_view_item_width = 2131166470;
    
    /**
     * picker_app_grid_item_view_item_width_land is a separate id, 2131166471, one above
     * picker_app_grid_item_view_item_width at 2131166470. Nothing in this class chooses between
     * the two, so whichever one a reader names is the one it gets.
     */
    public static final int picker_app_grid_item_view_item_width_land = 2131166471;
    
    public static final int picker_app_grid_item_view_remove_icon_layout_margin = 2131166472;
    
    public static final int picker_app_grid_item_view_title_width = 2131166473;
    
    public static final int picker_app_grid_layout_horizontal_padding = 2131166474;
    
    /**
     * The grid_main_ fields, 2131166475 to 2131166479, parallel several grid_ and grid_item_view_
     * names above. For example, picker_app_grid_icon_size is 2131166459 while
     * picker_app_grid_main_icon_size is 2131166475. Each is a distinct constant, and swapping one
     * for the other in a caller changes which entry is named.
     */
    public static final int picker_app_grid_main_icon_size = 2131166475;
    
    public static final int picker_app_grid_main_icon_title_size = 2131166476;
    
    public static final int picker_app_grid_main_item_view_icon_layout_margin_bottom = 2131166477;
    
    public static final int picker_app_grid_main_item_view_icon_layout_margin_top = 2131166478;
    
    public static final int picker_app_grid_main_item_view_title_width = 2131166479;
    
    public static final int picker_app_grid_sub_icon_margin = 2131166480;
    
    public static final int picker_app_grid_sub_icon_size = 2131166481;
    
    public static final int picker_app_grid_sub_icon_size_offset = 2131166482;
    
    /**
     * From here the picker_app_list_ fields take the consecutive values 2131166483 to 2131166503.
     * The next field, picker_app_padding_horizontal, follows with no gap at 2131166504.
     */
    public static final int picker_app_list_actionbutton_divider_height = 2131166483;
    
    public static final int picker_app_list_actionbutton_divider_width = 2131166484;
    
    public static final int picker_app_list_category_margin_left = 2131166485;
    
    public static final int picker_app_list_checkbox_container_dummy_view_width = 2131166486;
    
    public static final int picker_app_list_group_margin_between_text = 2131166487;
    
    public static final int picker_app_list_icon_frame_icon_size = 2131166488;
    
    public static final int picker_app_list_icon_frame_width = 2131166489;
    
    public static final int picker_app_list_icon_padding_start = 2131166490;
    
    public static final int picker_app_list_left_frame_width = 2131166491;
    
    public static final int picker_app_list_padding_bottom = 2131166492;
    
    public static final int picker_app_list_padding_end = 2131166493;
    
    public static final int picker_app_list_padding_start = 2131166494;
    
    public static final int picker_app_list_padding_top = 2131166495;
    
    public static final int picker_app_list_radio_padding_start = 2131166496;
    
    public static final int picker_app_list_single_line_height = 2131166497;
    
    public static final int picker_app_list_sub_icon_frame_icon_margin_left = 2131166498;
    
    public static final int picker_app_list_sub_icon_frame_icon_margin_top = 2131166499;
    
    public static final int picker_app_list_sub_icon_frame_icon_size = 2131166500;
    
    public static final int picker_app_list_sub_label_height = 2131166501;
    
    public static final int picker_app_list_text_only_padding_start = 2131166502;
    
    public static final int picker_app_list_widget_frame_padding_start = 2131166503;
    
    /**
     * picker_app_padding_horizontal (2131166504) and sesl_horizontal_padding (2131167383) have
     * similar names but different values. Code meant for one gets a different entry if it names
     * the other.
     */
    public static final int picker_app_padding_horizontal = 2131166504;
    
    public static final int picker_app_selected_item_view_interval_horizontal_on_port = 2131166505;
    
    public static final int picker_app_selected_item_view_interval_vertical_on_land = 2131166506;
    
    public static final int picker_app_selected_layout_bottom_footer_offset = 2131166507;
    
    public static final int picker_app_selected_layout_horizontal_interval = 2131166508;
    
    public static final int picker_app_selected_layout_horizontal_padding = 2131166509;
    
    public static final int picker_app_selected_layout_icon_only_main_title_empty_height = 2131166510;
    
    public static final int picker_app_selected_layout_landscape_bottom_footer_offset_without_search = 2131166511;
    
    public static final int picker_app_selected_layout_main_title_empty_height = 2131166512;
    
    public static final int picker_app_selected_layout_subheader_padding_bottom = 2131166513;
    
    public static final int picker_app_selected_layout_subheader_padding_start = 2131166514;
    
    public static final int picker_app_selected_layout_subheader_padding_top = 2131166515;
    
    public static final int picker_app_selected_layout_vertical_padding = 2131166516;
    
    /**
     * The sesl_ block begins at 2131166841, which is 325 above the last picker_app_ value,
     * 2131166516. Its values keep rising in alphabetical name order up to 2131167756 at
     * sesl_title_textSize. Unlike the picker_app_ block it has gaps between sub-groups: here the
     * three bedtime fields end at 2131166843 and the next field starts at 2131166896. A value
     * therefore cannot always be found by adding one to its neighbour's.
     */
    public static final int sesl_bedtime_ftu_bottom_navigation_height = 2131166841;
    
    public static final int sesl_bedtime_time_picker_ampm_padding = 2131166842;
    
    public static final int sesl_bottom_bedtime_layout_radius = 2131166843;
    
    public static final int sesl_circular_bar_icon_width = 2131166896;
    
    public static final int sesl_circular_seekbar_bottom_margin = 2131166897;
    
    public static final int sesl_circular_seekbar_circle_stroke_width = 2131166898;
    
    /**
     * The sesl_color_picker_ run is contiguous from 2131166899 here to 2131167019 at
     * sesl_color_picker_used_color_item_stroke_size, 121 fields in all.
     * sesl_color_seekbar_title_text_size continues it at 2131167020. By character code, "one_ui"
     * sorts before "oneui" because the underscore comes before the letter u. That matches the
     * values here: the two one_ui_3 fields hold 2131166899 and 2131166900, and the oneui_3 field
     * holds 2131166901.
     */
    public static final int sesl_color_picker_color_one_ui_3_swatch_view_container_margin_left = 2131166899;
    
    public static final int sesl_color_picker_color_one_ui_3_swatch_view_container_margin_right = 2131166900;
    
    public static final int sesl_color_picker_color_oneui_3_swatch_view_container_margin_bottom = 2131166901;
    
    public static final int sesl_color_picker_color_spectrum_view_container_margin_top = 2131166902;
    
    public static final int sesl_color_picker_color_swatch_view_container_margin_bottom = 2131166903;
    
    public static final int sesl_color_picker_color_swatch_view_container_margin_right = 2131166904;
    
    public static final int sesl_color_picker_color_swatch_view_container_margin_top = 2131166905;
    
    public static final int sesl_color_picker_color_swatch_view_cursor_stroke_radius = 2131166906;
    
    public static final int sesl_color_picker_color_swatch_view_cursor_stroke_size = 2131166907;
    
    /**
     * sesl_color_picker_color_swatch_view_cursor_stroke_size_old (2131166908) is a separate
     * constant from the plain cursor_stroke_size (2131166907). Both stay available, and reading
     * one never yields the other's value.
     */
    public static final int sesl_color_picker_color_swatch_view_cursor_stroke_size_old = 2131166908;
    
    public static final int sesl_color_picker_color_swatch_view_height = 2131166909;
    
    public static final int sesl_color_picker_color_swatch_view_width = 2131166910;
    
    public static final int sesl_color_picker_dialog_extra_horizontal_margin = 2131166911;
    
    public static final int sesl_color_picker_dialog_padding_bottom = 2131166912;
    
    public static final int sesl_color_picker_dialog_padding_left = 2131166913;
    
    public static final int sesl_color_picker_dialog_padding_right = 2131166914;
    
    public static final int sesl_color_picker_dialog_padding_top = 2131166915;
    
    public static final int sesl_color_picker_divider_text_view_margin_end = 2131166916;
    
    public static final int sesl_color_picker_edit_text_size = 2131166917;
    
    public static final int sesl_color_picker_gradient_wheel_cursor_radius = 2131166918;
    
    public static final int sesl_color_picker_hex_edit_width = 2131166919;
    
    public static final int sesl_color_picker_main_content_width = 2131166920;
    
    public static final int sesl_color_picker_negative_margin_start = 2131166921;
    
    /**
     * The oneui_3 fields, from here to sesl_color_picker_oneui_3_used_color_spoid_icon_size, cover
     * 2131166922 to 2131166962: 41 fields with no gap. Many of them mirror plain
     * sesl_color_picker_ names. For example, sesl_color_picker_main_content_width is 2131166920
     * and sesl_color_picker_oneui_3_main_content_width is 2131166948. Each variant is its own id.
     */
    public static final int sesl_color_picker_oneui_3_color_spectrum_view_height = 2131166922;
    
    /**
     * The _background field comes right after its plain counterpart: the height here is 2131166923
     * against 2131166922 just above, and the width pair below is 2131166924 and 2131166925. The
     * pairing holds only where the names line up this way; the swatch margins below have
     * _background names with no plain partner in this class.
     */
    public static final int sesl_color_picker_oneui_3_color_spectrum_view_height_background = 2131166923;
    
    public static final int sesl_color_picker_oneui_3_color_spectrum_view_width = 2131166924;
    
    public static final int sesl_color_picker_oneui_3_color_spectrum_view_width_background = 2131166925;
    
    public static final int sesl_color_picker_oneui_3_color_swatch_view_container_margin_top = 2131166926;
    
    public static final int sesl_color_picker_oneui_3_color_swatch_view_height = 2131166927;
    
    public static final int sesl_color_picker_oneui_3_color_swatch_view_height_background = 2131166928;
    
    public static final int sesl_color_picker_oneui_3_color_swatch_view_margin_bottom_background = 2131166929;
    
    public static final int sesl_color_picker_oneui_3_color_swatch_view_margin_right_background = 2131166930;
    
    public static final int sesl_color_picker_oneui_3_color_swatch_view_margin_top_background = 2131166931;
    
    public static final int sesl_color_picker_oneui_3_color_swatch_view_width = 2131166932;
    
    public static final int sesl_color_picker_oneui_3_color_swatch_view_width_background = 2131166933;
    
    public static final int sesl_color_picker_oneui_3_current_view_height = 2131166934;
    
    public static final int sesl_color_picker_oneui_3_current_view_radius = 2131166935;
    
    public static final int sesl_color_picker_oneui_3_current_view_stroke = 2131166936;
    
    public static final int sesl_color_picker_oneui_3_current_view_width = 2131166937;
    
    public static final int sesl_color_picker_oneui_3_dialog_bottom_margin = 2131166938;
    
    public static final int sesl_color_picker_oneui_3_dialog_extra_bottom_margin = 2131166939;
    
    public static final int sesl_color_picker_oneui_3_dialog_extra_horizontal_margin = 2131166940;
    
    public static final int sesl_color_picker_oneui_3_dialog_extra_top_margin = 2131166941;
    
    public static final int sesl_color_picker_oneui_3_dialog_padding_bottom = 2131166942;
    
    public static final int sesl_color_picker_oneui_3_dialog_padding_left = 2131166943;
    
    public static final int sesl_color_picker_oneui_3_dialog_padding_right = 2131166944;
    
    public static final int sesl_color_picker_oneui_3_dialog_padding_top = 2131166945;
    
    public static final int sesl_color_picker_oneui_3_edittext_margin_bottom = 2131166946;
    
    public static final int sesl_color_picker_oneui_3_main_content_height = 2131166947;
    
    public static final int sesl_color_picker_oneui_3_main_content_width = 2131166948;
    
    public static final int sesl_color_picker_oneui_3_seekbar_height = 2131166949;
    
    public static final int sesl_color_picker_oneui_3_seekbar_layout_width = 2131166950;
    
    public static final int sesl_color_picker_oneui_3_seekbar_margin_bottom = 2131166951;
    
    public static final int sesl_color_picker_oneui_3_seekbar_margin_top = 2131166952;
    
    public static final int sesl_color_picker_oneui_3_seekbar_padding = 2131166953;
    
    public static final int sesl_color_picker_oneui_3_selected_color_extra_margin = 2131166954;
    
    public static final int sesl_color_picker_oneui_3_selected_color_text_size = 2131166955;
    
    public static final int sesl_color_picker_oneui_3_used_color_divider_container_height = 2131166956;
    
    public static final int sesl_color_picker_oneui_3_used_color_divider_padding_start = 2131166957;
    
    public static final int sesl_color_picker_oneui_3_used_color_group_margin = 2131166958;
    
    public static final int sesl_color_picker_oneui_3_used_color_item_gap_margin = 2131166959;
    
    public static final int sesl_color_picker_oneui_3_used_color_item_size = 2131166960;
    
    public static final int sesl_color_picker_oneui_3_used_color_spoid_icon_margin = 2131166961;
    
    public static final int sesl_color_picker_oneui_3_used_color_spoid_icon_size = 2131166962;
    
    /**
     * The opacity_ and perecent_ fields sort between oneui_3 and recently_used, so they sit at
     * 2131166963 to 2131166968 rather than next to the seekbar_ fields further down. Use the names
     * exactly as spelled here, because a reader must match each identifier character for
     * character.
     */
    public static final int sesl_color_picker_opacity_margin_bottom = 2131166963;
    
    public static final int sesl_color_picker_opacity_seekbar_background_height = 2131166964;
    
    public static final int sesl_color_picker_opacity_seekbar_background_width = 2131166965;
    
    public static final int sesl_color_picker_opacity_seekbar_margin_bottom = 2131166966;
    
    public static final int sesl_color_picker_opacity_seekbar_margin_top = 2131166967;
    
    public static final int sesl_color_picker_perecent_edit_text_width = 2131166968;
    
    public static final int sesl_color_picker_recently_used_color_text_size = 2131166969;
    
    public static final int sesl_color_picker_rgb_edit_width = 2131166970;
    
    public static final int sesl_color_picker_rgb_layout_margin = 2131166971;
    
    public static final int sesl_color_picker_rounded_corner_radius = 2131166972;
    
    public static final int sesl_color_picker_saturation_seekbar_area_height = 2131166973;
    
    public static final int sesl_color_picker_seekbar_content_width = 2131166974;
    
    public static final int sesl_color_picker_seekbar_cursor_inner_size = 2131166975;
    
    public static final int sesl_color_picker_seekbar_cursor_out_stroke_size = 2131166976;
    
    public static final int sesl_color_picker_seekbar_cursor_outer_size = 2131166977;
    
    public static final int sesl_color_picker_seekbar_edittext_margin_left = 2131166978;
    
    public static final int sesl_color_picker_seekbar_edittext_margin_right = 2131166979;
    
    public static final int sesl_color_picker_seekbar_height = 2131166980;
    
    /**
     * sesl_color_picker_seekbar_height_old (2131166981) is the field right after
     * sesl_color_picker_seekbar_height (2131166980). As with the other _old field, the two are
     * independent constants.
     */
    public static final int sesl_color_picker_seekbar_height_old = 2131166981;
    
    public static final int sesl_color_picker_seekbar_margin_bottom = 2131166982;
    
    public static final int sesl_color_picker_seekbar_padding = 2131166983;
    
    public static final int sesl_color_picker_seekbar_track_height = 2131166984;
    
    public static final int sesl_color_picker_seekbar_track_radius = 2131166985;
    
    public static final int sesl_color_picker_seekbar_width = 2131166986;
    
    /**
     * The selected_color_ fields run without gaps from 2131166987 to 2131167004, and
     * selected_current_width follows at 2131167005. The names "selected_color_text_" and
     * "selected_color_title_" sort apart, which puts text_width (2131167002) before
     * title_text_height (2131167003).
     */
    public static final int sesl_color_picker_selected_color_focus_height = 2131166987;
    
    public static final int sesl_color_picker_selected_color_focus_width = 2131166988;
    
    public static final int sesl_color_picker_selected_color_group_background_padding_vertical = 2131166989;
    
    public static final int sesl_color_picker_selected_color_group_height = 2131166990;
    
    public static final int sesl_color_picker_selected_color_group_width = 2131166991;
    
    public static final int sesl_color_picker_selected_color_hex_width = 2131166992;
    
    public static final int sesl_color_picker_selected_color_item_height = 2131166993;
    
    public static final int sesl_color_picker_selected_color_item_margin = 2131166994;
    
    public static final int sesl_color_picker_selected_color_item_radius = 2131166995;
    
    public static final int sesl_color_picker_selected_color_item_width = 2131166996;
    
    public static final int sesl_color_picker_selected_color_layout_height = 2131166997;
    
    public static final int sesl_color_picker_selected_color_rgb_width = 2131166998;
    
    public static final int sesl_color_picker_selected_color_text_height = 2131166999;
    
    public static final int sesl_color_picker_selected_color_text_margin = 2131167000;
    
    public static final int sesl_color_picker_selected_color_text_size = 2131167001;
    
    public static final int sesl_color_picker_selected_color_text_width = 2131167002;
    
    public static final int sesl_color_picker_selected_color_title_text_height = 2131167003;
    
    public static final int sesl_color_picker_selected_color_value_text_height = 2131167004;
    
    public static final int sesl_color_picker_selected_current_width = 2131167005;
    
    public static final int sesl_color_picker_spectrum_cursor_out_stroke_size = 2131167006;
    
    public static final int sesl_color_picker_spectrum_cursor_paint_size = 2131167007;
    
    public static final int sesl_color_picker_spectrum_size = 2131167008;
    
    public static final int sesl_color_picker_swatch_empty_area_height = 2131167009;
    
    public static final int sesl_color_picker_tab_layout_height = 2131167010;
    
    public static final int sesl_color_picker_tab_text_size = 2131167011;
    
    public static final int sesl_color_picker_used_color_divider_container_height = 2131167012;
    
    public static final int sesl_color_picker_used_color_divider_container_margin_bottom = 2131167013;
    
    public static final int sesl_color_picker_used_color_divider_container_margin_top = 2131167014;
    
    public static final int sesl_color_picker_used_color_divider_container_width = 2131167015;
    
    public static final int sesl_color_picker_used_color_group_width = 2131167016;
    
    public static final int sesl_color_picker_used_color_item_gap_margin = 2131167017;
    
    public static final int sesl_color_picker_used_color_item_size = 2131167018;
    
    public static final int sesl_color_picker_used_color_item_stroke_size = 2131167019;
    
    public static final int sesl_color_seekbar_title_text_size = 2131167020;
    
    /**
     * The custom_toast_ fields begin at 2131167032, 12 above sesl_color_seekbar_title_text_size
     * (2131167020). They take four consecutive values, and the date picker block follows at
     * 2131167036 with no gap.
     */
    public static final int sesl_custom_toast_padding_bottom = 2131167032;
    
    public static final int sesl_custom_toast_padding_end = 2131167033;
    
    public static final int sesl_custom_toast_padding_start = 2131167034;
    
    public static final int sesl_custom_toast_padding_top = 2131167035;
    
    /**
     * The sesl_date_picker_ fields take 27 consecutive values, from 2131167036 to 2131167062. The
     * calendar_header_ names sort ahead of calendar_view_ and calendar_week_, so they fill
     * 2131167037 to 2131167044.
     */
    public static final int sesl_date_picker_calendar_day_height = 2131167036;
    
    public static final int sesl_date_picker_calendar_header_button_height = 2131167037;
    
    public static final int sesl_date_picker_calendar_header_button_width = 2131167038;
    
    public static final int sesl_date_picker_calendar_header_height = 2131167039;
    
    public static final int sesl_date_picker_calendar_header_layout_padding_left = 2131167040;
    
    public static final int sesl_date_picker_calendar_header_layout_padding_right = 2131167041;
    
    public static final int sesl_date_picker_calendar_header_month_text_size = 2131167042;
    
    public static final int sesl_date_picker_calendar_header_spinner_height = 2131167043;
    
    public static final int sesl_date_picker_calendar_header_spinner_width = 2131167044;
    
    public static final int sesl_date_picker_calendar_view_height = 2131167045;
    
    public static final int sesl_date_picker_calendar_view_margin = 2131167046;
    
    public static final int sesl_date_picker_calendar_view_margin_bottom = 2131167047;
    
    public static final int sesl_date_picker_calendar_view_padding = 2131167048;
    
    public static final int sesl_date_picker_calendar_view_width = 2131167049;
    
    public static final int sesl_date_picker_calendar_week_height = 2131167050;
    
    public static final int sesl_date_picker_day_number_text_size = 2131167051;
    
    public static final int sesl_date_picker_dialog_min_height = 2131167052;
    
    public static final int sesl_date_picker_dialog_min_width = 2131167053;
    
    public static final int sesl_date_picker_dialog_padding_bottom = 2131167054;
    
    public static final int sesl_date_picker_dialog_padding_top = 2131167055;
    
    public static final int sesl_date_picker_gap_between_header_and_weekend = 2131167056;
    
    public static final int sesl_date_picker_gap_between_weekend_and_calender = 2131167057;
    
    public static final int sesl_date_picker_lunar_calendar_header_margin = 2131167058;
    
    public static final int sesl_date_picker_month_day_label_text_size = 2131167059;
    
    public static final int sesl_date_picker_selected_day_circle_radius = 2131167060;
    
    public static final int sesl_date_picker_selected_day_circle_stroke = 2131167061;
    
    public static final int sesl_date_picker_spinner_height = 2131167062;
    
    /**
     * After the date picker block the values jump by 84, from 2131167062 to 2131167146. The two
     * dot_line fields hold 2131167146 and 2131167147, and the six eyedropper fields that follow
     * hold 2131167157 to 2131167162.
     */
    public static final int sesl_dot_line_gap_width = 2131167146;
    
    public static final int sesl_dot_line_stroke_width = 2131167147;
    
    public static final int sesl_eyedropper_center_square_stroke_width = 2131167157;
    
    public static final int sesl_eyedropper_color_border_stroke_width = 2131167158;
    
    public static final int sesl_eyedropper_dividers_stroke_width = 2131167159;
    
    public static final int sesl_eyedropper_inner_border_stroke_width = 2131167160;
    
    public static final int sesl_eyedropper_y_animation_offset = 2131167161;
    
    public static final int sesl_eyedropper_y_offset = 2131167162;
    
    /**
     * sesl_horizontal_padding stands alone at 2131167383, 221 above the last eyedropper value,
     * 2131167162. The two margin_between_time fields then follow at 2131167431 and 2131167432.
     */
    public static final int sesl_horizontal_padding = 2131167383;
    
    public static final int sesl_margin_between_time = 2131167431;
    
    public static final int sesl_margin_between_time_min = 2131167432;
    
    /**
     * The three number picker spinner fields hold 2131167502 to 2131167504. After a gap of four,
     * sesl_picker_dialog_width and sesl_picker_spinner_height follow at 2131167508 and 2131167509.
     * sesl_picker_spinner_height, sesl_number_picker_spinner_height and
     * sesl_time_picker_spinner_height are three distinct ids.
     */
    public static final int sesl_number_picker_spinner_edit_text_height = 2131167502;
    
    public static final int sesl_number_picker_spinner_height = 2131167503;
    
    public static final int sesl_number_picker_spinner_width = 2131167504;
    
    public static final int sesl_picker_dialog_width = 2131167508;
    
    public static final int sesl_picker_spinner_height = 2131167509;
    
    /**
     * The sesl_sleep_ fields take 16 consecutive values, from 2131167624 to 2131167639. The digits
     * in sesl_sleep_picker_margin_numeric_18_6 are part of the identifier and carry no value of
     * their own; the field's value is 2131167627 like any other.
     */
    public static final int sesl_sleep_goal_margin_bottom = 2131167624;
    
    public static final int sesl_sleep_goal_wheel_width = 2131167625;
    
    public static final int sesl_sleep_picker_inner_grid_offset = 2131167626;
    
    public static final int sesl_sleep_picker_margin_numeric_18_6 = 2131167627;
    
    public static final int sesl_sleep_record_bed_image_icon_size = 2131167628;
    
    public static final int sesl_sleep_record_bed_image_margin_right = 2131167629;
    
    public static final int sesl_sleep_record_clock_dimen = 2131167630;
    
    public static final int sesl_sleep_time_am_pm_size = 2131167631;
    
    public static final int sesl_sleep_time_duration_text_size = 2131167632;
    
    public static final int sesl_sleep_time_icon_touch_width = 2131167633;
    
    public static final int sesl_sleep_time_pointer_size = 2131167634;
    
    public static final int sesl_sleep_time_text_size = 2131167635;
    
    public static final int sesl_sleep_visual_edit_inner_circle_dimens = 2131167636;
    
    /**
     * sesl_sleep_visual_edit_inner_circle_size (2131167637) and
     * sesl_sleep_visual_edit_inner_circle_dimens (2131167636) are separate constants, as are the
     * outer_circle_min_size and outer_circle_size fields that follow. Naming the wrong one in a
     * caller compiles without complaint and simply reads a different entry.
     */
    public static final int sesl_sleep_visual_edit_inner_circle_size = 2131167637;
    
    public static final int sesl_sleep_visual_edit_outer_circle_min_size = 2131167638;
    
    public static final int sesl_sleep_visual_edit_outer_circle_size = 2131167639;
    
    /**
     * Three small runs follow, each with a gap before it: spectrum_ at 2131167646 to 2131167648,
     * spinning_date_picker_ at 2131167661 to 2131167664, and swatch_ at 2131167672 to 2131167673.
     * sesl_spectrum_rect_top and sesl_swatch_rect_top are different values, 2131167647 and
     * 2131167673.
     */
    public static final int sesl_spectrum_rect_starting = 2131167646;
    
    public static final int sesl_spectrum_rect_top = 2131167647;
    
    public static final int sesl_spectrum_stroke_width = 2131167648;
    
    public static final int sesl_spinning_date_picker_date_spinner_text_size = 2131167661;
    
    public static final int sesl_spinning_date_picker_height = 2131167662;
    
    public static final int sesl_spinning_date_picker_height_dialog = 2131167663;
    
    public static final int sesl_spinning_date_picker_margin_top = 2131167664;
    
    public static final int sesl_swatch_rect_starting = 2131167672;
    
    public static final int sesl_swatch_rect_top = 2131167673;
    
    /**
     * The sesl_time_picker_ fields take nine consecutive values, from 2131167747 to 2131167755.
     * sesl_title_textSize closes the class at 2131167756, the largest value here, because "title"
     * sorts after "time".
     */
    public static final int sesl_time_picker_dialog_min_width = 2131167747;
    
    public static final int sesl_time_picker_divider_padding_bottom = 2131167748;
    
    public static final int sesl_time_picker_inner_circle_container_ratio = 2131167749;
    
    public static final int sesl_time_picker_spinner_am_pm_text_size = 2131167750;
    
    public static final int sesl_time_picker_spinner_dialog_padding_bottom = 2131167751;
    
    public static final int sesl_time_picker_spinner_dialog_padding_top = 2131167752;
    
    public static final int sesl_time_picker_spinner_divider_text_size = 2131167753;
    
    public static final int sesl_time_picker_spinner_height = 2131167754;
    
    public static final int sesl_time_picker_spinner_text_size = 2131167755;
    
    /**
     * sesl_title_textSize is the only identifier here with a capital letter. Readers must use that
     * exact spelling, since Java identifiers are case-sensitive and sesl_title_textsize would not
     * compile.
     */
    public static final int sesl_title_textSize = 2131167756;
}
