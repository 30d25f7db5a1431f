/*
 * Holds named int identifiers for styles and themes of picker dialogs, date, time and sleep
 * pickers, seek bars and list separators. Most are compile-time constants copied into readers; two
 * TimePicker theme fields are blank finals set in the static initializer and fetched at run time.
 */
package app.resource;

/**
 * Marked abstract so no instance can be made with new.
 */
public abstract class StyleIds {
    public static final int BedTimePicker_AMPM = 2132017612;
    public static final int BedTimeWakeUpTimeText = 2132017613;
    public static final int CalendarHeaderText = 2132017616;
    public static final int DateTimePicker = 2132017638;
    public static final int DateTimePickerInputEditTextStyle = 2132017639;
    public static final int HexRGBTitleText = 2132017694;
    public static final int SeekbarProgressText = 2132017848;
    public static final int SeekbarTitleText = 2132017849;
    public static final int SeslLinearLayoutListSeparator = 2132017855;
    public static final int SleepDurationText = 2132018028;
    public static final int SleepDurationTextColorDialog = 2132018029;
    public static final int SleepTimePickerInsideClockNumbers = 2132018030;
    public static final int TextAppearance_SeslListSeparator = 2132018301;
    public static final int Theme_AppCompat_DayNight_PickerDialog_DatePicker = 2132018316;
    public static final int Theme_AppCompat_DayNight_PickerDialog_TimePicker = 2132018317;
    public static final int Theme_AppCompat_Light_PickerDialog = 2132018330;
    public static final int Theme_AppCompat_Light_PickerDialog_DatePicker = 2132018331;
    /**
     * Set in the static block to 2132018332, one past the Light DatePicker theme at 2132018331. It
     * is not a constant expression, so it cannot be a case label.
     */
    public static final int Theme_AppCompat_Light_PickerDialog_TimePicker;
    public static final int Theme_AppCompat_PickerDialog = 2132018334;
    public static final int Theme_AppCompat_PickerDialog_DatePicker = 2132018335;
    public static final int Theme_AppCompat_PickerDialog_TimePicker;
    public static final int WakeUpTimePicker_AMPM = 2132018552;
    public static final int Widget_AppCompat_DatePicker = 2132018618;
    public static final int Widget_AppCompat_Light_DatePicker = 2132018653;
    public static final int seslEyeDropper = 2132019198;

    static {
        // Runs once, when the class is initialized; each blank final must be assigned here exactly
        // once.
        Theme_AppCompat_Light_PickerDialog_TimePicker = 2132018332;
        Theme_AppCompat_PickerDialog_TimePicker = 2132018336;
    }
}
