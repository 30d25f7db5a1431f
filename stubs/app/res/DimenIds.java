// Stand-in for the SESL bottom navigation library's R.dimen entries as called under the name DimenIds: the
// resource ids of the navigation bar's heights, paddings and minimum item widths (values in res/values/dimens_c6.xml),
// and the floating toolbar's slot paddings (res/values/dimens_library.xml).
package app.res;

import com.samsung.android.lool.R;

public final class DimenIds {
    private DimenIds() {
    }

    // The suggest snackbar's text sizes and background corner radius (res/values/dimens_start.xml).
    public static final int design_snackbar_text_size = R.dimen.design_snackbar_text_size;
    public static final int sesl_design_snackbar_text_size = R.dimen.sesl_design_snackbar_text_size;
    public static final int sesl_design_snackbar_suggest_background_radius = R.dimen.sesl_design_snackbar_suggest_background_radius;

    public static final int sesl_bottom_navigation_floating_height = R.dimen.sesl_bottom_navigation_floating_height;
    public static final int sesl_bottom_navigation_floating_icon_only_selected_side_padding = R.dimen.sesl_bottom_navigation_floating_icon_only_selected_side_padding;
    public static final int sesl_bottom_navigation_floating_icon_text_selected_side_padding = R.dimen.sesl_bottom_navigation_floating_icon_text_selected_side_padding;
    public static final int sesl_bottom_navigation_floating_padding_horizontal = R.dimen.sesl_bottom_navigation_floating_padding_horizontal;
    public static final int sesl_bottom_navigation_floating_padding_horizontal_icon_text_count_5 = R.dimen.sesl_bottom_navigation_floating_padding_horizontal_icon_text_count_5;
    public static final int sesl_bottom_navigation_icon_mode_height = R.dimen.sesl_bottom_navigation_icon_mode_height;
    public static final int sesl_bottom_navigation_icon_mode_min_padding_horizontal = R.dimen.sesl_bottom_navigation_icon_mode_min_padding_horizontal;
    public static final int sesl_bottom_navigation_icon_mode_padding_horizontal = R.dimen.sesl_bottom_navigation_icon_mode_padding_horizontal;
    public static final int sesl_bottom_navigation_icon_only_mode_height = R.dimen.sesl_bottom_navigation_icon_only_mode_height;
    public static final int sesl_bottom_navigation_small_screen_outer_padding_multi = R.dimen.sesl_bottom_navigation_small_screen_outer_padding_multi;
    public static final int sesl_bottom_navigation_small_screen_outer_padding_single = R.dimen.sesl_bottom_navigation_small_screen_outer_padding_single;
    public static final int sesl_bottom_navigation_text_mode_height = R.dimen.sesl_bottom_navigation_text_mode_height;
    public static final int sesl_navigation_bar_floating_icon_only_min_width_count_1 = R.dimen.sesl_navigation_bar_floating_icon_only_min_width_count_1;
    public static final int sesl_navigation_bar_floating_icon_only_min_width_count_2 = R.dimen.sesl_navigation_bar_floating_icon_only_min_width_count_2;
    public static final int sesl_navigation_bar_floating_icon_only_min_width_count_over_3 = R.dimen.sesl_navigation_bar_floating_icon_only_min_width_count_over_3;
    public static final int sesl_navigation_bar_floating_icon_only_mode_inner_padding_horizontal = R.dimen.sesl_navigation_bar_floating_icon_only_mode_inner_padding_horizontal;
    public static final int sesl_navigation_bar_floating_icon_text_min_width_count_1 = R.dimen.sesl_navigation_bar_floating_icon_text_min_width_count_1;
    public static final int sesl_navigation_bar_floating_icon_text_min_width_count_2 = R.dimen.sesl_navigation_bar_floating_icon_text_min_width_count_2;
    public static final int sesl_navigation_bar_floating_icon_text_min_width_count_over_3 = R.dimen.sesl_navigation_bar_floating_icon_text_min_width_count_over_3;
    public static final int sesl_navigation_bar_floating_icon_text_mode_inner_padding_horizontal = R.dimen.sesl_navigation_bar_floating_icon_text_mode_inner_padding_horizontal;
    public static final int sesl_navigation_bar_floating_icon_text_mode_inner_padding_horizontal_count_5 = R.dimen.sesl_navigation_bar_floating_icon_text_mode_inner_padding_horizontal_count_5;
    public static final int sesl_navigation_bar_icon_text_mode_min_padding_horizontal = R.dimen.sesl_navigation_bar_icon_text_mode_min_padding_horizontal;
    public static final int sesl_navigation_bar_icon_text_mode_padding_horizontal = R.dimen.sesl_navigation_bar_icon_text_mode_padding_horizontal;
    public static final int sesl_navigation_bar_text_mode_padding_horizontal = R.dimen.sesl_navigation_bar_text_mode_padding_horizontal;

    // The floating toolbar insets (values in res/values/dimens_library.xml).
    public static final int sesl_projection_bg_menu_start_padding_inset = R.dimen.sesl_projection_bg_menu_start_padding_inset;
    public static final int sesl_projection_bg_text_menu_start_padding_inset = R.dimen.sesl_projection_bg_text_menu_start_padding_inset;
    public static final int sesl_projection_bg_one_icon_menu_start_padding_inset = R.dimen.sesl_projection_bg_one_icon_menu_start_padding_inset;
    public static final int sesl_projection_bg_menu_end_padding_inset = R.dimen.sesl_projection_bg_menu_end_padding_inset;
    public static final int sesl_projection_bg_text_menu_end_padding_inset = R.dimen.sesl_projection_bg_text_menu_end_padding_inset;
    public static final int sesl_projection_bg_menu_more_icon_start_padding_inset = R.dimen.sesl_projection_bg_menu_more_icon_start_padding_inset;
    public static final int sesl_projection_bg_menu_more_icon_end_padding_inset = R.dimen.sesl_projection_bg_menu_more_icon_end_padding_inset;
    public static final int sesl_projection_bg_navup_start_padding = R.dimen.sesl_projection_bg_navup_start_padding;
    public static final int sesl_projection_bg_toolbar_component_height = R.dimen.sesl_projection_bg_toolbar_component_height;
    public static final int sesl_projection_bg_single_custom_menu_icon_item_delta = R.dimen.sesl_projection_bg_single_custom_menu_icon_item_delta;
}
