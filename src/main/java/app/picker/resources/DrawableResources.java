/*
 * Holds named int constants for drawable entries, a sesl_ group and a picker_app_ group, read
 * statically with no methods or instance state. As compile-time constants their values are copied
 * into each class that reads them, so a changed value reaches those classes only after they are
 * recompiled. Every value here is distinct, and some names repeat ones in ColorResources with
 * different values.
 */
package app.picker.resources;

public abstract class DrawableResources {
  /**
   * Each bedtime and wakeup icon has a plain and a _solid form on consecutive values, 2131231250
   * and 2131231251 here, 2131231655 and 2131231656 for wakeup.
   */
  public static final int sesl_bedtime = 2131231250;
  public static final int sesl_bedtime_solid = 2131231251;
  public static final int sesl_bedtime_wakeup_layout_ripple = 2131231252;
  /**
   * The color picker entries from here to sesl_color_swatch_view_cursor_old form one unbroken run,
   * 2131231300 to 2131231318, 19 values; this name also exists in ColorResources as 2131101102, a
   * separate constant.
   */
  public static final int sesl_color_picker_divider = 2131231300;
  public static final int sesl_color_picker_gradient_seekbar_drawable = 2131231301;
  public static final int sesl_color_picker_gradient_wheel_cursor = 2131231302;
  /**
   * The oneui_3 left and right views sit beside the non-oneui_3 left and right views at 2131231310
   * and 2131231311, so both pairs stay defined.
   */
  public static final int sesl_color_picker_oneui_3_selected_color_item_current_left_view = 2131231303;
  public static final int sesl_color_picker_oneui_3_selected_color_item_current_right_view = 2131231304;
  public static final int sesl_color_picker_opacity_background = 2131231305;
  public static final int sesl_color_picker_opacity_seekbar_background = 2131231306;
  public static final int sesl_color_picker_opacity_seekbar_shape = 2131231307;
  public static final int sesl_color_picker_seekbar_cursor = 2131231308;
  public static final int sesl_color_picker_selected_color_item_current = 2131231309;
  public static final int sesl_color_picker_selected_color_item_current_left_view = 2131231310;
  public static final int sesl_color_picker_selected_color_item_current_right_view = 2131231311;
  public static final int sesl_color_picker_selected_color_item_new = 2131231312;
  public static final int sesl_color_picker_used_color_item_slot_dark = 2131231313;
  public static final int sesl_color_picker_used_color_item_slot_light = 2131231314;
  public static final int sesl_color_swatch_view_cursor = 2131231315;
  public static final int sesl_color_swatch_view_cursor_gray = 2131231316;
  /**
   * The _old swatch cursor forms are kept alongside the plain ones, 2131231317 and 2131231318
   * against 2131231315 and 2131231316.
   */
  public static final int sesl_color_swatch_view_cursor_gray_old = 2131231317;
  public static final int sesl_color_swatch_view_cursor_old = 2131231318;
  /**
   * No constant here takes 2131231319; after this entry at 2131231320 the date picker entries
   * continue from 2131231321 to 2131231325.
   */
  public static final int sesl_custom_toast_background = 2131231320;
  public static final int sesl_date_picker_background = 2131231321;
  public static final int sesl_date_picker_header_background = 2131231322;
  /**
   * ColorResources holds a separate sesl_date_picker_header_spinner at 2131101138; the qualifying
   * class decides which value a reference gets.
   */
  public static final int sesl_date_picker_header_spinner = 2131231323;
  public static final int sesl_date_picker_next = 2131231324;
  public static final int sesl_date_picker_prev = 2131231325;
  public static final int sesl_eyedropper = 2131231362;
  public static final int sesl_eyedropper_pointer = 2131231363;
  public static final int sesl_wakeup = 2131231655;
  public static final int sesl_wakeup_solid = 2131231656;
  /**
   * The picker_app_ group, frames included, runs unbroken from 2131231176 to 2131231219, 44
   * values, all below every sesl_ value, so numeric order and declaration order differ.
   */
  public static final int picker_app_btn_check_material_anim = 2131231176;
  public static final int picker_app_btn_check_material_background = 2131231177;
  /**
   * The check-to-uncheck and uncheck-to-check animations are separate constants, 2131231178 and
   * 2131231179.
   */
  public static final int picker_app_checkbox_anim_check_to_uncheck = 2131231178;
  public static final int picker_app_checkbox_anim_uncheck_to_check = 2131231179;
  /**
   * The 27 frames 000 to 026 take consecutive values, so within this class frame n is 2131231180 +
   * n; frame 010 is 2131231190 and frame 026 is 2131231206.
   */
  public static final int picker_app_checkedtextview_check_to_on_mtrl_000 = 2131231180;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_001 = 2131231181;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_002 = 2131231182;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_003 = 2131231183;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_004 = 2131231184;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_005 = 2131231185;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_006 = 2131231186;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_007 = 2131231187;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_008 = 2131231188;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_009 = 2131231189;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_010 = 2131231190;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_011 = 2131231191;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_012 = 2131231192;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_013 = 2131231193;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_014 = 2131231194;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_015 = 2131231195;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_016 = 2131231196;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_017 = 2131231197;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_018 = 2131231198;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_019 = 2131231199;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_020 = 2131231200;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_021 = 2131231201;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_022 = 2131231202;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_023 = 2131231203;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_024 = 2131231204;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_025 = 2131231205;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_026 = 2131231206;
  public static final int picker_app_expander_button_selector = 2131231207;
  public static final int picker_app_expander_close_mtrl_alpha = 2131231208;
  public static final int picker_app_expander_open_mtrl_alpha = 2131231209;

  /**
   * picker_app_grid_background at 2131231210 and picker_app_grid_selected_background at 2131231214
   * are not adjacent; the three checkbox entries sit between them.
   */
  public static final int picker_app_grid_background =
      2131231210;

  /**
   * The checked, selector and unchecked checkbox entries take 2131231211 to 2131231213, with the
   * selector between its two states.
   */
  public static final int picker_app_grid_item_checkbox_checked = 2131231211;
  public static final int picker_app_grid_item_checkbox_selector = 2131231212;
  public static final int picker_app_grid_item_checkbox_unchecked = 2131231213;

  public static final int picker_app_grid_selected_background =
      2131231214;

  public static final int picker_app_ic_app_list_add_bg_mtrl = 2131231215;
  public static final int picker_app_ic_app_list_remove_mtrl = 2131231216;
  public static final int picker_app_ic_applist_setting_mtrl = 2131231217;
  /**
   * The gallery check and uncheck backgrounds end the class at 2131231218 and 2131231219, the top
   * of the picker_app_ run.
   */
  public static final int picker_app_ic_gallery_btn_check_bg_mtrl = 2131231218;
  public static final int picker_app_ic_gallery_btn_uncheck_bg_mtrl = 2131231219;
}
