/*
 * Holds named int identifiers for text entries, grouped by name prefix: colour, date, time, number
 * and sleep picker labels, app-selection strategies and screen titles. Callers read the fields
 * directly, and nothing here computes or checks a value. Fields given a value at their declaration
 * are compile-time constants, which the Java compiler copies into every class that reads them, so
 * changing one needs those readers rebuilt. The rest are blank finals set in the static
 * initializer; reading one of those initializes this class and fetches the value at run time. In
 * both styles the numbers climb as the names go in alphabetical order.
 */
package app.resource;

/**
 * Marked abstract so no instance can be made with new; the class only carries static fields.
 */
public abstract class StringIds {
    /**
     * Blank here and set to 2131951654 in the static block, far below the 2131953100 of the next
     * name, so the values are not packed tightly from one name to the next.
     */
    public static final int accs_remove;
    /**
     * A constant with an initializer: any class compiled against it keeps its own copy of
     * 2131953100, and editing this number without recompiling that class leaves the old value
     * there.
     */
    public static final int roboto_regular = 2131953100;
    public static final int search_no_results_found = 2131953494;
    public static final int select_layout_unchecked_selected_app = 2131953538;
    /**
     * Set to 2131953560 in the static block, while the next field, sesl_color_blue_text, is
     * 2131953561 inline, so both ways of assigning share one ascending run with no gap.
     */
    public static final int sesl_color_black_000000;
    public static final int sesl_color_blue_text = 2131953561;
    public static final int sesl_color_green_text = 2131953562;
    public static final int sesl_color_hex_text = 2131953563;
    public static final int sesl_color_opacity_text = 2131953564;
    /**
     * The colour-picker names span 2131953565 to 2131953632. Inline ones such as brightness
     * (2131953568), color_wheel (2131953577) and option (2131953618) sit between blank finals in
     * that range, so where a value is written says nothing about its place in the sequence.
     */
    public static final int sesl_color_picker_azure;
    public static final int sesl_color_picker_black;
    public static final int sesl_color_picker_blue;
    public static final int sesl_color_picker_brightness = 2131953568;
    public static final int sesl_color_picker_cerulean_blue;
    public static final int sesl_color_picker_color_five;
    public static final int sesl_color_picker_color_four;
    public static final int sesl_color_picker_color_one;
    public static final int sesl_color_picker_color_seven;
    public static final int sesl_color_picker_color_six;
    public static final int sesl_color_picker_color_three;
    public static final int sesl_color_picker_color_two;
    public static final int sesl_color_picker_color_wheel = 2131953577;
    public static final int sesl_color_picker_crimson;
    public static final int sesl_color_picker_current = 2131953579;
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
    /**
     * Gets 2131953593 in the static block, one past dark_yellow at 2131953592.
     */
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
    /**
     * Opacity gets 2131953617 in the static block and is followed directly by the inline option at
     * 2131953618.
     */
    public static final int sesl_color_picker_opacity;
    public static final int sesl_color_picker_option = 2131953618;
    public static final int sesl_color_picker_orange;
    public static final int sesl_color_picker_orange_yellow;
    public static final int sesl_color_picker_purple;
    public static final int sesl_color_picker_recently_used_colors = 2131953622;
    public static final int sesl_color_picker_red;
    public static final int sesl_color_picker_red_orange;
    public static final int sesl_color_picker_slider;
    public static final int sesl_color_picker_spectrum_text = 2131953626;
    public static final int sesl_color_picker_spring_green;
    public static final int sesl_color_picker_swatches_text = 2131953628;
    public static final int sesl_color_picker_violet;
    public static final int sesl_color_picker_white;
    public static final int sesl_color_picker_yellow;
    public static final int sesl_color_picker_yellow_green;
    public static final int sesl_color_red_text = 2131953633;
    public static final int sesl_color_saturation_text = 2131953634;
    public static final int sesl_color_white_ffffff;
    /**
     * The date-picker names run from 2131953636 to 2131953644. The inline
     * switch_to_wheel_description (2131953642) falls between month_day_year_view (2131953641) and
     * week_select (2131953643), both set in the static block.
     */
    public static final int sesl_date_picker_day;
    public static final int sesl_date_picker_decrement_month;
    public static final int sesl_date_picker_increment_month;
    public static final int sesl_date_picker_month;
    public static final int sesl_date_picker_switch_to_calendar_description;
    public static final int sesl_date_picker_switch_to_month_day_year_view_description;
    public static final int sesl_date_picker_switch_to_wheel_description = 2131953642;
    public static final int sesl_date_picker_week_select_content_description;
    public static final int sesl_date_picker_year;
    /**
     * The sequence jumps here from 2131953644 to 2131953660, so ids are not contiguous across
     * groups and one cannot be found from another by adding an offset.
     */
    public static final int sesl_number_picker_invalid_value_entered;
    public static final int sesl_picker_cancel;
    public static final int sesl_picker_done;
    /**
     * All sleep entries are inline constants from 2131953677 to 2131953689, one per name in name
     * order.
     */
    public static final int sesl_sleep_duration = 2131953677;
    public static final int sesl_sleep_duration_in_hours_minutes = 2131953678;
    public static final int sesl_sleep_duration_in_hours_one_minute = 2131953679;
    public static final int sesl_sleep_duration_in_one_hour_minutes = 2131953680;
    public static final int sesl_sleep_duration_one_hour_one_minute = 2131953681;
    public static final int sesl_sleep_goal_duration_in_hours_minutes = 2131953682;
    public static final int sesl_sleep_goal_duration_in_hours_one_minute = 2131953683;
    public static final int sesl_sleep_goal_duration_in_one_hour_minutes = 2131953684;
    public static final int sesl_sleep_goal_duration_one_hour_one_minute = 2131953685;
    /**
     * The numeric names are ordered as text, not as numbers: 0, 12, 18, 6 get 2131953686 to
     * 2131953689, so numeric_6 holds the highest value of the four.
     */
    public static final int sesl_sleep_picker_numeric_0 = 2131953686;
    public static final int sesl_sleep_picker_numeric_12 = 2131953687;
    public static final int sesl_sleep_picker_numeric_18 = 2131953688;
    public static final int sesl_sleep_picker_numeric_6 = 2131953689;
    /**
     * The time-picker names get 2131953695 to 2131953697 in the static block, so their values are
     * read at run time, not copied into callers.
     */
    public static final int sesl_time_picker_hour;
    public static final int sesl_time_picker_minute;
    public static final int sesl_time_picker_set_title;
    /**
     * These inline values, 2131953911 to 2131953916, are constant expressions and can serve as
     * switch case labels; the blank-final fields are not constants and the compiler rejects them
     * there.
     */
    public static final int strategy_all_select_strategy = 2131953911;
    public static final int strategy_app_item_strategy = 2131953912;
    public static final int strategy_default_grid_strategy = 2131953913;
    public static final int strategy_icon_only_grid_strategy = 2131953914;
    public static final int strategy_limited_select_strategy = 2131953915;
    public static final int strategy_single_select_strategy = 2131953916;
    /**
     * The titles mix styles: title_all_apps 2131953971, title_apps 2131953972 and title_categories
     * 2131953975 are set in the static block, and title_selected_apps 2131953983 is inline.
     */
    public static final int title_all_apps;
    public static final int title_apps;
    public static final int title_categories;
    public static final int title_selected_apps = 2131953983;

    static {
        // The static block runs once, when this class is initialized. Java requires every blank
        // final above to be assigned exactly once here, or the class will not compile.
        accs_remove = 2131951654;
        sesl_color_black_000000 = 2131953560;
        sesl_color_picker_azure = 2131953565;
        sesl_color_picker_black = 2131953566;
        sesl_color_picker_blue = 2131953567;
        sesl_color_picker_cerulean_blue = 2131953569;
        sesl_color_picker_color_five = 2131953570;
        sesl_color_picker_color_four = 2131953571;
        sesl_color_picker_color_one = 2131953572;
        sesl_color_picker_color_seven = 2131953573;
        sesl_color_picker_color_six = 2131953574;
        sesl_color_picker_color_three = 2131953575;
        sesl_color_picker_color_two = 2131953576;
        sesl_color_picker_crimson = 2131953578;
        sesl_color_picker_cyan = 2131953580;
        sesl_color_picker_dark = 2131953581;
        sesl_color_picker_dark_azure = 2131953582;
        sesl_color_picker_dark_blue = 2131953583;
        sesl_color_picker_dark_cyan = 2131953584;
        sesl_color_picker_dark_gray = 2131953585;
        sesl_color_picker_dark_green = 2131953586;
        sesl_color_picker_dark_magenta = 2131953587;
        sesl_color_picker_dark_orange = 2131953588;
        sesl_color_picker_dark_red = 2131953589;
        sesl_color_picker_dark_spring_green = 2131953590;
        sesl_color_picker_dark_violet = 2131953591;
        sesl_color_picker_dark_yellow = 2131953592;
        sesl_color_picker_double_tap_to_select = 2131953593;
        sesl_color_picker_emerald_green = 2131953594;
        sesl_color_picker_eye_dropper = 2131953595;
        sesl_color_picker_gray = 2131953596;
        sesl_color_picker_grayish = 2131953597;
        sesl_color_picker_grayish_dark = 2131953598;
        sesl_color_picker_grayish_light = 2131953599;
        sesl_color_picker_green = 2131953600;
        sesl_color_picker_hue_and_saturation = 2131953601;
        sesl_color_picker_hue_name = 2131953602;
        sesl_color_picker_light = 2131953603;
        sesl_color_picker_light_azure = 2131953604;
        sesl_color_picker_light_blue = 2131953605;
        sesl_color_picker_light_cyan = 2131953606;
        sesl_color_picker_light_gray = 2131953607;
        sesl_color_picker_light_green = 2131953608;
        sesl_color_picker_light_magenta = 2131953609;
        sesl_color_picker_light_orange = 2131953610;
        sesl_color_picker_light_red = 2131953611;
        sesl_color_picker_light_spring_green = 2131953612;
        sesl_color_picker_light_violet = 2131953613;
        sesl_color_picker_light_yellow = 2131953614;
        sesl_color_picker_magenta = 2131953615;
        sesl_color_picker_new = 2131953616;
        sesl_color_picker_opacity = 2131953617;
        sesl_color_picker_orange = 2131953619;
        sesl_color_picker_orange_yellow = 2131953620;
        sesl_color_picker_purple = 2131953621;
        sesl_color_picker_red = 2131953623;
        sesl_color_picker_red_orange = 2131953624;
        sesl_color_picker_slider = 2131953625;
        sesl_color_picker_spring_green = 2131953627;
        sesl_color_picker_violet = 2131953629;
        sesl_color_picker_white = 2131953630;
        sesl_color_picker_yellow = 2131953631;
        sesl_color_picker_yellow_green = 2131953632;
        sesl_color_white_ffffff = 2131953635;
        sesl_date_picker_day = 2131953636;
        sesl_date_picker_decrement_month = 2131953637;
        sesl_date_picker_increment_month = 2131953638;
        sesl_date_picker_month = 2131953639;
        sesl_date_picker_switch_to_calendar_description = 2131953640;
        sesl_date_picker_switch_to_month_day_year_view_description = 2131953641;
        sesl_date_picker_week_select_content_description = 2131953643;
        sesl_date_picker_year = 2131953644;
        // The run resumes at 2131953660 after the date-picker year at 2131953644.
        sesl_number_picker_invalid_value_entered = 2131953660;
        sesl_picker_cancel = 2131953661;
        sesl_picker_done = 2131953662;
        sesl_time_picker_hour = 2131953695;
        sesl_time_picker_minute = 2131953696;
        sesl_time_picker_set_title = 2131953697;
        // The last three values assigned here are 2131953971, 2131953972 and 2131953975, each
        // below the inline 2131953983 of title_selected_apps.
        title_all_apps = 2131953971;
        title_apps = 2131953972;
        title_categories = 2131953975;
    }
}
