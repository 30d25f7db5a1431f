/*
 * Gives each view id used by the picker layouts a fixed int in a public static final field, so
 * code refers to views by field name instead of by number. Of its 172 fields, 89 are compile-time
 * constants set at declaration and 83 are blank finals set in the static block at the end. Values
 * strictly increase in declaration order, so no two fields share an id, but the run has gaps and
 * no id can be found by adding an offset to another.
 */
package app.picker.resources;

/** View ids of the picker layouts. */
public abstract class ViewIds {
    public static final int app_picker_state_view_container = 2131361943;
    /**
     * Short generic names such as auto, land, port, on, off, round and solid are view ids like
     * every other field here; each has its own value, for example on is 2131363297, one above off.
     */
    public static final int auto = 2131361957;
    public static final int basic_guideline = 2131362013;
    public static final int bedtime_am_pm_left = 2131362043;
    public static final int bedtime_am_pm_right = 2131362044;
    public static final int bedtime_center_am_pm_left = 2131362045;
    public static final int bedtime_center_am_pm_right = 2131362046;
    /**
     * Declared without a value and assigned in the static block, so this is not a constant
     * variable: other classes read it at run time, the first read initializes ViewIds, and it
     * cannot be a switch case label or an annotation value, unlike checked on the next line.
     */
    public static final int check_widget;
    /**
     * checked (2131362123) and unchecked (2131364067) are far apart because ids rise with
     * declaration order, which groups fields by name rather than by meaning.
     */
    public static final int checked = 2131362123;
    public static final int circular_seekbar = 2131362218;
    public static final int circular_seekbar_id = 2131362219;
    public static final int datepicker_input;
    /**
     * defaultMode, multiPaneMode and phoneMode are camel case while most ids use underscores, and
     * each maps to a distinct value: 2131362311, 2131363255 and 2131363355.
     */
    public static final int defaultMode = 2131362311;
    public static final int dummy_view = 2131362357;
    public static final int extra_label;
    public static final int eyedropperFrame;
    public static final int frame = 2131362453;
    public static final int group_title_view;
    public static final int header_only_under_bg = 2131362988;
    public static final int horizontal_scroll_view;
    public static final int icon;
    public static final int icon_frame = 2131363011;
    public static final int icon_layout = 2131363013;
    public static final int image_button;
    public static final int item;
    public static final int label;
    public static final int land = 2131363076;
    public static final int left_frame = 2131363116;
    public static final int magnifierView;
    public static final int main_view_title = 2131363155;
    public static final int message;
    public static final int multiPaneMode = 2131363255;
    public static final int no_results_found = 2131363280;
    public static final int no_results_found_textview = 2131363281;
    /**
     * Set in the static block to 2131363295 while off, one value higher, is an inline constant;
     * adjacent values say nothing about how a field is declared, so check the declaration before
     * using one as a case label.
     */
    public static final int numberpicker_input;
    public static final int off = 2131363296;
    public static final int on = 2131363297;
    public static final int phoneMode = 2131363355;
    public static final int pivot = 2131363359;
    public static final int pointerView;
    public static final int port = 2131363365;
    public static final int radio_widget = 2131363439;
    public static final int remove_icon;
    public static final int root_app_picker_container = 2131363508;
    public static final int round = 2131363509;
    public static final int screenshotView;
    public static final int selected_app_picker_header = 2131363652;
    public static final int selected_app_picker_view = 2131363653;
    public static final int selected_view_bg = 2131363659;
    public static final int selected_view_title = 2131363660;
    public static final int separator = 2131363665;
    /**
     * Each sesl_color_*_edit_text id sits one below its matching _text id: blue 2131363670 and
     * 2131363671, green 2131363672 and 2131363673, hex 2131363674 and 2131363675, and red further
     * on at 2131363701 and 2131363702; the edit_text halves are blank finals and the _text halves
     * are inline constants.
     */
    public static final int sesl_color_blue_edit_text;
    public static final int sesl_color_blue_text = 2131363671;
    public static final int sesl_color_green_edit_text;
    public static final int sesl_color_green_text = 2131363673;
    public static final int sesl_color_hex_edit_text;
    public static final int sesl_color_hex_text = 2131363675;
    public static final int sesl_color_picker_color_spectrum_view;
    public static final int sesl_color_picker_color_spectrum_view_container;
    public static final int sesl_color_picker_color_swatch_view;
    public static final int sesl_color_picker_color_swatch_view_container;
    /**
     * The only inline constant between the static-block neighbours at 2131363679 and 2131363681.
     */
    public static final int sesl_color_picker_content_view = 2131363680;
    public static final int sesl_color_picker_current_color_focus;
    public static final int sesl_color_picker_current_color_text;
    public static final int sesl_color_picker_current_color_view;
    public static final int sesl_color_picker_main_content_container;
    public static final int sesl_color_picker_opacity_layout;
    public static final int sesl_color_picker_opacity_seekbar;
    public static final int sesl_color_picker_opacity_seekbar_container;
    public static final int sesl_color_picker_opacity_text = 2131363688;
    public static final int sesl_color_picker_picked_color_focus;
    public static final int sesl_color_picker_picked_color_text;
    public static final int sesl_color_picker_picked_color_view;
    public static final int sesl_color_picker_recently_divider;
    public static final int sesl_color_picker_recently_used_color_text = 2131363693;
    public static final int sesl_color_picker_saturation_layout;
    public static final int sesl_color_picker_saturation_seekbar;
    public static final int sesl_color_picker_saturation_seekbar_container;
    public static final int sesl_color_picker_saturation_text = 2131363697;
    public static final int sesl_color_picker_tab_layout;
    public static final int sesl_color_picker_used_color_divider_text;
    public static final int sesl_color_picker_used_color_item_list_layout;
    public static final int sesl_color_red_edit_text;
    public static final int sesl_color_red_text = 2131363702;
    public static final int sesl_color_seek_bar_opacity_value_edit_view;
    public static final int sesl_color_seek_bar_saturation_value_edit_view;
    /**
     * Differs from the sesl_date_picker_* fields only in case and underscores, yet holds its own
     * id 2131363705, one below sesl_date_picker_between_header_and_weekend at 2131363706.
     */
    public static final int sesl_datePicker = 2131363705;
    public static final int sesl_date_picker_between_header_and_weekend;
    public static final int sesl_date_picker_between_weekend_and_calender;
    public static final int sesl_date_picker_calendar;
    public static final int sesl_date_picker_calendar_header;
    public static final int sesl_date_picker_calendar_header_layout;
    public static final int sesl_date_picker_calendar_header_next_button;
    public static final int sesl_date_picker_calendar_header_prev_button;
    public static final int sesl_date_picker_calendar_header_spinner;
    public static final int sesl_date_picker_calendar_header_text;
    public static final int sesl_date_picker_calendar_header_text_spinner_layout;
    public static final int sesl_date_picker_calendar_view = 2131363716;
    public static final int sesl_date_picker_day_of_the_week;
    public static final int sesl_date_picker_layout;
    public static final int sesl_date_picker_pickers;
    public static final int sesl_date_picker_spinner_day;
    public static final int sesl_date_picker_spinner_day_padding;
    public static final int sesl_date_picker_spinner_month;
    public static final int sesl_date_picker_spinner_view;
    public static final int sesl_date_picker_spinner_year;
    public static final int sesl_date_picker_spinner_year_padding;
    public static final int sesl_date_picker_view_animator;
    public static final int sesl_datetimepicker_padding_left;
    public static final int sesl_datetimepicker_padding_right;
    public static final int sesl_eye_dropper;
    /**
     * Follows sesl_eye_dropper (2131363729) with three unused values between, and the next field
     * jumps to 2131363739; these gaps are why ids must be read from fields, never computed.
     */
    public static final int sesl_last_used_color_slot;
    /**
     * The seven sesl_spinning_* ids form one contiguous inline run from 2131363739 to 2131363745,
     * so all of them are compile-time constants.
     */
    public static final int sesl_spinning_date_picker_margin_view_center = 2131363739;
    public static final int sesl_spinning_date_picker_spinner_view = 2131363740;
    public static final int sesl_spinning_date_picker_view = 2131363741;
    public static final int sesl_spinning_date_picker_view_animator = 2131363742;
    public static final int sesl_spinning_date_time_picker_empty_view_left = 2131363743;
    public static final int sesl_spinning_date_time_picker_layout = 2131363744;
    public static final int sesl_spinning_date_time_picker_margin_view_left = 2131363745;
    /**
     * The nine sesl_timepicker_* ids, 2131363752 to 2131363760, are all blank finals from the
     * static block, so none of them is a compile-time constant.
     */
    public static final int sesl_timepicker_ampm;
    public static final int sesl_timepicker_ampm_picker_margin;
    public static final int sesl_timepicker_divider;
    public static final int sesl_timepicker_hour;
    public static final int sesl_timepicker_hour_minute_layout;
    public static final int sesl_timepicker_layout;
    public static final int sesl_timepicker_minute;
    public static final int sesl_timepicker_padding_left;
    public static final int sesl_timepicker_padding_right;
    public static final int shimmerFrameLayout;
    /**
     * This field and the 27 sleep_* fields after it form one gapless inline run from 2131363781 to
     * 2131363808.
     */
    public static final int sleepTimePicker = 2131363781;
    public static final int sleep_bottom_center_duration_wakeupimage = 2131363782;
    public static final int sleep_bottom_center_duration_wakeupimage_right = 2131363783;
    public static final int sleep_bottom_center_duration_wakeuptime = 2131363784;
    public static final int sleep_center_duration_bedtime = 2131363785;
    public static final int sleep_center_duration_container = 2131363786;
    public static final int sleep_center_duration_wakeuptime = 2131363787;
    public static final int sleep_center_icon_bedtime = 2131363788;
    public static final int sleep_center_icon_bedtime_right = 2131363789;
    public static final int sleep_center_icon_wakeuptime = 2131363790;
    public static final int sleep_center_icon_wakeuptime_right = 2131363791;
    public static final int sleep_duration_text_id = 2131363792;
    public static final int sleep_goal_text_id = 2131363793;
    public static final int sleep_record_bottom_wakeup_time_layout = 2131363794;
    public static final int sleep_record_center_bedtime = 2131363795;
    public static final int sleep_record_center_wakeuptime = 2131363796;
    /**
     * The four clock_time ids follow the string order of their suffixes, 0, 12, 18, 6, so
     * clock_time_0 is 2131363797 and clock_time_6 is the largest at 2131363800; no id can be
     * computed from its numeric suffix.
     */
    public static final int sleep_record_clock_time_0 = 2131363797;
    public static final int sleep_record_clock_time_12 = 2131363798;
    public static final int sleep_record_clock_time_18 = 2131363799;
    public static final int sleep_record_clock_time_6 = 2131363800;
    public static final int sleep_record_top_bed_time_layout = 2131363801;
    public static final int sleep_time_picker_bottom_layout = 2131363802;
    public static final int sleep_time_picker_layout = 2131363803;
    public static final int sleep_top_center_duration_bedimage = 2131363804;
    public static final int sleep_top_center_duration_bedimage_right = 2131363805;
    public static final int sleep_top_center_duration_bedtime = 2131363806;
    public static final int sleep_visual_edit_inner_circle_container = 2131363807;
    public static final int sleep_visual_edit_outer_circle_container = 2131363808;
    public static final int solid = 2131363822;
    /**
     * The six fields from sub_icon through title are all static-block assignments, while the eight
     * declared after title are inline constants again.
     */
    public static final int sub_icon;
    public static final int summary;
    public static final int switch_divider_widget;
    public static final int switch_widget;
    public static final int timePicker;
    public static final int title;
    public static final int title_frame = 2131363995;
    public static final int transparent = 2131364029;
    public static final int unchecked = 2131364067;
    public static final int wakeuptime_am_pm_left = 2131364104;
    public static final int wakeuptime_am_pm_right = 2131364105;
    public static final int wakeuptime_center_am_pm_left = 2131364106;
    public static final int wakeuptime_center_am_pm_right = 2131364107;
    /**
     * Holds the largest id in the class, 2131364140, as it is the last field in declaration order.
     */
    public static final int widget_frame = 2131364140;

    static {
        // Runs once, when the class is first initialized, and must assign every blank final
        // declared above exactly once or the class will not compile; the assignments follow the
        // field order, though Java does not require that.
        check_widget = 2131362120;
        datepicker_input = 2131362293;
        extra_label = 2131362400;
        eyedropperFrame = 2131362401;
        group_title_view = 2131362975;
        horizontal_scroll_view = 2131363007;
        icon = 2131363010;
        image_button = 2131363019;
        item = 2131363053;
        label = 2131363073;
        magnifierView = 2131363148;
        message = 2131363217;
        numberpicker_input = 2131363295;
        pointerView = 2131363360;
        remove_icon = 2131363472;
        screenshotView = 2131363602;
        sesl_color_blue_edit_text = 2131363670;
        sesl_color_green_edit_text = 2131363672;
        sesl_color_hex_edit_text = 2131363674;
        sesl_color_picker_color_spectrum_view = 2131363676;
        sesl_color_picker_color_spectrum_view_container = 2131363677;
        sesl_color_picker_color_swatch_view = 2131363678;
        sesl_color_picker_color_swatch_view_container = 2131363679;
        sesl_color_picker_current_color_focus = 2131363681;
        sesl_color_picker_current_color_text = 2131363682;
        sesl_color_picker_current_color_view = 2131363683;
        sesl_color_picker_main_content_container = 2131363684;
        sesl_color_picker_opacity_layout = 2131363685;
        sesl_color_picker_opacity_seekbar = 2131363686;
        sesl_color_picker_opacity_seekbar_container = 2131363687;
        sesl_color_picker_picked_color_focus = 2131363689;
        sesl_color_picker_picked_color_text = 2131363690;
        sesl_color_picker_picked_color_view = 2131363691;
        sesl_color_picker_recently_divider = 2131363692;
        sesl_color_picker_saturation_layout = 2131363694;
        sesl_color_picker_saturation_seekbar = 2131363695;
        sesl_color_picker_saturation_seekbar_container = 2131363696;
        sesl_color_picker_tab_layout = 2131363698;
        sesl_color_picker_used_color_divider_text = 2131363699;
        sesl_color_picker_used_color_item_list_layout = 2131363700;
        sesl_color_red_edit_text = 2131363701;
        sesl_color_seek_bar_opacity_value_edit_view = 2131363703;
        sesl_color_seek_bar_saturation_value_edit_view = 2131363704;
        sesl_date_picker_between_header_and_weekend = 2131363706;
        sesl_date_picker_between_weekend_and_calender = 2131363707;
        sesl_date_picker_calendar = 2131363708;
        sesl_date_picker_calendar_header = 2131363709;
        sesl_date_picker_calendar_header_layout = 2131363710;
        sesl_date_picker_calendar_header_next_button = 2131363711;
        sesl_date_picker_calendar_header_prev_button = 2131363712;
        sesl_date_picker_calendar_header_spinner = 2131363713;
        sesl_date_picker_calendar_header_text = 2131363714;
        sesl_date_picker_calendar_header_text_spinner_layout = 2131363715;
        sesl_date_picker_day_of_the_week = 2131363717;
        sesl_date_picker_layout = 2131363718;
        sesl_date_picker_pickers = 2131363719;
        sesl_date_picker_spinner_day = 2131363720;
        sesl_date_picker_spinner_day_padding = 2131363721;
        sesl_date_picker_spinner_month = 2131363722;
        sesl_date_picker_spinner_view = 2131363723;
        sesl_date_picker_spinner_year = 2131363724;
        sesl_date_picker_spinner_year_padding = 2131363725;
        sesl_date_picker_view_animator = 2131363726;
        sesl_datetimepicker_padding_left = 2131363727;
        sesl_datetimepicker_padding_right = 2131363728;
        sesl_eye_dropper = 2131363729;
        sesl_last_used_color_slot = 2131363733;
        sesl_timepicker_ampm = 2131363752;
        sesl_timepicker_ampm_picker_margin = 2131363753;
        sesl_timepicker_divider = 2131363754;
        sesl_timepicker_hour = 2131363755;
        sesl_timepicker_hour_minute_layout = 2131363756;
        sesl_timepicker_layout = 2131363757;
        sesl_timepicker_minute = 2131363758;
        sesl_timepicker_padding_left = 2131363759;
        sesl_timepicker_padding_right = 2131363760;
        shimmerFrameLayout = 2131363768;
        sub_icon = 2131363868;
        summary = 2131363895;
        switch_divider_widget = 2131363905;
        switch_widget = 2131363910;
        timePicker = 2131363984;
        // title is the last blank final assigned; its value 2131363990 sits just below the inline
        // 2131363995 of title_frame, so the ascending order holds across both declaration styles.
        title = 2131363990;
    }
}
