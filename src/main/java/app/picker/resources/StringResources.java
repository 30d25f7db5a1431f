/*
 * Holds integer identifiers for string entries used by app, color, date, time, number and sleep
 * pickers, with titles and strategy names alongside. The class has no methods, so reading these
 * fields is its only use. Part of the fields get their number inline; the rest are blank finals
 * that the static block assigns. Both groups draw from one numbering run, and inline and
 * block-assigned values interleave. Inline fields are compile-time constants copied into readers,
 * while block-assigned ones are read at run time after class initialization.
 */
package app.picker.resources;

/**
 * Declared abstract so it cannot be created with new; it has no instance state, and every member
 * is reached through the class name.
 */
public abstract class StringResources {
    /**
     * Blank final with no initializer here, so the compiler requires the static block to assign it
     * exactly once; dropping that assignment fails compilation instead of leaving the field at
     * zero.
     */
    public static final int accs_remove;
    /**
     * Initialized with a constant expression, so this is a compile-time constant: the compiler
     * copies 2131953073 into every class that reads it, and those classes must be recompiled to
     * see a changed value.
     */
    public static final int roboto_regular = 2131953073;
    public static final int search_no_results_found = 2131953463;
    public static final int select_layout_unchecked_selected_app = 2131953507;
    /**
     * Set in the static block like accs_remove; because its value is not a constant expression,
     * this field cannot be used as a case label in a switch, whereas roboto_regular can.
     */
    public static final int sesl_color_black_000000;
    public static final int sesl_color_blue_text = 2131953530;
    public static final int sesl_color_green_text = 2131953531;
    public static final int sesl_color_hex_text = 2131953532;
    public static final int sesl_color_opacity_text = 2131953533;
    /**
     * Starts a long run of blank finals for color names whose numbers come from the static block;
     * consecutive names such as azure, black and blue receive 2131953534, 2131953535 and
     * 2131953536.
     */
    public static final int sesl_color_picker_azure;
    public static final int sesl_color_picker_black;
    public static final int sesl_color_picker_blue;
    /**
     * Inline 2131953537 sits between blue (2131953536) and cerulean_blue (2131953538), both
     * assigned in the static block, so finding a free number means checking both the declarations
     * and the block.
     */
    public static final int sesl_color_picker_brightness = 2131953537;
    public static final int sesl_color_picker_cerulean_blue;
    public static final int sesl_color_picker_color_five;
    public static final int sesl_color_picker_color_four;
    public static final int sesl_color_picker_color_one;
    public static final int sesl_color_picker_color_seven;
    public static final int sesl_color_picker_color_six;
    public static final int sesl_color_picker_color_three;
    public static final int sesl_color_picker_color_two;
    /**
     * Inline 2131953546 falls between color_two at 2131953545 and crimson at 2131953547 in the
     * static block.
     */
    public static final int sesl_color_picker_color_wheel = 2131953546;
    public static final int sesl_color_picker_crimson;
    /**
     * Inline 2131953548 is followed by cyan at 2131953549 in the static block, continuing the same
     * run.
     */
    public static final int sesl_color_picker_current = 2131953548;
    public static final int sesl_color_picker_cyan;
    public static final int sesl_color_picker_dark;
    public static final int sesl_color_picker_dark_azure;
    public static final int sesl_color_picker_dark_blue;
    public static final int sesl_color_picker_dark_cyan;
    public static final int sesl_color_picker_dark_gray;
    public static final int sesl_color_picker_dark_green;
    public static final int sesl_color_picker_dark_magenta;
    public static final int sesl_color_picker_dark_orange;
    public static final int sesl_color_picker_dark_red;
    public static final int sesl_color_picker_dark_spring_green;
    public static final int sesl_color_picker_dark_violet;
    public static final int sesl_color_picker_dark_yellow;
    public static final int sesl_color_picker_double_tap_to_select;
    public static final int sesl_color_picker_emerald_green;
    public static final int sesl_color_picker_eye_dropper;
    public static final int sesl_color_picker_gray;
    public static final int sesl_color_picker_grayish;
    public static final int sesl_color_picker_grayish_dark;
    public static final int sesl_color_picker_grayish_light;
    public static final int sesl_color_picker_green;
    public static final int sesl_color_picker_hue_and_saturation;
    public static final int sesl_color_picker_hue_name;
    public static final int sesl_color_picker_light;
    public static final int sesl_color_picker_light_azure;
    public static final int sesl_color_picker_light_blue;
    public static final int sesl_color_picker_light_cyan;
    public static final int sesl_color_picker_light_gray;
    public static final int sesl_color_picker_light_green;
    public static final int sesl_color_picker_light_magenta;
    public static final int sesl_color_picker_light_orange;
    public static final int sesl_color_picker_light_red;
    public static final int sesl_color_picker_light_spring_green;
    public static final int sesl_color_picker_light_violet;
    public static final int sesl_color_picker_light_yellow;
    public static final int sesl_color_picker_magenta;
    public static final int sesl_color_picker_new;
    public static final int sesl_color_picker_opacity;
    /**
     * Inline 2131953587 sits between opacity (2131953586) and orange (2131953588), which the
     * static block assigns.
     */
    public static final int sesl_color_picker_option = 2131953587;
    public static final int sesl_color_picker_orange;
    public static final int sesl_color_picker_orange_yellow;
    public static final int sesl_color_picker_purple;
    /**
     * Inline 2131953591 sits between purple at 2131953590 and red at 2131953592 from the static
     * block.
     */
    public static final int sesl_color_picker_recently_used_colors = 2131953591;
    public static final int sesl_color_picker_red;
    public static final int sesl_color_picker_red_orange;
    public static final int sesl_color_picker_slider;
    /**
     * Inline 2131953595 and swatches_text two lines below at 2131953597 fill the gaps around
     * slider, spring_green and violet from the static block.
     */
    public static final int sesl_color_picker_spectrum_text = 2131953595;
    public static final int sesl_color_picker_spring_green;
    public static final int sesl_color_picker_swatches_text = 2131953597;
    public static final int sesl_color_picker_violet;
    public static final int sesl_color_picker_white;
    public static final int sesl_color_picker_yellow;
    public static final int sesl_color_picker_yellow_green;
    /**
     * Inline 2131953602 follows yellow_green at 2131953601 and precedes saturation_text at
     * 2131953603, also inline.
     */
    public static final int sesl_color_red_text = 2131953602;
    public static final int sesl_color_saturation_text = 2131953603;
    public static final int sesl_color_white_ffffff;
    public static final int sesl_date_picker_day;
    public static final int sesl_date_picker_decrement_month;
    public static final int sesl_date_picker_increment_month;
    public static final int sesl_date_picker_month;
    public static final int sesl_date_picker_switch_to_calendar_description;
    public static final int sesl_date_picker_switch_to_month_day_year_view_description;
    /**
     * Inline 2131953611 sits between the two block-assigned switch descriptions at 2131953610 and
     * week_select at 2131953612.
     */
    public static final int sesl_date_picker_switch_to_wheel_description = 2131953611;
    public static final int sesl_date_picker_week_select_content_description;
    public static final int sesl_date_picker_year;
    public static final int sesl_number_picker_invalid_value_entered;
    public static final int sesl_picker_cancel;
    public static final int sesl_picker_done;
    /**
     * The sleep duration strings run 2131953646 through 2131953654 without a gap, covering the
     * hours, one hour, minutes and one minute combinations named, first for duration and then for
     * goal duration.
     */
    public static final int sesl_sleep_duration = 2131953646;
    public static final int sesl_sleep_duration_in_hours_minutes = 2131953647;
    public static final int sesl_sleep_duration_in_hours_one_minute = 2131953648;
    public static final int sesl_sleep_duration_in_one_hour_minutes = 2131953649;
    public static final int sesl_sleep_duration_one_hour_one_minute = 2131953650;
    public static final int sesl_sleep_goal_duration_in_hours_minutes = 2131953651;
    public static final int sesl_sleep_goal_duration_in_hours_one_minute = 2131953652;
    public static final int sesl_sleep_goal_duration_in_one_hour_minutes = 2131953653;
    public static final int sesl_sleep_goal_duration_one_hour_one_minute = 2131953654;
    /**
     * Declared in text order of their names, so numeric_6 comes after numeric_18 and holds the
     * highest value, 2131953658; the numbers follow declaration order, not the numeric suffix.
     */
    public static final int sesl_sleep_picker_numeric_0 = 2131953655;
    public static final int sesl_sleep_picker_numeric_12 = 2131953656;
    public static final int sesl_sleep_picker_numeric_18 = 2131953657;
    public static final int sesl_sleep_picker_numeric_6 = 2131953658;
    public static final int sesl_time_picker_hour;
    public static final int sesl_time_picker_minute;
    public static final int sesl_time_picker_set_title;
    /**
     * The six strategy names take consecutive values 2131953872 through 2131953877 in declaration
     * order.
     */
    public static final int strategy_all_select_strategy = 2131953872;
    public static final int strategy_app_item_strategy = 2131953873;
    public static final int strategy_default_grid_strategy = 2131953874;
    public static final int strategy_icon_only_grid_strategy = 2131953875;
    public static final int strategy_limited_select_strategy = 2131953876;
    public static final int strategy_single_select_strategy = 2131953877;
    /**
     * title_all_apps and title_apps come from the static block (2131953932 and 2131953933), while
     * title_selected_apps is inline at 2131953944.
     */
    public static final int title_all_apps;
    public static final int title_apps;
    public static final int title_categories;
    public static final int title_selected_apps = 2131953944;

    static {
        // Runs once when the class is first initialized, assigning every blank final declared
        // above; any reader of such a field triggers this block before it sees a value.
        accs_remove = 2131951654;
        sesl_color_black_000000 = 2131953529;
        sesl_color_picker_azure = 2131953534;
        sesl_color_picker_black = 2131953535;
        sesl_color_picker_blue = 2131953536;
        sesl_color_picker_cerulean_blue = 2131953538;
        sesl_color_picker_color_five = 2131953539;
        sesl_color_picker_color_four = 2131953540;
        sesl_color_picker_color_one = 2131953541;
        sesl_color_picker_color_seven = 2131953542;
        sesl_color_picker_color_six = 2131953543;
        sesl_color_picker_color_three = 2131953544;
        sesl_color_picker_color_two = 2131953545;
        sesl_color_picker_crimson = 2131953547;
        sesl_color_picker_cyan = 2131953549;
        sesl_color_picker_dark = 2131953550;
        sesl_color_picker_dark_azure = 2131953551;
        sesl_color_picker_dark_blue = 2131953552;
        sesl_color_picker_dark_cyan = 2131953553;
        sesl_color_picker_dark_gray = 2131953554;
        sesl_color_picker_dark_green = 2131953555;
        sesl_color_picker_dark_magenta = 2131953556;
        sesl_color_picker_dark_orange = 2131953557;
        sesl_color_picker_dark_red = 2131953558;
        sesl_color_picker_dark_spring_green = 2131953559;
        sesl_color_picker_dark_violet = 2131953560;
        sesl_color_picker_dark_yellow = 2131953561;
        sesl_color_picker_double_tap_to_select = 2131953562;
        sesl_color_picker_emerald_green = 2131953563;
        sesl_color_picker_eye_dropper = 2131953564;
        sesl_color_picker_gray = 2131953565;
        sesl_color_picker_grayish = 2131953566;
        sesl_color_picker_grayish_dark = 2131953567;
        sesl_color_picker_grayish_light = 2131953568;
        sesl_color_picker_green = 2131953569;
        sesl_color_picker_hue_and_saturation = 2131953570;
        sesl_color_picker_hue_name = 2131953571;
        sesl_color_picker_light = 2131953572;
        sesl_color_picker_light_azure = 2131953573;
        sesl_color_picker_light_blue = 2131953574;
        sesl_color_picker_light_cyan = 2131953575;
        sesl_color_picker_light_gray = 2131953576;
        sesl_color_picker_light_green = 2131953577;
        sesl_color_picker_light_magenta = 2131953578;
        sesl_color_picker_light_orange = 2131953579;
        sesl_color_picker_light_red = 2131953580;
        sesl_color_picker_light_spring_green = 2131953581;
        sesl_color_picker_light_violet = 2131953582;
        sesl_color_picker_light_yellow = 2131953583;
        sesl_color_picker_magenta = 2131953584;
        sesl_color_picker_new = 2131953585;
        sesl_color_picker_opacity = 2131953586;
        sesl_color_picker_orange = 2131953588;
        sesl_color_picker_orange_yellow = 2131953589;
        sesl_color_picker_purple = 2131953590;
        sesl_color_picker_red = 2131953592;
        sesl_color_picker_red_orange = 2131953593;
        sesl_color_picker_slider = 2131953594;
        sesl_color_picker_spring_green = 2131953596;
        sesl_color_picker_violet = 2131953598;
        sesl_color_picker_white = 2131953599;
        sesl_color_picker_yellow = 2131953600;
        sesl_color_picker_yellow_green = 2131953601;
        sesl_color_white_ffffff = 2131953604;
        sesl_date_picker_day = 2131953605;
        sesl_date_picker_decrement_month = 2131953606;
        sesl_date_picker_increment_month = 2131953607;
        sesl_date_picker_month = 2131953608;
        sesl_date_picker_switch_to_calendar_description = 2131953609;
        sesl_date_picker_switch_to_month_day_year_view_description = 2131953610;
        sesl_date_picker_week_select_content_description = 2131953612;
        sesl_date_picker_year = 2131953613;
        // The number picker message and the cancel and done labels take consecutive values
        // 2131953629 to 2131953631.
        sesl_number_picker_invalid_value_entered = 2131953629;
        sesl_picker_cancel = 2131953630;
        sesl_picker_done = 2131953631;
        // The three time picker strings take consecutive values 2131953664 to 2131953666.
        sesl_time_picker_hour = 2131953664;
        sesl_time_picker_minute = 2131953665;
        sesl_time_picker_set_title = 2131953666;
        // title_categories at 2131953936 skips past 2131953934 and 2131953935, which no field here
        // uses.
        title_all_apps = 2131953932;
        title_apps = 2131953933;
        title_categories = 2131953936;
    }

}
