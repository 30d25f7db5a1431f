/*
 * Holds named int constants for color entries, with a sesl_ group followed by a picker_app_ group,
 * and declares no methods or instance fields, so callers read the values statically. Each field is
 * a compile-time constant, so the Java compiler copies its value into every class that reads it,
 * and a changed value reaches those classes only when they are recompiled. Every value in this
 * class is distinct.
 */
package app.picker.resources;

public abstract class ColorResources {
  /**
   * These three take consecutive values 2131101040 to 2131101042; the next constant jumps to
   * 2131101099, and no constant here fills the gap.
   */
  public static final int sesl_bed_wakeup_time_color = 2131101040;
  public static final int sesl_bed_wakeup_time_icon_color = 2131101041;
  public static final int sesl_bedtime_wakeup_time_layout_ripple_color = 2131101042;
  public static final int sesl_circular_seekbar_color = 2131101099;
  /**
   * From here through sesl_color_picker_used_color_text_color_light each value is one above the
   * previous, running 2131101100 to 2131101120, 21 constants in one unbroken run.
   */
  public static final int sesl_clock_dial_number_color = 2131101100;
  public static final int sesl_color_picker_cursor_stroke_color = 2131101101;
  /**
   * DrawableResources also declares sesl_color_picker_divider, as 2131231300; the two are separate
   * constants, and the class that qualifies the name decides which value is read.
   */
  public static final int sesl_color_picker_divider = 2131101102;
  public static final int sesl_color_picker_seekbar_cursor_background_color = 2131101103;
  public static final int sesl_color_picker_seekbar_cursor_stroke_color = 2131101104;
  /**
   * Dark and light variants of one color sit on adjacent values, here 2131101105 and 2131101106;
   * the class keeps both and nothing in it picks between them.
   */
  public static final int sesl_color_picker_selected_color_item_text_color_dark = 2131101105;
  public static final int sesl_color_picker_selected_color_item_text_color_light = 2131101106;
  public static final int sesl_color_picker_selected_tab_color = 2131101107;
  public static final int sesl_color_picker_shadow = 2131101108;
  public static final int sesl_color_picker_stroke_color_dark = 2131101109;
  public static final int sesl_color_picker_stroke_color_light = 2131101110;
  public static final int sesl_color_picker_stroke_color_spectrumview = 2131101111;
  public static final int sesl_color_picker_stroke_color_swatchview = 2131101112;
  public static final int sesl_color_picker_swatch_cursor_color = 2131101113;
  public static final int sesl_color_picker_swatch_cursor_color_for_white = 2131101114;
  public static final int sesl_color_picker_text_views = 2131101115;
  public static final int sesl_color_picker_transparent = 2131101116;
  public static final int sesl_color_picker_used_color_item_empty_slot_color_dark = 2131101117;
  public static final int sesl_color_picker_used_color_item_empty_slot_color_light = 2131101118;
  public static final int sesl_color_picker_used_color_text_color_dark = 2131101119;
  public static final int sesl_color_picker_used_color_text_color_light = 2131101120;
  /**
   * The date picker entries run unbroken from 2131101136 to 2131101151, 16 values, some with only
   * a light form.
   */
  public static final int sesl_date_picker_button_tint_color_dark = 2131101136;
  public static final int sesl_date_picker_button_tint_color_light = 2131101137;
  /**
   * DrawableResources holds a separate sesl_date_picker_header_spinner at 2131231323, so the
   * qualifying class decides which value a reference gets.
   */
  public static final int sesl_date_picker_header_spinner = 2131101138;
  public static final int sesl_date_picker_header_text_color_dark = 2131101139;
  public static final int sesl_date_picker_header_text_color_light = 2131101140;
  public static final int sesl_date_picker_normal_day_number_text_color_dark = 2131101141;
  public static final int sesl_date_picker_normal_day_number_text_color_light = 2131101142;
  public static final int sesl_date_picker_normal_text_color_dark = 2131101143;
  public static final int sesl_date_picker_normal_text_color_light = 2131101144;
  public static final int sesl_date_picker_saturday_text_color_light = 2131101145;
  public static final int sesl_date_picker_saturday_week_text_color_light = 2131101146;
  public static final int sesl_date_picker_selected_day_number_text_color_dark = 2131101147;
  public static final int sesl_date_picker_selected_day_number_text_color_light = 2131101148;
  public static final int sesl_date_picker_sunday_number_text_color_light = 2131101149;
  public static final int sesl_date_picker_sunday_text_color_dark = 2131101150;
  public static final int sesl_date_picker_sunday_text_color_light = 2131101151;
  public static final int sesl_dotted_line_color = 2131101201;
  public static final int sesl_eyedropper_icon_color = 2131101225;
  public static final int sesl_eyedropper_pointer_color = 2131101226;
  public static final int sesl_grid_medium_size_color = 2131101298;
  public static final int sesl_grid_small_size_color = 2131101299;
  /**
   * Six constants run from 2131101369 to 2131101374, ending with sesl_picker_thumb_icon_color,
   * with base, scroll and appwidget forms side by side.
   */
  public static final int sesl_number_picker_text_color = 2131101369;
  public static final int sesl_number_picker_text_color_appwidget = 2131101370;
  public static final int sesl_number_picker_text_color_scroll = 2131101371;
  public static final int sesl_number_picker_text_highlight_color = 2131101372;
  public static final int sesl_number_picker_text_highlight_color_appwidget = 2131101373;
  public static final int sesl_picker_thumb_icon_color = 2131101374;
  public static final int sesl_sleep_duration_text_color_for_dialog = 2131101467;
  public static final int sesl_sleep_goal_duration_text_color = 2131101468;
  public static final int sesl_sleep_goal_wheel_color = 2131101469;
  /**
   * From here on values fall below every sesl_ value, so declaration order does not follow numeric
   * order; grid_check_button_tint_selector at 2131100125 stands apart from the picker_app_ run
   * that follows.
   */
  public static final int grid_check_button_tint_selector = 2131100125;
  /**
   * The picker_app_ entries run unbroken from 2131100955 to 2131100967, 13 values, ending at
   * picker_app_skeleton_app_icon.
   */
  public static final int picker_app_check_off = 2131100955;
  public static final int picker_app_check_on = 2131100956;
  public static final int picker_app_expander_category_indicator = 2131100957;
  public static final int picker_app_fading_edge_color = 2131100958;
  public static final int picker_app_grid_item_background_color = 2131100959;
  public static final int picker_app_grid_item_view_remove_text_color = 2131100960;
  public static final int picker_app_list_action_icon_tint_color = 2131100961;
  public static final int picker_app_list_no_results_found_color = 2131100962;

  /**
   * Declarations wrapped over two lines are still single compile-time constants; the line break
   * does not change the value.
   */
  public static final int picker_app_list_subheader_background_color =
      2131100963;

  public static final int picker_app_list_subheader_text_color =
      2131100964;

  /**
   * The transparent subheader pair, 2131100965 and 2131100966, follows the plain subheader pair at
   * 2131100963 and 2131100964.
   */
  public static final int picker_app_list_transparent_subheader_background_color =
      2131100965;

  public static final int picker_app_list_transparent_subheader_text_color =
      2131100966;

  public static final int picker_app_skeleton_app_icon = 2131100967;
}
