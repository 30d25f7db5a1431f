/*
 * Holds named int constants that other code reads instead of writing the raw numbers, with values
 * rising strictly from top to bottom so that no two fields share a number. Each field is public,
 * static and final with a literal initializer, which makes it a compile-time constant that javac
 * copies into every class using it. A changed number therefore reaches a caller only when that
 * caller is recompiled.
 */
package app.resource;

/**
 * Declared abstract and without methods, so it cannot be created with new and serves only as a
 * namespace for its static fields.
 */
public abstract class ColorRes
{
  public static final int grid_check_button_tint_selector = 2131100125;
  /**
   * The off and on values are 2131100957 and 2131100958, one apart, but each should still be read
   * by name rather than by adding one to the other, since no rule here fixes that spacing.
   */
  public static final int picker_app_check_off = 2131100957;
  public static final int picker_app_check_on = 2131100958;
  public static final int picker_app_expander_category_indicator = 2131100959;
  public static final int picker_app_fading_edge_color = 2131100960;
  public static final int picker_app_grid_item_background_color = 2131100961;
  public static final int picker_app_grid_item_view_remove_text_color = 2131100962;
  public static final int picker_app_list_action_icon_tint_color = 2131100963;
  public static final int picker_app_list_no_results_found_color = 2131100964;
  public static final int picker_app_list_subheader_background_color = 2131100965;
  public static final int picker_app_list_subheader_text_color = 2131100966;
  public static final int picker_app_list_transparent_subheader_background_color = 2131100967;
  public static final int picker_app_list_transparent_subheader_text_color = 2131100968;
  public static final int picker_app_skeleton_app_icon = 2131100969;
  /**
   * The sesl_ values start at 2131101042, 73 above the 2131100969 just before, so neighbours are
   * not always one apart and a value cannot be worked out from its position in the list.
   */
  public static final int sesl_bed_wakeup_time_color = 2131101042;
  public static final int sesl_bed_wakeup_time_icon_color = 2131101043;
  public static final int sesl_bedtime_wakeup_time_layout_ripple_color = 2131101044;
  public static final int sesl_circular_seekbar_color = 2131101101;
  public static final int sesl_clock_dial_number_color = 2131101102;
  public static final int sesl_color_picker_cursor_stroke_color = 2131101103;
  /**
   * DrawableRes also has sesl_color_picker_divider, with the value 2131231302, so the class it is
   * read through decides which number is meant.
   */
  public static final int sesl_color_picker_divider = 2131101104;
  public static final int sesl_color_picker_seekbar_cursor_background_color = 2131101105;
  public static final int sesl_color_picker_seekbar_cursor_stroke_color = 2131101106;
  /**
   * Many entries come as _dark and _light pairs with consecutive values, here 2131101107 and
   * 2131101108; nothing in this class picks between them, so the caller names the one it wants.
   */
  public static final int sesl_color_picker_selected_color_item_text_color_dark = 2131101107;
  public static final int sesl_color_picker_selected_color_item_text_color_light = 2131101108;
  public static final int sesl_color_picker_selected_tab_color = 2131101109;
  public static final int sesl_color_picker_shadow = 2131101110;
  public static final int sesl_color_picker_stroke_color_dark = 2131101111;
  public static final int sesl_color_picker_stroke_color_light = 2131101112;
  public static final int sesl_color_picker_stroke_color_spectrumview = 2131101113;
  public static final int sesl_color_picker_stroke_color_swatchview = 2131101114;
  public static final int sesl_color_picker_swatch_cursor_color = 2131101115;
  public static final int sesl_color_picker_swatch_cursor_color_for_white = 2131101116;
  public static final int sesl_color_picker_text_views = 2131101117;
  public static final int sesl_color_picker_transparent = 2131101118;
  public static final int sesl_color_picker_used_color_item_empty_slot_color_dark = 2131101119;
  public static final int sesl_color_picker_used_color_item_empty_slot_color_light = 2131101120;
  public static final int sesl_color_picker_used_color_text_color_dark = 2131101121;
  public static final int sesl_color_picker_used_color_text_color_light = 2131101122;
  public static final int sesl_date_picker_button_tint_color_dark = 2131101138;
  public static final int sesl_date_picker_button_tint_color_light = 2131101139;
  /**
   * This name also exists in DrawableRes as 2131231325, so a file using both is only unambiguous
   * when it writes the class name.
   */
  public static final int sesl_date_picker_header_spinner = 2131101140;
  public static final int sesl_date_picker_header_text_color_dark = 2131101141;
  public static final int sesl_date_picker_header_text_color_light = 2131101142;
  public static final int sesl_date_picker_normal_day_number_text_color_dark = 2131101143;
  public static final int sesl_date_picker_normal_day_number_text_color_light = 2131101144;
  public static final int sesl_date_picker_normal_text_color_dark = 2131101145;
  public static final int sesl_date_picker_normal_text_color_light = 2131101146;
  /**
   * The saturday entries and sunday_number have only a _light form, so building a _dark name from
   * these by pattern finds no field.
   */
  public static final int sesl_date_picker_saturday_text_color_light = 2131101147;
  public static final int sesl_date_picker_saturday_week_text_color_light = 2131101148;
  public static final int sesl_date_picker_selected_day_number_text_color_dark = 2131101149;
  public static final int sesl_date_picker_selected_day_number_text_color_light = 2131101150;
  public static final int sesl_date_picker_sunday_number_text_color_light = 2131101151;
  public static final int sesl_date_picker_sunday_text_color_dark = 2131101152;
  public static final int sesl_date_picker_sunday_text_color_light = 2131101153;
  public static final int sesl_dotted_line_color = 2131101203;
  public static final int sesl_eyedropper_icon_color = 2131101227;
  public static final int sesl_eyedropper_pointer_color = 2131101228;
  public static final int sesl_grid_medium_size_color = 2131101300;
  public static final int sesl_grid_small_size_color = 2131101301;
  public static final int sesl_number_picker_text_color = 2131101371;
  public static final int sesl_number_picker_text_color_appwidget = 2131101372;
  public static final int sesl_number_picker_text_color_scroll = 2131101373;
  public static final int sesl_number_picker_text_highlight_color = 2131101374;
  public static final int sesl_number_picker_text_highlight_color_appwidget = 2131101375;
  public static final int sesl_picker_thumb_icon_color = 2131101376;
  /**
   * The sleep entries end the class at 2131101469 through 2131101471, the three highest values
   * here.
   */
  public static final int sesl_sleep_duration_text_color_for_dialog = 2131101469;
  public static final int sesl_sleep_goal_duration_text_color = 2131101470;
  public static final int sesl_sleep_goal_wheel_color = 2131101471;
}
