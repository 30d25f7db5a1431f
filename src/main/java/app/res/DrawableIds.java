/*
 * Holds a flat table of named int constants, one per field, for code to read by field name. Most
 * fields get a literal initializer on their own line, which makes them compile-time constants. The
 * rest are blank finals that get their values once, in the static initializer at the end. If each
 * static-block value is placed at its declaration, the numbers rise strictly from top to bottom,
 * so no two fields share a value.
 */
package app.res;

/**
 * Being abstract stops direct construction with new DrawableIds(); every member is static and
 * there is no instance state, so callers use DrawableIds.name. The implicit constructor still
 * exists, so the class itself does not rule out a subclass.
 */
public abstract class DrawableIds {
	/**
	 * Neighbouring names often take neighbouring numbers: arrow_enabled_down is 0x7f0800d0 and
	 * arrow_enabled_up is one above it at 0x7f0800d1. A new value that breaks the rising order, or
	 * repeats an existing one, still compiles; only reading the numbers reveals two names
	 * resolving to the same int.
	 */
	public static final int arrow_enabled_down = 0x7f0800d0;
	public static final int arrow_enabled_up = 0x7f0800d1;
	public static final int avd_hide_password = 0x7f0800d2;
	public static final int avd_show_password = 0x7f0800d3;
	/**
	 * The numbers jump here from 0x7f0800d3 to 0x7f0800e2. No field of this class holds the
	 * skipped values, and the table's order only requires that values increase, not that they be
	 * contiguous.
	 */
	public static final int chip_close_icon = 0x7f0800e2;
	public static final int chip_close_icon_mask = 0x7f0800e3;
	public static final int chip_minus_icon = 0x7f0800e4;
	public static final int design_fab_background = 0x7f0800ed;
	public static final int design_ic_visibility = 0x7f0800ee;
	public static final int design_ic_visibility_off = 0x7f0800ef;
	/**
	 * Having no initializer makes this a blank final, which Java requires the static block to
	 * assign exactly once. It receives 0x7f0800f0 there, which fits between
	 * design_ic_visibility_off at 0x7f0800ef and design_snackbar_background at 0x7f0800f1.
	 */
	public static final int design_password_eye;
	/**
	 * Because this initializer is a constant expression, other classes that read the field are
	 * compiled with 0x7f0800f1 itself. Changing the literal therefore has no effect on them until
	 * they are recompiled.
	 */
	public static final int design_snackbar_background = 0x7f0800f1;
	public static final int down_up_transition = 0x7f0800f3;
	public static final int ic_arrow_back_black_24 = 0x7f08012f;
	public static final int ic_clear_black_24 = 0x7f08013c;
	public static final int ic_clock_black_24dp = 0x7f08013d;
	public static final int ic_expand_less_22px = 0x7f08013f;
	public static final int ic_expand_more_22px = 0x7f080140;
	public static final int ic_keyboard_black_24dp = 0x7f080144;
	public static final int ic_m3_chip_check = 0x7f080149;
	public static final int ic_m3_chip_checked_circle = 0x7f08014a;
	public static final int ic_m3_chip_close = 0x7f08014b;
	public static final int ic_mtrl_arrow_circle = 0x7f08014e;
	public static final int ic_mtrl_checked_circle = 0x7f08014f;
	public static final int ic_mtrl_chip_checked_black = 0x7f080150;
	public static final int ic_mtrl_chip_checked_circle = 0x7f080151;
	public static final int ic_mtrl_chip_close_circle = 0x7f080152;
	public static final int ic_search_black_24 = 0x7f080164;
	public static final int m3_avd_hide_password = 0x7f08017b;
	public static final int m3_avd_show_password = 0x7f08017c;
	public static final int m3_bottom_sheet_drag_handle = 0x7f08017d;
	public static final int m3_password_eye = 0x7f08017e;
	public static final int m3_popupmenu_background_overlay = 0x7f08017f;
	public static final int m3_radiobutton_ripple = 0x7f080180;
	public static final int m3_selection_control_ripple = 0x7f080181;
	public static final int m3_split_button_chevron_avd = 0x7f080182;
	public static final int m3_tabs_background = 0x7f080183;
	public static final int m3_tabs_line_indicator = 0x7f080184;
	public static final int m3_tabs_rounded_line_indicator = 0x7f080185;
	public static final int m3_tabs_transparent_background = 0x7f080186;
	public static final int material_cursor_drawable = 0x7f080189;
	/**
	 * Blank finals such as this one are not constant variables, so Java does not accept them as
	 * switch case labels or as annotation element values. Only fields with a literal initializer
	 * can be used in those places.
	 */
	public static final int material_ic_calendar_black_24dp;
	public static final int material_ic_clear_black_24dp = 0x7f08018b;
	public static final int material_ic_edit_black_24dp;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08018d;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08018e;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08018f;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080190;
	public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080191;
	public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080192;
	public static final int mtrl_bottomsheet_drag_handle = 0x7f080193;
	/**
	 * The three blank finals starting here take 0x7f080194, 0x7f080195 and 0x7f080196 from the
	 * static block. They fill the run between mtrl_bottomsheet_drag_handle at 0x7f080193 and
	 * mtrl_checkbox_button_icon_checked_indeterminate at 0x7f080197.
	 */
	public static final int mtrl_checkbox_button;
	public static final int mtrl_checkbox_button_checked_unchecked;
	public static final int mtrl_checkbox_button_icon;
	public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080197;
	public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080198;
	public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080199;
	public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f08019a;
	public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f08019b;
	public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f08019c;
	public static final int mtrl_checkbox_button_unchecked_checked = 0x7f08019d;
	public static final int mtrl_dialog_background = 0x7f08019e;
	public static final int mtrl_dropdown_arrow;
	public static final int mtrl_ic_arrow_drop_down = 0x7f0801a0;
	public static final int mtrl_ic_arrow_drop_up = 0x7f0801a1;
	public static final int mtrl_ic_cancel;
	public static final int mtrl_ic_check_mark = 0x7f0801a3;
	public static final int mtrl_ic_checkbox_checked = 0x7f0801a4;
	public static final int mtrl_ic_checkbox_unchecked = 0x7f0801a5;
	public static final int mtrl_ic_error = 0x7f0801a6;
	public static final int mtrl_ic_indeterminate = 0x7f0801a7;
	public static final int mtrl_navigation_bar_item_background;
	public static final int mtrl_popupmenu_background = 0x7f0801a9;
	public static final int mtrl_popupmenu_background_overlay = 0x7f0801aa;
	public static final int mtrl_switch_thumb = 0x7f0801ab;
	public static final int mtrl_switch_thumb_checked = 0x7f0801ac;
	public static final int mtrl_switch_thumb_checked_pressed = 0x7f0801ad;
	public static final int mtrl_switch_thumb_checked_unchecked = 0x7f0801ae;
	public static final int mtrl_switch_thumb_pressed = 0x7f0801af;
	public static final int mtrl_switch_thumb_pressed_checked = 0x7f0801b0;
	public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f0801b1;
	public static final int mtrl_switch_thumb_unchecked = 0x7f0801b2;
	public static final int mtrl_switch_thumb_unchecked_checked = 0x7f0801b3;
	public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f0801b4;
	public static final int mtrl_switch_track = 0x7f0801b5;
	public static final int mtrl_switch_track_decoration = 0x7f0801b6;
	/**
	 * Gets 0x7f0801b7 in the static block, one above mtrl_switch_track_decoration at 0x7f0801b6.
	 * The next literal, on sem_snackbar_action_button_background, jumps to 0x7f080201.
	 */
	public static final int navigation_empty_icon;
	public static final int sem_snackbar_action_button_background = 0x7f080201;
	public static final int sem_snackbar_action_frame_mtrl;
	public static final int sem_snackbar_frame_mtrl = 0x7f080203;
	public static final int sesl_bottom_nav_show_button_shapes_background;
	public static final int sesl_bottom_nav_show_button_shapes_shape = 0x7f080216;
	public static final int sesl_bottom_navigation_background_text_dark = 0x7f080217;
	public static final int sesl_bottom_navigation_background_text_light = 0x7f080218;
	public static final int sesl_bottom_navigation_floating_background_dark = 0x7f080219;
	public static final int sesl_bottom_navigation_floating_background_light = 0x7f08021a;
	public static final int sesl_bottom_navigation_item_background = 0x7f08021b;
	public static final int sesl_bottom_navigation_item_background_dark = 0x7f08021c;
	/**
	 * The four blank finals from here receive 0x7f08021d through 0x7f080220. That places them
	 * between sesl_bottom_navigation_item_background_dark at 0x7f08021c and
	 * sesl_bottom_navigation_item_background_light at 0x7f080221, so the rising order holds even
	 * though their values are written far below.
	 */
	public static final int sesl_bottom_navigation_item_background_icon_dark;
	public static final int sesl_bottom_navigation_item_background_icon_dark_small_screen;
	public static final int sesl_bottom_navigation_item_background_icon_light;
	public static final int sesl_bottom_navigation_item_background_icon_light_small_screen;
	public static final int sesl_bottom_navigation_item_background_light = 0x7f080221;
	public static final int sesl_bottom_navigation_recoil_background_text_dark = 0x7f080222;
	public static final int sesl_bottom_navigation_recoil_background_text_light = 0x7f080223;
	public static final int sesl_bottom_navigation_ripple_mask = 0x7f080224;
	public static final int sesl_bottom_navigation_ripple_mask_icon = 0x7f080225;
	public static final int sesl_bottom_navigation_ripple_mask_icon_small_screen = 0x7f080226;
	public static final int sesl_bottom_navigation_ripple_mask_text_dark = 0x7f080227;
	public static final int sesl_bottom_navigation_ripple_mask_text_light = 0x7f080228;
	/**
	 * None of these six fields has a literal, and they take 0x7f08023e to 0x7f080243 from the
	 * static block. No declared field holds a number in that run, so these values appear only in
	 * the static initializer.
	 */
	public static final int sesl_close_button_recoil_background;
	public static final int sesl_close_button_recoil_background_dark;
	public static final int sesl_close_button_recoil_background_dark_for_theme;
	public static final int sesl_close_button_recoil_background_for_theme;
	public static final int sesl_close_button_recoil_background_with_white_case;
	public static final int sesl_close_button_recoil_background_with_white_case_for_theme;
	public static final int sesl_divider_button_layout_background_dark = 0x7f080274;
	public static final int sesl_divider_button_layout_background_light = 0x7f080275;
	public static final int sesl_divider_button_layout_button_background = 0x7f080276;
	public static final int sesl_divider_button_layout_button_background_dark = 0x7f080277;
	public static final int sesl_divider_button_layout_divider_background_dark;
	public static final int sesl_divider_button_layout_divider_background_for_theme;
	public static final int sesl_divider_button_layout_divider_background_light;
	public static final int sesl_dot_badge;
	public static final int sesl_expansion_button_background;
	public static final int sesl_expansion_button_foreground;
	public static final int sesl_floating_appbar_round_background_dark;
	public static final int sesl_floating_appbar_round_background_dark_for_theme;
	public static final int sesl_floating_appbar_round_background_for_theme;
	public static final int sesl_floating_appbar_round_background_light;
	public static final int sesl_floating_pane_background_bottom = 0x7f080291;
	public static final int sesl_floating_pane_background_bottom_dark = 0x7f080292;
	public static final int sesl_floating_pane_background_floating = 0x7f080293;
	public static final int sesl_floating_pane_background_floating_dark = 0x7f080294;
	public static final int sesl_floating_pane_background_side_left = 0x7f080295;
	public static final int sesl_floating_pane_background_side_left_dark = 0x7f080296;
	public static final int sesl_floating_pane_background_side_right = 0x7f080297;
	public static final int sesl_floating_pane_background_side_right_dark = 0x7f080298;
	public static final int sesl_floating_pane_drag_handler = 0x7f080299;
	public static final int sesl_floating_pane_menu_button_bottom = 0x7f08029a;
	public static final int sesl_floating_pane_menu_button_bottom_dark = 0x7f08029b;
	public static final int sesl_floating_pane_menu_button_container_background = 0x7f08029c;
	public static final int sesl_floating_pane_menu_button_container_background_dark = 0x7f08029d;
	public static final int sesl_floating_pane_menu_button_floating = 0x7f08029e;
	public static final int sesl_floating_pane_menu_button_floating_dark = 0x7f08029f;
	public static final int sesl_floating_pane_menu_button_side = 0x7f0802a0;
	public static final int sesl_floating_pane_menu_button_side_dark = 0x7f0802a1;
	public static final int sesl_floating_pane_menu_item_background = 0x7f0802a2;
	public static final int sesl_floating_pane_menu_item_background_dark = 0x7f0802a3;
	public static final int sesl_floating_pane_menu_item_background_mask = 0x7f0802a4;
	/**
	 * Reading a blank final such as this from another class first forces DrawableIds to
	 * initialize, which runs the static block. Reading a literal-initialized field does not,
	 * because its value was copied into the reading class at compile time.
	 */
	public static final int sesl_floating_pane_menu_item_background_ripple;
	public static final int sesl_floating_pane_menu_item_background_ripple_dark;
	public static final int sesl_floating_pane_minimized_arrow = 0x7f0802a7;
	public static final int sesl_floating_pane_minimized_icon = 0x7f0802a8;
	public static final int sesl_floating_pane_pre_docking_effect = 0x7f0802a9;
	public static final int sesl_floating_pane_pre_docking_effect_no_blur = 0x7f0802aa;
	public static final int sesl_floating_pane_resize_background = 0x7f0802ab;
	public static final int sesl_ic_close = 0x7f0802c9;
	public static final int sesl_ic_close_dark = 0x7f0802ca;
	public static final int sesl_ic_close_dark_for_theme = 0x7f0802cb;
	public static final int sesl_ic_close_for_theme = 0x7f0802cc;
	public static final int sesl_ic_close_with_white_case = 0x7f0802cd;
	public static final int sesl_ic_close_with_white_case_for_theme = 0x7f0802ce;
	public static final int sesl_ic_expansion_button_floated = 0x7f0802cf;
	public static final int sesl_navbar_background_dark = 0x7f080304;
	public static final int sesl_navbar_background_light = 0x7f080305;
	public static final int sesl_navbar_background_text_dark = 0x7f080306;
	public static final int sesl_navbar_background_text_light = 0x7f080307;
	public static final int sesl_navbar_item_background = 0x7f080308;
	public static final int sesl_navbar_ripple_mask_dark = 0x7f080309;
	public static final int sesl_navbar_ripple_mask_light = 0x7f08030a;
	public static final int sesl_navbar_ripple_mask_text_dark = 0x7f08030b;
	public static final int sesl_navbar_ripple_mask_text_light = 0x7f08030c;
	public static final int sesl_navbar_show_button_shapes_background = 0x7f08030d;
	public static final int sesl_navbar_show_button_shapes_shape = 0x7f08030e;
	public static final int sesl_snackbar_suggest_action_button_background = 0x7f08033e;
	public static final int sesl_snackbar_suggest_action_frame_mtrl;
	public static final int sesl_suggest_button_background = 0x7f080350;
	public static final int sesl_suggest_button_background_dark = 0x7f080351;
	public static final int sesl_suggest_button_recoil_background = 0x7f080352;
	public static final int sesl_suggest_button_recoil_background_dark = 0x7f080353;
	/**
	 * Set to 0x7f080376 in the static block, while sesl_tab_n_badge_mtrl on the next line carries
	 * the literal 0x7f080377. The pair stays adjacent in number even though the two values are
	 * written in different places.
	 */
	public static final int sesl_tab_n_badge;
	public static final int sesl_tab_n_badge_mtrl = 0x7f080377;
	public static final int sesl_tablayout_maintab_background_dark = 0x7f080378;
	public static final int sesl_tablayout_maintab_background_dark_for_theme;
	public static final int sesl_tablayout_maintab_background_for_theme;
	public static final int sesl_tablayout_maintab_background_light = 0x7f08037b;
	public static final int sesl_tablayout_maintab_indicator_opentheme_background = 0x7f08037c;
	public static final int sesl_tablayout_maintab_item_background_dark = 0x7f08037d;
	public static final int sesl_tablayout_maintab_item_background_dark_for_theme = 0x7f08037e;
	public static final int sesl_tablayout_maintab_item_background_for_theme = 0x7f08037f;
	public static final int sesl_tablayout_maintab_item_background_light = 0x7f080380;
	/**
	 * Literal and blank fields alternate from here to the subtext pair. The touch and subtab
	 * indicator backgrounds take 0x7f080381 to 0x7f080384 from the static block. The two indicator
	 * shapes keep their literals, 0x7f080385 and 0x7f080386. The subtext pair returns to the block
	 * with 0x7f080387 and 0x7f080388.
	 */
	public static final int sesl_tablayout_maintab_touch_background_dark;
	public static final int sesl_tablayout_maintab_touch_background_light;
	public static final int sesl_tablayout_subtab_indicator_background_dark;
	public static final int sesl_tablayout_subtab_indicator_background_light;
	public static final int sesl_tablayout_subtab_indicator_shape_dark = 0x7f080385;
	public static final int sesl_tablayout_subtab_indicator_shape_light = 0x7f080386;
	public static final int sesl_tablayout_subtab_subtext_indicator_background_dark;
	public static final int sesl_tablayout_subtab_subtext_indicator_background_light;
	public static final int sesl_tabs_default_indicator = 0x7f080389;
	public static final int sesl_tabview_maintab_ripple_background_dark = 0x7f08038a;
	public static final int sesl_tabview_maintab_ripple_background_dark_for_theme;
	public static final int sesl_tabview_maintab_ripple_background_for_theme;
	public static final int sesl_tabview_maintab_ripple_background_light = 0x7f08038d;
	public static final int sesl_tabview_transparent_recoil_background_dark = 0x7f08038e;
	public static final int sesl_tabview_transparent_recoil_background_light = 0x7f08038f;
	/**
	 * Gets 0x7f0803a2, and sesl_viewpager_item_background gets 0x7f0803a4, so 0x7f0803a3 belongs
	 * to no field here. The literal on sesl_viewpager_item_background_dark follows at 0x7f0803a5.
	 */
	public static final int sesl_viewpager_background;
	public static final int sesl_viewpager_item_background;
	public static final int sesl_viewpager_item_background_dark = 0x7f0803a5;
	public static final int sesl_viewpager_item_background_with_white_case = 0x7f0803a6;
	/**
	 * Holds the largest value in the class, 0x7f0803cb, so a field appended after it keeps the
	 * rising order only with a higher number.
	 */
	public static final int up_down_transition = 0x7f0803cb;

	static {
		// Runs once, during class initialization, and assigns every blank final declared above, in
		// the same order as their declarations. Leaving one out, or assigning the same field
		// twice, fails to compile.
		design_password_eye = 0x7f0800f0;
		material_ic_calendar_black_24dp = 0x7f08018a;
		material_ic_edit_black_24dp = 0x7f08018c;
		mtrl_checkbox_button = 0x7f080194;
		mtrl_checkbox_button_checked_unchecked = 0x7f080195;
		mtrl_checkbox_button_icon = 0x7f080196;
		mtrl_dropdown_arrow = 0x7f08019f;
		mtrl_ic_cancel = 0x7f0801a2;
		mtrl_navigation_bar_item_background = 0x7f0801a8;
		navigation_empty_icon = 0x7f0801b7;
		sem_snackbar_action_frame_mtrl = 0x7f080202;
		sesl_bottom_nav_show_button_shapes_background = 0x7f080215;
		sesl_bottom_navigation_item_background_icon_dark = 0x7f08021d;
		sesl_bottom_navigation_item_background_icon_dark_small_screen = 0x7f08021e;
		sesl_bottom_navigation_item_background_icon_light = 0x7f08021f;
		sesl_bottom_navigation_item_background_icon_light_small_screen = 0x7f080220;
		// These six consecutive assignments give the close-button recoil fields 0x7f08023e to
		// 0x7f080243, one per field in declaration order.
		sesl_close_button_recoil_background = 0x7f08023e;
		sesl_close_button_recoil_background_dark = 0x7f08023f;
		sesl_close_button_recoil_background_dark_for_theme = 0x7f080240;
		sesl_close_button_recoil_background_for_theme = 0x7f080241;
		sesl_close_button_recoil_background_with_white_case = 0x7f080242;
		sesl_close_button_recoil_background_with_white_case_for_theme = 0x7f080243;
		sesl_divider_button_layout_divider_background_dark = 0x7f080278;
		sesl_divider_button_layout_divider_background_for_theme = 0x7f080279;
		sesl_divider_button_layout_divider_background_light = 0x7f08027a;
		// Takes 0x7f08027b, directly after the divider backgrounds that end at 0x7f08027a.
		// sesl_expansion_button_background then skips to 0x7f080280.
		sesl_dot_badge = 0x7f08027b;
		sesl_expansion_button_background = 0x7f080280;
		sesl_expansion_button_foreground = 0x7f080281;
		sesl_floating_appbar_round_background_dark = 0x7f08028d;
		sesl_floating_appbar_round_background_dark_for_theme = 0x7f08028e;
		sesl_floating_appbar_round_background_for_theme = 0x7f08028f;
		sesl_floating_appbar_round_background_light = 0x7f080290;
		sesl_floating_pane_menu_item_background_ripple = 0x7f0802a5;
		sesl_floating_pane_menu_item_background_ripple_dark = 0x7f0802a6;
		// Gets 0x7f08033f, one above the literal 0x7f08033e on
		// sesl_snackbar_suggest_action_button_background. The values then jump to
		// sesl_suggest_button_background at 0x7f080350.
		sesl_snackbar_suggest_action_frame_mtrl = 0x7f08033f;
		sesl_tab_n_badge = 0x7f080376;
		sesl_tablayout_maintab_background_dark_for_theme = 0x7f080379;
		sesl_tablayout_maintab_background_for_theme = 0x7f08037a;
		sesl_tablayout_maintab_touch_background_dark = 0x7f080381;
		sesl_tablayout_maintab_touch_background_light = 0x7f080382;
		sesl_tablayout_subtab_indicator_background_dark = 0x7f080383;
		sesl_tablayout_subtab_indicator_background_light = 0x7f080384;
		sesl_tablayout_subtab_subtext_indicator_background_dark = 0x7f080387;
		sesl_tablayout_subtab_subtext_indicator_background_light = 0x7f080388;
		sesl_tabview_maintab_ripple_background_dark_for_theme = 0x7f08038b;
		sesl_tabview_maintab_ripple_background_for_theme = 0x7f08038c;
		sesl_viewpager_background = 0x7f0803a2;
		// This is the final assignment of the static initializer. Once it runs, every field of the
		// class holds the value that all later reads return.
		sesl_viewpager_item_background = 0x7f0803a4;
	}
}
