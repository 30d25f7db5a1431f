/*
 * Holds a flat table of named int constants, each a positive value in the range 2131230928 to
 * 2131231693, that other code reads by name instead of repeating the number. Most fields take
 * their value directly in the declaration, while a subset is declared without a value and filled
 * in by the static block at the bottom. Read in declaration order, the values strictly increase,
 * so no two fields share a value, and gaps between neighbours show numbers this class does not
 * name. The class keeps no other state and has no methods, so there is no call order to follow.
 */
package app.resources;

/**
 * Declared abstract with no members except static fields, so it cannot be instantiated with new
 * and serves only as a holder for the constants. It has no private constructor, so a subclass
 * could still be declared, and the fields would then also be reachable through that subclass's
 * name.
 */
public abstract class DrawableIds {
    /**
     * A static final int whose initializer is a literal is a compile-time constant, so javac
     * copies the number into every class that reads it. After editing such a value, every class
     * that reads it must be recompiled, or it keeps the old number. Neighbours here differ by one:
     * arrow_enabled_up minus arrow_enabled_down is 2131230929 - 2131230928 = 1.
     */
    public static final int arrow_enabled_down = 2131230928;
    public static final int arrow_enabled_up = 2131230929;
    public static final int avd_hide_password = 2131230930;
    public static final int avd_show_password = 2131230931;
    /**
     * Values jump from 2131230931 on the line above to 2131230946 here, a gap of 15 numbers that
     * no field in this class names; ascending order is still kept.
     */
    public static final int chip_close_icon = 2131230946;
    public static final int chip_close_icon_mask = 2131230947;
    public static final int chip_minus_icon = 2131230948;
    public static final int design_fab_background = 2131230959;
    public static final int design_ic_visibility = 2131230960;
    public static final int design_ic_visibility_off = 2131230961;
    /**
     * A blank final: it has no initializer here and gets 2131230962 in the static block, which
     * fits between 2131230961 above and 2131230963 below. Because it is not a constant expression,
     * it cannot serve as a case label in a switch statement or as an annotation element value.
     * Each read goes through the field at run time rather than being copied into the caller.
     */
    public static final int design_password_eye;
    public static final int design_snackbar_background = 2131230963;
    public static final int down_up_transition = 2131230965;
    /**
     * Between 2131230965 on the line above and 2131231025 here, the sequence skips 59 numbers, the
     * widest gap in the first part of the table.
     */
    public static final int ic_arrow_back_black_24 = 2131231025;
    public static final int ic_clear_black_24 = 2131231038;
    public static final int ic_clock_black_24dp = 2131231039;
    public static final int ic_expand_less_22px = 2131231041;
    public static final int ic_expand_more_22px = 2131231042;
    public static final int ic_keyboard_black_24dp = 2131231046;
    public static final int ic_m3_chip_check = 2131231051;
    public static final int ic_m3_chip_checked_circle = 2131231052;
    public static final int ic_m3_chip_close = 2131231053;
    public static final int ic_mtrl_arrow_circle = 2131231056;
    public static final int ic_mtrl_checked_circle = 2131231057;
    public static final int ic_mtrl_chip_checked_black = 2131231058;
    public static final int ic_mtrl_chip_checked_circle = 2131231059;
    public static final int ic_mtrl_chip_close_circle = 2131231060;
    public static final int ic_search_black_24 = 2131231078;
    /**
     * From here through m3_tabs_transparent_background the values run 2131231101 to 2131231112
     * with no gaps, twelve fields in a row.
     */
    public static final int m3_avd_hide_password = 2131231101;
    public static final int m3_avd_show_password = 2131231102;
    public static final int m3_bottom_sheet_drag_handle = 2131231103;
    public static final int m3_password_eye = 2131231104;
    public static final int m3_popupmenu_background_overlay = 2131231105;
    public static final int m3_radiobutton_ripple = 2131231106;
    public static final int m3_selection_control_ripple = 2131231107;
    public static final int m3_split_button_chevron_avd = 2131231108;
    public static final int m3_tabs_background = 2131231109;
    public static final int m3_tabs_line_indicator = 2131231110;
    public static final int m3_tabs_rounded_line_indicator = 2131231111;
    public static final int m3_tabs_transparent_background = 2131231112;
    public static final int material_cursor_drawable = 2131231115;
    /**
     * Blank final assigned 2131231116 in the static block, filling the slot between 2131231115
     * above and 2131231117 below. The next field but one, material_ic_edit_black_24dp, does the
     * same with 2131231118.
     */
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp = 2131231117;
    public static final int material_ic_edit_black_24dp;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231119;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231120;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231121;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231122;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231123;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231124;
    public static final int mtrl_bottomsheet_drag_handle = 2131231125;
    /**
     * This and the next two fields are blank finals assigned 2131231126, 2131231127 and 2131231128
     * in the static block. The literal 2131231129 on the following line continues the run with no
     * gap.
     */
    public static final int mtrl_checkbox_button;
    public static final int mtrl_checkbox_button_checked_unchecked;
    public static final int mtrl_checkbox_button_icon;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231129;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231130;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231131;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231132;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231133;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231134;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231135;
    public static final int mtrl_dialog_background = 2131231136;
    /**
     * Blank final set to 2131231137 in the static block; together with mtrl_ic_cancel
     * (2131231140), it keeps the values from 2131231136 to 2131231145 unbroken.
     */
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down = 2131231138;
    public static final int mtrl_ic_arrow_drop_up = 2131231139;
    public static final int mtrl_ic_cancel;
    public static final int mtrl_ic_check_mark = 2131231141;
    public static final int mtrl_ic_checkbox_checked = 2131231142;
    public static final int mtrl_ic_checkbox_unchecked = 2131231143;
    public static final int mtrl_ic_error = 2131231144;
    public static final int mtrl_ic_indeterminate = 2131231145;
    /**
     * Assigned 2131231146 in the static block, closing the run that continues with 2131231147
     * through 2131231160 on the following lines.
     */
    public static final int mtrl_navigation_bar_item_background;
    public static final int mtrl_popupmenu_background = 2131231147;
    public static final int mtrl_popupmenu_background_overlay = 2131231148;
    public static final int mtrl_switch_thumb = 2131231149;
    public static final int mtrl_switch_thumb_checked = 2131231150;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231151;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231152;
    public static final int mtrl_switch_thumb_pressed = 2131231153;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231154;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231155;
    public static final int mtrl_switch_thumb_unchecked = 2131231156;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231157;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231158;
    public static final int mtrl_switch_track = 2131231159;
    public static final int mtrl_switch_track_decoration = 2131231160;
    /**
     * Blank final set to 2131231161; the next value, 2131231235, leaves a gap of 73 numbers with
     * no field.
     */
    public static final int navigation_empty_icon;
    public static final int sem_snackbar_action_button_background = 2131231235;
    public static final int sem_snackbar_action_frame_mtrl;
    public static final int sem_snackbar_frame_mtrl = 2131231237;
    /**
     * Blank final assigned 2131231255 in the static block, one below 2131231256 on the next line.
     */
    public static final int sesl_bottom_nav_show_button_shapes_background;
    public static final int sesl_bottom_nav_show_button_shapes_shape = 2131231256;
    public static final int sesl_bottom_navigation_background_text_dark = 2131231257;
    public static final int sesl_bottom_navigation_background_text_light = 2131231258;
    public static final int sesl_bottom_navigation_floating_background_dark = 2131231259;
    public static final int sesl_bottom_navigation_floating_background_light = 2131231260;
    public static final int sesl_bottom_navigation_item_background = 2131231261;
    public static final int sesl_bottom_navigation_item_background_dark = 2131231262;
    /**
     * These four blank finals receive 2131231263 to 2131231266 in the static block, filling the
     * space between 2131231262 above and 2131231267 below.
     */
    public static final int sesl_bottom_navigation_item_background_icon_dark;
    public static final int sesl_bottom_navigation_item_background_icon_dark_small_screen;
    public static final int sesl_bottom_navigation_item_background_icon_light;
    public static final int sesl_bottom_navigation_item_background_icon_light_small_screen;
    public static final int sesl_bottom_navigation_item_background_light = 2131231267;
    public static final int sesl_bottom_navigation_recoil_background_text_dark = 2131231268;
    public static final int sesl_bottom_navigation_recoil_background_text_light = 2131231269;
    public static final int sesl_bottom_navigation_ripple_mask = 2131231270;
    public static final int sesl_bottom_navigation_ripple_mask_icon = 2131231271;
    public static final int sesl_bottom_navigation_ripple_mask_icon_small_screen = 2131231272;
    public static final int sesl_bottom_navigation_ripple_mask_text_dark = 2131231273;
    public static final int sesl_bottom_navigation_ripple_mask_text_light = 2131231274;
    /**
     * All six of these blank finals get values 2131231296 to 2131231301 from the static block.
     * Those values lie between 2131231274 above and 2131231350 below, so the ascending order still
     * holds.
     */
    public static final int sesl_close_button_recoil_background;
    public static final int sesl_close_button_recoil_background_dark;
    public static final int sesl_close_button_recoil_background_dark_for_theme;
    public static final int sesl_close_button_recoil_background_for_theme;
    public static final int sesl_close_button_recoil_background_with_white_case;
    public static final int sesl_close_button_recoil_background_with_white_case_for_theme;
    public static final int sesl_divider_button_layout_background_dark = 2131231350;
    public static final int sesl_divider_button_layout_background_light = 2131231351;
    public static final int sesl_divider_button_layout_button_background = 2131231352;
    public static final int sesl_divider_button_layout_button_background_dark = 2131231353;
    /**
     * Three blank finals set to 2131231354, 2131231355 and 2131231356, followed by sesl_dot_badge
     * at 2131231357, directly after the literal 2131231353 above.
     */
    public static final int sesl_divider_button_layout_divider_background_dark;
    public static final int sesl_divider_button_layout_divider_background_for_theme;
    public static final int sesl_divider_button_layout_divider_background_light;
    public static final int sesl_dot_badge;
    /**
     * Assigned 2131231362 and 2131231363 in the static block, leaving 2131231358 to 2131231361
     * unnamed.
     */
    public static final int sesl_expansion_button_background;
    public static final int sesl_expansion_button_foreground;
    /**
     * Four blank finals set to 2131231375 through 2131231378, which lead straight into the literal
     * 2131231379 below.
     */
    public static final int sesl_floating_appbar_round_background_dark;
    public static final int sesl_floating_appbar_round_background_dark_for_theme;
    public static final int sesl_floating_appbar_round_background_for_theme;
    public static final int sesl_floating_appbar_round_background_light;
    /**
     * From here the literal values run 2131231379 to 2131231398 without a gap, twenty fields in a
     * row.
     */
    public static final int sesl_floating_pane_background_bottom = 2131231379;
    public static final int sesl_floating_pane_background_bottom_dark = 2131231380;
    public static final int sesl_floating_pane_background_floating = 2131231381;
    public static final int sesl_floating_pane_background_floating_dark = 2131231382;
    public static final int sesl_floating_pane_background_side_left = 2131231383;
    public static final int sesl_floating_pane_background_side_left_dark = 2131231384;
    public static final int sesl_floating_pane_background_side_right = 2131231385;
    public static final int sesl_floating_pane_background_side_right_dark = 2131231386;
    public static final int sesl_floating_pane_drag_handler = 2131231387;
    public static final int sesl_floating_pane_menu_button_bottom = 2131231388;
    public static final int sesl_floating_pane_menu_button_bottom_dark = 2131231389;
    public static final int sesl_floating_pane_menu_button_container_background = 2131231390;
    public static final int sesl_floating_pane_menu_button_container_background_dark = 2131231391;
    public static final int sesl_floating_pane_menu_button_floating = 2131231392;
    public static final int sesl_floating_pane_menu_button_floating_dark = 2131231393;
    public static final int sesl_floating_pane_menu_button_side = 2131231394;
    public static final int sesl_floating_pane_menu_button_side_dark = 2131231395;
    public static final int sesl_floating_pane_menu_item_background = 2131231396;
    public static final int sesl_floating_pane_menu_item_background_dark = 2131231397;
    public static final int sesl_floating_pane_menu_item_background_mask = 2131231398;
    /**
     * Blank finals assigned 2131231399 and 2131231400 in the static block, bridging 2131231398
     * above and 2131231401 below.
     */
    public static final int sesl_floating_pane_menu_item_background_ripple;
    public static final int sesl_floating_pane_menu_item_background_ripple_dark;
    public static final int sesl_floating_pane_minimized_arrow = 2131231401;
    public static final int sesl_floating_pane_minimized_icon = 2131231402;
    public static final int sesl_floating_pane_pre_docking_effect = 2131231403;
    public static final int sesl_floating_pane_pre_docking_effect_no_blur = 2131231404;
    public static final int sesl_floating_pane_resize_background = 2131231405;
    /**
     * A new run starts at 2131231435, 30 above 2131231405 on the line before, and continues
     * unbroken to 2131231441.
     */
    public static final int sesl_ic_close = 2131231435;
    public static final int sesl_ic_close_dark = 2131231436;
    public static final int sesl_ic_close_dark_for_theme = 2131231437;
    public static final int sesl_ic_close_for_theme = 2131231438;
    public static final int sesl_ic_close_with_white_case = 2131231439;
    public static final int sesl_ic_close_with_white_case_for_theme = 2131231440;
    public static final int sesl_ic_expansion_button_floated = 2131231441;
    /**
     * Values 2131231494 to 2131231504 run consecutively through
     * sesl_navbar_show_button_shapes_shape.
     */
    public static final int sesl_navbar_background_dark = 2131231494;
    public static final int sesl_navbar_background_light = 2131231495;
    public static final int sesl_navbar_background_text_dark = 2131231496;
    public static final int sesl_navbar_background_text_light = 2131231497;
    public static final int sesl_navbar_item_background = 2131231498;
    public static final int sesl_navbar_ripple_mask_dark = 2131231499;
    public static final int sesl_navbar_ripple_mask_light = 2131231500;
    public static final int sesl_navbar_ripple_mask_text_dark = 2131231501;
    public static final int sesl_navbar_ripple_mask_text_light = 2131231502;
    public static final int sesl_navbar_show_button_shapes_background = 2131231503;
    public static final int sesl_navbar_show_button_shapes_shape = 2131231504;
    public static final int sesl_snackbar_suggest_action_button_background = 2131231552;
    /**
     * Blank final set to 2131231553 in the static block, one above 2131231552 on the line before.
     */
    public static final int sesl_snackbar_suggest_action_frame_mtrl;
    public static final int sesl_suggest_button_background = 2131231570;
    public static final int sesl_suggest_button_background_dark = 2131231571;
    public static final int sesl_suggest_button_recoil_background = 2131231572;
    public static final int sesl_suggest_button_recoil_background_dark = 2131231573;
    /**
     * Blank final assigned 2131231608, one below the literal 2131231609 on the next line.
     */
    public static final int sesl_tab_n_badge;
    public static final int sesl_tab_n_badge_mtrl = 2131231609;
    public static final int sesl_tablayout_maintab_background_dark = 2131231610;
    /**
     * Blank finals set to 2131231611 and 2131231612, between 2131231610 above and 2131231613
     * below.
     */
    public static final int sesl_tablayout_maintab_background_dark_for_theme;
    public static final int sesl_tablayout_maintab_background_for_theme;
    public static final int sesl_tablayout_maintab_background_light = 2131231613;
    public static final int sesl_tablayout_maintab_indicator_opentheme_background = 2131231614;
    public static final int sesl_tablayout_maintab_item_background_dark = 2131231615;
    public static final int sesl_tablayout_maintab_item_background_dark_for_theme = 2131231616;
    public static final int sesl_tablayout_maintab_item_background_for_theme = 2131231617;
    public static final int sesl_tablayout_maintab_item_background_light = 2131231618;
    /**
     * These four blank finals take 2131231619 to 2131231622 from the static block, between
     * 2131231618 above and 2131231623 below.
     */
    public static final int sesl_tablayout_maintab_touch_background_dark;
    public static final int sesl_tablayout_maintab_touch_background_light;
    public static final int sesl_tablayout_subtab_indicator_background_dark;
    public static final int sesl_tablayout_subtab_indicator_background_light;
    public static final int sesl_tablayout_subtab_indicator_shape_dark = 2131231623;
    public static final int sesl_tablayout_subtab_indicator_shape_light = 2131231624;
    /**
     * Blank finals assigned 2131231625 and 2131231626, between 2131231624 above and 2131231627
     * below.
     */
    public static final int sesl_tablayout_subtab_subtext_indicator_background_dark;
    public static final int sesl_tablayout_subtab_subtext_indicator_background_light;
    public static final int sesl_tabs_default_indicator = 2131231627;
    public static final int sesl_tabview_maintab_ripple_background_dark = 2131231628;
    /**
     * Blank finals set to 2131231629 and 2131231630, between 2131231628 above and 2131231631
     * below.
     */
    public static final int sesl_tabview_maintab_ripple_background_dark_for_theme;
    public static final int sesl_tabview_maintab_ripple_background_for_theme;
    public static final int sesl_tabview_maintab_ripple_background_light = 2131231631;
    public static final int sesl_tabview_transparent_recoil_background_dark = 2131231632;
    public static final int sesl_tabview_transparent_recoil_background_light = 2131231633;
    /**
     * Set to 2131231652 in the static block; the next field gets 2131231654, and no field in this
     * class holds 2131231653.
     */
    public static final int sesl_viewpager_background;
    public static final int sesl_viewpager_item_background;
    public static final int sesl_viewpager_item_background_dark = 2131231655;
    public static final int sesl_viewpager_item_background_with_white_case = 2131231656;
    /**
     * Highest value in the table, 2131231693, which is 16251954 below Integer.MAX_VALUE
     * (2147483647). Adding two of these constants in int arithmetic overflows: for example,
     * 2131230928 + 2131230929 wraps to a negative number.
     */
    public static final int up_down_transition = 2131231693;

    static {
        // The assignments follow the same order as the declarations above, so the values here also
        // ascend, from 2131230962 to 2131231654.
        design_password_eye = 2131230962;
        material_ic_calendar_black_24dp = 2131231116;
        material_ic_edit_black_24dp = 2131231118;
        mtrl_checkbox_button = 2131231126;
        mtrl_checkbox_button_checked_unchecked = 2131231127;
        mtrl_checkbox_button_icon = 2131231128;
        mtrl_dropdown_arrow = 2131231137;
        mtrl_ic_cancel = 2131231140;
        mtrl_navigation_bar_item_background = 2131231146;
        navigation_empty_icon = 2131231161;
        sem_snackbar_action_frame_mtrl = 2131231236;
        sesl_bottom_nav_show_button_shapes_background = 2131231255;
        sesl_bottom_navigation_item_background_icon_dark = 2131231263;
        sesl_bottom_navigation_item_background_icon_dark_small_screen = 2131231264;
        sesl_bottom_navigation_item_background_icon_light = 2131231265;
        sesl_bottom_navigation_item_background_icon_light_small_screen = 2131231266;
        // These six lines give the close-button fields six consecutive values, 2131231296 to
        // 2131231301.
        sesl_close_button_recoil_background = 2131231296;
        sesl_close_button_recoil_background_dark = 2131231297;
        sesl_close_button_recoil_background_dark_for_theme = 2131231298;
        sesl_close_button_recoil_background_for_theme = 2131231299;
        sesl_close_button_recoil_background_with_white_case = 2131231300;
        sesl_close_button_recoil_background_with_white_case_for_theme = 2131231301;
        sesl_divider_button_layout_divider_background_dark = 2131231354;
        sesl_divider_button_layout_divider_background_for_theme = 2131231355;
        sesl_divider_button_layout_divider_background_light = 2131231356;
        // sesl_dot_badge takes 2131231357, and the two expansion-button fields after it skip to
        // 2131231362, so 2131231358 to 2131231361 go unnamed.
        sesl_dot_badge = 2131231357;
        sesl_expansion_button_background = 2131231362;
        sesl_expansion_button_foreground = 2131231363;
        sesl_floating_appbar_round_background_dark = 2131231375;
        sesl_floating_appbar_round_background_dark_for_theme = 2131231376;
        sesl_floating_appbar_round_background_for_theme = 2131231377;
        sesl_floating_appbar_round_background_light = 2131231378;
        sesl_floating_pane_menu_item_background_ripple = 2131231399;
        sesl_floating_pane_menu_item_background_ripple_dark = 2131231400;
        // Only 2131231553 is set here, one above the literal 2131231552 that precedes this field
        // in the declarations.
        sesl_snackbar_suggest_action_frame_mtrl = 2131231553;
        sesl_tab_n_badge = 2131231608;
        sesl_tablayout_maintab_background_dark_for_theme = 2131231611;
        sesl_tablayout_maintab_background_for_theme = 2131231612;
        sesl_tablayout_maintab_touch_background_dark = 2131231619;
        sesl_tablayout_maintab_touch_background_light = 2131231620;
        sesl_tablayout_subtab_indicator_background_dark = 2131231621;
        sesl_tablayout_subtab_indicator_background_light = 2131231622;
        sesl_tablayout_subtab_subtext_indicator_background_dark = 2131231625;
        sesl_tablayout_subtab_subtext_indicator_background_light = 2131231626;
        sesl_tabview_maintab_ripple_background_dark_for_theme = 2131231629;
        sesl_tabview_maintab_ripple_background_for_theme = 2131231630;
        // The last two assignments, 2131231652 and 2131231654, stay below the literal 2131231655
        // declared after them, so ascending order holds at the end of the table.
        sesl_viewpager_background = 2131231652;
        sesl_viewpager_item_background = 2131231654;
    }
}
