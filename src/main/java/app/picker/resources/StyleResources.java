/*
 * Holds integer identifiers for styles and themes used by date, time, sleep and color pickers and
 * their dialogs. Two theme fields are blank finals set in the static block; the others are
 * compile-time constants initialized inline.
 */
package app.picker.resources;

public abstract class StyleResources {
    public static final int BedTimePicker_AMPM = 2132017612;
    public static final int BedTimeWakeUpTimeText = 2132017613;
    public static final int CalendarHeaderText = 2132017616;
    public static final int DateTimePicker = 2132017638;
    public static final int DateTimePickerInputEditTextStyle = 2132017639;
    public static final int HexRGBTitleText = 2132017694;
    public static final int SeekbarProgressText = 2132017847;
    public static final int SeekbarTitleText = 2132017848;
    public static final int SeslLinearLayoutListSeparator = 2132017854;
    public static final int SleepDurationText = 2132018027;
    public static final int SleepDurationTextColorDialog = 2132018028;
    public static final int SleepTimePickerInsideClockNumbers = 2132018029;
    public static final int TextAppearance_SeslListSeparator = 2132018300;
    public static final int Theme_AppCompat_DayNight_PickerDialog_DatePicker = 2132018315;
    public static final int Theme_AppCompat_DayNight_PickerDialog_TimePicker = 2132018316;
    public static final int Theme_AppCompat_Light_PickerDialog = 2132018329;
    public static final int Theme_AppCompat_Light_PickerDialog_DatePicker = 2132018330;
    /**
     * Blank final set to 2132018331 in the static block, between the inline Light DatePicker theme
     * (2132018330) and the plain PickerDialog theme (2132018333).
     */
    public static final int Theme_AppCompat_Light_PickerDialog_TimePicker;
    public static final int Theme_AppCompat_PickerDialog = 2132018333;
    public static final int Theme_AppCompat_PickerDialog_DatePicker = 2132018334;
    public static final int Theme_AppCompat_PickerDialog_TimePicker;
    public static final int WakeUpTimePicker_AMPM = 2132018551;
    public static final int Widget_AppCompat_DatePicker = 2132018617;
    public static final int Widget_AppCompat_Light_DatePicker = 2132018652;
    public static final int seslEyeDropper = 2132019197;

    static {
        // Runs at class initialization; the compiler requires each of these two fields to be
        // assigned here exactly once, and reading either one triggers this block instead of
        // inlining the number.
        Theme_AppCompat_Light_PickerDialog_TimePicker = 2132018331;
        Theme_AppCompat_PickerDialog_TimePicker = 2132018335;
    }

}
