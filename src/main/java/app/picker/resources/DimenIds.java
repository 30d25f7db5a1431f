/*
 * Gives each dimension or weight resource id used by the date and time pickers a fixed int, with
 * 11 fields set as compile-time constants at their declaration and 6 blank finals set once in the
 * static block below.
 */
package app.picker.resources;

/** Integer resource ids used by the date and time pickers. */
public abstract class DimenIds {
    /**
     * Set in the static block rather than here, so this is not a constant variable: callers read
     * it at run time, the first read initializes DimenIds, and it cannot be a switch case label.
     */
    public static final int sesl_date_picker_abnormal_start_end_date_background_alpha;
    public static final int sesl_date_picker_spinner_long_month_text_size;
    public static final int sesl_date_picker_spinner_number_text_size;
    public static final int sesl_date_picker_spinner_number_text_size_with_unit;
    /**
     * Set inline from a literal, so javac copies 2131427408 into every class that reads it;
     * changing it means recompiling those callers.
     */
    public static final int sesl_day_number_disabled_alpha_dark = 2131427408;
    public static final int sesl_day_number_disabled_alpha_light;
    public static final int sesl_day_number_theme_disabled_alpha;
    /**
     * Values jump from 2131427410 to 2131427430 here, so no id can be derived from a neighbour by
     * an offset.
     */
    public static final int sesl_spinning_date_picker_spinner_view_weight = 2131427430;
    public static final int sesl_spinning_date_time_picker_empty_view_left_weight = 2131427431;
    public static final int sesl_spinning_date_time_picker_margin_view_left_weight = 2131427432;
    public static final int sesl_spinning_datepicker_time_ampm_weight = 2131427433;
    public static final int sesl_spinning_datepicker_time_hr_min_container_weight = 2131427434;
    public static final int sesl_spinning_datepicker_time_hr_weight = 2131427435;
    public static final int sesl_spinning_datepicker_time_margin_right_weight = 2131427436;
    public static final int sesl_spinning_datepicker_time_min_weight = 2131427437;
    public static final int sesl_spinning_datepicker_time_padding_left = 2131427438;
    public static final int sesl_spinning_datepicker_time_padding_right = 2131427439;

    static {
        // Each blank final must be assigned exactly once here; these fill 2131427404 to 2131427410
        // around the inline 2131427408.
        sesl_date_picker_abnormal_start_end_date_background_alpha = 2131427404;
        sesl_date_picker_spinner_long_month_text_size = 2131427405;
        sesl_date_picker_spinner_number_text_size = 2131427406;
        sesl_date_picker_spinner_number_text_size_with_unit = 2131427407;
        sesl_day_number_disabled_alpha_light = 2131427409;
        sesl_day_number_theme_disabled_alpha = 2131427410;
    }
}
