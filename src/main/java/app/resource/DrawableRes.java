/*
 * Holds named int constants in the same form as ColorRes, as public static final fields with
 * literal values that rise strictly down the list and are distinct within this class. As
 * compile-time constants they are copied into callers by javac, so a new value takes effect in a
 * caller only after it is recompiled. Some names also appear in ColorRes with other numbers, so
 * the class name is what tells them apart.
 */
package app.resource;

/**
 * Abstract and holding nothing but static fields, so it is never instantiated directly and works
 * only as a holder of names.
 */
public abstract class DrawableRes
{
  /**
   * The picker_app_ entries form one unbroken run from 2131231178 here to 2131231221 at
   * picker_app_ic_gallery_btn_uncheck_bg_mtrl, 44 values for 44 fields.
   */
  public static final int picker_app_btn_check_material_anim = 2131231178;
  public static final int picker_app_btn_check_material_background = 2131231179;
  public static final int picker_app_checkbox_anim_check_to_uncheck = 2131231180;
  public static final int picker_app_checkbox_anim_uncheck_to_check = 2131231181;
  /**
   * Frames 000 through 026 are 27 fields whose values equal 2131231182 plus the frame number, so
   * frame 010 is 2131231192 and frame 026 is 2131231208. The zero padding keeps their name order
   * equal to their value order. Code that steps through the frames should still list the fields,
   * since the arithmetic is only a property of the current values.
   */
  public static final int picker_app_checkedtextview_check_to_on_mtrl_000 = 2131231182;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_001 = 2131231183;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_002 = 2131231184;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_003 = 2131231185;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_004 = 2131231186;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_005 = 2131231187;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_006 = 2131231188;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_007 = 2131231189;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_008 = 2131231190;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_009 = 2131231191;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_010 = 2131231192;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_011 = 2131231193;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_012 = 2131231194;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_013 = 2131231195;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_014 = 2131231196;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_015 = 2131231197;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_016 = 2131231198;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_017 = 2131231199;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_018 = 2131231200;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_019 = 2131231201;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_020 = 2131231202;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_021 = 2131231203;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_022 = 2131231204;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_023 = 2131231205;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_024 = 2131231206;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_025 = 2131231207;
  public static final int picker_app_checkedtextview_check_to_on_mtrl_026 = 2131231208;
  public static final int picker_app_expander_button_selector = 2131231209;
  public static final int picker_app_expander_close_mtrl_alpha = 2131231210;
  public static final int picker_app_expander_open_mtrl_alpha = 2131231211;
  public static final int picker_app_grid_background = 2131231212;
  /**
   * Checked, selector and unchecked are 2131231213, 2131231214 and 2131231215, ordered by name and
   * not by state.
   */
  public static final int picker_app_grid_item_checkbox_checked = 2131231213;
  public static final int picker_app_grid_item_checkbox_selector = 2131231214;
  public static final int picker_app_grid_item_checkbox_unchecked = 2131231215;
  public static final int picker_app_grid_selected_background = 2131231216;
  public static final int picker_app_ic_app_list_add_bg_mtrl = 2131231217;
  public static final int picker_app_ic_app_list_remove_mtrl = 2131231218;
  public static final int picker_app_ic_applist_setting_mtrl = 2131231219;
  public static final int picker_app_ic_gallery_btn_check_bg_mtrl = 2131231220;
  public static final int picker_app_ic_gallery_btn_uncheck_bg_mtrl = 2131231221;
  /**
   * The sesl_ entries begin at 2131231252, 31 above the 2131231221 ending the previous run, so a
   * value cannot be derived from a field's place in the list.
   */
  public static final int sesl_bedtime = 2131231252;
  public static final int sesl_bedtime_solid = 2131231253;
  public static final int sesl_bedtime_wakeup_layout_ripple = 2131231254;
  /**
   * Shares its name with a ColorRes field valued 2131101104, not this 2131231302.
   */
  public static final int sesl_color_picker_divider = 2131231302;
  public static final int sesl_color_picker_gradient_seekbar_drawable = 2131231303;
  public static final int sesl_color_picker_gradient_wheel_cursor = 2131231304;
  public static final int sesl_color_picker_oneui_3_selected_color_item_current_left_view = 2131231305;
  public static final int sesl_color_picker_oneui_3_selected_color_item_current_right_view = 2131231306;
  public static final int sesl_color_picker_opacity_background = 2131231307;
  public static final int sesl_color_picker_opacity_seekbar_background = 2131231308;
  public static final int sesl_color_picker_opacity_seekbar_shape = 2131231309;
  public static final int sesl_color_picker_seekbar_cursor = 2131231310;
  public static final int sesl_color_picker_selected_color_item_current = 2131231311;
  public static final int sesl_color_picker_selected_color_item_current_left_view = 2131231312;
  public static final int sesl_color_picker_selected_color_item_current_right_view = 2131231313;
  public static final int sesl_color_picker_selected_color_item_new = 2131231314;
  public static final int sesl_color_picker_used_color_item_slot_dark = 2131231315;
  public static final int sesl_color_picker_used_color_item_slot_light = 2131231316;
  public static final int sesl_color_swatch_view_cursor = 2131231317;
  public static final int sesl_color_swatch_view_cursor_gray = 2131231318;
  /**
   * The _old cursor variants sit beside the current ones at 2131231319 and 2131231320 as separate
   * fields, and choosing between them is left to the caller.
   */
  public static final int sesl_color_swatch_view_cursor_gray_old = 2131231319;
  public static final int sesl_color_swatch_view_cursor_old = 2131231320;
  /**
   * The value 2131231321 is skipped before this field, so it is 2131231322 rather than one above
   * the 2131231320 on the line before.
   */
  public static final int sesl_custom_toast_background = 2131231322;
  public static final int sesl_date_picker_background = 2131231323;
  public static final int sesl_date_picker_header_background = 2131231324;
  /**
   * Same name as the ColorRes field valued 2131101140; this one is 2131231325.
   */
  public static final int sesl_date_picker_header_spinner = 2131231325;
  public static final int sesl_date_picker_next = 2131231326;
  public static final int sesl_date_picker_prev = 2131231327;
  public static final int sesl_eyedropper = 2131231364;
  public static final int sesl_eyedropper_pointer = 2131231365;
  /**
   * The highest value in the class, 2131231657, is far above the 2131231365 before it. sesl_wakeup
   * and sesl_wakeup_solid differ by one, as sesl_bedtime and sesl_bedtime_solid do.
   */
  public static final int sesl_wakeup = 2131231657;
  public static final int sesl_wakeup_solid = 2131231658;
}
